/*
 * Handles an "update_in_progress" message by switching StateHandler to UpdateInProgressState and
 * then calling executeMessage, so the new state is current when that call runs; the message data
 * is not read.
 */
package com.samsung.android.companionapps.softwareupdate.message.receive.action;

import android.content.Context;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.softwareupdate.fumo.execute.StateHandler;
import com.samsung.android.companionapps.softwareupdate.fumo.execute.state.UpdateInProgressState;

import org.json.JSONObject;

public class UpdateInProgressAction extends MessageAction {
    @Override
    public void doExecute(@NonNull Context appContext, @NonNull JSONObject messageData) {
        StateHandler stateHandler = StateHandler.getInstance(appContext);
        stateHandler.changeState(new UpdateInProgressState(appContext));
        stateHandler.executeMessage();
    }

    @NonNull
    @Override
    public String getMsgId() {
        return "update_in_progress";
    }
}
