/*
 * Single-method callback invoked once a setting has been allowed.
 */
package com.samsung.android.waterplugin.sos.common.dialogs;

public interface SettingAllowListener {
    void onSettingAllowed();
}
