/*
 * Base for batches that send message changes to one device. It holds the context, device id,
 * preference, events and condition shared with subclasses, and gives them helpers to send data
 * models and new-message items.
 */
package com.samsung.android.companionapps.message.sync.batch;

import android.content.Context;

import com.samsung.android.companionapps.message.communication.WearClientManager;
import com.samsung.android.companionapps.message.communication.datamodel.DataModel;
import com.samsung.android.companionapps.message.sync.WatchSyncCondition;
import com.samsung.android.companionapps.message.sync.WatchSyncEvents;
import com.samsung.android.companionapps.message.sync.WatchSyncPreference;
import com.samsung.android.companionapps.message.sync.event.SyncEvent;
import com.samsung.android.companionapps.message.sync.event.model.SyncEventJsonCreator;
import com.samsung.android.companionapps.message.sync.event.msgItem.SyncNewMsgItem;

import java.util.ArrayList;
import java.util.List;

/**
 * This batch is for sync messages to consumers
 */
public abstract class MessageSyncBatch extends MultiThreadBatch {

  final Context mContext;
  final String mDeviceId;
  final WatchSyncPreference mSyncPreference;
  final WatchSyncEvents mSyncEvents;
  /**
   * The condition supplies the sync reason and notification flag placed in each add message.
   */
  final WatchSyncCondition mSyncCondition;

  public MessageSyncBatch(
      Context context,
      String deviceId,
      WatchSyncPreference syncPreference,
      WatchSyncEvents syncEvents,
      WatchSyncCondition syncCondition) {
    mContext = context;
    mDeviceId = deviceId;
    mSyncPreference = syncPreference;
    mSyncEvents = syncEvents;
    mSyncCondition = syncCondition;
  }

  /**
   * A null list is ignored; each model is sent separately, in list order.
   */
  public void sendJsonDataToConsumer(List<DataModel> jsonModelList) {
    if (jsonModelList != null) {
      for (DataModel jsonDataModel : jsonModelList) {
        WearClientManager.getInstance().sendDataToOneDevice(mDeviceId, jsonDataModel);
      }
    }
  }

  /**
   * Null or empty lists are skipped; after the add message is sent, the same items are stored as
   * events for this device through insertEvents.
   */
  public void sendNewMsgItems(SyncEvent syncEvent, ArrayList<SyncNewMsgItem> msgItem, boolean isAcquainted) {
    if (msgItem != null && msgItem.size() > 0) {
      sendJsonDataToConsumer(SyncEventJsonCreator.createAddMessage(syncEvent, msgItem, isAcquainted,
          mSyncCondition.getSyncReason(), mSyncCondition.isNotificationEnable()));
      syncEvent.insertEvents(msgItem, mDeviceId);
    }
  }
}
