package com.samsung.android.waterplugin.esim.profilemanager;

import android.app.Activity;
import android.os.Bundle;

import com.samsung.android.companionservice.aidl.esim.IProfileManageListener;
import com.samsung.android.companionservice.aidl.esim.server.CheckEligibleOnlyResponse;
import com.samsung.android.companionservice.aidl.esim.server.RefreshPushTokenResponse;
import com.samsung.android.waterplugin.esim.log.EsimLog;
import com.samsung.android.waterplugin.esim.model.ProfileInfo;

/**
 * The answers of the watch about one eSIM plan (enable, disable, delete, reset, the plan list,
 * the operator), registered with the companion service while a plan screen or the notification
 * dialog waits for them (CompanionServiceClient.registerProfileManageListener), and handed to
 * the screen's IProfileControllerListener on its thread. from names the caller ("BACKGROUND_DIALOG"
 * for EsimNotificationDialog).
 */
public class ProfileManageController extends IProfileManageListener.Stub {
    private static final String TAG = "ProfileManageController";

    /** What the waiting screen does with the watch's answers. */
    public interface IProfileControllerListener {
        void launchFragment(ProfileInfo profileInfo);

        void removeProfileWhenUnSubscription();

        void updateContents();

        void updateProfileSwitch(boolean enableOrDisable);

        void checkingSelectedSIMID();

        void finishActivity();
    }

    private final String mDeviceId;
    private final String mFrom;
    private final IProfileControllerListener mListener;
    private final Activity mActivity;

    public ProfileManageController(String deviceId, String from, IProfileControllerListener listener, Activity activity) {
        this.mDeviceId = deviceId;
        this.mFrom = from;
        this.mListener = listener;
        this.mActivity = activity;
    }

    private void post(Runnable step) {
        if (mActivity == null || mActivity.isFinishing()) {
            EsimLog.dw(TAG, "post() - no screen to update, from : " + mFrom);
            return;
        }
        mActivity.runOnUiThread(step);
    }

    private static boolean isSuccess(Bundle bundle) {
        // The watch answers "success" or the failure's reason under "result".
        return bundle != null && "success".equals(bundle.getString("result"));
    }

    /** The plan was switched on: the switch follows, and a screen that only waited for it closes. */
    @Override
    public void enableProfileRes(Bundle bundle) {
        boolean success = isSuccess(bundle);
        EsimLog.dw(TAG, "enableProfileRes() - device : " + EsimLog.convertLog(mDeviceId) + ", success : " + success);
        post(() -> {
            mListener.updateProfileSwitch(success);
            mListener.finishActivity();
        });
    }

    @Override
    public void disableProfileRes(Bundle bundle) {
        boolean success = isSuccess(bundle);
        EsimLog.dw(TAG, "disableProfileRes() - success : " + success);
        post(() -> mListener.updateProfileSwitch(!success));
    }

    @Override
    public void deleteProfileRes(Bundle bundle) {
        EsimLog.dw(TAG, "deleteProfileRes()");
        post(mListener::removeProfileWhenUnSubscription);
    }

    @Override
    public void resetProfileRes(Bundle bundle) {
        EsimLog.dw(TAG, "resetProfileRes()");
        post(mListener::removeProfileWhenUnSubscription);
    }

    @Override
    public void reqOtpMsisdn(Bundle bundle) {
        EsimLog.dw(TAG, "reqOtpMsisdn()");
    }

    @Override
    public void operatorInfo(Bundle bundle) {
        EsimLog.dw(TAG, "operatorInfo()");
        post(mListener::updateContents);
    }

    /** The watch's plan list changed: the screen shows it again. */
    @Override
    public void profileListRes() {
        EsimLog.dw(TAG, "profileListRes()");
        post(mListener::updateContents);
    }

    @Override
    public void getWebviewInfo(Bundle bundle) {
        EsimLog.dw(TAG, "getWebviewInfo()");
    }

    @Override
    public void serviceStatusInfo(Bundle bundle) {
        EsimLog.dw(TAG, "serviceStatusInfo()");
        post(mListener::updateContents);
    }

    /** The phone's SIM changed: the screen checks which SIM the plan follows. */
    @Override
    public void simChangeEvent() {
        EsimLog.dw(TAG, "simChangeEvent()");
        post(mListener::checkingSelectedSIMID);
    }

    @Override
    public void mobileDataRequired() {
        EsimLog.dw(TAG, "mobileDataRequired()");
    }

    @Override
    public void operatorInfoUnavailable() {
        EsimLog.dw(TAG, "operatorInfoUnavailable()");
        post(mListener::updateContents);
    }

    @Override
    public void operatorInfoAvailable() {
        EsimLog.dw(TAG, "operatorInfoAvailable()");
        post(mListener::updateContents);
    }

    @Override
    public void checkServiceFailed(Bundle bundle) {
        EsimLog.dw(TAG, "checkServiceFailed()");
        post(mListener::updateContents);
    }

    @Override
    public void subscriptionFailed(Bundle bundle) {
        EsimLog.dw(TAG, "subscriptionFailed()");
        post(mListener::updateContents);
    }

    @Override
    public void sendCheckEligibleOnlyToApp(CheckEligibleOnlyResponse response) {
        EsimLog.dw(TAG, "sendCheckEligibleOnlyToApp()");
    }

    @Override
    public void sendRefreshPushTokenResponseToApp(RefreshPushTokenResponse response) {
        EsimLog.dw(TAG, "sendRefreshPushTokenResponseToApp()");
    }
}
