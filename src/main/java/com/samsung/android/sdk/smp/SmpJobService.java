/*
 * Runs scheduled jobs on a background thread. onCreate starts a HandlerThread and binds a
 * MonitorHandler to its looper. onStartJob posts each job as a message whose what is the job id
 * and whose data holds the JobParameters under "JOBPARAMS". onDestroy turns off the handler's
 * jobMode and quits the looper. onStopJob asks for a reschedule only for ids in one marketing
 * range.
 */
package com.samsung.android.sdk.smp;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.maps.internal.g_2;
import com.samsung.android.sdk.smp.task.STask;
import com.samsung.android.watch.watchface.util.MonitorHandler;

public class SmpJobService extends JobService {
    private static final String TAG = "SmpJobService";
    public static final int DEFAULT_JOB_ID = 0;

    /**
     * Volatile, so the nulls written by onDestroy are visible to any thread that reads these
     * fields afterward.
     */
    public volatile MonitorHandler handler;
    public volatile Looper looper;

    @Override
    public final void onCreate() {
        super.onCreate();
        g_2.f(TAG, "onCreate");

        final HandlerThread thread = new HandlerThread(TAG);

        thread.start();

        looper = thread.getLooper();

        handler = new MonitorHandler(this, looper);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        g_2.f(TAG, "onDestroy");

        if (null != handler) {
            handler.jobMode = false;
            handler = null;
        }

        if (null != looper) {
            // Quitting the looper ends the HandlerThread, and messages still queued on it are
            // discarded.
            looper.quit();
            looper = null;
        }
    }

    @Override
    public final boolean onStartJob(final JobParameters params) {
        if (handler == null) {
            g_2.R(TAG, "already destroyed");

            return true;
        }

        final Message message = handler.obtainMessage();
        message.what = params.getJobId();

        Bundle bundle = new Bundle();
        bundle.putParcelable("JOBPARAMS", params);
        message.setData(bundle);

        handler.sendMessage(message);

        // Returning true tells JobScheduler the work goes on asynchronously, so the job stays
        // active until jobFinished is called for it.
        return true;
    }

    @Override
    public final boolean onStopJob(final JobParameters params) {
        g_2.z(TAG, "onStopJob - " + params.getJobId());

        final int jobId = params.getJobId();

        boolean reschedule = false;

        // The range includes BASIC's id and excludes CLEAR's id. Every id in it returns true so
        // the system reschedules it; CLEAR and all ids outside return false.
        if (STask.MarketingAction.BASIC.id() <= jobId && jobId < STask.MarketingAction.CLEAR.id()) {
            g_2.z(TAG, "[" + jobId + "] reschedule marketing job");
            reschedule = true;
        }

        return reschedule;
    }
}
