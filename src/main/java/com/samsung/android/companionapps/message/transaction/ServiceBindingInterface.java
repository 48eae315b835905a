/*
 * Called once the background sender connection is established.
 */
package com.samsung.android.companionapps.message.transaction;

public interface ServiceBindingInterface {
    void onServiceConnected();
}
