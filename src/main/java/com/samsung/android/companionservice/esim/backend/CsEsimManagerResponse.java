/*
 * Routes eSIM server responses (operator info, start and change subscription, eligibility, service
 * status, polling, download info and offers) to the right follow-up action for one device ID. Most
 * public handle methods first store the response through a CsEsimManagerResponseInternal setter
 * into the per-device EsimModuleData from CsEsimDataInterface.getInstance(deviceID). Private
 * helpers then read result and resultCode back from that object, so the setter must run before any
 * branch is chosen. Branches forward messages to the app, the companion service or the watch,
 * schedule or stop polling, and show or hide notifications. The shared state is the lazily created
 * singleton and the mPendingRefreshToken flag.
 */
package com.samsung.android.companionservice.esim.backend;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.companionservice.aidl.esim.EsimModuleData;
import com.samsung.android.companionservice.aidl.esim.server.ChangeSubscriptionResponse;
import com.samsung.android.companionservice.aidl.esim.server.CheckDownloadInfoResponse;
import com.samsung.android.companionservice.aidl.esim.server.CheckEligibleOnlyResponse;
import com.samsung.android.companionservice.aidl.esim.server.CheckServiceData;
import com.samsung.android.companionservice.aidl.esim.server.CheckServiceStatusResponse;
import com.samsung.android.companionservice.aidl.esim.server.RefreshPushTokenResponse;
import com.samsung.android.companionservice.aidl.esim.server.SetOperatorInfoResponse;
import com.samsung.android.companionservice.aidl.esim.server.StartSubscriptionResponse;
import com.samsung.android.companionservice.common.LogHelper;
import com.samsung.android.companionservice.esim.backend.response.ResponsePhoneType;
import com.samsung.android.companionservice.esim.manager.CsEsimManager;
import com.samsung.android.companionservice.esim.manager.CsGMFeatureManager;
import com.samsung.android.companionservice.esim.manager.CsProfileManager;
import com.samsung.android.companionservice.esim.manager.CsSimInfoManager;
import com.samsung.android.companionservice.esim.manager.EsimListenerManager;
import com.samsung.android.companionservice.esim.model.CsEsimDataInterface;
import com.samsung.android.companionservice.esim.model.CsGMFeatureInfo;
import com.samsung.android.companionservice.esim.utils.CsEsimLog;
import com.samsung.android.companionservice.esim.utils.CsEsimManagerUtil;
import com.samsung.android.companionservice.esim.utils.CsEsimUtil;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.CheckSpacetimeOfferEligibilityResponse;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.RedeemSpacetimeOfferResponse;

import java.util.ArrayList;

/**
 * Singleton dispatcher; it holds no per-device state itself, because every handler fetches the
 * device's data object by deviceID on each call.
 */
public class CsEsimManagerResponse {
    private static final String TAG = CsEsimManagerResponse.class.getSimpleName();
    /**
     * Created on the first getInstance call; the Context given on later calls is ignored.
     */
    private static CsEsimManagerResponse mCsEsimManagerResponse = null;
    /**
     * When true, the next operator-info result with code 1000 also sends message 1000 to the app
     * and clears the flag, so the extra message goes out once.
     */
    private boolean mPendingRefreshToken = false;
    /**
     * Shared internal helper that performs every outbound send, stores responses and controls
     * polling; all handlers delegate to it.
     */
    private CsEsimManagerResponseInternal mInternal;

    /**
     * Used for operator-info updates, SIM info refresh, the callfork check and building
     * ResponsePhoneType.
     */
    private Context mContext;

    public CsEsimManagerResponse(Context context) {
        this.mContext = context;
        this.mInternal = CsEsimManagerResponseInternal.getInstance();
    }

    /**
     * Lazy creation with a null check, so the first caller's context is kept for the life of the
     * instance.
     */
    public static CsEsimManagerResponse getInstance(Context context) {
        if (mCsEsimManagerResponse == null) {
            mCsEsimManagerResponse = new CsEsimManagerResponse(context);
        }
        return mCsEsimManagerResponse;
    }

