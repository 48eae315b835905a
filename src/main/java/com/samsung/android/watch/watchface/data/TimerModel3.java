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

/**
 * Timer data model. Its handler runs on the main looper and uses message 1 as the repeating tick.
 * The tick is queued only while timerState is 1 and the face is not active or shown.
 */
public final class TimerModel3 extends DataModel2 {
    public final Handler handler;
    public long elapsedMillis;
    public SystemReadyMonitor timerHelper;
    public final int timerState;

    static {
        Uri.parse("content://com.samsung.android.watch.watchface.companionhelper.stylizertutorial.provider/timer");
    }

    public TimerModel3(Context context, String str) {
        super(context, str);
        this.elapsedMillis = 0L;
        new b1(this, new Handler(Looper.getMainLooper()), 8);
        this.handler = new Handler(Looper.getMainLooper(), new MessageDispatchHandler(this, 6));
        this.timerHelper = null;
        this.timerState = 0;
        this.elapsedMillis = 0L;
    }

    /**
     * Splits a millisecond count into hours, minutes and seconds. Under an hour the result is
     * always "mm:ss". From one hour up it is "hh:mm:ss", or "hh:mm" when z is true. Digits follow
     * the default locale.
     */
    public static String formatDuration(long j, boolean z) {
        long j2 = j;
        // Negative durations are clamped, so they format as "00:00".
        if (j2 < 0) {
            j2 = 0;
        }
        int i = (int) (j2 / 3600000);
        long j3 = j2 - (i * 3600000L);
        int i2 = (int) (j3 / 60000);
        float f = (j3 - (i2 * 60000L)) / 1000.0f;
        // Only the sub-second remainder is used here, to decide whether the seconds are rounded
        // up.
        int i4 = (int) (j2 % 1000);
        int i5 = 0;
        int i3;
        // Seconds are rounded up once the millisecond part reaches 50
        if (i4 >= 50) {
            i3 = (int) Math.ceil(f);
            // The ceiling can reach 60. For example, 59,950 ms gives f = 59.95, which rounds up to
            // 60 and carries into minutes, giving "01:00".
            if (i3 == 60) {
                i2++;
                i3 = 0;
            }
        } else {
            i3 = (int) f;
        }
        // A carry can also fill the minutes. For example, 3,599,960 ms gives 59 min and 59.96 s,
        // which becomes 60 min and 0 s, then 1 h 0 min, giving "01:00:00".
        if (i2 == 60) {
            i++;
        } else {
            i5 = i2;
        }
        AppLog.debug("ModelTimer", c.n(i, i5, "hour ", " minute ", " second ").append(i3).append(" millis ").append(i4).toString());
        if (i > 0) {
            return z ? String.format(Locale.getDefault(), "%02d:%02d", Integer.valueOf(i), Integer.valueOf(i5)) : String.format(Locale.getDefault(), "%02d:%02d:%02d", Integer.valueOf(i), Integer.valueOf(i5), Integer.valueOf(i3));
        }
        return String.format(Locale.getDefault(), "%02d:%02d", Integer.valueOf(i5), Integer.valueOf(i3));
    }

    @Override
    public final void onListenerAdded(DataSourceType type) {
    }

    /**
     * Active clears any pending tick. Inactive queues a tick only when timerState is 1. The
     * hasMessages check keeps at most one tick message queued.
     */
    @Override
    public final void onActiveChanged(boolean z) {
        WatchFaceUtils.logBoolean("onAmbientChanged : ", "ModelTimer", z);
        Handler handler = this.handler;
        if (z) {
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
     * timerHelper is assigned only in onCreate, so onCreate must run before this. Any pending tick
     * is removed so that no tick runs after destroy.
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
     * While shown, ticking stops. onHide queues it again.
     */
    @Override
    public final void onShow() {
        this.handler.removeMessages(1);
    }

    /**
     * This mirrors the inactive branch of onActiveChanged. A tick is queued only for timerState 1,
     * and only if none is pending.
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
     * Always includes seconds, because z is false. An hour or more therefore shows as "hh:mm:ss".
     */
    public final String getFormattedTime() {
        return formatDuration(this.elapsedMillis, false);
    }

    /**
     * Returns just the timer name unless timerState is 1. Otherwise it returns the name, ", ", and
     * then the hours, minutes and seconds as plural-aware phrases.
     */
    public final String getTotalTimeDescription() {
        Context context = this.context;
        boolean z = false;
        if (1 == this.timerState) {
            z = true;
        }
        if (!z) {
            return context.getString(StringIds.compl_name_timer);
        }
        StringBuilder sb = new StringBuilder();
        zt.p(context, StringIds.compl_name_timer, sb, ", ");
        long j = 0;
        // Same hour and minute split as formatDuration, but the seconds are truncated here, not
        // rounded.
        int i = (int) (j / 3600000);
        long j2 = j - (i * 3600000L);
        int i2 = (int) (j2 / 60000);
        int i3 = (int) ((j2 - (i2 * 60000L)) / 1000);
        AppLog.debug("ModelTimer", c.n(i, i2, "getTotalTimeDescription: hour ", " minute ", " second ").append(i3).toString());
        // Each unit is added only when it is greater than zero. Hours and minutes get a trailing
        // space; seconds come last with none. When all three are zero, only the name and ", "
        // remain.
        String str = i > 0 ? String.format(context.getResources().getQuantityString(WatchfaceStringRes.compl_value_timer_hours, i, Integer.valueOf(i)), new Object[0]).concat(" ") : "";
        if (i2 > 0) {
            StringBuilder s = c.s(str);
            Resources resources = context.getResources();
            int i4 = WatchfaceStringRes.compl_value_timer_minutes;
            s.append(String.format(resources.getQuantityString(i4, i2, Integer.valueOf(i2)), new Object[0]));
            s.append(" ");
            str = s.toString();
        }
        if (i3 > 0) {
            StringBuilder s2 = c.s(str);
            s2.append(String.format(context.getResources().getQuantityString(WatchfaceStringRes.compl_value_timer_seconds, i3, Integer.valueOf(i3)), new Object[0]));
            str = s2.toString();
        }
        sb.append(str);
        return sb.toString();
    }

    /**
     * States 1 and 2 both count as running, but only state 1 makes the lifecycle callbacks queue
     * ticks.
     */
    public final boolean isRunning() {
        int i = this.timerState;
        return 1 == i || 2 == i;
    }
}
