/*
 * Drives one slot's companion-device entitlement flow against the entitlement server (ES). The
 * UI-side entry points set mUIMediatorRequest and post message 18 to the inner handler. That
 * handler authenticates through AuthManager when no auth token is stored, then runs an eligibility
 * check, and message 19 then picks the server call for the pending request. Each server call is an
 * asynchronous Retrofit request built from FlowManager's info manager and PreferenceHelper values.
 * Its Callback parses the Rcc14Response characteristic tree into fields and info-manager state,
 * then replies through sendResponse, chains another call, or goes to errorHandle. The handler and
 * callbacks share mutable fields such as mEsErrorCode, mCompanionAppEligibility and
 * mSubscriptionResult.
 */
package com.samsung.android.companionservice.esimmanager.subscription.flow.samsung.v1_11;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import com.samsung.android.companionservice.esim.backend.subscription.flow.FlowBase;
import com.samsung.android.companionservice.esim.backend.subscription.flow.FlowManager;
import com.samsung.android.companionservice.esimmanager.subscription.auth.AuthManager;
import com.samsung.android.companionservice.esimmanager.subscription.auth.data.AuthResponse;
import com.samsung.android.companionservice.esimmanager.subscription.auth.exception.TokenCanNotBeSavedException;
import com.samsung.android.companionservice.esimmanager.subscription.auth.openid.service.OpenIdData;
import com.samsung.android.companionservice.esimmanager.subscription.flow.data.CompanionConfiguration;
import com.samsung.android.companionservice.esimmanager.subscription.flow.data.CompanionServiceStatus;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.RestService;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model.AcquireConfigurationRequest;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model.CheckEligibilityRequest;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model.ManageServiceRequest;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model.ManageSubscriptionRequest;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model.Rcc14Response;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.ChangeSubscriptionRequest;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.CheckDownloadInfoRequest;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.CheckEligibleOnlyRequest;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.CheckServiceStatusRequest;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.RefreshPushTokenRequest;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.Request;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.StartSubscriptionRequest;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.ChangeSubscriptionType;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.CheckServiceData;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.CheckServiceType;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.DownloadInfo;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.EsErrorCode;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.HttpMethod;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.OperationResult;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.ServiceStatus;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.ServiceSupport;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.SubscriptionStatus;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.WebViewData;
import com.samsung.android.companionservice.esimmanager.subscription.util.PreferenceHelper;
import com.samsung.android.companionservice.esimmanager.subscription.util.StrUtils;
import com.samsung.android.companionservice.esimmanager.subscription.util.SubsLog;
import com.samsung.android.companionservice.esimmanager.util.DefaultArtifactVersion;
import com.samsung.android.companionservice.esimmanager.util.StatefulHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.StringFormatter;

/**
 * Entry points other than checkDownloadInfo and registerPushToken(null) only record the request
 * type and options, then post message 18. Server calls therefore start either from a handler
 * message or from the callback of an earlier call.
 */
public class FlowSamsung extends FlowBase {

    /**
     * Default target version, used by the three-argument constructor and returned by getVersion in
     * that case.
     */
    public static final DefaultArtifactVersion VERSION = new DefaultArtifactVersion("1.11");

    /**
     * Policy string read once in init from the info manager. Its value ("NOT_USED", "ICCID" or
     * "IMSI") decides how mSubscriptionId is derived.
     */
    protected String mSubscriptionIdPolicy;
    /**
     * Single RestService per flow, created in init. Message 18 can replace its base URL, and
     * AuthManager receives the same instance through setRestBase.
     */
    protected RestService mRestService;
    /**
     * Raw text of the CompanionDeviceServices parm from the last application params parsed; it is
     * stored as given, not converted.
     */
    protected String mCompanionDeviceService;
    /**
     * Last SubscriptionResult parm parsed. manageSubscriptionCallback reads it: 1 leads to a
     * web-view reply and 2 to download info. A response without this parm leaves the earlier value
     * in place.
     */
    protected int mSubscriptionResult;
    /**
     * Eligibility state: 0 after init or checkEligibleOnly, and 2 while a check request is built
     * or after a failed check. Otherwise it holds the server's CompanionAppEligibility value. Only
     * 1 lets messages 1 and 18 skip checkEligible and go straight to message 19.
     */
    protected int mCompanionAppEligibility;
    /**
     * init sets both terminal values to null, and they are passed unchanged into each request this
     * class builds.
     */
    protected String mTerminal_iccid;
    protected String mTerminal_Imsi;
    /**
     * Identifier chosen in init according to mSubscriptionIdPolicy and sent in every request this
     * class builds.
     */
    protected String mSubscriptionId;
    /**
     * Result of the last parseResponseBody. After a return other than 1, callbacks check it for 3
     * to decide whether to forward to FlowManager through message 22.
     */
    protected int mParseResponseBodyResult;
    /**
     * Version handed to the constructor and returned by getVersion.
     */
    protected DefaultArtifactVersion mTargetVersion;

    public FlowSamsung(Context context, int slotIndex, FlowManager flowManager) {
        // Delegates with VERSION as the target version.
        this(context, slotIndex, flowManager, VERSION);
    }

    public FlowSamsung(Context context, int slotIndex, FlowManager flowManager,
            DefaultArtifactVersion targetVersion) {
        // The base constructor must run first, because init reads mTelephonyManagerWrapper, which
        // this class never assigns itself.
        super(context, slotIndex, flowManager);
        // The handler is built on the FlowManager handler's looper, so every flow message is
        // processed on that looper's thread.
        init(context, flowManager.getHandler().getLooper());
        // Assigned after init, so init must not depend on mTargetVersion.
        mTargetVersion = targetVersion;
    }

    /*
     * Define an enum type which contains response parm types
     */
    public enum ResponseParmTypes {
        /**
         * Constant names must equal server parm names exactly, because parsing uses valueOf, which
         * is case-sensitive. A name with no matching constant throws IllegalArgumentException; the
         * fetch methods catch and log it, so that parm is skipped. Only some constants are acted
         * on by the switches below.
         */
        AppID, CompanionAppEligibility, NotEnabledURL, NotEnabledUserData,
        NotEnabledContentsType, CompanionDeviceServices, CompanionDeviceService,
        CompanionDeviceStatus, OperationResult, SubscriptionServiceURL,
        SubscriptionServiceUserData, SubscriptionServiceContentsType, ProfileIccid,
        ProfileSmdpAddress, ProfileActivationCode, SubscriptionResult, ServiceResult, ICCID,
        ServiceStatus, CallForkStatus, MsgSyncStatus, LogSyncStatus, CallFwdSupplStatus,
        ServiceExpiration, RegisterNotifStatus, PollingInterval
    }

    /*
     * Define an enum type which contains characteristic types
     */
    public enum CharacteristicTypes {
        /**
         * Characteristic type strings follow the same exact-match rule. At the top level,
         * parseResponseBody acts only on TOKEN and APPLICATION. Under APPLICATION,
         * fetchApplicationCharacteristics acts only on DownloadInfo and CompanionConfigurations.
         */
        VERS, TOKEN, APPLICATION, DownloadInfo, CompanionConfigurations, CompanionConfiguration,
        CompanionDeviceInfo
    }

    /**
     * Message state machine for the flow, routed only by msg.what. 18 starts a UI request, 0
     * authenticates, 1 carries an AuthResponse, 19 dispatches the server call for the pending
     * request, and 22 forwards to FlowManager. msg.obj is a Request for 0 and 18 and an
     * AuthResponse for 1.
     */
    public class FlowSamsungHandler extends StatefulHandler {

        public FlowSamsungHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            Request request;
            // StatefulHandler's own handling runs before the switch for every message.
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    // Only one credential path is taken per message, checked in this order:
                    // authorization code, AC token, redirect URL, MSISDN without an OTP code, OTP
                    // code, and otherwise a fresh authenticate.
                    request = (Request) msg.obj;
                    if (request.hasAuthCode()) {
                        // An authorization code is sent together with the optional OpenID state
                        // and the redirect URL. The state is set to null explicitly when the
                        // request carries none.
                        OpenIdData openIdData = new OpenIdData();
                        openIdData.setAutorizationcode(request.getAuthCode());
                        if (request.hasOpenIdState()) {
                            openIdData.setState(request.getOpenIdState());
                        } else {
                            openIdData.setState(null);
                        }
                        openIdData.setRedirectUrl(request.getRedirectUrl());
                        mAuthManager.requestOpenIdAccessToken(openIdData);
                    } else if (request.hasAcToken()) {
                        mAuthManager.requestOpenIdToken(request.getAcToken());
                    } else if (request.hasRedirectUrl()) {
                        mAuthManager.requestOpenIdErrorUrl(request.getRedirectUrl());
                    } else if (request.hasMsisdn() && !request.hasOtpCode()) {
                        if (request.getMsisdn().equalsIgnoreCase("CANCEL")) {
                            SubsLog.d("sms otp msisdn canceled ");
                            mAuthManager.requestSmsOtpCancel();
                        } else {
                            mAuthManager.requestSmsOtpInitialRequest(request.getMsisdn());
                        }
                    } else if (request.hasOtpCode()) {
                        // The OTP code follows the same CANCEL convention; any other value is sent
                        // as the second OTP step.
                        if (request.getOtpCode().equalsIgnoreCase("CANCEL")) {
                            SubsLog.d("sms otp code canceled ");
                            mAuthManager.requestSmsOtpCancel();
                        } else {
                            mAuthManager.requestSmsOtpSecondRequest(request.getOtpCode());
                        }
                    } else {
                        mAuthManager.requestAuthenticate();
                    }
                    break;
                case 1:
                    // Auth results that arrive while no UI request is pending are dropped;
                    // mUIMediatorRequest is still 0 in that case since init.
                    if (mUIMediatorRequest == 0) {
                        break;
                    }

