/*
 * Runs one polling task on its own Looper thread: either a PollingTask or a PollingDownloadTask,
 * whichever setter was called before start(). run prepares a Looper, binds a Handler to it, posts
 * the task once and loops; later runs are posted by the task itself. quit stops the task, removes
 * its pending runs from this thread's Handler, and quits the Looper so run returns and the thread
 * terminates. PollingManager checks the started flags set in run before it forwards intervals or
 * stops the thread.
 */
package com.samsung.android.companionservice.esim.backend.polling;

import android.os.Handler;
import android.os.Looper;

import com.samsung.android.companionservice.esim.utils.CsEsimLog;

public class PollingThread extends Thread {
    private static final String TAG = PollingThread.class.getSimpleName();

    private final int NONE = 0;
    private final int TASK_POLLING = 1;
    private final int TASK_DOWNLOAD_POLLING = 2;

    private PollingTask mPollingTask;
    private PollingDownloadTask mPollingDownloadTask;
    private Handler mPolingThread;
    /**
     * Written on the polling thread in run and read by quit from another thread, hence volatile.
     */
    private volatile Looper mLooper;

    public boolean mIsPollingStarted = false;
    public boolean mIsDownloadPollingStarted = false;

    /**
     * With NONE, run returns at once and quit does nothing; the last setter called decides the
     * kind.
     */
    private int mTaskCategory = NONE;

    public PollingThread() {
        mPollingTask = null;
        mPollingDownloadTask = null;
    }

    /**
     * removeCallbacks only reaches runs posted on this thread's Handler. Stopping the task first
     * also silences runs it posted on its own handler. Quitting the Looper makes Looper.loop
     * return so run ends.
     */
    private void quitTaskDownloadPolling() {
        CsEsimLog.d(TAG, "quitTaskDownloadPolling()");
        if (mPolingThread != null && mPollingDownloadTask != null) {
            mPollingDownloadTask.stopPollingDownloadInfo();
            mPolingThread.removeCallbacks(mPollingDownloadTask);
        }

        mPollingDownloadTask = null;
        mIsDownloadPollingStarted = false;
        mPolingThread = null;
        if (mLooper != null) {
            mLooper.quit();
        }
    }

    private void quitTaskPolling() {
        CsEsimLog.d(TAG, "quitTaskPolling()");
        if (mPolingThread != null && mPollingTask != null) {
            mPollingTask.stopPollingDownloadInfo();
            mPolingThread.removeCallbacks(mPollingTask);
        }

        mPollingTask = null;
        mIsPollingStarted = false;
        mPolingThread = null;
        if (mLooper != null) {
            mLooper.quit();
        }
    }

    private void runTaskDownloadPolling() {
        if (mPollingDownloadTask == null) {
            CsEsimLog.e(TAG, "runTaskDownloadPolling() - mPollingDownloadTask is null.");
            return;
        }

        CsEsimLog.d(TAG, "runTaskDownloadPolling()");
        mIsDownloadPollingStarted = true;
        // Looper.prepare must come before new Handler() so the Handler binds to this thread's
        // Looper. The posted task runs only once Looper.loop starts, and loop blocks until the
        // Looper is quit.
        Looper.prepare();
        mPolingThread = new Handler();
        mPolingThread.post(mPollingDownloadTask);
        mLooper = Looper.myLooper();
        Looper.loop();
    }

    private void runTaskPolling() {
        if (mPollingTask == null) {
            CsEsimLog.e(TAG, "runTaskPolling() - mPollingTask is null.");
            return;
        }

        CsEsimLog.d(TAG, "runTaskPolling()");
        mIsPollingStarted = true;
        Looper.prepare();
        mPolingThread = new Handler();
        mPolingThread.post(mPollingTask);
        mLooper = Looper.myLooper();
        Looper.loop();
    }

    /**
     * Reads mPollingTask without a null check. PollingManager calls this only on the thread it
     * gave a PollingTask.
     */
    public String getDeviceID() {
        return mPollingTask.getDeviceID();
    }

    public String getSecondaryICCID() {
        return mPollingTask == null ? null : mPollingTask.getSecondaryICCID();
    }

    public boolean isRunningDownloadPolling() {
        CsEsimLog.d(TAG, "isRunningDownloadPolling() - mIsDownloadPollingStarted : " + mIsDownloadPollingStarted);

        return mIsDownloadPollingStarted;
    }

    public boolean isRunningPolling() {
        CsEsimLog.d(TAG, "isRunningPolling() - mIsPollingStarted : " + mIsPollingStarted);

        return mIsPollingStarted;
    }

    /**
     * Ignored when this thread holds the other kind of task or has been quit.
     */
    public void postPollingDelayed(int intervalFromEs) {
        if (mPollingTask != null) {
            mPollingTask.postPollingDelayed(intervalFromEs);
        }
    }

    public void postPollingDownloadInfoDelayed(int intervalFromEs) {
        if (mPollingDownloadTask != null) {
            mPollingDownloadTask.postPollingDownloadInfoDelayed(intervalFromEs);
        }
    }

    public void quit() {
        if (mTaskCategory == TASK_POLLING) {
            quitTaskPolling();
        } else if (mTaskCategory == TASK_DOWNLOAD_POLLING) {
            quitTaskDownloadPolling();
        }
    }

    @Override
    public void run() {
        if (mTaskCategory == TASK_POLLING) {
            runTaskPolling();
        } else if (mTaskCategory == TASK_DOWNLOAD_POLLING) {
            runTaskDownloadPolling();
        }
    }

    public void setPollingDownloadTask(PollingDownloadTask task) {
        mPollingDownloadTask = task;
        mTaskCategory = TASK_DOWNLOAD_POLLING;
    }

    public void setPollingTask(PollingTask task) {
        mPollingTask = task;
        mTaskCategory = TASK_POLLING;
    }
}
