/*
 * Runs a check of companion-device service status as a message-driven handler. createRequest
 * validates the stored request and builds either an eligibility or a configuration request.
 * handleMessage routes numbered messages to error results or to the two response callbacks. Those
 * callbacks turn server answers into a CheckServiceStatusResponse, posted to the flow handler as
 * message 101 with arg1 8, and each such posting is followed by message 6 to this handler. An
 * ENABLED eligibility answer instead posts message 9 and keeps the flow going. A successful
 * configuration answer yields one CheckServiceData per requested secondary-device ICCID.
 */
package com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe.api.AcquireConfigurationRequest;
import com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe.api.AcquireConfigurationResponse;
import com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe.api.CheckEligibilityRequest;
import com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe.api.CheckEligibilityResponse;
import com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe.api.ManageSubscriptionResponse;
import com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe.api.Request;
import com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe.api.result.ActivationServiceStatus;
import com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe.api.result.CompanionAppEligibility;
import com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe.api.result.FeatureStatus;
import com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe.api.result.Result;
import com.samsung.android.companionservice.esim.utils.CsEsimLog;
import com.samsung.android.companionservice.esimmanager.subscription.TelephonyManagerWrapper;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.CheckServiceStatusRequest;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.CheckServiceStatusResponse;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.CheckServiceData;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.EsErrorCode;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.OperationResult;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.ServiceStatus;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.ServiceSupport;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.SubscriptionStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CheckServiceStatusExecutionHandler extends ExecutionHandler {

    private static final String TAG = "CheckServiceStatus";
    /**
     * Read-only source of the secondary device's IMEI, model, EID and ICCID list, and of the type
     * echoed in every response posted by this handler.
     */
    private CheckServiceStatusRequest mCheckServiceStatusRequest;

    /**
     * The base class keeps the context, SIM slot, flow handler and carrier config, which later
     * appear here as mContext, mTerminalSimSlotIndex, mFlowHandler and mCarrierConfig.
     */
    public CheckServiceStatusExecutionHandler(Context context, int terminalSimSlotIndex,
            Looper looper, Handler flowHandler, CarrierConfig carrierConfig,
            CheckServiceStatusRequest checkServiceStatusRequest) {
        super(context, terminalSimSlotIndex, looper, flowHandler, carrierConfig);
        mCheckServiceStatusRequest = checkServiceStatusRequest;
    }

    /**
     * Maps each requested ICCID to the first configuration with an equal ICCID, or to null when
     * none matches. For example, requested [A, B] against configurations [B, C] gives {A: null, B:
     * config B}, and C is dropped. Because this is a HashMap, duplicate requested ICCIDs collapse
     * into one key, and the iteration order is not the request order.
     */
    private HashMap<String, AcquireConfigurationResponse.CompanionConfiguration>
            getCompanionConfigurations(AcquireConfigurationResponse acquireConfigurationResponse) {
        HashMap<String, AcquireConfigurationResponse.CompanionConfiguration> companionConfigList =
                new HashMap<>();
        List<String> secondaryDeviceIccids =
                mCheckServiceStatusRequest.getSecondaryDeviceIccid();
        AcquireConfigurationResponse.CompanionConfiguration[] companionConfigurations =
                acquireConfigurationResponse.getCompanionConfigurations();

        for (String secondaryDeviceIccid : secondaryDeviceIccids) {
            boolean foundCompanionConfig = false;
            // A response with no configuration array leaves every requested ICCID unmatched, so
            // each one gets a null entry.
            if (companionConfigurations != null) {
                for (AcquireConfigurationResponse.CompanionConfiguration companionConfiguration :
                        companionConfigurations) {
                    // equals is called on the requested ICCID, so a configuration whose ICCID is
                    // null simply never matches.
                    if (secondaryDeviceIccid.equals(companionConfiguration.getIccid())) {
                        companionConfigList.put(secondaryDeviceIccid, companionConfiguration);
                        foundCompanionConfig = true;
                        break;
                    }
                }
            }
            // The null entry keeps the ICCID in the map, so the caller still emits a NO_DATA
            // placeholder for it.
            if (!foundCompanionConfig) {
                companionConfigList.put(secondaryDeviceIccid, null);
            }
        }
        return companionConfigList;
    }

    /**
     * Looks up the terminal ID and subscription ID for this SIM slot, then validates the request
     * before building anything. On a failed check it posts a FAIL result and returns null, so no
     * request goes out. Request types other than the two handled below also return null, but post
     * no result.
     */
    @Override
    public Request createRequest(RequestType requestType) {
        TelephonyManagerWrapper tmWrapper = new TelephonyManagerWrapper(mContext,
                mTerminalSimSlotIndex);
        String terminalId = Util.getTerminalId(tmWrapper);
        String terminalSubscriptionId =
                Util.getSubscriptionId(tmWrapper);
        // When the carrier identifies subscriptions by ICCID, the SIM serial number replaces the
        // default subscription ID in both request kinds.
        if (mCarrierConfig.getSubscriptionIdType().equals(CarrierConfig.SubscriptionIdType.ICCID)) {
            terminalSubscriptionId = Util.getSimSerialNumber(tmWrapper);
        }
        // Both validation failures report code 5000 with the label "AcquireConfiguration", even
        // when an eligibility request was asked for.
        if (!areValidParameters(mCheckServiceStatusRequest.getSecondaryDeviceImei())) {
            sendResult(OperationResult.FAIL, 5000,
                    new EsErrorCode("AcquireConfiguration",
                            null, null));
            return null;
        } else {
            List<String> secondaryDeviceIccids =
                    mCheckServiceStatusRequest.getSecondaryDeviceIccid();
            // Neither request carries the ICCID list, but onAcquireConfigurationResponse iterates
            // it later. An empty list would otherwise end in a success carrying no
            // CheckServiceData entries.
            if (secondaryDeviceIccids == null || secondaryDeviceIccids.isEmpty()) {
                sendResult(OperationResult.FAIL,
                        5000,
                        new EsErrorCode(
                                "AcquireConfiguration",
                                null, null));
                return null;
            } else {
                switch (requestType) {
                    case CHECK_ELIGIBILITY:
                        // The eligibility request sends the secondary device model, while the
                        // configuration request below sends its EID instead.
                        return new CheckEligibilityRequest(terminalId,
                                terminalSubscriptionId, mTerminalSimSlotIndex,
                                mCheckServiceStatusRequest.getSecondaryDeviceImei(),
                                mCheckServiceStatusRequest.getSecondaryDeviceModel());
                    case ACQUIRE_CONFIGURATION:
                        return new AcquireConfigurationRequest(terminalId,
                                terminalSubscriptionId, mTerminalSimSlotIndex,
                                mCheckServiceStatusRequest.getSecondaryDeviceImei(),
                                mCheckServiceStatusRequest.getSecondaryDeviceEID());
                    default:
                        return null;
                }
            }
        }
    }

    /**
     * Only ACTIVATED and ACTIVATING pass through. Any other value becomes DEACTIVATED; UNKNOWN
     * never reaches here because buildCheckServiceData rejects it first.
     */
    private ServiceStatus getServiceStatus(ActivationServiceStatus activationServiceStatus) {
        if (activationServiceStatus == ActivationServiceStatus.ACTIVATED) {
            return ServiceStatus.ACTIVATED;
        } else if (activationServiceStatus == ActivationServiceStatus.ACTIVATING) {
            return ServiceStatus.ACTIVATING;
        } else {
            return ServiceStatus.DEACTIVATED;
        }
    }

    /**
     * Only SUPPORTED maps to SUPPORT, so NOT_SUPPORTED and every other value collapse to
     * NOT_SUPPORT.
     */
    private ServiceSupport getServiceSupport(FeatureStatus featureStatus) {
        if (featureStatus == FeatureStatus.SUPPORTED) {
            return ServiceSupport.SUPPORT;
        } else {
            return ServiceSupport.NOT_SUPPORT;
        }
    }

    /**
     * Common path for every failure. It posts message 101 (arg1 8, arg2 0) carrying the result,
     * code, request type and error code, with no service data and no web view data, then posts
     * message 6 to this handler. It does not look at the execution state itself.
     */
    private void sendResult(OperationResult result, int resultCode, EsErrorCode esErrorCode) {
        mFlowHandler.obtainMessage(101,
                8,
                0,
                CheckServiceStatusResponse.builder()
                        .result(result)
                        .resultCode(resultCode)
                        .type(mCheckServiceStatusRequest.getType())
                        .esErrorCode(esErrorCode).build()).sendToTarget();
        sendEmptyMessage(6);
    }

    @Override
    public void handleMessage(Message msg) {
        // After cancellation only message 6 still reaches the base class and the switch below, so
        // late errors or responses cannot post a second result.
        if (msg.what != 6
                && mExecutionState == ExecutionState.CANCELED) {
            CsEsimLog.i(TAG, "Not processing " + msg.what
                    + " as execution is canceled");
            return;
        }
        // The base class sees each accepted message first; the switch below only adds this flow's
        // reactions.
        super.handleMessage(msg);
        switch (msg.what) {
            // These four messages all end the flow with the same FAIL code 4001 under the
            // "AcquireConfiguration" label.
            case 2:
            case 4:
            case 5:
            case 100:
                sendResult(OperationResult.FAIL, 4001,
                        new EsErrorCode(
                                "AcquireConfiguration",
                                null, null));
                break;
            // Messages 13 and 14 differ from the group above only in their codes, 4002 and 5000.
            case 13:
                sendResult(OperationResult.FAIL, 4002,
                        new EsErrorCode(
                                "AcquireConfiguration",
                                null, null));
                break;
            case 14:
                sendResult(OperationResult.FAIL, 5000,
                        new EsErrorCode(
                                "AcquireConfiguration",
                                null, null));
                break;
            // Message 8 carries the eligibility response in obj. A null obj fails here directly
            // instead of reaching the callback's own null check.
            case 8:
                if (msg.obj == null) {
                    sendResult(OperationResult.FAIL, 4001,
                            new EsErrorCode(
                                    "CheckEligibility",
                                    null, null));
                } else {
                    onCheckEligibilityResponse((CheckEligibilityResponse) msg.obj);
                }
                break;
            // Message 10 carries the configuration response in obj, and a null is handled the same
            // way as for message 8.
            case 10:
                if (msg.obj == null) {
                    sendResult(OperationResult.FAIL, 4001,
                            new EsErrorCode(
                                    "AcquireConfiguration",
                                    null, null));
                } else {
                    onAcquireConfigurationResponse((AcquireConfigurationResponse) msg.obj);
                }
                break;
            // Message 3 is answered by posting message 7, the same value that a failed eligibility
            // answer passes to retry.
            case 3:
                sendEmptyMessage(7);
                break;
            default:
                break;
        }
    }

    /**
     * Ignores answers after cancellation, without posting anything. It fails on a null or
     * non-success answer, otherwise builds one entry per requested ICCID and posts a single
     * SUCCESS with code 1000. Unlike eligibility, a failed result here is never retried.
     */
    @Override
    public void onAcquireConfigurationResponse(AcquireConfigurationResponse response) {
        if (mExecutionState == ExecutionState.CANCELED) {
            CsEsimLog.e(TAG, "Response received after timeout. Ignore");
            return;
        }
        if (response == null) {
            CsEsimLog.e(TAG, "Invalid response received");
            sendResult(OperationResult.FAIL, 4001,
                    new EsErrorCode("AcquireConfiguration",
                            null, null));
            return;
        }
        int result = response.getResult();
        CsEsimLog.i(TAG, "Result: " + Result.get(result));
        // The server's numeric result goes into the error code as a decimal string; a result of 7,
        // for example, is reported as "7".
        if (result != Result.SUCCESS.getValue()) {
            CheckServiceStatusExecutionHandler.this.sendResult(OperationResult.FAIL,
                    4001,
                    new EsErrorCode("AcquireConfiguration",
                            String.valueOf(result), null));
            return;
        }

        // Holds one entry per distinct requested ICCID, with null where the server returned no
        // matching configuration.
        HashMap<String, AcquireConfigurationResponse.CompanionConfiguration> companionConfigList =
                getCompanionConfigurations(response);
        ArrayList<CheckServiceData> checkServiceDataList =
                new ArrayList<CheckServiceData>();

        // An invalid configuration for any single ICCID aborts the whole answer with FAIL 4001 and
        // discards entries already built. The order of entries follows the HashMap, not the
        // request.
        for (String secondaryDeviceIccid : companionConfigList.keySet()) {
            AcquireConfigurationResponse.CompanionConfiguration companionConfig =
                    companionConfigList.get(secondaryDeviceIccid);
            CheckServiceData checkServiceData;
            if (companionConfig != null) {
                checkServiceData = buildCheckServiceData(companionConfig);
                if (checkServiceData == null) {
                    sendResult(OperationResult.FAIL,
                            4001,
                            new EsErrorCode(
                                    "AcquireConfiguration",
                                    null, null));
                    return;
                }
            } else {
                // An ICCID with no configuration still gets an entry, so the list always covers
                // every requested ICCID.
                checkServiceData = buildCheckServiceData(secondaryDeviceIccid);
            }
            checkServiceDataList.add(checkServiceData);
        }

        // report the collected service data
        mFlowHandler.obtainMessage(101,
                8,
                0,
                CheckServiceStatusResponse.builder()
                        .result(OperationResult.SUCCESS)
                        .resultCode(1000)
                        .checkServiceData(checkServiceDataList)
                        .type(mCheckServiceStatusRequest.getType())
                        .webViewData(null)
                        .esErrorCode(new EsErrorCode(
                                "AcquireConfiguration", null,
                                null)).build()).sendToTarget();

        // Posted after the success message, mirroring sendResult, so the flow sees the same
        // sequence on success and on failure.
        sendEmptyMessage(6);
    }

    /**
     * Validates the four integer statuses by mapping each to its enum and returns null if any maps
     * to UNKNOWN; the caller turns that null into a failure. The validated values are then
     * converted to the UI-side enums, and the subscription is marked ALREADY_SUBSCRIBED.
     */
    private CheckServiceData buildCheckServiceData(
                AcquireConfigurationResponse.CompanionConfiguration companionConfig) {
        // check for valid serviceStatus
        int serviceStatus = companionConfig.getServiceStatus();
        // This check is what lets getServiceStatus treat every remaining value other than
        // ACTIVATED and ACTIVATING as DEACTIVATED.
        if (ActivationServiceStatus.get(serviceStatus) == ActivationServiceStatus.UNKNOWN) {
            CsEsimLog.e(TAG, "Invalid service status: " + serviceStatus);
            return null;
        }

        // check for valid callForkStatus
        int callForkStatus = companionConfig.getCallForkStatus();
        CsEsimLog.i(TAG, "callForkStatus companionConfiguration "
                + callForkStatus + " getValue");
        // Force disable callForkStatus in case companion device service is
        // DiffNumber
        if ("DiffNumber"
                .equalsIgnoreCase(companionConfig.getCompanionDeviceService())) {
            // The override happens before validation, so for a "DiffNumber" service (matched
            // ignoring case) even a raw call-fork value that maps to UNKNOWN passes and is
            // reported as NOT_SUPPORT.
            callForkStatus = FeatureStatus.NOT_SUPPORTED.getValue();
            CsEsimLog.i(TAG, "callForkStatus companionConfiguration "
                    + callForkStatus + " setValue");
        }
        if (FeatureStatus.get(callForkStatus) == FeatureStatus.UNKNOWN) {
            CsEsimLog.e(TAG, "Invalid call-fork status: " + callForkStatus);
            return null;
        }

        // check for valid callLogSyncStatus
        int callLogSyncStatus = companionConfig.getLogSyncStatus();
        if (FeatureStatus.get(callLogSyncStatus) == FeatureStatus.UNKNOWN) {
            CsEsimLog.e(TAG, "Invalid log-sync status: " + callLogSyncStatus);
            return null;
        }

        // check for valid messageSyncStatus
        int messageSyncStatus = companionConfig.getMsgSyncStatus();
        if (FeatureStatus.get(messageSyncStatus) == FeatureStatus.UNKNOWN) {
            CsEsimLog.e(TAG, "Invalid msg-sync status: " + messageSyncStatus);
            return null;
        }

        // The ICCID comes from the configuration, which equals the requested ICCID it was matched
        // against.
        return CheckServiceData.builder()
                .secondaryDeviceIccid(companionConfig.getIccid())
                .subscriptionStatus(SubscriptionStatus.ALREADY_SUBSCRIBED)
                .serviceStatus(getServiceStatus(ActivationServiceStatus.get(serviceStatus)))
                .callForkStatus(getServiceSupport(FeatureStatus.get(callForkStatus)))
                .logSyncStatus(getServiceSupport(FeatureStatus.get(callLogSyncStatus)))
                .msgSyncStatus(getServiceSupport(FeatureStatus.get(messageSyncStatus)))
                .build();
    }

    /**
     * Placeholder for an ICCID the server returned nothing for. The three feature statuses are
     * UNKNOWN rather than NOT_SUPPORT, so the receiver can tell "no data" apart from "not
     * supported".
     */
    private CheckServiceData buildCheckServiceData(String companionIccid) {
        CheckServiceData.CheckServiceDataBuilder builder = CheckServiceData.builder()
                .secondaryDeviceIccid(companionIccid)
                .subscriptionStatus(SubscriptionStatus.NO_DATA)
                .serviceStatus(ServiceStatus.NOT_SUBSCRIBED);
        ServiceSupport support = ServiceSupport.UNKNOWN;
        return builder.callForkStatus(support)
                .logSyncStatus(support)
                .msgSyncStatus(support)
                .build();
    }

    /**
     * Ignores answers after cancellation and fails on a null answer. A non-success result is
     * retried while shouldRetry allows it and fails otherwise. On success, ENABLED posts message 9
     * without a result, and any other eligibility ends with FAIL 3010.
     */
    @Override
    public void onCheckEligibilityResponse(CheckEligibilityResponse response) {
        if (mExecutionState == ExecutionState.CANCELED) {
            CsEsimLog.e(TAG, "Response received after timeout. Ignore");
            return;
        }
        if (response == null) {
            CsEsimLog.e(TAG, "Invalid response received");
            sendResult(OperationResult.FAIL, 4001,
                    new EsErrorCode("CheckEligibility",
                            null, null));
            return;
        }
        int result = response.getResult();
        CsEsimLog.i(TAG, "Result: " + Result.get(result));
        // No result is posted while a retry is pending; the flow only ends here once shouldRetry
        // returns false.
        if (result != Result.SUCCESS.getValue()) {
            if (shouldRetry()) {
                retry(7);
            } else {
                sendResult(OperationResult.FAIL,
                        4001,
                        new EsErrorCode(
                                "CheckEligibility",
                                String.valueOf(result), null));
            }
            return;
        }
        // Any pending retry is cancelled as soon as one successful answer arrives, before its
        // eligibility value is read.
        cancelRetry();
        int companionAppEligibility = response.getCompanionAppEligibility();
        CsEsimLog.i(TAG, "Companion app eligibility: "
                + CompanionAppEligibility.get(companionAppEligibility));
        if (companionAppEligibility == CompanionAppEligibility.ENABLED.getValue()) {
            sendEmptyMessage(9);
        } else {
            // Without a not-enabled URL the receiver gets a plain FAIL 3010; with one, it also
            // gets web view data built from the content type, URL and user data.
            if (TextUtils.isEmpty(response.getNotEnabledUrl())) {
                sendResult(OperationResult.FAIL,
                        3010,
                        new EsErrorCode(
                                "CheckEligibility",
                                null, null));
            } else {
                // Built inline rather than through sendResult, because sendResult cannot attach
                // web view data; message 6 is still posted afterwards.
                mFlowHandler.obtainMessage(101,
                        8,
                        0,
                        CheckServiceStatusResponse.builder()
                                .result(OperationResult.FAIL)
                                .resultCode(3010)
                                .type(mCheckServiceStatusRequest.getType())
                                .webViewData(buildWebViewData(
                                        response.getNotEnabledContentType(),
                                        response.getNotEnabledUrl(),
                                        response.getNotEnabledUserData()))
                                .esErrorCode(new EsErrorCode(
                                        "CheckEligibility",
                                        null, null)).build()).sendToTarget();
                sendEmptyMessage(6);
            }
        }
    }

    /**
     * This handler only issues eligibility and configuration requests, so a ManageSubscription
     * callback reaching it throws IllegalStateException.
     */
    @Override
    public void onManageSubscriptionResponse(ManageSubscriptionResponse response) {
        throw new IllegalStateException("Response for ManageSubscription called"
                + " from CheckServiceStatus!!");
    }
}
