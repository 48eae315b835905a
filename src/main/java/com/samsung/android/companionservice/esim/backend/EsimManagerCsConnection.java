/*
 * Relays eSIM subscription requests from the app-facing request types to UIMediator and relays
 * each asynchronous reply back to CsEsimManagerResponse. Each request method logs its input with
 * identifiers and tokens masked by convertLog. It then copies the fields into the matching
 * UIMediator message and registers a CallbackResponse that captures the caller's deviceID. When
 * the reply arrives, a static forwarder hands it to a private converter. That converter flattens
 * web view data, download info and error codes into the flat reply type and passes it, tagged with
 * the same deviceID, to the shared response object. connectToEsimManager must run before any
 * request, because every request reads mContext and most replies are delivered through
 * mCsEsimManagerResponse.
 */
package com.samsung.android.companionservice.esim.backend;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.samsung.android.companionservice.aidl.esim.server.ChangeSubscriptionRequest;
import com.samsung.android.companionservice.aidl.esim.server.CheckDownloadInfoRequest;
import com.samsung.android.companionservice.aidl.esim.server.CheckEligibleOnlyRequest;
import com.samsung.android.companionservice.aidl.esim.server.CheckServiceData;
import com.samsung.android.companionservice.aidl.esim.server.CheckServiceStatusRequest;
import com.samsung.android.companionservice.aidl.esim.server.RefreshPushTokenRequest;
import com.samsung.android.companionservice.aidl.esim.server.SetOperatorInfoRequest;
import com.samsung.android.companionservice.aidl.esim.server.StartSubscriptionRequest;
import com.samsung.android.companionservice.aidl.esim.server.SubscriptionResultRequest;
import com.samsung.android.companionservice.aidl.esim.server.WebviewDataCookies;
import com.samsung.android.companionservice.aidl.esim.server.WebviewDataHeaders;
import com.samsung.android.companionservice.esim.utils.CsEsimLog;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.UIMediator;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.CallbackResponse;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.CancelSubscriptionRequest;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.CancelSubscriptionResponse;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.ChangeSubscriptionResponse;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.CheckDownloadInfoResponse;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.CheckEligibleOnlyResponse;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.CheckServiceStatusResponse;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.CheckSpacetimeOfferEligibilityRequest;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.CheckSpacetimeOfferEligibilityResponse;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.RedeemSpacetimeOfferRequest;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.RedeemSpacetimeOfferResponse;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.RefreshPushTokenResponse;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.SetOperatorInfoResponse;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.StartSubscriptionResponse;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.SubscriptionResultResponse;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.ChangeSubscriptionType;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.CheckServiceType;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.EsErrorCode;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.LookupCategory;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.OperationResult;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.ReportResultCode;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.ScenarioType;
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker;
import com.samsung.android.companionservice.oobe.util.SetupWizardUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Process-wide singleton reached through getInstance. Its two fields are written only by
 * connectToEsimManager and then read by every request and reply path, so a request sent before
 * that call passes a null context to UIMediator.getInstance.
 */
public class EsimManagerCsConnection {
    private static final String TAG = "EsimManagerCsConnection";
    /**
     * Application context stored by connectToEsimManager and passed to UIMediator.getInstance on
     * every request. It stays null until that method has run.
     */
    private Context mContext;
    /**
     * Receiver of every converted reply except those for cancelSubscription and sendBigData, whose
     * callbacks only log. It is set together with mContext in connectToEsimManager.
     */
    private CsEsimManagerResponse mCsEsimManagerResponse;

    /**
     * Initialization-on-demand holder: the JVM creates INSTANCE once, when this nested class is
     * first loaded, which happens on the first getInstance call. No explicit locking is needed for
     * that single creation.
     */
    public static class InstanceHolder {
        private static final EsimManagerCsConnection INSTANCE = new EsimManagerCsConnection();

        private InstanceHolder() {
        }

        public static EsimManagerCsConnection getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Delegates to the holder, so every caller shares the one instance whose fields
     * connectToEsimManager filled in.
     */
    public static EsimManagerCsConnection getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Private, so the holder's INSTANCE is the only object of this class that can exist.
     */
    private EsimManagerCsConnection() {
    }

    /**
     * Keeps the application context rather than the passed one, so the long-lived singleton does
     * not hold a shorter-lived component such as an activity. Calling it again replaces both
     * fields, and later replies go to whatever response object was set last.
     */
    public void connectToEsimManager(Context context) {
        CsEsimLog.d(TAG, "connectToEsimManager()");
        this.mContext = context.getApplicationContext();
        // Obtained with the stored application context. Every reply converter reached through the
        // static forward methods writes to this object, so it must be set before the first
        // UIMediator reply comes back.
        this.mCsEsimManagerResponse = CsEsimManagerResponse.getInstance(this.mContext);
    }

    /**
     * Logs the request with the API key, EID, model, IMEI and fingerprint masked and the software
     * version in clear. It then rebuilds a CheckSpacetimeOfferEligibilityRequest from the same
     * getters for UIMediator. The package name is copied into the new request but is not logged.
     */
    public void checkSpacetimeOfferEligibility(String deviceID, CheckSpacetimeOfferEligibilityRequest checkSpacetimeOfferEligibilityRequest) {
        String maskedApiKey = convertLog(checkSpacetimeOfferEligibilityRequest.getApikey());
        String maskedSecondDeviceEid = convertLog(checkSpacetimeOfferEligibilityRequest.getSecondDeviceEid());
        String maskedSecondaryDeviceModel = convertLog(checkSpacetimeOfferEligibilityRequest.getSecondaryDeviceModel());
        // Only the software version is logged without passing through convertLog.
        String secondaryDeviceSwVersion = checkSpacetimeOfferEligibilityRequest.getSecondaryDeviceSwVersion();
        String secondaryDeviceImei = convertLog(checkSpacetimeOfferEligibilityRequest.getSecondaryDeviceImei());
        String fingerPrint = convertLog(checkSpacetimeOfferEligibilityRequest.getFingerPrint());
        CsEsimLog.d(TAG, "checkSpacetimeOfferEligibility() - Apikey : " + maskedApiKey + ", SecondDeviceEid : " + maskedSecondDeviceEid + ", SecondaryDeviceModel : " + maskedSecondaryDeviceModel + ", SecondaryDeviceSwVersion : " + secondaryDeviceSwVersion + ", SecondaryDeviceImei : " + secondaryDeviceImei + ", FingerPrint : " + fingerPrint);
        // The constructor takes the fields in a different order from the getters read above: IMEI,
        // EID, model, software version, API key, package name, fingerprint. Any new field must be
        // placed by constructor position, not by log order.
        UIMediator.getInstance(this.mContext).checkSpacetimeOfferEligibility(new CheckSpacetimeOfferEligibilityRequest(checkSpacetimeOfferEligibilityRequest.getSecondaryDeviceImei(), checkSpacetimeOfferEligibilityRequest.getSecondDeviceEid(), checkSpacetimeOfferEligibilityRequest.getSecondaryDeviceModel(), checkSpacetimeOfferEligibilityRequest.getSecondaryDeviceSwVersion(), checkSpacetimeOfferEligibilityRequest.getApikey(), checkSpacetimeOfferEligibilityRequest.getPackageName(), checkSpacetimeOfferEligibilityRequest.getFingerPrint()), new CallbackResponse<CheckSpacetimeOfferEligibilityResponse>() {
            @Override
            public void onResponse(CheckSpacetimeOfferEligibilityResponse response) {
                // The anonymous callback captures deviceID, so the reply is reported for the same
                // device that made the request even if other requests overlap.
                EsimManagerCsConnection.forwardSpacetimeOfferEligibilityResponse(EsimManagerCsConnection.this, deviceID, response);
            }
        });
    }

    /**
     * Static bridge that the callback uses to reach the private sender on the captured instance.
     */
    public static void forwardSpacetimeOfferEligibilityResponse(EsimManagerCsConnection esimManagerCsConnection, String deviceID, CheckSpacetimeOfferEligibilityResponse checkSpacetimeOfferEligibilityResponse) {
        esimManagerCsConnection.sendDataSpacetimeOfferToApp(deviceID, checkSpacetimeOfferEligibilityResponse);
    }

