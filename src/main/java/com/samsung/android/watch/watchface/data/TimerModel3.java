/*
 * Timer data model for a watch face. It turns a millisecond count into "mm:ss", "hh:mm:ss" or
 * "hh:mm" text, builds a total-time description from plural resources, and reports whether the
 * timer is running. Lifecycle hooks drive a main-thread Handler: showing, becoming active and
 * destroying remove pending message 1, while hiding or going inactive queue it once when
 * timerState is 1. onCreate creates timerHelper, which onDestroy (and, when isNotifying() is true,
 * onActive and onHide) dereference, so onCreate must come first.
 */
package com.samsung.android.watch.watchface.data;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.browser.trusted.c;

import com.google.android.gms.internal.measurement.b1;
import com.google.android.gms.internal.wear_companion.zt;
import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionapps.cameracontroller.interfaceconnection.MessageDispatchHandler;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.StringIds;
import com.samsung.android.watch.watchface.WatchfaceStringRes;
import com.samsung.android.watch.watchface.util.SystemReadyMonitor;

import java.util.Locale;

public final class TimerModel3 extends DataModel2 {
    /**
     * Main-looper Handler whose messages go to a MessageDispatchHandler; this class only queues
     * and removes message 1.
     */
    public final Handler handler;
    public long elapsedMillis;
    /**
     * Null until onCreate and again after onDestroy; calls on it in those states throw
     * NullPointerException.
     */
    public SystemReadyMonitor timerHelper;
    /**
     * The queueing code and getTotalTimeDescription treat 1 as started, while isRunning also
     * counts 2.
     */
    public final int timerState;

    static {
        Uri.parse("content://com.samsung.android.watch.watchface.companionhelper.stylizertutorial.provider/timer");
    }

    public TimerModel3(Context context, String name) {
        super(context, name);
        this.elapsedMillis = 0L;
        new b1(this, new Handler(Looper.getMainLooper()), 8);
        this.handler = new Handler(Looper.getMainLooper(), new MessageDispatchHandler(this, 6));
        this.timerHelper = null;
        this.timerState = 0;
        this.elapsedMillis = 0L;
    }

    /**
     * Splits a millisecond count into hours, minutes and seconds. Under an hour the result is
     * always "mm:ss". From one hour up it is "hh:mm:ss", or "hh:mm" when omitSeconds is true. Digits follow
     * the default locale.
     */
    public static String formatDuration(long durationMillis, boolean omitSeconds) {
        long millis = durationMillis;
        if (millis < 0) {
            millis = 0;
        }
        // For 3,725,400 ms: hours = 1, millisAfterHours = 125,400, minutes = 2, exactSeconds = 5.4
        // and millisPart = 400, so seconds rounds up to 6 and the result is "01:02:06".
        int hours = (int) (millis / 3600000);
        long millisAfterHours = millis - (hours * 3600000L);
        int minutes = (int) (millisAfterHours / 60000);
        float exactSeconds = (millisAfterHours - (minutes * 60000L)) / 1000.0f;
        // This equals the sub-second part of exactSeconds, since hours and minutes remove whole
        // multiples of 1000 ms.
        int millisPart = (int) (millis % 1000);
        int shownMinutes = 0;
        int seconds;
        // Seconds are rounded up once the millisecond part reaches 50
        if (millisPart >= 50) {
            seconds = (int) Math.ceil(exactSeconds);
            // The ceiling can reach 60. For example, 59,950 ms gives exactSeconds = 59.95, which rounds up to
            // 60 and carries into minutes, giving "01:00".
            if (seconds == 60) {
                minutes++;
                seconds = 0;
            }
        } else {
            seconds = (int) exactSeconds;
        }
        // A carry to 60 minutes moves into hours and leaves shownMinutes at 0. For 3,599,950 ms
        // there are 59 minutes and 59.95 s; this rounds to 60 s, then to 60 minutes, and prints
        // "01:00:00".
        if (minutes == 60) {
            hours++;
        } else {
            shownMinutes = minutes;
        }
        AppLog.debug("ModelTimer", c.n(hours, shownMinutes, "hour ", " minute ", " second ").append(seconds).append(" millis ").append(millisPart).toString());
        // Hours are not capped, so 100 hours prints as "100:...".
        if (hours > 0) {
            return omitSeconds ? String.format(Locale.getDefault(), "%02d:%02d", Integer.valueOf(hours), Integer.valueOf(shownMinutes)) : String.format(Locale.getDefault(), "%02d:%02d:%02d", Integer.valueOf(hours), Integer.valueOf(shownMinutes), Integer.valueOf(seconds));
        }
        return String.format(Locale.getDefault(), "%02d:%02d", Integer.valueOf(shownMinutes), Integer.valueOf(seconds));
    }

    @Override
    public final void onListenerAdded(DataSourceType type) {
    }

