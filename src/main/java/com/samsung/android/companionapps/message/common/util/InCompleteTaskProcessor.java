/*
 * Recovers RCS work left unfinished, and only does so while SMS read permission is held. First it
 * asks a background JobIntentService to send queued RCS messages. Then it reconciles the status of
 * messages that LocalDbRcs reports as stuck. updateStuckMessage loads those messages into a map of
 * ComparableRcsMessageData keyed by a Long and splits their item ids into file-transfer and chat
 * sets. It hands the map with each set to TelephonyDbRcs.queryTelephonyStatus, once per provider
 * URI. Finally, syncStatus reads each entry's telephony status and existInTP flag to decide what
 * to write back.
 */
package com.samsung.android.companionapps.message.common.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.samsung.android.companionapps.message.dbutil.local.message.LocalDbRcs;
import com.samsung.android.companionapps.message.dbutil.telephony.TelephonyDbConstants;
import com.samsung.android.companionapps.message.dbutil.telephony.TelephonyDbFt;
import com.samsung.android.companionapps.message.dbutil.telephony.TelephonyDbRcs;
import com.samsung.android.companionapps.message.transaction.rcs.RcsMessageBgSender;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class InCompleteTaskProcessor {
    private static final String TAG = "WMP/InCompleteTaskProcessor";
    private Context mContext;
    private static InCompleteTaskProcessor sInstance;

    /**
     * Per-message snapshot that pairs the local store's status with the telephony status for the
     * same message. It also carries a file-transfer flag, which picks the provider URI queried for
     * it, and an existInTP flag, which picks the status syncStatus writes back.
     */
    public static class ComparableRcsMessageData implements Comparable<ComparableRcsMessageData> {
        private long mMsgId;
        private long mItemId;
        private int mLocalStatus;
        private int mTelephonyStatus;
        private boolean mIsFt;
        private boolean mExistInTP;

        @Override
        public int compareTo(final ComparableRcsMessageData comparableRcsMessageData) {
            // The argument order is reversed, so a larger item id sorts first. For item ids 7 and
            // 3, calling this on 7 gives Long.compare(3, 7) = -1, which puts 7 ahead of 3 in a
            // sorted list.
            return Long.compare(comparableRcsMessageData.getItemId(), getItemId());
        }

        public boolean existInTP() {
            return mExistInTP;
        }

        public boolean getIsFt() {
            return mIsFt;
        }

        public long getItemId() {
            return mItemId;
        }

        public int getLocalStatus() {
            return mLocalStatus;
        }

        public long getMsgId() {
            return mMsgId;
        }

        public int getTelephonyStatus() {
            return mTelephonyStatus;
        }

        public void setExistInTP(boolean exist) {
            mExistInTP = exist;
        }

        public void setIsFt(boolean isFt) {
            mIsFt = isFt;
        }

        public void setItemId(long itemId) {
            this.mItemId = itemId;
        }

        public void setLocalStatus(int status) {
            this.mLocalStatus = status;
        }

        public void setMsgId(long msgId) {
            this.mMsgId = msgId;
        }

        public void setTelephonyStatus(int status) {
            this.mTelephonyStatus = status;
        }

        @NonNull
        @Override
        public String toString() {
            // The item id is printed under the mSendId label.
            return "mMsgId:" + mMsgId + ", mSendId:" + mItemId + ", mLocalStatus:" + mLocalStatus +
                    ", mTelephonyStatus:" + mTelephonyStatus;
        }
    }

    private InCompleteTaskProcessor(Context context) {
        mContext = context;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance. The context from the
     * first call is kept in the static field, and the context argument of later calls is ignored.
     */
    public static synchronized InCompleteTaskProcessor getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new InCompleteTaskProcessor(context);
        }

        return sInstance;
    }

    /**
     * Partitions the map's item ids by the file-transfer flag, with file-transfer ids as first and
     * chat ids as second. An empty map gives two empty sets, and equal item ids collapse into one
     * set entry.
     */
    private Pair<Set<Long>, Set<Long>> getSendIdSetPair(
            final HashMap<Long, ComparableRcsMessageData> rcsMsgMap) {
        Set<Long> ftSendIdSet = new HashSet<>();
        Set<Long> chatSendIdSet = new HashSet<>();
        Pair<Set<Long>, Set<Long>> sendIdSets = new Pair<>(ftSendIdSet, chatSendIdSet);
        for (Map.Entry<Long, ComparableRcsMessageData> entry : rcsMsgMap.entrySet()) {
            ComparableRcsMessageData compData = entry.getValue();
            if (compData.getIsFt()) {
                ftSendIdSet.add(compData.getItemId());
            } else {
                chatSendIdSet.add(compData.getItemId());
            }
        }

        Log.i(TAG, "getSendIdSetPair(), ft size : " + ftSendIdSet.size() +
                ", chat size : " + chatSendIdSet.size());
        return sendIdSets;
    }

    private void sendQueuedRcsMessages() {
        // Sending is started only when PhoneDeviceConfig.isSecDevice() holds and
        // MessageDefaultChecker.isSamsungMessageDefault() returns true. In every other case the
        // method does nothing.
        boolean isDefaultSmsApp =
                MessageDefaultChecker.getInstance(mContext).isSamsungMessageDefault();
        if (PhoneDeviceConfig.isSecDevice() && isDefaultSmsApp) {
            final Intent outgoingMessageIntent = new Intent();
            outgoingMessageIntent.setClass(mContext, RcsMessageBgSender.class);
            outgoingMessageIntent.setAction("com.android.mms.transaction.SEND_MESSAGE");
            try {
                // JobIntentService requires the same job id, here 1006, for all work enqueued to a
                // given service class.
                JobIntentService.enqueueWork(mContext, RcsMessageBgSender.class,
                        1006, outgoingMessageIntent);
            } catch (IllegalArgumentException e) {
                try {
                    PackageManager pm = mContext.getPackageManager();
                    ComponentName componentName = new ComponentName(
                            mContext, RcsMessageBgSender.class);
                    int isEnabled = pm.getComponentEnabledSetting(componentName);
                    Log.d(TAG, "getComponentEnabledSetting, enabled : " + isEnabled);
                    Log.d(TAG, "IllegalArgumentException" + e.getMessage());
                } catch (Exception ignored) {
                    Log.d(TAG, "Exception" + ignored.getMessage());
                }
            }

            Log.i(TAG, "sendQueuedRcsMessages()");
            return;
        }
    }

    /**
     * Only entries whose local and telephony status differ are written. With existInTP set, the
     * telephony status is copied; otherwise the fixed status 4 is stored. Example: local 1,
     * telephony 2 and existInTP true give updateStatus(msgId, 2). With equal statuses nothing is
     * written, even if existInTP is false.
     */
    private void syncStatus(final HashMap<Long, ComparableRcsMessageData> rcsMsgMap) {
        int telephonyStatus;
        for (Map.Entry<Long, ComparableRcsMessageData> entry : rcsMsgMap.entrySet()) {
            ComparableRcsMessageData comparableData = entry.getValue();
            if (comparableData.getLocalStatus() != comparableData.getTelephonyStatus()) {
                long msgId = comparableData.getMsgId();
                telephonyStatus = comparableData.getTelephonyStatus();

                Log.i(TAG, "syncStatus(), msgId : " + msgId + ", localStatus : " +
                        comparableData.getLocalStatus() + ", telephonyStatus : " +
                        telephonyStatus);
                if (comparableData.existInTP()) {
                    LocalDbRcs.updateStatus(mContext, msgId, telephonyStatus);
                } else {
                    LocalDbRcs.updateStatus(mContext, msgId, 4);
                }
            }
        }
    }

    /**
     * Both provider queries run before syncStatus, because the comparison reads the telephony
     * status and existInTP values on the same map entries that the queries receive. File-transfer
     * ids go with FT_URI and chat ids with IM_CONTENT_URI.
     */
    private void updateStuckMessage() {
        HashMap<Long, ComparableRcsMessageData> rcsMsgMap =
                LocalDbRcs.getStuckMessages(mContext);

        Pair<Set<Long>, Set<Long>> sendIdSetPair = getSendIdSetPair(rcsMsgMap);
        TelephonyDbRcs.queryTelephonyStatus(mContext, TelephonyDbFt.FT_URI, rcsMsgMap,
                sendIdSetPair.first);

        TelephonyDbRcs.queryTelephonyStatus(mContext, TelephonyDbConstants.IM_CONTENT_URI,
                rcsMsgMap, sendIdSetPair.second); // normal chat

        syncStatus(rcsMsgMap);
    }

    /**
     * The queued send is only enqueued, not awaited, so it may still be pending while
     * updateStuckMessage reads statuses.
     */
    public void processInCompleteTask() {
        if (!PermissionUtil.hasSMSReadPermission()) {
            Log.i(TAG, "hasSmsReadPermission false");
            return;
        }

        sendQueuedRcsMessages();
        updateStuckMessage();
    }
}
