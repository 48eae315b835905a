package com.samsung.android.watch.watchface.context;

/**
 * A state change to dispatch to {@link InstanceStateListener}s.
 */
public final class StateChange {
    /**
     * The kind of state that changed: 0 for visibility, 1 for display mode,
     * 2 for preview mode, anything else for device locked.
     */
    public final int kind;
    /**
     * The instance state whose current values are delivered to listeners.
     */
    public final InstanceState state;

    /**
     * The kind is not checked; any value other than 0, 1 or 2 is dispatched as a device locked
     * change.
     */
    public StateChange(InstanceState state, int kind) {
        this.kind = kind;
        this.state = state;
    }
}