    /**
     * Only result codes 2001, 2003 and 4010 report a failed provisioning for the downloaded
     * profile ID and stop polling; any other failure code leaves polling running as already
     * scheduled.
     */
    private void handleCSSRForPollingFailResult(String deviceID) {
        EsimModuleData dataObj = CsEsimDataInterface.getInstance(deviceID);

        CsEsimLog.e(TAG, "handleCSSRForPollingFailResult() - resultCode : "
                + dataObj.getResultCode());

        switch (dataObj.getResultCode()) {
            case 2001:
            case 2003:
            case 4010:
                mInternal.updateProvisioningFailedToCs(deviceID, dataObj.getDownloadedProfileId(),
                        dataObj.getCheckServiceStatusType());
                mInternal.requestStopPolling();
                break;
            default:
                break;
        }
    }

    /**
     * Looks up the CheckServiceData whose profile matches the ICCID being polled; polling stops if
     * no entry matches or the watch has no such profile. Otherwise the service status picks the
     * next step, and the status is sent to the companion service after any case.
     */
    private void handleCSSRForPollingSuccessResult(String deviceID) {
        CheckServiceData checkServiceData = mInternal.getCheckServiceDataMatchingProfileID(deviceID,
                mInternal.getSecondaryICCIDForPolling());
        if (checkServiceData == null) {
            CsEsimLog.e(TAG, "handleCSSRForPollingSuccessResult() - checkServiceData is null");
            mInternal.requestStopPolling();
            return;
        }
        String secondaryIccid = checkServiceData.getSecondaryDeviceIccid();
        if (!CsProfileManager.getInstance().isExistedProfile(deviceID, secondaryIccid)) {
            CsEsimLog.e(TAG, "handleCSSRForPollingSuccessResult() - secondaryICCID : "
                    + CsEsimUtil.convertLog(secondaryIccid));
            mInternal.requestStopPolling();
            return;
        }

        mInternal.printCheckServiceData(checkServiceData);
        String subscriptionStatus = checkServiceData.getSubscriptionStatus();
        String serviceStatus = checkServiceData.getServiceStatus();
        // The callfork status is set on the entry before updateCheckServiceData stores it, so the
        // stored copy already carries the new value.
        String isPrepareCallfork = mInternal.checkCallforkStatusCondition(mContext, deviceID, checkServiceData);
        checkServiceData.setCallForkStatus(isPrepareCallfork);
        mInternal.updateCheckServiceData(deviceID, checkServiceData);

        switch (serviceStatus) {
            // Still activating: polling is scheduled again using the interval from this response.
            case "ACTIVATING":
                EsimModuleData dataObj = CsEsimDataInterface.getInstance(deviceID);
                mInternal.requestPollingDelay(dataObj.getPollingInterval());
                break;
            // Polling is stopped before the activated handling runs.
            case "ACTIVATED":
                mInternal.requestStopPolling();
                mInternal.handleWhenActivated(deviceID, checkServiceData);
                break;
            case "DEACTIVATED":
                // A deactivated service stops polling and hides the activating notification only
                // when the subscription status counts as no-reuse; otherwise polling continues.
                if (mInternal.isSubscriptionStatusNoReuse(subscriptionStatus)) {
                    mInternal.requestStopPolling();
                    CsEsimUtil.hideActivatingNotification();
                }
                break;
            default:
                break;
        }
        // Runs for every service status, including unmatched ones, once both lookups above have
        // succeeded.
        mInternal.sendCheckServiceStatusToCs(deviceID);
    }

    /**
     * Result code 3010 records the eligibility tip and then either opens the web view or reports
     * failure, depending on whether a URL came back; every other failure code sends a plain
     * failure message.
     */
    private void handleChangeSubscriptionFailResult(String deviceID) {
        EsimModuleData dataObj = CsEsimDataInterface.getInstance(deviceID);

        CsEsimLog.d(TAG, "handleChangeSubscriptionFailResult() - resultCode : "
                + dataObj.getResultCode());

        if (dataObj.getResultCode() == 3010) {
            showEligibilityFailInfo(deviceID, dataObj.getUrl());
            handleStartSubscriptionResponseForUrl(deviceID, dataObj.getUrl());
        } else {
            mInternal.sendFailMessageToApp(deviceID);
        }
    }

