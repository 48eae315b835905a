/*
 * Single-method callback invoked when a settings button is pressed.
 */
package com.samsung.android.waterplugin.sos.common.dialogs;

public interface SettingButtonCallback {
    void onSettingButtonPressed();
}
