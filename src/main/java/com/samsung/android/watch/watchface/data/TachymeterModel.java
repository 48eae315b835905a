/*
 * Tachymeter timer measured against SystemClock.elapsedRealtime, with state 0 cleared, 1 running
 * and 2 stopped with elapsedTime frozen. start, stop and reset move between these states and
 * dispatch TACHYMETER_STATUS on each change. updateElapsed splits the running time into hours,
 * minutes, seconds and milliseconds, dispatches the parts that changed and queues a what-1 message
 * for the next 200 ms boundary. onShow, reset, stop and onDestroy clear that queue. A
 * java.util.Timer lives from onCreate until onDestroy.
 */
package com.samsung.android.watch.watchface.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionapps.cameracontroller.interfaceconnection.MessageDispatchHandler;

import java.util.Timer;
import java.util.concurrent.TimeUnit;

public final class TachymeterModel extends DataModel2 {
    public long elapsedHours = 0;
    public long elapsedMillis = 0;
    public long elapsedMinutes = 0;
    public long elapsedSeconds = 0;
    /**
     * Holds -1 until the first start or reset; a start from state 0 and reset both set it to 0.
     */
    public long elapsedTime = -1;
    public final Handler handler = new Handler(Looper.getMainLooper(), new MessageDispatchHandler(this, 5));
    /**
     * Base point on the elapsedRealtime clock: elapsed time equals now minus startTime.
     */
    public long startTime;
    public int state = 0;
    public Timer timer;

    public TachymeterModel(Context context, String name) {
        super(context, name);
    }

    @Override
    public final void onListenerAdded(DataSourceType dataSourceType) {
    }

    @Override
    public final void onListenerRemoved(DataSourceType dataSourceType) {
    }

    @Override
    public final void onActiveChanged(boolean active) {
    }

    @Override
    public final void onActive() {
    }

    @Override
    public final void onInactive() {
    }

    @Override
    public final void onCreate() {
        this.timer = new Timer();
    }

    @Override
    public final void onDestroy() {
        if (this.timer != null) {
            // cancel stops scheduled tasks and purge drops them from the queue; nulling the field
            // makes a second onDestroy skip this block.
            this.timer.cancel();
            this.timer.purge();
            this.timer = null;
        }
        this.handler.removeMessages(1);
    }

    @Override
    public final void onShow() {
        this.handler.removeMessages(1);
    }

    @Override
    public final void onHide() {
        // Only a running tachymeter refreshes on hide; states 0 and 2 just log.
        if (this.state == 1) {
            updateElapsed();
        } else {
            AppLog.i("ModelTachymeter", "tachymeter is not started!!");
        }
    }

    public final float getHoursWithMinutes() {
        long hours = this.elapsedHours;
        // Only exactly 12 folds to 0 for the 0–11 dial, and other hours pass through: 12 h 30 min
        // gives 0.5, and 3 h 45 min gives 3.75.
        if (hours == 12) {
            hours = 0;
        }
        return ((float) hours) + (((float) this.elapsedMinutes) / 60.0f);
    }

    public final float getMinutesWithSeconds() {
        // Minutes with the seconds as a fraction, so 2 min 30 s gives 2.5.
        return ((float) this.elapsedMinutes) + (((float) this.elapsedSeconds) / 60.0f);
    }

