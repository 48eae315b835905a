/*
 * Builds one work per receive event, each run on the shared pool, that syncs read state and newly
 * received messages to one device. Both steps for an event use the same last synced receive id,
 * read once at the start, as their limit. Read sync needs status sync enabled; received and
 * accepted-group sync need isPossibleToSync. After new items are sent, the receive id advances,
 * and for type 1 events so does the last SMS time. Accepted group thread ids are cleared from
 * preferences while the works are built, before any of them runs.
 */
package com.samsung.android.companionapps.message.sync.batch;

import android.content.Context;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.message.common.MessageCompanionPreference;
import com.samsung.android.companionapps.message.sync.WatchSyncCondition;
import com.samsung.android.companionapps.message.sync.WatchSyncEvents;
import com.samsung.android.companionapps.message.sync.WatchSyncPreference;
import com.samsung.android.companionapps.message.sync.event.SyncEvent;
import com.samsung.android.companionapps.message.sync.event.interfaces.AcceptGroupMessageSupportable;
import com.samsung.android.companionapps.message.sync.event.model.SyncEventJsonCreator;
import com.samsung.android.companionapps.message.sync.event.msgItem.SyncMsgItem;
import com.samsung.android.companionapps.message.sync.event.msgItem.SyncMsgItemUtil;
import com.samsung.android.companionapps.message.sync.event.msgItem.SyncNewMsgItem;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * This batch sync <br>
 * For Read status, sync only messages that were read since the last sync
 * For Received messages, sync only received from last synced message id
 */
public class ReadAndRecvSyncBatch extends MessageSyncBatch {
  public ReadAndRecvSyncBatch(Context context,
      String deviceId,
      WatchSyncPreference syncPreference,
      WatchSyncEvents syncEvents,
      WatchSyncCondition syncCondition) {
    super(context, deviceId, syncPreference, syncEvents, syncCondition);
  }

  private void runSyncEvent(SyncEvent syncEvent) {
    // Read before either step, so syncReceivedMsg's update to this id does not change the limit
    // used for read state.
    long lastRecvSyncId = mSyncPreference.getLastSyncedRecvId(syncEvent);
    if (mSyncCondition.isEnableStatusSync()) {
      syncReadState(syncEvent, lastRecvSyncId);
    }

    if (mSyncCondition.isPossibleToSync()) {
      syncReceivedMsg(syncEvent, lastRecvSyncId);
      // Only event types that implement AcceptGroupMessageSupportable sync accepted group
      // messages.
      if (syncEvent instanceof AcceptGroupMessageSupportable) {
        syncAcceptGroupMsg(syncEvent, lastRecvSyncId);
      }
    }
  }

  private void sendReadMsgItems(SyncEvent syncEvent, ArrayList<SyncMsgItem> msgItem) {
    sendJsonDataToConsumer(SyncEventJsonCreator.createReadMessage(syncEvent, msgItem, mSyncCondition.getSyncReason()));
  }

  private void syncAcceptGroupMsg(SyncEvent syncEvent, long limit) {
    ArrayList<SyncMsgItem> groupMsgList = ((AcceptGroupMessageSupportable) syncEvent)
        .getAcceptGroupMsg(limit, mSyncCondition.getDate());
    ArrayList<SyncNewMsgItem> newMsgItems =
        syncEvent.convertToNewMsgItem(groupMsgList, 1);

    sendNewMsgItems(syncEvent, newMsgItems, mSyncCondition.isAcquainted());
  }

  /**
   * Passes the database's unread messages and this device's unread events to findReadItem. It
   * sends the read items minus those held as type-2 events, then updates all read items to event
   * type 1.
   */
  private void syncReadState(SyncEvent syncEvent, long limit) {
    ArrayList<SyncMsgItem> unreadDbMsg = syncEvent.getUnreadMsg(limit, mSyncCondition.getDate());
    ArrayList<SyncMsgItem> unreadEventMsg = syncEvent.getUnreadEvent(mDeviceId);
    ArrayList<SyncMsgItem> readUnsyncedMsgList = syncEvent.getEvent(2,
        mDeviceId);

    ArrayList<SyncMsgItem> readItemList = syncEvent.findReadItem(unreadDbMsg, unreadEventMsg);

    ArrayList<SyncMsgItem> readItemMinusUnsyncedList = SyncMsgItemUtil.minus(readItemList, readUnsyncedMsgList);
    // The check is on the full read list, so all read items are marked type 1 even when some were
    // left out of the message.
    if (readItemList != null && readItemList.size() > 0) {
      sendReadMsgItems(syncEvent, readItemMinusUnsyncedList);
      updateReadUnsyncedItem(syncEvent, readItemList, 1);
    }
  }

  /**
   * Compares this device's type-0 events with database messages received after the limit;
   * findAddedItem's result is converted and sent.
   */
  private void syncReceivedMsg(SyncEvent syncEvent, long limit) {
    ArrayList<SyncMsgItem> recvEventList = syncEvent.getEvent(0, mDeviceId);
    ArrayList<SyncMsgItem> recvDbMsgList = syncEvent.getReceivedMsg(limit, mSyncCondition.getDate());
    ArrayList<SyncMsgItem> addedItemList = syncEvent.findAddedItem(recvDbMsgList, recvEventList);
    ArrayList<SyncNewMsgItem> newMsgItems = syncEvent.convertToNewMsgItem(addedItemList, 1);

    // The stored id and time advance only after a non-empty send, so an empty result keeps the old
    // limit for the next run.
    if (newMsgItems != null && newMsgItems.size() != 0) {
      sendNewMsgItems(syncEvent, newMsgItems, mSyncCondition.isAcquainted());

      // update last synced recv id
      mSyncPreference.updateSyncedRecvId(syncEvent, SyncMsgItemUtil.getLastId(newMsgItems));

      // Update last synced sms time
      if (syncEvent.getType() == 1) {
        mSyncPreference.updateLastSmsSyncTime(SyncMsgItemUtil.getLastTimeStamp(newMsgItems));
      }
    }
  }

  private void updateReadUnsyncedItem(SyncEvent syncEvent, ArrayList<SyncMsgItem> msgItem, int msgEventType) {
    if (msgItem != null && msgItem.size() > 0) syncEvent.updateEvent(msgItem, msgEventType, mDeviceId);
  }

  @NonNull
  @Override
  public ArrayList<Callable<Void>> createThreadWorks() {
    ArrayList<Callable<Void>> workList = new ArrayList<>();
    for (SyncEvent syncEvent : mSyncEvents.getRecvEventList()) {
      workList.add(() -> {
        runSyncEvent(syncEvent);
        return null;
      });
    }

    // Runs on the calling thread while the list is built, so the ids are removed before any work
    // executes; when sync is not possible they are kept.
    Set<String> groupThreadIds = MessageCompanionPreference.getAcceptGroupThreadIds(mContext);
    if (mSyncCondition.isPossibleToSync() && groupThreadIds != null && !groupThreadIds.isEmpty()) {
      MessageCompanionPreference.removeAcceptGroupThreadIds(mContext, groupThreadIds);
    }

    return workList;
  }
}
