/*
 * Reacts to Wi-Fi Direct broadcasts for the backup/restore link. A connection change goes to a
 * DispatchRunnable on a new thread with code 15, and handleOnReceive lets outside code run the
 * private handler on a receiver instance. That handler reads the P2P network, group and info
 * extras. Once connected, it sends this device's host address with the value 9562 to watches
 * through WatchClientManager; when no address can be read, it asks WifiDirectManager for
 * connection info again. A peer change triggers a peer request, and enabling P2P starts discovery.
 */
package com.samsung.android.companionapps.messagebnr.communication.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.companionapps.bixby.ui.quickcommand.edit.viewmodel.DispatchRunnable;
import com.samsung.android.companionapps.messagebnr.communication.WatchClientManager;
import com.samsung.android.companionapps.messagebnr.communication.WifiDirectManager;
import com.samsung.android.companionapps.messagebnr.communication.datamodel.WifiDirectServerDataModel;
import com.samsung.android.companionapps.messagebnr.communication.wifi.WifiUtil;

/**
 * Receiver for Wi-Fi events
 */
public class WifiEventReceiver extends BroadcastReceiver {
    private static final String TAG = "MBR/WifiEventReceiver";

    /**
     * Static bridge to the private handler, so code outside the instance can run it on the given
     * receiver.
     */
    public static void handleOnReceive(WifiEventReceiver _this, Intent intent) {
        _this.lambdaOnReceive(intent);
    }

    private void lambdaOnReceive(Intent intent) {
        onChangedP2pConnection(intent);
    }

    /**
     * This method is called when the P2P connection state is changed.
     *
     * @param intent : intent
     */
    private void onChangedP2pConnection(Intent intent) {
        // Any exception thrown while reading extras or sending is caught and printed, so a
        // malformed broadcast does not end this thread.
        try {
            NetworkInfo networkInfo = intent.getParcelableExtra(WifiP2pManager.EXTRA_NETWORK_INFO);
            WifiP2pGroup wifiP2pGroup = intent.getParcelableExtra(WifiP2pManager.EXTRA_WIFI_P2P_GROUP);
            WifiUtil.printNetworkLog(networkInfo, wifiP2pGroup);

            // Nothing is sent while disconnected or when the network info extra is missing.
            if (networkInfo != null && networkInfo.isConnected()) {
                WifiP2pInfo wifiP2pInfo = intent.getParcelableExtra(WifiP2pManager.EXTRA_WIFI_P2P_INFO);
                String ipaddr = WifiUtil.getHostAddress(wifiP2pInfo);

                // An empty or null address leads to a fresh connection info request instead of a
                // send.
                if (!TextUtils.isEmpty(ipaddr)) {
                    WatchClientManager.getInstance().sendData(
                            new WifiDirectServerDataModel(ipaddr, 9562));
                } else {
                    // fail to get ip-address.
                    WifiDirectManager.getInstance().requestConnectionInfo();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            Log.e(TAG, "intent is null!");
            return;
        }

        String action = intent.getAction();
        Log.e(TAG, "onReceive() - action is " + action);

        switch (action) {
            case WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION:
                // Connection handling runs on a new thread with code 15 and this receiver, keeping
                // onReceive short.
                new Thread(new DispatchRunnable(this, intent, 15)).start();
                break;
            case WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION:
                WifiDirectManager.getInstance().requestPeers();
                break;
            case WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION:
                // Broadcast intent action to indicate whether Wi-Fi p2p is enabled or disabled.
                int wifiState = intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE, -1);
                // The state defaults to -1 when the extra is absent, which matches no state, so
                // discovery starts only on an explicit enabled value, and a disabled state does
                // nothing.
                Log.i(TAG, "EXTRA_WIFI_STATE value is " + wifiState);
                if (wifiState == WifiP2pManager.WIFI_P2P_STATE_ENABLED) {
                    WifiDirectManager.getInstance().discover();
                }
                break;
        }
    }
}
