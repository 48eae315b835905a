/*
 * Handles a "versionCode" message by passing its "version_code" value to VersionCodeFactory.
 */
package com.samsung.android.companionapps.softwareupdate.message.receive.action;

import android.content.Context;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.softwareupdate.factory.appversion.VersionCodeFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class SetVersionCode extends MessageAction {

    /**
     * These instance fields are set once in the constructor and hold the message id and the data
     * key.
     */
    final String MSG_ID ;
    final String DATA_SUB_KEY_VERSION_CODE;

    public SetVersionCode() {
        MSG_ID = "versionCode";
        DATA_SUB_KEY_VERSION_CODE = "version_code";
    }
    @Override
    public void doExecute(@NonNull Context appContext, @NonNull JSONObject messageData) throws JSONException {
        // optLong returns 0 when the key is missing or not a number, and that 0 is still passed
        // on. Nothing here throws JSONException.
        VersionCodeFactory.setVersionCode(messageData.optLong(DATA_SUB_KEY_VERSION_CODE));
    }

    @NonNull
    @Override
    public String getMsgId() {
        return MSG_ID;
    }
}
