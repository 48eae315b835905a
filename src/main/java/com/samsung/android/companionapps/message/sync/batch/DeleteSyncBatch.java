/*
 * Collects, per message type, the remote ids of messages deleted since they were synced, and
 * reports them to one device in a single message once every parallel work has finished. Each
 * delete event gets its own work, which puts its deleted-id set into the shared map, deletes those
 * events, then clears old synced events. The batch registers itself as a completion callback, so
 * onCompleted sends the combined map after the pool is done.
 */
package com.samsung.android.companionapps.message.sync.batch;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.message.sync.WatchSyncCondition;
import com.samsung.android.companionapps.message.sync.WatchSyncEvents;
import com.samsung.android.companionapps.message.sync.WatchSyncPreference;
import com.samsung.android.companionapps.message.sync.event.SyncEvent;
import com.samsung.android.companionapps.message.sync.event.model.SyncEventJsonCreator;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

/**
 * This batch syncs deleted messages to the device
 */
public class DeleteSyncBatch extends MessageSyncBatch implements IBatchComplete {
  private static final String TAG = "WMP/DeleteSyncBatch";
  /**
   * Concurrent because works on up to five pool threads write to it at the same time; keyed by
   * SyncEvent.getType().
   */
  private final ConcurrentHashMap<Integer, Set<Long>> mDeleteMsgTypeIdMap = new ConcurrentHashMap<>();

  public DeleteSyncBatch(Context context,
      String deviceId,
      WatchSyncPreference syncPreference,
      WatchSyncEvents syncEvents,
      WatchSyncCondition syncCondition) {
    super(context, deviceId, syncPreference, syncEvents, syncCondition);

    addCompleteCallback(this);
  }

  private void deleteOldSyncedEvent(SyncEvent syncEvent) {
    syncEvent.deleteOldSyncedEvent(mDeviceId);
  }

  private void syncDeleteMsg(@NonNull SyncEvent syncEvent) {
    Set<Long> deletedIdSet = syncEvent.getDeletedMsgIdSet(mDeviceId);
    // Empty sets are skipped, so only types with deletions appear in the map.
    if (deletedIdSet.size() > 0) {
      mDeleteMsgTypeIdMap.put(syncEvent.getType(), deletedIdSet);
      Log.i(TAG, "msgType : " +syncEvent.getType() + ", deletedIdSet size : " + deletedIdSet.size());
      syncEvent.deleteEventByRemoteIds(deletedIdSet, mDeviceId);
    }
  }

  @NonNull
  @Override
  public ArrayList<Callable<Void>> createThreadWorks() {
    ArrayList<Callable<Void>> workList = new ArrayList<>();

    // With status sync off the list is empty, yet onCompleted still runs and sends a message built
    // from whatever the map holds.
    if (mSyncCondition.isEnableStatusSync()) {
      for (SyncEvent syncEvent : mSyncEvents.getDeleteEventList()) {
        workList.add(() -> {
          syncDeleteMsg(syncEvent);
          deleteOldSyncedEvent(syncEvent);
          return null;
        });
      }
    }
    return workList;
  }

  @Override
  public void onCompleted() {
    Log.i(TAG, "DeleteSyncBatch onCompleted() result : " + mDeleteMsgTypeIdMap.size());

    sendJsonDataToConsumer(SyncEventJsonCreator.createDeleteMessage(mDeleteMsgTypeIdMap));
  }
}
