/*
 * Network states Downloader uses to decide whether a download may start or retry;
 * WIFI_DISCONNECTED means mobile data is up while downloads require Wi-Fi.
 */
package com.samsung.android.companionapps.softwareupdate.download;

public enum NetworkType {
    WIFI,
    ROAMING,
    MOBILE,
    NETWORK_DISCONNECTED,
    WIFI_DISCONNECTED
}