                    AuthResponse response = (AuthResponse) msg.obj;
                    // The auth error code is stored in the shared field before the switch. Only
                    // some branches pass it to sendResponse; the others send null.
                    mEsErrorCode = response.getEsErrorCode();

                    switch (response.getResult()) {
                        case SUCCESS:
                            // After a successful auth, eligibility is checked unless an earlier
                            // check already left it at 1. In that case message 19 continues
                            // straight to the request's server call, the same as the path in
                            // message 18.
                            if (mCompanionAppEligibility != 1) {
                                checkEligible();
                            } else {
                                sendEmptyMessage(19);
                            }
                            break;
                        // Each remaining result maps to a fixed OperationResult and code, and
                        // web-view results carry the AuthResponse's WebViewData. For example,
                        // SMS_OTP_MSISDN_REQUIRED gives SUCCESS with 1008, while
                        // SMS_OTP_MSISDN_ERROR gives FAIL with the same 1008.
                        case AUTH_FAIL:
                            sendResponse(OperationResult.FAIL,
                                    3001, null, null, null, mEsErrorCode);
                            break;
                        case SERVER_FAIL:
                            sendResponse(OperationResult.FAIL,
                                    4001, null, null, null, mEsErrorCode);
                            break;
                        case WEB_VIEW_REQUIRED:
                            sendResponse(OperationResult.SUCCESS, 1001,
                                    response.getWebViewData(), null, null, null);
                            break;
                        case MOBILE_DATA_REQUIRED:
                            sendResponse(OperationResult.SUCCESS, 3002,
                                    null, null, null, null);
                            break;

                        case SMS_OTP_MSISDN_REQUIRED:
                            sendResponse(OperationResult.SUCCESS, 1008,
                                    null, null, null, null);
                            break;
                        case SMS_OTP_MSISDN_ERROR:
                            sendResponse(OperationResult.FAIL, 1008, null,
                                    null, null, null);
                            break;
                        case SMS_OTP_CODE_REQUIRED:
                            sendResponse(OperationResult.SUCCESS, 1009,
                                    null, null, null, null);
                            break;
                        case SMS_OTP_CODE_ERROR:
                            sendResponse(OperationResult.FAIL, 1009, null,
                                    null, null, null);
                            break;
                        case SMS_OTP_SUCCESS_NOTI:
                            sendResponse(OperationResult.SUCCESS, 1010,
                                    null, null, null, null);
                            break;

                        case AUTH_FAIL_WITH_ERROR_WEB_DATA:
                            sendResponse(OperationResult.FAIL, 3001, response.getWebViewData(),
                                    null, null, null);
                            break;

                        case NOT_VALID_REQUEST:
                            sendResponse(OperationResult.FAIL,
                                    5000, null, null, null, mEsErrorCode);
                            break;

                        // Results not listed here produce no reply.
                        default:

                    }

