/*
 * Declares one check, given a Context, of whether Wi-Fi is enabled.
 */
package com.samsung.android.app.watchmanager.plugin.libinterface.wifi;

import android.content.Context;

public interface WifiAccess {
    boolean isWifiEnabled(Context context);
}