    /**
     * Unlike most reply paths, the UIMediator reply object itself is handed to
     * CsEsimManagerResponse without conversion. This method only logs its fields first.
     */
    private void sendDataSpacetimeOfferToApp(String deviceID, CheckSpacetimeOfferEligibilityResponse checkSpacetimeOfferEligibilityResponse) {
        // String.valueOf turns a missing result or error code into the text "null" in the log
        // instead of failing while building the message.
        String result = String.valueOf(checkSpacetimeOfferEligibilityResponse.getResult());
        int resultCode = checkSpacetimeOfferEligibilityResponse.getResultCode();
        boolean isEligible = checkSpacetimeOfferEligibilityResponse.getIsEligible();
        String esErrorCode = String.valueOf(checkSpacetimeOfferEligibilityResponse.getEsErrorCode());
        CsEsimLog.d(TAG, "printResultCheckSpacetimeOffer() - result : " + result + ", resultCode : " + resultCode + ", IsEligible : " + isEligible + ", esErrorCode : " + esErrorCode);
        // The deviceID captured at request time is passed along so the response object can address
        // the reply to the right peer.
        this.mCsEsimManagerResponse.handleCheckSpacetimeOfferResponse(deviceID, checkSpacetimeOfferEligibilityResponse);
    }

    /**
     * Same flow as the eligibility check, with an email address added. The email is masked in the
     * log along with the other identifiers and the fingerprint.
     */
    public void requestRedeemSpacetimeOffer(String deviceID, RedeemSpacetimeOfferRequest redeemSpacetimeOfferRequest) {
        String maskedApiKey = convertLog(redeemSpacetimeOfferRequest.getApikey());
        String maskedSecondDeviceEid = convertLog(redeemSpacetimeOfferRequest.getSecondDeviceEid());
        String maskedSecondaryDeviceModel = convertLog(redeemSpacetimeOfferRequest.getSecondaryDeviceModel());
        String secondaryDeviceSwVersion = redeemSpacetimeOfferRequest.getSecondaryDeviceSwVersion();
        String secondaryDeviceImei = convertLog(redeemSpacetimeOfferRequest.getSecondaryDeviceImei());
        String emailAddress = convertLog(redeemSpacetimeOfferRequest.getEmailAddress());
        String fingerPrint = convertLog(redeemSpacetimeOfferRequest.getFingerPrint());
        CsEsimLog.d(TAG, "requestRedeemSpacetimeOffer() - Apikey : " + maskedApiKey + ", SecondDeviceEid : " + maskedSecondDeviceEid + ", SecondaryDeviceModel : " + maskedSecondaryDeviceModel + ", SecondaryDeviceSwVersion : " + secondaryDeviceSwVersion + ", SecondaryDeviceImei : " + secondaryDeviceImei + ", Email : " + emailAddress + ", FingerPrint : " + fingerPrint);
        // Constructor order is IMEI, EID, model, software version, API key, email, package name,
        // fingerprint. The package name is forwarded but not logged.
        UIMediator.getInstance(this.mContext).redeemSpacetimeOffer(new RedeemSpacetimeOfferRequest(redeemSpacetimeOfferRequest.getSecondaryDeviceImei(), redeemSpacetimeOfferRequest.getSecondDeviceEid(), redeemSpacetimeOfferRequest.getSecondaryDeviceModel(), redeemSpacetimeOfferRequest.getSecondaryDeviceSwVersion(), redeemSpacetimeOfferRequest.getApikey(), redeemSpacetimeOfferRequest.getEmailAddress(), redeemSpacetimeOfferRequest.getPackageName(), redeemSpacetimeOfferRequest.getFingerPrint()), new CallbackResponse<RedeemSpacetimeOfferResponse>() {
            @Override
            public void onResponse(RedeemSpacetimeOfferResponse response) {
                // The deviceID captured here ties the redeem reply to the device that asked.
                EsimManagerCsConnection.forwardRedeemSpacetimeOfferResponse(EsimManagerCsConnection.this, deviceID, response);
            }
        });
    }

    public static void forwardRedeemSpacetimeOfferResponse(EsimManagerCsConnection esimManagerCsConnection, String deviceID, RedeemSpacetimeOfferResponse redeemSpacetimeOfferResponse) {
        esimManagerCsConnection.sendDataRedeemSpacetimeOfferToApp(deviceID, redeemSpacetimeOfferResponse);
    }

    /**
     * The activation code is masked only for the log line. The reply object, including the full
     * activation code, is passed on unchanged.
     */
    private void sendDataRedeemSpacetimeOfferToApp(String deviceID, RedeemSpacetimeOfferResponse redeemSpacetimeOfferResponse) {
        String result = String.valueOf(redeemSpacetimeOfferResponse.getResult());
        int resultCode = redeemSpacetimeOfferResponse.getResultCode();
        String maskedActivationCode = convertLog(redeemSpacetimeOfferResponse.getActivationCode());
        CsEsimLog.d(TAG, "printResultRedeemSpacetimeOffer() - result : " + result + ", resultCode : " + resultCode + ", activationCode : " + maskedActivationCode);
        this.mCsEsimManagerResponse.handleRedeemSpacetimeOfferResponse(deviceID, redeemSpacetimeOfferResponse);
    }

    /**
     * Unlike most requests this one takes no deviceID, and its reply is sent without a device
     * target. The last three constructor arguments are passed as null.
     */
    public void refreshPushToken(RefreshPushTokenRequest refreshPushTokenRequest) {
        String maskedImei = convertLog(refreshPushTokenRequest.getSecondaryDeviceIMEI());
        String secondaryDeviceModel = refreshPushTokenRequest.getSecondaryDeviceModel();
        String secondaryDeviceSwVersion = refreshPushTokenRequest.getSecondaryDeviceSwVersion();
        String maskedAuthCode = convertLog(refreshPushTokenRequest.getAuthCode());
        String maskedAcToken = convertLog(refreshPushTokenRequest.getAcToken());
        String openIDState = refreshPushTokenRequest.getOpenIDState();
        String esAddress = refreshPushTokenRequest.getEsAddress();
        CsEsimLog.d(TAG, "refreshPushToken() - secondaryDeviceIMEI : " + maskedImei + ", secondaryDeviceModel : " + secondaryDeviceModel + ", secondaryDeviceSwVersion : " + secondaryDeviceSwVersion + ", authCode : " + maskedAuthCode + ", acToken : " + maskedAcToken + ", openIDState : " + openIDState + ", esAddress : " + esAddress);
        // Written with the fully qualified name because the simple name RefreshPushTokenRequest
        // already refers to the imported parameter type.
        UIMediator.getInstance(this.mContext).refreshPushToken(new com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.RefreshPushTokenRequest(refreshPushTokenRequest.getSecondaryDeviceIMEI(), refreshPushTokenRequest.getSecondaryDeviceModel(), refreshPushTokenRequest.getSecondaryDeviceSwVersion(), refreshPushTokenRequest.getAuthCode(), refreshPushTokenRequest.getAcToken(), refreshPushTokenRequest.getOpenIDState(), refreshPushTokenRequest.getEsAddress(), null, null, null), new CallbackResponse<RefreshPushTokenResponse>() {
            @Override
            public void onResponse(RefreshPushTokenResponse refreshPushTokenResponse) {
                EsimManagerCsConnection.forwardRefreshPushTokenResponse(EsimManagerCsConnection.this, refreshPushTokenResponse);
            }
        });
    }

    public static void forwardRefreshPushTokenResponse(EsimManagerCsConnection esimManagerCsConnection, RefreshPushTokenResponse refreshPushTokenResponse) {
        esimManagerCsConnection.sendRefreshPushTokenResponseToApp(refreshPushTokenResponse);
    }

    /**
     * Builds the flat reply with defaults of GET, a null URL, a null body and empty header and
     * cookie lists. These defaults are replaced only when the reply carries web view data.
     */
    private void sendRefreshPushTokenResponseToApp(RefreshPushTokenResponse refreshPushTokenResponse) {
        CsEsimLog.d(TAG, "sendRefreshPushTokenResponseToApp() - responseData : " + refreshPushTokenResponse);
        ArrayList<WebviewDataHeaders> headers = new ArrayList<>();
        ArrayList<WebviewDataCookies> cookies = new ArrayList<>();
        String methodType = "GET";
        String url = null;
        String body = null;
        // Without web view data, the app still receives empty lists rather than nulls for headers
        // and cookies.
        if (refreshPushTokenResponse.getWebViewData() != null) {
            url = refreshPushTokenResponse.getWebViewData().getUrl();
            // A missing method type inside present web view data keeps the GET default. Otherwise
            // the enum's toString text is sent.
            if (refreshPushTokenResponse.getWebViewData().getMethodType() != null) {
                methodType = refreshPushTokenResponse.getWebViewData().getMethodType().toString();
            }
            headers = convertHashMap(refreshPushTokenResponse.getWebViewData().getHeaders());
            body = refreshPushTokenResponse.getWebViewData().getBody();
            cookies = convertHashSet(refreshPushTokenResponse.getWebViewData().getCookies());
        }
        // Result is sent as its enum text. The last constructor argument is always null on this
        // path.
        com.samsung.android.companionservice.aidl.esim.server.RefreshPushTokenResponse appResponse = new com.samsung.android.companionservice.aidl.esim.server.RefreshPushTokenResponse(refreshPushTokenResponse.getResult().toString(), refreshPushTokenResponse.getResultCode(), methodType, url, headers, body, cookies, null);
        this.mCsEsimManagerResponse.sendRefreshPushTokenResponseToApp(appResponse);
    }

