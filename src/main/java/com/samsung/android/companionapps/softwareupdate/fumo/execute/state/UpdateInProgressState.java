/*
 * Entered once the update is under way: onEntry closes any dialog and broadcasts an
 * update-in-progress intent limited to this app's package. companionInit and showUI only log a
 * warning.
 */
package com.samsung.android.companionapps.softwareupdate.fumo.execute.state;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.companionapps.softwareupdate.ui.activity.UiManager;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

public class UpdateInProgressState extends FotaState {
    public UpdateInProgressState(Context context) {
        super(context);
    }

    @Override
    public void companionInit() {
        // super.companionInit is not called, so the display is not marked foreground from this
        // state.
        Log.W("wrong calling because everything of plugin should be disabled in this state");
    }

    @Override
    public void onEntry() {
        UiManager.getInstance().finishDialog();

        Intent intent = new Intent("com.samsung.android.companionapps.softwareupdate.UPDATE_IN_PROGRESS");
        // setPackage keeps the broadcast to receivers in this app.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);

        Log.I("sent update_in_progress intent." +
                " waiting inline cue message will be shown and disabled plugin");
    }

    @Override
    public void showUI() {
        Log.W("wrong calling because everything of plugin should be disabled in this state");
    }
}
