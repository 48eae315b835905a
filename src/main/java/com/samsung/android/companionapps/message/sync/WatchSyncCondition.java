/*
 * Builds a fixed snapshot of whether and how a sync to one watch node may go ahead, computed once
 * in create and then only read through getters. create gathers the node's peer connection and
 * channel state, wearing and wrist-detection state, the number of connected nodes and the "when
 * phone not in use" preference, then passes them to the private static helpers that derive each
 * flag. The constructor is private, so create is the only way to get an instance, and nothing
 * changes its fields after create returns.
 */
package com.samsung.android.companionapps.message.sync;

import android.util.Log;

import com.samsung.android.companionapps.message.MessageCompanion;
import com.samsung.android.companionapps.message.common.EnabledChannel;
import com.samsung.android.companionapps.message.common.notification.NotificationSettingWrapper;
import com.samsung.android.companionapps.message.common.salescode.SalesCode;
import com.samsung.android.companionapps.message.common.util.DeviceUtil;
import com.samsung.android.companionapps.message.communication.WearClientManager;

public class WatchSyncCondition {
    private static final String TAG = "WMP/WatchSyncCondition";

    private int mSyncReason = 0;

    private boolean mPossibleToSync = false;

    private boolean mPeerConnect = false;

    private boolean mEnableChannel = true;

    private boolean mEnableStatusSync = false;

    private long mDate = 0;

    private boolean mNotificationEnable = false;

    private boolean mIsAcquainted = false;

    /**
     * For reasons 0 and 5 the result is true only when the watch counts as not worn; for reason 1
     * it is false only when worn and the setting is off; every other reason gives true. Example:
     * reason 1, isWearing true, setting false gives !(true && true) = false.
     */
    private static boolean isAcquainted(int syncReason, boolean isWearing, boolean whenPhoneNotInUseSetting) {
        if (syncReason == 0 || syncReason == 5) {
            return !isWearing;
        }

        if (syncReason == 1) {
            return !(isWearing && !whenPhoneNotInUseSetting);
        }

        return true;
    }

    /**
     * With more than one watch connected the watch must also be worn; with a single watch only the
     * message-app preference counts.
     */
    private static boolean isNotificationEnable(boolean watchWearingState, boolean isMultiWatchMode,
            WatchSyncPreference syncPreference) {
        boolean isMessageAppEnable = syncPreference.isMessageAppEnabled();

        if (isMultiWatchMode) {
            return isMessageAppEnable && watchWearingState;
        } else {
            return isMessageAppEnable;
        }
    }

    private static boolean isPossibleToSync(boolean isMultiWatchMode, int syncReason,
            WatchSyncPreference syncPreference, boolean whenPhoneNotInUse) {
        // This check comes before the reason switch, so a true reset-response-ready flag blocks
        // every reason, including those that are otherwise always allowed.
        if (syncPreference.getResetResponseReady(false)) {
            Log.e(TAG, "isPossibleToSync() is FALSE!, Reason : ResetResponseReady");
            return false;
        }

        // These reasons are allowed without looking at the watch count or the screen state.
        switch (syncReason) {
            case 2:
            case 3:
            case 4:
            case 8:
            case 6:
                return true;
        }
        if (isMultiWatchMode) {
            return true;
        }
        // Only a single-watch setup with this setting on reaches here, and it syncs only while the
        // screen is off or the keyguard is locked.
        if (whenPhoneNotInUse) {
            return DeviceUtil.isScreenOff(MessageCompanion.getContext())
                    || DeviceUtil.isKeyguardLocked(MessageCompanion.getContext());
        }

        return true;
    }

    public boolean isAcquainted() {
        return mIsAcquainted;
    }

    public boolean isNotificationEnable() {
        return mNotificationEnable;
    }

    public boolean isPossibleToSync() {
        return mPossibleToSync;
    }

    private WatchSyncCondition() {
    }

    public static WatchSyncCondition create(int syncReason, String nodeId, WatchSyncPreference syncPreference) {
        WatchSyncCondition watchSyncCondition = new WatchSyncCondition();
        NotificationSettingWrapper notificationSettingWrapper = NotificationSettingWrapper.getInstance();

        boolean watchWearingState = notificationSettingWrapper.getWatchWearingState(nodeId, false);
        // Defaults to true, and a false value (detection off) makes the watch count as worn when
        // isAcquainted is computed below.
        boolean watchWatchDetectionStatus =
                NotificationSettingWrapper.getInstance().getWatchWristDetectionStatus(nodeId, true);
        // Multi-watch mode means more than one node is connected right now, not just that this
        // node is connected.
        boolean isMultiWatchMode = WearClientManager.getInstance().getConnectedNodeIdSet().size() > 1;
        boolean whenPhoneNotInUse = syncPreference.getWhenPhoneNotInUse();

        watchSyncCondition.mPeerConnect = WearClientManager.getInstance().isPeerConnected(nodeId);
        watchSyncCondition.mEnableChannel = EnabledChannel.isEnableStatus(MessageCompanion.getContext(), nodeId);
        // Unlike mPossibleToSync, this flag ignores the sync reason and the screen state.
        watchSyncCondition.mEnableStatusSync = watchSyncCondition.mPeerConnect && watchSyncCondition.mEnableChannel;

        // The && short-circuits, so isPossibleToSync, with its log line and screen queries, runs
        // only when the peer is connected and the channel is enabled.
        watchSyncCondition.mPossibleToSync = watchSyncCondition.mPeerConnect
                && watchSyncCondition.mEnableChannel
                && isPossibleToSync(isMultiWatchMode, syncReason, syncPreference, whenPhoneNotInUse);

        watchSyncCondition.mSyncReason = syncReason;

        watchSyncCondition.mDate = syncPreference.getMessageSyncTime();

        watchSyncCondition.mNotificationEnable =
                isNotificationEnable(watchWearingState, isMultiWatchMode, syncPreference);

        // The watch counts as worn when the wearing state is true or wrist detection is off.
        // Example: detection off with reason 0 gives isWearing true, so the result is false.
        watchSyncCondition.mIsAcquainted = isAcquainted(
                syncReason, (watchWearingState || !watchWatchDetectionStatus),
                whenPhoneNotInUse);
        return watchSyncCondition;
    }

    public long getDate() {
        return mDate;
    }

    public int getSyncReason() {
        return mSyncReason;
    }

    /**
     * Depends only on the static sales-code flag, not on anything this instance holds.
     */
    public boolean isEnableBlockPhraseSync() {
        return SalesCode.isKor;
    }

    /**
     * True only for reasons 2 and 0, read from the value stored by create.
     */
    public boolean isEnableRcsInfoSync() {
        int syncReason = getSyncReason();
        return syncReason == 2
                || syncReason == 0;
    }

    public boolean isEnableStatusSync() {
        return mEnableStatusSync;
    }

    @Override
    public String toString() {
        String sb = "SyncReason = " + getSyncReason()
                + ", PossibleToSync = " + isPossibleToSync()
                + ", PeerConnect = " + mPeerConnect
                + ", mEnableChannel = " + mEnableChannel
                + ", Date = " + getDate()
                + ", NotificationEnable = " + isNotificationEnable()
                + ", IsAcquainted = " + isAcquainted();
        return "[ " + sb + " ]";
    }
}
