/*
 * Checks each pending fallback message URI saved in preferences and reports those whose stored
 * status is 1103 to one device as a status response. It removes every URI whose message was found.
 * A URI with no matching message stays pending for a later run. The work does nothing unless RCS
 * info sync is enabled.
 */
package com.samsung.android.companionapps.message.sync.batch;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.message.common.MessageCompanionPreference;
import com.samsung.android.companionapps.message.communication.WearClientManager;
import com.samsung.android.companionapps.message.communication.datamodel.DataModel;
import com.samsung.android.companionapps.message.communication.datamodel.MessageTransactionDataModel;
import com.samsung.android.companionapps.message.dbutil.samsungmessage.SamsungMessageDb;
import com.samsung.android.companionapps.message.sync.WatchSyncCondition;

import java.util.Set;
import java.util.concurrent.Callable;

import unnamed.StringFormatter;

/**
 * This batch checks the status of pending fallback messages,
 * reports failed ones to the device and removes them from the pending list.
 */
public class FallbackSyncBatch extends SingleThreadBatch {
  private static final String TAG = "WMP/FallbackSyncBatch";
  /**
   * Matched as substrings of the URI to pick the message type reported in the response.
   */
  static final String TYPE_SMS = "sms";
  static final String TYPE_MMS = "mms";
  final Context mContext;
  final String mDeviceId;
  final WatchSyncCondition mSyncCondition;


  public FallbackSyncBatch(
      Context context,
      String deviceId,
      WatchSyncCondition syncCondition) {
    mContext = context;
    mDeviceId = deviceId;
    mSyncCondition = syncCondition;
  }

  /**
   * Reads the remote id, SIM slot and SIM IMSI from the stored message bundle; the other fields of
   * the response are fixed values.
   */
  private DataModel getResponse(Bundle fallbackMsg, String uri) {
    String type = getType(uri);
    long remoteDbId = fallbackMsg.getLong("remote_db_id");
    int simSlotIndex = fallbackMsg.getInt("sim_slot");
    String simImsi = fallbackMsg.getString("sim_imsi");

    return new MessageTransactionDataModel.RespondMessageStatusModel(
        -1, remoteDbId, 5,
        type, simSlotIndex, simImsi, 0L,
        "0", "0");
  }

  private String getType(String uri) {
    // SMS is tested first, so a URI containing both strings is reported as sms; one containing
    // neither gives an empty type.
    String type = "";
    if (uri.contains(TYPE_SMS)) {
      type = TYPE_SMS;
    } else if (uri.contains(TYPE_MMS)) {
      type = TYPE_MMS;
    }

    return type;
  }

  private void sendJsonDataToConsumer(DataModel jsonModel) {
    if (jsonModel != null) WearClientManager.getInstance().sendDataToOneDevice(mDeviceId, jsonModel);
  }

  private void syncFallbackMsg() {
    Set<String> fallbackIdSet = MessageCompanionPreference.getFallbackIds(mContext);

    for (String uri : fallbackIdSet) {
      Bundle fallbackMsg = SamsungMessageDb.getFallbackMsg(mContext, uri);
      // A null bundle leaves the URI in the pending set, so it is checked again on the next run.
      if (fallbackMsg != null) {
        int msgStatus = fallbackMsg.getInt("message_status");

        if (msgStatus == 1103) {
          sendJsonDataToConsumer(getResponse(fallbackMsg, uri));
        }

        // Removed whatever the status, so each found message is reported at most once.
        MessageCompanionPreference.removeFallbackUri(mContext, uri);
        StringFormatter.appendAndLog(new StringBuilder("syncFallbackMsg(), uri : ").append(uri).append(", status : "),
            TAG, msgStatus);
      }
    }
  }

  @NonNull
  @Override
  public Callable<Void> createThreadWork() {
    return () -> {
      if (mSyncCondition.isEnableRcsInfoSync()) syncFallbackMsg();

      return null;
    };
  }

}