    /**
     * Starts a subscription with the scenario fixed to ScenarioType.ODA, whatever the caller
     * wants. Identifiers, tokens, MSISDN and the OTP value are masked in the log, while model,
     * software version, OpenID state, ES address and redirect URL are logged in clear.
     */
    public void startSubscription(String deviceID, StartSubscriptionRequest startSubscriptionRequest) {
        // The secondary ICCID value is converted with toString and logged unmasked.
        String secondaryIccids = startSubscriptionRequest.getSecondaryICCID().toString();
        String maskedImsi = convertLog(startSubscriptionRequest.getSecondaryDeviceIMSI());
        String maskedImei = convertLog(startSubscriptionRequest.getSecondaryDeviceIMEI());
        String maskedEid = convertLog(startSubscriptionRequest.getSecondaryDeviceEID());
        String secondaryDeviceModel = startSubscriptionRequest.getSecondaryDeviceModel();
        String secondaryDeviceSwVersion = startSubscriptionRequest.getSecondaryDeviceSwVersion();
        String maskedAuthCode = convertLog(startSubscriptionRequest.getAuthCode());
        String maskedAcToken = convertLog(startSubscriptionRequest.getAcToken());
        String openIDState = startSubscriptionRequest.getOpenIDState();
        String esAddress = startSubscriptionRequest.getEsAddress();
        String redirectURL = startSubscriptionRequest.getRedirectURL();
        String maskedMsisdn = convertLog(startSubscriptionRequest.getMSISDN());
        String maskedOptCode = convertLog(startSubscriptionRequest.getOptCode());
        CsEsimLog.d(TAG, "startSubscription() - secondaryICCID : " + secondaryIccids + ", secondaryDeviceIMSI : " + maskedImsi + ", secondaryDeviceIMEI : " + maskedImei + ", secondaryDeviceEID : " + maskedEid + ", secondaryDeviceModel : " + secondaryDeviceModel + ", secondaryDeviceSwVersion : " + secondaryDeviceSwVersion + ", authCode : " + maskedAuthCode + ", acToken : " + maskedAcToken + ", openIDState : " + openIDState + ", esAddress : " + esAddress + ", redirectURL : " + redirectURL + ", MSISDN : " + maskedMsisdn + ", optCode : " + maskedOptCode);
        // ScenarioType.ODA is the first constructor argument. The rest follow the order of the
        // logged fields, and the ICCID value is passed as the original object, not its string
        // form.
        UIMediator.getInstance(this.mContext).startSubscription(new com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.StartSubscriptionRequest(ScenarioType.ODA, startSubscriptionRequest.getSecondaryICCID(), startSubscriptionRequest.getSecondaryDeviceIMSI(), startSubscriptionRequest.getSecondaryDeviceIMEI(), startSubscriptionRequest.getSecondaryDeviceEID(), startSubscriptionRequest.getSecondaryDeviceModel(), startSubscriptionRequest.getSecondaryDeviceSwVersion(), startSubscriptionRequest.getAuthCode(), startSubscriptionRequest.getAcToken(), startSubscriptionRequest.getOpenIDState(), startSubscriptionRequest.getEsAddress(), startSubscriptionRequest.getRedirectURL(), startSubscriptionRequest.getMSISDN(), startSubscriptionRequest.getOptCode()), new CallbackResponse<StartSubscriptionResponse>() {
            @Override
            public void onResponse(StartSubscriptionResponse startSubscriptionResponse) {
                // Captured deviceID routes the start reply back to the requesting device.
                EsimManagerCsConnection.forwardStartSubscriptionResponse(EsimManagerCsConnection.this, deviceID, startSubscriptionResponse);
            }
        });
    }

    public static void forwardStartSubscriptionResponse(EsimManagerCsConnection esimManagerCsConnection, String deviceID, StartSubscriptionResponse startSubscriptionResponse) {
        esimManagerCsConnection.sendStartSubscriptionToApp(deviceID, startSubscriptionResponse);
    }

    /**
     * Flattens the reply into the app-facing StartSubscriptionResponse: web view fields with the
     * same defaults as the other converters, download info, provisioning flag, split error code
     * and polling interval.
     */
    private void sendStartSubscriptionToApp(String deviceID, StartSubscriptionResponse startSubscriptionResponse) {
        CsEsimLog.d(TAG, "sendStartSubscriptionToApp()");
        ArrayList<WebviewDataHeaders> headers = new ArrayList<>();
        ArrayList<WebviewDataCookies> cookies = new ArrayList<>();
        String methodType = "GET";
        String url = null;
        String body = null;
        if (startSubscriptionResponse.getWebViewData() != null) {
            url = startSubscriptionResponse.getWebViewData().getUrl();
            if (startSubscriptionResponse.getWebViewData().getMethodType() != null) {
                methodType = startSubscriptionResponse.getWebViewData().getMethodType().toString();
            }
            headers = convertHashMap(startSubscriptionResponse.getWebViewData().getHeaders());
            body = startSubscriptionResponse.getWebViewData().getBody();
            cookies = convertHashSet(startSubscriptionResponse.getWebViewData().getCookies());
        }
        // A missing download info gives null for both the SM-DP address and the activation code.
        // The null check is repeated on the next line for the same reason.
        String profileSmdpAddress = startSubscriptionResponse.getDownloadInfo() != null ? startSubscriptionResponse.getDownloadInfo().getProfileSmdpAddress() : null;
        String activationCode = startSubscriptionResponse.getDownloadInfo() != null ? startSubscriptionResponse.getDownloadInfo().getActivationCode() : null;
        boolean isProvisioningRequired = startSubscriptionResponse.isProvisioningRequired();
        String apiName = null;
        String errCode = null;
        String errString = null;
        // The error object is split into three strings (API name, error code, error text). All
        // three stay null when the reply has no error.
        if (startSubscriptionResponse.getEsErrorCode() != null) {
            apiName = startSubscriptionResponse.getEsErrorCode().getApiName();
            errCode = startSubscriptionResponse.getEsErrorCode().getErrCode();
            errString = startSubscriptionResponse.getEsErrorCode().getErrString();
        }
        String result = startSubscriptionResponse.getResult().toString();
        int resultCode = startSubscriptionResponse.getResultCode();
        // The polling interval is copied from the reply unchanged, alongside the other converted
        // fields.
        com.samsung.android.companionservice.aidl.esim.server.StartSubscriptionResponse appResponse = new com.samsung.android.companionservice.aidl.esim.server.StartSubscriptionResponse(result, resultCode, methodType, url, headers, body, cookies, profileSmdpAddress, activationCode, isProvisioningRequired, apiName, errCode, errString, startSubscriptionResponse.getPollingInterval());
        this.mCsEsimManagerResponse.handleStartSubscriptionResponse(deviceID, appResponse);
    }

    /**
     * Sends an empty CancelSubscriptionRequest. The reply is only logged and nothing is forwarded
     * to CsEsimManagerResponse, so the app gets no confirmation through this class.
     */
    public void cancelSubscription() {
        CsEsimLog.d(TAG, "cancelSubscription()");
        UIMediator.getInstance(this.mContext).cancelSubscription(new CancelSubscriptionRequest(), new CallbackResponse<CancelSubscriptionResponse>() {
            @Override
            public void onResponse(CancelSubscriptionResponse cancelSubscriptionResponse) {
                CsEsimLog.d(EsimManagerCsConnection.TAG, "cancelSubscription::onResponse()");
            }
        });
    }

