/*
 * Handles an "activity" message. It turns the "uiactivity" name into a UIEventInterface.UIACTIVITY
 * constant and lets that constant handle the message data. It then asks StateHandler to show the
 * UI unless the message turns that off. The lookup comes first, so an unknown name ends the
 * message before any handling or UI showing happens.
 */
package com.samsung.android.companionapps.softwareupdate.message.receive.action;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.samsung.android.companionapps.softwareupdate.fumo.execute.StateHandler;
import com.samsung.android.companionapps.softwareupdate.ui.UIEventInterface;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

import org.json.JSONObject;

public class ActivityShowingAction extends MessageAction {
    /**
     * The value must spell a constant name exactly, because valueOf is case-sensitive; for example
     * "idm_activity_unknown" is rejected.
     */
    private static final String DATA_SUB_KEY_UIACTIVITY = "uiactivity";

    @VisibleForTesting
    static final String DATA_SUB_KEY_SHOW_ACTIVITY = "show_activity";

    @Override
    public void doExecute(@NonNull Context appContext, @NonNull JSONObject messageData) {
        // The activity handles the data before showUi runs. An unknown name is logged and the
        // message is ignored.
        UIEventInterface.UIACTIVITY activity;
        try {
            activity = getUiActivityFrom(messageData);
        } catch (IllegalArgumentException e) {
            Log.I("unexpected Received activity: " + messageData.optString(DATA_SUB_KEY_UIACTIVITY));
            return;
        }
        activity.handleMessage(appContext, messageData);
        // Runs only after handleMessage has returned, so the UI is shown with the data the
        // activity has already taken in.
        showsActivityIfNeeded(appContext, messageData);
    }

    @NonNull
    @Override
    public String getMsgId() {
        return "activity";
    }

    @NonNull
    private UIEventInterface.UIACTIVITY getUiActivityFrom(JSONObject messageData) {
        // A missing "uiactivity" key falls back to IDM_ACTIVITY_UNKNOWN. A name that matches no
        // constant makes valueOf throw IllegalArgumentException, which doExecute catches.
        String uiActivity = messageData.optString(DATA_SUB_KEY_UIACTIVITY, UIEventInterface.UIACTIVITY.IDM_ACTIVITY_UNKNOWN.name());
        Log.I("Received activity: " + uiActivity);

        return UIEventInterface.UIACTIVITY.valueOf(uiActivity);
    }

    @VisibleForTesting
    public void showsActivityIfNeeded(Context appContext, JSONObject messageData) {
        // The default of true means a message with no "show_activity" key still shows the UI. Only
        // an explicit false suppresses it.
        if (messageData.optBoolean(DATA_SUB_KEY_SHOW_ACTIVITY, true)) {
            StateHandler.getInstance(appContext).showUi();
        }
    }
}