    /**
     * Maps each success code to an app message: 1001 and 1003 open the web view, 1010 confirms the
     * SMS OTP, 3002 sends message 6139, and any other code is still treated as a failure.
     */
    private void handleChangeSubscriptionSuccessResult(String deviceID) {
        EsimModuleData dataObj = CsEsimDataInterface.getInstance(deviceID);

        CsEsimLog.d(TAG, "handleChangeSubscriptionSuccessResult() - resultCode : "
                + dataObj.getResultCode());

        switch (dataObj.getResultCode()) {
            case 1001:
            case 1003:
                mInternal.sendWebviewDataToApp(deviceID);
                break;
            case 1010:
                mInternal.sendSmsOtpSuccessToApp(deviceID);
                break;
            case 3002:
                mInternal.sendMessageToApp(deviceID, 6139);
                break;
            default:
                mInternal.sendFailMessageToApp(deviceID);
                break;
        }
    }

    /**
     * Code 3001 checks for a two-number case only when one-number queries are allowed; 3010
     * records the tip and sets the phone scenario type to 0; other codes do nothing.
     */
    private void handleCheckEligibleOnlyFailResult(String deviceID) {
        EsimModuleData dataObj = CsEsimDataInterface.getInstance(deviceID);

        switch (dataObj.getResultCode()) {
            case 3001:
                if (dataObj.getOneNumberQueryAllowed()) {
                    mInternal.checkToSendTwonumber(deviceID);
                }
                break;
            case 3010:
                showEligibilityFailInfo(deviceID, dataObj.getUrl());
                mInternal.setPhoneScenarioType(deviceID, 0);
                break;
            default:
                break;
        }
    }

