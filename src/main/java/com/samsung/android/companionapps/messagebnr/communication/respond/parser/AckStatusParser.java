/*
 * Handles an acknowledgement from the watch by taking the matching send off the pending-retry
 * queue for that device.
 */
package com.samsung.android.companionapps.messagebnr.communication.respond.parser;

import android.content.Context;

import com.samsung.android.companionapps.messagebnr.communication.datamodel.AckStatusDataModel;
import com.samsung.android.companionapps.messagebnr.communication.retry.WatchPendingRetry;

import org.json.JSONException;

public class AckStatusParser extends RunnableJsonParser {
    private static final String TAG = "MBR/AckStatusParser";

    private final Context mContext;
    private final String mJsonString;
    private final String mDeviceID;

    public AckStatusParser(Context context, String jsonString, String deviceID) {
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
        AckStatusDataModel ackList = new AckStatusDataModel();

        // If the JSON is malformed, fromJSON throws before the dequeue, so the pending entry stays
        // queued and the base class logs the error.
        ackList.fromJSON(mJsonString);
        // Keyed by both sendId and device ID, so an ack clears only the entry sent to the device
        // that answered.
        WatchPendingRetry.getInstance().dequeueWork(ackList.getSendId(),mDeviceID);
    }
}
