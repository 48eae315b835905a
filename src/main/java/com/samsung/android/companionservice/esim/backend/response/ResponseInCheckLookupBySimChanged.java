/*
 * Handles responses in the SIM-changed lookup scenario. The check-service response is ignored. The
 * operator-info response may publish a fixed status for one secondary ICCID, and always resets the
 * scenario type to 0.
 */
package com.samsung.android.companionservice.esim.backend.response;

import com.samsung.android.companionservice.aidl.esim.server.CheckServiceData;
import com.samsung.android.companionservice.esim.manager.CsProfileManager;
import com.samsung.android.companionservice.esim.model.CsGMFeatureInfo;
import com.samsung.android.companionservice.esim.utils.CsEsimLog;

import java.util.ArrayList;

public class ResponseInCheckLookupBySimChanged extends ResponsePhoneType {
    private static final String TAG = ResponseInCheckLookupBySimChanged.class.getSimpleName();

    @Override
    public void handleCSSR() {
        CsEsimLog.d(TAG, "handleCSSR()");
        // do nothing
    }

    @Override
    public void parseSetOperatorInfoRes() {
        CsEsimLog.d(TAG, "parseSetOperatorInfoRes()");
        // Only one-number-only devices get this result: a one-entry list built from the first
        // secondary ICCID the profile manager returns, with fixed status strings, stored and then
        // sent to the watch.
        if (CsGMFeatureInfo.isOneNumberOnly(mDeviceID)) {
            CheckServiceData checkServiceData = new CheckServiceData(
                    (String) CsProfileManager.getInstance()
                            .getSecondaryICCID(mDeviceID)
                            .get(0),
                    "NO_DATA", "NOT_SUBSCRIBED",
                    "NOT_SUPPORT", "NOT_SUPPORT", "NOT_SUPPORT");

            ArrayList<CheckServiceData> checkServiceDataList = new ArrayList<>();
            checkServiceDataList.add(checkServiceData);

            mCsEsimDataInterface.setCheckServiceStatus("SUCCESS", 1000,
                    checkServiceDataList, null, null, null, null, null, null, null, null);
            mInternal.sendCheckServiceStatusToWear(mDeviceID, 2);
        }

        // This runs on both branches, so the scenario type returns to 0 even when nothing was
        // sent.
        mInternal.setPhoneScenarioType(mDeviceID, 0);
    }
}
