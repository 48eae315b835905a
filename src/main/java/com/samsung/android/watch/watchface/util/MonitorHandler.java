/*
 * Dispatches messages for one of three owners, chosen by the constructor used. The first two
 * constructors run on the main looper and hold their owner only weakly. They react to what==1
 * messages whose obj is the new state enum, and store and announce that state only when it
 * differs. The third runs on a looper the caller supplies and holds the job service strongly. It
 * drains the job's queued work items and then reports the job finished.
 */
package com.samsung.android.watch.watchface.util;


import com.samsung.android.watch.watchface.RealTimeInfo;
import android.app.job.JobParameters;
import android.app.job.JobWorkItem;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.sdk.smp.SmpJobService;
import com.samsung.android.sdk.smp.task.CommonTask;
import java.lang.ref.WeakReference;

public final class MonitorHandler extends Handler {
    // 0: hide information watcher, 1: reduced ticking movement monitor, 2: SMP job service
    public final int mode;
    public final Object target;
    /**
     * True only for the job-service constructor, so the !jobMode checks in cases 0 and 1 always
     * pass for handlers built by the other two constructors.
     */
    public boolean jobMode;

    public MonitorHandler(HideInformationWatcher hideInformationWatcher) {
        super(Looper.getMainLooper());
        this.jobMode = false;
        this.mode = 0;
        // The weak reference lets the watcher be collected while messages are still queued; any
        // such message is then dropped.
        this.target = new WeakReference(hideInformationWatcher);
    }

    public MonitorHandler(ReducedTickingMovementMonitor reducedTickingMovementMonitor) {
        super(Looper.getMainLooper());
        this.jobMode = false;
        this.mode = 1;
        this.target = new WeakReference(reducedTickingMovementMonitor);
    }

    public MonitorHandler(SmpJobService smpJobService, Looper looper) {
        super(looper);
        this.mode = 2;
        this.target = smpJobService;
        this.jobMode = true;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (this.mode) {
            case 0:
                HideInformationWatcher hiddenInformationWatcher;
                super.handleMessage(message);
                if (!this.jobMode) {
                    hiddenInformationWatcher =
                            (HideInformationWatcher) ((WeakReference) this.target).get();
                    // Messages with any other what value, or that arrive after the watcher is
                    // collected, are ignored.
                    if (hiddenInformationWatcher != null && message.what == 1) {
                        HideInformationMonitor.HideInformationState newState = (HideInformationMonitor.HideInformationState) message.obj;
                        if (hiddenInformationWatcher.state != newState) {
                            AppLog.v("HideInformationMonitor", "HideInformationState changed State[" + hiddenInformationWatcher.state + "] -> [" + newState + "]");
                            hiddenInformationWatcher.state = newState;
                            // The listener's owner is cast to RealTimeInfo, which is then told of
                            // the change.
                            if (hiddenInformationWatcher.wearableService != null) {
                                RealTimeInfo.onHideInformationChanged((RealTimeInfo) hiddenInformationWatcher.wearableService.owner);
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                super.handleMessage(message);
                if (!this.jobMode) {
                    ReducedTickingMovementMonitor monitor = (ReducedTickingMovementMonitor) ((WeakReference) this.target).get();
                    if (monitor != null && message.what == 1) {
                        ReducedTickingMovementMonitor.ReducedTickingMovementState newState = (ReducedTickingMovementMonitor.ReducedTickingMovementState) message.obj;
                        // Cleared on every what==1 message, even when the state is unchanged.
                        monitor.pendingRequest = null;
                        if (monitor.state != newState) {
                            Log.i("ReducedTickingMovementMonitor", "ReducedTickingMovementState changed State[" + monitor.state + "] -> [" + newState + "]");
                            monitor.state = newState;
                            if (monitor.dailyActivity != null) {
                                monitor.dailyActivity.onStateChanged();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 2:
                try {
                    // The job parameters arrive in the message's data Bundle under JOBPARAMS;
                    // without them the job is not finished here.
                    JobParameters jobParameters = (JobParameters) message.getData().getParcelable("JOBPARAMS");
                    if (jobParameters == null) {
                        return;
                    }
                    SmpJobService service;
                    while (true) {
                        // dequeueWork returns null once the queue is empty, which ends the loop.
                        JobWorkItem item = jobParameters.dequeueWork();
                        service = (SmpJobService) this.target;
                        if (item == null) {
                            break;
                        }
                        // Items without an intent are still completed so they leave the queue.
                        if (item.getIntent() != null) {
                            CommonTask commonTask =
                                    CommonTask.fromBundle(item.getIntent().getExtras());
                            kotlin.reflect.full.a_2.r(service.getApplicationContext(), commonTask);
                        }
                        jobParameters.completeWork(item);
                    }
                    if (this.jobMode) {
                        // false tells the job scheduler not to reschedule this job.
                        service.jobFinished(jobParameters, false);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    com.google.android.gms.maps.internal.g_2.R("SmpJobService", "Error while handling job. " + e.toString());
                    return;
                }
            default:
                return;
        }
    }
}
