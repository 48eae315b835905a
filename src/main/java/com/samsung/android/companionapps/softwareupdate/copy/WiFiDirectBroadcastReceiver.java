/*
 * Reacts to three Wi-Fi P2P broadcasts, using the action and intent fields inherited from
 * SafeBroadcastReceiver. A state change starts peer discovery. A peer change asks for the peer
 * list, with WIFIDirectManager.get() as the listener. A connection change resets the manager's
 * connection when P2P drops while a connection is active. State changes take two routes that meet
 * in discoverPeersIfP2pStateEnabled: on Android 13 and later the state is requested asynchronously
 * through P2pStateCallback, and on earlier versions it is read from the intent extra.
 */
package com.samsung.android.companionapps.softwareupdate.copy;

import android.annotation.SuppressLint;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Build;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.softwareupdate.receiver.SafeBroadcastReceiver;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

public class WiFiDirectBroadcastReceiver extends SafeBroadcastReceiver {
    @NonNull
    private final WifiP2pManager manager;
    @NonNull
    private final WifiP2pManager.Channel channel;

    public WiFiDirectBroadcastReceiver(@NonNull WifiP2pManager manager, @NonNull WifiP2pManager.Channel channel) {
        this.manager = manager;
        this.channel = channel;
    }

    /**
     * Static entry that lets P2pStateCallback reach the private discoverPeersFromCallback.
     */
    public static void dispatchP2pState(WiFiDirectBroadcastReceiver receiver, int p2pState) {
        receiver.discoverPeersFromCallback(p2pState);
    }

    private void discoverPeers() {
        // On TIRAMISU and later the intent extra is not read. The state arrives later through
        // P2pStateCallback, so discovery starts asynchronously.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            manager.requestP2pState(channel, new P2pStateCallback(this));
            return;
        }
        // A missing extra yields -1, which is not WIFI_P2P_STATE_DISABLED, so discovery still
        // runs.
        int p2pState = intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE, -1);
        Log.I("P2P state from intent - " + p2pState);
        discoverPeersIfP2pStateEnabled(p2pState);
    }

    private void discoverPeersIfP2pStateEnabled(int p2pState) {
        // Only the disabled state skips discovery, and the enabled state or any unknown value
        // starts it. Success and failure are only logged, and the failure reason is not used.
        if (p2pState == WifiP2pManager.WIFI_P2P_STATE_DISABLED) {
            return;
        }

        manager.discoverPeers(channel, new WifiP2pManager.ActionListener() {
            @Override
            public void onSuccess() {
                Log.I("Succeeded to discover peers");
            }

            @Override
            public void onFailure(int reason) {
                Log.I("Failed to discover peers");
            }
        });
    }

    private void discoverPeersFromCallback(int p2pState) {
        Log.I("P2P state from callback - " + p2pState);
        discoverPeersIfP2pStateEnabled(p2pState);
    }

    private void requestPeers() {
        Log.I("");
        manager.requestPeers(channel, WIFIDirectManager.get());
    }

    @SuppressLint("NewApi")
    private void resetConnectionIfP2pDisconnected() {
        NetworkInfo networkInfo = intent.getParcelableExtra(WifiP2pManager.EXTRA_NETWORK_INFO);
        if (networkInfo == null) {
            Log.W("NetworkInfo is null");
            return;
        }

        // An SDK_INT above S_V2 means Android 13 or later. There a CONNECTING NetworkInfo is
        // dropped; without this return it would report isConnected() as false and reach the reset
        // branch below.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            if (networkInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTING) {
                Log.W("handleWifiP2pConnectionChangedAction() : CONNECTING state ignore");
                return;
            }
        }

        if (networkInfo.isConnected()) {
            Log.I("P2P connected");
        } else {
            Log.I("P2P disconnected");
            // Resetting only when a connection is marked active keeps a disconnect broadcast that
            // arrives before any connection attempt from changing anything.
            if (WIFIDirectManager.get().isP2PConnectionActive()) {
                Log.I("reset P2P Connection");
                WIFIDirectManager.get().resetConnection();
            } else {
                Log.I("Do Nothing because P2P connection does not start yet");
            }
        }
    }

    @Override
    public void handle() {
        Log.I("Receive broadcast message:" + action);

        if (manager == null) {
            Log.W("WifiP2pManager is null");
            return;
        }

        switch (action) {
            case WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION:
                discoverPeers();
                break;
            case WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION:
                requestPeers();
                break;
            case WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION:
                resetConnectionIfP2pDisconnected();
                break;
            default:
                Log.W("unexpected action");
                break;
        }
    }
}
