package com.samsung.android.companionapps.softwareupdate.autoupdate;

import android.content.Context;

import com.samsung.android.companionapps.softwareupdate.util.SharedPreferenceUtil;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

/**
 * Where auto update stands for the connected watch, kept in the preferences by its value: not
 * offered (NONE), offered in this region (SUPPORT), or its menu activated on the watch
 * (ACTIVE_MENU). Entering SUPPORT or ACTIVE_MENU records that auto update is supported, which
 * AutoUpdateManager.reset clears again.
 */
public enum AutoUpdateState implements AutoUpdateStateContext {
    NONE(0),
    SUPPORT(1),
    ACTIVE_MENU(2);

    private final int stateValue;

    AutoUpdateState(int stateValue) {
        this.stateValue = stateValue;
    }

    public int getStateValue() {
        return stateValue;
    }

    @Override
    public void onExecute(final Context context) {
        Log.I("execute " + name());
        if (this != NONE) {
            SharedPreferenceUtil.setSupportAutoUpdate(context, true);
        }
    }
}
