// Stand-in for the vendor cover (phone case) SDK, not served by any registry. This device has no
// cover: the state is "no case, flap open" until onCoverChanged reports another, and every
// change reaches the registered listeners.
package com.samsung.android.sdk.cover;

import android.content.Context;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ScoverManager {
    /** Hears every cover state change. */
    public abstract static class StateListener {
        public abstract void onCoverStateChanged(ScoverState state);
    }

    /** Hears the case being attached or removed, and its flap opening or closing. */
    public abstract static class CoverStateListener {
        public abstract void onCoverAttachStateChanged(boolean isAttached);

        public abstract void onCoverSwitchStateChanged(boolean switchState);
    }

    private static volatile ScoverState current = new ScoverState(false, true);
    private static final List<ScoverManager> managers = new CopyOnWriteArrayList<>();

    private final List<StateListener> stateListeners = new CopyOnWriteArrayList<>();
    private final List<CoverStateListener> coverStateListeners = new CopyOnWriteArrayList<>();

    public ScoverManager(Context context) {
        managers.add(this);
    }

    public ScoverState getCoverState() {
        return current;
    }

    public void registerListener(StateListener listener) {
        stateListeners.add(listener);
    }

    public void registerListener(CoverStateListener listener) {
        coverStateListeners.add(listener);
    }

    public void unregisterListener(StateListener listener) {
        stateListeners.remove(listener);
    }

    public void unregisterListener(CoverStateListener listener) {
        coverStateListeners.remove(listener);
    }

    /** The platform's report of a new cover state, delivered to every manager's listeners. */
    public static void onCoverChanged(ScoverState state) {
        ScoverState old = current;
        current = state;
        for (ScoverManager manager : managers) {
            for (StateListener listener : manager.stateListeners) {
                listener.onCoverStateChanged(state);
            }
            for (CoverStateListener listener : manager.coverStateListeners) {
                if (old.getAttachState() != state.getAttachState()) {
                    listener.onCoverAttachStateChanged(state.getAttachState());
                }
                if (old.getSwitchState() != state.getSwitchState()) {
                    listener.onCoverSwitchStateChanged(state.getSwitchState());
                }
            }
        }
    }
}
