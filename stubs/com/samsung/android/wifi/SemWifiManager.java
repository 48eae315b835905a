// Stand-in for the vendor platform's Wi-Fi manager service (not served by any registry). A stock
// platform registers no such service, so getSystemService hands out none; made by hand, it reads
// the platform's own soft access point state.
package com.samsung.android.wifi;

import android.content.Context;
import android.net.wifi.WifiManager;

public class SemWifiManager {
    private final Context context;

    public SemWifiManager(Context context) {
        this.context = context;
    }

    /** The soft access point state (WifiManager.WIFI_AP_STATE_*; 13 is enabled). */
    public int getWifiApState() {
        WifiManager wifiManager = context.getSystemService(WifiManager.class);
        return wifiManager == null ? WifiManager.WIFI_AP_STATE_DISABLED : wifiManager.getWifiApState();
    }
}
