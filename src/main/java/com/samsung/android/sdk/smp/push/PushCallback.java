/*
 * Declares two no-argument callbacks, onStart and onStop, for implementers.
 */
package com.samsung.android.sdk.smp.push;

public interface PushCallback {
    public void onStop();
    public void onStart();
}
