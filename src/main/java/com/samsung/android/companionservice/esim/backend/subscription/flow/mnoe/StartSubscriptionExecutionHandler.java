/*
 * Runs a start-subscription request through carrier calls for eligibility, configuration and
 * subscription management, and reports one StartSubscriptionResponse to the flow handler.
 * createRequest builds the outgoing request for each step from the terminal SIM identifiers and
 * the secondary device fields in mStartSubscriptionRequest. handleMessage routes incoming messages
 * to the on...Response methods. Each of these either ends the flow through sendResult or
 * sendSubscriptionResponse, or moves on by posting another message to this handler. Every
 * reporting path posts message 101 with arg1 4 to mFlowHandler and then posts message 6 to itself;
 * once mExecutionState is CANCELED, only message 6 is still handled.
 */
package com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.samsung.android.companionservice.esim.backend.subscription.flow.FlowManager;
import com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe.api.AcquireConfigurationRequest;
import com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe.api.AcquireConfigurationResponse;
import com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe.api.CheckEligibilityRequest;
import com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe.api.CheckEligibilityResponse;
import com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe.api.ManageSubscriptionRequest;
import com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe.api.ManageSubscriptionResponse;
import com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe.api.Request;
import com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe.api.result.ActivationServiceStatus;
import com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe.api.result.CompanionAppEligibility;
import com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe.api.result.OperationType;
import com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe.api.result.Result;
import com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe.api.result.SubscriptionResult;
import com.samsung.android.companionservice.esim.utils.CsEsimLog;
import com.samsung.android.companionservice.esimmanager.subscription.TelephonyManagerWrapper;
import com.samsung.android.companionservice.esimmanager.subscription.rest.sgc.model.SgcGetOperatorInfoResponse;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.StartSubscriptionRequest;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.StartSubscriptionResponse;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.DownloadInfo;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.EsErrorCode;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.OperationResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * The superclass ExecutionHandler supplies mFlowHandler, mContext, mTerminalSimSlotIndex,
 * mCarrierConfig and mExecutionState, and its handleMessage runs before this class's switch for
 * every message that passes the cancel check.
 */
public class StartSubscriptionExecutionHandler extends ExecutionHandler {
    private static final String TAG = "StartSubscription";

    /**
     * Set once in the constructor. Its IMEI, model and EID feed every outgoing request, and its
     * ICCID list is filtered for ManageSubscription and matched against acquired configurations.
     */
    private StartSubscriptionRequest mStartSubscriptionRequest;

    public StartSubscriptionExecutionHandler(Context context, int simSlotId, Looper looper,
             Handler flowHandler, CarrierConfig carrierConfig,
             StartSubscriptionRequest startSubscriptionRequest) {
        super(context, simSlotId, looper, flowHandler, carrierConfig);
        mStartSubscriptionRequest = startSubscriptionRequest;
    }

    /**
     * Posts message 101 to mFlowHandler with arg1 4, arg2 0 and the built response as obj, then
     * posts message 6 to this handler. Every terminal branch that carries no web view or download
     * data reports through here.
     */
    private void sendResult(OperationResult result, int resultCode, EsErrorCode esErrorCode) {
        mFlowHandler.obtainMessage(101,
                4, 0,
                StartSubscriptionResponse.builder()
                        .result(result)
                        .resultCode(resultCode)
                        .esErrorCode(esErrorCode)
                        .build()).sendToTarget();
        sendEmptyMessage(6);
    }

