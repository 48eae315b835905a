/*
 * Callback interface declaring a single method, onConnected.
 */
package com.samsung.android.uhm.framework;

public interface ConnectionListener {
    void onConnected();
}
