/*
 * Applies a batch of message changes from the watch to the local database for the sending device.
 * It acknowledges the batch first, then runs inserts or updates followed by deletes, and then logs
 * how many items each part held. The device ID keeps each watch's rows separate in
 * MessageBnRDbUtil.
 */
package com.samsung.android.companionapps.messagebnr.communication.respond.parser;

import android.content.Context;
import android.util.Log;

import com.samsung.android.companionapps.messagebnr.communication.WatchClientManager;
import com.samsung.android.companionapps.messagebnr.communication.datamodel.AckStatusDataModel;
import com.samsung.android.companionapps.messagebnr.communication.datamodel.MessageDeleteDataModel;
import com.samsung.android.companionapps.messagebnr.communication.datamodel.MessagesSyncDataModel;
import com.samsung.android.companionapps.messagebnr.dbutil.MessageBnRDbUtil;

import java.util.ArrayList;

import org.json.JSONException;

public class MessageSyncDataModelParser extends RunnableJsonParser {
    private static final String TAG = "MBR/MessageSyncDataModelParser";

    private final Context mContext;
    private final String mJsonString;
    private final String mDeviceID;

    public MessageSyncDataModelParser(Context context, String jsonString, String deviceID) {
        mContext = context;
        mJsonString = jsonString;
        mDeviceID = deviceID;
    }

    @Override
    public String getParserName() {
        return getClass().getName();
    }

    @Override
    public void parsingJson() throws JSONException {
        MessagesSyncDataModel list = new MessagesSyncDataModel();
        list.fromJSON(mJsonString);
        // The ack is sent before any database work, so a failure in the DB calls does not hold
        // back the acknowledgement.
        WatchClientManager.getInstance().sendData(new AckStatusDataModel(
                list.getRetrySendId(), list.getAction()));
        MessageBnRDbUtil.insertOrUpdate(mContext, list.getInsertJsonList(), mDeviceID);
        // Deletes run after inserts, so a message both inserted and deleted in one batch ends up
        // removed.
        MessageBnRDbUtil.delete(mContext, list.getDeleteJsonList(), mDeviceID);

        Log.i(TAG, "Insert or Update list size : " + list.getInsertJsonList().size());
        ArrayList<MessageDeleteDataModel> deleteList = list.getDeleteJsonList();
        if (deleteList.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (MessageDeleteDataModel item : deleteList) {
                // Gives one " type:count" pair per entry. For example, two entries of types 1 and
                // 2 holding 3 and 0 IDs log "delete 1:3 2:0".
                sb.append(" " + item.getMessageType() + ":").append(item.getMessageIdList().size());
            }
            Log.i(TAG, "delete" + sb);
        }
    }
}
