/*
 * Handles the watch's response to a restore request by turning it into a restore result and
 * sending it on through BnRUtil. The result carries the source, the session time, the result and
 * the error code, all taken from the parsed model.
 */
package com.samsung.android.companionapps.messagebnr.communication.respond.parser;

import android.content.Context;
import android.util.Log;

import com.samsung.android.companionapps.messagebnr.common.BnRResult;
import com.samsung.android.companionapps.messagebnr.common.BnRUtil;
import com.samsung.android.companionapps.messagebnr.communication.datamodel.MessageRestoreResponseDataModel;

import org.json.JSONException;

public class MessageRestoreResponseDataModelParser extends RunnableJsonParser {
    private static final String TAG = "MBR/RestoreResponse";
    private final Context mContext;
    private final String mJsonString;

    public MessageRestoreResponseDataModelParser(Context context, String jsonString) {
        mContext = context;
        mJsonString = jsonString;
    }

    /**
     * Copies every field from the model into the result. The fixed action string names the
     * response type the result is sent as.
     */
    private void sendResult(MessageRestoreResponseDataModel dataModel) {
        int errorCode = dataModel.getErrorCode();
        Log.i(TAG, "restore sendResult errorCode : " + errorCode);
        // Source and session time go into the builder constructor, so they must be known before
        // setResult and setErrorCode are applied.
        BnRResult.Builder builder = new BnRResult.Builder(
                "com.samsung.android.intent.action.RESPONSE_RESTORE_MESSAGE_FOR_WATCH",
                dataModel.getSource(), dataModel.getSessionTime());
        builder.setResult(dataModel.getResult());
        builder.setErrorCode(errorCode);
        BnRUtil.sendBnRResult(mContext, builder.build());

    }

    @Override
    public String getParserName() {
        // A fixed name rather than getClass().getName(), so it stays the same if the class is
        // renamed.
        return "MessageRestoreResponseDataModelParser";
    }

    @Override
    public void parsingJson() throws JSONException {
        MessageRestoreResponseDataModel dataModel = new MessageRestoreResponseDataModel();
        dataModel.fromJSON(mJsonString);
        sendResult(dataModel);
    }
}
