/*
 * Singleton that sits in front of WearChannelClient and moves message JSON and files between this
 * device and connected wearable nodes. The public send and receive methods start a thread through
 * WearChannelThread; the dispatch runnables come back through the static forward methods into the
 * private handle methods. Those handlers register retries with WearPendingRetry and call the
 * channel client. initWearConnection tracks connected nodes, kids mode and whether
 * PeerConnectedInd was sent. sendDataAfterPeerConnected queues sends until that flag is set, and
 * initWearConnection drains the queue. In kids mode, every send is dropped except a
 * DefaultSmsApplicationInd sent through the four-argument sendDataToOneDevice.
 */
package com.samsung.android.companionapps.message.communication;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.android.gms.wearable.ChannelClient;
import com.samsung.android.companionapps.message.MessageCompanion;
import com.samsung.android.companionapps.message.common.MessageCompanionPreference;
import com.samsung.android.companionapps.message.common.util.FileUtils;
import com.samsung.android.companionapps.message.common.util.Logger;
import com.samsung.android.companionapps.message.communication.datamodel.DataModel;
import com.samsung.android.companionapps.message.communication.datamodel.PeerConnectedInd;
import com.samsung.android.companionapps.message.communication.datamodel.ResetMsgReq;
import com.samsung.android.companionapps.message.communication.listener.ConsumerJsonFactory;
import com.samsung.android.companionapps.message.communication.listener.ConsumerJsonListener;
import com.samsung.android.companionapps.message.communication.protocol.WearChannelClient;
import com.samsung.android.companionapps.message.communication.protocol.WearChannelUtil;
import com.samsung.android.companionapps.message.dbutil.local.mmsnotification.LocalDbMmsNotification;
import com.samsung.android.companionapps.message.service.WearPendingFilesCache;
import com.samsung.android.companionapps.message.sync.TelephonySyncHandler;
import com.samsung.android.companionapps.message.sync.WatchSyncPreference;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;

public class WearClientManager {
    private static final String TAG = "WMP/WearClientManager";
    private static final String TAG_SEND = "WMP/SEND";
    /**
     * Serialises initWearConnection and sendDataAfterPeerConnected. The flags are read elsewhere
     * without this lock.
     */
    private static final Object INIT_WEAR_CONNECTION_LOCK = new Object();

    /**
     * getContext fetches this again from MessageCompanion if it is ever null.
     */
    private Context mContext;
    private static WearClientManager instance;
    private WearChannelClient mWearChannelClient;
    /**
     * Becomes true once a PeerConnectedInd has been issued; while it is false,
     * sendDataAfterPeerConnected queues instead of sending. A disconnect call resets it for all
     * nodes, because that branch ignores nodeId.
     */
    private Boolean mIsSentPeerConnectedInd;
    /**
     * Deferred sends, run in FIFO order by runAfterPeerConnected on the thread that calls
     * initWearConnection.
     */
    private ConcurrentLinkedQueue<Runnable> mPeerConnectedPending;
    /**
     * Updated on every initWearConnection call, disconnects included. The send methods read it
     * without taking the lock.
     */
    private Boolean mIsKidsMode;

