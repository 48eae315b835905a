/*
 * Collects shared constants for the timer companion code: package names, intent action names,
 * extra keys and two finish-mode codes. A nested runtime-retained annotation class carries more
 * action names and extra keys in its companion object, so callers read them as
 * TimerIntentAction.ACTION_TIMER_STARTED and so on.
 */
package com.samsung.android.companionapps.timer.util

object TImerConstants {
    const val CLOCK_PKG_NAME = "com.sec.android.app.clockpackage";
    /**
     * PKG_NAME is an alias of CLOCK_PKG_NAME, so both always resolve to the same package string.
     */
    const val PKG_NAME = CLOCK_PKG_NAME;
    const val COMMON_TAG = "C_";
    const val RESTART_MODE = 0;
    const val DISMISS_MODE = 1;
    const val TIMER_WATCH_FINISH_MODE = "TIMER_WATCH_FINISH_MODE";
    const val ACTION_SYNC_WATCH_INFO = "com.sec.android.app.clockpackage.timer.SYNC_WATCH_INFO"
    const val ACTION_FORWARD_TO_WATCH = "com.sec.android.app.clockpackage.timer.FORWARD_TO_WATCH"
    const val ACTION_FORWARD_TO_PHONE = "com.sec.android.app.clockpackage.timer.FORWARD_TO_PHONE"
    const val TIMERSECURITYRECEIVER_PATH = "com.sec.android.app.clockpackage.timer.receiver.TimerSecurityReceiver";
    const val MSG_ID = "msg_id";
    const val NOTIFICATION_DATA = "noti_data";

    @Retention(AnnotationRetention.RUNTIME)
    annotation class TimerIntentAction {
        companion object {
            /**
             * These three action names are declared var rather than const, so any code can
             * reassign them at runtime and every later reader sees the new value.
             */
            var ACTION_TIMER_STARTED = "com.samsung.sec.android.clockpackage.timer.EXPLICIT_TIMER_ALERT"
            var ACTION_TIMER_STOPPED = "com.samsung.sec.android.clockpackage.timer.ACTION_TIMER_ALERT_STOP"
            var ACTION_TIMER_MUTED_IN_ALERT =
                "com.samsung.sec.android.clockpackage.timer.ACTION_TIMER_MUTED_IN_ALERT";
            /**
             * Members from here on are val and read-only, unlike the three action vars above.
             */
            val INPUT_TIMER_MILLIS = "inputTimerMillis";
            val ONGOING_TIMER_NAME = "onGoingTimerName";
            val CURRENT_TIME_OF_DEVICE = "currentTime";
            val COMPLETED_TIMERS = "completedTimers";
            val WEARING_STATE = "wearingState";
            val ACTION_NOTIFICTION_SETTINGS_UPDATE =
                "com.samsung.android.waterplugin.notifications.APPS_UPDATED";
        }
    }
}
