/*
 * Queues telephony sync triggers onto one background handler thread and runs them there in order.
 * post() first checks the device, the default SMS app and the SMS read permission. It then maps
 * the intent action to a TelephonySyncReason code and drops already queued messages with that code
 * and device id object. The new message is posted after three seconds unless the no-delay extra is
 * set. On the thread, handleMessage skips work while telephony data is being restored and runs the
 * replacement check for data changes. It then syncs either every connected node or the single node
 * named in the message.
 */
package com.samsung.android.companionapps.message.sync;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.message.MessageCompanion;
import com.samsung.android.companionapps.message.common.EnabledChannel;
import com.samsung.android.companionapps.message.common.util.MessageDefaultChecker;
import com.samsung.android.companionapps.message.common.util.PermissionUtil;
import com.samsung.android.companionapps.message.common.util.PhoneDeviceConfig;
import com.samsung.android.companionapps.message.communication.WearClientManager;
import com.samsung.android.companionapps.message.communication.datamodel.DbSyncDoneInd;
import com.samsung.android.companionapps.message.dbutil.telephony.TelephonyDbCommon;

import java.util.Set;

public class TelephonySyncHandler {
    private static final String TAG = "WMP/" + TelephonySyncHandler.class.getSimpleName();

    /**
     * Default delay before a queued event runs; the noDelay extra replaces it with zero.
     */
    private static final long UPDATE_BADGE_DELAY_MS = 3 * 1000;

    /**
     * Lazily created singleton whose looper thread and handler callback are the same object, so
     * every posted event is handled serially on this background thread.
     */
    public static class TelephonyHandlerThread extends HandlerThread implements Handler.Callback {

        private static final String TAG = "WMP/" + TelephonyHandlerThread.class.getSimpleName();
        private static TelephonyHandlerThread sInstance;

        private Context mContext;
        private Handler mHandler;

        private TelephonyHandlerThread(Context context) {
            super(TAG, Process.THREAD_PRIORITY_BACKGROUND);
            // The thread must be started before getLooper(), which waits until the looper exists;
            // the handler is then bound to that looper.
            start();
            mContext = context;
            mHandler = new Handler(getLooper(), this);
        }

        /**
         * Synchronized so that concurrent first calls create only one thread.
         */
        public static synchronized TelephonyHandlerThread getInstance() {
            if (sInstance == null) {
                sInstance = new TelephonyHandlerThread(MessageCompanion.getContext());
            }
            return sInstance;
        }

        public Message obtainMessage(int what, String nodeId) {
            return mHandler.obtainMessage(what, nodeId);
        }

        public boolean sendMessageDelayed(Message msg, long delayMillis) {
            return mHandler.sendMessageDelayed(msg, delayMillis);
        }


        /**
         * Removes pending messages that match both the event id and the object, which is the
         * device id string.
         */
        public void removeMessages(int eventId, String remoteId) {
            mHandler.removeMessages(eventId, remoteId);
        }

        @Override
        public boolean handleMessage(Message msg) {
            Log.i(TAG, "handleMessage " + msg.what);
            // While a restore is in progress, the event is consumed and dropped, not retried.
            if (TelephonyDbCommon.getMessageRestoreStatus(mContext)) {
                Log.e(TAG, "Current TP Database is restoring...");
                return true;
            }

            int what = msg.what;
            // The replacement check runs before the sync below, so a detected replacement resets
            // state before any syncing.
            if (what == TelephonySyncReason.DATA_CHANGED) {
                checkIfNeedReset();
            }

            switch (what) {
                case TelephonySyncReason.DATA_CHANGED:
                case TelephonySyncReason.SCREEN_OFF:
                case TelephonySyncReason.RETRY_SYNC:
                    // Data changes, screen off and retry requests, like default SMS changes below,
                    // sync across connected nodes rather than the message's device id.
                    allSync(what);
                    break;

                case TelephonySyncReason.NOTIFICATION_SETTING_CHANGED:
                    syncToNodeId(what, (String) msg.obj);
                    break;

                // Attach and channel changes also send a sync-done indication after the node's
                // sync.
                case TelephonySyncReason.DEVICE_ATTACH:
                case TelephonySyncReason.CHANNEL_CHANGED:
                    syncToNodeId(what, (String) msg.obj);
                    sendDbSyncDone((String) msg.obj);
                    break;

                case TelephonySyncReason.RESET_SYNC:
                    syncToNodeId(what, (String) msg.obj);
                    break;

                case TelephonySyncReason.DEFAULT_SMS_CHANGED:
                    allSync(what);
                    break;
            }
            Log.i(TAG, "handleMessage : operation completed.");
            return true;
        }

        private void allSync(int syncReason) {
            Set<String> nodeIds = WearClientManager.getInstance().getConnectedNodeIdSet();
            boolean isSingle = nodeIds.size() == 1;
            for (String nodeId : nodeIds) {
                if (isSingle && isNeedSync(syncReason, nodeId)) {
                    syncToNodeId(syncReason, nodeId);
                }
            }
        }

        /**
         * Only screen-off syncs depend on the watch's not-in-use preference; every other reason
         * always syncs.
         */
        private boolean isNeedSync(int syncReason, String nodeId) {
            if (syncReason == TelephonySyncReason.SCREEN_OFF) {
                WatchSyncPreference pref = WatchSyncPreference.getPref(mContext, nodeId);
                if (pref.getWhenPhoneNotInUse() == false) {
                    Log.i(TAG, "pass sync when screenOff if whileNotOnPhone false");
                    return false;
                }
            }
            return true;
        }

