/*
 * Stores MMS messages sent from a watch as JSON and reports the outcome back. run parses the JSON
 * into a model and acknowledges the request to the sending device. It then stores each MMS item on
 * the phone through StoreMessageToPhone and collects one result per item, pairing the watch-side
 * id with the id returned by the store call. Finally it sends the result list, posts a store
 * notification carrying the last stored id, and deletes the JSON file that held the request.
 */
package com.samsung.android.companionapps.message.communication.listener.runnable;

import android.content.Context;

import androidx.browser.trusted.c;

import com.samsung.android.companionapps.message.common.StoreMessageToPhone;
import com.samsung.android.companionapps.message.communication.WearClientManager;
import com.samsung.android.companionapps.message.communication.datamodel.AckStatus;
import com.samsung.android.companionapps.message.communication.datamodel.RespondStoreMessageItem;
import com.samsung.android.companionapps.message.communication.datamodel.ResultRespondList;
import com.samsung.android.companionapps.message.communication.datamodel.StoreMMSMessageItem;
import com.samsung.android.companionapps.message.communication.datamodel.StoreMMSMessageItemModel;
import com.samsung.android.companionapps.message.sync.event.SyncEventType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class StoreMmsGearItemRunnable implements Runnable {
    private static final String TAG = "WMP/StoreMmsGearItemRunnable";

    private String mJsonString;
    private Context mContext;
    private File mJsonFile;
    private String mDeviceId;

    public StoreMmsGearItemRunnable(Context context, String jsonString, File jsonFile, String deviceId) {
        mContext = context;
        mJsonString = jsonString;
        mJsonFile = jsonFile;
        mDeviceId = deviceId;
    }

    @Override
    public void run() {
        storeMmsMessage(mContext, mJsonString);
    }

    private void storeMmsMessage(Context context, String jsonData) {
        StoreMMSMessageItemModel mmsItemModel = new StoreMMSMessageItemModel();
        List<StoreMMSMessageItem> storeMmsGearItemList = new ArrayList<StoreMMSMessageItem>();
        try {
            // If parsing throws, the list stays the empty one created above. No item is stored,
            // but the ack, an empty response and the notification are still sent.
            mmsItemModel.fromJSON(jsonData);

            storeMmsGearItemList = mmsItemModel.getStoreGearItemList();

        } catch (JSONException e) {
            c.x("mmsItemModel fromJson fail jsonData = ", jsonData, TAG);
        }

        // The ack goes only to mDeviceId and is sent before any item is stored, using whatever
        // send id and action the model holds, even after a parse failure.
        AckStatus ackmessageItem = new AckStatus(mmsItemModel.getSendId(), mmsItemModel.getAction());
        WearClientManager.getInstance().sendDataToOneDevice(mDeviceId, ackmessageItem);

        RespondStoreMessageItem respondMessageItem = new RespondStoreMessageItem();
        respondMessageItem.setSendId(mmsItemModel.getSendId());
        List<ResultRespondList> resultStoreList = respondMessageItem.getResultStoreMessageItemList();
        // Holds the id from the last stored item once the loop ends. With an empty list it stays
        // -1, and that -1 is what the notification below receives.
        long msgId = -1;
        for (StoreMMSMessageItem storeMmsGearItem : storeMmsGearItemList) {

            msgId = StoreMessageToPhone.storeMmsMessage(context, storeMmsGearItem, storeMmsGearItem.getLayoutOrder(),
                    mDeviceId);

            // Each result is tagged with SyncEventType.NAME[0]. The same entry is passed to the
            // notification below.
            ResultRespondList resultList = new ResultRespondList(storeMmsGearItem.getGearMsgId(), msgId,
                    SyncEventType.NAME[0]);
            resultStoreList.add(resultList);
        }

        respondMessageItem.setResultStoreMessageItemList(resultStoreList);
        // Unlike the ack, the response goes through sendData without naming a device.
        WearClientManager.getInstance().sendData(respondMessageItem);

        StoreMessageToPhone.sendStoreMessageNotification(context, SyncEventType.NAME[0], msgId);

        // Delete the received json file
        if (mJsonFile.exists()) {
            mJsonFile.delete();
        }
    }
}