    /**
     * Forwards operator details from the request and adds two values computed on this device: the
     * B2B model flag and the setup-wizard kids-mode flag for the given deviceID. Every request
     * field is logged unmasked here.
     */
    public void setOperatorInfo(String deviceID, SetOperatorInfoRequest setOperatorInfoRequest) {
        int slotIndex = setOperatorInfoRequest.getSlotIndex();
        String primaryMcc = setOperatorInfoRequest.getPrimaryMcc();
        String primaryMnc = setOperatorInfoRequest.getPrimaryMnc();
        String operatorData = setOperatorInfoRequest.getOperatorData();
        String gmAppName = setOperatorInfoRequest.getGMAppName();
        String gmVersion = setOperatorInfoRequest.getGMVersion();
        String secondaryDeviceNickName = setOperatorInfoRequest.getSecondaryDeviceNickName();
        String secondaryDeviceModel = setOperatorInfoRequest.getSecondaryDeviceModel();
        CsEsimLog.d(TAG, "setOperatorInfo() - slotIndex : " + slotIndex + ", primaryMCC : " + primaryMcc + ", primaryMNC : " + primaryMnc + ", OperatorData : " + operatorData + ", GMAppName : " + gmAppName + ", GMVersion : " + gmVersion + ", secondaryDeviceNickName : " + secondaryDeviceNickName + ", secondaryDeviceModel : " + secondaryDeviceModel);
        // The last two constructor arguments come from SetupWizardUtils and
        // SetupWizardCompanionLinker, not from the request. They are evaluated when this request
        // is built.
        UIMediator.getInstance(this.mContext).setOperatorInfo(new com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.SetOperatorInfoRequest(setOperatorInfoRequest.getSlotIndex(), setOperatorInfoRequest.getPrimaryMcc(), setOperatorInfoRequest.getPrimaryMnc(), setOperatorInfoRequest.getOperatorData(), setOperatorInfoRequest.getGMAppName(), setOperatorInfoRequest.getGMVersion(), setOperatorInfoRequest.getSecondaryDeviceNickName(), setOperatorInfoRequest.getSecondaryDeviceModel(), SetupWizardUtils.INSTANCE.isB2BModel(), SetupWizardCompanionLinker.INSTANCE.isSetupWizardKidsMode(deviceID)), new CallbackResponse<SetOperatorInfoResponse>() {
            @Override
            public void onResponse(SetOperatorInfoResponse response) {
                // A null reply is logged and dropped, so no operator info reaches the app for this
                // request. Every other callback in this class forwards without this check.
                if (response == null) {
                    CsEsimLog.e(EsimManagerCsConnection.TAG, "SetOperatorInfoResponse data is null");
                    return;
                }
                EsimManagerCsConnection.forwardSetOperatorInfoResponse(EsimManagerCsConnection.this, deviceID, response);
            }
        });
    }

    public static void forwardSetOperatorInfoResponse(EsimManagerCsConnection esimManagerCsConnection, String deviceID, SetOperatorInfoResponse setOperatorInfoResponse) {
        esimManagerCsConnection.sendOperatorInfoToApp(deviceID, setOperatorInfoResponse);
    }

    /**
     * Copies the three address lists into new ArrayLists so the app-facing reply always gets
     * lists. A missing list becomes an empty one, never null.
     */
    private void sendOperatorInfoToApp(String deviceID, SetOperatorInfoResponse setOperatorInfoResponse) {
        CsEsimLog.d(TAG, "sendOperatorInfoToApp()");
        ArrayList<String> smdpAddresses = new ArrayList<>();
        if (setOperatorInfoResponse.getSmdpAddress() != null) {
            smdpAddresses.addAll(setOperatorInfoResponse.getSmdpAddress());
        }
        ArrayList<String> smdsAddresses = new ArrayList<>();
        if (setOperatorInfoResponse.getSmdsAddress() != null) {
            smdsAddresses.addAll(setOperatorInfoResponse.getSmdsAddress());
        }
        ArrayList<String> esAddresses = new ArrayList<>();
        if (setOperatorInfoResponse.getEsAddress() != null) {
            esAddresses.addAll(setOperatorInfoResponse.getEsAddress());
        }
        // Each boolean getter is boxed with Boolean.valueOf for the app-facing constructor.
        // Operator name and GM feature are passed as they are, and the result is sent as its enum
        // text.
        com.samsung.android.companionservice.aidl.esim.server.SetOperatorInfoResponse appResponse = new com.samsung.android.companionservice.aidl.esim.server.SetOperatorInfoResponse(setOperatorInfoResponse.getResult().toString(), setOperatorInfoResponse.getResultCode(), Boolean.valueOf(setOperatorInfoResponse.isEsSupport()), Boolean.valueOf(setOperatorInfoResponse.isOnlineSupport()), Boolean.valueOf(setOperatorInfoResponse.isQrSupport()), Boolean.valueOf(setOperatorInfoResponse.isOfflineSupport()), smdpAddresses, smdsAddresses, Boolean.valueOf(setOperatorInfoResponse.isCallforking()), esAddresses, Boolean.valueOf(setOperatorInfoResponse.isExtendedAuthSupport()), setOperatorInfoResponse.getOperatorName(), Boolean.valueOf(setOperatorInfoResponse.isOneNumberQueryAllowed()), Boolean.valueOf(setOperatorInfoResponse.isManageSubscriptionSupport()), Boolean.valueOf(setOperatorInfoResponse.isUnSubscribeSupport()), setOperatorInfoResponse.getGmFeature(), Boolean.valueOf(setOperatorInfoResponse.isServiceConfigOfflineSupport()));
        this.mCsEsimManagerResponse.handleSetOperatorInfoResponse(deviceID, appResponse);
    }

    /**
     * Sends a result report to UIMediator only when isEmptyRequestData finds all required fields
     * present. Otherwise it does nothing beyond the error logged there. The reply is only logged.
     */
    public void sendBigData(SubscriptionResultRequest subscriptionResultRequest) {
        CsEsimLog.d(TAG, "sendBigData()");
        if (!isEmptyRequestData(subscriptionResultRequest)) {
            // The three error fields are wrapped into one EsErrorCode even when all of them are
            // null.
            EsErrorCode esErrorCode = new EsErrorCode(subscriptionResultRequest.getApiName(), subscriptionResultRequest.getErrCode(), subscriptionResultRequest.getErrString());
            // Validates the category name without throwing. For example, a name that matches no
            // LookupCategory constant gives null here, and the report is still sent with a null
            // category.
            LookupCategory lookupCategoryResult = getLookupCategoryResult(subscriptionResultRequest.getLookupCategory());
            LookupCategory lookupCategory = null;
            if (lookupCategoryResult != null) {
                // Reached only after getLookupCategoryResult matched the same string, so this
                // valueOf finds the constant rather than throwing.
                lookupCategory = LookupCategory.valueOf(subscriptionResultRequest.getLookupCategory());
            }
            // Report result code, operation result and scenario type are converted from strings
            // with valueOf. The category is the possibly-null value computed above.
            UIMediator.getInstance(this.mContext).sendBigData(new com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.SubscriptionResultRequest(subscriptionResultRequest.getPhoneModelName(), subscriptionResultRequest.getWatchModelName(), subscriptionResultRequest.getWatchPluginSwVersion(), subscriptionResultRequest.getCarrierId(), lookupCategory, ReportResultCode.valueOf(subscriptionResultRequest.getReportResultCode()), OperationResult.valueOf(subscriptionResultRequest.getOperationResult()), subscriptionResultRequest.getResultCode(), esErrorCode, subscriptionResultRequest.getB2bMode(), subscriptionResultRequest.getKidsMode(), ScenarioType.valueOf(subscriptionResultRequest.getScenarioType()), subscriptionResultRequest.getWebviewErrorCode()), new CallbackResponse<SubscriptionResultResponse>() {
                @Override
                public void onResponse(SubscriptionResultResponse response) {
                    // The reply is only logged through the static helper; nothing is returned to
                    // the app.
                    EsimManagerCsConnection.logSubscriptionResultCallback(response);
                }
            });
        }
    }