    @Override
    public Request createRequest(RequestType requestType) {
        // The Util getters below return "" instead of null when telephony denies access, so the
        // identifiers are never null.
        TelephonyManagerWrapper telephonyManagerWrapper = new TelephonyManagerWrapper(mContext, mTerminalSimSlotIndex);

        String deviceId = Util.getTerminalId(telephonyManagerWrapper);

        String subscriptionId = Util.getSubscriptionId(telephonyManagerWrapper);
        // The subscriber id is always read first and is replaced by the SIM serial number only
        // when the carrier config asks for ICCID.
        if (mCarrierConfig.getSubscriptionIdType().equals(CarrierConfig.SubscriptionIdType.ICCID)) {
            subscriptionId = Util.getSimSerialNumber(telephonyManagerWrapper);
        }

        // Validation runs before the switch, so it covers every request type. A failure always
        // reports code 5000 under the CheckEligibility label, whatever requestType was, and
        // returns null, the same value an unlisted type gets.
        boolean validParams = areValidParameters(mStartSubscriptionRequest.getSecondaryDeviceImei()
                , mStartSubscriptionRequest.getSecondaryDeviceModel()
                , mStartSubscriptionRequest.getSecondaryDeviceEID());

        if(!validParams) {
            sendResult (OperationResult.FAIL, 5000, new EsErrorCode("CheckEligibility", null, null));
            return null;
        }

        switch (requestType) {
            case CHECK_ELIGIBILITY:
                return new CheckEligibilityRequest(deviceId, subscriptionId, mTerminalSimSlotIndex,
                        mStartSubscriptionRequest.getSecondaryDeviceImei(),
                        mStartSubscriptionRequest.getSecondaryDeviceModel());

            case ACQUIRE_CONFIGURATION:
                return new AcquireConfigurationRequest(deviceId, subscriptionId, mTerminalSimSlotIndex,
                        mStartSubscriptionRequest.getSecondaryDeviceImei(),
                        mStartSubscriptionRequest.getSecondaryDeviceEID());

            case MANAGE_SUBSCRIPTION:
                // Works on a copy, so the filtering below leaves the request's own list untouched
                // for onAcquireConfigurationResponse to read later.
                ArrayList<String> iccidList = new ArrayList<>(mStartSubscriptionRequest.getIccidList());
                // When operator info or its issuer numbers are missing, issuerIdentifierNumbers
                // stays null, the filter is skipped and every ICCID is kept.
                SgcGetOperatorInfoResponse response = FlowManager.getsInfoManager().getOperatorInfo();
                String[] issuerIdentifierNumbers = null;
                if (response != null && response.getIssuerIdentifierNumbers() != null) {
                    issuerIdentifierNumbers = response.getIssuerIdentifierNumbers().toArray(new String[0]);
                }

                // Drop ICCIDs that don't match any of the operator's issuer identifier numbers
                if (!iccidList.isEmpty() && issuerIdentifierNumbers != null && issuerIdentifierNumbers.length > 0) {
                    Iterator<String> iterator = iccidList.iterator();
                    while (iterator.hasNext()) {
                        String iccid = iterator.next();
                        // Prefix test: with issuer numbers {"8901"}, an ICCID "8901..." stays and
                        // "8944..." is removed; a null ICCID never matches and is removed too.
                        if (!StringUtils.startsWithAny(iccid, issuerIdentifierNumbers)) {
                            iterator.remove();
                        }
                    }
                }
                // If the filter removed every ICCID, an empty array is sent.
                return new ManageSubscriptionRequest(
                        OperationType.SUBSCRIBE.getValue()
                        , deviceId
                        , subscriptionId
                        , mTerminalSimSlotIndex
                        , mStartSubscriptionRequest.getSecondaryDeviceImei()
                        , mStartSubscriptionRequest.getSecondaryDeviceModel()
                        , iccidList.toArray(new String[0])
                        , mStartSubscriptionRequest.getSecondaryDeviceEID());
        }

        // Reached only for request types other than the three above.
        return null;
    }

