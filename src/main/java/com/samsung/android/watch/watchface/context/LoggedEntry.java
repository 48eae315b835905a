package com.samsung.android.watch.watchface.context;

/**
 * A LoggedEntry to maintain suspicious entry logged.
 */
public final class LoggedEntry {
    public final TimedState timedState;

    /**
     * Wraps a timed state so that the logger's history can hold it as one entry.
     */
    public LoggedEntry(TimedState timedState) {
        this.timedState = timedState;
    }
}