                    break;
                case 18:
                    // Common entry for every queued UI request. It points the RestService at the
                    // request's ES address if one is given and shares the RestService with
                    // AuthManager. With no stored auth token it re-posts the same request as
                    // message 0; otherwise it continues as after a successful auth.
                    request = (Request) msg.obj;
                    SubsLog.d("hasEsAddress : " + request.hasEsAddress());
                    if (request.hasEsAddress()) {
                        // Without an ES address, the base URL stays whatever was set before.
                        mRestService.setBaseUrl(request.getEsAddress());
                    }
                    mAuthManager.setRestBase(mRestService);
                    SubsLog.d("CompanionAppEligibility : " + mCompanionAppEligibility);
                    if (PreferenceHelper.getAuthToken() == null) {
                        obtainMessage(0, request).sendToTarget();
                    } else {
                        if (mCompanionAppEligibility != 1) {
                            checkEligible();
                        } else {
                            sendEmptyMessage(19);
                        }
                    }
                    break;
                case 19:
                    // Chooses the server call from the request type set by the entry points: 3
                    // (startSubscription), 14 (changeSubscription), 7 (checkServiceStatus), 18
                    // (registerPushToken). Type 9 from checkEligibleOnly has no case here;
                    // checkEligibilityCallback answers it before message 19 is sent.
                    switch (mUIMediatorRequest) {
                        case 3:
                        case 22:
                            runAcquireConfigurationForSubscription(FlowSamsung.this);
                            break;
                        case 14:
                            manageSubscription();
                            break;
                        case 7:
                            // For service checks, the CheckServiceType stored by
                            // checkServiceStatus decides the call. CHECK_ONE_NUMBER fetches
                            // configuration directly, SERVICE_CONFIG first calls manageService,
                            // and SERVICE_CONFIG_OFFLINE reuses the subscription configuration
                            // call; any other type does nothing.
                            if (mCheckServiceType == CheckServiceType.CHECK_ONE_NUMBER) {
                                acquireConfiguration();
                            } else if (mCheckServiceType == CheckServiceType.SERVICE_CONFIG) {
                                manageService();
                            } else if (mCheckServiceType == CheckServiceType.SERVICE_CONFIG_OFFLINE) {
                                runAcquireConfigurationForSubscription(FlowSamsung.this);
                            }
                            break;
                        case 18:
                            refreshPushToken();
                            break;

                        default:
                    }
                    break;
                case 22:
                    // Callbacks send this message when parseResponseBody returns 3. It forwards an
                    // empty message 16 to FlowManager's handler.
                    mFlowManager.getHandler().sendEmptyMessage(16);
                    break;
                default:
            }
        }
    }

    /**
     * Called from the constructor. It creates the handler, AuthManager and RestService, then
     * resets per-flow state, so a second call would drop the pending request type and any cached
     * eligibility.
     */
    public void init(Context context, Looper looper) {
        mFlowHandler = new FlowSamsungHandler(looper);
        // AuthManager receives mFlowHandler, so the handler has to be created before it.
        mAuthManager = new AuthManager(context,
                mFlowHandler, mTelephonyManagerWrapper);

        //set RestService instance
        mRestService = new RestService(this);

        //get subscriptionid policy from esinfo
        mSubscriptionIdPolicy = FlowManager.getsInfoManager().getSubcriptionIdPolicy();
        SubsLog.d("SubscriptionIdPolicy : " + mSubscriptionIdPolicy);

        mTerminal_iccid = null;
        mTerminal_Imsi = null;

        // Policy mapping: null or "NOT_USED" sends no subscription id, "ICCID" uses the primary
        // ICCID, and "IMSI" sends the EAP IMSI Base64-encoded by StrUtils. Any other policy string
        // leaves mSubscriptionId unassigned here.
        if (mSubscriptionIdPolicy == null || mSubscriptionIdPolicy.equals("NOT_USED")) {
            mSubscriptionId = null;
        } else if (mSubscriptionIdPolicy.equals("ICCID")) {
            mSubscriptionId = FlowManager.getsInfoManager().getPrimaryIccid();
        } else if (mSubscriptionIdPolicy.equals("IMSI")) {
            mSubscriptionId = StrUtils.stringToBase64(mTelephonyManagerWrapper.getImsiEap());
        }

        // Eligibility 0 forces a check on the first request. Request type 0 makes message 1 ignore
        // auth results until a UI request arrives. Provisioning is assumed to be required, and the
        // polling interval starts at -1.
        mCompanionAppEligibility = 0;
        mUIMediatorRequest = 0;
        mProvisioningRequired = true;
        mPollingInterval = -1;
    }

    /**
     * Static entry used by message 19 for request types 3 and 22 and for offline service checks;
     * it only forwards to the private method.
     */
    public static void runAcquireConfigurationForSubscription(FlowSamsung flowSamsung) {
        flowSamsung.acquireConfigurationForSubscription();
    }

    private void acquireConfigurationForSubscription() {
        // Building the request can throw, since createAcquireConfigurationRequest declares
        // IllegalArgumentException. On such a failure with no stored auth token, authentication
        // restarts instead of a reply being sent. With a token, the flow answers FAIL 5000 with an
        // error code tagged API name "22" and "IR".
        try {
            AcquireConfigurationRequest request = createAcquireConfigurationRequest(true);
            mRestService.asyncAcquireConfiguration(request,
                    acquireConfigurationForSubscriptionCallback());
        } catch (Exception e) {
            e.printStackTrace();
            SubsLog.d("For subscription, AcquireConfigurationRequest is not valid : " + e.getMessage());
            if (PreferenceHelper.getAuthToken() == null) {
                mAuthManager.requestAuthenticate();
            } else {
                mEsErrorCode = new EsErrorCode();
                mEsErrorCode.setApiName("22");
                mEsErrorCode.setErrCode("IR");
                sendResponse(OperationResult.FAIL,
                        5000, null, null, null, mEsErrorCode);
            }
        }
    }

    public void acquireConfiguration() {
        // Same build-then-send pattern as the subscription variant, but toSubscription is false,
        // so no push fields are sent, and a build failure is tagged API name "25". It is used for
        // CHECK_ONE_NUMBER checks and after manageService succeeds.
        try {
            //create request
            final AcquireConfigurationRequest request = createAcquireConfigurationRequest(false);
            mRestService.asyncAcquireConfiguration(request,
                    acquireConfigurationCallback());
        } catch (Exception e) {
            SubsLog.d("AcquireConfigurationRequest is not valid : " + e.getMessage());
            if (PreferenceHelper.getAuthToken() == null) {
                mAuthManager.requestAuthenticate();
            } else {
                mEsErrorCode = new EsErrorCode();
                mEsErrorCode.setApiName("25");
                mEsErrorCode.setErrCode("IR");
                sendResponse(OperationResult.FAIL,
                        5000, null, null, null, mEsErrorCode);
            }
        }

    }

    public void checkEligible() {
        // Same pattern for the eligibility check, with API name "21".
        // createCheckEligibilityRequest sets mCompanionAppEligibility to 2 before building, so
        // even a failed build leaves eligibility at a value other than 1, and the next request
        // checks again.
        try {
            //create request
            CheckEligibilityRequest checkEligibilityRequest = createCheckEligibilityRequest();
            mRestService.asyncCheckEligibility(checkEligibilityRequest,
                    checkEligibilityCallback());
        } catch (Exception e) {
            SubsLog.d("CheckEligibilityRequest is not valid : " + e.getMessage());
            if (PreferenceHelper.getAuthToken() == null) {
                mAuthManager.requestAuthenticate();
            } else {
                mEsErrorCode = new EsErrorCode();
                mEsErrorCode.setApiName("21");
                mEsErrorCode.setErrCode("IR");
                sendResponse(OperationResult.FAIL,
                        5000, null, null, null, mEsErrorCode);
            }
        }
    }

    /**
     * Callback for the configuration call used by subscription starts, push token refresh and
     * offline service checks. Every error code it produces is tagged with API name "22".
     */
    public Callback acquireConfigurationForSubscriptionCallback() {
        return new Callback<Rcc14Response>() {

            @Override
            public void onFailure(Call<Rcc14Response> call, Throwable t) {
                // A transport failure with no HTTP response gives FAIL 4001 with error code "CF"
                // and the throwable's message.
                SubsLog.d("ES connection failed : " + t.getMessage());
                t.printStackTrace();
                mEsErrorCode = new EsErrorCode();
                mEsErrorCode.setApiName("22");
                mEsErrorCode.setErrCode("CF");
                mEsErrorCode.setErrString(t.getMessage());
                sendResponse(OperationResult.FAIL, 4001,
                        null, null, null, mEsErrorCode);
            }

            @Override
            public void onResponse(Call<Rcc14Response> call,
                    Response<Rcc14Response> response) {
                // The HTTP status becomes the initial error code, and on a 2xx response
                // parseResponseBody overwrites it with its own result. For example, a 200 whose
                // OperationResult parm is "0" ends as FAIL 4001 with error code "0".
                mEsErrorCode = new EsErrorCode();
                mEsErrorCode.setApiName("22");
                mEsErrorCode.setErrCode(String.valueOf(response.raw().code()));
                okhttp3.Response rawResponse = response.raw();
                try {
                    if (rawResponse.isSuccessful()) {
                        // parseResponseBody also stores the token, download info and companion
                        // configurations as side effects, so the branches below read state it has
                        // just filled in.
                        if (parseResponseBody(response) == 1) {
                            SubsLog.d("AcquireConfigurationForSubscription response "
                                    + ": OPERATION_RESULT_SUCCESS");
                            List<CheckServiceData> serviceStatusList;

                            // A push token refresh only needs a successful parse; it answers
                            // SUCCESS 1000 without comparing ICCIDs.
                            if (mUIMediatorRequest == 18) {
                                sendResponse(OperationResult.SUCCESS,
                                        1000, null, null, null, null);
                            } else if (mUIMediatorRequest == 3) {
                                // compareSecondaryDeviceIccids reads the companion configurations
                                // this parse added, so it must run before
                                // initEsCompanionConfiguration initializes the list again.
                                CompanionServiceStatus companionServiceStatus =
                                        compareSecondaryDeviceIccids();
                                //initialize eSCompanionConfigurations list
                                FlowManager.getsInfoManager().initEsCompanionConfiguration();
                                SubsLog.d("compareSecondaryDeviceIccids : "
                                        + companionServiceStatus);
                                // Subscription start outcomes: NOT_SUBSCRIBED continues to
                                // manageSubscription, and DEACTIVATED replies 1002 with
                                // provisioning required. ACTIVATING (1007) and ACTIVATED (1005)
                                // mark provisioning as not required.
                                switch (companionServiceStatus) {
                                    case NOT_SUBSCRIBED:
                                        manageSubscription();
                                        break;
                                    case DEACTIVATED:
                                        mProvisioningRequired = true;
                                        sendResponse(OperationResult.SUCCESS, 1002,
                                                null, null, null, null);
                                        break;
                                    case ACTIVATING:
                                        mProvisioningRequired = false;
                                        sendResponse(OperationResult.SUCCESS, 1007,
                                                null, null, null, null);
                                        break;
                                    case ACTIVATED:
                                        mProvisioningRequired = false;
                                        sendResponse(OperationResult.SUCCESS, 1005,
                                                null, null, null, null);
                                        break;
                                    default:
                                }
                            } else {
                                if (mUIMediatorRequest == 18) {
                                    sendResponse(OperationResult.SUCCESS,
                                            1000, null, null, null, null);
                                } else {
                                    // The other request types reaching here (22, and 7 with
                                    // SERVICE_CONFIG_OFFLINE) report per-ICCID service data
                                    // instead. With no eSIM profile the list is null and the code
                                    // is 1013. DEACTIVATED calls manageService, whose success
                                    // fetches configuration again through acquireConfiguration.
                                    CompanionServiceStatus companionServiceStatus =
                                            compareSecondaryDeviceIccids();
                                    SubsLog.d("compareSecondaryDeviceIccids : "
                                            + companionServiceStatus);
                                    switch (companionServiceStatus) {
                                        case NOT_SUBSCRIBED:
                                            serviceStatusList = compareServiceConfiguration();
                                            if (serviceStatusList == null) {
                                                sendResponse(OperationResult.SUCCESS,
                                                        1013,
                                                        null, null,
                                                        null, null);
                                            } else {
                                                sendResponse(OperationResult.SUCCESS,
                                                        1000,
                                                        null, null,
                                                        serviceStatusList, null);
                                            }
                                            break;
                                        case DEACTIVATED:
                                            manageService();
                                            break;
                                        case ACTIVATING:
                                        case ACTIVATED:
                                            serviceStatusList = compareServiceConfiguration();
                                            sendResponse(OperationResult.SUCCESS,
                                                    1000,
                                                    null, null,
                                                    serviceStatusList, null);
                                            break;
                                        default:
                                    }
                                    //initialize eSCompanionConfigurations list
                                    FlowManager.getsInfoManager().initEsCompanionConfiguration();
                                }
                            }
                        } else {
                            // A parse result of 3 (RegisterNotifStatus 2 or 3 while push token
                            // status is 2; see fetchApplicationParams) hands control to
                            // FlowManager through message 22 instead of replying.
                            if (mParseResponseBodyResult == 3) {
                                mFlowHandler.sendEmptyMessage(22);
                            } else {
                                SubsLog.d("AcquireConfigurationForSubscription response is not "
                                        + "OPERATION_RESULT_SUCCESS");
                                sendResponse(OperationResult.FAIL,
                                        4001, null, null, null, mEsErrorCode);
                            }
                        }
                    } else {
                        // For a non-2xx response, errorHandle counts the attempt and either stops
                        // with FAIL 4001 or passes the call to RestService.
                        SubsLog.d("For subscription, AcquireConfiguration Request"
                                + " failed : " + rawResponse.code());
                        errorHandle("AcquireConfiguration", call, this, response, mEsErrorCode);
                    }
                } catch (Exception e) {
                    // Any exception while handling the body, such as a missing body, sets error
                    // code "EC" and takes the same errorHandle path as an HTTP failure.
                    SubsLog.d("For subscription, AcquireConfiguration Response is not "
                            + "correct : " + e.getMessage());
                    e.printStackTrace();
                    mEsErrorCode.setErrCode("EC");
                    errorHandle("AcquireConfiguration", call, this, response, mEsErrorCode);
                }
            }
        };
    }

    /**
     * Callback for acquireConfiguration (API "25"), used for single-number service checks and
     * after manageService succeeds. Transport failures and HTTP errors are handled the same way as
     * in the subscription callback.
     */
    public Callback acquireConfigurationCallback() {
        return new Callback<Rcc14Response>() {
            @Override
            public void onFailure(Call<Rcc14Response> call, Throwable t) {
                SubsLog.d("ES connection failed : " + t.getMessage());
                t.printStackTrace();
                mEsErrorCode = new EsErrorCode();
                mEsErrorCode.setApiName("25");
                mEsErrorCode.setErrCode("CF");
                mEsErrorCode.setErrString(t.getMessage());
                sendResponse(OperationResult.FAIL, 4001,
                        null, null, null, mEsErrorCode);
            }

            @Override
            public void onResponse(Call<Rcc14Response> call,
                    Response<Rcc14Response> response) {
                mEsErrorCode = new EsErrorCode();
                mEsErrorCode.setApiName("25");
                mEsErrorCode.setErrCode(String.valueOf(response.raw().code()));
                okhttp3.Response rawResponse = response.raw();
                try {
                    if (rawResponse.isSuccessful()) {
                        // On success the reply is always the per-ICCID list.
                        // compareServiceConfiguration reads the parsed configurations, the list is
                        // then initialized again, and a null list (no eSIM profile) gives code
                        // 1013 instead of 1000.
                        if (parseResponseBody(response) == 1) {
                            SubsLog.d("AcquireConfigurationForMdc response : "
                                    + "OPERATION_RESULT_SUCCESS");
                            List<CheckServiceData> serviceStatusList;
                            serviceStatusList = compareServiceConfiguration();
                            //initialize eSCompanionConfigurations list
                            FlowManager.getsInfoManager().initEsCompanionConfiguration();
                            if (serviceStatusList == null) {
                                sendResponse(OperationResult.SUCCESS,
                                        1013,
                                        null, null,
                                        null, null);
                            } else {
                                sendResponse(OperationResult.SUCCESS,
                                        1000,
                                        null, null,
                                        serviceStatusList, null);
                            }
                        } else {
                            // Any parse result other than 1, including 3, is reported as FAIL
                            // 4001; this callback does not forward to message 22.
                            SubsLog.d("AcquireConfigurationForMdc response is not "
                                    + "OPERATION_RESULT_SUCCESS");
                            sendResponse(OperationResult.FAIL, 4001,
                                    null, null, null, mEsErrorCode);
                        }
                    } else {
                        SubsLog.d("For subscription, AcquireConfiguration Response is not "
                                + "correct : " + rawResponse.code());
                        errorHandle("AcquireConfiguration", call, this, response, mEsErrorCode);
                    }
                } catch (Exception e) {
                    SubsLog.d("For Service, AcquireConfiguration Request failed : " + e.getMessage());
                    e.printStackTrace();
                    mEsErrorCode.setErrCode("EC");
                    errorHandle("AcquireConfiguration", call, this, response, mEsErrorCode);
                }
            }
        };
    }

    /**
     * Reduces the server's configurations to one status for the secondary device, looping over
     * device ICCIDs and then configurations. The first pair with matching normalized ICCIDs and
     * service status 1, 2 or 3 decides the result (ACTIVATED, ACTIVATING or DEACTIVATED). Matches
     * with other statuses are passed over. With no decisive match, or no eSIM profile, the result
     * is NOT_SUBSCRIBED. Device ICCIDs must be non-null, since equals is called on the normalized
     * value.
     */
    public CompanionServiceStatus compareSecondaryDeviceIccids() {
        CompanionServiceStatus result = CompanionServiceStatus.NOT_SUBSCRIBED;
        if (FlowManager.getsInfoManager().isEsimProfileExist()) {
            SubsLog.d("eSIM profile is exist");
            List<String> iccids = FlowManager.getsInfoManager().getSecondaryDeviceIccids();
            List<CompanionConfiguration> iccidConfigurations = FlowManager.getsInfoManager()
                    .getEsCompanionConfigurations();

            // Both sides are normalized, so a 20-character device ICCID ending in "F" matches a
            // configuration ICCID equal to its first 19 characters.
            for (String iccid : iccids) {
                iccid = normalizedIccid(iccid);
                for (CompanionConfiguration configuration : iccidConfigurations) {
                    if (iccid.equals(normalizedIccid(configuration.getIccid()))) {
                        if (configuration.getServiceStatus() == 1) {
                            SubsLog.d("Secondary device service is already activated");
                            result = CompanionServiceStatus.ACTIVATED;
                            return result;
                        } else if (configuration.getServiceStatus() == 2) {
                            SubsLog.d("Secondary device service is activating");
                            result = CompanionServiceStatus.ACTIVATING;
                            return result;
                        } else if (configuration.getServiceStatus() == 3) {
                            SubsLog.d("Secondary device service is deactivated");
                            result = CompanionServiceStatus.DEACTIVATED;
                            return result;
                        }
                    }
                }
            }
            SubsLog.d("Installed Iccid is not found from ES");

        } else {
            SubsLog.d("No Installed Iccid");
        }
        return result;
    }

    /**
     * Builds one CheckServiceData per secondary device ICCID, in list order, or returns null when
     * no eSIM profile exists. Each entry starts as NO_DATA / NOT_SUBSCRIBED with UNKNOWN feature
     * support. Every configuration whose normalized ICCID matches then overwrites it, so with
     * duplicate matches the last configuration's values win.
     */
    public List<CheckServiceData> compareServiceConfiguration() {
        if (FlowManager.getsInfoManager().isEsimProfileExist()) {
            SubsLog.d("eSIM profile is exist");
            List<CheckServiceData> serviceStatusList = new ArrayList<>();
            List<String> iccids = FlowManager.getsInfoManager().getSecondaryDeviceIccids();
            List<CompanionConfiguration> iccidConfigurations = FlowManager.getsInfoManager()
                    .getEsCompanionConfigurations();
            for (String iccid : iccids) {
                // The entry keeps the ICCID as listed, before normalization, so a padding "F" is
                // still present in the reported value.
                CheckServiceData serviceStatus = CheckServiceData.builder()
                        .secondaryDeviceIccid(iccid)
                        .subscriptionStatus(SubscriptionStatus.NO_DATA)
                        .serviceStatus(ServiceStatus.NOT_SUBSCRIBED)
                        .callForkStatus(ServiceSupport.UNKNOWN)
                        .msgSyncStatus(ServiceSupport.UNKNOWN)
                        .logSyncStatus(ServiceSupport.UNKNOWN)
                        .build();
                iccid = normalizedIccid(iccid);
                // A null or empty configuration list leaves every entry at its defaults.
                if (iccidConfigurations != null && !iccidConfigurations.isEmpty()) {
                    for (CompanionConfiguration configuration : iccidConfigurations) {
                        if (iccid.equals(normalizedIccid(configuration.getIccid()))) {
                            // For the fork, message sync and log sync flags, 1 maps to SUPPORT and
                            // 0 to NOT_SUPPORT; any other value leaves UNKNOWN.
                            if (configuration.getCallForStatus() == 1) {
                                serviceStatus.setCallForkStatus(ServiceSupport.SUPPORT);
                            } else if (configuration.getCallForStatus() == 0) {
                                serviceStatus.setCallForkStatus(ServiceSupport.NOT_SUPPORT);
                            }

                            if (configuration.getMSgSyncStatus() == 1) {
                                serviceStatus.setMsgSyncStatus(ServiceSupport.SUPPORT);
                            } else if (configuration.getMSgSyncStatus() == 0) {
                                serviceStatus.setMsgSyncStatus(ServiceSupport.NOT_SUPPORT);
                            }

                            if (configuration.getLogSyncStatus() == 1) {
                                serviceStatus.setLogSyncStatus(ServiceSupport.SUPPORT);
                            } else if (configuration.getLogSyncStatus() == 0) {
                                serviceStatus.setLogSyncStatus(ServiceSupport.NOT_SUPPORT);
                            }

                            // Service statuses 1 to 3 map to ALREADY_SUBSCRIBED with ACTIVATED,
                            // ACTIVATING or DEACTIVATED, and 4 maps to NO_REUSE with DEACTIVATED.
                            // Other values keep the NO_DATA / NOT_SUBSCRIBED defaults.
                            switch (configuration.getServiceStatus()) {
                                case 1:
                                    serviceStatus.setSubscriptionStatus(SubscriptionStatus.ALREADY_SUBSCRIBED);
                                    serviceStatus.setServiceStatus(ServiceStatus.ACTIVATED);
                                    break;
                                case 2:
                                    serviceStatus.setSubscriptionStatus(SubscriptionStatus.ALREADY_SUBSCRIBED);
                                    serviceStatus.setServiceStatus(ServiceStatus.ACTIVATING);
                                    break;
                                case 3:
                                    serviceStatus.setSubscriptionStatus(SubscriptionStatus.ALREADY_SUBSCRIBED);
                                    serviceStatus.setServiceStatus(ServiceStatus.DEACTIVATED);
                                    break;
                                case 4:
                                    serviceStatus.setSubscriptionStatus(SubscriptionStatus.NO_REUSE);
                                    serviceStatus.setServiceStatus(ServiceStatus.DEACTIVATED);
                                    break;
                                default:

                            }
                        }
                    }
                }
                serviceStatusList.add(serviceStatus);
            }
            return serviceStatusList;
        } else {
            SubsLog.d("No Installed Iccid");
        }
        return null;
    }

    /**
     * Drops one trailing uppercase "F" only from 20-character values, so such an ICCID becomes its
     * first 19 characters. Null, other lengths and a trailing lowercase "f" come back unchanged.
     */
    public String normalizedIccid(String iccid) {
        if (iccid == null) {
            return null;
        }
        // remove last padding F
        if (iccid.length() == 20 && iccid.endsWith("F")) {
            SubsLog.d("remove last padding F");
            iccid = iccid.substring(0, 19);
        }
        return iccid;
    }

    @Override
    public void registerPushToken(RefreshPushTokenRequest request) {
        // A null request skips authentication and eligibility and sends the subscription
        // configuration call at once, leaving mUIMediatorRequest as it was. A non-null request
        // takes the full path through message 18 and ends in refreshPushToken from message 19.
        if (request == null) {
            refreshPushToken();
        } else {
            mUIMediatorRequest = 18;
            mFlowHandler.obtainMessage(18,
                    request).sendToTarget();
        }
    }

    /**
     * Reuses the subscription configuration call, because only that request carries the push
     * token, push type and app id. With request type 18, its callback answers SUCCESS 1000.
     */
    public void refreshPushToken() {
        SubsLog.d("send acquireConfiguration for refreshPushToken");
        acquireConfigurationForSubscription();
    }

    @Override
    public void startSubscription(StartSubscriptionRequest request) {
        // Request type 3 sends message 19 to the subscription configuration call, whose callback
        // then chooses between manageSubscription and a direct status reply.
        mUIMediatorRequest = 3;
        FlowManager.getsInfoManager().initWebviewInfo();
        mFlowHandler.obtainMessage(18, request)
                .sendToTarget();
    }

    @Override
    public void changeSubscription(ChangeSubscriptionRequest request) {
        // createManageSubscriptionRequest takes its operation from the info manager's
        // getChangeSubscriptionType, not from this field; the field is logged here.
        mUIMediatorRequest = 14;
        mChangeSubscriptionType = request.getType();
        SubsLog.d("ChangeSubscriptionType : " + mChangeSubscriptionType.name());

        mFlowHandler.obtainMessage(18, request).sendToTarget();
    }

    @Override
    public void checkEligibleOnly(CheckEligibleOnlyRequest request) {
        // Resetting eligibility to 0 makes message 18 run checkEligible even after an earlier
        // success. Request type 9 makes checkEligibilityCallback answer 3011 instead of continuing
        // to message 19.
        mUIMediatorRequest = 9;
        mCompanionAppEligibility = 0;

        mFlowHandler.obtainMessage(18, request).sendToTarget();
    }

    @Override
    public void checkServiceStatus(CheckServiceStatusRequest request) {
        // Request type 7, together with the stored CheckServiceType, selects the server call in
        // message 19.
        mUIMediatorRequest = 7;
        mCheckServiceType = request.getType();
        SubsLog.d("CheckServiceType : " + mCheckServiceType.name());

        mFlowHandler.obtainMessage(18, request).sendToTarget();
    }

    @Override
    public void checkDownloadInfo(CheckDownloadInfoRequest request) {
        // Answers FAIL 5000 at once, without queueing any message or server call.
        mUIMediatorRequest = 22;
        SubsLog.d("not support this api");
        sendResponse(OperationResult.FAIL, 5000, null, null, null, null);
    }

    @Override
    public void cancel() {
        // Base-class cancellation runs first, then the RestService is told to cancel.
        super.cancel();
        mRestService.cancel();
    }

    /**
     * Build-then-send like the other requests, with API name "24" on a build failure. Reached from
     * message 19 for SERVICE_CONFIG checks and from the subscription configuration callback when
     * the device is DEACTIVATED.
     */
    public void manageService() {
        try {
            //create request
            final ManageServiceRequest request = createManageServiceRequest();
            mRestService.asyncManageService(request,
                    manageServiceCallback());
        } catch (Exception e) {
            SubsLog.d("ManageServiceRequest is not valid : " + e.getMessage());
            if (PreferenceHelper.getAuthToken() == null) {
                mAuthManager.requestAuthenticate();
            } else {
                mEsErrorCode = new EsErrorCode();
                mEsErrorCode.setApiName("24");
                mEsErrorCode.setErrCode("IR");
                sendResponse(OperationResult.FAIL,
                        5000, null, null, null, mEsErrorCode);
            }
        }
    }

    /**
     * Callback for manageService (API "24"). A successful parse sends no reply; it chains to
     * acquireConfiguration, so the UI receives the refreshed per-ICCID list from
     * acquireConfigurationCallback.
     */
    public Callback manageServiceCallback() {
        return new Callback<Rcc14Response>() {
            @Override
            public void onFailure(Call<Rcc14Response> call, Throwable t) {
                SubsLog.d("ES connection failed : " + t.getMessage());
                t.printStackTrace();
                mEsErrorCode = new EsErrorCode();
                mEsErrorCode.setApiName("24");
                mEsErrorCode.setErrCode("CF");
                mEsErrorCode.setErrString(t.getMessage());
                sendResponse(OperationResult.FAIL,
                        4001, null, null, null, mEsErrorCode);
            }

            @Override
            public void onResponse(Call<Rcc14Response> call,
                    Response<Rcc14Response> response) {
                mEsErrorCode = new EsErrorCode();
                mEsErrorCode.setApiName("24");
                mEsErrorCode.setErrCode(String.valueOf(response.raw().code()));
                okhttp3.Response rawResponse = response.raw();
                try {
                    if (rawResponse.isSuccessful()) {
                        // Any parse result other than 1 is reported as FAIL 4001.
                        if (parseResponseBody(response) == 1) {
                            SubsLog.d("ManageService response : OPERATION_RESULT_SUCCESS");
                            acquireConfiguration();
                        } else {
                            SubsLog.d("ManageService Response is not correct");
                            sendResponse(OperationResult.FAIL, 4001,
                                    null, null, null, mEsErrorCode);
                        }
                    } else {
                        SubsLog.d("ManageService Request failed : "
                                + rawResponse.code());
                        errorHandle("ManageService", call, this, response, mEsErrorCode);
                    }
                } catch (Exception e) {
                    SubsLog.d("ManageService Response is not correct : " + e.getMessage());
                    e.printStackTrace();
                    mEsErrorCode.setErrCode("EC");
                    errorHandle("ManageService", call, this, response, mEsErrorCode);
                }
            }
        };
    }

    /**
     * Build-then-send with API name "23" on a build failure. Reached from message 19 for
     * changeSubscription and from the subscription configuration callback when the device is not
     * subscribed.
     */
    public void manageSubscription() {
        try {
            //create request
            final ManageSubscriptionRequest request = createManageSubscriptionRequest();
            mRestService.asyncManageSubscription(request,
                    manageSubscriptionCallback());
        } catch (Exception e) {
            SubsLog.d("ManageSubscriptionRequest is not valid : " + e.getMessage());
            if (PreferenceHelper.getAuthToken() == null) {
                mAuthManager.requestAuthenticate();
            } else {
                mEsErrorCode = new EsErrorCode();
                mEsErrorCode.setApiName("23");
                mEsErrorCode.setErrCode("IR");
                sendResponse(OperationResult.FAIL,
                        5000, null, null, null, mEsErrorCode);
            }
        }
    }

    public Callback manageSubscriptionCallback() {
        return new Callback<Rcc14Response>() {
            @Override
            public void onFailure(Call<Rcc14Response> call, Throwable t) {
                SubsLog.d("ES connection failed : " + t.getMessage());
                t.printStackTrace();
                mEsErrorCode = new EsErrorCode();
                mEsErrorCode.setApiName("23");
                mEsErrorCode.setErrCode("CF");
                mEsErrorCode.setErrString(t.getMessage());
                sendResponse(OperationResult.FAIL,
                        4001, null, null, null, mEsErrorCode);
            }

            @Override
            public void onResponse(Call<Rcc14Response> call,
                    Response<Rcc14Response> response) {
                mEsErrorCode = new EsErrorCode();
                mEsErrorCode.setApiName("23");
                mEsErrorCode.setErrCode(String.valueOf(response.raw().code()));
                okhttp3.Response rawResponse = response.raw();
                try {
                    if (rawResponse.isSuccessful()) {
                        if (parseResponseBody(response) == 1) {
                            SubsLog.d("ManageSubscription response : OPERATION_RESULT_SUCCESS");
                            // SubscriptionResult 1 asks the UI to open the subscription web page,
                            // and 2 returns the profile download data. Any other value, or 2
                            // without parsed download info, fails with 4001. mDownloadInfo is
                            // replaced only when a DownloadInfo characteristic is parsed.
                            if (mSubscriptionResult == 1) {
                                String contentsType = FlowManager.getsInfoManager()
                                        .getSubscriptionServiceContentsType();
                                HashMap<String, String> headers = new HashMap<>();
                                WebViewData webViewData;
                                // With a null or empty contents type, the page is opened by GET
                                // with text/plain: makeSubscriptionUrl puts the parameters into
                                // the URL. Otherwise it is a POST to the bare URL, with the
                                // decoded user data as body. "json" selects application/json, and
                                // any other type selects text/xml.
                                if (contentsType == null || contentsType.isEmpty()) {
                                    headers.put("Content-type",
                                            "text/plain; charset=UTF-8");

                                    // On either path, the User-Agent header is added only when the
                                    // info manager enables it for manage subscription.
                                    if (FlowManager.getsInfoManager().isUserAgentForManageSubscription()) {
                                        headers.put("User-Agent", FlowManager.getsInfoManager().getUserAgent());
                                        SubsLog.d("ManageSub 2 - getUserAgent : " + FlowManager.getsInfoManager().getUserAgent());
                                    }

                                    webViewData = WebViewData.builder()
                                            .methodType(HttpMethod.GET)
                                            .headers(headers)
                                            .url(makeSubscriptionUrl())
                                            .build();
                                } else {
                                    if (contentsType.equals("json")) {
                                        headers.put("Content-type", "application/json");
                                    } else {
                                        headers.put("Content-type", "text/xml; charset=UTF-8");
                                    }

                                    if (FlowManager.getsInfoManager().isUserAgentForManageSubscription()) {
                                        headers.put("User-Agent", FlowManager.getsInfoManager().getUserAgent());
                                        SubsLog.d("ManageSub 1 - getUserAgent : " + FlowManager.getsInfoManager().getUserAgent());
                                    }

                                    String body = extractEncodedBody(FlowManager.getsInfoManager()
                                            .getSubscriptionServiceUrlParams());

                                    SubsLog.s("Extracted susbcriptionServiceUrlParams : " + body);
                                    webViewData = WebViewData.builder()
                                            .methodType(HttpMethod.POST)
                                            .headers(headers)
                                            .url(FlowManager.getsInfoManager().getSubscriptionServiceUrl())
                                            .body(body)
                                            .build();
                                }
                                // Both successful outcomes mark provisioning as required.
                                mProvisioningRequired = true;
                                sendResponse(OperationResult.SUCCESS, 1003,
                                        webViewData, null, null, null);
                            } else if (mSubscriptionResult == 2) {
                                if (mDownloadInfo != null) {
                                    mProvisioningRequired = true;
                                    sendResponse(OperationResult.SUCCESS, 1004,
                                            null, mDownloadInfo, null, null);
                                } else {
                                    SubsLog.d("DownloadInfo is Empty");
                                    sendResponse(OperationResult.FAIL, 4001,
                                            null, null, null, mEsErrorCode);
                                }
                            } else {
                                SubsLog.d("content body is not correct");
                                sendResponse(OperationResult.FAIL, 4001,
                                        null, null, null, mEsErrorCode);
                            }
                        } else {
                            SubsLog.d("ManageSubscription response is not OPERATION_RESULT_SUCCESS");
                            sendResponse(OperationResult.FAIL, 4001,
                                    null, null, null, mEsErrorCode);
                        }
                    } else {
                        SubsLog.d("ManageSubscription Request failed : "
                                + rawResponse.code());
                        errorHandle("ManageSubscription", call, this, response, mEsErrorCode);
                    }
                } catch (Exception e) {
                    SubsLog.d("ManageSubscription Response is not correct : " + e.getMessage());
                    e.printStackTrace();
                    mEsErrorCode.setErrCode("EC");
                    errorHandle("ManageSubscription", call, this, response, mEsErrorCode);
                }
            }
        };
    }

    /**
     * In this class, only acquireConfigurationForSubscription passes true. Push fields are filled
     * only then, and only when push token status is 2. The token is looked up by ES sender id in
     * the stored push token map, so a missing entry gives a null token with pushType 2. Otherwise
     * all three push fields stay null.
     */
    public AcquireConfigurationRequest createAcquireConfigurationRequest(boolean toSubscription)
            throws IllegalArgumentException {
        String pushToken = null;
        Integer pushType = null;
        String appId = null;

        if (toSubscription == true) { //only toSubscription function uses PushToken
            if (FlowManager.getsInfoManager().getPushTokenStatus() == 2) {
                String senderId = FlowManager.getsInfoManager().getEsSenderId();
                pushToken = PreferenceHelper.getPushToken().get(senderId);
                pushType = 2;
                appId = "com.samsung.android.subscriptionManager";
            }
        }

        //create request
        AcquireConfigurationRequest request = AcquireConfigurationRequest.make(
                1,
                mSubscriptionId,
                mTerminal_iccid,
                mTerminal_Imsi,
                PreferenceHelper.getAuthToken(),
                pushToken,
                pushType,
                appId);
        return request;
    }

    /**
     * Sets mCompanionAppEligibility to 2 first, so eligibility counts as unconfirmed until
     * checkEligibilityCallback parses a CompanionAppEligibility parm. The push token follows the
     * same status-2 rule as the configuration request, but no push type or app id is sent.
     */
    public CheckEligibilityRequest createCheckEligibilityRequest()
            throws IllegalArgumentException {

        mCompanionAppEligibility = 2;
        String pushToken = null;

        if (FlowManager.getsInfoManager().getPushTokenStatus() == 2) {
            String senderId = FlowManager.getsInfoManager().getEsSenderId();
            pushToken = PreferenceHelper.getPushToken().get(senderId);
        }

        //create request
        CheckEligibilityRequest request = CheckEligibilityRequest.make(
                1,
                FlowManager.getsInfoManager().getPrimaryDeviceId(),
                mSubscriptionId,
                mTerminal_iccid,
                mTerminal_Imsi,
                FlowManager.getsInfoManager().getSecondaryDeviceImei(),
                FlowManager.getsInfoManager().getSecondaryDeviceModelName(),
                FlowManager.getsInfoManager().getSecondaryDeviceSwVersion(),
                PreferenceHelper.getAuthToken(),
                pushToken);

        return request;
    }

    /**
     * Device fields are read from the info manager when the request is built. The auth token is
     * whatever PreferenceHelper holds at that moment, which a TOKEN characteristic in the previous
     * response may just have replaced.
     */
    public ManageServiceRequest createManageServiceRequest()
            throws IllegalArgumentException {
        //create request
        ManageServiceRequest request = ManageServiceRequest.make(
                1,
                3,
                FlowManager.getsInfoManager().getPrimaryDeviceId(),
                mSubscriptionId,
                mTerminal_iccid,
                mTerminal_Imsi,
                FlowManager.getsInfoManager().getSecondaryDeviceImei(),
                FlowManager.getsInfoManager().getSecondaryDeviceIccids(),
                null,
                "SharedNumber",
                FlowManager.getsInfoManager().getSecondaryDeviceModelName(),
                FlowManager.getsInfoManager().getSecondaryDeviceSwVersion(),
                PreferenceHelper.getAuthToken());

        return request;
    }

    /**
     * The operation code comes from the info manager's change type: UNSUBSCRIBE gives 1,
     * CHANGE_SUBSCRIPTION gives 2, and any other value, including null, gives 0. Device data,
     * including the EID and the ICCID list, is read at build time.
     */
    public ManageSubscriptionRequest createManageSubscriptionRequest()
            throws IllegalArgumentException {
        //create request
        ManageSubscriptionRequest request = ManageSubscriptionRequest.make(
                FlowManager.getsInfoManager().getChangeSubscriptionType()
                        == ChangeSubscriptionType.UNSUBSCRIBE ? 1 :
                        FlowManager.getsInfoManager().getChangeSubscriptionType()
                                == ChangeSubscriptionType.CHANGE_SUBSCRIPTION
                                ? 2 : 0,
                1,
                FlowManager.getsInfoManager().getPrimaryDeviceId(),
                mSubscriptionId,
                mTerminal_iccid,
                mTerminal_Imsi,
                FlowManager.getsInfoManager().getSecondaryDeviceImei(),
                FlowManager.getsInfoManager().getSecondaryDeviceEid(),
                FlowManager.getsInfoManager().getSecondaryDeviceIccids(),
                FlowManager.getsInfoManager().getSecondaryDeviceModelName(),
                FlowManager.getsInfoManager().getSecondaryDeviceSwVersion(),
                PreferenceHelper.getAuthToken());

        return request;
    }

    /**
     * Walks the top-level characteristics: TOKEN saves the auth token, and APPLICATION sets the
     * result from its parms. Only when that result is 1 are the nested download info and
     * configurations parsed. The result starts at 2, so a body without APPLICATION returns 2; with
     * several APPLICATION characteristics, the last one wins. For example, APPLICATION with
     * OperationResult "1" returns 1.
     */
    public int parseResponseBody(Response<Rcc14Response> response) {
        mParseResponseBodyResult = 2;
        // response.body() must be non-null. The callbacks call this method inside a try that turns
        // such an exception into error code "EC".
        for (Rcc14Response.Characteristic characteristic : response.body().getCharacteristics()) {
            //print characteristic
            SubsLog.d("type=\"" + characteristic.getType() + "\"");

            try {
                final CharacteristicTypes characteristicType =
                        CharacteristicTypes.valueOf(characteristic.getType());
                switch (characteristicType) {
                    case TOKEN:
                        fetchTokenParams(characteristic.getParms());
                        break;
                    case APPLICATION:
                        mParseResponseBodyResult =
                                fetchApplicationParams(characteristic.getParms());
                        if (mParseResponseBodyResult == 1) {
                            fetchApplicationCharacteristics(characteristic.getCharacteristics());
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                // A token that cannot be saved makes the whole response count as failed (2), even
                // if APPLICATION already produced 1, and stops reading further characteristics.
                // Unknown types are only logged.
                if (e instanceof TokenCanNotBeSavedException) {
                    SubsLog.e("TokenCanNotBeSavedException");
                    mParseResponseBodyResult = 2;
                    break;
                } else {
                    SubsLog.e("unknown characteristic type");
                }
            }
        }

        SubsLog.d("parseResponseBody result : " + mParseResponseBodyResult);

        // Overwrites the HTTP status the callbacks put in the error code with this result, for
        // example "2" for a body without APPLICATION.
        if (mEsErrorCode != null) {
            mEsErrorCode.setErrCode(Integer.toString(mParseResponseBodyResult));
        }

        return mParseResponseBodyResult;
    }

    /**
     * Saves the value of any parm named exactly "token" as the auth token; if there are several,
     * the last one is kept. Other parms are only logged, with values masked by privacyLog. Parm
     * names must be non-null.
     */
    public void fetchTokenParams(final List<Rcc14Response.Parm> parms)
            throws TokenCanNotBeSavedException {
        for (Rcc14Response.Parm parm : parms) {
            //print parm
            SubsLog.d("name=\"" + parm.getName() + "\" value=\"" + SubsLog.privacyLog(parm.getValue()) + "\"");
            if (parm.getName().equals("token")) {
                PreferenceHelper.putAuthToken(parm.getValue());
            }
        }
    }

    /**
     * Returns 100 for null parms. Otherwise it starts at 1 and takes the OperationResult parm's
     * integer value, so a list without OperationResult still yields 1. Each parm is handled in its
     * own try, so an unknown name or a non-numeric value is logged and the remaining parms still
     * apply.
     */
    public int fetchApplicationParams(final List<Rcc14Response.Parm> parms) {
        int result = 1;
        if (parms == null) {
            SubsLog.d("Empty ApplicationParams");
            return 100;
        } else {
            for (Rcc14Response.Parm parm : parms) {
                //print parm
                try {
                    // Only SubscriptionServiceUserData is masked in the log; all other values,
                    // including URLs, are logged as-is.
                    if (ResponseParmTypes.valueOf(parm.getName())
                            == ResponseParmTypes.SubscriptionServiceUserData) {
                        SubsLog.d("name=\"" + parm.getName()
                                + "\" value=\"" + SubsLog.privacyLog(parm.getValue()) + "\"");
                    } else {
                        SubsLog.d("name=\"" + parm.getName()
                                + "\" value=\"" + parm.getValue() + "\"");
                    }

                    final ResponseParmTypes appresponseParmTypes
                            = ResponseParmTypes.valueOf(parm.getName());
                    switch (appresponseParmTypes) {
                        case OperationResult:
                            // Integer.valueOf throws on a non-numeric value. The catch below logs
                            // it, and the result keeps its previous value.
                            result = Integer.valueOf(parm.getValue());
                            break;
                        case CompanionAppEligibility:
                            mCompanionAppEligibility = Integer.valueOf(parm.getValue());
                            break;
                        case CompanionDeviceServices:
                            mCompanionDeviceService = parm.getValue();
                            break;
                        case SubscriptionResult:
                            mSubscriptionResult = Integer.valueOf(parm.getValue());
                            break;
                        case SubscriptionServiceURL:
                            FlowManager.getsInfoManager().setSubscriptionServiceUrl(parm.getValue());
                            break;
                        case SubscriptionServiceUserData:
                            FlowManager.getsInfoManager().setSubscriptionServiceUrlParams(
                                    parm.getValue());
                            break;
                        case SubscriptionServiceContentsType:
                            FlowManager.getsInfoManager().setSubscriptionServiceContentsType(
                                    parm.getValue());
                            break;
                        case NotEnabledURL:
                            FlowManager.getsInfoManager().setNotEnabledURL(parm.getValue());
                            break;
                        case NotEnabledUserData:
                            FlowManager.getsInfoManager().setNotEnabledUserData(parm.getValue());
                            break;
                        case NotEnabledContentsType:
                            FlowManager.getsInfoManager().setNotEnabledContentsType(parm.getValue());
                            break;
                        case ServiceResult:
                            FlowManager.getsInfoManager().setServiceStatus(
                                    Integer.valueOf(parm.getValue()));
                            break;
                        // Push status 2 or 3 while push token status is 2 clears the previous
                        // subscription id and returns 3 at once, so later parms are not applied
                        // and OperationResult is ignored. Any other numeric status saves the
                        // primary subscription id as the previous one, and a null or empty value
                        // changes nothing. For example, "3" with token status 2 gives 3.
                        case RegisterNotifStatus:
                            final int pushStatus;
                            if (parm.getValue() != null && !parm.getValue().isEmpty()) {
                                pushStatus = Integer.valueOf(parm.getValue());
                                SubsLog.d("RegisterPushStatus = " + pushStatus);
                                if ((pushStatus == 2 ||
                                        pushStatus == 3) &&
                                        FlowManager.getsInfoManager().getPushTokenStatus()
                                                == 2) {
                                    // push registration failed: forget the stored subscription id
                                    // and report result 3
                                    PreferenceHelper.clearPrevSubscriptionId();
                                    return 3;
                                } else {
                                    PreferenceHelper.putPrevSubscriptionId(
                                            FlowManager.getsInfoManager().getPrimarySubscriptionId());
                                }
                            } else {
                                SubsLog.d("RegisterPushStatus value is null or empty");
                            }
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    SubsLog.e("unknown characteristic type : " + e.getMessage());
                }
            }
        }
        SubsLog.d("fetchApplicationParams result : " + result);
        return result;
    }

    /**
     * Walks the characteristics nested under APPLICATION, each in its own try, so one unknown type
     * does not stop the rest. Null input does nothing, leaving mDownloadInfo and the configuration
     * list as they were.
     */
    public void fetchApplicationCharacteristics(
            final List<Rcc14Response.Characteristic> mCharacteristics) {
        if (mCharacteristics != null) {
            for (Rcc14Response.Characteristic characteristic : mCharacteristics) {
                try {
                    final CharacteristicTypes characteristicTypes =
                            CharacteristicTypes.valueOf(characteristic.getType());
                    switch (characteristicTypes) {
                        case DownloadInfo:
                            fetchDownloadInfo(characteristic.getParms());
                            break;
                        case CompanionConfigurations:
                            // Each child of CompanionConfigurations becomes one
                            // CompanionConfiguration appended to the info manager's list; a null
                            // child list adds nothing.
                            if (characteristic.getCharacteristics() != null) {
                                for (Rcc14Response.Characteristic msCharacteristic :
                                        characteristic.getCharacteristics()) {
                                    fetchCompanionConfiguration(msCharacteristic.getParms());
                                }
                            }
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    SubsLog.e("unknown characteristic type : " + e.getMessage());
                }
            }
        }
    }

    /**
     * Starts from an empty ICCID and zero statuses, and each recognized parm overwrites its
     * default. A non-numeric status is logged and stays 0. Unless parms is null, an entry is
     * always appended, so a child without an ICCID adds a configuration with an empty ICCID, which
     * matches no non-empty device ICCID.
     */
    public void fetchCompanionConfiguration(final List<Rcc14Response.Parm> parms) {
        if (parms == null) {
            SubsLog.d("Empty CompanionConfiguration");
        } else {
            String iccid = "";
            int serviceStatus = 0;
            int callForStatus = 0;
            int msgSyncStatus = 0;
            int logSyncStatus = 0;
            int callFwdSupplStatus = 0;

            for (Rcc14Response.Parm parm : parms) {
                try {
                    //print parm
                    if (ResponseParmTypes.valueOf(parm.getName()) == ResponseParmTypes.ICCID) {
                        // Only the ICCID value is masked in the log.
                        SubsLog.d("name=\"" + parm.getName()
                                + "\" value=\"" + SubsLog.privacyLog(parm.getValue()) + "\"");
                    } else {
                        SubsLog.d("name=\"" + parm.getName()
                                + "\" value=\"" + parm.getValue() + "\"");
                    }
                    final ResponseParmTypes appresponseParmTypes =
                            ResponseParmTypes.valueOf((parm.getName()));
                    switch (appresponseParmTypes) {
                        case ICCID:
                            iccid = parm.getValue();
                            break;
                        case ServiceStatus:
                            serviceStatus = Integer.valueOf(parm.getValue());
                            break;
                        case CallForkStatus:
                            callForStatus = Integer.valueOf(parm.getValue());
                            break;
                        case MsgSyncStatus:
                            msgSyncStatus = Integer.valueOf(parm.getValue());
                            break;
                        case LogSyncStatus:
                            logSyncStatus = Integer.valueOf(parm.getValue());
                            break;
                        case CallFwdSupplStatus:
                            callFwdSupplStatus = Integer.valueOf(parm.getValue());
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    SubsLog.e("unknown characteristic type : " + e.getMessage());
                }
            }

            // Each configuration also records the entitlement server vendor taken from the info
            // manager.
            CompanionConfiguration esCompanionConfiguration = new CompanionConfiguration(
                    FlowManager.getsInfoManager().getEntitlementServerVendor(),
                    iccid,
                    serviceStatus,
                    callForStatus,
                    msgSyncStatus,
                    logSyncStatus,
                    callFwdSupplStatus);

            //set companion configuration into eSCompanionConfigurations list in eSInfoManager
            FlowManager.getsInfoManager().addCompanionConfiguration(esCompanionConfiguration);
        }
    }

    /**
     * Null parms clear mDownloadInfo, and manageSubscriptionCallback then fails SubscriptionResult
     * 2 with 4001. Otherwise a new DownloadInfo replaces the previous one and receives the SM-DP
     * address, activation code and profile ICCID. Any of these that is missing from the parms is
     * never set by this method.
     */
    public void fetchDownloadInfo(final List<Rcc14Response.Parm> parms) {
        if (parms == null) {
            SubsLog.d("Empty DownloadInfo");
            mDownloadInfo = null;
        } else {
            mDownloadInfo = new DownloadInfo();
            for (Rcc14Response.Parm parm : parms) {
                //print parm
                SubsLog.d("name=\"" + parm.getName() + "\" value=\"" + SubsLog.privacyLog(parm.getValue()) + "\"");

                try {
                    final ResponseParmTypes appresponseParmTypes =
                            ResponseParmTypes.valueOf(parm.getName());
                    switch (appresponseParmTypes) {
                        case ProfileSmdpAddress:
                            String smdpAddress = parm.getValue();
                            mDownloadInfo.setProfileSmdpAddress(smdpAddress);
                            break;
                        case ProfileActivationCode:
                            mDownloadInfo.setActivationCode(parm.getValue());
                            break;
                        case ProfileIccid:
                            mDownloadInfo.setProfileIccid(parm.getValue());
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    SubsLog.e("unknown characteristic type : " + e.getMessage());
                }
            }
        }
    }

    /**
     * Callback for checkEligible (API "21"). On parse result 1 with eligibility 1, it answers
     * SUCCESS 3011 for checkEligibleOnly (request 9); for any other request it continues through
     * message 19.
     */
    public Callback checkEligibilityCallback() {
        return new Callback<Rcc14Response>() {
            @Override
            public void onFailure(Call<Rcc14Response> call, Throwable t) {
                SubsLog.d("ES connection failed : " + t.getMessage());
                t.printStackTrace();

                mEsErrorCode = new EsErrorCode();
                mEsErrorCode.setApiName("21");
                mEsErrorCode.setErrCode("CF");
                mEsErrorCode.setErrString(t.getMessage());

                sendResponse(OperationResult.FAIL, 4001,
                        null, null, null, mEsErrorCode);

            }

            @Override
            public void onResponse(Call<Rcc14Response> call,
                    Response<Rcc14Response> response) {
                mEsErrorCode = new EsErrorCode();
                mEsErrorCode.setApiName("21");
                mEsErrorCode.setErrCode(String.valueOf(response.raw().code()));
                okhttp3.Response rawResponse = response.raw();

                try {
                    if (rawResponse.isSuccessful()) {
                        if (parseResponseBody(response) == 1) {
                            SubsLog.d("CheckEligibility response : OPERATION_RESULT_SUCCESS");

                            if (mCompanionAppEligibility == 1) {
                                if (mUIMediatorRequest == 9) {
                                    sendResponse(OperationResult.SUCCESS,
                                            3011, null, null, null, null);
                                } else {
                                    mFlowHandler.sendEmptyMessage(19);
                                }
                            } else {
                                // When not eligible, the reply is always FAIL 3010 with the error
                                // code. A web view is attached only when the info manager has a
                                // NotEnabledURL. A null contents type gives a GET to
                                // makeNotEnabledUrl with text/plain. Otherwise it is a POST to the
                                // bare URL with the decoded user data; "json" selects
                                // application/json and anything else text/xml. An empty type
                                // string takes the POST path, and no User-Agent is added.
                                String contentsType = FlowManager.getsInfoManager()
                                        .getNotEnabledContentsType();
                                HashMap<String, String> headers = new HashMap<>();
                                WebViewData webViewData = null;

                                if (FlowManager.getsInfoManager()
                                        .getNotEnabledURL() != null) {
                                    if (contentsType == null) {
                                        headers.put("Content-type",
                                                "text/plain; charset=UTF-8");
                                        webViewData = WebViewData.builder()
                                                .methodType(HttpMethod.GET)
                                                .headers(headers)
                                                .url(makeNotEnabledUrl())
                                                .build();
                                    } else {
                                        if (contentsType.equals("json")) {
                                            headers.put("Content-type", "application/json");
                                        } else {
                                            headers.put("Content-type", "text/xml; charset=UTF-8");
                                        }

                                        String body =
                                                extractEncodedBody(FlowManager.getsInfoManager()
                                                        .getNotEnabledUserData());

                                        SubsLog.s("Extracted body : " + body);
                                        webViewData = WebViewData.builder()
                                                .methodType(HttpMethod.POST)
                                                .headers(headers)
                                                .url(FlowManager.getsInfoManager().getNotEnabledURL())
                                                .body(body)
                                                .build();
                                    }
                                }

                                sendResponse(OperationResult.FAIL,
                                        3010, webViewData, null, null, mEsErrorCode);
                            }
                        } else {
                            // Result 3 forwards to FlowManager through message 22. Any other
                            // failure resets eligibility to 2 and answers FAIL 4001.
                            if (mParseResponseBodyResult == 3) {
                                mFlowHandler.sendEmptyMessage(22);
                            } else {
                                SubsLog.d("CheckEligibility response is not "
                                        + "OPERATION_RESULT_SUCCESS");
                                mCompanionAppEligibility = 2;
                                sendResponse(OperationResult.FAIL, 4001,
                                        null, null, null, mEsErrorCode);
                            }
                        }
                    } else {
                        SubsLog.d("CheckEligibility Request failed : "
                                + rawResponse.code());
                        errorHandle("CheckEligibility", call, this, response, mEsErrorCode);
                    }
                } catch (Exception e) {
                    SubsLog.d("CheckEligibility Response is not correct : " + e.getMessage());
                    e.printStackTrace();
                    mEsErrorCode.setErrCode("EC");
                    // Eligibility goes back to 2, so the next request runs the check again.
                    mCompanionAppEligibility = 2;
                    errorHandle("CheckEligibility", call, this, response, mEsErrorCode);
                }
            }
        };
    }

    /**
     * Builds the GET URL from the subscription service URL, "?" and the user data; the user data
     * is decoded first if it has the encodedValue prefix. The three parts are joined by
     * StringFormatter.join. With null user data, the URL is returned unchanged.
     */
    public String makeSubscriptionUrl() {
        String url = FlowManager.getsInfoManager().getSubscriptionServiceUrl();
        String params = extractEncodedBody(FlowManager.getsInfoManager()
                .getSubscriptionServiceUrlParams());

        if (params != null) {
            url = StringFormatter.join(url, "?", params);
        }

        return url;
    }

    /**
     * Same shape for the not-enabled page, but the user data is appended as stored, without going
     * through extractEncodedBody.
     */
    public String makeNotEnabledUrl() {
        String url = FlowManager.getsInfoManager().getNotEnabledURL();
        String params = FlowManager.getsInfoManager().getNotEnabledUserData();

        if (params != null) {
            url = StringFormatter.join(url, "?", params);
        }

        return url;
    }

    /**
     * A value starting with "encodedValue" has its text after "encodedValue=" Base64-decoded by
     * StrUtils; for example, "encodedValue=" followed by a Base64 payload yields the decoded text.
     * Null and any other string are returned unchanged.
     */
    public String extractEncodedBody(String body) {
        if (body != null && body.startsWith("encodedValue")) {
            body = StrUtils.base64ToString(body.split("encodedValue=")[1]);
        }
        return body;
    }

    /**
     * Shared error path for all four callbacks, both HTTP errors and parse exceptions. Each call
     * adds one attempt to mFlowRetryCount. Once isRetryMaxCountReached reports true, the call is
     * cancelled and the flow answers FAIL 4001 with the given error code. Otherwise
     * RestService.errorHandle receives the API name, call, callback and response, so it can act on
     * the same request with the same callback.
     */
    public void errorHandle(String apiName,
            Call call, Callback callback,
            Response response, EsErrorCode esErrorCode) {

        mFlowRetryCount = mFlowRetryCount + 1;

        if (isRetryMaxCountReached()) {
            call.cancel();
            sendResponse(OperationResult.FAIL, 4001, null, null,
                    null, esErrorCode);
        } else {
            mRestService.errorHandle(apiName, call, callback, response);
        }
    }

    /**
     * Returns the version passed to the constructor, which is VERSION unless the four-argument
     * constructor was used.
     */
    public DefaultArtifactVersion getVersion() {
        return mTargetVersion;
    }
}
