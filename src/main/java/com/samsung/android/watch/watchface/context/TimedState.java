package com.samsung.android.watch.watchface.context;

/**
 * A logger state together with the time it was created.
 */
public final class TimedState {
    public final InstanceState.SuspiciousVisibleStateLogger.State state;
    public final long timestamp;

    public TimedState(InstanceState.SuspiciousVisibleStateLogger.State state) {
        this.state = state;
        // The timestamp is wall-clock time at construction, so an interval between two states runs
        // from when each object was created.
        this.timestamp = System.currentTimeMillis();
    }
}
