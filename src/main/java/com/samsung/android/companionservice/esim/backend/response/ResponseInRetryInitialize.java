/*
 * For the retry-initialize scenario (type 10), status responses go through the shared
 * parseCSSRInCommon path. Operator-info responses send message 1005 to the app and then announce
 * that operator info is available.
 */
package com.samsung.android.companionservice.esim.backend.response;

import com.samsung.android.companionservice.esim.manager.CsEsimManager;
import com.samsung.android.companionservice.esim.utils.CsEsimLog;

public class ResponseInRetryInitialize extends ResponsePhoneType {

    private static final String TAG = "ResponseInRetryInitialize";

    @Override
    public void handleCSSR() {
        CsEsimLog.d(TAG, "handleCSSR()");
        parseCSSRInCommon();
    }

    @Override
    public void parseSetOperatorInfoRes() {
        CsEsimLog.d(TAG, "parseSetOperatorInfoRes()");
        mInternal.sendMessageToApp(mDeviceID, 1005);
        CsEsimManager esimManager = CsEsimManager.getInstance();
        esimManager.sendOperatorInfoAvailableToApp();
    }
}
