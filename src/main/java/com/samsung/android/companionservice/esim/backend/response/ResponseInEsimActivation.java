/*
 * Processes check-service and operator-info responses during eSIM activation. handleCSSR records
 * the one-number result and routes failures to handleFailCSSRInEsimActivation. Otherwise it finds
 * the status entry for the downloaded profile, refreshes and stores its call-fork status, and then
 * uses the service and subscription status to decide what to do. It may report the status, show a
 * notification, or tell the app about a no-data or missing-info case. Operator-info responses are
 * sent on to the app.
 */
package com.samsung.android.companionservice.esim.backend.response;

import com.samsung.android.companionservice.aidl.esim.EsimModuleData;
import com.samsung.android.companionservice.aidl.esim.server.CheckServiceData;
import com.samsung.android.companionservice.esim.manager.CsEsimBigDataManager;
import com.samsung.android.companionservice.esim.manager.CsGMFeatureManager;
import com.samsung.android.companionservice.esim.model.CsEsimDataInterface;
import com.samsung.android.companionservice.esim.model.CsGMFeatureInfo;
import com.samsung.android.companionservice.esim.utils.CsEsimLog;
import com.samsung.android.companionservice.esim.utils.CsEsimUtil;
import com.samsung.android.companionservice.oobe.util.SetupWizardUtils;

public class ResponseInEsimActivation extends ResponsePhoneType {
    private static final String TAG = ResponseInEsimActivation.class.getSimpleName();

    @Override
    public void handleCSSR() {
        CsEsimLog.d(TAG, "handleCSSR() - result : " + mCsEsimDataInterface.getResult()
                + ", resultCode : " + mCsEsimDataInterface.getResultCode());

        // Send big data for check_onenumber result
        CsEsimBigDataManager.getInstance().sendBigDataForCheckOnenumber(mDeviceID);

        if ("FAIL".equalsIgnoreCase(mCsEsimDataInterface.getResult())) {
            handleFailCSSRInEsimActivation(mDeviceID);
            return;
        }

        // When the inherited check rejects the result code, this method does nothing further.
        if (!isSuccessResultCodeInCSSRWithUI(mDeviceID, mCsEsimDataInterface.getResultCode())) {
            return;
        }

        // The entry is matched by the downloaded profile ID carried in the response; no match ends
        // the flow with a no-info message to the app.
        CheckServiceData checkServiceData = mInternal.getCheckServiceDataMatchingProfileID(mDeviceID,
                mCsEsimDataInterface.getDownloadedProfileId());

        if (checkServiceData == null) {
            CsEsimLog.e(TAG, "handleCSSR() - download profileInfo is null.");
            mInternal.sendNoCheckServiceInfoToApp(mDeviceID);
            return;
        }

        CsEsimLog.d(TAG, "handleCSSR() - found checkServiceData for downloadedProfileInfo");
        mInternal.printCheckServiceData(checkServiceData);

        String downloadedProfileId = checkServiceData.getSecondaryDeviceIccid();
        String subscriptionStatus = checkServiceData.getSubscriptionStatus();

        // update CallforkStatus condition
        checkServiceData.setCallForkStatus(mInternal.checkCallforkStatusCondition(mContext, mDeviceID, checkServiceData));
        mInternal.updateCheckServiceData(mDeviceID, checkServiceData);

        // Each case that returns has fully handled the response, and every break falls through to
        // the error handling below. For example, ACTIVATED with NO_DATA breaks out and then takes
        // the no-data branch.
        switch (checkServiceData.getServiceStatus()) {
            case "NOT_SUBSCRIBED":
                // A not-subscribed, no-data profile is reported as normal only when one of the
                // three ignore-no-data conditions holds; otherwise it reaches the no-data error
                // path.
                if ("NO_DATA".equalsIgnoreCase(subscriptionStatus)) {
                    if (CsGMFeatureInfo.isIgnoreNoDataForCommon()
                            || CsGMFeatureManager.INSTANCE.isIgnoreNoDataForKids(mDeviceID)
                            || SetupWizardUtils.INSTANCE.isB2BModel()) {
                        // no need to block in case of no data network
                        mInternal.sendCheckServiceStatusToCs(mDeviceID);
                        return;
                    }
                }
                break;

            case "ACTIVATED":
                if ("ALREADY_SUBSCRIBED".equalsIgnoreCase(subscriptionStatus)) {
                    CsEsimUtil.showCompletedNotification(mDeviceID, downloadedProfileId);
                    mInternal.sendCheckServiceStatusToCs(mDeviceID);
                    return;
                }
                break;

            case "ACTIVATING":
                if ("ALREADY_SUBSCRIBED".equalsIgnoreCase(subscriptionStatus)) {
                    CsEsimUtil.showActivatingNotification(mDeviceID, downloadedProfileId);
                    mInternal.sendCheckServiceStatusToCs(mDeviceID);
                    return;
                }
                break;

            // NO_DATA is the exception here and goes on to the no-data handling below; any other
            // subscription status reports the status as usual.
            case "DEACTIVATED":
                if ("NO_DATA".equalsIgnoreCase(subscriptionStatus)) {
                    // To handle no data netwok case
                    break;
                }
                mInternal.sendCheckServiceStatusToCs(mDeviceID);
                return;

            default:
                break;
        }

        CsEsimLog.e(TAG, "handleCSSR() - cannot find downloadedProfileId : "
                + CsEsimUtil.convertLog(downloadedProfileId));

        // handle no data case
        if ("NO_DATA".equalsIgnoreCase(subscriptionStatus)
                || "NOT_SUBSCRIBED".equalsIgnoreCase(checkServiceData.getServiceStatus())) {
            CsEsimLog.e(TAG, "Handle case no data or not subscribed"
                    + CsEsimUtil.convertLog(downloadedProfileId));
            mInternal.sendNoDataOrNotSubscribedCheckServiceInfoToApp(mDeviceID);
            mInternal.sendModemOnInErrorcase(mDeviceID);
        } else {
            mInternal.sendNoCheckServiceInfoToApp(mDeviceID);
        }
    }

