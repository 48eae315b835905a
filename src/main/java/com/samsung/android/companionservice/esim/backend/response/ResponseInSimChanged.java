/*
 * Handles responses after a SIM change, the handler for phone scenario type 2, and owns clearing
 * the shared SIM-changed flag in CsSimInfoManager. parseSetOperatorInfoRes takes one of three
 * paths. With no eSIM profiles or a FAIL result it only emits the SIM-change event. With ES
 * support and one-number query allowed it emits the event and requests a CHECK_ONE_NUMBER status
 * check. Otherwise it runs the callfork lookup and clears the flag. handleCSSR clears the flag and
 * then updates callfork data for each entry that has a local profile.
 */
package com.samsung.android.companionservice.esim.backend.response;

import com.samsung.android.companionservice.aidl.esim.server.CheckServiceData;
import com.samsung.android.companionservice.common.LogHelper;
import com.samsung.android.companionservice.esim.manager.CsEsimManager;
import com.samsung.android.companionservice.esim.manager.CsProfileManager;
import com.samsung.android.companionservice.esim.manager.CsSimInfoManager;
import com.samsung.android.companionservice.esim.utils.CsEsimLog;
import com.samsung.android.companionservice.esim.utils.CsEsimUtil;

import java.util.ArrayList;

public class ResponseInSimChanged extends ResponsePhoneType {

    private static final String TAG = "ResponseInSimChanged";

    @Override
    public void handleCSSR() {
        CsEsimLog.d(TAG, "handleCSSR()" + " - result : " + mCsEsimDataInterface.getResult()
                + ", resultCode : " + mCsEsimDataInterface.getResultCode());

        // The flag is cleared before the result gate, so a failed response or one needing
        // authentication still ends the SIM-changed state.
        CsSimInfoManager.setSimChanged(false);

        if (!isSuccessResultCodeInCSSRWithNoUI(mDeviceID)) {
            return;
        }

        ArrayList<CheckServiceData> checkServiceDataList = mCsEsimDataInterface.getCheckServiceDataList();

        // List<CheckServiceData> must not be null or empty list
        if (mInternal.isEmptyCheckServiceData(checkServiceDataList)) {
            // An empty list ends processing without reporting a failure.
            return;
        }

        for (CheckServiceData data : checkServiceDataList) {
            String secondaryICCIDAtResponse = data.getSecondaryDeviceIccid();
            boolean isProfileExisted = CsProfileManager.getInstance().isExistedProfile(mDeviceID, secondaryICCIDAtResponse);
            if (!isProfileExisted) {
                continue;
            }

            mInternal.printCheckServiceData(data);
            String callFKServiceStatus = mInternal.checkCallforkStatusCondition(mContext, mDeviceID, data);
            data.setCallForkStatus(callFKServiceStatus);
            mInternal.updateCheckServiceData(mDeviceID, data);
            // The entry is stored first, so checkToSendCallfork sees the recomputed callfork
            // status.
            mInternal.checkToSendCallfork(mDeviceID, data);
        }
    }

    @Override
    public void parseSetOperatorInfoRes() {
        CsEsimLog.d(TAG, "parseSetOperatorInfoRes()");
        int profileCount = CsEsimUtil.getESIMProfileCount(mDeviceID);
        LogHelper.d(profileCount, "parseSetOperatorInfoRes() - profileCount : ", TAG);

        // Only the FAIL result, in any case, takes this branch; other non-success results continue
        // to the flag checks.
        if (profileCount == 0 || "FAIL".equalsIgnoreCase(mCsEsimDataInterface.getResult())) {
            CsEsimManager.getInstance().sendSimChangeEvent();
            return;
        }

        boolean esSupport = mCsEsimDataInterface.getESSupport();
        boolean oneNumberQueyAllowed = mCsEsimDataInterface.getOneNumberQueryAllowed();

        // Both flags are required; this branch leaves the SIM-changed flag set, and handleCSSR
        // clears it.
        if (esSupport && oneNumberQueyAllowed) {
            CsEsimLog.d(TAG, "parseSetOperatorInfoRes() - request checkServiceState from SIM CHANGED");
            CsEsimManager.getInstance().sendSimChangeEvent();
            mInternal.requestCheckServiceStatusToCs(mDeviceID, "CHECK_ONE_NUMBER", null);
        } else {
            CsEsimLog.d(TAG, "parseSetOperatorInfoRes() - show notification from SIM CHANGED");
            mInternal.checkToSendCallforkInlookup(mContext, mDeviceID);
            CsEsimManager.getInstance().sendOperatorInfoAvailableToApp();
            // The flag is cleared here because this branch requests no status check that would
            // reach handleCSSR.
            CsSimInfoManager.setSimChanged(false);
        }
    }
}
