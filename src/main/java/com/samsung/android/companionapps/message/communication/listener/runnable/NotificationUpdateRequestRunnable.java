/*
 * Handles a read-status update request from a wear device. run parses the JSON into a
 * NotificationUpdatedListMessageRequest, acknowledges it to the sending device, and then, if the
 * request carries messages, marks those items read in the local synced-message store and sends one
 * broadcast per list entry. Parse errors are only logged, so the acknowledgement still goes out
 * with whatever send id and action the request object holds after a failed parse. The read update
 * and broadcast run only when PhoneDeviceConfig.isSecDevice() returns true.
 */
package com.samsung.android.companionapps.message.communication.listener.runnable;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.samsung.android.companionapps.message.MessageCompanion;
import com.samsung.android.companionapps.message.common.util.BroadcastHelper;
import com.samsung.android.companionapps.message.common.util.PackageInfo;
import com.samsung.android.companionapps.message.common.util.PhoneDeviceConfig;
import com.samsung.android.companionapps.message.communication.WearClientManager;
import com.samsung.android.companionapps.message.communication.datamodel.AckStatus;
import com.samsung.android.companionapps.message.communication.datamodel.notification.NotificationUpdatedList;
import com.samsung.android.companionapps.message.communication.datamodel.notification.NotificationUpdatedListMessageRequest;
import com.samsung.android.companionapps.message.dbutil.local.sync.LocalDbSyncedMessages;
import com.samsung.android.companionapps.message.sync.event.SyncEventType;

import java.util.List;

import org.json.JSONException;

/**
 * This runnable is to process the received notification update request
 */
public class NotificationUpdateRequestRunnable implements Runnable {
    private static final String TAG = "WMP/NotificationUpdateRequestRunnable";

    // To SEC Notification Provider
    private static final String UPDATE_READ_STATUS_FROM_NOTI_PROVIDER =
            "com.samsung.accessory.intent.action.UPDATE_NOTIFICATION_ITEM";

    private Context mContext;
    private String mJsonString;
    /**
     * Id of the wear device that sent the request. It is both the acknowledgement target and the
     * device key for the local read update.
     */
    private String mDeviceId;

    /**
     * constructor
     * @param context application context
     * @param jsonString received json message
     * @param deviceId deviceId
     */
    public NotificationUpdateRequestRunnable(Context context, String jsonString, String deviceId) {
        mContext = context;
        mJsonString = jsonString;
        mDeviceId = deviceId;
    }

    /**
     * The order is parse, acknowledge, apply. The acknowledgement goes out before the read-status
     * work, so the device receives it even when that work is skipped or fails.
     */
    private void parseResyncDBFromGear(String jsonString) {
        NotificationUpdatedListMessageRequest request = new NotificationUpdatedListMessageRequest();
        try {
            request.fromJSON(jsonString);
        } catch (JSONException | SQLiteException e) {
            Log.e(TAG, "Error : " + e.getMessage());
        }

        WearClientManager.getInstance().sendDataToOneDevice(mDeviceId,
                new AckStatus(request.getSendId(), request.getAction()));

        // A count of zero or less skips the read update entirely. The callee checks the list for
        // null or empty again.
        if (request.getMsgCount() > 0) {
            sendUpdateReadStatusFromGearIntent(request.getMsgUpdatedList());
        }
    }

    private void sendUpdateReadStatusFromGearIntent(List<NotificationUpdatedList> readList) {
        Log.i(TAG, "sendUpdateReadStatusFromGearIntent");

        // On other devices the method returns before the local database is touched, so neither the
        // read flag nor the broadcast is applied.
        if (!PhoneDeviceConfig.isSecDevice()) {
            Log.d(TAG, "this is not sec device. ignore read update");
            return;
        }

        if(readList == null || readList.size() == 0) {
            Log.e(TAG, "sendUpdateReadStatusFromGearIntent() readList size = 0");
            return;
        }

        for (NotificationUpdatedList itemList: readList) {
            Integer[] itemIdsInteger = itemList.getItemId();
            // This index is resolved from each entry's package name. The same index selects the
            // message type for the local store and the SyncEventType.TYPE entry used for the URI
            // extra.
            int typeIndex = SyncEventType.getMsgTypeIndex(itemList.getPkgName());
            if (itemIdsInteger != null && itemIdsInteger.length > 0) {

                // Intent extras here take a primitive int array, so the boxed ids are unboxed one
                // by one; for example, Integer[]{3, 7} becomes int[]{3, 7}.
                int[] itemIdInt = new int[itemIdsInteger.length];
                for (int idx = 0; idx < itemIdInt.length; idx++) {
                    itemIdInt[idx] = itemIdsInteger[idx];
                }

                // The local store gets the boxed array, and the broadcast below uses the unboxed
                // copy.
                LocalDbSyncedMessages.updateReadByMsgIdList(mContext, typeIndex, itemIdsInteger, mDeviceId);

                Intent intent = new Intent(UPDATE_READ_STATUS_FROM_NOTI_PROVIDER);
                intent.putExtra("NOTIFICATION_PACKAGE_NAME", PackageInfo.getSamsungMessagePackageName());
                intent.putExtra("NOTIFICATION_ITEM_ID", itemIdInt);
                intent.putExtra("NOTIFICATION_ITEM_URI", SyncEventType.TYPE[typeIndex].toString());
                // The broadcast goes through the context from MessageCompanion.getContext(), not
                // mContext.
                BroadcastHelper.sendBroadcast(MessageCompanion.getContext(), intent);
            }
        }
    }

    @Override
    public void run() {
        parseResyncDBFromGear(mJsonString);
    }
}
