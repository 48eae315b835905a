/*
 * Single-method callback for a settings button press in a dialog.
 */
package com.samsung.android.waterplugin.sos.common.dialogs;

public interface SettingButtonListener {
    void onSettingButtonPressed();
}
