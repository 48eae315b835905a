/*
 * Rewrites start-subscription responses during an SMS opt test by stepping through a fixed
 * sequence held in mSmsOptStep. Each call moves the step from MSISDN to code, to code result, to
 * done, and then back to idle. The initial -1 and idle leave both the step and the response
 * unchanged.
 */
package com.samsung.android.companionservice.esim.test;

import com.samsung.android.companionservice.aidl.esim.server.StartSubscriptionResponse;
import com.samsung.android.companionservice.esim.utils.CsEsimLog;

public class EsimTestRuntimeModule {
    private static final String TAG = EsimTestRuntimeModule.class.getSimpleName();

    public static final int STEP_IDLE = 0;
    public static final int STEP_SMS_OPT_MSISDN = 1;
    public static final int STEP_SMS_OPT_CODE = 2;
    public static final int STEP_SMS_OPT_CODE_RESULT = 3;
    public static final int STEP_SMS_OPT_DONE = 4;

    private int mSmsOptStep = -1;

    /**
     * At the first three steps, a response whose result is not SUCCESS (compared ignoring case,
     * and including a null result) is replaced by a SUCCESS response with code 1008, 1009 or 1010.
     * The step advances whatever the result. The argument must be non-null because its getters are
     * called at once.
     */
    public StartSubscriptionResponse convertSmsOptReponseForTest(StartSubscriptionResponse smsOptResp) {
        StartSubscriptionResponse afterSmsOptResp = smsOptResp;
        String result = smsOptResp.getResult();
        int resultCode = smsOptResp.getResultCode();

        CsEsimLog.d(TAG, "mSmsOptStep : " + mSmsOptStep +
                "   result : " + result +
                " resultCode: " + resultCode);

        switch (mSmsOptStep) {
            case STEP_SMS_OPT_MSISDN:
                mSmsOptStep = STEP_SMS_OPT_CODE;
                if (!"SUCCESS".equalsIgnoreCase(result)) {
                    afterSmsOptResp = new StartSubscriptionResponse(
                            "SUCCESS",
                            1008,
                            null, null, null, null, null, null, null, true, null, null, null, -1);
                }
                break;

            case STEP_SMS_OPT_CODE:
                mSmsOptStep = STEP_SMS_OPT_CODE_RESULT;
                if (!"SUCCESS".equalsIgnoreCase(result)) {
                    afterSmsOptResp = new StartSubscriptionResponse(
                            "SUCCESS",
                            1009,
                            null, null, null, null, null, null, null, true, null, null, null, -1);
                }

                break;

            case STEP_SMS_OPT_CODE_RESULT:
                mSmsOptStep = STEP_SMS_OPT_DONE;
                if (!"SUCCESS".equalsIgnoreCase(result)) {
                    afterSmsOptResp = new StartSubscriptionResponse(
                            "SUCCESS",
                            1010,
                            null, null, null, null, null, null, null, true, null, null, null, -1);
                }

                break;

            case STEP_SMS_OPT_DONE:
                mSmsOptStep = STEP_IDLE;
                break;

            case STEP_IDLE:
            default:
        }

        return afterSmsOptResp;
    }

    /**
     * Setting STEP_SMS_OPT_MSISDN makes the next three responses subject to rewriting, and the
     * fourth call returns the step to idle.
     */
    public void setSmsOptTestStep(int step) {
        mSmsOptStep = step;
    }

    public int getSmsOptTestStep() {
        return mSmsOptStep;
    }
}
