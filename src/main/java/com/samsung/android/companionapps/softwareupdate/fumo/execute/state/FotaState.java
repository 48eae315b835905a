/*
 * Base for the FOTA states that StateHandler switches between; each state carries a UI activity,
 * which is unknown unless a subclass passes one. companionInit marks the display as foreground and
 * logs entry, and showUI starts the state's activity only while foreground, so subclasses call
 * super.companionInit before showUI for the screen to appear. onEntry and onExit are empty hooks
 * that the handler calls around each accepted transition.
 */
package com.samsung.android.companionapps.softwareupdate.fumo.execute.state;

import android.content.Context;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.softwareupdate.ui.DisplayConditioner;
import com.samsung.android.companionapps.softwareupdate.ui.UIEventInterface;
import com.samsung.android.companionapps.softwareupdate.ui.activity.UiManager;
import com.samsung.android.companionapps.softwareupdate.util.SALogUtil;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

public abstract class FotaState {
    protected final Context context;
    /**
     * Read by the handler to rank states, and by showUI to choose the screen to start.
     */
    protected UIEventInterface.UIACTIVITY activity = UIEventInterface.UIACTIVITY.IDM_ACTIVITY_UNKNOWN;

    public FotaState(Context context) {
        this.context = context;
    }

    public FotaState(Context context, UIEventInterface.UIACTIVITY activity) {
        this.context = context;
        this.activity = activity;
    }

    public void companionInit() {
        DisplayConditioner.getInstance().setForeground();

        SALogUtil.getInstance().loggingEnterActivityBySettingsEvent(context);
    }

    public void executeMessage() {
        Log.I("");
    }

    @NonNull
    public UIEventInterface.UIACTIVITY getActivity() {
        return activity;
    }

    public boolean isCopy() {
        return false;
    }

    public boolean isIdle() {
        return false;
    }

    public void onEntry() {

    }

    public void onExit() {

    }

    public void showUI() {
        if (!DisplayConditioner.getInstance().isForeground()) {
            Log.I("Not foreground mode. can't start activity");
            return;
        }

        UiManager.getInstance().startActivity(context, this.activity);
    }
}
