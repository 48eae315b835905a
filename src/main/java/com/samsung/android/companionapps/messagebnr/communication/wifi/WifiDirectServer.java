/*
 * Drives a Wi-Fi Direct session in which this device asks to be group owner and connects to a
 * named watch peer. A status field moves from DISCONNECT to CONNECTING in init, to CONNECT once
 * the named peer appears in a peer list, and back to DISCONNECT in stopConnection. Discover,
 * requestPeers and connectIfWatchExist act only while CONNECTING; requestConnectionInfo acts only
 * while CONNECT. The caller feeds listener results back into connectIfWatchExist and
 * receiveConnectionInfoAvailable, and the latter sends the group owner address and the file-server
 * port to the watch. Init turns Wi-Fi on and blocks Wi-Fi scanning; stopConnection allows scanning
 * again.
 */
package com.samsung.android.companionapps.messagebnr.communication.wifi;

import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.net.wifi.WpsInfo;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.samsung.android.companionapps.messagebnr.communication.WatchClientManager;
import com.samsung.android.companionapps.messagebnr.communication.datamodel.WifiDirectServerDataModel;
import com.samsung.android.companionapps.messagebnr.communication.receiver.WifiEventReceiver;
import com.samsung.android.companionapps.messagebnr.communication.service.WifiDirectFileTransferWork;

import java.net.InetAddress;
import java.util.ArrayList;

public class WifiDirectServer {
    private static final String TAG = "MBR/WifiDirectServer";

    public enum WIFI_DIRECT_CONNECT_STATUS {
        CONNECT, CONNECTING, DISCONNECT
    }

    /**
     * Milliseconds a session may stay CONNECTING before isTimeout reports true.
     */
    public static final long LIMIT_CONNECTION_TIMEOUT = 30 * 1000;

    private WIFI_DIRECT_CONNECT_STATUS mConnectionStatus = WIFI_DIRECT_CONNECT_STATUS.DISCONNECT;
    private WifiEventReceiver mWifiEventReceiver;
    private WifiP2pManager mWifiP2pManager;
    private WifiP2pManager.Channel mWifiP2pChannel;
    /**
     * Name compared with each peer's deviceName. Init resets it to empty, so setDevice must come
     * after init and before a peer list arrives.
     */
    private String mWatchP2pDevice;
    private Context mContext;
    /**
     * Wall-clock start of the current session, read by isTimeout and zeroed in stopConnection.
     */
    private long mInitTime;

    @Nullable
    private WifiP2pDevice findWatchDevicePeer(WifiP2pDeviceList deviceList) {
        ArrayList<WifiP2pDevice> deviceListArr = new ArrayList<>(deviceList.getDeviceList());
        WifiP2pDevice device = null;
        if (deviceListArr.isEmpty()) {
            Log.e(TAG, "Available peer list is empty!");
            return device;
        }

        for (WifiP2pDevice iter : deviceListArr) {
            if (mWatchP2pDevice.equals(iter.deviceName)) {
                device = iter;
                Log.i(TAG, "[Find] deviceName : " + device.deviceName + ", status : " + device.status);
            } else {
                Log.i(TAG, "deviceName : " + iter.deviceName + ", status : " + iter.status);
            }
        }
        return device;
    }