    @Override
    public void handleMessage(Message msg) {
        // Message 6 bypasses the guard so it is still handled after a cancel; any other message is
        // dropped before the superclass sees it.
        if (msg.what != 6 && mExecutionState == ExecutionState.CANCELED) {
            CsEsimLog.i(TAG, "Not processing as execution is canceled");
            return;
        }

        // Codes not listed below get only the superclass handling.
        super.handleMessage(msg);

        switch (msg.what) {
            // These four codes report 4001 under the CheckEligibility label without looking at
            // obj.
            case 2:
            case 4:
            case 5:
            case 100:
                sendResult(OperationResult.FAIL, 4001, new EsErrorCode("CheckEligibility", null, null));
                break;

            case 3:
                // Re-posts 7, the same code retry(7) uses after a failed eligibility check.
                sendEmptyMessage(7);
                break;

            case 8:
                // A null obj is reported here; the response methods repeat the null check for
                // callers that reach them directly.
                if (msg.obj == null) {
                    sendResult(OperationResult.FAIL, 4001, new EsErrorCode("CheckEligibility", null, null));
                    break;
                }
                onCheckEligibilityResponse((CheckEligibilityResponse) msg.obj);
                break;

            case 10:
                if (msg.obj == null) {
                    sendResult(OperationResult.FAIL, 4001, new EsErrorCode("AcquireConfiguration", null, null));
                    break;
                }
                onAcquireConfigurationResponse((AcquireConfigurationResponse) msg.obj);
                break;

            case 12:
                if (msg.obj == null) {
                    sendResult(OperationResult.FAIL, 4001, new EsErrorCode("ManageSubscription", null, null));
                    break;
                }
                onManageSubscriptionResponse((ManageSubscriptionResponse) msg.obj);
                break;

            case 13:
                // Unlike the other failures here, code 13 reports 4002.
                sendResult(OperationResult.FAIL, 4002, new EsErrorCode("CheckEligibility", null, null));
                break;

            case 14:
                // Code 14 reports 5000, the same code createRequest uses for invalid parameters.
                sendResult(OperationResult.FAIL, 5000, new EsErrorCode("CheckEligibility", null, null));
                break;

        }
    }

    @Override
    public void onAcquireConfigurationResponse(AcquireConfigurationResponse response) {
        // After a cancel nothing is reported, so no second StartSubscriptionResponse reaches
        // mFlowHandler.
        if (mExecutionState == ExecutionState.CANCELED) {
            CsEsimLog.e(TAG, "Response received after timeout. Ignore");
            return;
        }

        if (response == null) {
            CsEsimLog.e(TAG, "Invalid response received");
            sendResult(OperationResult.FAIL, 4001, new EsErrorCode("AcquireConfiguration", null, null));
            return;
        }

        int result = response.getResult();
        CsEsimLog.i(TAG, "Result: " + Result.get(result));

        if (result != Result.SUCCESS.getValue()) {
            // The carrier's result value is carried as a string in the error code so the failure
            // can be told apart from the null-response case.
            sendResult(OperationResult.FAIL, 4001, new EsErrorCode("AcquireConfiguration", String.valueOf(result), null));
            return;
        }

        String matchingIccid = "";
        AcquireConfigurationResponse.CompanionConfiguration matchingCompanionConfiguration = null;

        // Matching follows the order of the request's ICCID list: for request [A, B] and
        // configurations [B, A], A wins because the outer loop reaches it first.
        List<String> gearIccidsList = mStartSubscriptionRequest.getIccidList();
        AcquireConfigurationResponse.CompanionConfiguration[] configurationList = response.getCompanionConfigurations();
        if (gearIccidsList != null && configurationList != null) {
            if (gearIccidsList.size() != 0) {
                CsEsimLog.i(TAG, "Gear iccid present. Find matching companion configuration");
                for (String serialNumber : gearIccidsList) {
                    for (AcquireConfigurationResponse.CompanionConfiguration configuration : configurationList) {
                        if (serialNumber.equals(configuration.getIccid())) {
                            matchingIccid = serialNumber;
                            matchingCompanionConfiguration = configuration;
                            CsEsimLog.i(TAG, "Matching companion configuration found. Send corresponding service status");
                            break;
                        }
                    }

                    // Leaves the outer loop at the first request ICCID that found a configuration.
                    if (!TextUtils.isEmpty(matchingIccid)) {
                        break;
                    }
                }
                if (TextUtils.isEmpty(matchingIccid)) {
                    CsEsimLog.i(TAG, "No matching companion configurations found");
                }

            } else {
                CsEsimLog.i(TAG, "Gear iccid empty");
            }
        } else {
            CsEsimLog.i(TAG, "Gear iccid empty and no companion configurations received");
        }

        // No match (null lists, an empty request list or no equal ICCID) posts message 11 instead
        // of reporting a failure.
        if (TextUtils.isEmpty(matchingIccid)) {
            sendEmptyMessage(11);
            return;
        }
        // Whenever matchingIccid is non-empty, this configuration was set in the same step.
        if (matchingCompanionConfiguration != null) {
            ActivationServiceStatus serviceStatus = ActivationServiceStatus.get(matchingCompanionConfiguration.getServiceStatus());
            // ACTIVATED reports success 1005 and DEACTIVATED reports success 1002. ACTIVATING and
            // DEACTIVATED_NO_REUSE post message 11, like the no-match case, and any other status
            // fails with 4001.
            switch (serviceStatus) {
                case ACTIVATED:
                    sendResult(OperationResult.SUCCESS, 1005, new EsErrorCode("AcquireConfiguration", null, null));
                    break;

                case ACTIVATING:
                case DEACTIVATED_NO_REUSE:
                    sendEmptyMessage(11);
                    break;

                case DEACTIVATED:
                    sendResult(OperationResult.SUCCESS, 1002, new EsErrorCode("AcquireConfiguration", null, null));
                    break;
                default:
                    CsEsimLog.i(TAG, "Invalid service status: " + serviceStatus.name() + "(" + matchingCompanionConfiguration.getServiceStatus() + ")");
                    sendResult(OperationResult.FAIL, 4001, new EsErrorCode("AcquireConfiguration", null, null));

            }
        }
    }

