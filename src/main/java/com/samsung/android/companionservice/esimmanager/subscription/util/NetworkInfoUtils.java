/*
 * Static checks of the active network's capabilities through ConnectivityManager. Both methods
 * return false whenever the manager or the capabilities object is null.
 */
package com.samsung.android.companionservice.esimmanager.subscription.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public class NetworkInfoUtils {
    /**
     * True only when the active network reports NET_CAPABILITY_INTERNET. This is the capability
     * the network declares, not a check that the network is validated.
     */
    public static boolean isInternetConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            Network activeNetwork = connectivityManager.getActiveNetwork();
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
            if (capabilities != null) {
                return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            }
        }
        return false;
    }

    /**
     * Requires isInternetConnected to pass first, then queries the active network again and checks
     * for the Wi-Fi transport. A Wi-Fi network without the internet capability therefore yields
     * false.
     */
    public static boolean isWifiConnected(Context context) {
        if (isInternetConnected(context)) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                if (capabilities != null) {
                    return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
                }
            }
        }
        return false;
    }
}
