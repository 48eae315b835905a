/*
 * Stopwatch data model whose main-looper Handler passes messages to a MessageDispatchHandler bound
 * to this model. Pending messages with what 1 are dropped on show, on destroy and when
 * onActiveChanged receives true. The SystemReadyMonitor helper is created in onCreate and nulled
 * in onDestroy. onHide and onDestroy dereference it, so onCreate must come first.
 */
package com.samsung.android.watch.watchface.data;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.measurement.b1;
import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionapps.cameracontroller.interfaceconnection.MessageDispatchHandler;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.util.SystemReadyMonitor;

public final class StopwatchModel extends DataModel2 {
    public long tickStart = -1;
    /** When the stopwatch status was last sent (elapsed realtime). */
    public long updateTime;
    public SystemReadyMonitor helper = null;
    /**
     * The handler is bound to the main looper, so its messages are handled on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), new MessageDispatchHandler(this, 4));

    static {
        Uri.parse("content://com.samsung.android.watch.watchface.companionhelper.stylizertutorial.provider/stopwatch");
    }

    public StopwatchModel(Context context, String str) {
        super(context, str);
        new b1(this, new Handler(Looper.getMainLooper()), 7);
    }

    @Override
    public final void onListenerAdded(DataSourceType dataSourceType) {
    }

    @Override
    public final void onListenerRemoved(DataSourceType dataSourceType) {
    }

    @Override
    public final void onActiveChanged(boolean z) {
        WatchFaceUtils.logBoolean("onAmbientChanged : ", "ModelStopwatch", z);
        // With false the method only logs; with true it cancels queued what-1 messages.
        if (!z) {
            AppLog.i("ModelStopwatch", "stopwatch is not started!!");
        } else {
            this.handler.removeMessages(1);
        }
    }

    @Override
    public final void onActive() {
        // helper is dereferenced only while notifying; before onCreate it is still null and the
        // call would throw NullPointerException.
        if (isNotifying()) {
            this.helper.getClass();
        }
        if (isNotifying()) {
            this.helper.getClass();
        }
    }

    @Override
    public final void onShow() {
        this.handler.removeMessages(1);
    }

    @Override
    public final void onHide() {
        AppLog.i("ModelStopwatch", "onResume");
        this.helper.getClass();
        this.helper.getClass();
        if (isNotifying()) {
            this.helper.getClass();
        }
        AppLog.i("ModelStopwatch", "stopwatch is not started!!");
    }

    @Override
    public final void onInactive() {
    }

    @Override
    public final void onCreate() {
        AppLog.i("ModelStopwatch", "create");
        // Always builds a fresh monitor, replacing any earlier one instead of reusing it.
        this.helper = new SystemReadyMonitor(this.context);
        if (isNotifying()) {
            this.helper.getClass();
        }
    }

    @Override
    public final void onDestroy() {
        AppLog.i("ModelStopwatch", "destroy");
        this.helper.getClass();
        this.helper.getClass();
        this.helper = null;
        // Queued what-1 messages are cleared last, so none still in the queue reaches the dispatch
        // handler after teardown.
        this.handler.removeMessages(1);
    }
}
