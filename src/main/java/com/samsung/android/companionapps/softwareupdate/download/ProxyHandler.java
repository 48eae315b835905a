package com.samsung.android.companionapps.softwareupdate.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.ProxyInfo;

/**
 * The HTTP proxy of the phone's current network, which the firmware download goes through: its
 * host (null for a direct connection) and port.
 */
public class ProxyHandler {
    private final String address;
    private final int port;

    public ProxyHandler(Context context) {
        ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
        ProxyInfo proxyInfo = connectivityManager == null ? null : connectivityManager.getDefaultProxy();
        if (proxyInfo != null && proxyInfo.getHost() != null && !proxyInfo.getHost().isEmpty()) {
            address = proxyInfo.getHost();
            port = proxyInfo.getPort();
        } else {
            address = null;
            port = -1;
        }
    }

    public String getAddress() {
        return address;
    }

    public int getPort() {
        return port;
    }
}
