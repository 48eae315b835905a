/*
 * Serves as one Handler.Callback for several models, chosen by kind. It forwards to static
 * handlers for a callback list, a subscriber and weather items, and works inline for record
 * fan-out, media-session updates, stopwatch and timer ticks, tachymeter time and world-clock city
 * updates. The return value follows the Handler.Callback contract: true consumes the message, and
 * false lets the Handler's own handleMessage run. The stopwatch and timer keep ticking by
 * re-sending message 1 on a 200 ms grid while their model runs, so stopping a model ends its tick
 * chain after the current tick.
 */
package com.samsung.android.companionapps.cameracontroller.interfaceconnection;

import android.media.session.PlaybackState;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteCallbackList;
import android.os.SystemClock;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionservice.common.tuhmsubscriber.TuhmSubscriber;
import com.samsung.android.watch.watchface.data.ContentChangeWatcher;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelMediaController;
import com.samsung.android.watch.watchface.data.Record;
import com.samsung.android.watch.watchface.data.RecordStore;
import com.samsung.android.watch.watchface.data.StopwatchModel;
import com.samsung.android.watch.watchface.data.TachymeterModel;
import com.samsung.android.watch.watchface.data.TimerModel3;
import com.samsung.android.watch.watchface.data.WorldClockModel;
import com.samsung.android.watch.watchface.util.SingletonHolder;
import com.samsung.android.watchfaces.weather.WeatherComplicationItem;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Handler callback that routes a message to the target chosen by {@code kind}.
 */
final public class MessageDispatchHandler implements Handler.Callback {
    /**
     * Cases 0 to 8 are matched explicitly; every other value, negative or above 8, treats target
     * as a WeatherComplicationItem.
     */
    public final int kind;
    public final Object target;

