/*
 * Handles a "finish_ui" message, whose "ui" value picks what to close: one activity, the dialog,
 * everything, or nothing. Closing everything, or closing the current activity, also resets
 * StateHandler to UnknownState. Closing a named activity or the dialog leaves the state as it is.
 * In the activity case, an empty "uiactivity" closes through UiManager.finish, while a known
 * constant name goes to finishIfEquals by its key. Unknown values are logged and ignored.
 */
package com.samsung.android.companionapps.softwareupdate.message.receive.action;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.softwareupdate.fumo.execute.StateHandler;
import com.samsung.android.companionapps.softwareupdate.fumo.execute.state.UnknownState;
import com.samsung.android.companionapps.softwareupdate.ui.DisplayConditioner;
import com.samsung.android.companionapps.softwareupdate.ui.UIEventInterface;
import com.samsung.android.companionapps.softwareupdate.ui.activity.UiManager;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

import org.json.JSONObject;

public class UiFinishingAction extends MessageAction {
    private static final String DATA_SUB_KEY_UI = "ui";
    private static final String DATA_SUB_KEY_UIACTIVITY = "uiactivity";
    private static final String DATA_STRING_ACTIVITY = "activity";
    private static final String DATA_STRING_DIALOG = "dialog";
    private static final String DATA_STRING_EXCEPT_UI = "except_ui";
    private static final String DATA_STRING_ALL_UI = "all";

    @Override
    public void doExecute(@NonNull Context appContext, @NonNull JSONObject messageData) {
        // A missing "ui" key yields an empty string, which reaches the default branch and is only
        // logged.
        String ui = messageData.optString(DATA_SUB_KEY_UI);
        Log.I("Received ui: " + ui);

        // The match is exact and case-sensitive, so for example "Dialog" falls to the default
        // branch.
        switch (ui) {
            case DATA_STRING_ACTIVITY:
                finishActivity(appContext, messageData);
                break;

            case DATA_STRING_DIALOG:
                UiManager.getInstance().finishDialog();
                break;

            // "except_ui" is accepted and does nothing. Unlike an unknown value, it is not logged
            // as unexpected.
            case DATA_STRING_EXCEPT_UI:
                break;

            case DATA_STRING_ALL_UI:
                finishAllUi(appContext);
                break;

            default:
                Log.I("unexpected Received ui: " + ui);
                break;
        }
    }

    @NonNull
    @Override
    public String getMsgId() {
        return "finish_ui";
    }

    private void finishActivity(@NonNull Context appContext, @NonNull JSONObject messageData) {
        String uiActivity = messageData.optString(DATA_SUB_KEY_UIACTIVITY);
        Log.I("Received activity: " + uiActivity);

        // A missing "uiactivity" key also lands here, closing through UiManager.finish and
        // resetting the state.
        if (TextUtils.isEmpty(uiActivity)) {
            finishCurrentActivity(appContext);
            return;
        }

        // A name that matches no constant makes valueOf throw IllegalArgumentException. It is
        // logged and the message is ignored.
        UIEventInterface.UIACTIVITY activity;
        try {
            activity = UIEventInterface.UIACTIVITY.valueOf(uiActivity);
        } catch (IllegalArgumentException e) {
            Log.I("unexpected Received activity: " + uiActivity);
            return;
        }
        // The constant is passed by its key, not its name.
        UiManager.getInstance().finishIfEquals(appContext, activity.getKey());
    }

    private void finishAllUi(@NonNull Context appContext) {
        UiManager.getInstance().finishAllActivities();
        // The activities are closed first, then DisplayConditioner is switched to background, and
        // only then is the state reset.
        DisplayConditioner.getInstance().setBackground();
        StateHandler.getInstance(appContext).changeState(new UnknownState(appContext));
    }

    private void finishCurrentActivity(@NonNull Context appContext) {
        UiManager.getInstance().finish(appContext);
        StateHandler.getInstance(appContext).changeState(new UnknownState(appContext));
    }
}
