/*
 * Coordinates message and file traffic with connected watches through a single WatchDeviceClient.
 * Outgoing data is serialized from a DataModel, registered with WatchPendingRetry when it has a
 * send id, and then written by the client in a job handed to WatchChannelThread.run. Incoming
 * channels are read the same way and passed to JsonParsingService or stored in
 * WatchPendingFilesCache. initWatchConnection refreshes the client's connected-device state and
 * tells a watch about a new or changed connection. Every caller shares one instance from
 * getInstance, and with it one connection state.
 */
package com.samsung.android.companionapps.messagebnr.communication;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.android.gms.wearable.ChannelClient;
import com.samsung.android.companionapps.messagebnr.MessageBnRCompanion;
import com.samsung.android.companionapps.messagebnr.common.FileUtils;
import com.samsung.android.companionapps.messagebnr.common.Logger;
import com.samsung.android.companionapps.messagebnr.communication.client.WatchChannelUtil;
import com.samsung.android.companionapps.messagebnr.communication.client.WatchDeviceClient;
import com.samsung.android.companionapps.messagebnr.communication.datamodel.DataModel;
import com.samsung.android.companionapps.messagebnr.communication.datamodel.WatchConnectDataModel;
import com.samsung.android.companionapps.messagebnr.communication.receiver.WatchPendingFilesCache;
import com.samsung.android.companionapps.messagebnr.communication.respond.JsonParsingService;
import com.samsung.android.companionapps.messagebnr.communication.retry.WatchPendingRetry;
import com.samsung.android.companionapps.messagebnr.communication.service.WatchChannelThread;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;

public class WatchClientManager {
    /**
     * Created lazily by getInstance and never replaced afterwards.
     */
    private static WatchClientManager sInstance = null;
    private final Context mContext;
    /**
     * Holds the connected-device state and does the actual channel reads and writes for every
     * method below.
     */
    private final WatchDeviceClient mWatchConnectedClients;
    private static final String TAG = "MBR/WatchClientManager";
    private static final String TAG_SEND = "MBR/SEND";

