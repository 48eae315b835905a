/*
 * Holds the visibility, display mode, preview mode and device-lock values of one watch face
 * instance and pushes each change to registered InstanceStateListeners. setVisibility and
 * setDisplayMode ignore repeated values, update the nested logger's last timed mark, store the new
 * value and then call dispatch with the matching prebuilt StateChange. The logger keeps a one-day
 * history of visible stretches longer than 30 seconds that ended in invisibility or ambient mode.
 * dispatch raises the shared dispatching flag while it runs and purges null listener slots
 * afterwards.
 */
package com.samsung.android.watch.watchface.context;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

/**
 * InstanceState will be regarded as a snapshot of event-based states of a watch face
 * instance.
 */
public final class InstanceState {
    /**
     * Whether a watch face instance is visible or not.
     */
    public enum Visibility {
        VISIBLE,
        INVISIBLE,
    }

    /**
     * The current display mode. {@code NORMAL} means that a screen is in
     * an interactive mode, while {@code AMBIENT} means an ambient one.
     */
    public enum DisplayMode {
        NORMAL,
        AMBIENT,
    }

    /**
     * The current preview mode.
     */
    public enum PreviewMode {
        NORMAL,
        PREVIEW,
    }

    public enum DeviceLocked {
        UNLOCKED,
        LOCKED,
    }

    /**
     * A logger to log visible periods longer than {@link #SUSPICIOUS_WINDOW_MILLIS} that ended
     * by becoming invisible or entering ambient mode. Entries older than 24 hours are dropped.
     */
    public static final class SuspiciousVisibleStateLogger {

        /**
         * A gap must be strictly longer than these 30 000 ms to be logged, so exactly 30 s does
         * not count.
         */
        public static final long SUSPICIOUS_WINDOW_MILLIS = TimeUnit.SECONDS.toMillis(30);

        enum State {
            INVISIBLE,
            VISIBLE,
            AMBIENT,
        }

        public final LinkedList<LoggedEntry> history = new LinkedList<>();
        /**
         * Latest VISIBLE, INVISIBLE or AMBIENT mark written by the setters; it stays null until
         * the instance first becomes visible, and isSuspicious returns false while it is null.
         */
        public TimedState last;

        /**
         * Example: last is VISIBLE at t=10 000 and curr is AMBIENT at t=55 000, so pastTime is 45
         * 000, which is above 30 000, and the result is true; a VISIBLE curr, or a last that is
         * INVISIBLE or AMBIENT, gives false.
         */
        public static boolean isSuspicious(TimedState curr, TimedState last) {
            if (last == null) {
                return false;
            } else if ((curr.state == State.INVISIBLE || curr.state == State.AMBIENT)
                    && last.state == State.VISIBLE) {
                long pastTime = curr.timestamp - last.timestamp;
                return pastTime > SUSPICIOUS_WINDOW_MILLIS;
            }
            return false;
        }

        public void record(TimedState entry) {
            long cutoff = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(24);
            // Pruning happens only here, so entries older than a day stay in history until the
            // next suspicious entry is recorded.
            history.removeIf(value -> value.timedState.timestamp < cutoff);
            history.add(new LoggedEntry(entry));
        }
    }

    public final StateOwner owner;

    public final ArrayList<InstanceStateListener> listeners = new ArrayList<>();

    public Visibility visibility = Visibility.INVISIBLE;
    public DisplayMode displayMode = DisplayMode.NORMAL;
    public PreviewMode previewMode = PreviewMode.PREVIEW;
    public DeviceLocked deviceLocked;
    /**
     * True only while dispatch's loop runs; the finally block clears it even if a listener throws.
     */
    public boolean dispatching = false;

