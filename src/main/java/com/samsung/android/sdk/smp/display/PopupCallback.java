/*
 * Receives show and hide notifications from PopupLayoutBinder.bindView.
 */
package com.samsung.android.sdk.smp.display;

public interface PopupCallback {
    void onShown();

    void onHide();
}