    /**
     * Becoming active removes pending message 1. Becoming inactive queues it only while timerState
     * is 1, and the hasMessages check keeps at most one copy queued.
     */
    @Override
    public final void onActiveChanged(boolean active) {
        WatchFaceUtils.logBoolean("onAmbientChanged : ", "ModelTimer", active);
        Handler handler = this.handler;
        if (active) {
            handler.removeMessages(1);
            return;
        }
        if (1 == this.timerState) {
            if (handler.hasMessages(1)) {
                return;
            }
            handler.sendEmptyMessage(1);
            return;
        }
        AppLog.info("ModelTimer", "timer is not started!!");
    }

    @Override
    public final void onInactive() {
    }

    /**
     * When isNotifying() is true, timerHelper must already exist, or getClass() throws
     * NullPointerException.
     */
    @Override
    public final void onActive() {
        if (isNotifying()) {
            this.timerHelper.getClass();
        }
        if (isNotifying()) {
            this.timerHelper.getClass();
        }
    }

    @Override
    public final void onCreate() {
        AppLog.info("ModelTimer", "create");
        this.timerHelper = new SystemReadyMonitor(this.context);
        if (isNotifying()) {
            this.timerHelper.getClass();
        }
        if (isNotifying()) {
            this.timerHelper.getClass();
        }
    }

    @Override
    public final void onListenerRemoved(DataSourceType type) {
    }

    /**
     * Call at most once after onCreate. timerHelper is dereferenced and then set to null, so a
     * second call throws before message 1 is removed.
     */
    @Override
    public final void onDestroy() {
        AppLog.info("ModelTimer", "destroy");
        this.timerHelper.getClass();
        this.timerHelper.getClass();
        this.timerHelper = null;
        this.handler.removeMessages(1);
    }

    /**
     * Showing cancels any pending message 1, as the active case of onActiveChanged does.
     */
    @Override
    public final void onShow() {
        this.handler.removeMessages(1);
    }

    /**
     * Uses the same queueing rule as the inactive case of onActiveChanged: message 1 is sent only
     * if timerState is 1 and none is pending.
     */
    @Override
    public final void onHide() {
        AppLog.info("ModelTimer", "onResume");
        if (isNotifying()) {
            this.timerHelper.getClass();
        }
        if (1 == this.timerState) {
            Handler handler = this.handler;
            if (handler.hasMessages(1)) {
                return;
            }
            handler.sendEmptyMessage(1);
            return;
        }
        AppLog.info("ModelTimer", "timer is not started!!");
    }

    /**
     * Always includes seconds, because omitSeconds is false. An hour or more therefore shows as "hh:mm:ss".
     */
    public final String getFormattedTime() {
        return formatDuration(this.elapsedMillis, false);
    }

    /**
     * Returns only the timer name unless timerState is 1. Otherwise sb is filled by zt.p and then
     * gets the nonzero hour, minute and second parts, each taken from a plural resource chosen by
     * its count.
     */
    public final String getTotalTimeDescription() {
        Context context = this.context;
        boolean timerStarted = false;
        if (1 == this.timerState) {
            timerStarted = true;
        }
        if (!timerStarted) {
            return context.getString(StringIds.compl_name_timer);
        }
        StringBuilder sb = new StringBuilder();
        zt.p(context, StringIds.compl_name_timer, sb, ", ");
        long totalMillis = 0;
        // Splits totalMillis the same way as formatDuration but truncates the seconds instead of
        // rounding them.
        int hours = (int) (totalMillis / 3600000);
        long millisAfterHours = totalMillis - (hours * 3600000L);
        int minutes = (int) (millisAfterHours / 60000);
        int seconds = (int) ((millisAfterHours - (minutes * 60000L)) / 1000);
        AppLog.debug("ModelTimer", c.n(hours, minutes, "getTotalTimeDescription: hour ", " minute ", " second ").append(seconds).toString());
        // A unit with a count of 0 is left out; the hour and minute parts end with a space and the
        // seconds part does not. getQuantityString already fills in the count, so String.format
        // gets no arguments.
        String durationText = hours > 0 ? String.format(context.getResources().getQuantityString(WatchfaceStringRes.compl_value_timer_hours, hours, Integer.valueOf(hours)), new Object[0]).concat(" ") : "";
        if (minutes > 0) {
            StringBuilder s = c.s(durationText);
            Resources resources = context.getResources();
            int minutesPluralId = WatchfaceStringRes.compl_value_timer_minutes;
            s.append(String.format(resources.getQuantityString(minutesPluralId, minutes, Integer.valueOf(minutes)), new Object[0]));
            s.append(" ");
            durationText = s.toString();
        }
        if (seconds > 0) {
            StringBuilder s2 = c.s(durationText);
            s2.append(String.format(context.getResources().getQuantityString(WatchfaceStringRes.compl_value_timer_seconds, seconds, Integer.valueOf(seconds)), new Object[0]));
            durationText = s2.toString();
        }
        sb.append(durationText);
        return sb.toString();
    }

    /**
     * States 1 and 2 count as running; 0 and every other value do not.
     */
    public final boolean isRunning() {
        int state = this.timerState;
        return 1 == state || 2 == state;
    }
}
