/*
 * Keeps one process-wide pair of polling threads: one for service-status polling with PollingTask
 * and one for download-info polling with PollingDownloadTask. Each thread is started at most once
 * until it is stopped. ES intervals arrive through requestPollingDelay and are forwarded to
 * whichever thread has its started flag set, and that thread reposts its task. When a task
 * finishes or its precondition fails, it sends 7904 to one of the two main-looper handlers here.
 * That handler calls stopPolling or stopPollingDownloadInfo, which quits the thread and drops the
 * reference so the next start builds a new one.
 */
package com.samsung.android.companionservice.esim.backend.polling;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.samsung.android.companionservice.common.LogHelper;
import com.samsung.android.companionservice.esim.utils.CsEsimLog;

public class PollingManager {
    private static final String TAG = PollingManager.class.getSimpleName();

    private static PollingManager mPollingManager;

    private PollingThread mPollingThread;
    private PollingThread mPollingDownloadThread;

    /**
     * Runs on the main looper. The status task sends 7904 here to end polling.
     */
    private Handler mPollingHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            CsEsimLog.e(getTag(), "handleMessage() - msg : " + msg.what);
            switch (msg.what) {
                // stop request sent by the polling tasks
                case 7904:
                    stopPolling();
                    break;
            }
        }
    };

    /**
     * Runs on the main looper. The download task sends 7904 here to end download polling.
     */
    private Handler mPollingDownloadHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            CsEsimLog.e(getTag(), "handleMessage() download - msg : " + msg.what);
            if (msg.what == 7904) {
                stopPollingDownloadInfo();
            }
        }
    };

    public static String getTag() {
        return TAG;
    }

    public static PollingManager getInstance() {
        if (mPollingManager == null) {
            mPollingManager = new PollingManager();
        }
        return mPollingManager;
    }

    public String getDeviceID() {
        return mPollingThread == null ? null : mPollingThread.getDeviceID();
    }

    public String getSecondaryICCID() {
        return mPollingThread == null ? null : mPollingThread.getSecondaryICCID();
    }

    /**
     * Looks at the Thread state, not at the started flag. It is true from start() until run
     * returns, and run returns after quit makes Looper.loop return.
     */
    public boolean isRunningPolling() {
        if (mPollingThread == null) return false;

        return !(mPollingThread.getState() == Thread.State.NEW
                || mPollingThread.getState() == Thread.State.TERMINATED);
    }

    /**
     * The same interval goes to both threads, so one ES value reschedules status polling and
     * download polling alike when both are running. A thread that has not yet set its started flag
     * in run is skipped.
     */
    public void requestPollingDelay(int interval) {
        if (mPollingThread != null && mPollingThread.isRunningPolling()) {
            mPollingThread.postPollingDelayed(interval);
        }

        if (mPollingDownloadThread != null && mPollingDownloadThread.isRunningDownloadPolling()) {
            mPollingDownloadThread.postPollingDownloadInfoDelayed(interval);
        }
    }

    /**
     * profileId becomes the secondary ICCID that PollingTask looks up in CsProfileManager. A
     * second call while the thread exists and has left the NEW state only logs, so the first
     * device and profile stay in effect.
     */
    public void startPolling(String deviceID, String esAddress, String profileId) {
        LogHelper.logWithValue("startPolling() - deviceID : ", deviceID, TAG);

        if (mPollingThread == null) {
            mPollingThread = new PollingThread();
        }

        if (mPollingThread.getState() == Thread.State.NEW) {
            mPollingThread.setPollingTask(new PollingTask(deviceID, esAddress, profileId, mPollingHandler));
            mPollingThread.start();
        } else {
            CsEsimLog.e(TAG, "startPolling() - polling is running.");
        }
    }

    public void startPollingDownloadInfo(String deviceId, String esAddress) {
        LogHelper.logWithValue("startPollingDownloadInfo() - deviceID : ", deviceId, TAG);

        if (mPollingDownloadThread == null) {
            mPollingDownloadThread = new PollingThread();
        }

        if (mPollingDownloadThread.getState() == Thread.State.NEW) {
            mPollingDownloadThread.setPollingDownloadTask(new PollingDownloadTask(deviceId, esAddress, mPollingDownloadHandler));
            mPollingDownloadThread.start();
        } else {
            CsEsimLog.e(TAG, "startPollingDownloadInfo() - polling is running.");
        }
    }

    /**
     * Does nothing until the thread's run has set its started flag. The field is then nulled
     * because a Thread cannot be started twice; startPolling creates a fresh one next time.
     */
    public void stopPolling() {
        if (mPollingThread != null && mPollingThread.isRunningPolling()) {
            CsEsimLog.e(TAG, "stopPolling() - polling is stop.");

            mPollingThread.quit();
            mPollingThread = null;
        }
    }

    /**
     * Same rule as stopPolling, applied to the download thread; mPollingDownloadHandler calls it
     * on 7904.
     */
    public void stopPollingDownloadInfo() {
        if (mPollingDownloadThread != null && mPollingDownloadThread.isRunningDownloadPolling()) {
            CsEsimLog.e(TAG, "stopPollingDownloadInfo() - polling is stop.");

            mPollingDownloadThread.quit();
            mPollingDownloadThread = null;
        }
    }
}