    /**
     * The eligibility tip is cleared before the switch, so a tip left by an earlier failure is
     * removed for any success code, matched or not.
     */
    private void handleCheckEligibleOnlySuccessResult(String deviceID) {
        EsimModuleData dataObj = CsEsimDataInterface.getInstance(deviceID);
        CsEsimUtil.setEligibilityTips(deviceID, false);

        switch (dataObj.getResultCode()) {
            case 1001: // OpenID
                mInternal.requestOpenIDAuthenticationToApp(deviceID);
                break;
            case 3002: // IP authentication
                mInternal.requestIPAuthenticationToApp(deviceID,
                        "CHECK_ELIGIBLE_ONLY");
                break;
            // With one-number queries allowed it asks the companion service for CHECK_ONE_NUMBER
            // status; otherwise it runs the callfork lookup check.
            case 3011: {
                if (dataObj.getOneNumberQueryAllowed()) {
                    mInternal.requestCheckServiceStatusToCs(deviceID,
                            "CHECK_ONE_NUMBER", null);
                } else {
                    mInternal.checkToSendCallforkInlookup(mContext, deviceID);
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * A non-success result only records the ES error from the API name, error code and error
     * string, and no polling change is made. On success, the background-subscription feature flag
     * from the GM feature string picks the follow-up action.
     */
    private void handleResultForCheckDownloadInfo(String deviceID) {
        EsimModuleData dataObj = CsEsimDataInterface.getInstance(deviceID);
        CsEsimLog.d(TAG, "handleResultForCheckDownloadInfo() - result : " + dataObj.getResult()
                + ", resultCode : " + dataObj.getResultCode());

        if (!"SUCCESS".equalsIgnoreCase(dataObj.getResult())) {
            dataObj.setEsErrorCode(dataObj.getApiName(), dataObj.getErrCode(), dataObj.getErrString());
            return;
        }

        // Compared case-insensitively against "true", so any other value, including a missing one,
        // counts as disabled.
        boolean isBgFeatureEnabled = "true"
                .equalsIgnoreCase(CsGMFeatureInfo.isSupportBGSubscription(dataObj.getGmFeature()));
        switch (dataObj.getResultCode()) {
            // 1011 keeps polling with the response's interval and, when the feature is on, marks
            // background preparation for the device first.
            case 1011:
                CsEsimLog.d(TAG, "handleResultForCheckDownloadInfo() - polling is continued.");
                if (isBgFeatureEnabled) {
                    CsEsimUtil.setBGPrepare(deviceID, true);
                }
                mInternal.requestPollingDelay(dataObj.getPollingInterval());
                break;

            // 1012 stops download-info polling, then either starts the background subscription or
            // shows the set-up-network notification.
            case 1012:
                mInternal.requestStopPollingDownloadInfo();

                if (isBgFeatureEnabled) {
                    EsimListenerManager.INSTANCE.startEsimBGSubscription(deviceID);
                } else {
                    CsEsimUtil.showSetupNetworkNotification(deviceID);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Code 1000 updates operator info and may send the pending refresh-token message; 5001 records
     * that no record exists; any other code is ignored.
     */
    private void handleResultForOperatorInfo(String deviceID) {
        EsimModuleData dataObj = CsEsimDataInterface.getInstance(deviceID);
        int resultCode = dataObj.getResultCode();
        LogHelper.d(resultCode, "handleResultForOperatorInfo() - resultCode : ", TAG);

        switch (resultCode) {
            case 1000:
                mInternal.updateOperatorInfo(mContext, deviceID);
                if (mPendingRefreshToken) {
                    mInternal.sendMessageToApp(deviceID, 1000);
                    mPendingRefreshToken = false;
                }
                break;
            case 5001:
                mInternal.updateNoRecordInfo(mContext, deviceID);
                break;
            default:
                break;
        }
    }

    /**
     * Uses the first secondary ICCID of the device. An enable command goes to the watch only if
     * the profile is not yet enabled and neither the no-enable mode nor the one-number-only
     * feature applies. In every case the ICCID is recorded as the downloaded profile and message
     * 6136 is sent.
     */
    private void handleSecondaryDeviceIccidActivated(String deviceID) {
        EsimModuleData dataObj = CsEsimDataInterface.getInstance(deviceID);
        String secondaryIccid = CsProfileManager.getInstance().getSecondaryICCID(deviceID).get(0);
        if (!CsProfileManager.getInstance().isEnabledProfile(deviceID, secondaryIccid)) {
            boolean isNoEnableMode = CsGMFeatureInfo.isNoEnabled(deviceID);
            boolean isOneNumberEsimFeature =
                    CsGMFeatureManager.INSTANCE.isOneNumberOnlyFeature(deviceID, secondaryIccid);
            if (!isNoEnableMode && !isOneNumberEsimFeature) {
                mInternal.sendEnableProfileToWatch(deviceID, secondaryIccid);
            }
        }
        dataObj.setDownloadedProfileId(secondaryIccid);
        mInternal.sendMessageToApp(deviceID, 6136);
    }

    /**
     * Reports the first secondary ICCID to the companion service as NOT_SUPPORT for one-number,
     * then shows the activating notification for it.
     */
    private void handleSecondaryDeviceIccidActivating(String deviceID) {
        String secondaryIccid = CsProfileManager.getInstance().getSecondaryICCID(deviceID).get(0);
        mInternal.sendOnenumberStateToCs(deviceID, secondaryIccid,
                "NOT_SUPPORT");
        CsEsimUtil.showActivatingNotification(deviceID, secondaryIccid);
    }

    /**
     * 3001 goes straight to the URL check; 3010 records the eligibility tip first and then does
     * the same check; other codes send a failure message.
     */
    private void handleStartSubscriptionFailResult(String deviceID) {
        EsimModuleData dataObj = CsEsimDataInterface.getInstance(deviceID);

        CsEsimLog.d(TAG, "handleStartSubscriptionFailResult() - resultCode : "
                + dataObj.getResultCode());

        switch (dataObj.getResultCode()) {
            case 3001:
                handleStartSubscriptionResponseForUrl(deviceID, dataObj.getUrl());
                break;
            case 3010:
                showEligibilityFailInfo(deviceID, dataObj.getUrl());
                handleStartSubscriptionResponseForUrl(deviceID, dataObj.getUrl());
                break;
            default:
                mInternal.sendFailMessageToApp(deviceID);
                break;
        }
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so a missing or blank URL sends failure and
     * any other URL opens the web view.
     */
    private void handleStartSubscriptionResponseForUrl(String deviceID, String url) {
        if (TextUtils.isEmpty(url)) {
            mInternal.sendFailMessageToApp(deviceID);
        } else {
            mInternal.sendWebviewDataToApp(deviceID);
        }
    }

    /**
     * Maps start-subscription success codes to app actions; for example 1005 runs the activated
     * path and 1007 the activating path. Any unmatched code, even with a SUCCESS result, sends a
     * failure message.
     */
    private void handleStartSubscriptionSuccessResult(String deviceID) {
        EsimModuleData dataObj = CsEsimDataInterface.getInstance(deviceID);

        CsEsimLog.d(TAG, "handleStartSubscriptionSuccessResult() - resultCode : "
                + dataObj.getResultCode());

        switch (dataObj.getResultCode()) {
            case 1001:
                mInternal.sendWebviewDataToApp(deviceID);
                break;
            case 1002:
                mInternal.sendMessageToApp(deviceID, 6136);
                break;
            case 1004:
                mInternal.sendMessageToApp(deviceID, 6102);
                break;
            case 1005:
                handleSecondaryDeviceIccidActivated(deviceID);
                break;
            // Requests a fresh service status with no type or extra argument, then opens the web
            // view.
            case 1006:
                mInternal.requestCheckServiceStatusToCs(deviceID, null, null);
                mInternal.sendWebviewDataToApp(deviceID);
                break;
            case 1007:
                handleSecondaryDeviceIccidActivating(deviceID);
                break;
            case 1010:
                mInternal.sendSmsOtpSuccessToApp(deviceID);
                break;
            case 3002:
                mInternal.sendMessageToApp(deviceID, 6139);
                break;
            default:
                mInternal.sendFailMessageToApp(deviceID);
                break;
        }
    }

    /**
     * When the device is in kids eSIM mode and the GM feature check holds, nothing is stored, so
     * no tip card appears; otherwise the tip flag is set and the URL saved for it.
     */
    private void showEligibilityFailInfo(String deviceID, String url) {
        if (CsEsimUtil.isKidsEsimMode(deviceID) && CsGMFeatureInfo.isVerizonErrorForKidsEsim()) {
            CsEsimLog.e(TAG, "setEligibilityFailInfo() - do not show tips card for eligibility failure.");
            return;
        }
        CsEsimUtil.setEligibilityTips(deviceID, true);
        CsEsimUtil.setEligibilityURL(deviceID, url);
    }

    /**
     * Runs only on a SUCCESS result with a non-empty service data list. Entries for profiles the
     * watch lacks are skipped. NEED_TO_SUBSCRIBE reports a failed provisioning with
     * SERVICE_CONFIG_OFFLINE; any other status marks the profile provisioned.
     */
    public void checkUpdateProvisioning(String deviceID) {
        EsimModuleData dataObj = CsEsimDataInterface.getInstance(deviceID);
        if (!"SUCCESS".equalsIgnoreCase(dataObj.getResult())) {
            return;
        }

        ArrayList<CheckServiceData> checkServiceDatas = dataObj.getCheckServiceDataList();
        if (mInternal.isEmptyCheckServiceData(checkServiceDatas)) {
            return;
        }

        for (CheckServiceData data : checkServiceDatas) {
            mInternal.printCheckServiceData(data);
            String secondaryIccid = data.getSecondaryDeviceIccid();
            if (!CsProfileManager.getInstance().isExistedProfile(deviceID, secondaryIccid)) {
                continue;
            }

            if ("NEED_TO_SUBSCRIBE".equalsIgnoreCase(data.getSubscriptionStatus())) {
                CsEsimLog.d(TAG, "checkUpdateProvisioning() - update failed provisioning EE profile");
                mInternal.updateProvisioningFailedToCs(deviceID, secondaryIccid,
                        "SERVICE_CONFIG_OFFLINE");
            } else {
                // The isProvisioningProfile guard means the state update, the IMSI reset and the
                // hidden notification happen once; a repeated response with the same data changes
                // nothing.
                if (!CsProfileManager.getInstance().isProvisioningProfile(deviceID, secondaryIccid)) {
                    CsEsimLog.d(TAG, "checkUpdateProvisioning() - update success provisioning");
                    CsProfileManager.getInstance().updateProvisioningState(secondaryIccid,
                            "true");
                    CsProfileManager.getInstance().updatePrimaryDeviceIMSI(secondaryIccid, null);
                    CsEsimUtil.hideActivationFailedNotification();
                }
            }
        }
    }

    /**
     * A null response tells the app no subscription info exists. Otherwise the response is stored
     * before the result code is read, so the switch sees this response and not an earlier one.
     */
    public void handleChangeSubscriptionResponse(String deviceID,
                                                 ChangeSubscriptionResponse changeSubscriptionResponse) {
        if (changeSubscriptionResponse == null) {
            mInternal.sendNoSubscriptionInfoToApp(deviceID);
            return;
        }

        EsimModuleData dataObj = CsEsimDataInterface.getInstance(deviceID);
        mInternal.setChangeSubscriptionInfo(deviceID, changeSubscriptionResponse);

        CsEsimLog.d(TAG, "handleChangeSubscriptionResponse() - result : "
                + dataObj.getResult() + ", resultCode : " + dataObj.getResultCode());

        switch (dataObj.getResultCode()) {
            case 1008:
                // The SMS OTP support flag follows the result: true only for SUCCESS in any letter
                // case, and the MSISDN request is sent either way.
                dataObj.setSupportSmsOpt("SUCCESS".equalsIgnoreCase(dataObj.getResult()));
                mInternal.sendSmsOtpMsisdnToApp(deviceID);
                break;
            case 1009:
                mInternal.sendSmsOtpCodeToApp(deviceID);
                break;
            default:
                if ("SUCCESS".equalsIgnoreCase(dataObj.getResult())) {
                    handleChangeSubscriptionSuccessResult(deviceID);
                } else {
                    handleChangeSubscriptionFailResult(deviceID);
                }

                // Big data is sent only on the default path, after either success or failure
                // handling; the 1008 and 1009 OTP steps skip it.
                mInternal.sendBigDataForChangeSubscription(deviceID);
                break;
        }
    }

    /**
     * A null response is dropped with no app message; otherwise it is stored and then evaluated.
     */
    public void handleCheckDownloadInfoResponse(String deviceID,
                                                CheckDownloadInfoResponse checkDownloadInfoResponse) {
        if (checkDownloadInfoResponse == null) {
            return;
        }

        CsEsimLog.d(TAG, "handleCheckDownloadInfoResponse() - response : " + checkDownloadInfoResponse);

        mInternal.setCheckDownloadInfo(deviceID, checkDownloadInfoResponse);
        handleResultForCheckDownloadInfo(deviceID);
    }

    /**
     * Only phone scenario type 6 is handled; any other scenario returns before the response is
     * stored, so it cannot overwrite the device's data.
     */
    public void handleCheckEligibleOnlyResponse(String deviceID,
                                                CheckEligibleOnlyResponse checkEligibleOnlyResponse) {
        if (checkEligibleOnlyResponse == null) {
            CsEsimLog.e(TAG, "handleCheckEligibleOnlyResponse() - response is null");
            return;
        }

        int phoneScenarioType = CsEsimManagerUtil.getInstance().getPhoneScenarioType(deviceID);
        CsEsimLog.d(TAG, "handleCheckEligibleOnlyResponse() - result : "
                + checkEligibleOnlyResponse.getResult() + ", resultCode : "
                + checkEligibleOnlyResponse.getResultCode());

        if (phoneScenarioType != 6) {
            CsEsimLog.e(TAG, "handleCheckEligibleOnlyResponse() - it is not defined working");
            return;
        }

        mInternal.setCheckEligibleOnlyInfo(deviceID, checkEligibleOnlyResponse);
        EsimModuleData dataObj = CsEsimDataInterface.getInstance(deviceID);

        // This comparison is case-sensitive, so only an exact "SUCCESS" takes the success path.
        if ("SUCCESS".equals(dataObj.getResult())) {
            handleCheckEligibleOnlySuccessResult(deviceID);
        } else {
            handleCheckEligibleOnlyFailResult(deviceID);
        }

        // Marks the eligibility check as done after either branch, but not after the early returns
        // above.
        CsEsimUtil.updateEligibilityDone();
    }

    /**
     * A null response tells the app no service info exists. Otherwise the response is stored
     * first, because the polling interval and provisioning check read it back. It is then sent to
     * the watch for the current scenario, the app is told operator info is available, and the
     * phone-type handler runs last.
     */
    public void handleCheckServiceStatusResponse(String deviceID,
                                                 CheckServiceStatusResponse checkServiceStatusResponse) {
        if (checkServiceStatusResponse == null) {
            mInternal.sendNoCheckServiceInfoToApp(deviceID);
            return;
        }

        int phoneScenarioType = CsEsimManagerUtil.getInstance().getPhoneScenarioType(deviceID);
        CsEsimLog.d(TAG, "handleCheckServiceStatusResponse() - phoneScenarioType : "
                + phoneScenarioType + ", result : " + checkServiceStatusResponse.getResult()
                + ", resultCode : " + checkServiceStatusResponse.getResultCode());

        mInternal.setCheckServiceStatusInfo(deviceID, checkServiceStatusResponse);
        EsimModuleData dataObj = CsEsimDataInterface.getInstance(deviceID);
        mInternal.requestPollingDelay(dataObj.getPollingInterval());
        mInternal.checkSendCheckServiceStatusToWear(deviceID, phoneScenarioType);
        checkUpdateProvisioning(deviceID);
        CsEsimManager.getInstance().sendOperatorInfoAvailableToApp();

        ResponsePhoneType.getInstance(mContext, deviceID, mInternal).handleCSSR();
    }

    /**
     * Stores the response and sends it to the watch with scenario type 8 before branching. A
     * non-success result goes to the fail handler, a success blocked by
     * isCheckedExceptionCaseForPolling stops polling, and any other result continues with the
     * success handler.
     */
    public void handleCheckServiceStatusResponseForPolling(String deviceID,
                                                           CheckServiceStatusResponse checkServiceStatusResponse) {
        if (checkServiceStatusResponse == null) {
            CsEsimLog.e(TAG,
                    "handleCheckServiceStatusResponseForPolling() - response is null");
            return;
        }

        CsEsimLog.d(TAG, "handleCheckServiceStatusResponseForPolling() - result : "
                + checkServiceStatusResponse.getResult() + ", resultCode : "
                + checkServiceStatusResponse.getResultCode() + ", PollingInterval : "
                + checkServiceStatusResponse.getPollingInterval());

        mInternal.setCheckServiceStatusInfo(deviceID, checkServiceStatusResponse);
        mInternal.sendCheckServiceStatusToWear(deviceID, 8);

        EsimModuleData dataObj = CsEsimDataInterface.getInstance(deviceID);
        if (!"SUCCESS".equalsIgnoreCase(dataObj.getResult())) {
            handleCSSRForPollingFailResult(deviceID);
        } else {
            if (isCheckedExceptionCaseForPolling(deviceID)) {
                mInternal.requestStopPolling();
            } else {
                handleCSSRForPollingSuccessResult(deviceID);
            }
        }
    }

    /**
     * Returns true when polling cannot go on: the result code is not 1000, or no device ID or
     * secondary ICCID is registered for polling. For example, result code 1011 returns true at the
     * first check. The passed deviceID selects only the data object; the null checks use the
     * internal polling state.
     */
    public boolean isCheckedExceptionCaseForPolling(String deviceID) {
        EsimModuleData dataObj = CsEsimDataInterface.getInstance(deviceID);

        if (dataObj.getResultCode() != 1000) {
            CsEsimLog.e(TAG, "isCheckedExceptionCaseForPolling() - result code : " + dataObj.getResultCode());
            return true;
        }

        if (mInternal.getDeviceIDForPolling() == null) {
            CsEsimLog.e(TAG, "isCheckedExceptionCaseForPolling() - deviceID is empty");
            return true;
        }

        if (mInternal.getSecondaryICCIDForPolling() == null) {
            CsEsimLog.e(TAG, "isCheckedExceptionCaseForPolling() - secondary ICCID is empty");
            return true;
        }
        return false;

    }

    /**
     * Copies the offer result as a string and the eligibility flag straight onto the device's data
     * object, then sends them to the app.
     */
    public void handleCheckSpacetimeOfferResponse(String deviceID, CheckSpacetimeOfferEligibilityResponse checkSpacetimeOfferEligibilityResponse) {
        if (checkSpacetimeOfferEligibilityResponse == null) {
            CsEsimLog.d(TAG, "handleCheckSpacetimeOfferResponse() - response is null");
            return;
        }

        EsimModuleData dataObj = CsEsimDataInterface.getInstance(deviceID);
        dataObj.setResultSpacetime(checkSpacetimeOfferEligibilityResponse.getResult().toString());
        dataObj.setEligible(checkSpacetimeOfferEligibilityResponse.getIsEligible());
        mInternal.sendDataSpacetimeOfferToApp(deviceID);
    }

    /**
     * Besides the offer result and activation code, this overwrites the device's result code,
     * which other handlers also read from the same object.
     */
    public void handleRedeemSpacetimeOfferResponse(String deviceID, RedeemSpacetimeOfferResponse redeemSpacetimeOfferResponse) {
        if (redeemSpacetimeOfferResponse == null) {
            CsEsimLog.d(TAG, "handleRedeemSpacetimeOfferResponse() - response is null");
            return;
        }

        EsimModuleData dataObj = CsEsimDataInterface.getInstance(deviceID);

        dataObj.setResultSpacetime(redeemSpacetimeOfferResponse.getResult().toString());
        dataObj.setActivationCodeSpacetime(redeemSpacetimeOfferResponse.getActivationCode());
        dataObj.setResultCode(redeemSpacetimeOfferResponse.getResultCode());

        mInternal.sendDataRedeemSpacetimeOfferToApp(deviceID);
    }

    public void handleSetOperatorInfoResponse(String deviceID,
                                              SetOperatorInfoResponse setOperatorInfoResponse) {
        // Fetched before the null check because the no-operator-info message takes the data object
        // rather than the device ID.
        CsEsimDataInterface dataObj = CsEsimDataInterface.getInstance(deviceID);

        if (setOperatorInfoResponse == null) {
            mInternal.sendNoOperatorInfoToApp(dataObj);
            return;
        }

        CsEsimLog.d(TAG, "handleSetOperatorInfoResponse() - response : " + setOperatorInfoResponse);

        // SIM info is refreshed before the GM feature is stored, and before the two overrides and
        // setOperatorInfo run on this response.
        CsSimInfoManager.getInstance().updateSimInfo(mContext, deviceID);

        String gmFeature = setOperatorInfoResponse.getGmFeature();
        dataObj.setGmFeature(gmFeature);

        // The test override runs before the custom override, and both receive the response before
        // setOperatorInfo stores it.
        mInternal.overrideOperatorForTest(mContext, setOperatorInfoResponse);
        mInternal.overrideOperatorCustom(mContext, deviceID, setOperatorInfoResponse);

        mInternal.setOperatorInfo(deviceID, setOperatorInfoResponse);
        handleResultForOperatorInfo(deviceID);

        // Phone-type parsing runs after the operator-info result handling, so it sees the stored
        // operator info.
        ResponsePhoneType.getInstance(mContext, deviceID, mInternal).parseSetOperatorInfoRes();
    }

    /**
     * A null response tells the app no subscription info exists. Otherwise the response is stored
     * and polling rescheduled with its interval before the result code selects the next step.
     */
    public void handleStartSubscriptionResponse(String deviceID,
                                                StartSubscriptionResponse startSubscriptionResponse) {
        if (startSubscriptionResponse == null) {
            mInternal.sendNoSubscriptionInfoToApp(deviceID);
            return;
        }

        EsimModuleData dataObj = CsEsimDataInterface.getInstance(deviceID);

        CsEsimLog.d(TAG, "handleStartSubscriptionResponse() - response : " + startSubscriptionResponse);

        mInternal.setSubscriptionInfo(deviceID, startSubscriptionResponse);
        mInternal.requestPollingDelay(dataObj.getPollingInterval());

        switch (dataObj.getResultCode()) {
            case 1003:
                mInternal.sendWebviewDataToApp(deviceID);
                break;
            case 1008:
                // Same rule as the change-subscription flow: the SMS OTP support flag is true only
                // when the result is SUCCESS in any letter case.
                dataObj.setSupportSmsOpt("SUCCESS".equalsIgnoreCase(dataObj.getResult()));
                mInternal.sendSmsOtpMsisdnToApp(deviceID);
                break;
            case 1009:
                mInternal.sendSmsOtpCodeToApp(deviceID);
                break;
            default:
                if ("SUCCESS".equalsIgnoreCase(dataObj.getResult())) {
                    handleStartSubscriptionSuccessResult(deviceID);
                } else {
                    // On failure, big data is sent before the failure handling, which may still
                    // open a web view for codes 3001 and 3010.
                    mInternal.sendBigDataForODAFail(deviceID);
                    handleStartSubscriptionFailResult(deviceID);
                }
                break;
        }
    }

    /**
     * Checks only for a null response, logging it at error level; no call to mInternal is made in
     * either case.
     */
    public void sendRefreshPushTokenResponseToApp(RefreshPushTokenResponse refreshPushTokenResponse) {
        if (refreshPushTokenResponse == null) {
            CsEsimLog.e(TAG,
                    "sendRefreshPushTokenResponseToApp() - response is null");
        }
    }
}
