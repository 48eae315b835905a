/*
 * Schedules repeated download-info checks for one device. Each run sends message 1017 to its own
 * CsEsimManagerEventHandler, carrying the device id, the ES address and a boolean last-polling
 * flag. PollingManager.requestPollingDelay reaches postPollingDownloadInfoDelayed through
 * PollingThread, and that method reposts the task after the next interval. PollingThread posts the
 * first run; later runs go on the handler given to the constructor. After eight delays, or on an
 * ES interval of 0, the next call sends 7904 to that handler instead of reposting.
 */
package com.samsung.android.companionservice.esim.backend.polling;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.samsung.android.companionservice.aidl.esim.constant.EsimConstants;
import com.samsung.android.companionservice.esim.handler.CsEsimManagerEventHandler;
import com.samsung.android.companionservice.esim.utils.CsEsimLog;

public class PollingDownloadTask implements Runnable {
    private static final String TAG = PollingDownloadTask.class.getSimpleName();

    private String mEsAddress;
    private String mDeviceID;
    private Handler mHandler;

    /**
     * Counts the delays scheduled so far. It starts at 0 by default and indexes
     * EsimConstants.PollingTimeIntervals directly, so entries 0 through 7 can be read.
     */
    private int mIntervalIndex;

    private int mPollingInterval;
    private boolean mIsLastPolling;
    private boolean mIsPollingStatus;

    private CsEsimManagerEventHandler mCsEsimManagerEventHandler;

    public PollingDownloadTask(String deviceId, String esAddress, Handler handler) {
        this.mDeviceID = deviceId;
        this.mEsAddress = esAddress;
        this.mCsEsimManagerEventHandler = new CsEsimManagerEventHandler();

        this.mIsLastPolling = false;
        this.mIsPollingStatus = true;
        mPollingInterval = -1;
        mHandler = handler;
    }

    // An interval of 0 from the ES, or the 8th task, ends the polling.
    private boolean isCheckLastPolling(int esInterval) {
        if (esInterval == 0) return true;

        return mIntervalIndex >= 8;
    }

    private void requestCheckDownloadInfo(boolean isLastPolling) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceid", mDeviceID);
        bundle.putBoolean("last_polling", isLastPolling);
        bundle.putString("es_address", mEsAddress);

        Message message = mCsEsimManagerEventHandler.obtainMessage(1017);
        message.setData(bundle);

        mCsEsimManagerEventHandler.sendMessage(message);
    }

    /**
     * With esInterval -1 and index 0, the delay is PollingTimeIntervals[0] and the index becomes
     * 1. With esInterval 5, the delay is 5 * 60 * 1000 = 300000 ms. The call that raises the index
     * from 7 to 8 still schedules a run but marks it last, so that run sends last_polling true and
     * the next call stops.
     */
    public void postPollingDownloadInfoDelayed(int esInterval) {
        mIsLastPolling = isCheckLastPolling(esInterval);
        if (!mIsLastPolling) {
            CsEsimLog.d(TAG, "Post Polling Download - Task Number >> [" + mIntervalIndex + "] Interval Value from ES: " + esInterval);

            if (esInterval == -1) {
                mPollingInterval = EsimConstants.PollingTimeIntervals[mIntervalIndex];
            } else {
                mPollingInterval = (esInterval * 60 * 1000);
            }

            mIntervalIndex++;

            if (mIntervalIndex == 8) {
                mIsLastPolling = true;
            }

            mHandler.postDelayed(PollingDownloadTask.this, mPollingInterval);
        } else {
            CsEsimLog.d(TAG, "schedule finished : stop polling");
            // asks the polling manager to stop
            mHandler.sendEmptyMessage(7904);
        }
    }

    @Override
    public void run() {
        if (mHandler != null && mIsPollingStatus) {
            // Before the first reschedule the index is still 0, so the first run logs task number
            // -1.
            CsEsimLog.d(TAG, "PollingDownloadTask()-Task Number >> [" + (mIntervalIndex - 1) + "]");
            requestCheckDownloadInfo(mIsLastPolling);
        } else {
            CsEsimLog.e(TAG, "PollingDownloadTask() stop polling > status : " + mIsPollingStatus);
        }
    }

    /**
     * Only clears the status flag: a run that is already queued still fires, but it then just logs
     * instead of sending 1017.
     */
    public void stopPollingDownloadInfo() {
        this.mIsPollingStatus = false;
    }
}