    /**
     * The second argument is the kind that dispatch switches on: 0 visibility, 1 display mode, 2
     * preview mode, 3 device lock through the default branch. These objects are reused for every
     * change.
     */
    public final StateChange visibilityChange = new StateChange(this, 0);
    public final StateChange displayModeChange = new StateChange(this, 1);
    public final StateChange previewModeChange = new StateChange(this, 2);
    public final StateChange deviceLockedChange =
            new StateChange(this, 3);

    public final SuspiciousVisibleStateLogger logger = new SuspiciousVisibleStateLogger();

    public InstanceState(StateOwner owner, DeviceLocked deviceLocked) {
        this.owner = owner;
        this.deviceLocked = deviceLocked;
    }

    public void dispatch(StateChange change) {
        try {
            dispatching = true;
            // The size is read once, so a listener added during dispatch is not called in this
            // round, and a slot set to null during dispatch is skipped.
            final int size = listeners.size();
            for (int i = 0; i < size; i++) {
                final InstanceStateListener listener = listeners.get(i);
                if (listener == null) {
                    continue;
                }
                // Each listener receives its specific callback and then onStateChanged before the
                // next listener is called; the values are read from this instance at call time.
                switch (change.kind) {
                    case 0:
                        listener.onVisibilityChanged(change.state.visibility);
                        break;
                    case 1:
                        listener.onDisplayModeChanged(change.state.displayMode);
                        break;
                    case 2:
                        listener.onPreviewModeChanged(change.state.previewMode);
                        break;
                    default:
                        listener.onDeviceLockedChanged(change.state.deviceLocked);
                        break;
                }
                listener.onStateChanged();
            }
        } finally {
            dispatching = false;
            // Drop listeners that were removed (set to null) while dispatching.
            while (listeners.remove(null)) {
            }
        }
    }

    public void setVisibility(Visibility visibility) {
        if (this.visibility == visibility) {
            return;
        }
        TimedState entry = logger.last;
        // Tracking starts at the first change to VISIBLE; before logger.last exists, a change to
        // INVISIBLE leaves the logger untouched.
        if (entry != null || visibility == Visibility.VISIBLE) {
            // Becoming invisible closes a visible stretch: a VISIBLE mark at t=0 and INVISIBLE now
            // at t=40 000 gives 40 000 > 30 000, so the INVISIBLE entry is recorded; the new mark
            // replaces last either way.
            if (visibility == Visibility.INVISIBLE) {
                entry = new TimedState(SuspiciousVisibleStateLogger.State.INVISIBLE);
                if (SuspiciousVisibleStateLogger.isSuspicious(entry, logger.last)) {
                    logger.record(entry);
                }
                logger.last = entry;
            } else if (!(entry != null
                    && entry.state == SuspiciousVisibleStateLogger.State.AMBIENT)) {
                // Becoming visible starts a new stretch unless last is AMBIENT; the ambient mark
                // is then kept, and the stretch restarts only when the display mode returns to
                // NORMAL.
                logger.last = new TimedState(
                        SuspiciousVisibleStateLogger.State.VISIBLE);
            }
        }
        this.visibility = visibility;
        dispatch(visibilityChange);
    }

    public void setDisplayMode(DisplayMode displayMode) {
        if (this.displayMode == displayMode) {
            return;
        }
        TimedState entry = logger.last;
        if (entry != null) {
            if (displayMode == DisplayMode.AMBIENT) {
                entry = new TimedState(SuspiciousVisibleStateLogger.State.AMBIENT);
                if (SuspiciousVisibleStateLogger.isSuspicious(entry, logger.last)) {
                    logger.record(entry);
                }
                logger.last = entry;
            } else if (logger.last.state == SuspiciousVisibleStateLogger.State.AMBIENT) {
                // Leaving ambient restarts the visible-stretch timer; a last mark of INVISIBLE or
                // VISIBLE is left unchanged.
                logger.last = new TimedState(
                        SuspiciousVisibleStateLogger.State.VISIBLE);
            }
        }
        this.displayMode = displayMode;
        dispatch(displayModeChange);
    }
}
