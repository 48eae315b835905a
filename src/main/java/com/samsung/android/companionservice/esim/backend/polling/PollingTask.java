/*
 * Polls the service status of one profile on a device. Each run first checks that polling is still
 * on, and that CsProfileManager still has the profile and it is not ACTIVATED. It then sends
 * message 1016 with request type CHECK_ONE_NUMBER, the ES address, the secondary ICCID as profile
 * id, and last_polling as the string true or false. postPollingDelayed, reached through
 * PollingManager.requestPollingDelay and PollingThread, reposts the task on the handler given to
 * the constructor. A missing or activated profile, an ES interval of 0, or the end of the schedule
 * sends 7904 to that handler so PollingManager stops the thread.
 */
package com.samsung.android.companionservice.esim.backend.polling;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.samsung.android.companionservice.aidl.esim.constant.EsimConstants;
import com.samsung.android.companionservice.esim.handler.CsEsimManagerEventHandler;
import com.samsung.android.companionservice.esim.manager.CsProfileManager;
import com.samsung.android.companionservice.esim.model.ProfileInfo;
import com.samsung.android.companionservice.esim.utils.CsEsimLog;
import com.samsung.android.companionservice.esim.utils.CsEsimUtil;

public class PollingTask implements Runnable {
    private static final String TAG = PollingTask.class.getSimpleName();

    private String mDeviceID;
    private String mEsAddress;
    private String mSecondaryICCID;
    /**
     * Starts at 1, unlike the 0 in PollingDownloadTask, so PollingTimeIntervals is read at
     * mIntervalIndex - 1. At most seven delays are scheduled, using entries 0 through 6.
     */
    private int mIntervalIndex;
    private int mPollingInterval;

    private boolean mIsLastPolling;
    private boolean mIsPollingStatus;

    private Handler mHandler;
    private CsEsimManagerEventHandler mCsEsimManagerEventHandler;

    public PollingTask(String deviceID, String esAddress, String secondaryIccid, Handler handler) {
        this.mDeviceID = deviceID;
        this.mEsAddress = esAddress;
        this.mSecondaryICCID = secondaryIccid;
        this.mCsEsimManagerEventHandler = new CsEsimManagerEventHandler();
        this.mHandler = handler;
        this.mIsLastPolling = false;
        this.mIsPollingStatus = true;

        this.mPollingInterval = -1;
        this.mIntervalIndex = 1;
    }

    /**
     * A null handler or a stopped task returns false without sending anything. The missing-profile
     * and activated-profile cases also send 7904 so that PollingManager quits the thread.
     */
    private boolean checkPrecondition() {
        CsEsimLog.d(TAG, "checkPrecondition() - mIntervalIndex : " + mIntervalIndex);

        if (mHandler == null || !mIsPollingStatus) {
            CsEsimLog.e(TAG, "checkPrecondition() stop polling > status : " + mIsPollingStatus);
            return false;
        }

        ProfileInfo profileInfo = CsProfileManager.getInstance().getProfile(mDeviceID, mSecondaryICCID);
        if (profileInfo == null) {
            CsEsimLog.e(TAG, "checkPrecondition() - profileInfo is null");
            mHandler.sendEmptyMessage(7904);
            return false;
        }

        if ("ACTIVATED".equals(profileInfo.getNetworkActivated())) {
            CsEsimLog.d(TAG, "checkPrecondition() - profile is already activated. do not set target.");
            mHandler.sendEmptyMessage(7904);
            return false;
        }

        return true;
    }

    // An interval of 0 from the ES, or the 8th task, ends the polling.
    private boolean isCheckLastPolling(int intervalFromEs) {
        if (intervalFromEs == 0) return true;

        return mIntervalIndex >= 8;
    }

    private void requestCheckServiceStatusForPolling(String deviceId, String requestType, String esAddress,
                                                     String profileId, String lastPolling) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceid", deviceId);
        bundle.putString("request_type", requestType);
        bundle.putString("es_address", esAddress);
        bundle.putString("profile_id", profileId);
        bundle.putString("last_polling", lastPolling);

        Message message = mCsEsimManagerEventHandler.obtainMessage(1016);
        message.setData(bundle);

        mCsEsimManagerEventHandler.sendMessage(message);
    }

    public String getDeviceID() {
        return mDeviceID;
    }

    public String getSecondaryICCID() {
        return mSecondaryICCID;
    }

    /**
     * On a first call with -1 at index 1, the task waits PollingTimeIntervals[0] and the index
     * moves to 2; with 3 from the ES it waits 180000 ms. The call moving the index from 7 to 8
     * marks the scheduled run as last. The next call takes the else branch, hides the activating
     * notification and sends 7904.
     */
    public void postPollingDelayed(int intervalFromEs) {
        mIsLastPolling = isCheckLastPolling(intervalFromEs);

        if (!mIsLastPolling) {
            CsEsimLog.d(TAG, "PollingTask() - Task Number >> [" + mIntervalIndex + "] Interval Value from ES: " + intervalFromEs);

            if (intervalFromEs == -1) {
                mPollingInterval = EsimConstants.PollingTimeIntervals[mIntervalIndex - 1];
            } else {
                mPollingInterval = (intervalFromEs * 60 * 1000);
            }
            mIntervalIndex++;

            if (mIntervalIndex == 8) {
                mIsLastPolling = true;
            }

            mHandler.postDelayed(PollingTask.this, mPollingInterval);
        } else {
            CsEsimLog.d(TAG, "PollingTask() - schedule finished : stop polling");

            CsEsimUtil.hideActivatingNotification();
            mHandler.sendEmptyMessage(7904);
        }
    }

    @Override
    public void run() {
        if (!checkPrecondition()) return;

        // Before any reschedule the index is 1, so the first run logs task number 0.
        CsEsimLog.d(TAG, "PollingTask() - target profile id : " + CsEsimUtil.convertLog(mSecondaryICCID)
                + ", Task Number >> [" + (mIntervalIndex - 1) + "]");

        requestCheckServiceStatusForPolling(mDeviceID, "CHECK_ONE_NUMBER", mEsAddress,
                mSecondaryICCID, mIsLastPolling ? "true" : "false");
    }

    /**
     * Clears the flag that checkPrecondition reads, so a run still queued returns without sending
     * 1016. PollingThread.quitTaskPolling calls it.
     */
    public void stopPollingDownloadInfo() {
        mIsPollingStatus = false;
    }
}
