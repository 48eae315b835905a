/*
 * Missed-call data model that tracks whether its receiver counts as registered and reports
 * missedCallCount to listeners. onActive marks the receiver registered while the model is
 * notifying. onInactive clears that mark and unregisters the receiver from LocalBroadcastManager.
 * onHide dispatches the count under CALLLOGS_MISSED_CALL_COUNT once for each raised
 * hasPendingReport. The helper is built in onCreate and dropped in onDestroy, and onActive, onHide
 * and onDestroy dereference it, so onCreate must run first.
 */
package com.samsung.android.watch.watchface.data;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.internal.measurement.b1;
import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionservice.oobe.steps.watchupdate.DispatchingRunnable;
import com.samsung.android.sdk.smp.task.DataUpdateHandler;
import com.samsung.android.watch.watchface.util.SystemReadyMonitor;

public final class CallLogsModel extends DataModel2 {
    public static final Uri CALL_LOG_URI = Uri.withAppendedPath(Uri.parse("content://logs"), "call");
    public static final String[] ID_PROJECTION = {"_id"};
    public boolean hasPendingReport = false;
    public SystemReadyMonitor helper = null;
    /**
     * Starts at -1 and keeps that value until something assigns a count.
     */
    public int missedCallCount = -1;
    public final CallLogReceiver receiver = new CallLogReceiver(0);
    /**
     * Lets onInactive unregister only after onActive has set the flag, and clearing it there stops
     * a second unregister.
     */
    public boolean receiverRegistered = false;
    public final DataUpdateHandler taskListener = new DataUpdateHandler(this);

    public CallLogsModel(Context context, String str) {
        super(context, str);
        new b1(this, this.taskListener, 4);
        new DispatchingRunnable(this, 6);
    }

    @Override
    public final void onListenerAdded(DataSourceType dataSourceType) {
    }

    @Override
    public final void onListenerRemoved(DataSourceType dataSourceType) {
    }

    @Override
    public final void onActiveChanged(boolean z) {
    }

    @Override
    public final void onActive() {
        if (!this.receiverRegistered && isNotifying()) {
            this.receiverRegistered = true;
        }
        // Both checks must pass: the model must be notifying, and READ_CALL_LOG must be granted at
        // runtime.
        if (isNotifying() && ContextCompat.checkSelfPermission(this.context, "android.permission.READ_CALL_LOG") == PackageManager.PERMISSION_GRANTED) {
            this.helper.getClass();
        }
        StringBuilder sb = new StringBuilder("registerReceiver() registered:false/");
        sb.append(this.receiverRegistered);
        AppLog.i("ModelCallLogs", sb.toString());
        // This runs whatever the checks above return, so helper must already be non-null here.
        this.helper.getClass();
        AppLog.i("ModelCallLogs", "system is not ready yet!!");
    }

    @Override
    public final void onInactive() {
        StringBuilder sb = new StringBuilder("unregisterReceiver() registered:false/");
        sb.append(this.receiverRegistered);
        AppLog.i("ModelCallLogs", sb.toString());
        if (this.receiverRegistered) {
            this.receiverRegistered = false;
            LocalBroadcastManager.getInstance(this.context).unregisterReceiver(this.receiver);
        }
    }

    @Override
    public final void onCreate() {
        if (this.helper == null) {
            this.helper = new SystemReadyMonitor(this.context);
        }
        this.helper.getClass();
        this.helper.getClass();
    }

    @Override
    public final void onDestroy() {
        this.helper.getClass();
        this.helper.getClass();
        this.helper = null;
    }

    @Override
    public final void onShow() {
    }

    @Override
    public final void onHide() {
        this.helper.getClass();
        this.helper.getClass();
        // The flag is cleared before dispatching, so each raised flag yields exactly one dispatch;
        // if no count was ever assigned, the value sent is -1.
        if (this.hasPendingReport) {
            this.hasPendingReport = false;
            dispatch(new DataSourceKey(DataSourceType.CALLLOGS_MISSED_CALL_COUNT), new DataValue(this.missedCallCount));
        }
    }
}
