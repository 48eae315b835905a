/*
 * Runs an eligibility-only check for a secondary device. It builds a CheckEligibilityRequest from
 * SIM-slot telephony data plus the device IMEI and model, then reacts to the messages that arrive
 * on its looper. Every ending posts one CheckEligibleOnlyResponse to the flow handler as message
 * 101 with arg1 10, then sends message 6 to itself. Once cancelled it drops everything except
 * message 6. The two callbacks for other response types throw, because this flow only sends
 * eligibility checks.
 */
package com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe.api.AcquireConfigurationResponse;
import com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe.api.CheckEligibilityRequest;
import com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe.api.CheckEligibilityResponse;
import com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe.api.ManageSubscriptionResponse;
import com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe.api.Request;
import com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe.api.result.CompanionAppEligibility;
import com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe.api.result.Result;
import com.samsung.android.companionservice.esim.utils.CsEsimLog;
import com.samsung.android.companionservice.esimmanager.subscription.TelephonyManagerWrapper;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.CheckEligibleOnlyRequest;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.CheckEligibleOnlyResponse;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.EsErrorCode;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.OperationResult;

public class CheckEligibleOnlyExecutionHandler extends ExecutionHandler {
    private static final String TAG = "CheckEligibleOnly";
    private CheckEligibleOnlyRequest mCheckEligibleOnlyRequest;

    public CheckEligibleOnlyExecutionHandler(Context context, int terminalSimSlotIndex, Looper looper, Handler flowHandler, CarrierConfig carrierConfig, CheckEligibleOnlyRequest checkEligibleOnlyRequest) {
        super(context, terminalSimSlotIndex, looper, flowHandler, carrierConfig);
        this.mCheckEligibleOnlyRequest = checkEligibleOnlyRequest;
    }

    @Override
    public Request createRequest(ExecutionHandler.RequestType requestType) {
        // A new wrapper is made on each call, so the identifiers are read fresh for this SIM slot
        // every time.
        TelephonyManagerWrapper tmWrapper = new TelephonyManagerWrapper(this.mContext, this.mTerminalSimSlotIndex);
        String terminalId = Util.getTerminalId(tmWrapper);
        String subscriptionId = Util.getSubscriptionId(tmWrapper);
        // An ICCID config sends the SIM serial number; any other config sends the subscription id.
        // For example, Verizon (IMSI) sends getSubscriptionId and MOCK (ICCID) sends
        // getSimSerialNumber.
        String subscriptionIdentifier = this.mCarrierConfig.getSubscriptionIdType().equals(CarrierConfig.SubscriptionIdType.ICCID) ? Util.getSimSerialNumber(tmWrapper) : subscriptionId;
        // The check runs before the request type is looked at. Failing parameters report FAIL 5000
        // and return null for any type.
        if (!areValidParameters(this.mCheckEligibleOnlyRequest.getSecondaryDeviceImei(), this.mCheckEligibleOnlyRequest.getSecondaryDeviceModel())) {
            sendResult(OperationResult.FAIL, 5000, new EsErrorCode("CheckEligibility", null, null));
            return null;
        }
        // Only CHECK_ELIGIBILITY produces a request; every other type yields null without
        // reporting anything.
        switch (requestType) {
            case CHECK_ELIGIBILITY:
                return new CheckEligibilityRequest(terminalId, subscriptionIdentifier, this.mTerminalSimSlotIndex, this.mCheckEligibleOnlyRequest.getSecondaryDeviceImei(), this.mCheckEligibleOnlyRequest.getSecondaryDeviceModel());
            default:
                return null;
        }
    }