        /**
         * An empty node id, which post() produces when the intent carries no device id, skips the
         * sync; so does a watch without the message app installed.
         */
        private void syncToNodeId(int syncReason, String nodeId) {
            if (!TextUtils.isEmpty(nodeId)) {
                WatchSyncPreference syncPreference = WatchSyncPreference.getPref(mContext, nodeId);
                if (syncPreference.isMessageWatchInstalled()) {
                    new WatchSyncBatch(mContext, nodeId, syncReason).sync();
                }
            }
        }

        /**
         * The indication carries whether the channel is enabled for this node.
         */
        private void sendDbSyncDone(String nodeId) {
            boolean channelEnabled = EnabledChannel.isEnableStatus(mContext, nodeId);
            WearClientManager.getInstance().sendDataToOneDevice(nodeId, new DbSyncDoneInd(channelEnabled));
        }

        private void checkIfNeedReset() {
            new CheckAndResetBatch().run();
        }
    }

    /**
     * Null or unknown actions map to INVALID_EVENT, which makes createHandlerMessage return null.
     */
    private static int getHandlerEventId(String event) {
        if (event == null) {
            return TelephonySyncReason.INVALID_EVENT;
        }

        switch (event) {
            case Action.ACTION_DATA_CHANGED:
                return TelephonySyncReason.DATA_CHANGED;
            case Action.ACTION_SCREEN_OFF:
                return TelephonySyncReason.SCREEN_OFF;
            case Action.ACTION_ATTACHED:
                return TelephonySyncReason.DEVICE_ATTACH;
            case Action.ACTION_CHANNEL_CHANGED:
                return TelephonySyncReason.CHANNEL_CHANGED;
            case Action.ACTION_NOTIFICATION_SETTING_CHANGED:
                return TelephonySyncReason.NOTIFICATION_SETTING_CHANGED;
            case Action.ACTION_RE_SYNC_REQUEST:
                return TelephonySyncReason.RETRY_SYNC;
            case Action.ACTION_DEFAULT_SMS_CHANGED:
                return TelephonySyncReason.DEFAULT_SMS_CHANGED;
            case Action.ACTION_RESET_SYNC:
                return TelephonySyncReason.RESET_SYNC;
            default:
                return TelephonySyncReason.INVALID_EVENT;
        }
    }

    /**
     * Intent actions accepted by post(); each maps to one TelephonySyncReason in
     * getHandlerEventId.
     */
    public static final class Action {
        public static final String ACTION_DATA_CHANGED = "com.samsung.wearos.message.DATA_CHANGED";
        public static final String ACTION_RE_SYNC_REQUEST = "com.samsung.wearos.message.RE_SYNC_REQUEST";
        public static final String ACTION_SCREEN_OFF = "com.samsung.wearos.message.SCREEN_OFF";
        public static final String ACTION_ATTACHED = "com.samsung.wearos.message.ATTACHED";
        public static final String ACTION_CHANNEL_CHANGED = "com.samsung.wearos.message.CHANNEL_CHANGED";
        public static final String ACTION_NOTIFICATION_SETTING_CHANGED = "com.samsung.wearos.message.NOTIFICATION_SETTING_CHANGED";
        public static final String ACTION_RESET_SYNC = "com.samsung.wearos.message.RESET_SYNC";
        public static final String ACTION_DEFAULT_SMS_CHANGED = "com.samsung.wearos.message.DEFAULT_SMS_CHANGED";
    }

    /**
     * Intent extras read by post(): the target device id, and a flag to dispatch immediately.
     */
    public static final class Extra {
        public static final String EXTRA_DEVICE_ID = "deviceId";
        public static final String EXTRA_NO_DELAY = "noDelay";
    }

    /**
     * Returns null for unmapped actions; otherwise it clears pending messages with the same event
     * and device id object before obtaining a new one.
     */
    private static Message createHandlerMessage(String action, String remoteId) {
        int eventId = getHandlerEventId(action);
        if (eventId == TelephonySyncReason.INVALID_EVENT) {
            return null;
        }

        TelephonyHandlerThread.getInstance().removeMessages(eventId, remoteId);
        return TelephonyHandlerThread.getInstance().obtainMessage(eventId, remoteId);
    }

    /**
     * Any failed gate returns before anything is queued.
     */
    public static void post(@NonNull Intent intent) {
        Log.i(TAG, "post() : " + intent);

        if (!PhoneDeviceConfig.isSecDevice()) {
            return;
        }

        if (!MessageDefaultChecker.getInstance(MessageCompanion.getContext()).isDefaultSmsApp()) {
            return;
        }

        if (!PermissionUtil.hasSMSReadPermission()) {
            Log.i(TAG, "hasSmsReadPermission false");
            return;
        }

        boolean result = true;
        String action = intent.getAction();
        String remoteId = intent.getStringExtra(Extra.EXTRA_DEVICE_ID);
        // A missing device id becomes the empty string, which later makes node-specific reasons
        // skip syncing.
        String remoteNodeId = remoteId != null ? remoteId : "";

        Message msg = createHandlerMessage(action, remoteNodeId);
        if (msg != null) {
            boolean noDelay = intent.getBooleanExtra(Extra.EXTRA_NO_DELAY, false);
            if (noDelay) {
                result = TelephonyHandlerThread.getInstance().sendMessageDelayed(msg, 0);
            } else {
                result = TelephonyHandlerThread.getInstance().sendMessageDelayed(msg, UPDATE_BADGE_DELAY_MS);
            }
        } else {
            Log.e(TAG, "onStartCommand msg is null");
        }

        // result stays true when the message was null, so only a failed enqueue reaches this log.
        if (!result) {
            Log.e(TAG, "******** fail **************");
            Log.e(TAG, "insert handler event into the handler queue ");
        }
    }
}
