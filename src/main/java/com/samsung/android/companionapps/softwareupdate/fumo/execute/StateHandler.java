/*
 * Holds the one current FOTA state for the process and forwards every call to it. A new state is
 * accepted only if its activity is marked always changeable or its state value is strictly higher
 * than the current one. With a current value of 3, a next value of 5 passes, while 3 or 2 is
 * refused and only logged. The handler starts in an UnknownState.
 */
package com.samsung.android.companionapps.softwareupdate.fumo.execute;

import android.content.Context;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.softwareupdate.fumo.execute.state.FotaState;
import com.samsung.android.companionapps.softwareupdate.fumo.execute.state.UnknownState;
import com.samsung.android.companionapps.softwareupdate.ui.UIEventInterface;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

public class StateHandler {

    /**
     * Volatile so the double-checked locking below hands other threads a fully built handler.
     */
    private static volatile StateHandler instance = null;
    @NonNull
    private FotaState state;

    private StateHandler(Context context) {
        state = new UnknownState(context);
    }

    /**
     * Only the first call's context is kept; later contexts are ignored.
     */
    public static StateHandler getInstance(Context context) {
        if (instance == null) {
            synchronized (StateHandler.class) {
                if (instance == null) {
                    instance = new StateHandler(context);
                    return instance;
                }
            }
        }
        return instance;
    }

    private boolean isChangeableNextState(@NonNull FotaState next) {
        return next.getActivity().getStateValue() > state.getActivity().getStateValue();
    }

    private boolean isChangeableState(@NonNull FotaState next) {
        if (next.getActivity().isAlwaysChangeableState()) {
            return true;
        }

        return isChangeableNextState(next);
    }

    public void changeState(@NonNull FotaState next) {
        if (!isChangeableState(next)) {
            Log.W(next + " can't change. current state - " + state);
            return;
        }

        Log.I("state changed to - " + next);
        // The old state's onExit runs before the swap and the new one's onEntry runs after it, so
        // a state that calls back into the handler from onEntry is already current.
        state.onExit();
        state = next;
        state.onEntry();
    }

    public void companionInit() {
        state.companionInit();
    }

    public void executeMessage() {
        state.executeMessage();
    }

    @NonNull
    public UIEventInterface.UIACTIVITY getActivity() {
        return state.getActivity();
    }

    public boolean isCopyState() {
        return state.isCopy();
    }

    public boolean isIdleState() {
        return state.isIdle();
    }

    public void showUi() {
        state.showUI();
    }
}