    public MessageDispatchHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (this.kind) {
            case 0:
                return AidlCallbackList.dispatchCallbackMessage((RemoteCallbackList) this.target, message);
            case 1:
                return TuhmSubscriber.handleResponseCheckMessage((TuhmSubscriber) this.target, message);
            case 2:
                ContentChangeWatcher contentChangeWatcher = (ContentChangeWatcher) this.target;
                // Like the other inline cases, getClass() throws NullPointerException on a null
                // target before any message field is read.
                contentChangeWatcher.getClass();
                // Only what == 1 carries a Record in obj; any other message is left to the
                // Handler.
                if (message.what != 1) {
                    return false;
                }
                Record record = (Record) message.obj;
                // The flag is true only while the loop runs, so other watcher code can tell a
                // fan-out is in progress; every listener receives the same Record instance.
                contentChangeWatcher.dispatching = true;
                ArrayList arrayList = contentChangeWatcher.listeners;
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    ((RecordStore) it.next()).store(record);
                }
                // After the flag is cleared, each remove(null) drops one null and returns true
                // while any remain, so the empty loop stops once none are left; a list [a, null,
                // b, null] takes two removals and then false.
                contentChangeWatcher.dispatching = false;
                // drop listeners that were cleared while dispatching
                do {
                } while (arrayList.remove((Object) null));
                return true;
            case 3:
                ModelMediaController modelMediaController = (ModelMediaController) this.target;
                modelMediaController.getClass();
                AppLog.log("ModelMediaController", "handleMediaControllerMessage() : " + message.what);
                Bundle data = message.getData();
                if (data == null) {
                    return false;
                }
                // Title and playback state both come from the message's Bundle, and either may be
                // absent.
                String title = data.getString("title");
                PlaybackState playbackState = (PlaybackState) data.getParcelable("playbackState");
                // ERROR stays when the Bundle has no playbackState or its code is outside the four
                // mapped values; for example, code 6 is logged as unhandled and yields ERROR.
                ModelMediaController.State newState = ModelMediaController.State.ERROR;
                if (playbackState != null) {
                    int state = playbackState.getState();
                    if (state == 0) {
                        newState = ModelMediaController.State.NONE;
                    } else if (state == 1) {
                        newState = ModelMediaController.State.STOPPED;
                    } else if (state == 2) {
                        newState = ModelMediaController.State.PAUSED;
                    } else if (state == 3) {
                        newState = ModelMediaController.State.PLAYING;
                    } else {
                        AppLog.log("ModelMediaController", "unhandled playbackState : " + playbackState.getState());
                    }
                }
                AppLog.log("ModelMediaController", "state = " + newState + ", title = " + title);
                // A null title never counts as a change and leaves the stored title in place; a
                // repeated title equals the stored one, so it is not dispatched again.
                boolean titleChanged = title != null && !title.equals(modelMediaController.title);
                if (titleChanged) {
                    modelMediaController.title = title;
                }
                // Enum identity comparison, so a repeated state causes no dispatch.
                boolean stateChanged = newState != modelMediaController.state;
                if (stateChanged) {
                    modelMediaController.state = newState;
                }
                // The new values are stored even before start; until started nothing is dispatched
                // and dirty records that a title or state change is waiting.
                if (titleChanged) {
                    if (modelMediaController.started) {
                        modelMediaController.dispatch(new DataSourceKey(DataSourceType.MEDIA_CONTROLLER_TITLE), new DataValue(modelMediaController.title));
                    } else {
                        modelMediaController.dirty = true;
                    }
                }
                if (stateChanged) {
                    if (modelMediaController.started) {
                        modelMediaController.dispatch(new DataSourceKey(DataSourceType.MEDIA_CONTROLLER_PLAYBACK_STATE), new DataValue(modelMediaController.state.getState()));
                        // This early return only skips the dirty flag; both paths report the
                        // message as handled.
                        return true;
                    }
                    modelMediaController.dirty = true;
                }
                return true;
            case 4:
                StopwatchModel stopwatchModel = (StopwatchModel) this.target;
                stopwatchModel.getClass();
                if (message.what != 1) {
                    return false;
                }
                // Each what == 1 message stamps updateTime with elapsedRealtime and dispatches it
                // as the stopwatch status, even when paused.
                stopwatchModel.updateTime = SystemClock.elapsedRealtime();
                stopwatchModel.dispatch(new DataSourceKey(DataSourceType.STOPWATCH_STATUS), new DataValue(stopwatchModel.updateTime));
                // While running, the next tick goes through message.getTarget(), the same Handler.
                // If currentTimeMillis() % 200 is 130 the delay is 70 ms, and on an exact boundary
                // it is a full 200 ms.
                if (stopwatchModel.paused || !stopwatchModel.started) {
                    return true;
                }
                // schedule the next tick on the next 200 ms boundary
                message.getTarget().sendEmptyMessageDelayed(1, 200 - (System.currentTimeMillis() % 200));
                return true;
            case 5:
                TachymeterModel tachymeterModel = (TachymeterModel) this.target;
                tachymeterModel.getClass();
                if (message.what != 1) {
                    return false;
                }
                // There is no rescheduling here; each what == 1 message only recomputes elapsed
                // time.
                tachymeterModel.updateElapsed();
                return true;
            case 6:
                TimerModel3 timerModel3 = (TimerModel3) this.target;
                timerModel3.getClass();
                if (message.what != 1) {
                    return false;
                }
                timerModel3.elapsedMillis = 0L - SystemClock.elapsedRealtime();
                timerModel3.dispatch(new DataSourceKey(DataSourceType.TIMER_REMAINING_TIME), new DataValue(timerModel3.elapsedMillis));
                // Rescheduling needs all four conditions: not paused, started, notifying and
                // timerState equal to 1. Unlike the stopwatch, the next tick goes through the
                // model's own handler field rather than the message's target.
                if (timerModel3.paused || !timerModel3.started || !timerModel3.isNotifying() || timerModel3.timerState != 1) {
                    return true;
                }
                // schedule the next tick on the next 200 ms boundary
                timerModel3.handler.sendEmptyMessageDelayed(1, 200 - (System.currentTimeMillis() % 200));
                return true;
            case 7:
                WorldClockModel worldClockModel = (WorldClockModel) this.target;
                worldClockModel.getClass();
                // what 200 and 400 return true even when the arg2 gate rejects the update; any
                // other what returns false.
                switch (message.what) {
                    case 200:
                        if (message.arg2 == 1) {
                            worldClockModel.setCityFromBundle(message.getData());
                            worldClockModel.dispatch(new DataSourceKey(DataSourceType.WORLDCLOCK_CITYINFO), new DataValue(worldClockModel.city));
                        }
                        return true;
                    case 400:
                        Bundle data2 = message.getData();
                        // Updates apply only to the city already held. getInt returns 0 when
                        // city_id is absent, so such a Bundle matches only a city whose id is 0.
                        if (message.arg2 == 1 && data2.getInt("city_id") == worldClockModel.city.id) {
                            worldClockModel.setCityFromBundle(data2);
                            worldClockModel.dispatch(new DataSourceKey(DataSourceType.WORLDCLOCK_CITYINFO), new DataValue(worldClockModel.city));
                        }
                        return true;
                    default:
                        return false;
                }
            case 8:
                ((SingletonHolder) this.target).getClass();
                return false;
            default:
                return WeatherComplicationItem.handleItemMessage((WeatherComplicationItem) this.target, message);
        }
    }
}