    @Override
    public void handleMessage(Message msgRecd) {
        // Message 6 is let through even after cancellation, so the closing message sent by every
        // result path is still handled.
        if (msgRecd.what != 6 && this.mExecutionState == ExecutionHandler.ExecutionState.CANCELED) {
            CsEsimLog.i(TAG, "Not processing as execution is canceled");
            return;
        }
        // The base handler sees every message first; the switch below only adds result reporting.
        super.handleMessage(msgRecd);
        switch (msgRecd.what) {
            case 2:
                sendResult(OperationResult.FAIL, 4001, new EsErrorCode("CheckEligibility", null, null));
                return;
            case 3:
                // Message 3 re-posts message 7, the same message that retry uses after a failed
                // response.
                sendEmptyMessage(7);
                return;
            case 4:
            case 5:
            case 100:
                sendResult(OperationResult.FAIL, 4001, new EsErrorCode("CheckEligibility", null, null));
                return;
            case 8:
                // A null payload reports FAIL 4001. A payload that is not a
                // CheckEligibilityResponse would throw on the cast.
                Object messageObj = msgRecd.obj;
                if (messageObj == null) {
                    sendResult(OperationResult.FAIL, 4001, new EsErrorCode("CheckEligibility", null, null));
                    return;
                } else {
                    onCheckEligibilityResponse((CheckEligibilityResponse) messageObj);
                    return;
                }
            case 13:
                sendResult(OperationResult.FAIL, 4002, new EsErrorCode("CheckEligibility", null, null));
                return;
            case 14:
                sendResult(OperationResult.FAIL, 5000, new EsErrorCode("CheckEligibility", null, null));
                return;
            // Unlisted messages, including 6 and 7, get only the base handling.
            default:
                return;
        }
    }

    @Override
    public void onAcquireConfigurationResponse(AcquireConfigurationResponse response) {
        throw new IllegalStateException("Response for AcquireConfiguration called from CheckEligibleOnly!!");
    }

    @Override
    public void onCheckEligibilityResponse(CheckEligibilityResponse response) {
        // Checked again because this callback is public and may be reached outside handleMessage.
        if (this.mExecutionState == ExecutionHandler.ExecutionState.CANCELED) {
            CsEsimLog.e(TAG, "Response received after timeout. Ignore");
            return;
        }
        // 3010 is the result code for every "not enabled" outcome; only the enabled case replaces
        // it with 3011.
        int resultCode = 3010;
        if (response == null) {
            CsEsimLog.e(TAG, "Invalid response received");
            sendResult(OperationResult.FAIL, 4001, new EsErrorCode("CheckEligibility", null, null));
            return;
        }
        int result = response.getResult();
        CsEsimLog.i(TAG, "Result: " + Result.get(result));
        // A non-success result retries via message 7 while shouldRetry allows. After that it fails
        // with 4001 and the raw result as text, e.g. a result of 2 becomes "2" in the error code.
        if (result != Result.SUCCESS.getValue()) {
            if (shouldRetry()) {
                retry(7);
            } else {
                sendResult(OperationResult.FAIL, 4001, new EsErrorCode("CheckEligibility", String.valueOf(result), null));
            }
        } else {
            // Success stops any pending retry, so a late retry cannot resend the request.
            cancelRetry();
            int companionAppEligibility = response.getCompanionAppEligibility();
            CsEsimLog.i(TAG, "Companion app eligibility: " + CompanionAppEligibility.get(companionAppEligibility));
            if (companionAppEligibility == CompanionAppEligibility.ENABLED.getValue()) {
                resultCode = 3011;
                sendResult(OperationResult.SUCCESS, resultCode, new EsErrorCode("CheckEligibility", null, null));
            } else if (TextUtils.isEmpty(response.getNotEnabledUrl())) {
                sendResult(OperationResult.FAIL, resultCode, new EsErrorCode("CheckEligibility", null, null));
            } else {
                // Built inline rather than through sendResult so the failure can carry web view
                // data from the content type, URL and user data. It still ends with message 6 like
                // sendResult.
                this.mFlowHandler.obtainMessage(101, 10, 0, CheckEligibleOnlyResponse.builder().result(OperationResult.FAIL).resultCode(resultCode).webViewData(buildWebViewData(response.getNotEnabledContentType(), response.getNotEnabledUrl(), response.getNotEnabledUserData())).esErrorCode(new EsErrorCode("CheckEligibility", null, null)).build()).sendToTarget();
                sendEmptyMessage(6);
            }
        }
    }

    @Override
    public void onManageSubscriptionResponse(ManageSubscriptionResponse response) {
        throw new IllegalStateException("Response for ManageSubscription called from CheckEligibleOnly!!");
    }

    /**
     * Shared ending for most outcomes: post the response to the flow handler first, then message 6
     * to this handler, which the cancel check never blocks.
     */
    private void sendResult(OperationResult result, int resultCode, EsErrorCode esErrorCode) {
        this.mFlowHandler.obtainMessage(101, 10, 0, CheckEligibleOnlyResponse.builder().result(result).resultCode(resultCode).esErrorCode(esErrorCode).build()).sendToTarget();
        sendEmptyMessage(6);
    }
}
