/*
 * Handles a watch request to delete messages by parsing a DeletedMessageListInd from JSON,
 * acknowledging it to the sending device, and then, on Samsung phones only, removing each listed
 * group of item ids. run() calls parseJsonDataAndDeleteMsg, which calls deleteMessages once per
 * list entry. deleteMessages first removes the matching events from the local synced-message table
 * and then removes the phone's copy, either by a broadcast to the Samsung Messages package or by a
 * direct telephony database delete. The context, device id and JSON are fixed at construction.
 */
package com.samsung.android.companionapps.message.communication.listener.runnable;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import androidx.constraintlayout.widget.a_2;

import com.google.android.gms.internal.wear_companion.zt;
import com.samsung.android.companionapps.message.common.util.MessageDefaultChecker;
import com.samsung.android.companionapps.message.common.util.MessagePreference;
import com.samsung.android.companionapps.message.common.util.PackageInfo;
import com.samsung.android.companionapps.message.common.util.PermissionUtil;
import com.samsung.android.companionapps.message.common.util.PhoneDeviceConfig;
import com.samsung.android.companionapps.message.communication.WearClientManager;
import com.samsung.android.companionapps.message.communication.datamodel.AckStatus;
import com.samsung.android.companionapps.message.communication.datamodel.notification.DeletedList;
import com.samsung.android.companionapps.message.communication.datamodel.notification.DeletedMessageListInd;
import com.samsung.android.companionapps.message.dbutil.local.sync.LocalDbSyncedMessages;
import com.samsung.android.companionapps.message.dbutil.telephony.TelephonyDbCommon;
import com.samsung.android.companionapps.message.sync.event.SyncEventType;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;

public class DeleteMessageListRunnable implements Runnable {

    /**
     * The action and permission for the delete broadcast; sendBroadcast with a permission delivers
     * only to receivers that hold DELETE_MESSAGE_PERMISSION.
     */
    private static final String DELETE_MESSAGE_FROM_WATCH = "com.samsung.android.messaging.action.DELETE_MESSAGE_ITEM";
    private static final String DELETE_MESSAGE_PERMISSION = "com.samsung.android.messaging.permission.DELETE_MESSAGE";

    private Context mContext;
    private String mDeviceId;
    private String mJsonString;
    private static final String TAG = "WMP/DeleteMessageListRunnable";

    public DeleteMessageListRunnable(Context context, String jsonStr, String deviceId) {
        mContext = context;
        mJsonString = jsonStr;
        mDeviceId = deviceId;
    }

    /**
     * Narrows an item id for the int[] extra; intValue keeps only the low 32 bits, so 4294967297L
     * becomes 1.
     */
    public static int longToInt(Long value) {
        return value.intValue();
    }

    /**
     * Converts the type name to its SyncEventType index and deletes this device's events with
     * those message ids from the local sync table; the returned count is only logged.
     */
    private void deleteCompanionEventMessage(String msgType, Long[] itemIds) {

        int type = SyncEventType.getMsgTypeIndex(msgType);

        ArrayList<Long> msgIds = new ArrayList<>(Arrays.asList(itemIds));
        int deletedCnt = LocalDbSyncedMessages.deleteEventByMsgIdList(mContext, type, msgIds, mDeviceId);

        Log.i(TAG, "Deleted LocalMessage msgType : " + msgType + " , deletedCnt : " + deletedCnt);
    }

    private void deleteMessages(String msgType, Long[] itemIds) {
        // A null or empty id array skips both the local and the phone-side delete.
        if (itemIds == null || itemIds.length == 0) {
            Log.i(TAG, "deleteMessages() empty itemIds");
            return;
        }

        // The local event rows are removed before the phone-side delete is attempted.
        deleteCompanionEventMessage(msgType, itemIds);
        deleteRemoteMessage(msgType, itemIds);
    }

