/*
 * Handles responses when no phone-side scenario is active. A successful check-service response
 * only refreshes and stores the call-fork status of each entry for a known profile and sends
 * nothing on; operator-info responses are ignored.
 */
package com.samsung.android.companionservice.esim.backend.response;

import com.samsung.android.companionservice.aidl.esim.server.CheckServiceData;
import com.samsung.android.companionservice.esim.manager.CsProfileManager;
import com.samsung.android.companionservice.esim.utils.CsEsimLog;

import java.util.ArrayList;

/**
 * Handle when lifecycle of Phone side is [None].
 * Check callfork support status manually.
 */
public class ResponseInNone extends ResponsePhoneType {
    private static final String TAG = ResponseInNone.class.getSimpleName();

    @Override
    public void handleCSSR() {
        CsEsimLog.d(TAG, "handleCSSR() - result : " + mCsEsimDataInterface.getResult()
                + ", resultCode : " + mCsEsimDataInterface.getResultCode());

        // Any result other than SUCCESS, including FAIL or a null result, ends processing silently
        // with no failure report.
        if (!"SUCCESS".equalsIgnoreCase(mCsEsimDataInterface.getResult())) {
            return;
        }

        ArrayList<CheckServiceData> checkServiceDataList =
                mCsEsimDataInterface.getCheckServiceDataList();
        // An empty list is likewise ignored rather than reported as a failure.
        if (mInternal.isEmptyCheckServiceData(checkServiceDataList)) {
            return;
        }

        for (CheckServiceData checkServiceData : checkServiceDataList) {
            String iccid = checkServiceData.getSecondaryDeviceIccid();

            if (!CsProfileManager.getInstance().isExistedProfile(mDeviceID, iccid)) {
                // CheckServiceData has wrong iccid
                continue;
            }

            mInternal.printCheckServiceData(checkServiceData);

            // update callforkStatus
            checkServiceData.setCallForkStatus(mInternal.
                    checkCallforkStatusCondition(mContext, mDeviceID, checkServiceData));
            // Storing each entry after recomputing means the saved copy holds the new call-fork
            // status.
            mInternal.updateCheckServiceData(mDeviceID, checkServiceData);
        }
    }

    @Override
    public void parseSetOperatorInfoRes() {
        CsEsimLog.d(TAG, "parseSetOperatorInfoRes()");
        // do nothing
    }
}