    public void sendData(DataModel model) {
        // If toJSON throws, the stack trace is printed and nothing is sent or queued for retry.
        try {
            Logger.log(TAG_SEND, "ACTION : " + model.getAction() + ", SEND_ID : " + model.getRetrySendId() + ", TO : ALL");
            sendData(model.getRetrySendId(), model.getAction(), model.toJSON().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void sendDataToOneDevice(String deviceId, DataModel model) {
        try {
            Logger.log(TAG_SEND, "ACTION : " + model.getAction() + ", SEND_ID : " + model.getRetrySendId() + ", TO : " + deviceId);
            sendDataToOneDevice(model.getRetrySendId(), model.getAction(), deviceId, model.toJSON().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The current time in milliseconds becomes the job's thread id, which is also passed on to the
     * client's send call.
     */
    private void sendData(long sendId, String action, String data) {
        String threadId = String.valueOf(System.currentTimeMillis());
        WatchChannelThread.run("bnr_tx_data_thread", threadId, () -> doSendData(sendId, action, data, threadId));
    }

    public void sendDataToOneDevice(long sendId, String action, String deviceId, String data) {
        String threadId = String.valueOf(System.currentTimeMillis());
        WatchChannelThread.run("bnr_tx_data_thread", threadId, () -> doSendDataToOneDevice(sendId, deviceId, action, data, threadId));
    }

    private WatchClientManager() {
        // Takes the application context from MessageBnRCompanion, since getInstance receives no
        // context from callers.
        mContext = MessageBnRCompanion.getContext();
        mWatchConnectedClients = new WatchDeviceClient(mContext);
    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized WatchClientManager getInstance() {
        if (sInstance != null) {
            return sInstance;
        }
        sInstance = new WatchClientManager();
        return sInstance;
    }

    private boolean isSupportCompanionBnR() {
        // Connection notices from initWatchConnection are sent only on API level Q (29) or later.
        boolean isSupport = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
        return isSupport;
    }

    /** The tx thread's sends as RetryDispatchRunnable 1 and ClientDispatchRunnable 1 run them. */
    public static void runSendData(WatchClientManager manager, long sendId, String action, String data, String threadId) {
        manager.doSendData(sendId, action, data, threadId);
    }

    /**
     * Runs the single-device send directly on the calling thread; the argument order here is
     * action then deviceId, while doSendDataToOneDevice takes deviceId first.
     */
    public static void runSendDataToOneDevice(WatchClientManager manager, long sendId, String action, String deviceId,
            String data, String threadId) {
        manager.doSendDataToOneDevice(sendId, deviceId, action, data, threadId);
    }

    private void doSendData(long sendId, String action, String data, String threadId) {
        // A send id of -1 means no retry is needed
        if (sendId != -1L) {
            Set<String> deviceIds = getConnectedDeviceIds();
            WatchPendingRetry.getInstance().enqueueWork(deviceIds, sendId, action, data);
        }
        Log.i(TAG, "sendData() Thread run : " + Thread.currentThread().getName());
        mWatchConnectedClients.sendData(data, threadId);
    }

    private void doSendDataToOneDevice(long sendId, String deviceId, String action, String data, String threadId) {
        if (sendId != -1L) {
            // Wraps the single target id in a set so that the same retry queue call can be used.
            Set<String> deviceIds = new HashSet<>(Arrays.asList(deviceId));
            WatchPendingRetry.getInstance().enqueueWork(deviceIds, sendId, action, data);
        }
        Log.i(TAG, "sendDataToOneDevice() Thread run : " + Thread.currentThread().getName());
        mWatchConnectedClients.sendDataToOneDevice(deviceId, data, threadId);
    }

    private void doSendFile(String channelPath, Uri uri, Runnable callback) {
        Log.i(TAG, "sendFile() Thread run : " + Thread.currentThread().getName() + ", channel path : " + channelPath);
        mWatchConnectedClients.sendFile(channelPath, uri, callback);
    }

    public Set<String> getConnectedDeviceIds() {
        return mWatchConnectedClients.getConnectedDeviceIds();
    }

    public int getConnectedType(String deviceId) {
        return mWatchConnectedClients.getConnectedType(deviceId);
    }

    /**
     * Synchronized so that two connection events cannot interleave reading the old state with
     * re-initializing it.
     */
    public synchronized void initWatchConnection(String deviceId, boolean isPeerConnected, boolean isNearBy) {
        if (isPeerConnected) {
            // Both checks are taken before the device list is re-initialized below, so they
            // describe the state before this event.
            boolean isAlreadyConnected = mWatchConnectedClients.isConnected(deviceId);
            boolean isNewConnected = !isAlreadyConnected;
            boolean isChanged = mWatchConnectedClients.isChangedConnectedType(deviceId, isNearBy);
            Log.i(TAG, "peerConnectedNode: " + deviceId + ", isNearBy:" + isNearBy
                    + ", isNewConnected: " + isNewConnected + ", isChangedConnectedType: " + isChanged);
            mWatchConnectedClients.initConnectedDevices();
            mWatchConnectedClients.addConnectedDevice(deviceId, isNearBy);

            // Example: a watch already connected with an unchanged near-by flag gets no notice.
            // The same watch reporting a different flag gets a notice with isNewConnected false. A
            // first connection gets one with isNewConnected true. Every case also needs OOBE
            // finished and API Q or later.
            if (isSupportCompanionBnR() && mWatchConnectedClients.isOobeFinished(deviceId) && (!isAlreadyConnected || isChanged) ) {
                sendDataToOneDevice(deviceId, new WatchConnectDataModel(mWatchConnectedClients.getConnectedType(deviceId), isNewConnected));
            }
            Log.i(TAG, "Total connected device count : " + mWatchConnectedClients.getConnectedDeviceIds().size());
        } else {
            // With no peer connected, the device list is only re-initialized and no message is
            // sent.
            mWatchConnectedClients.initConnectedDevices();
            Log.i(TAG, "node size is 0, device is not connected");
        }
    }

    public boolean isPeerConnected(String deviceId) {
        return mWatchConnectedClients.isConnected(deviceId);
    }


    public void receiveData(ChannelClient.Channel channel) {
        Runnable runnable = () -> {
            Log.i(TAG, "receiveData() Thread run : " + Thread.currentThread().getName() +
                    ", Channel path : " + channel.getPath());
            String data = mWatchConnectedClients.receiveByteStream(channel);
            // The channel's node id tells the parser which watch sent the data.
            JsonParsingService.getInstance().run(mContext, data, channel.getNodeId());
        };

        // Unlike sends, the job key comes from the channel path instead of the current time.
        WatchChannelThread.run("bnr_rx_data_thread", WatchChannelUtil.getUniqueKeyFromChannel(channel.getPath()), runnable);
    }

    public void receiveFile(ChannelClient.Channel channel) {
        Runnable runnable = () -> {
            // A path already recorded for this node is skipped, so a repeated request for the same
            // channel does not receive the file twice.
            if (WatchPendingFilesCache.getInstance().isExistChannelPath(channel.getNodeId(), channel.getPath())) {
                Log.e(TAG, "This channel path is already requested!! : " + channel.getPath());
                return;
            }

            Log.i(TAG, "receiveFile() Thread run : " + Thread.currentThread().getName() +
                    ", Channel path : " + channel.getPath());
            // The file is received into the cache's directory and then recorded as pending under
            // this node and path.
            File file = mWatchConnectedClients.receiveFt(channel, WatchPendingFilesCache.getPath());
            WatchPendingFilesCache.getInstance().addPending(channel.getNodeId(), channel.getPath(), file);
        };

        WatchChannelThread.run("bnr_rx_file_thread", WatchChannelUtil.getUniqueKeyFromChannel(channel.getPath()), runnable);
    }

    public void sendFile(String path, @Nullable Uri uri, Runnable callback) {
        String threadId = String.valueOf(System.currentTimeMillis());
        // The size is computed from the uri before the job starts, and the uri may be null.
        Logger.log(TAG_SEND, "CHANNEL : " + path + ", SIZE : " + FileUtils.getFileSize(uri));
        // The callback is handed to the client's sendFile, which decides when it runs.
        WatchChannelThread.run("bnr_tx_file_thread", threadId, () -> doSendFile(path, uri, callback));
    }
}
