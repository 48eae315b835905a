/*
 * Handles check-service status responses and operator-info responses for the push-notification
 * scenario, the handler getInstance returns for phone scenario type 4. handleCSSR first passes the
 * response through isSuccessResultCodeInCSSRWithNoUI. It then walks the returned check-service
 * entries and skips ICCIDs with no local profile. For each remaining entry it recomputes and
 * stores the callfork status, reacts to ACTIVATED or DEACTIVATED, and reports the status.
 * parseSetOperatorInfoRes requests a CHECK_ONE_NUMBER status check, optionally aimed at the ICCID
 * being polled.
 */
package com.samsung.android.companionservice.esim.backend.response;

import com.samsung.android.companionservice.aidl.esim.server.CheckServiceData;
import com.samsung.android.companionservice.esim.manager.CsProfileManager;
import com.samsung.android.companionservice.esim.model.CsGMFeatureInfo;
import com.samsung.android.companionservice.esim.utils.CsEsimLog;
import com.samsung.android.companionservice.esim.utils.CsEsimUtil;

import java.util.ArrayList;

public class ResponseInPushNotification extends ResponsePhoneType {

    private static final String TAG = "ResponseInPushNotification";

    @Override
    public void handleCSSR() {
        CsEsimLog.d(TAG, "handleCSSR()" + " - result : " + mCsEsimDataInterface.getResult()
                + ", resultCode : " + mCsEsimDataInterface.getResultCode());

        // When the gate returns false it has already sent a failure or an authentication request,
        // so nothing more is done here.
        if (!isSuccessResultCodeInCSSRWithNoUI(mDeviceID)) {
            return;
        }

        ArrayList<CheckServiceData> checkServiceDataList = mCsEsimDataInterface.getCheckServiceDataList();

        // List<CheckServiceData> must not be null or empty list
        if (mInternal.isEmptyCheckServiceData(checkServiceDataList)) {
            // An empty list is reported as a check-service failure, whereas the SIM-changed
            // handler returns silently in the same case.
            mInternal.sendCheckServiceFailedToCs(mDeviceID);
            return;
        }

        for (CheckServiceData data : checkServiceDataList) {
            String secondaryICCIDAtResponse = data.getSecondaryDeviceIccid();
            boolean isProfileExisted = CsProfileManager.getInstance().isExistedProfile(mDeviceID, secondaryICCIDAtResponse);
            // Entries whose ICCID matches no local profile are skipped without any report.
            if (!isProfileExisted) {
                continue;
            }

            mInternal.printCheckServiceData(data);
            String serviceStatus = data.getServiceStatus();
            // The callfork status is set on the entry before updateCheckServiceData, so the stored
            // copy carries it.
            String callFKServiceStatus = mInternal.checkCallforkStatusCondition(mContext, mDeviceID, data);
            data.setCallForkStatus(callFKServiceStatus);
            mInternal.updateCheckServiceData(mDeviceID, data);

            if ("ACTIVATED".equalsIgnoreCase(serviceStatus)) {
                mInternal.handleWhenActivated(mDeviceID, data);
                String secondaryICCIDForPolling = mInternal.getSecondaryICCIDForPolling();
                // Polling stops only when this entry is the ICCID being polled; an activated entry
                // for another ICCID leaves polling running.
                if (secondaryICCIDAtResponse.equalsIgnoreCase(secondaryICCIDForPolling)) {
                    mInternal.requestStopPolling();
                }

            }

            // Unlike parseCSSRInCommon, eligibility tips are set here only when the deactivated
            // profile is also enabled.
            if ("DEACTIVATED".equalsIgnoreCase(serviceStatus)
                    && CsProfileManager.getInstance().isEnabledProfile(mDeviceID, secondaryICCIDAtResponse)) {
                CsEsimUtil.setEligibilityTips(mDeviceID, true);
            }
            // This runs inside the loop, so two entries with local profiles give two status sends.
            mInternal.sendCheckServiceStatusToCs(mDeviceID);
        }
    }

    @Override
    public void parseSetOperatorInfoRes() {
        CsEsimLog.d(TAG, "parseSetOperatorInfoRes()");
        // Stays null unless the isNoEnabled feature holds; in that case the request names the
        // polling ICCID.
        String customizedSecondaryICCID = null;
        if (CsGMFeatureInfo.isNoEnabled(mDeviceID)) {
            customizedSecondaryICCID = mInternal.getSecondaryICCIDForPolling();
        }

        mInternal.requestCheckServiceStatusToCs(mDeviceID, "CHECK_ONE_NUMBER", customizedSecondaryICCID);
    }
}
