/*
 * Base for received-message handlers. execute logs the concrete class name and then calls the
 * subclass's doExecute. It catches any JSONException and logs its stack trace, so a malformed
 * field stops only that message. Each subclass names its message through getMsgId.
 */
package com.samsung.android.companionapps.softwareupdate.message.receive.action;

import android.content.Context;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.softwareupdate.util.log.Log;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MessageAction {
    /**
     * Because this method is final, every subclass gets the same logging and catch. Exceptions
     * other than JSONException are not caught here.
     */
    public final void execute(@NonNull Context appContext, @NonNull JSONObject messageData) {
        Log.I("Received " + this.getClass().getName());

        try {
            doExecute(appContext, messageData);
        } catch (JSONException e) {
            Log.printStackTrace(e);
        }
    }

    @NonNull
    public abstract String getMsgId();

    public abstract void doExecute(@NonNull Context appContext, @NonNull JSONObject messageData) throws JSONException;

}
