package com.samsung.android.watch.watchface.contextual;

import com.samsung.android.watch.watchface.contextual.ContextualState.State;

/**
 * A listener for contextual state change.
 */
public interface ContextualStateListener {
    /**
     * Called when contextual state has been changed.
     *
     * @param state This will tell a new contextual state.
     */
    void onStateChanged(State state);
}
