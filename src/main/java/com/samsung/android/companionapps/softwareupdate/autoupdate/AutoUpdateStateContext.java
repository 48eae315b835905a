/*
 * Keeps the auto-update state as an int in shared preferences and maps it back to an
 * AutoUpdateState. changeState saves the new state before running its onExecute, so that action
 * already finds itself stored as current.
 */
package com.samsung.android.companionapps.softwareupdate.autoupdate;

import android.content.Context;

import com.samsung.android.companionapps.softwareupdate.util.SharedPreferenceUtil;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

public interface AutoUpdateStateContext {
    static void changeState(final Context context, final AutoUpdateState state) {
        Log.I("set AutoUpdateState - " + state.name());
        SharedPreferenceUtil.setAutoUpdateState(context, state);
        state.onExecute(context);
    }

    static AutoUpdateState getState(final Context context) {
        return valueOf(SharedPreferenceUtil.getAutoUpdateState(context));
    }

    static void resetState(final Context context) {
        Log.I("reset AutoUpdateState to None");
        SharedPreferenceUtil.setAutoUpdateState(context, AutoUpdateState.NONE);
    }

    /**
     * A linear search over the enum. A stored value that no constant declares falls back to NONE
     * with a warning instead of throwing.
     */
    static AutoUpdateState valueOf(final int stateValue) {
        for (AutoUpdateState state : AutoUpdateState.values()) {
            if (state.getStateValue() == stateValue) {
                return state;
            }
        }
        Log.W("no match stateValue: " + stateValue);
        return AutoUpdateState.NONE;
    }

    void onExecute(final Context context);
}