    private WifiP2pConfig getConfig(WifiP2pDevice watchDevice) {
        WifiP2pConfig config = new WifiP2pConfig();
        config.deviceAddress = watchDevice.deviceAddress;
        config.wps.setup = WpsInfo.PBC;
        // 15 is the highest group owner intent Wi-Fi P2P accepts, asking the framework to make
        // this device the group owner; PBC selects push-button setup, so no PIN is exchanged.
        config.groupOwnerIntent = 15;

        return config;
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();

        filter.addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION);
        filter.addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION);
        filter.addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION);
        filter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);

        mWifiEventReceiver = new WifiEventReceiver();
        // Paired with unregisterReceiver in stopConnection; each successful init registers a new
        // receiver.
        mContext.registerReceiver(mWifiEventReceiver, filter);
    }

    private void setWifiEnabled(boolean enable) {
        WifiManager wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            wifiManager.setWifiEnabled(enable);
        }
    }

    private void unregisterReceiver() {
        mContext.unregisterReceiver(mWifiEventReceiver);
    }

    public void connectIfWatchExist(WifiP2pDeviceList deviceList, WifiP2pManager.ActionListener actionListener) {
        Log.i(TAG, "connectIfWatchExist()");
        // Once a session has moved to CONNECT or DISCONNECT, later peer lists are ignored, so
        // connect runs at most once per session.
        if (mConnectionStatus != WIFI_DIRECT_CONNECT_STATUS.CONNECTING) {
            Log.e(TAG, "connectIfWatchExist() skip! status is " + mConnectionStatus);
            return;
        }

        WifiP2pDevice device = findWatchDevicePeer(deviceList);
        if (device != null) {
            // Status moves to CONNECT before connect reports its outcome, so a failed connect
            // reaches only actionListener and does not return the status to CONNECTING.
            mConnectionStatus = WIFI_DIRECT_CONNECT_STATUS.CONNECT;
            mWifiP2pManager.connect(mWifiP2pChannel, getConfig(device), actionListener);
        } else {
            Log.e(TAG, "connectIfWatchExist() can not find device!");
        }
    }

    public void discover(WifiP2pManager.ActionListener actionListener) {
        Log.i(TAG, "discover()");
        if (mConnectionStatus != WIFI_DIRECT_CONNECT_STATUS.CONNECTING) {
            Log.e(TAG, "cancel discover() Current status is " + mConnectionStatus);
            return;
        }

        mWifiP2pManager.discoverPeers(mWifiP2pChannel, actionListener);
    }

    public void executeFileTransferService() {
        Log.i(TAG, "executeFileTransferService()");

        OneTimeWorkRequest transferRequest =
                new OneTimeWorkRequest.Builder(WifiDirectFileTransferWork.class).build();
        // Enqueues one WifiDirectFileTransferWork job, which listens on SERVER_PORT for the watch.
        WorkManager.getInstance(mContext).enqueue(transferRequest);
    }

    public boolean init(Context context) {
        Log.i(TAG, "init");

        if (context == null) {
            Log.e(TAG, "init FAIL! - context is null!");
            return false;
        }

        // Refuses a second init while a session is CONNECTING or CONNECT, so stopConnection must
        // come first.
        if (mConnectionStatus != WIFI_DIRECT_CONNECT_STATUS.DISCONNECT) {
            Log.e(TAG, "init FAIL! - current connectStatus is " + mConnectionStatus);
            return false;
        }

        mContext = context;
        mInitTime = System.currentTimeMillis();
        mConnectionStatus = WIFI_DIRECT_CONNECT_STATUS.CONNECTING;

        mWatchP2pDevice = "";
        registerReceiver();
        WifiDirectPermission.checkPermissions(mContext);
        WifiDirectSepUtil.setAllowWifiScan(mContext, false);

        mWifiP2pManager = (WifiP2pManager) mContext.getSystemService(Context.WIFI_P2P_SERVICE);
        mWifiP2pChannel = mWifiP2pManager.initialize(mContext, mContext.getMainLooper(), null);

        setWifiEnabled(true);
        Log.i(TAG, "init() end");

        return true;
    }

    public boolean isNotConnected() {
        return mConnectionStatus == WIFI_DIRECT_CONNECT_STATUS.DISCONNECT || mConnectionStatus == WIFI_DIRECT_CONNECT_STATUS.CONNECTING;
    }

    public boolean isTimeout() {
        // Example: init at 1,000 ms and a check at 31,000 ms give 30,000 ≥ 30,000, so the result
        // is true while still CONNECTING; after CONNECT or stopConnection it is false.
        boolean result = (mConnectionStatus == WIFI_DIRECT_CONNECT_STATUS.CONNECTING && System.currentTimeMillis() - mInitTime >= LIMIT_CONNECTION_TIMEOUT);
        Log.i(TAG, "isTimeout() result : " + result);
        return result;
    }

    public void receiveConnectionInfoAvailable(WifiP2pInfo wifiP2pInfo) {
        Log.i(TAG, "receiveConnectionInfoAvailable()");
        try {
            // A null group owner address throws on getHostAddress; the exception is logged and
            // nothing is sent.
            InetAddress info = wifiP2pInfo.groupOwnerAddress;

            String address = info.getHostAddress();
            Log.i(TAG, "onConnectionInfoAvailable() address : " + address);

            // Tells the watch where to connect: the group owner's IP address and port 9562, where
            // WifiDirectFileTransferWork listens.
            WifiDirectServerDataModel dataModel = new WifiDirectServerDataModel(address, WifiDirectFileTransferWork.SERVER_PORT);
            WatchClientManager.getInstance().sendData(dataModel);
        } catch (Exception e) {
            Log.e(TAG, "onConnectionInfoAvailable() error : " + e);
        }
    }

    public void requestConnectionInfo(WifiP2pManager.ConnectionInfoListener connectionInfoListener) {
        Log.i(TAG, "requestConnectionInfo()");

        if (mConnectionStatus != WIFI_DIRECT_CONNECT_STATUS.CONNECT) {
            Log.e(TAG, "cancel requestConnectionInfo()");
            return;
        }

        mWifiP2pManager.requestConnectionInfo(mWifiP2pChannel, connectionInfoListener);
    }

    public void requestPeers(WifiP2pManager.PeerListListener peerListListener) {
        Log.i(TAG, "requestPeers()");

        if (mConnectionStatus != WIFI_DIRECT_CONNECT_STATUS.CONNECTING) {
            Log.e(TAG, "requestPeers() skip! status is " + mConnectionStatus);
            return;
        }
        mWifiP2pManager.requestPeers(mWifiP2pChannel, peerListListener);
    }

    public void setDevice(String name) {
        Log.i(TAG, "setDevice() name : " + name);
        mWatchP2pDevice = name;
    }

    public boolean stopConnection() {
        Log.i(TAG, "stopConnection()");

        // Returns false and changes nothing when no session is active, so a repeated stop does not
        // unregister the receiver twice.
        if (mConnectionStatus == WIFI_DIRECT_CONNECT_STATUS.DISCONNECT) {
            Log.e(TAG, "stopConnection() already disconnected!");
            return false;
        }

        mInitTime = 0;
        mConnectionStatus = WIFI_DIRECT_CONNECT_STATUS.DISCONNECT;
        if (mWifiP2pManager != null && mWifiP2pChannel != null) {
            // Removing the group ends the P2P link; stopping discovery and allowing scans undo
            // what discover and init started.
            mWifiP2pManager.removeGroup(mWifiP2pChannel, null);
            mWifiP2pManager.stopPeerDiscovery(mWifiP2pChannel, null);
            unregisterReceiver();
            WifiDirectSepUtil.setAllowWifiScan(mContext, true);
        }

        return true;
    }
}
