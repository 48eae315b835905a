/*
 * Builds the work items that copy sent messages from the phone to a watch. createThreadWorks
 * returns one callable per sent-event source plus one for group SMS, and only when the sync
 * condition allows syncing. Each callable reads the messages newer than a stored id, filters
 * reserved messages, sends what is left and then stores the newest id, so the next run starts
 * after it. The stored id is written only after sending returns, so an exception before that point
 * leaves the old id in place and the same range is read again next time.
 */
package com.samsung.android.companionapps.message.sync.batch;

import android.content.Context;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.message.sync.WatchSyncCondition;
import com.samsung.android.companionapps.message.sync.WatchSyncEvents;
import com.samsung.android.companionapps.message.sync.WatchSyncPreference;
import com.samsung.android.companionapps.message.sync.event.SyncEvent;
import com.samsung.android.companionapps.message.sync.event.SyncGroupSmsEvent;
import com.samsung.android.companionapps.message.sync.event.msgItem.SyncMsgItem;
import com.samsung.android.companionapps.message.sync.event.msgItem.SyncMsgItemUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class SentSyncBatch extends MessageSyncBatch {

    public SentSyncBatch(Context context, String deviceId, WatchSyncPreference preference,
                  WatchSyncEvents events, WatchSyncCondition condition) {
        super(context, deviceId, preference, events, condition);
    }

    @NonNull
    private ArrayList<SyncMsgItem> getSentMsg(SyncEvent event) {
        long lastSyncedMsgId = mSyncPreference.getLastSyncedSentId(event);
        ArrayList<SyncMsgItem> msgItemList = new ArrayList<>();

        ArrayList<SyncMsgItem> sentMsgItemList = event.getSentMsg(
                lastSyncedMsgId,
                mSyncCondition.getDate()
        );

        if (sentMsgItemList != null && !sentMsgItemList.isEmpty()) {
            msgItemList.addAll(sentMsgItemList);
        }

        ArrayList<SyncMsgItem> watchSentMsgItemList = event.getWatchSentMsg(
                mDeviceId,
                lastSyncedMsgId,
                mSyncCondition.getDate()
        );

        if (!watchSentMsgItemList.isEmpty()) {
            msgItemList.addAll(watchSentMsgItemList);
        }
        return msgItemList;
    }

    private void sendSentMsgItems(SyncEvent event, ArrayList<SyncMsgItem> msgItemList) {
        // Every sent path, including reserved messages, goes through here, so all of them use the
        // same box value 3 and the same flag.
        sendNewMsgItems(event, event.convertToNewMsgItem(msgItemList, 3), true);
    }

    private void syncGroupSMS(SyncEvent event) {
        ArrayList<SyncMsgItem> msgItemList;
        // Group SMS keeps one stored id of its own, not the per-event id that syncSentMsg uses.
        long lastSyncedGroupSmsId = mSyncPreference.getLastSyncedGroupSmsId();
        msgItemList = event.getSentMsg(
                lastSyncedGroupSmsId,
                mSyncCondition.getDate()
        );

        // The newest id is read before filterReservedMessage runs on the list, so whatever the
        // filter does to the list does not change the stored value.
        long newMaxMsgId = SyncMsgItemUtil.getLastMsgId(msgItemList);
        // The type is passed here as the literal 1, where syncSentMsg passes event.getType().
        event.filterReservedMessage(1, msgItemList);
        sendSentMsgItems(event, msgItemList);
        // Written only after sending returns.
        mSyncPreference.updateSyncedGroupSmsId(newMaxMsgId);
    }

    private void syncSentMsg(SyncEvent event) {

        ArrayList<SyncMsgItem> msgItemList = getSentMsg(event);
        long newMaxMsgId = SyncMsgItemUtil.getLastMsgId(msgItemList);
        event.filterReservedMessage(event.getType(), msgItemList);
        sendSentMsgItems(event, msgItemList);
        // Updates the per-event id only after the batch has been sent.
        mSyncPreference.updateSyncedSentId(event, newMaxMsgId);
        // Reserved messages are fetched and sent on every run, after the normal ones and without
        // the stored id as a bound.
        syncSentReservedMsg(event);
    }

    private void syncSentReservedMsg(SyncEvent event) {
        ArrayList<SyncMsgItem> msgItemList = event.getSentReservedMsg();
        sendSentMsgItems(event, msgItemList);
    }

    /**
     * Adapts the void sync method to Callable<Void> by returning null.
     */
    private Void callSyncGroupSms(SyncEvent event) throws Exception {
        syncGroupSMS(event);
        return null;
    }

    private Void callSyncSentMsg(SyncEvent event) throws Exception {
        syncSentMsg(event);
        return null;
    }

    @NonNull
    @Override
    public ArrayList<Callable<Void>> createThreadWorks() {
        ArrayList<Callable<Void>> callableList = new ArrayList<>();
        // When syncing is not possible, an empty list is returned and no work runs.
        if (mSyncCondition.isPossibleToSync()) {
            for (SyncEvent event : mSyncEvents.getSentEventList()) {
                Callable<Void> sentCallable = () -> callSyncSentMsg(event);
                callableList.add(sentCallable);
            }

            // Exactly one group SMS callable is added per batch, however many sent events there
            // are.
            SyncGroupSmsEvent groupSmsEvent = mSyncEvents.getSyncGroupSmsEvent();
            Callable<Void> groupSmsCallable = () -> callSyncGroupSms(groupSmsEvent);
            callableList.add(groupSmsCallable);
        }
        return callableList;
    }
}
