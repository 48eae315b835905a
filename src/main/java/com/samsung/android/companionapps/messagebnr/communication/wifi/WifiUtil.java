/*
 * Provides static helpers for Wi-Fi Direct. One turns the group owner address from a WifiP2pInfo
 * into a numeric IP string, and another logs the state of the network and the P2P group. Every
 * failure path in the address helper returns an empty string instead of null, so callers test for
 * emptiness.
 */
package com.samsung.android.companionapps.messagebnr.communication.wifi;

import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pInfo;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.common.net.InetAddresses;

import java.net.InetAddress;
import java.util.Collection;

public class WifiUtil {
    private static final String TAG = "MBR/" + WifiUtil.class.getSimpleName();

    @NonNull
    public static String getHostAddress(WifiP2pInfo p2pInfo) {
        // Returning "" here keeps the @NonNull contract: a null info, a null owner address and a
        // failed check all look the same to the caller.
        if (p2pInfo == null) {
            Log.e(TAG, "WifiP2pInfo is null");
            return "";
        }

        InetAddress inetAddress = p2pInfo.groupOwnerAddress;
        if (inetAddress == null) {
            Log.e(TAG, "inetAddress is null");
            return "";
        }

        // getHostAddress yields the address literal without a reverse lookup; it is checked below
        // and "" is returned if the check fails.
        String ip = p2pInfo.groupOwnerAddress.getHostAddress();
        // The check passes for any IP literal, so an IPv6 group owner address is returned as well
        // as an IPv4 one.
        if (isValidInet4Address(ip)) {
            return ip;
        }

        return "";
    }

    /**
     * Returns false for null or empty input. Otherwise it returns Guava's isInetAddress result,
     * which parses the text as an IPv4 or IPv6 literal and never performs a DNS lookup.
     */
    private static boolean isValidInet4Address(String ip) {
        if (TextUtils.isEmpty(ip)) {
            return false;
        }
        // Parses the address literal; null means it is not a valid IP string
        boolean result = InetAddresses.isInetAddress(ip);
        Log.d(TAG, "isValidInet4Address() ip : " + ip + ", result : " + result);
        return result;
    }

    /**
     * Checks each argument on its own, so a null NetworkInfo still lets the group details be
     * logged, and the reverse holds as well.
     */
    public static void printNetworkLog(NetworkInfo networkInfo, WifiP2pGroup wifiP2pGroupInfo) {
        if (networkInfo != null) {
            Log.i(TAG, "isAvailable : " + networkInfo.isAvailable()
                    + ", isConnected : " + networkInfo.isConnected()
                    + ", isConnecting : " + networkInfo.isConnectedOrConnecting()
                    + ", isFailover : " + networkInfo.isFailover());
        } else {
            Log.e(TAG, "NetworkInfo is null");
        }

        if (wifiP2pGroupInfo != null) {
            Log.i(TAG, "networkName : " + wifiP2pGroupInfo.getNetworkName());
            // Logs the client count first and then one line per connected client device.
            Log.i(TAG, "client list : " + wifiP2pGroupInfo.getClientList().size());
            Collection<WifiP2pDevice> clientList = wifiP2pGroupInfo.getClientList();
            for (WifiP2pDevice client : clientList) {
                Log.i(TAG, "client : " + client.deviceName);
            }
        } else {
            Log.e(TAG, "WifiP2pGroup is null");
        }
    }
}
