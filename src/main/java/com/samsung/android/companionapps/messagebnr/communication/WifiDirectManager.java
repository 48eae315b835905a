/*
 * Puts every Wi-Fi Direct step onto one CommonHandlerThread: each public call only posts its
 * matching do-method and returns. WifiDirectServer does the platform work, and its results are
 * re-posted through public methods such as receivePeerAvailable. After init, a 30-second check
 * stops a connection that is still down and timed out. When a stop succeeds, a retry 5 seconds
 * later drops tasks past their retry count and runs init again if any remain. Discovery success
 * broadcasts a request to the watches, and peer connection success starts the file transfer
 * service.
 */
package com.samsung.android.companionapps.messagebnr.communication;

import android.content.Context;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.util.Log;

import com.samsung.android.companionapps.messagebnr.MessageBnRCompanion;
import com.samsung.android.companionapps.messagebnr.communication.datamodel.WifiDirectRequestDataModel;
import com.samsung.android.companionapps.messagebnr.communication.service.CommonHandlerThread;
import com.samsung.android.companionapps.messagebnr.communication.wifi.WifiDirectServer;

public class WifiDirectManager {
    private static final String TAG = "MBR/WifiDirectManager";
    /**
     * Delay before doCheckAndRetry decides whether to run init again after a stopped connection.
     */
    private final static long RETRY_DELAY_MILLIS = 5000;
    private static WifiDirectManager sInstance;
    /**
     * Every public posting method runs its work as a job queued here.
     */
    private CommonHandlerThread mHandlerThread;
    private WifiDirectServer mWifiDirectServer;

    private WifiDirectManager() {
        mHandlerThread = new CommonHandlerThread();
        mWifiDirectServer = new WifiDirectServer();
    }

    public static synchronized WifiDirectManager getInstance() {
        if (sInstance != null) {
            return sInstance;
        }

        sInstance = new WifiDirectManager();
        return sInstance;
    }

    public void init(Context context) {
        mHandlerThread.post(() -> doInit(context));
    }

    public void setDevice(String deviceName) {
        mHandlerThread.post(() -> doSetDevice(deviceName));
    }

    public void requestPeers() {
        mHandlerThread.post(() -> doRequestPeers());
    }

    public void discover() {
        mHandlerThread.post(() -> doDiscover());
    }

    public void executeFileTransferService() {
        mHandlerThread.post(() -> doExecuteFileTransferService());
    }

    public void receivePeerAvailable(WifiP2pDeviceList peers) {
        mHandlerThread.post(() -> doConnectIfWatchExist(peers));
    }

    public void receiveConnectionInfoAvailable(WifiP2pInfo info) {
        mHandlerThread.post(() -> doReceiveConnectionInfoAvailable(info));
    }

    public void requestConnectionInfo() {
        mHandlerThread.post(() -> doRequestConnectionInfo());
    }

    public void stopConnection() {
        mHandlerThread.post(() -> doStopConnection());
    }

    private void checkAndRetry() {
        mHandlerThread.postDelayed(() -> doCheckAndRetry(), RETRY_DELAY_MILLIS);
    }

    /**
     * Static and reached through getInstance, so it always acts on the singleton. Example: with
     * two queued tasks, one over its retry count, that one fails, one remains, and init is posted
     * again.
     */
    private static void doCheckAndRetry() {
        boolean hasNext = WifiDirectFileTransfer.getsInstance().hasNextRetryTask();
        if (hasNext) {
            getInstance().init(MessageBnRCompanion.getContext());
        }
    }

    private void doInit(Context context) {
        // The timeout check is scheduled only when the server's init reports true.
        if (mWifiDirectServer.init(context)) {
            registerReConnectionCheck();
        }
    }

    private void doSetDevice(String deviceName) {
        mWifiDirectServer.setDevice(deviceName);
    }

    void doRequestPeers() {
        mWifiDirectServer.requestPeers(peers -> doForwardPeers(peers));
    }

    void doDiscover() {
        mWifiDirectServer.discover(new WifiP2pManager.ActionListener() {
            @Override
            public void onSuccess() {
                Log.e(TAG, "discover onSuccess()");
                // Broadcasts a WifiDirectRequestDataModel to all connected watches once discovery
                // has started.
                WatchClientManager.getInstance().sendData(new WifiDirectRequestDataModel());
            }

            @Override
            public void onFailure(int i) {
                Log.e(TAG, "discover onFailure() errorCode : " + i);
                // A discovery failure takes the same stop-and-retry path as a timeout.
                getInstance().stopConnection();
            }
        });
    }

    private void doConnectIfWatchExist(WifiP2pDeviceList peers) {
        // The server decides from the peer list whether a watch is present; on success the
        // transfer service is started.
        mWifiDirectServer.connectIfWatchExist(peers, new WifiP2pManager.ActionListener() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "peer connect onSuccess()");
                getInstance().executeFileTransferService();
            }

            @Override
            public void onFailure(int reason) {
                Log.e(TAG, "peer connect onFailure() errorCode : " + reason);
                getInstance().stopConnection();
            }
        });
    }

    void doExecuteFileTransferService() {
        mWifiDirectServer.executeFileTransferService();
    }

    private void doReceiveConnectionInfoAvailable(WifiP2pInfo info) {
        mWifiDirectServer.receiveConnectionInfoAvailable(info);
    }

    void doRequestConnectionInfo() {
        // The result is forwarded through doForwardConnectionInfo, which posts it back onto the
        // handler queue.
        mWifiDirectServer.requestConnectionInfo(info -> doForwardConnectionInfo(info));
    }

    // Stops the connection if it is still not established after the timeout
    private void registerReConnectionCheck() {
        // Scheduled once per successful init; if at 30000 ms the server is connected or not yet
        // timed out, nothing further is scheduled here.
        mHandlerThread.postDelayed(() -> doRegisterReConnectionCheck(), 30000L);
    }

    void doRegisterReConnectionCheck() {
        if (mWifiDirectServer.isNotConnected() && mWifiDirectServer.isTimeout()) {
            getInstance().stopConnection();
        }
    }

    void doStopConnection() {
        // A retry is scheduled only when the server reports that stopping succeeded.
        if (mWifiDirectServer.stopConnection()) {
            getInstance().checkAndRetry();
        }
    }

    /**
     * Goes back through the public method so the info is handled as a posted job on the handler
     * thread, whichever thread delivered it.
     */
    private static void doForwardConnectionInfo(WifiP2pInfo info) {
        WifiDirectManager.getInstance().receiveConnectionInfoAvailable(info);
    }

    private static void doForwardPeers(WifiP2pDeviceList peers) {
        WifiDirectManager.getInstance().receivePeerAvailable(peers);
    }
}
