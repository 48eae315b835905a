/*
 * Handles responses during the eligibility check: the check-service response goes through the
 * shared parser, and an operator-info response triggers an eligibility-only request for the same
 * device.
 */
package com.samsung.android.companionservice.esim.backend.response;

import com.samsung.android.companionservice.esim.utils.CsEsimLog;

public class ResponseInEligibilityCheck extends ResponsePhoneType {
    private static final String TAG = ResponseInEligibilityCheck.class.getSimpleName();

    @Override
    public void handleCSSR() {
        CsEsimLog.d(TAG, "handleCSSR()");
        parseCSSRInCommon();
    }

    @Override
    public void parseSetOperatorInfoRes() {
        CsEsimLog.d(TAG, "parseSetOperatorInfoRes()");
        mInternal.requestCheckEligibleOnlyToCs(mDeviceID);
    }
}
