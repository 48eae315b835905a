/*
 * Data model for the media controller source. It keeps the current playback state and track title
 * and dispatches them as the MEDIA_CONTROLLER_TITLE and MEDIA_CONTROLLER_PLAYBACK_STATE values.
 * onCreate builds the ready monitor and sets the state to NONE, and onDestroy drops the monitor.
 * onHide pushes the title and the numeric state when the dirty flag is set. The Action enum gives
 * each command a code and a legacy string, and State gives each playback state the code that is
 * dispatched.
 */
package com.samsung.android.watch.watchface.data;

import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;

import com.google.android.gms.internal.measurement.b1;
import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionapps.cameracontroller.interfaceconnection.MessageDispatchHandler;
import com.samsung.android.sdk.smp.task.DataUpdateHandler;
import com.samsung.android.watch.watchface.StringIds;
import com.samsung.android.watch.watchface.util.SystemReadyMonitor;

import java.util.concurrent.TimeUnit;

public final class ModelMediaController extends DataModel2 {

    public static final Uri CONTENT_URI = Uri.parse("content://com.samsung.android.watch.watchface.companionhelper.stylizertutorial.provider/media_controller");

    /**
     * Null until onCreate sets it to NONE; onHide reads its code, so onHide must run after
     * onCreate, as createModel followed by configureModel ensures.
     */
    public ModelMediaController.State state;

    /**
     * When true, onHide clears it before dispatching, so both values are sent once per set.
     */
    public boolean dirty = false;
    public String title = "";
    public final DataUpdateHandler updateTask = new DataUpdateHandler(this);
    /**
     * Exists only between onCreate and onDestroy, and onActive, onHide and onDestroy all
     * dereference it.
     */
    public SystemReadyMonitor readyMonitor;

    static {
        new ComponentName("com.samsung.android.watch.watchface.companionhelper", "com.samsung.android.watch.watchface.companionhelper.CommonDataBroadcastReceiver");
        TimeUnit.MINUTES.toMillis(5L);
    }

    public ModelMediaController(Context context, String str) {
        super(context, str);
        new b1(this, new Handler(Looper.getMainLooper()), 5);
        this.readyMonitor = null;
    }

    @Override
    public final void onListenerAdded(DataSourceType dataSourceType) {
    }

    @Override
    public final void onActiveChanged(boolean z) {
    }

    @Override
    public final void onInactive() {
    }

    @Override
    public final void onActive() {
        AppLog.debug("ModelMediaController", "onChangeNotifyRequired");
        // The monitor is touched only while change notification is on.
        if (isNotifying()) {
            this.readyMonitor.getClass();
        }
    }

    @Override
    public final void onCreate() {
        AppLog.debug("ModelMediaController", "create");
        this.readyMonitor = new SystemReadyMonitor(this.context);
        this.readyMonitor.getClass();
        new Messenger(new Handler(Looper.getMainLooper(), new MessageDispatchHandler(this, 3)));
        this.state = ModelMediaController.State.NONE;
    }

    @Override
    public final void onListenerRemoved(DataSourceType dataSourceType) {
    }

    @Override
    public final void onDestroy() {
        AppLog.debug("ModelMediaController", "destroy");
        this.readyMonitor.getClass();
        this.readyMonitor.getClass();
        this.readyMonitor = null;
    }

    @Override
    public final void onShow() {
    }

    @Override
    public final void onHide() {
        this.readyMonitor.getClass();
        this.readyMonitor.getClass();
        // Push the values that changed while the model was not started.
        if (this.dirty) {
            this.dirty = false;
            dispatch(new DataSourceKey(DataSourceType.MEDIA_CONTROLLER_TITLE), new DataValue(this.title));
            // The playback value is the State code, not its ordinal: PLAYING sends 3 and ERROR
            // sends 7.
            dispatch(new DataSourceKey(DataSourceType.MEDIA_CONTROLLER_PLAYBACK_STATE), new DataValue(this.state.getState()));
        }
    }

    /**
     * Adds a comma and the title only when the title is neither null nor empty. For the title
     * Song, the result is the string resource followed by ", Song".
     */
    public final String getDescription() {
        StringBuilder builder = new StringBuilder(this.context.getString(StringIds.compl_name_media_controller));
        String title = this.title;
        if (title != null && !title.isEmpty()) {
            builder.append(", ");
            builder.append(this.title);
        }
        return builder.toString();
    }

    /**
     * Logs the state, then treats every state except NONE and ERROR as valid, so STOPPED, PAUSED
     * and PLAYING return true.
     */
    public final boolean hasValidPlaybackState() {
        AppLog.info("ModelMediaController", "playbackState = " + this.state);
        ModelMediaController.State state = this.state;
        return state != ModelMediaController.State.NONE && state != ModelMediaController.State.ERROR;
    }

    /**
     * Every code except REQUEST_MEDIA_INFO's 0 is a power of two, so each non-zero code sets a
     * single bit.
     */
    public enum Action {
        REQUEST_MEDIA_INFO(0),
        STOP(1),
        PAUSE(2),
        PLAY(4),
        REWIND(8),
        SUBSCRIBE(16),
        UNSUBSCRIBE(32);

        final int action;

        Action(int action) {
            this.action = action;
        }

        /**
         * Chooses by ordinal, not by code: PLAY has code 4 but ordinal 3 and maps to playMedia.
         * REWIND, SUBSCRIBE and UNSUBSCRIBE have no legacy name and give an empty string.
         */
        public static String toLegacyAction(ModelMediaController.Action action) {
            int ordinal = action.ordinal();
            if (ordinal == 0) {
                return "requestMediaInfo";
            }
            if (ordinal == 1) {
                return "stopMedia";
            }
            if (ordinal == 2) {
                return "pauseMedia";
            }
            if (ordinal != 3) {
                return "";
            }
            return "playMedia";
        }

        public int getAction() {
            return this.action;
        }

        public String toLegacyAction() {
            return toLegacyAction(this);
        }
    }

    /**
     * ERROR has code 7 but ordinal 4; onHide dispatches the code.
     */
    public enum State {
        NONE(0),
        STOPPED(1),
        PAUSED(2),
        PLAYING(3),
        ERROR(7);

        final int state;

        State(int state) {
            this.state = state;
        }

        public int getState() {
            return this.state;
        }
    }
}
