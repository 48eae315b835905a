/*
 * Copies the downloaded update file to one peer over Wi-Fi Direct, this device serving it on a
 * local socket. startCopy or retryCopy opens a server socket on a free port, sends the port in a
 * message, sets up the P2P channel, locks and receiver, and arms a 30-second start timeout.
 * onPeersAvailable connects to the peer whose address matches setP2pAddress; connection info then
 * starts a thread that accepts the peer and streams the file from the resume offset.
 * finalizeWIFIDirect runs after every accept attempt and undoes the setup. One singleton instance
 * holds all this state across threads.
 */
package com.samsung.android.companionapps.softwareupdate.copy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WpsInfo;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.softwareupdate.download.DownloadInfo;
import com.samsung.android.companionapps.softwareupdate.download.NetworkUtils;
import com.samsung.android.companionapps.softwareupdate.download.ProgressInfo;
import com.samsung.android.companionapps.softwareupdate.fumo.DownloadDescriptor;
import com.samsung.android.companionapps.softwareupdate.message.MessageEvent;
import com.samsung.android.companionapps.softwareupdate.message.MessageHandler;
import com.samsung.android.companionapps.softwareupdate.message.send.MessageSender;
import com.samsung.android.companionapps.softwareupdate.message.send.message.DLInfoMessage;
import com.samsung.android.companionapps.softwareupdate.message.send.message.Message;
import com.samsung.android.companionapps.softwareupdate.ui.UIEventInterface;
import com.samsung.android.companionapps.softwareupdate.ui.notification.FotaNotificationManager;
import com.samsung.android.companionapps.softwareupdate.ui.notification.NotificationId;
import com.samsung.android.companionapps.softwareupdate.util.BtConnectionUtils;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.FileChannel;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class WIFIDirectManager implements WifiP2pManager.PeerListListener, WifiP2pManager.ConnectionInfoListener,
        WifiP2pManager.ChannelListener {
    /**
     * Byte offset reached in the file; static, so it carries the resume point between a failed
     * copy and retryCopy.
     */
    private static long sendFileSize;
    private final IntentFilter intentFilter = new IntentFilter();
    private static final int DELAY = 1;

    private WifiP2pManager manager;
    private WifiP2pManager.Channel channel;
    private ServerSocketChannel serverSocketChannel;

    private BroadcastReceiver receiver = null;
    private String p2pAddress;
    /**
     * Polls for P2P network info once a connect succeeds on Android Q and later; stopped as soon
     * as the network reports connected.
     */
    private volatile ScheduledExecutorService requestConnectionInfoExecutor;
    private volatile ScheduledExecutorService requestPeersExecutor;
    private Context context;

    /**
     * True from the moment a connect is started until it fails or the connection is reset, so
     * repeated peer-list callbacks start only one connect.
     */
    private final AtomicBoolean isConnectionActive = new AtomicBoolean(false);

    private final WifiController wifiController = new WifiController();

    private WIFIDirectManager() {
    }

    @NonNull
    public static WIFIDirectManager get() {
        // The instance is built on the first call through the holder class, whose initialization
        // the JVM runs once and thread-safely.
        return InstanceLazyHolder.getInstance();
    }

    public void setP2pAddress(final String address) {
        p2pAddress = address;
    }

    public void startCopy(@NonNull Context context) {
        // The application context is kept because the singleton outlives any activity or service
        // that calls in.
        this.context = context.getApplicationContext();
        // A fresh copy starts at offset 0; retryCopy instead resumes at the offset the caller
        // passes.
        sendFileSize = 0;

        initWIFIDirect();
    }

    public void retryCopy(@NonNull Context context, final long readLength) {
        this.context = context.getApplicationContext();
        sendFileSize = readLength;

        // Tells the Wi-Fi controller this is a retry before the old connection is torn down and
        // the setup runs again.
        wifiController.setRetry();

        // The old start timeout is removed so the new 30-second one armed by initWIFIDirect is the
        // only one pending.
        MessageHandler.getInstance(context).removeMessage(MessageEvent.COPY_START_TIME_OUT);
        stopPeerDiscoveryAndUnregisterReceiver();
        // Closes the old server socket; initWIFIDirect then opens a new one and sends its new
        // port.
        resetConnection();
        initWIFIDirect();
    }

    private WifiP2pConfig getConfig(WifiP2pDevice watch) {
        WifiP2pConfig config;
        config = new WifiP2pConfig();
        config.deviceAddress = watch.deviceAddress;
        config.wps.setup = WpsInfo.PBC; // WPS by push button
        // 15 is the highest group owner intent, so this device asks to be group owner of the P2P
        // group.
        config.groupOwnerIntent = 15;

        return config;
    }

    private void initWIFIDirect() {

        // Indicates a change in the Wi-Fi P2P status.
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION);

        // Indicates a change in the list of available peers.
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION);

        // Indicates the state of Wi-Fi P2P connectivity has changed.
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);

        // Indicates this device's details have changed.
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION);

        // The socket is opened and its port sent before the capability checks. It therefore exists
        // even when a check below returns early; those returns close it.
        openServerSocketAndSendMessageSocketPort();

        // Early returns here and below skip the locks, receiver and timeout, so nothing further
        // drives the copy for this attempt.
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WIFI_DIRECT)) {
            Log.W("Wi-Fi Direct is not supported by this device.");
            closeSocketChannel();
            return;
        }

        if (!WifiDirectHelper.isLocationEnabled(context)) {
            Log.W("Location is disabled");
            closeSocketChannel();
            return;
        }

        WifiDirectHelper.printLocationPermissionInfo(context);

        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            Log.I("Cannot get Wi-Fi system service.");
            return;
        }

        // The manager and channel are obtained once and reused on later calls, including retries.
        if (manager == null || channel == null) {
            manager = (WifiP2pManager) context.getSystemService(Context.WIFI_P2P_SERVICE);
            if (manager == null) {
                Log.I("Cannot get Wi-Fi Direct system service.");
                return;
            }

            channel = manager.initialize(context, Looper.getMainLooper(), null);
            if (channel == null) {
                Log.I("Cannot initialize Wi-Fi Direct.");
                return;
            }
        }

        // Cleared so a leftover flag from an earlier attempt cannot block the first connect in
        // onPeersAvailable.
        isConnectionActive.set(false);

        wifiController.enableWifiIfNecessary(context);

        // These locks are released only in finalizeWIFIDirect.
        NetworkUtils.getInstance().xdmWakeLockAcquire(context, "TP_OPEN_WAKE_LOCK");
        NetworkUtils.getInstance().xdmWifiLockAcquire(context, "TP_OPEN_WIFI_LOCK");

        // The receiver is nulled when unregistered, so a retry registers a new one here instead of
        // registering twice.
        if (receiver == null) {
            receiver = new WiFiDirectBroadcastReceiver(manager, channel);
            context.registerReceiver(receiver, intentFilter);
        }

        // Removed once the file is opened for copying or on retry; otherwise it fires after 30
        // seconds.
        MessageHandler.getInstance(context).sendMessage(MessageEvent.COPY_START_TIME_OUT, 30000);
    }

    @Override
    public void onChannelDisconnected() {
        Log.W("");
    }

    @Override
    public void onConnectionInfoAvailable(WifiP2pInfo info) {
        // A new one-thread executor per callback runs the blocking accept off the callback thread;
        // shutdown lets that task finish and then ends the thread.
        ExecutorService acceptExecutor = Executors.newSingleThreadExecutor();
        acceptExecutor.submit(new WifiDirectActionRunnable(this, 0));
        acceptExecutor.shutdown();
    }

    private void acceptClientAndCopyInternal() {
        if (serverSocketChannel == null) {
            Log.W("server socket is null");
            return;
        }

        Log.I("Server: wait client");

        // Blocks until the peer connects; closing the server socket from another thread ends the
        // wait with an IOException. The accepted channel closes when this block exits.
        try (SocketChannel socketChannel = serverSocketChannel.accept()) {
            socketChannel.configureBlocking(true);
            if (socketChannel.isConnected()) {
                Log.I("Server: connected");
            }

            // A missing file is caught by the inner catch, so no new timeout is posted, but
            // finalizeWIFIDirect still runs.
            String filepath = DownloadInfo.get().getFotaFilePath(context);
            try (FileInputStream fis = new FileInputStream(filepath);
                 FileChannel inChannel = fis.getChannel()) {

                // The start timeout is removed only after the file opens, just before the transfer
                // begins.
                MessageHandler.getInstance(context).removeMessage(MessageEvent.COPY_START_TIME_OUT);

                copyFile(inChannel, socketChannel);

                // Reached only when copyFile returns; a CopyFailException skips the delete, so the
                // file stays for a retry.
                DownloadInfo.get().deleteDeltaFile(context);
            } catch (CopyFailException | FileNotFoundException e) {
                Log.I(e.toString());
            }
        } catch (IOException e) {
            Log.I(e.toString());
            // Any accept or socket failure, including an accept ended by closing the socket, arms
            // a new 20-second start timeout.
            MessageHandler.getInstance(context).sendMessage(MessageEvent.COPY_START_TIME_OUT, 20000);
        } finally {
            Log.I("");
            // Runs on success and on every failure, so locks, receiver, socket and executors are
            // always released after an accept attempt.
            finalizeWIFIDirect();
        }
    }

    /**
     * The copy's steps run on other threads (WifiDirectActionRunnable 0 to 2) and the network info
     * answer (NetworkInfoCallback).
     */
    public static void runQueuedTask(WIFIDirectManager manager) {
        // Accepts the peer and copies the file; blocks this thread for the whole transfer.
        manager.acceptClientAndCopyInternal();
    }

    public static void runDeferredTask(WIFIDirectManager manager) {
        // Asks the P2P framework for network info; the answer goes through NetworkInfoCallback to
        // handleNetworkInfo.
        manager.requestNetworkInfoForManager();
    }

    public static void runPostedTask(WIFIDirectManager manager) {
        // Removes the P2P group, or only logs when the manager or channel was never set.
        manager.terminateWifiDirectIfAvailable();
    }

    public static void handleNetworkInfo(WIFIDirectManager manager, NetworkInfo networkInfo) {
        manager.handleNetworkInfo(networkInfo);
    }

    private void handleNetworkInfo(NetworkInfo networkInfo) {
        // Not-yet-connected info is ignored; the polling executor asks again after the next delay.
        if (networkInfo.isConnected()) {
            Log.I("p2p network connect. requestConnectionInfo!!");

            manager.requestConnectionInfo(channel, this);
            // Stops the once-a-second polling so connection info is requested only once per
            // connect.
            shutdownRequestConnectionInfoExecutor();
        }
    }

    private void requestNetworkInfoForManager() {
        manager.requestNetworkInfo(channel, new NetworkInfoCallback(this));
    }

    @Override
    public void onPeersAvailable(WifiP2pDeviceList peers) {
        Log.I("");

        ArrayList<WifiP2pDevice> deviceList = new ArrayList<>(peers.getDeviceList());

        // Without a target address no peer can match, so no connect is started.
        if (TextUtils.isEmpty(p2pAddress)) {
            Log.W("Watch p2p Address is null");
            return;
        }

        Log.I("Watch - " + p2pAddress);

        for (WifiP2pDevice item : deviceList) {
            Log.I("peer - " + item.deviceAddress);
            if (p2pAddress.equalsIgnoreCase(item.deviceAddress)) {
                Log.I("address match");

                try {
                    // Only the caller that flips the flag from false to true connects; later peer
                    // callbacks return until a failure or reset clears it.
                    if (!isConnectionActive.compareAndSet(false, true)) {
                        Log.I("already connecting");
                        return;
                    }
                    manager.connect(channel, getConfig(item), new WifiP2pManager.ActionListener() {
                        @Override
                        public void onSuccess() {
                            Log.I("connect");
                            requestConnectionInfoIfAvailable();
                        }

                        @Override
                        public void onFailure(final int reason) {
                            Log.I("fail connect with peer");
                            isConnectionActive.set(false);
                        }
                    });
                } catch (SecurityException e) {
                    Log.W("connect failed because of no permission");
                    isConnectionActive.set(false);
                }
                // Stops at the first matching peer, whether the connect started or not.
                return;
            }
        }

        Log.I("No matching address found");
    }

    private void openServerSocketAndSendMessageSocketPort() {
        try {
            serverSocketChannel = ServerSocketChannel.open();
            // Port 0 asks the system for any free port, read back on the next line.
            serverSocketChannel.socket().bind(new InetSocketAddress(0));
            int port = serverSocketChannel.socket().getLocalPort();
            Log.I("port - " + port);
            // The peer learns where to connect from this message, which carries the port as text.
            new MessageSender(context, new Message[] {
                    new DLInfoMessage(DLInfoMessage.OPERATION.download_complete, String.valueOf(port))
            }).send();
        } catch (IOException e) {
            Log.printStackTrace(e);
        }
    }

    private void copyFile(FileChannel in, SocketChannel out) throws CopyFailException {
        ProgressInfo.start();

        try {
            // The target size comes from the download descriptor, not the file, so the loop runs
            // until that many bytes are sent.
            long filesize = DownloadDescriptor.getInstance().getObjectFileSize();

            while (sendFileSize < filesize) {
                // Sends at most 1 MiB from the current offset; transferTo may send less, and the
                // loop adds whatever count it returns. For example, a 2.5 MiB target at offset 0
                // takes at least three passes, the last sending 0.5 MiB.
                long transferred = in.transferTo(sendFileSize, 1048576, out);
                // A zero-byte transfer at or past the file end means the file is shorter than the
                // descriptor, which would otherwise loop forever.
                if (transferred == 0 && sendFileSize >= in.size()) {
                    throw new IOException("End of file reached before descriptor size");
                }
                sendFileSize += transferred;
                ProgressInfo.update(context, sendFileSize, UIEventInterface.UIACTIVITY.IDM_ACTIVITY_COPY_PROGRESS);
            }
            Log.I("File transfer completion.");
        } catch (Exception e) {
            Log.printStackTrace(e);
            // Every failure, the end-of-file check included, becomes a CopyFailException;
            // sendFileSize keeps the offset reached.
            throw new CopyFailException();
        }
    }

    private void requestConnectionInfoIfAvailable() {
        // On Q and later, network info is polled once per second until the P2P network reports
        // connected; older versions request connection info at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                requestConnectionInfoExecutor = Executors.newSingleThreadScheduledExecutor();
                requestConnectionInfoExecutor.scheduleWithFixedDelay(
                        new WifiDirectActionRunnable(this, 1),
                        DELAY, DELAY, TimeUnit.SECONDS);
            } catch (RejectedExecutionException e) {
                Log.printStackTrace(e);
            }
        } else {
            manager.requestConnectionInfo(channel, WIFIDirectManager.this);
            Log.I("requestConnectionInfo");
        }
    }

    private void shutdownExecutorIfNotNull() {
        shutdownRequestPeersExecutor();
        shutdownRequestConnectionInfoExecutor();
    }

    /**
     * Synchronized because the network-info callback and the finalize path can both shut the
     * executor down; the check, shutdown and null run as one step.
     */
    private synchronized void shutdownRequestConnectionInfoExecutor() {
        if (requestConnectionInfoExecutor != null) {
            requestConnectionInfoExecutor.shutdown();
            requestConnectionInfoExecutor = null;
        }
    }

    private synchronized void shutdownRequestPeersExecutor() {
        if (requestPeersExecutor != null) {
            requestPeersExecutor.shutdown();
            requestPeersExecutor = null;
        }
    }

    private void cancelCopyNotificationIfNecessary() {
        // The copy notification stays while Bluetooth is still connected.
        if (!BtConnectionUtils.isBtConnected()) {
            FotaNotificationManager.cancel(context, NotificationId.IDM_NOTIFICATION_ID_COMMON);
        }
    }

    private void stopPeerDiscoveryAndUnregisterReceiver() {
        if (manager != null && channel != null) {
            manager.stopPeerDiscovery(channel, new WifiP2pManager.ActionListener() {
                @Override
                public void onSuccess() {
                    Log.I("stopPeerDiscovery");
                }

                @Override
                public void onFailure(final int reason) {
                    Log.I("stopPeerDiscovery failure reason: " + reason);
                }
            });
        }

        if (context != null && receiver != null) {
            Log.I("");
            try {
                context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                Log.printStackTrace(e);
            }
            receiver = null;
        }
    }

    private void terminateWifiDirectIfAvailable() {
        if (manager != null && channel != null) {
            manager.removeGroup(channel, new WifiP2pManager.ActionListener() {
                @Override
                public void onSuccess() {
                    Log.I("removeGroup");
                }

                @Override
                public void onFailure(final int reason) {
                    Log.I("removeGroup failure reason: " + reason);
                }
            });
        } else {
            Log.W("cannot terminate wifi direct. manager: " + manager + ", channel: " + channel);
        }
    }

    public void finalizeWIFIDirect() {
        Log.I("");
        stopPeerDiscoveryAndUnregisterReceiver();
        resetConnection();

        NetworkUtils.getInstance().xdmWakeLockRelease();
        NetworkUtils.getInstance().xdmWifiLockRelease();

        // The controller receives the group-removal step and decides when to run it while turning
        // Wi-Fi off.
        wifiController.disableWifiAndWifiDirectIfNecessary(context, new WifiDirectActionRunnable(this, 2));
        cancelCopyNotificationIfNecessary();
    }

    public boolean isP2PConnectionActive() {
        return isConnectionActive.get();
    }

    /**
     * Also called before re-setup on retry; it clears the connect flag, closes the server socket,
     * which ends a pending accept, and stops both polling executors.
     */
    public void resetConnection() {
        isConnectionActive.set(false);
        closeSocketChannel();
        shutdownExecutorIfNotNull();
    }

    private void closeSocketChannel() {
        // The open check skips a second close when a reset and a finalize both run.
        if (serverSocketChannel != null && serverSocketChannel.isOpen()) {
            try {
                Log.I("socket close");
                serverSocketChannel.close();
            } catch (IOException e) {
                Log.printStackTrace(e);
            }
        }
    }

    public static class InstanceLazyHolder {
        private static final WIFIDirectManager INSTANCE = new WIFIDirectManager();

        private InstanceLazyHolder() {
        }

        public static WIFIDirectManager getInstance() {
            return INSTANCE;
        }
    }
}
