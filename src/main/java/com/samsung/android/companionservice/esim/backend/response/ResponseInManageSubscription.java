/*
 * Processes check-service responses while managing a subscription. Failures go to the shared
 * failure handler. Otherwise, each entry whose ICCID matches a known profile has its call-fork
 * status refreshed and stored, and may stop polling or set the deactivated tip before the
 * call-fork check runs. After the loop the status is reported and the scenario type is reset to 0.
 * Operator-info responses are sent on to the app.
 */
package com.samsung.android.companionservice.esim.backend.response;

import com.samsung.android.companionservice.aidl.esim.server.CheckServiceData;
import com.samsung.android.companionservice.esim.manager.CsProfileManager;
import com.samsung.android.companionservice.esim.utils.CsEsimLog;
import com.samsung.android.companionservice.esim.utils.CsEsimUtil;

import java.util.ArrayList;

/**
 * Handle the lifecycle of Phone side : [None -> Managesubscription -> None].
 */
public class ResponseInManageSubscription extends ResponsePhoneType {
    private static final String TAG = ResponseInManageSubscription.class.getSimpleName();

    @Override
    public void handleCSSR() {
        CsEsimLog.d(TAG, "handleCSSR() - result : " + mCsEsimDataInterface.getResult()
                + ", resultCode : " + mCsEsimDataInterface.getResultCode());

        // Any result code other than 1000 is handled as a failure, even when the result string is
        // not FAIL.
        if ("FAIL".equalsIgnoreCase(mCsEsimDataInterface.getResult())
                || mCsEsimDataInterface.getResultCode() != 1000) {
            handleFailCSSR(mDeviceID, mCsEsimDataInterface.getResultCode());
            return;
        }

        ArrayList<CheckServiceData> checkServiceDataList =
                mCsEsimDataInterface.getCheckServiceDataList();

        if (mInternal.isEmptyCheckServiceData(checkServiceDataList)) {
            mInternal.sendCheckServiceFailedToCs(mDeviceID);
            return;
        }

        // Entries with unknown ICCIDs are skipped; if none match, only the final status report and
        // scenario reset take place.
        for (CheckServiceData checkServiceData : checkServiceDataList) {
            String iccid = checkServiceData.getSecondaryDeviceIccid();

            if (!CsProfileManager.getInstance().isExistedProfile(mDeviceID, iccid)) {
                // CheckServiceData has wrong iccid
                continue;
            }

            mInternal.printCheckServiceData(checkServiceData);

            String subscriptionStatus = checkServiceData.getSubscriptionStatus();
            String serviceStatus = checkServiceData.getServiceStatus();

            // update CallforkStatus condition
            checkServiceData.setCallForkStatus(mInternal
                    .checkCallforkStatusCondition(mContext, mDeviceID, checkServiceData));
            mInternal.updateCheckServiceData(mDeviceID, checkServiceData);

            // Polling stops only when the activated profile is the one being polled; the service
            // status is compared case-sensitively here.
            if ("ACTIVATED".equals(serviceStatus)) {
                if (iccid.equalsIgnoreCase(mInternal.getSecondaryICCIDForPolling())) {
                    mInternal.requestStopPolling();
                }
            } else if ("DEACTIVATED".equals(serviceStatus)
                    || "NO_REUSE".equalsIgnoreCase(subscriptionStatus)) {
                CsEsimUtil.setEsimDeactivatedTips(mDeviceID, iccid, true);
            }

            // This runs for every known profile, whichever status branch applied.
            mInternal.checkToSendCallfork(mDeviceID, checkServiceData);
        }

        mInternal.sendCheckServiceStatusToCs(mDeviceID);
        mInternal.setPhoneScenarioType(mDeviceID, 0);
    }

    @Override
    public void parseSetOperatorInfoRes() {
        CsEsimLog.d(TAG, "parseSetOperatorInfoRes()");
        mInternal.sendOperatorInfoToApp(mDeviceID);
    }
}
