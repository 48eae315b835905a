/*
 * Processes check-service responses during out-of-box setup. After the failure and result-code
 * checks, each entry for a known profile has its call-fork status refreshed and stored. It is then
 * passed to the kids-mode handler or to runCSDInOOBECheckServiceStatus, whose 1, 0 or -1 results
 * are folded into one outcome. Only an outcome of 0 tells the app that no one-number match exists.
 * Operator-info responses are ignored.
 */
package com.samsung.android.companionservice.esim.backend.response;

import com.samsung.android.companionservice.aidl.esim.server.CheckServiceData;
import com.samsung.android.companionservice.esim.manager.CsProfileManager;
import com.samsung.android.companionservice.esim.model.CsGMFeatureInfo;
import com.samsung.android.companionservice.esim.utils.CsEsimLog;
import com.samsung.android.companionservice.esim.utils.CsEsimUtil;

import java.util.ArrayList;

/**
 * Handle when lifecycle of Phone side at OOBE scenario is [OOBECheckServiceStatus].
 * At the OOBE scenario, handle the Call fork information and enable eSIM, OneNumber information.
 */
public class ResponseInOOBECheckServiceStatus extends ResponsePhoneType {
    private static final String TAG = ResponseInOOBECheckServiceStatus.class.getSimpleName();

    /**
     * Returns 1 for an activated entry with call-fork support and 0 when the search should
     * continue. It returns -1 after sending its own message to the app or a failure report.
     */
    private int runCSDInOOBECheckServiceStatus(String deviceID, CheckServiceData checkServiceData,
            int checkServiceDataListSize) {
        String iccid = checkServiceData.getSecondaryDeviceIccid();
        // This is a second name for the same ICCID; both always hold the same value.
        String iccidForMatchingDownloadID = iccid;
        String subscriptionStatus = checkServiceData.getSubscriptionStatus();
        String serviceStatus = checkServiceData.getServiceStatus();
        String callForkStatus = checkServiceData.getCallForkStatus();

        boolean isGMFeatureNO = CsGMFeatureInfo.isNoEnabled(deviceID);
        boolean isGMFeatureYesWhenActivated = CsGMFeatureInfo.isEnableWhenActivated(deviceID);
        boolean isGMFeatureDisableWhenDeactivated = CsGMFeatureInfo
                .isDisableWhenDeactivated(deviceID);

        // Subscription status is matched case-sensitively; any value other than the three listed
        // reports a check-service failure and returns -1.
        switch (subscriptionStatus) {
            case "NO_DATA":
                // A no-data profile is marked NOT_SUPPORT and counts as 0, so it does not stop the
                // search for an activated profile.
                CsProfileManager.getInstance().updateOneNumberState(deviceID, iccid, "NOT_SUPPORT");

                CsEsimLog.e(TAG, "runCSDInOOBECheckServiceStatus()::checkServiceData"
                        + " - iccid : " + CsEsimUtil.convertLog(iccidForMatchingDownloadID)
                        + "is no data.");
                return 0;

            case "ALREADY_SUBSCRIBED":
                if ("ACTIVATED".equalsIgnoreCase(serviceStatus)
                        && "SUPPORT".equalsIgnoreCase(callForkStatus)) {
                    // Enabling is requested only for a profile that is not already enabled. It is
                    // skipped when both the NO flag and the disable-when-deactivated flag are set,
                    // but SUPPORT and the carrier-name match are reported either way.
                    if (!CsProfileManager.getInstance().isEnabledProfile(deviceID,
                            iccidForMatchingDownloadID) && !(isGMFeatureNO
                            && isGMFeatureDisableWhenDeactivated)) {
                        CsEsimLog.d(TAG, "runCSDInOOBECheckServiceStatus() - send"
                                + " to enable profile as one number");
                        mInternal.sendEnableProfileToWatch(
                                deviceID, iccidForMatchingDownloadID);
                    }
                    mInternal.sendOnenumberStateToCs(
                            deviceID, iccidForMatchingDownloadID, "SUPPORT");
                    mInternal.isMatchedOneNumberToApp(true, CsProfileManager.getInstance()
                            .getProfileCarrierName(deviceID, iccidForMatchingDownloadID));
                    return 1;
                }

                // An activating profile ends the search only under the enable-when-activated flag;
                // otherwise it reaches the return of 0 below.
                if (isGMFeatureYesWhenActivated
                        && "ACTIVATING".equalsIgnoreCase(serviceStatus)) {
                    mInternal.sendOnenumberStateToCs(
                            deviceID, iccidForMatchingDownloadID, "NOT_SUPPORT");
                    CsEsimUtil.showActivatingNotification(deviceID, iccidForMatchingDownloadID);
                    mInternal.sendMessageToApp(deviceID, 6149);
                    return -1;
                }

                if (isGMFeatureDisableWhenDeactivated
                        && "DEACTIVATED".equalsIgnoreCase(serviceStatus)) {
                    // The size is that of the whole response list, skipped entries included, so
                    // message 1012 goes only when the response held a single entry; the result
                    // stays 0.
                    if (checkServiceDataListSize == 1) {
                        mInternal.sendMessageToApp(deviceID, 1012);
                    }
                }
                return 0;

            case "NO_REUSE": {
                if (!isGMFeatureDisableWhenDeactivated) {
                    return 0;
                }
                if ("DEACTIVATED".equalsIgnoreCase(serviceStatus)) {
                    // The same whole-list size test applies here: with one entry, a DEACTIVATED
                    // profile sends message 1013 and returns -1, and every other case returns 0.
                    if (checkServiceDataListSize == 1) {
                        CsEsimLog.d(TAG, "runCSDInOOBECheckServiceStatus()::checkServiceData"
                                + " - jump to ODA scenario.");
                        mInternal.sendMessageToApp(deviceID, 1013);
                        return -1;
                    }
                }
                return 0;
            }

            default:
                CsEsimLog.e(TAG, "runCSDInOOBECheckServiceStatus() - error case");
                mInternal.sendCheckServiceFailedToCs(deviceID);
                return -1;
        }
    }