    private void deleteRemoteMessage(String msgType, Long[] itemIds) {

        int type = SyncEventType.getMsgTypeIndex(msgType);

        // The broadcast path needs Samsung Messages to be the default app, its stored
        // delete-support flag to be set, and READ_SMS granted to it. Otherwise the telephony
        // database is changed directly, but only if this app can read SMS. If neither holds,
        // nothing is removed on the phone side.
        if (isSamsungMessageSupportDelete() && hasSamsungMessageSmsPermission()) {
            Intent deleteIntent = new Intent(DELETE_MESSAGE_FROM_WATCH);
            deleteIntent.putExtra("NOTIFICATION_PACKAGE_NAME", PackageInfo.getSamsungMessagePackageName());
            // Every id goes through longToInt, so the receiver gets an int[] rather than the
            // Long[] from the request.
            deleteIntent.putExtra("NOTIFICATION_ITEM_ID", Arrays.stream(itemIds).mapToInt(DeleteMessageListRunnable::longToInt).toArray()); 
            deleteIntent.putExtra("NOTIFICATION_ITEM_URI", SyncEventType.TYPE[type].toString());
            // setPackage restricts delivery to the Samsung Messages package, on top of the
            // receiver permission.
            deleteIntent.setPackage(PackageInfo.getSamsungMessagePackageName());
            mContext.sendBroadcast(deleteIntent, DELETE_MESSAGE_PERMISSION);

        } else if (PermissionUtil.hasSMSReadPermission()) {
            int deletedCnt = TelephonyDbCommon.deleteMessage (mContext, type, itemIds);
            Log.i(TAG, "deleted TP msgType : " + msgType + ", itemCnt " + itemIds.length +
                    ", deletedCnt : " + deletedCnt);
        }
    }

    private boolean hasSamsungMessageSmsPermission() {
        // Checks READ_SMS for the Samsung Messages package, not for this app.
        return PackageManager.PERMISSION_GRANTED == mContext.getPackageManager().checkPermission(
                            android.Manifest.permission.READ_SMS, PackageInfo.getSamsungMessagePackageName());
    }

    private boolean isSamsungMessageSupportDelete() {
        // Returns true only when Samsung Messages is the default app and the stored delete-support
        // preference is true.
        boolean isMessageDefault = MessageDefaultChecker.getInstance(mContext).isSamsungMessageDefault();
        if (isMessageDefault) {
            boolean isSupport = MessagePreference.getDeleteMessageSupport(mContext);

            boolean isDeleteMessageSupport = isSupport;

            zt.y("isDeleteMessageSupport : ", TAG, isDeleteMessageSupport);
            return isDeleteMessageSupport;
        }
        return false;
    }

    private void parseJsonDataAndDeleteMsg(String jsonString) {
        DeletedMessageListInd deletedMessageListInd = new DeletedMessageListInd();

        try {
            deletedMessageListInd.fromJSON(jsonString);
        } catch (JSONException | SQLiteException e) {
            Log.e(TAG, "Error : " + e.getMessage());
        }

        // The ack is sent before the device check, so non-Samsung phones still acknowledge the
        // request even though they delete nothing.
        WearClientManager.getInstance().sendDataToOneDevice(mDeviceId, new AckStatus(deletedMessageListInd.getSendId(), deletedMessageListInd.getAction()));

        if (!PhoneDeviceConfig.isSecDevice()) {
            Log.e(TAG, "This is not SamsungDevice!!");
            return;
        }

        int deletedList_cnt = deletedMessageListInd.getDeletedListCnt();
        a_2.v(deletedList_cnt, "deletedList cnt : ", TAG);
        // A count of zero or less returns before iterating the list.
        if (deletedList_cnt <= 0) {
            return;

        } else {
            for (DeletedList deletedList : deletedMessageListInd.getDeleteMessageList()) {
                deleteMessages(deletedList.getApplication(), deletedList.getDeletedItemId());
            }
        }
    }

    @Override
    public void run() {
        parseJsonDataAndDeleteMsg(mJsonString);
    }
}
