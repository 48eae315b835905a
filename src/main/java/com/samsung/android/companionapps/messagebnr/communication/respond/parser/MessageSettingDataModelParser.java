/*
 * Handles a message-setting update from the watch. It first sends an acknowledgement back through
 * WatchClientManager. Then it stores the one setting value as a JSON object in "setting.json"
 * under the app's local file path. The ack goes out before the file is written, so it is sent even
 * when saving fails.
 */
package com.samsung.android.companionapps.messagebnr.communication.respond.parser;

import android.content.Context;
import android.util.Log;

import com.samsung.android.companionapps.messagebnr.common.FileUtils;
import com.samsung.android.companionapps.messagebnr.communication.WatchClientManager;
import com.samsung.android.companionapps.messagebnr.communication.datamodel.AckStatusDataModel;
import com.samsung.android.companionapps.messagebnr.communication.datamodel.MessageSettingDataModel;

import java.io.FileWriter;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageSettingDataModelParser extends RunnableJsonParser {
    private static final String TAG = "MBR/RestoreResponse";
    private static final String KEY_ERROR_CODE = "errorCode";
    private final Context mContext;
    private final String mJsonString;

    public MessageSettingDataModelParser(Context context, String jsonString) {
        mContext = context;
        mJsonString = jsonString;
    }

    /**
     * Builds a one-entry object whose key comes from the model, for example {"<keyName>": true}.
     */
    private JSONObject createJsonObject(MessageSettingDataModel dataModel) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(dataModel.getKeyName(), dataModel.getBlockCallForwardingMessages());
        return jsonObject;
    }

    /**
     * The file name is appended to the local path as is, with no separator added.
     */
    private String getSettingFilePath() {
        return FileUtils.getLocalFilePath(mContext) + "setting.json";
    }

    /**
     * FileWriter replaces any existing file, so each save holds only the latest setting.
     * Try-with-resources closes the writer on both paths, and an IOException returns false instead
     * of being thrown.
     */
    private boolean saveJsonFile(String path, JSONObject jsonObject) {

        try (FileWriter file = new FileWriter(path)) {
            file.write(jsonObject.toString());
            Log.d(TAG, "success to saveJsonFile :" + jsonObject.toString());
            file.flush();
        } catch (IOException e) {
            Log.e(TAG, "fail to saveJsonFile :" + e.getMessage());
            return false;
        }
        return true;
    }

    private void sendResult(MessageSettingDataModel dataModel) throws JSONException {

        // The ack carries the retry send ID and the action from the incoming message, so the watch
        // can match it to the send it is retrying.
        WatchClientManager.getInstance().sendData(new AckStatusDataModel(dataModel.getRetrySendId(), dataModel.getAction()));

        String path = getSettingFilePath();
        JSONObject jsonObject = createJsonObject(dataModel);
        // The boolean result is not checked, so a failed write is only logged.
        saveJsonFile(path, jsonObject);
    }

    @Override
    public String getParserName() {
        return "MessageSettingDataModelParser";
    }

    @Override
    public void parsingJson() throws JSONException {
        MessageSettingDataModel dataModel = new MessageSettingDataModel();
        dataModel.fromJSON(mJsonString);
        sendResult(dataModel);
    }
}