    private WearClientManager() {
        Log.d(TAG, "WearClientManager created");
        mContext = MessageCompanion.getContext();
        mWearChannelClient = new WearChannelClient(mContext);
        mIsSentPeerConnectedInd = Boolean.FALSE;
        mPeerConnectedPending = new ConcurrentLinkedQueue<Runnable>();
        mIsKidsMode = Boolean.FALSE;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized WearClientManager getInstance() {
        if (instance == null) {
            instance = new WearClientManager();
        }
        return instance;
    }

    private void handleSendData(long sendId, String action, String jsonString,
            String uniqueKey) {
        // A send id of -1 skips retry registration. Any other id is passed to WearPendingRetry,
        // together with the node ids connected at this moment, before the broadcast send.
        if (sendId != -1) {
            WearPendingRetry.getInstance().enqueueWork(getContext(),
                    getConnectedNodeIdSet(), sendId, action, jsonString);
        }

        Log.i(TAG, "sendData() Thread run : " + Thread.currentThread().getName());
        mWearChannelClient.sendData(jsonString, uniqueKey);
    }

    private void handleSendDataToOneDevice(long sendId, String recipientNodeId,
            String action, String jsonString, String channelPath) {
        if (sendId != -1) {
            // Works like handleSendData, except the retry entry lists only the recipient node.
            Set<String> nodeIds = new HashSet<>(Arrays.asList(recipientNodeId));
            WearPendingRetry.getInstance().enqueueWork(getContext(),
                    nodeIds, sendId, action, jsonString);
        }

        Log.i(TAG, "sendDataToOneDevice() Thread run : " + Thread.currentThread().getName());
        mWearChannelClient.sendDataToOneDevice(recipientNodeId, jsonString,
                channelPath);
    }

    private void handleSendFile(String channelPath, @Nullable Uri fileUri, Runnable listener) {
        Log.i(TAG, "sendFile() Thread run : " + Thread.currentThread().getName()
                + ", channel path : " + channelPath);
        mWearChannelClient.sendFile(channelPath, fileUri, listener);
    }

    /** The rx and tx threads' steps (ChannelDispatchRunnable 0 and 1, ClientDispatchRunnable 0). */
    public static void forwardReceiveData(WearClientManager manager, ChannelClient.Channel channel) {
        manager.handleReceiveData(channel);
    }

    public static void forwardReceiveFile(WearClientManager manager, ChannelClient.Channel channel) {
        manager.handleReceiveFile(channel);
    }

    public static void forwardSendDataToOneDevice(WearClientManager manager, long sendId, String action,
            String recipientNodeId, String jsonString, String channelPath) {
        manager.handleSendDataToOneDevice(sendId, recipientNodeId, action, jsonString, channelPath);
    }

    private void handleReceiveData(ChannelClient.Channel channel) {
        Log.i(TAG, "receiveData() Thread run : " + Thread.currentThread().getName()
                + ", Channel path : " + channel.getPath());
        // Reads the channel's bytes into a string on the rx thread. It then posts a runnable built
        // by ConsumerJsonFactory, tagged with the sending node id, to ConsumerJsonListener.
        String json = mWearChannelClient.receiveByteStream(channel);
        ConsumerJsonListener.getInstance().post(
                ConsumerJsonFactory.createRunnable(getContext(), json, channel.getNodeId()));
    }

    private void handleReceiveFile(ChannelClient.Channel channel) {
        // A channel whose node and path are already in WearPendingFilesCache is not read at all.
        // Otherwise the file is received into WearPendingFilesCache.getPath() and registered under
        // that node and path.
        if (WearPendingFilesCache.getInstance().isExistChannelPath(channel.getNodeId(), channel.getPath())) {
            Log.e(TAG, "This channel path is already requested!! : " + channel.getPath());
            return;
        }
        Log.i(TAG, "receiveFile() Thread run : " + Thread.currentThread().getName()
                + ", Channel path : " + channel.getPath());
        File recvFile = mWearChannelClient.receiveFt(channel,
                WearPendingFilesCache.getPath());
        WearPendingFilesCache.getInstance().addPending(channel.getNodeId(), channel.getPath(), recvFile);
    }

    private boolean isSetMessageSyncTime(String deviceId) {
        // A missing value defaults to 0, so only a stored positive time counts as set.
        return WatchSyncPreference.getPref(getContext(),
                deviceId).getMessageSyncTime(0L) > 0L;
    }

    private void handleSendDataAfterPeerConnected(DataModel data) {
        // Queued sends go back through sendData(DataModel), so kids mode is checked again when the
        // queue is drained.
        sendData(data);
    }

    private void runAfterPeerConnected() {
        Log.i(TAG, "runAfterPeerConnected() : " + mPeerConnectedPending.size());
        Runnable runnable;
        // Polling until empty also runs runnables added during the drain. Each one starts a tx
        // thread rather than sending inline.
        while ((runnable = mPeerConnectedPending.poll()) != null) {
            runnable.run();
        }
    }

    private void sendAttachSync(String deviceId) {
        // Posts an intent to TelephonySyncHandler carrying noDelay=true and this device id.
        Intent intent = new Intent("com.samsung.wearos.message.ATTACHED");
        intent.putExtra("noDelay", true);
        intent.putExtra("deviceId", deviceId);
        TelephonySyncHandler.post(intent);
    }

    public Set<String> getConnectedNodeIdSet() {
        // The logged count and the returned set come from two separate getConnectedDeviceIds
        // calls.
        Log.i(TAG, "Current connected device count : "
                        + mWearChannelClient.getConnectedDeviceIds().size());
        return mWearChannelClient.getConnectedDeviceIds();
    }

    public int getConnectedType(String peerDeviceId) {
        return mWearChannelClient.getConnectedType(peerDeviceId);
    }

    public Context getContext() {
        if (mContext == null) {
            Log.d(TAG, "mContext is null");
            mContext = MessageCompanion.getContext();
        }
        return mContext;
    }

    public void initWearConnection(String nodeId, boolean isConnected, boolean isNearby,
            boolean isKidsMode) {
        synchronized (INIT_WEAR_CONNECTION_LOCK) {
            // Kids mode is recorded first, so it is updated even on a disconnect call.
            mIsKidsMode = isKidsMode;

            if (isConnected) {
                WatchSyncPreference preference = new WatchSyncPreference(getContext(), nodeId);
                // Both checks run before addConnectedDevice below, so they describe the node's
                // state before this call.
                boolean isNewConnected = !mWearChannelClient.isConnected(nodeId);
                boolean isChangedConnectedType = mWearChannelClient.isChangedConnectedType(nodeId,
                        isNearby);
                Log.i(TAG, "peerConnectedNode: " + nodeId
                        + ", isNearBy:" + isNearby
                        + ", isNewConnected: " + isNewConnected
                        + ", isChangedConnectedType: " + isChangedConnectedType
                        + ", isSentPeerConnectedInd: " + mIsSentPeerConnectedInd
                        + ", isKidsMode:" + isKidsMode
                );

                mWearChannelClient.initConnectedNodeIdSet();
                mWearChannelClient.addConnectedDevice(nodeId, isNearby);

                // In kids mode the node is still added, but no handshake is sent, the flag stays
                // unchanged and the pending queue is not drained.
                if (isKidsMode) {
                    Log.i(TAG, "this is kidsMode. So skip connection process.");
                    return;
                }

                // The handshake runs only once OOBE is finished, and then only if no
                // PeerConnectedInd has been sent yet, the node is new, or its nearby type changed.
                // A repeat call for a known node with the same type, after the indicator was sent,
                // skips it.
                if (preference.isOobeFinished() && (!mIsSentPeerConnectedInd
                        || isNewConnected
                        || isChangedConnectedType)) {
                    // ResetMsgReq is issued before PeerConnectedInd, but each one starts its own
                    // tx thread, so this code does not fix the order in which they go out.
                    if (preference.getResetResponseReady(false)) {
                        sendDataToOneDevice(nodeId, new ResetMsgReq());
                    }
                    // Set before sending, so the drain below runs within this same call.
                    mIsSentPeerConnectedInd = Boolean.TRUE;
                    sendDataToOneDevice(nodeId, new PeerConnectedInd(isNewConnected,
                            isChangedConnectedType, isNearby));

                    if (isNewConnected) {
                        // One timestamp seeds both sync times, each only when it is not already
                        // stored, so reconnects keep the earlier values.
                        long currentTimeMillis = System.currentTimeMillis();
                        if (!isSetMessageSyncTime(nodeId)) {
                            preference.setMessageSyncTime(currentTimeMillis);
                        }
                        if (!preference.hasLastSmsSyncTime()) {
                            preference.setLastSmsSyncTime(currentTimeMillis);
                        }
                        // For a new node only: expired pending entries are removed before the
                        // pending queue restarts. Then an attach sync is posted, the device id is
                        // saved and old MMS notifications are deleted.
                        WearPendingRetry.getInstance().onDeleteAllExpiredPendingQueue();
                        WearPendingRetry.getInstance().onStartPendingQueue();
                        sendAttachSync(nodeId);
                        MessageCompanionPreference.addDeviceId(getContext(), nodeId);
                        LocalDbMmsNotification.deleteOldMmsNotification(getContext());
                    }
                }

                // Checked after the handshake branch, so queued sends also drain on later calls
                // once the flag is already true.
                if (mIsSentPeerConnectedInd) {
                    runAfterPeerConnected();
                }
                Log.i(TAG, "Total connected device count : "
                        + mWearChannelClient.getConnectedDeviceIds().size());
            } else {
                // A disconnect resets the flag but leaves mPeerConnectedPending untouched, so
                // queued sends wait for the next handshake.
                mIsSentPeerConnectedInd = Boolean.FALSE;
                mWearChannelClient.initConnectedNodeIdSet();
                Log.i(TAG, "node size is 0, device is not connected");
            }
        }
    }

    public boolean isPeerConnected() {
        return mWearChannelClient.isConnected();
    }

    public boolean isPeerConnected(String nodeId) {
        return mWearChannelClient.isConnected(nodeId);
    }

    public void receiveData(ChannelClient.Channel channel) {
        // The thread name takes a key derived from the channel path. receiveFile differs only in
        // the thread kind and in passing 1 instead of 0.
        WearChannelThread.run(WearChannelThread.RX_DATA_THREAD,
                WearChannelUtil.getUniqueKeyFromChannel(channel.getPath()),
                new ChannelDispatchRunnable(this, channel, 0));
    }

    public void receiveFile(ChannelClient.Channel channel) {
        WearChannelThread.run(WearChannelThread.RX_FILE_THREAD,
                WearChannelUtil.getUniqueKeyFromChannel(channel.getPath()),
                new ChannelDispatchRunnable(this, channel, 1));
    }

    private void sendData(long sendId, String action, String jsonString) {
        // The current time in milliseconds, as a string, is used both as the thread-name key and
        // as the uniqueKey given to WearChannelClient.sendData.
        String uniqueKey = String.valueOf(System.currentTimeMillis());
        WearChannelThread.run(WearChannelThread.TX_DATA_THREAD, uniqueKey,
                new RetryDispatchRunnable(this, sendId, action, jsonString, uniqueKey, 0));
    }

    /** The tx thread's broadcast send (RetryDispatchRunnable 0). */
    public static void forwardSendData(WearClientManager manager, long sendId, String action, String jsonString,
            String uniqueKey) {
        manager.handleSendData(sendId, action, jsonString, uniqueKey);
    }

    public void sendData(DataModel data) {
        try {
            // Kids mode drops the whole broadcast. The model's retry send id becomes sendId, so -1
            // means no retry registration.
            if (mIsKidsMode) {
                Log.i(TAG, "sendData() mIsKidsMode is true ");
                return;
            }
            Logger.f(TAG_SEND, "ACTION : " + data.getAction()
                    + ", SEND_ID : " + data.getRetrySendId() + ", TO : ALL");
            sendData(data.getRetrySendId(), data.getAction(), data.toJSON().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void sendDataAfterPeerConnected(DataModel data) {
        // Holding the lock stops this from interleaving with initWearConnection's flag update and
        // drain, so the model is either sent now or queued for a later drain.
        synchronized (INIT_WEAR_CONNECTION_LOCK) {
            if (mIsSentPeerConnectedInd) {
                sendData(data);
            } else {
                // This kids mode check applies only when queuing; the sending branch relies on the
                // check inside sendData.
                if (mIsKidsMode) {
                    Log.i(TAG, "this is kidsMode. do not append sendData");
                    return;
                }
                Log.i(TAG, "sendDataAfterPeerConnected() new pending id added!");
                mPeerConnectedPending.offer(() -> handleSendDataAfterPeerConnected(data));
            }
        }
    }

    public void sendDataToOneDevice(long sendId, String action, String recipientNodeId,
            String jsonString) {
        // In kids mode only DefaultSmsApplicationInd gets through. The DataModel overload below
        // returns earlier in kids mode, so this exception applies only to direct callers of this
        // overload.
        if (mIsKidsMode && !"DefaultSmsApplicationInd".equals(action)) {
            Log.i(TAG, "sendDataToOneDevice() mIsKidsMode is true(" + recipientNodeId + ")");
            return;
        }
        String uniqueKey = String.valueOf(System.currentTimeMillis());
        WearChannelThread.run(WearChannelThread.TX_DATA_THREAD, uniqueKey,
                new ClientDispatchRunnable(this, sendId, action, recipientNodeId, jsonString,
                        uniqueKey, 0));
    }

    public void sendDataToOneDevice(String recipientNodeId, DataModel data) {
        try {
            if (mIsKidsMode) {
                Log.i(TAG, "sendDataToOneDevice() mIsKidsMode is true (" + recipientNodeId + ")");
                return;
            }
            Logger.f(TAG_SEND, "ACTION : " + data.getAction() +
                    ", SEND_ID : " + data.getRetrySendId() +
                    ", TO : " + recipientNodeId);
            sendDataToOneDevice(data.getRetrySendId(), data.getAction(), recipientNodeId,
                    data.toJSON().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void sendFile(String channelPath, @Nullable Uri fileUri, Runnable listener) {
        // Kids mode drops files. The size is logged before the tx file thread starts, and that
        // thread calls handleSendFile directly.
        if (mIsKidsMode) {
            Log.i(TAG, "sendFile() mIsKidsMode is true");
            return;
        }
        String uniqueKey = String.valueOf(System.currentTimeMillis());
        Logger.f(TAG_SEND, "CHANNEL : " + channelPath + ", SIZE : "
                + FileUtils.getFileSize(fileUri));
        WearChannelThread.run(WearChannelThread.TX_FILE_THREAD, uniqueKey,
                () -> handleSendFile(channelPath, fileUri, listener));
    }
}