    /**
     * handle fail scenario in CheckServiceStatus at eSIM Activation.
     */
    public void handleFailCSSRInEsimActivation(String deviceID) {
        // The per-device data instance is read for the given ID, so the result code belongs to
        // that device.
        EsimModuleData esimModuleData = CsEsimDataInterface.getInstance(deviceID);
        CsEsimLog.d(TAG, "handleFailCSSRInEsimActivation() - resultCode : "
                + esimModuleData.getResultCode());

        // Codes 1003 and 3001 take the URL-failure path. Code 2003 takes it too when isNoEnabled
        // holds, but first reports the provisioning failure with the downloaded profile ID and
        // method type. Every other code reports a plain check-service failure.
        switch (esimModuleData.getResultCode()) {
            case 1003:
                mInternal.handleCSSRForUrlInFail(deviceID);
                return;

            case 3001:
                mInternal.handleCSSRForUrlInFail(deviceID);
                return;

            case 2003:
                if (CsGMFeatureInfo.isNoEnabled(deviceID)) {
                    mInternal.updateProvisioningFailedToCs(deviceID,
                            esimModuleData.getDownloadedProfileId(),
                            esimModuleData.getMethodType());
                    mInternal.handleCSSRForUrlInFail(deviceID);
                } else {
                    mInternal.sendCheckServiceFailedToCs(deviceID);
                }
                return;

            default:
                mInternal.sendCheckServiceFailedToCs(deviceID);
                break;
        }
    }

    @Override
    public void parseSetOperatorInfoRes() {
        CsEsimLog.d(TAG, "parseSetOperatorInfoRes()");
        mInternal.sendOperatorInfoToApp(mDeviceID);
    }
}
