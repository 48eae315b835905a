package com.samsung.android.watch.watchface.contextual;

/**
 * The contextual states a face can react to. ContextualStateManager follows only the enabled
 * ones; a face turns off those it has no animation for.
 */
public final class ContextualState {
    private ContextualState() {
    }

    public enum State {
        NORMAL,
        WALKING,
        RUNNING,
        PLAYING_MUSIC,
        INACTIVE,
        DAILY_ACTIVITY_ACHIEVEMENT,
        EXERCISE_DONE,
        UNREAD_NOTI,
        LOW_BATTERY;

        private volatile boolean enabled = true;

        public boolean isEnabled() {
            return enabled;
        }

        public void enable() {
            enabled = true;
        }

        public void disable() {
            enabled = false;
        }
    }
}