    @Override
    public void onCheckEligibilityResponse(CheckEligibilityResponse response) {
        if (mExecutionState == ExecutionState.CANCELED) {
            CsEsimLog.e(TAG, "Response received after timeout. Ignore");
            return;
        }

        if (response == null) {
            CsEsimLog.e(TAG, "Invalid response received");
            sendResult(OperationResult.FAIL, 4001, new EsErrorCode("CheckEligibility", null, null));
            return;
        }

        int result = response.getResult();
        CsEsimLog.i(TAG, "Result: " + Result.get(result));

        // A failed result is retried with message 7 while shouldRetry allows; after that, 4001 is
        // reported with the carrier's result value.
        if (result != Result.SUCCESS.getValue()) {
            if (shouldRetry()) {
                retry(7);
            } else {
                sendResult(OperationResult.FAIL, 4001, new EsErrorCode("CheckEligibility", String.valueOf(result), null));
            }
            return;
        }
        // cancelRetry is called only on the success path, after the result check has passed.
        cancelRetry();

        int companionAppEligibility = response.getCompanionAppEligibility();
        CsEsimLog.i(TAG, "Companion app eligibility: " + CompanionAppEligibility.get(companionAppEligibility));

        // Eligible: posts message 9 unless kids mode is on and the services string lacks
        // "DiffNumber". StringUtils.contains returns false for null, so null services in kids mode
        // also take the early sendSubscriptionResponse path.
        if (companionAppEligibility == CompanionAppEligibility.ENABLED.getValue()) {
            boolean isKidsMode = FlowManager.getsInfoManager().getKidsMode();
            String companionDeviceServices = response.getCompanionDeviceServices();

            CsEsimLog.i(TAG, "isKidsMode: " + isKidsMode + " Companion Device Services: " + companionDeviceServices);

            if (isKidsMode && !StringUtils.contains(companionDeviceServices, "DiffNumber")) {
                sendSubscriptionResponse(response);
                return;
            }

            sendEmptyMessage(9);
        } else {
            // Not eligible: both branches report 3010, but only a non-empty URL adds web view data
            // through sendSubscriptionResponse.
            String notEnabledUrl = response.getNotEnabledUrl();
            if (TextUtils.isEmpty(notEnabledUrl)) {
                sendResult(OperationResult.FAIL, 3010, new EsErrorCode(
                        "CheckEligibility", null, null));
            } else {
                sendSubscriptionResponse(response);
            }
        }
    }

