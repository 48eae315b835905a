/*
 * Base class for the per-scenario response handlers. getInstance stores the context, device ID,
 * internal callback and the device's data interface in static fields. It then picks a subclass by
 * phone scenario type. Subclasses read those static fields in handleCSSR and
 * parseSetOperatorInfoRes. Because the fields are static, each getInstance call replaces them for
 * every existing handler, so a handler acts on whichever device the latest call set. The class
 * also supplies a shared status-parsing path, two result-code gates with different follow-up
 * actions, and a failure router.
 */
package com.samsung.android.companionservice.esim.backend.response;

import android.content.Context;

import com.samsung.android.companionservice.aidl.esim.server.CheckServiceData;
import com.samsung.android.companionservice.common.LogHelper;
import com.samsung.android.companionservice.esim.backend.CsEsimManagerResponseInternal;
import com.samsung.android.companionservice.esim.manager.CsProfileManager;
import com.samsung.android.companionservice.esim.model.CsEsimDataInterface;
import com.samsung.android.companionservice.esim.model.CsGMFeatureInfo;
import com.samsung.android.companionservice.esim.utils.CsEsimLog;
import com.samsung.android.companionservice.esim.utils.CsEsimManagerUtil;
import com.samsung.android.companionservice.esim.utils.CsEsimUtil;

import java.util.ArrayList;

public abstract class ResponsePhoneType {

    private static final String TAG = "ResponsePhoneType";

    /**
     * These stay null until getInstance runs, so calling handler methods before it fails.
     */
    protected static Context mContext = null;
    protected static String mDeviceID = null;
    protected static CsEsimManagerResponseInternal mInternal = null;
    protected static CsEsimDataInterface mCsEsimDataInterface = null;

    public static ResponsePhoneType getInstance(Context context, String deviceID, CsEsimManagerResponseInternal intrenal) {
        mContext = context;
        mDeviceID = deviceID;
        mInternal = intrenal;
        mCsEsimDataInterface = CsEsimDataInterface.getInstance(deviceID);

        // The scenario type is read only after mDeviceID is set, because the lookup uses it.
        int phoneScenarioType = CsEsimManagerUtil.getInstance().getPhoneScenarioType(mDeviceID);
        LogHelper.d(phoneScenarioType, "getInstance() - phoneScenarioType : ", TAG);

        ResponsePhoneType responsePhoneType;
        // Types 5, 8, 9 and 12 and any other value reach the default branch, which logs an error
        // but still returns ResponseInNone, so the result is never null.
        switch (phoneScenarioType) {
            case 0:
                responsePhoneType = new ResponseInNone();
                break;
            case 1:
                responsePhoneType = new ResponseInEsimActivation();
                break;
            case 2:
                responsePhoneType = new ResponseInSimChanged();
                break;
            case 3:
                responsePhoneType = new ResponseInOOBECheckServiceStatus();
                break;
            case 4:
                responsePhoneType = new ResponseInPushNotification();
                break;
            case 6:
                responsePhoneType = new ResponseInEligibilityCheck();
                break;
            case 7:
                responsePhoneType = new ResponseInManageSubscription();
                break;
            case 10:
                responsePhoneType = new ResponseInRetryInitialize();
                break;
            case 11:
                responsePhoneType = new ResponseInCheckLookupBySimChanged();
                break;
            case 13:
                responsePhoneType = new ResponseBgSmartSwitch();
                break;
            default:
                CsEsimLog.e(TAG, "getInstance() - error case");
                responsePhoneType = new ResponseInNone();
                break;
        }

        return responsePhoneType;
    }

    public abstract void handleCSSR();

