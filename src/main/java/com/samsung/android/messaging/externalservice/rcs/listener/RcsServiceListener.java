/*
 * Callback notified when a service starts and when it stops.
 */
package com.samsung.android.messaging.externalservice.rcs.listener;

public interface RcsServiceListener {
    void onStart();

    void onStop();
}