    /**
     * Both handled statuses call handleOneNumberInKidsMode whatever the call-fork status, and
     * ALREADY_SUBSCRIBED without ACTIVATED does nothing. No result is returned, so kids entries
     * never change the outcome in handleCSSR.
     */
    private void runCSDInOOBECheckServiceStatusInKids(String deviceID,
            CheckServiceData checkServiceData) {
        String subscriptionStatus = checkServiceData.getSubscriptionStatus();
        String serviceStatus = checkServiceData.getServiceStatus();
        String callForkStatus = checkServiceData.getCallForkStatus();
        switch (subscriptionStatus) {
            case "NO_DATA":
                mInternal.handleOneNumberInKidsMode();
                break;

            case "ALREADY_SUBSCRIBED":
                if ("ACTIVATED".equalsIgnoreCase(serviceStatus)) {
                    if ("SUPPORT".equalsIgnoreCase(callForkStatus)) {
                        mInternal.handleOneNumberInKidsMode();
                    } else if ("FAMILYNUMBER".equalsIgnoreCase(callForkStatus)) {
                        mInternal.handleOneNumberInKidsMode();
                    } else {
                        mInternal.handleOneNumberInKidsMode();
                    }
                }
                break;

            default:
                CsEsimLog.e(TAG, "runCSDInOOBECheckServiceStatus() - error case");
                mInternal.sendCheckServiceFailedToCs(deviceID);
                break;
        }
    }

    @Override
    public void handleCSSR() {
        CsEsimLog.d(TAG, "handleCSSR() - result : " + mCsEsimDataInterface.getResult()
                + ", resultCode : " + mCsEsimDataInterface.getResultCode());
        if ("FAIL".equalsIgnoreCase(mCsEsimDataInterface.getResult())) {
            handleFailCSSR(mDeviceID, mCsEsimDataInterface.getResultCode());
            return;
        }

        if (!isSuccessResultCodeInCSSRWithUI(mDeviceID, mCsEsimDataInterface.getResultCode())) {
            return;
        }

        ArrayList<CheckServiceData> checkServiceDataList =
                mCsEsimDataInterface.getCheckServiceDataList();

        if (mInternal.isEmptyCheckServiceData(checkServiceDataList)) {
            mInternal.sendCheckServiceFailedToCs(mDeviceID);
            return;
        }

        // The outcome starts at -1 and never decreases: a 1 is never overwritten, a 0 applies
        // unless a 1 was seen, and -1 leaves it as is. Example: 0 then -1 gives 0, -1 then 1 gives
        // 1, and a lone -1 keeps -1.
        int activatedResult = -1;
        boolean isKidsEsimMode = CsEsimUtil.isKidsEsimMode(mDeviceID);
        for (CheckServiceData checkServiceData : checkServiceDataList) {
            String iccid = checkServiceData.getSecondaryDeviceIccid();

            if (!CsProfileManager.getInstance().isExistedProfile(mDeviceID, iccid)) {
                // CheckServiceData has wrong iccid
                continue;
            }

            mInternal.printCheckServiceData(checkServiceData);
            // The call-fork status is recomputed before dispatch, because both handlers read it
            // from this entry.
            checkServiceData.setCallForkStatus(mInternal
                    .checkCallforkStatusCondition(mContext, mDeviceID, checkServiceData));

            mInternal.updateCheckServiceData(mDeviceID, checkServiceData);

            if (isKidsEsimMode) {
                runCSDInOOBECheckServiceStatusInKids(mDeviceID, checkServiceData);
            } else {
                int result = runCSDInOOBECheckServiceStatus(mDeviceID, checkServiceData,
                        checkServiceDataList.size());
                if (result == 1) {
                    CsEsimLog.d(TAG, "checkEsimActivated activated profile found: " + iccid);
                    activatedResult = 1;
                } else if (result == 0) {
                    if (activatedResult != 1) {
                        activatedResult = 0;
                    }
                }
            }
        }

        CsEsimLog.d(TAG, "checkEsimActivated : " + activatedResult);
        // Kids mode leaves the outcome at -1, so this message is never sent there, nor when every
        // entry returned -1 or was skipped.
        if (activatedResult == 0) {
            CsEsimLog.d(TAG, "checkEsimActivated no Activated profile LaunchManageActivity");
            mInternal.isMatchedOneNumberToApp(false, "");
        }
    }

    @Override
    public void parseSetOperatorInfoRes() {
        CsEsimLog.d(TAG, "parseSetOperatorInfoRes()");
        // do nothing
    }
}