    @Override
    public void onManageSubscriptionResponse(ManageSubscriptionResponse response) {
        if (mExecutionState == ExecutionState.CANCELED) {
            CsEsimLog.e(TAG, "Response received after timeout. Ignore");
            return;
        }

        if (response == null) {
            CsEsimLog.e(TAG, "Invalid response received");
            sendResult(OperationResult.FAIL, 4001, new EsErrorCode("ManageSubscription", null, null));
            return;
        }

        int result = response.getResult();
        CsEsimLog.i(TAG, "Result: " + Result.get(result));

        if (result != Result.SUCCESS.getValue()) {
            sendResult(OperationResult.FAIL, 4001, new EsErrorCode("ManageSubscription", String.valueOf(result), null));
            return;
        }

        // USER_TO_SUBSCRIBE reports success 1003 with web view data and provisioningRequired true.
        // DOWNLOAD_PROFILE reports success 1004 with download info and provisioningRequired false,
        // and anything else fails with 4001.
        SubscriptionResult subscriptionResult = SubscriptionResult.get(response.getSubscriptionResult());
        if (subscriptionResult == SubscriptionResult.USER_TO_SUBSCRIBE) {
            mFlowHandler.obtainMessage(101,
                    4, 0,
                    StartSubscriptionResponse.builder()
                            .result(OperationResult.SUCCESS)
                            .resultCode(1003)
                            .webViewData(buildWebViewData(response.getSubscriptionServiceContentType(), response.getSubscriptionServiceUrl(), response.getSubscriptionServiceUserData()))
                            .provisioningRequired(true)
                            .esErrorCode(new EsErrorCode("ManageSubscription", null, null))
                            .build()).sendToTarget();
            // Like sendResult, every reported response is followed by message 6.
            sendEmptyMessage(6);
        } else if (subscriptionResult == SubscriptionResult.DOWNLOAD_PROFILE)  {
            // Copies the SM-DP+ address, activation code and ICCID from the carrier's download
            // info into the DownloadInfo type that the response builder takes.
            DownloadInfo downloadInfo = new DownloadInfo();
            downloadInfo.setProfileSmdpAddress(response.getDownloadInfo().getProfileSmdpAddress());
            downloadInfo.setActivationCode(response.getDownloadInfo().getProfileActivationCode());
            downloadInfo.setProfileIccid(response.getDownloadInfo().getProfileIccid());

            mFlowHandler.obtainMessage(101,
                    4, 0,
                    StartSubscriptionResponse.builder()
                            .result(OperationResult.SUCCESS)
                            .resultCode(1004)
                            .downloadInfo(downloadInfo)
                            .provisioningRequired(false)
                            .esErrorCode(new EsErrorCode("ManageSubscription", null, null))
                            .build()).sendToTarget();
            sendEmptyMessage(6);
        } else {
            CsEsimLog.e(TAG, "Invalid subscription result");
            sendResult(OperationResult.FAIL, 4001, new EsErrorCode("ManageSubscription", null, null));
        }
    }

    /**
     * Always reports FAIL with 3010, with web view data built from the response's not-enabled
     * content type, URL and user data, then posts message 6.
     */
    public void sendSubscriptionResponse(CheckEligibilityResponse response) {
        mFlowHandler.obtainMessage(101,
                4, 0,
                StartSubscriptionResponse.builder()
                        .result(OperationResult.FAIL)
                        .resultCode(3010)
                        .webViewData(buildWebViewData(response.getNotEnabledContentType(), response.getNotEnabledUrl(), response.getNotEnabledUserData()))
                        .provisioningRequired(false)
                        .esErrorCode(new EsErrorCode("CheckEligibility", null, null))
                        .build()).sendToTarget();
        sendEmptyMessage(6);
    }
}
