/*
 * Returns true only when the SemWifiManager system service exists and its getWifiApState value
 * equals 13; a missing service gives false.
 */
package com.samsung.android.app.watchmanager.plugin.selibrary.wifi;

import android.content.Context;

import com.samsung.android.app.watchmanager.plugin.libinterface.wifi.WifiAccess;
import com.samsung.android.wifi.SemWifiManager;

public final class WifiStateChecker implements WifiAccess {
    @Override
    public final boolean isWifiEnabled(Context context) {
        SemWifiManager semWifiManager = context.getSystemService(SemWifiManager.class);
        return semWifiManager != null && semWifiManager.getWifiApState() == 13;
    }
}
