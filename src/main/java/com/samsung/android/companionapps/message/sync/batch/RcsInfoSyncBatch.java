/*
 * Sends pending RCS group info messages to one device and records the last id sent, as one work
 * gated by the RCS info sync condition. The event is fetched from the shared events holder each
 * time the work runs.
 */
package com.samsung.android.companionapps.message.sync.batch;

import android.content.Context;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.message.communication.WearClientManager;
import com.samsung.android.companionapps.message.communication.datamodel.DataModel;
import com.samsung.android.companionapps.message.sync.WatchSyncCondition;
import com.samsung.android.companionapps.message.sync.WatchSyncEvents;
import com.samsung.android.companionapps.message.sync.WatchSyncPreference;
import com.samsung.android.companionapps.message.sync.event.RcsInfoEvent;

import java.util.Set;
import java.util.concurrent.Callable;

public class RcsInfoSyncBatch extends SingleThreadBatch {
  final Context mContext;
  final String mDeviceId;
  final WatchSyncPreference mSyncPreference;
  final WatchSyncEvents mSyncEvents;
  final WatchSyncCondition mSyncCondition;

  public RcsInfoSyncBatch(Context context,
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
   * A null model from the event is ignored.
   */
  private void sendJsonDataToConsumer(DataModel jsonModel) {
    if (jsonModel != null) WearClientManager.getInstance().sendDataToOneDevice(mDeviceId, jsonModel);
  }

  private void syncRcsInfo(RcsInfoEvent rcsInfoEvent) {
    Set<RcsInfoEvent.RcsInfoMessage> messageList = rcsInfoEvent.getRcsInfoMessages();

    // When the set is empty nothing is sent and the synced id stays unchanged; the id is updated
    // only after the send.
    if (!messageList.isEmpty()) {
      sendJsonDataToConsumer(rcsInfoEvent.createRcsGroupInfoIndJsonModel(messageList));
      mSyncPreference.updateSyncedInfoMessageId(rcsInfoEvent.getLastId());
    }
  }

  @NonNull
  @Override
  public Callable<Void> createThreadWork() {
    return () -> {
      if (mSyncCondition.isEnableRcsInfoSync()) {
        syncRcsInfo(mSyncEvents.getSyncRcsInfoEvent());
      }
      return null;
    };
  }
}
