/*
 * Stores SMS messages sent from a watch as JSON and reports the outcome back. run parses the
 * request and acknowledges it to the sending device before checking anything else. Without SMS
 * read permission it stops there, so no message is stored, no response is sent and no notification
 * is posted. Otherwise storeSmsMessage stores each item and builds the result list. That list is
 * sent back along with the send id, and a notification is posted with a message id taken from one
 * of the results.
 */
package com.samsung.android.companionapps.message.communication.listener.runnable;

import android.content.Context;
import android.util.Log;

import com.samsung.android.companionapps.message.common.StoreMessageToPhone;
import com.samsung.android.companionapps.message.common.util.PermissionUtil;
import com.samsung.android.companionapps.message.communication.WearClientManager;
import com.samsung.android.companionapps.message.communication.datamodel.AckStatus;
import com.samsung.android.companionapps.message.communication.datamodel.RespondStoreMessageItem;
import com.samsung.android.companionapps.message.communication.datamodel.ResultRespondList;
import com.samsung.android.companionapps.message.communication.datamodel.StoreMessageItem;
import com.samsung.android.companionapps.message.communication.datamodel.StoreMessageItemModel;
import com.samsung.android.companionapps.message.sync.event.SyncEventType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import unnamed.StringFormatter;

public class StoreSmsGearItemRunnable implements Runnable {
    private static final String TAG = "WMP/StoreGearItemMessageRunnable";

    private Context mContext;
    private String mJsonString;

    private String mDeviceId;

    public StoreSmsGearItemRunnable(Context context, String jsonString, String deviceId) {
        mContext = context;
        mJsonString = jsonString;
        mDeviceId = deviceId;
    }

    @Override
    public void run() {
        storeGearItemMessage(mJsonString);
    }

    private void storeGearItemMessage(String jsonString) {
        Log.i(TAG, "storeGearItemMessage");

        StoreMessageItemModel storeMessageItemModel = new StoreMessageItemModel();

        try {
            // A parse failure is only printed. The method continues with the model as it stands,
            // so the ack is still sent.
            storeMessageItemModel.fromJSON(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AckStatus ackmessageItem = new AckStatus(storeMessageItemModel.getStoreItemSendId(),
                storeMessageItemModel.getAction());
        WearClientManager.getInstance().sendDataToOneDevice(mDeviceId, ackmessageItem);

        // This check comes after the ack, so the sender is acknowledged even when nothing can be
        // stored.
        if (false == PermissionUtil.hasSMSReadPermission()) {
            Log.i(TAG, "storeGearItemMessage hasSMSReadPermission false");
            return;
        }

        List<ResultRespondList> resultStoreList = null;

        // storeSmsMessage always returns a list, possibly empty, so size() below needs no null
        // check.
        resultStoreList = storeSmsMessage(storeMessageItemModel);

        // Stays -1 when no result was produced, for example when the message type did not match.
        // The notification then receives -1.
        long msgId = -1;
        if (resultStoreList.size() > 0) {
            // The size check guarantees fromEnd is never called on an empty list.
            ResultRespondList resultRespondList = (ResultRespondList) StringFormatter.fromEnd(1, resultStoreList);
            msgId = resultRespondList.getMsgId();
        }

        RespondStoreMessageItem respondMessageItem = new RespondStoreMessageItem();
        respondMessageItem.setSendId(storeMessageItemModel.getStoreItemSendId());
        respondMessageItem.setResultStoreMessageItemList(resultStoreList);
        WearClientManager.getInstance().sendData(respondMessageItem);

        StoreMessageToPhone.sendStoreMessageNotification(mContext, SyncEventType.NAME[1], msgId);

    }

    /**
     * Stores items only when the model's message type equals SyncEventType.NAME[1], ignoring case.
     * For any other type, or a null type, it returns an empty list, and the caller still sends an
     * empty response. Each stored item adds one result that pairs its watch-side id with the
     * phone-side id from storeSmsMessage, tagged with msgType as received.
     */
    private List<ResultRespondList> storeSmsMessage(StoreMessageItemModel storeMessageItemModel) {
        List<ResultRespondList> resultStoreList = new ArrayList<ResultRespondList>();

        String msgType = storeMessageItemModel.getStoreItemMsgType();

        Log.v(TAG, "storeGearItemMessage msgType = " + msgType);
        if (SyncEventType.NAME[1].equalsIgnoreCase(msgType)) {

             List<StoreMessageItem>  storeSmsGearItemList = storeMessageItemModel.getStoreGearItemList();

            for (StoreMessageItem storeGearMessage : storeSmsGearItemList) {
                long msgId = StoreMessageToPhone.storeSmsMessage(mContext, storeGearMessage, mDeviceId);

                ResultRespondList resultList = new ResultRespondList(storeGearMessage.getGearMsgId(), msgId, msgType);
                resultStoreList.add(resultList);
            }
        }
        return resultStoreList;
    }

}
