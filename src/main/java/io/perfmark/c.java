package io.perfmark;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.samsung.android.app.watchmanager.plugin.libinterface.wifi.WifiAccess;

/**
 * Minified helper: a shared class whose kind picks its job. Kind 9 is the Wi-Fi access of
 * platforms older than the SE library's: whether the phone's Wi-Fi hotspot is on (access point
 * state 13, enabled).
 */
public final class c implements WifiAccess {
    public final int kind;

    public c(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean isWifiEnabled(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager != null && wifiManager.getWifiApState() == 13;
    }
}