    public final void updateElapsed() {
        boolean millisChanged;
        boolean secondsChanged;
        boolean minutesChanged;
        boolean hoursChanged;
        long elapsed = SystemClock.elapsedRealtime() - this.startTime;
        this.elapsedTime = elapsed;
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // Each unit is what remains after the larger ones are removed, truncated: 3,723,456 ms
        // gives 1 h, 2 min, 3 s and 456 ms. Hours do not wrap.
        long hours = timeUnit.toHours(elapsed);
        long minutes = timeUnit.toMinutes(this.elapsedTime - TimeUnit.HOURS.toMillis(hours));
        long seconds = timeUnit.toSeconds((this.elapsedTime - TimeUnit.HOURS.toMillis(hours)) - TimeUnit.MINUTES.toMillis(minutes));
        long millis = timeUnit.toMillis(((this.elapsedTime - TimeUnit.HOURS.toMillis(hours)) - TimeUnit.MINUTES.toMillis(minutes)) - TimeUnit.SECONDS.toMillis(seconds));
        // Each part is compared with its stored value and updated in the same step, so only the
        // changed parts are dispatched below.
        if (this.elapsedMillis != millis) {
            this.elapsedMillis = millis;
            millisChanged = true;
        } else {
            millisChanged = false;
        }
        if (this.elapsedSeconds != seconds) {
            this.elapsedSeconds = seconds;
            secondsChanged = true;
        } else {
            secondsChanged = false;
        }
        if (this.elapsedMinutes != minutes) {
            this.elapsedMinutes = minutes;
            minutesChanged = true;
        } else {
            minutesChanged = false;
        }
        if (this.elapsedHours != hours) {
            this.elapsedHours = hours;
            hoursChanged = true;
        } else {
            hoursChanged = false;
        }
        // The raw elapsed time is dispatched on every call; the part values follow only when the
        // inherited started flag is true, though the stored parts are updated either way.
        dispatch(new DataSourceKey(DataSourceType.TACHYMETER_ELAPSE_TIME), new DataValue(this.elapsedTime));
        if (this.started) {
            if (millisChanged) {
                dispatch(new DataSourceKey(DataSourceType.TACHYMETER_MILLISECOND), new DataValue(this.elapsedMillis));
            }
            if (secondsChanged) {
                dispatch(new DataSourceKey(DataSourceType.TACHYMETER_SECOND), new DataValue(this.elapsedSeconds));
            }
            if (minutesChanged) {
                dispatch(new DataSourceKey(DataSourceType.TACHYMETER_MINUTE), new DataValue(this.elapsedMinutes));
                dispatch(new DataSourceKey(DataSourceType.TACHYMETER_MINUTE_SECOND), new DataValue(getMinutesWithSeconds()));
            }
            if (hoursChanged) {
                dispatch(new DataSourceKey(DataSourceType.TACHYMETER_HOUR), new DataValue(this.elapsedHours));
                dispatch(new DataSourceKey(DataSourceType.TACHYMETER_HOUR_0_11_MINUTE), new DataValue(getHoursWithMinutes()));
            }
        }
        // All four conditions are needed to continue the loop; if any fails, no message is queued.
        // For example, a currentTimeMillis ending in 1,234,567 leaves remainder 167, which gives a
        // 33 ms delay.
        if (!this.paused && this.started && isNotifying() && this.state == 1) {
            // Schedule the next tick on the next 200 ms boundary
            this.handler.sendEmptyMessageDelayed(1, 200 - (System.currentTimeMillis() % 200));
        }
    }

    public final void reset() {
        // Does nothing in state 0. Otherwise every counter returns to 0, queued what-1 messages
        // are dropped and status 0 is dispatched, but the part values are not sent again.
        if (this.state != 0) {
            this.state = 0;
            this.startTime = 0;
            this.elapsedTime = 0;
            this.elapsedMillis = 0;
            this.elapsedSeconds = 0;
            this.elapsedMinutes = 0;
            this.elapsedHours = 0;
            this.handler.removeMessages(1);
            dispatch(new DataSourceKey(DataSourceType.TACHYMETER_STATUS), new DataValue(this.state));
        }
    }

    public final void start() {
        // Does nothing while running. From state 0, counting begins now. From state 2, startTime
        // moves back by the frozen elapsedTime: stopping at 5,000 ms and restarting when
        // elapsedRealtime reads 100,000 sets startTime to 95,000, so the count resumes at 5 s.
        if (this.state != 1) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            int previousState = this.state;
            if (previousState == 0) {
                this.startTime = elapsedRealtime;
                this.elapsedTime = 0;
            } else if (previousState == 2) {
                this.startTime = elapsedRealtime - this.elapsedTime;
            }
            StringBuilder sb = new StringBuilder("startTime = ");
            sb.append(this.startTime);
            sb.append(", elapsedTime = ");
            sb.append(this.elapsedTime);
            AppLog.d("ModelTachymeter", sb.toString());
            this.state = 1;
            dispatch(new DataSourceKey(DataSourceType.TACHYMETER_STATUS), new DataValue(this.state));
            updateElapsed();
        }
    }

    public final void stop() {
        // Only a running tachymeter can stop; elapsedTime is frozen here so that a later start can
        // resume from it.
        if (this.state == 1) {
            this.state = 2;
            this.elapsedTime = SystemClock.elapsedRealtime() - this.startTime;
            StringBuilder sb = new StringBuilder("stop:elapseSeconds = ");
            sb.append(this.elapsedTime);
            AppLog.d("ModelTachymeter", sb.toString());
            this.handler.removeMessages(1);
            dispatch(new DataSourceKey(DataSourceType.TACHYMETER_ELAPSE_TIME), new DataValue(this.elapsedTime));
            // Unlike in updateElapsed, every part is sent here without change checks and without
            // testing started.
            dispatch(new DataSourceKey(DataSourceType.TACHYMETER_MILLISECOND), new DataValue(this.elapsedMillis));
            dispatch(new DataSourceKey(DataSourceType.TACHYMETER_SECOND), new DataValue(this.elapsedSeconds));
            dispatch(new DataSourceKey(DataSourceType.TACHYMETER_MINUTE), new DataValue(this.elapsedMinutes));
            dispatch(new DataSourceKey(DataSourceType.TACHYMETER_HOUR), new DataValue(this.elapsedHours));
            dispatch(new DataSourceKey(DataSourceType.TACHYMETER_STATUS), new DataValue(this.state));
            dispatch(new DataSourceKey(DataSourceType.TACHYMETER_HOUR_0_11_MINUTE), new DataValue(getHoursWithMinutes()));
            dispatch(new DataSourceKey(DataSourceType.TACHYMETER_MINUTE_SECOND), new DataValue(getMinutesWithSeconds()));
        }
    }
}