    /**
     * Three cases end in checkToSendTwonumber and return: a FAIL result, a result code other than
     * 1000, and an empty list. Only FAIL is rejected, so a null or other result string with code
     * 1000 still proceeds.
     */
    public void parseCSSRInCommon() {
        CsEsimLog.d(TAG, "parseCSSRInCommon()" + " - result : " + mCsEsimDataInterface.getResult()
                + ", resultCode : " + mCsEsimDataInterface.getResultCode());

        if ("FAIL".equalsIgnoreCase(mCsEsimDataInterface.getResult())) {
            mInternal.checkToSendTwonumber(mDeviceID);
            return;
        }

        // For example, code 1001 goes to checkToSendTwonumber here, not to the OpenID request that
        // isSuccessResultCodeInCSSRWithNoUI makes.
        if (mCsEsimDataInterface.getResultCode() != 1000) {
            mInternal.checkToSendTwonumber(mDeviceID);
            return;
        }

        ArrayList<CheckServiceData> checkServiceDataList = mCsEsimDataInterface.getCheckServiceDataList();

        // List<CheckServiceData> must not be null or empty list
        if (mInternal.isEmptyCheckServiceData(checkServiceDataList)) {
            mInternal.checkToSendTwonumber(mDeviceID);
            return;
        }

        for (CheckServiceData data : checkServiceDataList) {
            String secondaryICCIDAtResponse = data.getSecondaryDeviceIccid();
            boolean isProfileExisted = CsProfileManager.getInstance().isExistedProfile(mDeviceID, secondaryICCIDAtResponse);
            if (!isProfileExisted) {
                continue;
            }

            mInternal.printCheckServiceData(data);
            String subscriptionStatus = data.getSubscriptionStatus();
            String serviceStatus = data.getServiceStatus();
            String callFKServiceStatus = mInternal.checkCallforkStatusCondition(mContext, mDeviceID, data);
            data.setCallForkStatus(callFKServiceStatus);
            mInternal.updateCheckServiceData(mDeviceID, data);

            boolean isNoEnabled = CsGMFeatureInfo.isNoEnabled(mDeviceID);
            boolean isEnabledActivated = CsGMFeatureInfo.isEnableWhenActivated(mDeviceID);
            // All four conditions must hold: both feature flags, service ACTIVATED and
            // subscription ALREADY_SUBSCRIBED.
            if (isNoEnabled && isEnabledActivated && "ACTIVATED".equalsIgnoreCase(serviceStatus)
                    && "ALREADY_SUBSCRIBED".equalsIgnoreCase(subscriptionStatus)) {
                // Already subscribed and activated: replace the activating notification with the completed one.
                CsEsimUtil.hideActivatingNotification();
                CsEsimUtil.showCompletedNotification(mDeviceID, secondaryICCIDAtResponse);
            }

            // Any deactivated entry with a local profile sets eligibility tips, whether or not the
            // profile is enabled.
            if ("DEACTIVATED".equalsIgnoreCase(serviceStatus)) {
                CsEsimUtil.setEligibilityTips(mDeviceID, true);
            }

            // This runs for each entry with a local profile, whatever its status.
            mInternal.checkToSendCallfork(mDeviceID, data);
        }
    }

    /**
     * Returns true only for a SUCCESS result with code 1000. Each false case has already acted, so
     * callers just return: a non-SUCCESS result or an unlisted code sends a failure, 1001 requests
     * OpenID authentication, and 3002 requests IP authentication with scope CHECK_SERVICE_STATUS.
     */
    public boolean isSuccessResultCodeInCSSRWithNoUI(String deviceID) {
        boolean result = false;
        if (!"SUCCESS".equalsIgnoreCase(mCsEsimDataInterface.getResult())) {
            mInternal.sendCheckServiceFailedToCs(deviceID);
            return result;
        }

        int resultCode = mCsEsimDataInterface.getResultCode();
        switch (resultCode) {
            case 1001:
                mInternal.requestOpenIDAuthenticationToApp(deviceID);
                break;
            case 3002:
                String scope = "CHECK_SERVICE_STATUS";
                mInternal.requestIPAuthenticationToApp(deviceID, scope);
                break;
            case 1000:
                result = true;
                break;
            default:
                mInternal.sendCheckServiceFailedToCs(deviceID);
                break;
        }

        LogHelper.w("isSuccessResultCodeInCSSRWithNoUI() - result : ", TAG, result);
        return result;
    }

    /**
     * The code comes from the caller and the result string is not checked. Here 1001 sends the
     * status rather than an authentication request. For example, 1003 under scenario type 2 sends
     * a failure and returns false, while under type 1 it sends the status.
     */
    public boolean isSuccessResultCodeInCSSRWithUI(String deviceID, int resultCode) {
        boolean result = false;
        switch (resultCode) {
            case 1001:
                mInternal.sendCheckServiceStatusToCs(deviceID);
                break;
            case 3002:
                mInternal.sendMessageToApp(deviceID, 6139);
                break;
            case 1003:
                // The scenario type is looked up again for the given deviceID, not taken from
                // which subclass is running.
                int phonetype = CsEsimManagerUtil.getInstance().getPhoneScenarioType(deviceID);
                boolean isEEPhase2Scenario = (phonetype == 1);
                if (isEEPhase2Scenario) {
                    CsEsimLog.d(TAG, "isSuccessResultCodeInCSSRWithUI() - Webview is for EE phase2");
                    mInternal.sendCheckServiceStatusToCs(deviceID);
                } else {
                    mInternal.sendCheckServiceFailedToCs(deviceID);
                }
                break;
            case 1000:
                result = true;
                break;
            default:
                mInternal.sendCheckServiceFailedToCs(deviceID);
                break;
        }

        LogHelper.w("isSuccessResultCodeInCSSRWithUI() - result : ", TAG, result);
        return result;
    }

    /**
     * Only code 3001 goes to the URL-failure handler; every other code is reported as a
     * check-service failure.
     */
    public void handleFailCSSR(String deviceID, int resultCode) {
        LogHelper.d(resultCode, "handleFailCSSR() - resultCode : ", TAG);
        if (resultCode == 3001) {
            mInternal.handleCSSRForUrlInFail(deviceID);
        } else {
            mInternal.sendCheckServiceFailedToCs(deviceID);
        }
    }

    public abstract void parseSetOperatorInfoRes();
}