    // Returns null for unknown category names instead of throwing.
    private LookupCategory getLookupCategoryResult(String lookupCategory) {
        // The null check comes first because Enum.valueOf throws NullPointerException for a null
        // name. Matching is exact and case-sensitive, so a name in a different case also gives
        // null.
        if (lookupCategory != null) {
            try {
                return Enum.valueOf(LookupCategory.class, lookupCategory);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Checks the required fields in a fixed order and reports the first one missing. The order is
     * category, report result code, operation result, scenario type. It returns false only when
     * all four are present, and an empty category or operation string counts as missing.
     */
    private boolean isEmptyRequestData(SubscriptionResultRequest subscriptionResultRequest) {
        if (subscriptionResultRequest.getLookupCategory() == null || subscriptionResultRequest.getLookupCategory().isEmpty()) {
            CsEsimLog.e(TAG, "isEmptyRequestData() - requestData.getLookupCategory() : " + subscriptionResultRequest.getLookupCategory());
            return true;
        } else if (subscriptionResultRequest.isEmptyReportResultCode() || subscriptionResultRequest.getReportResultCode() == null) {
            CsEsimLog.e(TAG, "isEmptyRequestData() - requestData.getReportResultCode() is null");
            return true;
        } else if (subscriptionResultRequest.getOperationResult() == null || subscriptionResultRequest.getOperationResult().isEmpty()) {
            CsEsimLog.e(TAG, "isEmptyRequestData() - requestData.getOperationResult() : " + subscriptionResultRequest.getOperationResult());
            return true;
        } else if (!subscriptionResultRequest.isEmptyScenarioType() && subscriptionResultRequest.getScenarioType() != null) {
            return false;
        } else {
            CsEsimLog.e(TAG, "isEmptyRequestData() - requestData.getScenarioType() is null");
            return true;
        }
    }

    /**
     * Public static entry used by the sendBigData callback. It passes straight to the private
     * logger.
     */
    public static void logSubscriptionResultCallback(SubscriptionResultResponse subscriptionResultResponse) {
        logSubscriptionResultResponse(subscriptionResultResponse);
    }

    /**
     * Logs only the fact that the reply arrived. The reply's contents are not read.
     */
    private static void logSubscriptionResultResponse(SubscriptionResultResponse subscriptionResultResponse) {
        CsEsimLog.d(TAG, "sendBigData() - SubscriptionResultResponse is callback");
    }

    /**
     * Converts the type string to CheckServiceType and forwards the request with the last-polling
     * flag fixed to FALSE and two null arguments. The polling variant below differs only in how it
     * sets that flag and where the reply goes.
     */
    public void checkServiceStatus(String deviceID, CheckServiceStatusRequest checkServiceStatusRequest) {
        String maskedImei = convertLog(checkServiceStatusRequest.getSecondaryDeviceIMEI());
        // The ICCID value is turned into text before masking, so its string form is masked. For
        // example, "[123456789]" has 11 characters and becomes "*******789]", with the closing
        // bracket among the four kept characters.
        String maskedIccid = convertLog(checkServiceStatusRequest.getSecondaryICCID().toString());
        String maskedEid = convertLog(checkServiceStatusRequest.getSecondaryDeviceEID());
        String secondaryDeviceModel = checkServiceStatusRequest.getSecondaryDeviceModel();
        String secondaryDeviceSwVersion = checkServiceStatusRequest.getSecondaryDeviceSwVersion();
        String type = checkServiceStatusRequest.getType();
        String maskedAuthCode = convertLog(checkServiceStatusRequest.getAuthCode());
        String maskedAcToken = convertLog(checkServiceStatusRequest.getAcToken());
        String openIDState = checkServiceStatusRequest.getOpenIDState();
        String esAddress = checkServiceStatusRequest.getEsAddress();
        String redirectURL = checkServiceStatusRequest.getRedirectURL();
        CsEsimLog.d(TAG, "checkServiceStatus() - secondaryDeviceIMEI : " + maskedImei + ", secondaryDeviceICCID : " + maskedIccid + ", secondaryDeviceEID : " + maskedEid + ", secondaryDeviceModel : " + secondaryDeviceModel + ", secondaryDeviceSwVersion : " + secondaryDeviceSwVersion + ", type : " + type + ", authCode : " + maskedAuthCode + ", acToken : " + maskedAcToken + ", openIDState : " + openIDState + ", esAddress : " + esAddress + ", redirectURL : " + redirectURL);
        // The type is resolved with CheckServiceType.valueOf directly from the request string.
        // Boolean.FALSE marks this as a non-final poll.
        UIMediator.getInstance(this.mContext).checkServiceStatus(new com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.CheckServiceStatusRequest(CheckServiceType.valueOf(checkServiceStatusRequest.getType()), checkServiceStatusRequest.getSecondaryDeviceIMEI(), checkServiceStatusRequest.getSecondaryDeviceEID(), checkServiceStatusRequest.getSecondaryICCID(), checkServiceStatusRequest.getSecondaryDeviceModel(), checkServiceStatusRequest.getSecondaryDeviceSwVersion(), checkServiceStatusRequest.getAuthCode(), checkServiceStatusRequest.getAcToken(), checkServiceStatusRequest.getOpenIDState(), checkServiceStatusRequest.getEsAddress(), checkServiceStatusRequest.getRedirectURL(), null, null, Boolean.FALSE), new CallbackResponse<CheckServiceStatusResponse>() {
            @Override
            public void onResponse(CheckServiceStatusResponse response) {
                // Captured deviceID routes the status reply to the requester.
                EsimManagerCsConnection.forwardCheckServiceStatusResponse(EsimManagerCsConnection.this, deviceID, response);
            }
        });
    }

    public static void forwardCheckServiceStatusResponse(EsimManagerCsConnection esimManagerCsConnection, String deviceID, CheckServiceStatusResponse checkServiceStatusResponse) {
        esimManagerCsConnection.sendCheckServiceStatusToApp(deviceID, checkServiceStatusResponse);
    }

    /**
     * Builds the app-facing status reply: each service entry converted, web view fields with GET
     * and empty-list defaults, the error code split into three strings, and the polling interval.
     */
    private void sendCheckServiceStatusToApp(String deviceID, CheckServiceStatusResponse checkServiceStatusResponse) {
        String result = String.valueOf(checkServiceStatusResponse.getResult());
        int resultCode = checkServiceStatusResponse.getResultCode();
        String type = String.valueOf(checkServiceStatusResponse.getType());
        String webViewData = String.valueOf(checkServiceStatusResponse.getWebViewData());
        String esErrorCode = String.valueOf(checkServiceStatusResponse.getEsErrorCode());
        CsEsimLog.d(TAG, "sendCheckServiceStatusToApp() - result : " + result + ", resultCode : " + resultCode + ", type : " + type + ", webviewData : " + webViewData + ", esErrorCode : " + esErrorCode);
        ArrayList<CheckServiceData> checkServiceDataList = new ArrayList<>();
        List<com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.CheckServiceData> checkServiceData = checkServiceStatusResponse.getCheckServiceData();
        // A null or empty list leaves checkServiceDataList empty. Each entry is converted one for
        // one, in the same order.
        if (checkServiceData != null && checkServiceData.size() > 0) {
            for (com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.CheckServiceData data : checkServiceData) {
                checkServiceDataList.add(convertCheckServiceData(data));
            }
        }
        ArrayList<WebviewDataHeaders> headers = new ArrayList<>();
        ArrayList<WebviewDataCookies> cookies = new ArrayList<>();
        String methodType = "GET";
        String url = null;
        String body = null;
        if (checkServiceStatusResponse.getWebViewData() != null) {
            url = checkServiceStatusResponse.getWebViewData().getUrl();
            if (checkServiceStatusResponse.getWebViewData().getMethodType() != null) {
                methodType = checkServiceStatusResponse.getWebViewData().getMethodType().toString();
            }
            headers = convertHashMap(checkServiceStatusResponse.getWebViewData().getHeaders());
            body = checkServiceStatusResponse.getWebViewData().getBody();
            cookies = convertHashSet(checkServiceStatusResponse.getWebViewData().getCookies());
        }
        String apiName = null;
        String errCode = null;
        String errString = null;
        if (checkServiceStatusResponse.getEsErrorCode() != null) {
            apiName = checkServiceStatusResponse.getEsErrorCode().getApiName();
            errCode = checkServiceStatusResponse.getEsErrorCode().getErrCode();
            errString = checkServiceStatusResponse.getEsErrorCode().getErrString();
        }
        // Result and type are null-checked before toString here, so a missing value is sent as
        // null rather than the text "null" used in the log line above.
        String resultValue = checkServiceStatusResponse.getResult() != null ? checkServiceStatusResponse.getResult().toString() : null;
        String typeValue = checkServiceStatusResponse.getType() != null ? checkServiceStatusResponse.getType().toString() : null;
        this.mCsEsimManagerResponse.handleCheckServiceStatusResponse(deviceID, new com.samsung.android.companionservice.aidl.esim.server.CheckServiceStatusResponse(resultValue, checkServiceStatusResponse.getResultCode(), typeValue, checkServiceDataList, methodType, url, headers, body, cookies, apiName, errCode, errString, checkServiceStatusResponse.getPollingInterval()));
    }

    /**
     * Polling variant of checkServiceStatus with the same logging. It computes a last-polling flag
     * and routes the reply through sendCheckServiceStatusForPollingToApp and the response object's
     * polling handler.
     */
    public void checkServiceStatusForPolling(String deviceID, CheckServiceStatusRequest checkServiceStatusRequest) {
        String maskedImei = convertLog(checkServiceStatusRequest.getSecondaryDeviceIMEI());
        String maskedIccid = convertLog(checkServiceStatusRequest.getSecondaryICCID().toString());
        String maskedEid = convertLog(checkServiceStatusRequest.getSecondaryDeviceEID());
        String secondaryDeviceModel = checkServiceStatusRequest.getSecondaryDeviceModel();
        String secondaryDeviceSwVersion = checkServiceStatusRequest.getSecondaryDeviceSwVersion();
        String type = checkServiceStatusRequest.getType();
        String maskedAuthCode = convertLog(checkServiceStatusRequest.getAuthCode());
        String maskedAcToken = convertLog(checkServiceStatusRequest.getAcToken());
        String openIDState = checkServiceStatusRequest.getOpenIDState();
        String esAddress = checkServiceStatusRequest.getEsAddress();
        String redirectURL = checkServiceStatusRequest.getRedirectURL();
        CsEsimLog.d(TAG, "checkServiceStatusForPolling() - secondaryDeviceIMEI : " + maskedImei + ", secondaryDeviceICCID : " + maskedIccid + ", secondaryDeviceEID : " + maskedEid + ", secondaryDeviceModel : " + secondaryDeviceModel + ", secondaryDeviceSwVersion : " + secondaryDeviceSwVersion + ", type : " + type + ", authCode : " + maskedAuthCode + ", acToken : " + maskedAcToken + ", openIDState : " + openIDState + ", esAddress : " + esAddress + ", redirectURL : " + redirectURL);
        // The type is resolved once and reused, both for the request and for the flag decision on
        // the next line. For example, a CHECK_ONE_NUMBER request passes the caller's flag through,
        // while any other type sends FALSE.
        CheckServiceType checkServiceType = CheckServiceType.valueOf(checkServiceStatusRequest.getType());
        // Only one-number checks carry the last-polling flag.
        Boolean isLastPolling = checkServiceType == CheckServiceType.CHECK_ONE_NUMBER ? checkServiceStatusRequest.getIsLastPolling() : Boolean.FALSE;
        UIMediator.getInstance(this.mContext).checkServiceStatus(new com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.CheckServiceStatusRequest(checkServiceType, checkServiceStatusRequest.getSecondaryDeviceIMEI(), checkServiceStatusRequest.getSecondaryDeviceEID(), checkServiceStatusRequest.getSecondaryICCID(), checkServiceStatusRequest.getSecondaryDeviceModel(), checkServiceStatusRequest.getSecondaryDeviceSwVersion(), checkServiceStatusRequest.getAuthCode(), checkServiceStatusRequest.getAcToken(), checkServiceStatusRequest.getOpenIDState(), checkServiceStatusRequest.getEsAddress(), checkServiceStatusRequest.getRedirectURL(), null, null, isLastPolling), new CallbackResponse<CheckServiceStatusResponse>() {
            @Override
            public void onResponse(CheckServiceStatusResponse response) {
                // Calls the public sender directly instead of going through a static forwarder.
                // The effect is the same: the reply is converted and tagged with the captured
                // deviceID.
                EsimManagerCsConnection.this.sendCheckServiceStatusForPollingToApp(deviceID, response);
            }
        });
    }

    /**
     * Same conversion as sendCheckServiceStatusToApp, but the three error fields are always passed
     * as null, even when the reply has an error code. The result is delivered to
     * handleCheckServiceStatusResponseForPolling.
     */
    public void sendCheckServiceStatusForPollingToApp(String deviceID, CheckServiceStatusResponse checkServiceStatusResponse) {
        String result = String.valueOf(checkServiceStatusResponse.getResult());
        int resultCode = checkServiceStatusResponse.getResultCode();
        String type = String.valueOf(checkServiceStatusResponse.getType());
        String webViewData = String.valueOf(checkServiceStatusResponse.getWebViewData());
        String esErrorCode = String.valueOf(checkServiceStatusResponse.getEsErrorCode());
        CsEsimLog.d(TAG, "sendCheckServiceStatusForPollingToApp() - result : " + result + ", resultCode : " + resultCode + ", type : " + type + ", webviewData : " + webViewData + ", esErrorCode : " + esErrorCode);
        ArrayList<CheckServiceData> checkServiceDataList = new ArrayList<>();
        List<com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.CheckServiceData> checkServiceData = checkServiceStatusResponse.getCheckServiceData();
        // Same entry conversion as the non-polling path. Each item goes through
        // convertCheckServiceData, which fills in defaults for missing fields.
        if (checkServiceData != null && checkServiceData.size() > 0) {
            for (com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.CheckServiceData data : checkServiceData) {
                checkServiceDataList.add(convertCheckServiceData(data));
            }
        }
        ArrayList<WebviewDataHeaders> headers = new ArrayList<>();
        ArrayList<WebviewDataCookies> cookies = new ArrayList<>();
        String methodType = "GET";
        String url = null;
        String body = null;
        if (checkServiceStatusResponse.getWebViewData() != null) {
            url = checkServiceStatusResponse.getWebViewData().getUrl();
            if (checkServiceStatusResponse.getWebViewData().getMethodType() != null) {
                methodType = checkServiceStatusResponse.getWebViewData().getMethodType().toString();
            }
            headers = convertHashMap(checkServiceStatusResponse.getWebViewData().getHeaders());
            body = checkServiceStatusResponse.getWebViewData().getBody();
            cookies = convertHashSet(checkServiceStatusResponse.getWebViewData().getCookies());
        }
        // Result and type are converted with toString directly, without the null checks used in
        // sendCheckServiceStatusToApp.
        this.mCsEsimManagerResponse.handleCheckServiceStatusResponseForPolling(deviceID, new com.samsung.android.companionservice.aidl.esim.server.CheckServiceStatusResponse(checkServiceStatusResponse.getResult().toString(), checkServiceStatusResponse.getResultCode(), checkServiceStatusResponse.getType().toString(), checkServiceDataList, methodType, url, headers, body, cookies, null, null, null, checkServiceStatusResponse.getPollingInterval()));
    }

    /**
     * Logs directly in one statement. The ICCID is printed in clear, while identifiers, tokens,
     * MSISDN and OTP code are masked. The caller's last-polling flag is passed through unchanged
     * as the final constructor argument.
     */
    public void checkDownloadInfo(String deviceID, CheckDownloadInfoRequest checkDownloadInfoRequest) {
        CsEsimLog.d(TAG, "checkDownloadInfo() - secondaryICCID : " + checkDownloadInfoRequest.getSecondaryICCID() + ", secondaryDeviceIMEI : " + convertLog(checkDownloadInfoRequest.getSecondaryDeviceIMEI()) + ", secondaryDeviceEID : " + convertLog(checkDownloadInfoRequest.getSecondaryDeviceEID()) + ", secondaryDeviceModel : " + checkDownloadInfoRequest.getSecondaryDeviceModel() + ", secondaryDeviceSwVersion : " + checkDownloadInfoRequest.getSecondaryDeviceSwVersion() + ", authCode : " + convertLog(checkDownloadInfoRequest.getAuthCode()) + ", acToken : " + convertLog(checkDownloadInfoRequest.getAcToken()) + ", openIDState : " + checkDownloadInfoRequest.getOpenIDState() + ", esAddress : " + checkDownloadInfoRequest.getEsAddress() + ", redirectURL : " + checkDownloadInfoRequest.getRedirectURL() + ", MSISDN : " + convertLog(checkDownloadInfoRequest.getMsisdn()) + ", optCode : " + convertLog(checkDownloadInfoRequest.getOtpCode()));
        // No ICCID is passed in this request. The constructor starts with IMEI and EID, and the
        // ICCID appears only in the log.
        UIMediator.getInstance(this.mContext).checkDownloadInfo(new com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.CheckDownloadInfoRequest(checkDownloadInfoRequest.getSecondaryDeviceIMEI(), checkDownloadInfoRequest.getSecondaryDeviceEID(), checkDownloadInfoRequest.getSecondaryDeviceModel(), checkDownloadInfoRequest.getSecondaryDeviceSwVersion(), checkDownloadInfoRequest.getAuthCode(), checkDownloadInfoRequest.getAcToken(), checkDownloadInfoRequest.getOpenIDState(), checkDownloadInfoRequest.getEsAddress(), checkDownloadInfoRequest.getRedirectURL(), checkDownloadInfoRequest.getMsisdn(), checkDownloadInfoRequest.getOtpCode(), checkDownloadInfoRequest.getIsLastPolling()), new CallbackResponse<CheckDownloadInfoResponse>() {
            @Override
            public void onResponse(CheckDownloadInfoResponse response) {
                // Captured deviceID ties the download-info reply to the requester.
                EsimManagerCsConnection.forwardCheckDownloadInfoResponse(EsimManagerCsConnection.this, deviceID, response);
            }
        });
    }

    public static void forwardCheckDownloadInfoResponse(EsimManagerCsConnection esimManagerCsConnection, String deviceID, CheckDownloadInfoResponse checkDownloadInfoResponse) {
        esimManagerCsConnection.sendCheckDownloadIntoToApp(deviceID, checkDownloadInfoResponse);
    }

    /**
     * Builds the app-facing download-info reply from web view fields, SM-DP address and activation
     * code, split error code and polling interval. Each optional part falls back to null, or to
     * GET and empty lists for the web view fields.
     */
    private void sendCheckDownloadIntoToApp(String deviceID, CheckDownloadInfoResponse checkDownloadInfoResponse) {
        CsEsimLog.d(TAG, "sendCheckDownloadIntoToApp() - responseData : " + checkDownloadInfoResponse);
        ArrayList<WebviewDataHeaders> headers = new ArrayList<>();
        ArrayList<WebviewDataCookies> cookies = new ArrayList<>();
        String methodType = "GET";
        String url = null;
        String body = null;
        if (checkDownloadInfoResponse.getWebViewData() != null) {
            url = checkDownloadInfoResponse.getWebViewData().getUrl();
            if (checkDownloadInfoResponse.getWebViewData().getMethodType() != null) {
                methodType = checkDownloadInfoResponse.getWebViewData().getMethodType().toString();
            }
            headers = convertHashMap(checkDownloadInfoResponse.getWebViewData().getHeaders());
            body = checkDownloadInfoResponse.getWebViewData().getBody();
            cookies = convertHashSet(checkDownloadInfoResponse.getWebViewData().getCookies());
        }
        String profileSmdpAddress = null;
        String activationCode = null;
        // Both download values come from the same object, so a missing object leaves both null
        // together.
        if (checkDownloadInfoResponse.getDownloadInfo() != null) {
            profileSmdpAddress = checkDownloadInfoResponse.getDownloadInfo().getProfileSmdpAddress();
            activationCode = checkDownloadInfoResponse.getDownloadInfo().getActivationCode();
        }
        String errCode = null;
        String apiName = null;
        String errString = null;
        // Error fields are filled only when an error object is present. The variables are declared
        // in a different order from the constructor, which takes apiName before errCode.
        if (checkDownloadInfoResponse.getEsErrorCode() != null) {
            apiName = checkDownloadInfoResponse.getEsErrorCode().getApiName();
            errCode = checkDownloadInfoResponse.getEsErrorCode().getErrCode();
            errString = checkDownloadInfoResponse.getEsErrorCode().getErrString();
        }
        com.samsung.android.companionservice.aidl.esim.server.CheckDownloadInfoResponse appResponse = new com.samsung.android.companionservice.aidl.esim.server.CheckDownloadInfoResponse(checkDownloadInfoResponse.getResult().toString(), checkDownloadInfoResponse.getResultCode(), methodType, url, headers, body, cookies, profileSmdpAddress, activationCode, apiName, errCode, errString, checkDownloadInfoResponse.getPollingInterval());
        this.mCsEsimManagerResponse.handleCheckDownloadInfoResponse(deviceID, appResponse);
    }

    /**
     * Picks the change type from an integer: 1 means UNSUBSCRIBE and any other value, such as 0 or
     * 2, means CHANGE_SUBSCRIPTION. The chosen type is logged and sent as the first constructor
     * argument.
     */
    public void changeSubscription(String deviceID, ChangeSubscriptionRequest changeSubscriptionRequest) {
        ChangeSubscriptionType changeSubscriptionType = ChangeSubscriptionType.CHANGE_SUBSCRIPTION;
        if (changeSubscriptionRequest.getManageSubscriptionType() == 1) {
            changeSubscriptionType = ChangeSubscriptionType.UNSUBSCRIBE;
        }
        String maskedImei = convertLog(changeSubscriptionRequest.getSecondaryDeviceIMEI());
        String maskedImsi = convertLog(changeSubscriptionRequest.getSecondaryDeviceIMSI());
        // As in checkServiceStatus, the ICCID is masked after toString, so the last four
        // characters of its text form stay visible.
        String maskedIccid = convertLog(changeSubscriptionRequest.getSecondaryICCID().toString());
        String maskedEid = convertLog(changeSubscriptionRequest.getSecondaryDeviceEID());
        String secondaryDeviceModel = changeSubscriptionRequest.getSecondaryDeviceModel();
        String secondaryDeviceSwVersion = changeSubscriptionRequest.getSecondaryDeviceSwVersion();
        String maskedAuthCode = convertLog(changeSubscriptionRequest.getAuthCode());
        String maskedAcToken = convertLog(changeSubscriptionRequest.getAcToken());
        String openIDState = changeSubscriptionRequest.getOpenIDState();
        String esAddress = changeSubscriptionRequest.getEsAddress();
        String redirectURL = changeSubscriptionRequest.getRedirectURL();
        String maskedMsisdn = convertLog(changeSubscriptionRequest.getMsisdn());
        String maskedOtpCode = convertLog(changeSubscriptionRequest.getOtpCode());
        CsEsimLog.d(TAG, "changeSubscription() - eSubscriptionType : " + changeSubscriptionType + ", secondaryDeviceIMEI : " + maskedImei + ", secondaryDeviceIMSI : " + maskedImsi + ", secondaryDeviceICCID : " + maskedIccid + ", secondaryDeviceEID : " + maskedEid + ", secondaryDeviceModel : " + secondaryDeviceModel + ", secondaryDeviceSwVersion : " + secondaryDeviceSwVersion + ", authCode : " + maskedAuthCode + ", acToken : " + maskedAcToken + ", openIDState : " + openIDState + ", esAddress : " + esAddress + ", redirectURL : " + redirectURL + ", msisdn : " + maskedMsisdn + ", otpCode : " + maskedOtpCode);
        // Constructor order is type, ICCID, IMSI, IMEI, EID, model, software version, auth code,
        // AC token, OpenID state, ES address, redirect URL, MSISDN, OTP code. It differs from the
        // log order, which puts IMEI before IMSI and ICCID.
        UIMediator.getInstance(this.mContext).changeSubscription(new com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.ChangeSubscriptionRequest(changeSubscriptionType, changeSubscriptionRequest.getSecondaryICCID(), changeSubscriptionRequest.getSecondaryDeviceIMSI(), changeSubscriptionRequest.getSecondaryDeviceIMEI(), changeSubscriptionRequest.getSecondaryDeviceEID(), changeSubscriptionRequest.getSecondaryDeviceModel(), changeSubscriptionRequest.getSecondaryDeviceSwVersion(), changeSubscriptionRequest.getAuthCode(), changeSubscriptionRequest.getAcToken(), changeSubscriptionRequest.getOpenIDState(), changeSubscriptionRequest.getEsAddress(), changeSubscriptionRequest.getRedirectURL(), changeSubscriptionRequest.getMsisdn(), changeSubscriptionRequest.getOtpCode()), new CallbackResponse<ChangeSubscriptionResponse>() {
            @Override
            public void onResponse(ChangeSubscriptionResponse response) {
                // Captured deviceID routes the change reply back to the requester.
                EsimManagerCsConnection.forwardChangeSubscriptionResponse(EsimManagerCsConnection.this, deviceID, response);
            }
        });
    }

    public static void forwardChangeSubscriptionResponse(EsimManagerCsConnection esimManagerCsConnection, String deviceID, ChangeSubscriptionResponse changeSubscriptionResponse) {
        esimManagerCsConnection.sendChangeSubscriptionToApp(deviceID, changeSubscriptionResponse);
    }

    /**
     * Converts the change reply into web view fields, split error code, and result and type as
     * enum text, then passes it to handleChangeSubscriptionResponse with the captured deviceID.
     */
    private void sendChangeSubscriptionToApp(String deviceID, ChangeSubscriptionResponse changeSubscriptionResponse) {
        CsEsimLog.d(TAG, "sendChangeSubscriptionToApp() - responseData : " + changeSubscriptionResponse);
        ArrayList<WebviewDataHeaders> headers = new ArrayList<>();
        ArrayList<WebviewDataCookies> cookies = new ArrayList<>();
        String methodType = "GET";
        String url = null;
        String body = null;
        if (changeSubscriptionResponse.getWebViewData() != null) {
            url = changeSubscriptionResponse.getWebViewData().getUrl();
            if (changeSubscriptionResponse.getWebViewData().getMethodType() != null) {
                methodType = changeSubscriptionResponse.getWebViewData().getMethodType().toString();
            }
            headers = convertHashMap(changeSubscriptionResponse.getWebViewData().getHeaders());
            body = changeSubscriptionResponse.getWebViewData().getBody();
            cookies = convertHashSet(changeSubscriptionResponse.getWebViewData().getCookies());
        }
        String errCode = null;
        String apiName = null;
        String errString = null;
        if (changeSubscriptionResponse.getEsErrorCode() != null) {
            apiName = changeSubscriptionResponse.getEsErrorCode().getApiName();
            errCode = changeSubscriptionResponse.getEsErrorCode().getErrCode();
            errString = changeSubscriptionResponse.getEsErrorCode().getErrString();
        }
        // No polling interval or download info is carried on this path, unlike the start and
        // download-info replies.
        com.samsung.android.companionservice.aidl.esim.server.ChangeSubscriptionResponse appResponse = new com.samsung.android.companionservice.aidl.esim.server.ChangeSubscriptionResponse(changeSubscriptionResponse.getResult().toString(), changeSubscriptionResponse.getResultCode(), changeSubscriptionResponse.getType().toString(), methodType, url, headers, body, cookies, apiName, errCode, errString);
        this.mCsEsimManagerResponse.handleChangeSubscriptionResponse(deviceID, appResponse);
    }

    /**
     * Checks eligibility without an ICCID or EID. IMEI, auth code and AC token are masked in the
     * log, and the last two constructor arguments are null.
     */
    public void checkEligibleOnly(String deviceID, CheckEligibleOnlyRequest checkEligibleOnlyRequest) {
        String maskedImei = convertLog(checkEligibleOnlyRequest.getSecondaryDeviceIMEI());
        String secondaryDeviceModel = checkEligibleOnlyRequest.getSecondaryDeviceModel();
        String secondaryDeviceSwVersion = checkEligibleOnlyRequest.getSecondaryDeviceSwVersion();
        String maskedAuthCode = convertLog(checkEligibleOnlyRequest.getAuthCode());
        String maskedAcToken = convertLog(checkEligibleOnlyRequest.getAcToken());
        String openIDState = checkEligibleOnlyRequest.getOpenIDState();
        String esAddress = checkEligibleOnlyRequest.getEsAddress();
        String redirectURL = checkEligibleOnlyRequest.getRedirectURL();
        CsEsimLog.d(TAG, "checkEligibleOnly() - secondaryDeviceIMEI : " + maskedImei + ", secondaryDeviceModel : " + secondaryDeviceModel + ", secondaryDeviceSwVersion : " + secondaryDeviceSwVersion + ", authCode : " + maskedAuthCode + ", acToken : " + maskedAcToken + ", openIDState : " + openIDState + ", esAddress : " + esAddress + ", redirectURL : " + redirectURL);
        UIMediator.getInstance(this.mContext).checkEligibleOnly(new com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.CheckEligibleOnlyRequest(checkEligibleOnlyRequest.getSecondaryDeviceIMEI(), checkEligibleOnlyRequest.getSecondaryDeviceModel(), checkEligibleOnlyRequest.getSecondaryDeviceSwVersion(), checkEligibleOnlyRequest.getAuthCode(), checkEligibleOnlyRequest.getAcToken(), checkEligibleOnlyRequest.getOpenIDState(), checkEligibleOnlyRequest.getEsAddress(), checkEligibleOnlyRequest.getRedirectURL(), null, null), new CallbackResponse<CheckEligibleOnlyResponse>() {
            @Override
            public void onResponse(CheckEligibleOnlyResponse response) {
                // Captured deviceID routes the eligibility reply to the requester.
                EsimManagerCsConnection.forwardCheckEligibleOnlyResponse(EsimManagerCsConnection.this, deviceID, response);
            }
        });
    }

    public static void forwardCheckEligibleOnlyResponse(EsimManagerCsConnection esimManagerCsConnection, String deviceID, CheckEligibleOnlyResponse checkEligibleOnlyResponse) {
        esimManagerCsConnection.sendCheckEligibleOnlyToApp(deviceID, checkEligibleOnlyResponse);
    }

    /**
     * The app-facing eligibility reply carries only result, result code and web view fields. Any
     * error code or other field on the UIMediator reply is not passed on.
     */
    private void sendCheckEligibleOnlyToApp(String deviceID, CheckEligibleOnlyResponse checkEligibleOnlyResponse) {
        CsEsimLog.d(TAG, "sendCheckEligibleOnlyToApp() - responseData : " + checkEligibleOnlyResponse);
        ArrayList<WebviewDataHeaders> headers = new ArrayList<>();
        ArrayList<WebviewDataCookies> cookies = new ArrayList<>();
        String methodType = "GET";
        String url = null;
        String body = null;
        if (checkEligibleOnlyResponse.getWebViewData() != null) {
            url = checkEligibleOnlyResponse.getWebViewData().getUrl();
            if (checkEligibleOnlyResponse.getWebViewData().getMethodType() != null) {
                methodType = checkEligibleOnlyResponse.getWebViewData().getMethodType().toString();
            }
            headers = convertHashMap(checkEligibleOnlyResponse.getWebViewData().getHeaders());
            body = checkEligibleOnlyResponse.getWebViewData().getBody();
            cookies = convertHashSet(checkEligibleOnlyResponse.getWebViewData().getCookies());
        }
        this.mCsEsimManagerResponse.handleCheckEligibleOnlyResponse(deviceID, new com.samsung.android.companionservice.aidl.esim.server.CheckEligibleOnlyResponse(checkEligibleOnlyResponse.getResult().toString(), checkEligibleOnlyResponse.getResultCode(), methodType, url, headers, body, cookies));
    }

    // Masks all but the last four characters unless running on an eng build.
    private String convertLog(String log) {
        // On an eng build the value is returned in clear. Every other build type is masked below.
        if (DEBUGGABLE()) {
            return log;
        }
        // Null and empty input both return null, so the log shows "null" for an empty value.
        if (TextUtils.isEmpty(log)) {
            return null;
        }
        // Masks every character except the last four. For example, "1234567890" has length 10, so
        // 6 characters are masked, giving "******7890". A value of four or fewer characters keeps
        // its full length as the count, so "abcd" becomes "****".
        StringBuilder sb = new StringBuilder(log);
        int length = sb.length();
        if (length > 4) {
            length -= 4;
        }
        for (int i = 0; i < length; i++) {
            sb.setCharAt(i, '*');
        }
        return sb.toString();
    }

    /**
     * Converts one status entry to the app-facing type, turning each enum into its text. Missing
     * values become an empty string, except subscription status, which defaults to "NOT_USED".
     */
    private CheckServiceData convertCheckServiceData(com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.CheckServiceData checkServiceData) {
        CheckServiceData converted = new CheckServiceData();
        if (checkServiceData.getSecondaryDeviceIccid() != null) {
            converted.setSecondaryDeviceIccid(checkServiceData.getSecondaryDeviceIccid());
        } else {
            converted.setSecondaryDeviceIccid("");
        }
        if (checkServiceData.getSubscriptionStatus() != null) {
            converted.setSubscriptionStatus(checkServiceData.getSubscriptionStatus().toString());
        } else {
            // Only this field has a non-empty default, so the app sees "NOT_USED" rather than an
            // empty string when the subscription status is absent.
            converted.setSubscriptionStatus("NOT_USED");
        }
        if (checkServiceData.getServiceStatus() != null) {
            converted.setServiceStatus(checkServiceData.getServiceStatus().toString());
        } else {
            converted.setServiceStatus("");
        }
        if (checkServiceData.getCallForkStatus() != null) {
            converted.setCallForkStatus(checkServiceData.getCallForkStatus().toString());
        } else {
            converted.setCallForkStatus("");
        }
        if (checkServiceData.getMsgSyncStatus() != null) {
            converted.setMsgSyncStatus(checkServiceData.getMsgSyncStatus().toString());
        } else {
            converted.setMsgSyncStatus("");
        }
        if (checkServiceData.getLogSyncStatus() != null) {
            converted.setLogSyncStatus(checkServiceData.getLogSyncStatus().toString());
        } else {
            converted.setLogSyncStatus("");
        }
        return converted;
    }

    /**
     * Wraps the build-type check and treats a NoSuchMethodError as a non-debuggable build. In that
     * case convertLog masks values.
     */
    private boolean DEBUGGABLE() {
        try {
            return isEngBuild();
        } catch (NoSuchMethodError e) {
            CsEsimLog.d(TAG, "DEBUGGABLE() - error : " + e);
            return false;
        }
    }

    private boolean isEngBuild() {
        // Compares Build.TYPE with "eng". Other build types, such as "user" and "userdebug", give
        // false.
        return Build.TYPE.equals("eng");
    }

    /**
     * Asks UIMediator to delete the token, passing null for both arguments. No request object or
     * callback is supplied, so no reply reaches this class.
     */
    public void deleteToken() {
        CsEsimLog.d(TAG, "deleteToken()");
        UIMediator.getInstance(this.mContext).deleteToken(null, null);
    }

    /**
     * Turns each map entry into one WebviewDataHeaders key/value pair. The list follows the
     * HashMap's iteration order, so header order is not fixed. Callers pass the headers only after
     * checking that the web view data is present.
     */
    private ArrayList<WebviewDataHeaders> convertHashMap(HashMap<String, String> hashMap) {
        ArrayList<WebviewDataHeaders> headers = new ArrayList<>();
        for (Map.Entry<String, String> entry : hashMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            headers.add(new WebviewDataHeaders(key, value));
        }
        return headers;
    }

    /**
     * A null or empty set yields an empty list. Otherwise each cookie string becomes one
     * WebviewDataCookies, in the set's iteration order, which is not fixed.
     */
    private ArrayList<WebviewDataCookies> convertHashSet(HashSet<String> hashSet) {
        ArrayList<WebviewDataCookies> cookies = new ArrayList<>();
        if (hashSet != null && hashSet.size() > 0) {
            for (String cookie : hashSet) {
                cookies.add(new WebviewDataCookies(cookie));
            }
        }
        return cookies;
    }
}
