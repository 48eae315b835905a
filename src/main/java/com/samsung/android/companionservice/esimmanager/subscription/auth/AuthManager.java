/*
 * Runs carrier authentication for the eSIM subscription flow as a message-driven state machine on
 * the flow handler's looper. setPriorityOfAuthType turns the entitlement's used authentication
 * entries into an ordered AuthTypePriorityList whose head is the method being tried.
 * runNextAuthType posts that head's start event to AuthHandler, which routes each range of event
 * numbers to one per-method handler. Those handlers drive the matching service from AuthService
 * and relay prompts and results to the flow handler as message 1 carrying an AuthResponse. On
 * failure they drop the head and try the next method; once the list is empty, a FAIL_AUTH response
 * goes out instead.
 */
package com.samsung.android.companionservice.esimmanager.subscription.auth;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.samsung.android.companionservice.common.LogHelper;
import com.samsung.android.companionservice.esim.backend.subscription.flow.FlowManager;
import com.samsung.android.companionservice.esimmanager.subscription.ITelephonyManagerWrapper;
import com.samsung.android.companionservice.esimmanager.subscription.auth.cnb.model.CnbResult;
import com.samsung.android.companionservice.esimmanager.subscription.auth.data.AuthResponse;
import com.samsung.android.companionservice.esimmanager.subscription.auth.data.AuthResult;
import com.samsung.android.companionservice.esimmanager.subscription.auth.data.AuthType;
import com.samsung.android.companionservice.esimmanager.subscription.auth.data.TokenType;
import com.samsung.android.companionservice.esimmanager.subscription.auth.eapaka.model.EapAkaResult;
import com.samsung.android.companionservice.esimmanager.subscription.auth.exception.TokenCanNotBeSavedException;
import com.samsung.android.companionservice.esimmanager.subscription.auth.oauth2.model.OAuth2Result;
import com.samsung.android.companionservice.esimmanager.subscription.auth.openid.service.OpenIdData;
import com.samsung.android.companionservice.esimmanager.subscription.auth.smsotp.model.SmsOtpResult;
import com.samsung.android.companionservice.esimmanager.subscription.rest.RestBase;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.EapAkaTokenMessage;
import com.samsung.android.companionservice.esimmanager.subscription.rest.sgc.model.EntitlementAuthentication;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.EsErrorCode;
import com.samsung.android.companionservice.esimmanager.subscription.util.PreferenceHelper;
import com.samsung.android.companionservice.esimmanager.subscription.util.StrUtils;
import com.samsung.android.companionservice.esimmanager.subscription.util.SubsLog;
import com.samsung.android.companionservice.esimmanager.util.StatefulHandler;

import java.util.List;

public class AuthManager {

    /**
     * Used two ways: as the list size that means only one method is left, and as the arg1 marker
     * on a fail event that tells the handler to repost arg2 as the final event instead of starting
     * another method.
     */
    private static final int LAST_AUTH_ITEM_SIZE = 1;
    /**
     * Built by AuthServiceFactory in the constructor and left null when the factory throws
     * IllegalArgumentException.
     */
    private AuthService mAuthService;

    /**
     * Queue of methods still to try. peek gives the current method and remove drops it after a
     * failure. addFirst lets the shared-token fallback put EAP-AKA in front.
     */
    private AuthTypePriorityList mAuthTypePriorityList = new AuthTypePriorityList();
    /**
     * Receives every outcome as message 1 with an AuthResponse; most responses are stamped with
     * its getState().
     */
    private StatefulHandler mFlowHandler;
    /**
     * Created on the flow handler's looper, so auth events and flow events are handled on the same
     * thread, one after another.
     */
    private final Handler mAuthHandler;

    public AuthManager(Context context, StatefulHandler flowHandler, ITelephonyManagerWrapper telephonyManagerWrapper) {
        // The handler must exist before the factory runs, because the factory receives it.
        mAuthHandler = new AuthHandler(flowHandler.getLooper());
        mFlowHandler = flowHandler;

        try {
            AuthServiceFactory auth = new AuthServiceFactory();
            mAuthService = auth.getInstance(context, mAuthHandler, telephonyManagerWrapper);
        } catch (IllegalArgumentException e) {
            // A failure while building the services is reported to the flow handler as
            // NOT_VALID_REQUEST instead of being thrown to the caller.
            AuthResponse authResponse = AuthResponse.builder().
                    result(AuthResult.NOT_VALID_REQUEST).
                    build();
            mFlowHandler.obtainMessage(1,
                    authResponse).sendToTarget();
        }
    }

    /**
     * Returns the handler that processes every auth event number routed in AuthHandler, including
     * the 71 and 72 end events.
     */
    public Handler getAuthHandler() {
        return mAuthHandler;
    }

    /**
     * Returns the live list, not a copy, so changes a caller makes affect which method runs next.
     */
    public AuthTypePriorityList getAuthTypePriorityList() {
        return mAuthTypePriorityList;
    }

    /**
     * Accepts the stored EAP-AKA token JSON only when akaToken is non-empty and its deviceId
     * equals the Base64 form of the current primary device id. Every path that rejects the token
     * clears the saved auth data before it returns false. Any exception from parsing or from a
     * missing field takes that path too.
     */
    public boolean isValidEapAkaTokenMessage(String tokenMessage) {
        try {
            Gson convertGson = new Gson();
            EapAkaTokenMessage tokenData = (EapAkaTokenMessage) convertGson.fromJson(tokenMessage, EapAkaTokenMessage.class);

            if (TextUtils.isEmpty(tokenData.getAkaToken())) {
                SubsLog.e("akaToken is empty");
                PreferenceHelper.clearAuthData();
                return false;
            }

            String akaDeviceId = tokenData.getDeviceId();
            // The stored id is kept in Base64, so the current id is encoded the same way before
            // the strings are compared. A token saved while another primary device id was active
            // fails the equals check below.
            String curDeviceId = StrUtils.stringToBase64(
                    FlowManager.getsInfoManager().getPrimaryDeviceId());
            SubsLog.s( "device id : aka : " + akaDeviceId +
                    " / cur : " + curDeviceId);

            // A deviceId missing from the JSON makes this call throw; the catch below handles it
            // and returns false.
            if (!akaDeviceId.equals(curDeviceId)) {
                SubsLog.e("device id is changed. " +
                        "Aka toke is invalid. Need re-auth");
                PreferenceHelper.clearAuthData();
                return false;
            }

            return true;

        } catch (Exception e) {
            SubsLog.e("Exception : " + e.getMessage());
            PreferenceHelper.clearAuthData();
            return false;
        }
    }

    /**
     * Clears saved auth data and rebuilds the whole priority list, so methods are retried from the
     * first one.
     */
    public void reAuthenticateWithAuthFail() {
        startAuthFlow();
    }

    /**
     * Rebuilds the list, then posts event 11. handleEapAkaFlow handles that event whatever method
     * is at the head, and passes the string to eapPayloadAuthN with the argument 5. Unlike
     * startAuthFlow, this path keeps the saved auth data.
     */
    public void reAuthenticateWithChallenge(String challenge) {
        try {
            setPriorityOfAuthType();
            mAuthHandler.obtainMessage(11,
                    challenge).sendToTarget();
        } catch (Exception e) {
            // If building the list throws, the caller gets FAIL_AUTH with the default error code,
            // because no obj is sent.
            LogHelper.logException(e, new StringBuilder("authPriorityList information is wrong : "));
            mAuthHandler.sendEmptyMessage(71);
        }
    }

    /**
     * When isTokenSaved finds a token, SUCCESS is reported at once and no service is contacted.
     * Otherwise the saved data is cleared and the methods run in priority order.
     */
    public void requestAuthenticate() {
        if (isTokenSaved()) {
            SubsLog.d("Use the saved token");
            sendSuccessResultToClient();
        } else {
            startAuthFlow();
        }
    }

    /**
     * Posts the authorization code as event 32, so the OAuth2 token request runs in order with the
     * other auth events on the handler thread.
     */
    public void requestOAuthAccessToken(String auth_code) {
        mAuthHandler.obtainMessage(32, auth_code)
                .sendToTarget();
    }

    /**
     * Posts event 22, which handleOpenIdFlow passes to requestAccessToken.
     */
    public void requestOpenIdAccessToken(OpenIdData openIdData) {
        mAuthHandler.obtainMessage(22, openIdData)
                .sendToTarget();
    }

    /**
     * Posts event 26, which hands the error page URL to the OpenID service.
     */
    public void requestOpenIdErrorUrl(String errorUrl) {
        mAuthHandler.obtainMessage(26, errorUrl)
                .sendToTarget();
    }

    /**
     * Posts event 23, which requests the OpenID token with this access token.
     */
    public void requestOpenIdToken(String accessToken) {
        mAuthHandler.obtainMessage(23, accessToken)
                .sendToTarget();
    }

    /**
     * A cancel is handled like an SMS OTP failure, so the flow moves on to the next method or ends
     * with FAIL_AUTH.
     */
    public void requestSmsOtpCancel() {
        mAuthHandler.sendEmptyMessage(56);
    }

    /**
     * The MSISDN arrives here after the client was asked for it by event 50.
     */
    public void requestSmsOtpInitialRequest(String msisdn) {
        mAuthHandler.obtainMessage(52, msisdn).sendToTarget();
    }

    /**
     * The code arrives here after event 53 forwarded the service's code prompt.
     */
    public void requestSmsOtpSecondRequest(String code) {
        mAuthHandler.obtainMessage(54, code).sendToTarget();
    }

    /**
     * Lets a caller end the current method with its own outcome. With several methods left, the
     * head's fail event is sent plain, so its handler drops the head and starts the next one. With
     * exactly one left, arg1 carries the marker and arg2 the caller's event; a fail handler that
     * checks arg1 then drops the head and reposts that event with errorCode. For example, list
     * [OPEN_ID] with event 72 ends as a SERVER_FAIL response. With an empty list, the event is
     * posted directly.
     */
    public void runNextAuthAfterPrevAuthFail(int event, EsErrorCode errorCode) {
        AuthType authType = mAuthTypePriorityList.peek();
        if (authType != null) {
            // On the last auth type, the original failure event is forwarded via arg2
            if (mAuthTypePriorityList.size() == LAST_AUTH_ITEM_SIZE) {
                mAuthHandler.obtainMessage(
                        authType.getFailAuthEvent(authType),
                        LAST_AUTH_ITEM_SIZE, event, errorCode).sendToTarget();
            } else {
                mAuthHandler.sendEmptyMessage(authType.getFailAuthEvent(authType));
            }
        } else {
            mAuthHandler.obtainMessage(event, errorCode).sendToTarget();
        }
    }

    /**
     * Clears the list and refills it from the entitlement entries in the order they are returned.
     * Only entries marked used are considered, and names that match no case are skipped. A null
     * entry list throws in the loop; startAuthFlow and reAuthenticateWithChallenge catch that.
     */
    public void setPriorityOfAuthType() {
        List<EntitlementAuthentication> authList =
                FlowManager.getsInfoManager().getEntitlementAuthentication();

        mAuthTypePriorityList.clear();

        if (FlowManager.getsInfoManager().isSamsungDevice())
            setAuthTypeListForSamsungDevice(authList);
        else
            setAuthTypeListForNonSamsungDevice(authList);
    }

    public void setRestBase(RestBase restBase) {
        mAuthService.setRestBase(restBase);
    }

    /**
     * Cellular-network-based auth. Start checks the network; network-ready sends the initial
     * request over HTTP on the operator port. Success and failure both restore network use and the
     * URL protocol before the token is saved or the next method starts.
     */
    private void handleCnbFlow(Message message) {

        // A method without a service is skipped: whatever event arrived, the head is dropped and
        // the next method starts. The same guard opens every per-method handler.
        if(mAuthService.getCnbService() == null) {
            mAuthTypePriorityList.remove();
            runNextAuthType();
            return;
        }

        switch (message.what) {
            case 40 : {
                SubsLog.d("START_CNB");
                PreferenceHelper.clearCookie();
                // Mobile-data-only devices skip the check. Otherwise the service is given the
                // events to post for network ready, failure and mobile data needed.
                if (FlowManager.getsInfoManager().isMobileDataOnly()) {
                    mAuthHandler.sendEmptyMessage(41);
                } else {
                    mAuthService.getCnbService().isMobileDataOnlyUsed(
                            41, 43,
                            44);
                }
                break;
            }

            case 41 : {
                SubsLog.d("CNB_NETWORK_READY");

                String cnbPort = FlowManager.getsInfoManager().getOperatorInfo().getCnbHttpPort();
                SubsLog.d("CNB port : " + cnbPort);

                // The URL is set to HTTP with the operator's CNB port before the initial request;
                // cases 42 and 43 set the protocol back.
                mAuthService.getCnbService().setHttpProtocolOnUrl(cnbPort);
                mAuthService.getCnbService().initialRequest();
                break;
            }

            case 42 : {
                SubsLog.d("SUCCESS_HHE");

                // All-network use is restored only on devices that are not mobile-data-only,
                // matching the case in which case 40 ran the service's check.
                if (!FlowManager.getsInfoManager().isMobileDataOnly()) {
                    mAuthService.getCnbService().useAllNetworkConnection();
                }
                mAuthService.getCnbService().setHttpsProtocolOnUrl(null);

                CnbResult cnbResult = (CnbResult)message.obj;
                try {
                    PreferenceHelper.putAuthToken(cnbResult.getToken());
                    sendSuccessResultToClient();
                } catch (TokenCanNotBeSavedException e) {
                    mAuthHandler.sendEmptyMessage(43);
                }
                break;
            }

            case 43 : {
                SubsLog.d("FAIL_CNB");

                if (!FlowManager.getsInfoManager().isMobileDataOnly()) {
                    mAuthService.getCnbService().useAllNetworkConnection();
                }
                mAuthService.getCnbService().setHttpsProtocolOnUrl(null);

                mAuthTypePriorityList.remove();

                // arg1 equals the marker only when runNextAuthAfterPrevAuthFail sent this with one
                // method left. arg2 is then reposted with the caller's error code instead of
                // trying another method.
                if (message.arg1 == LAST_AUTH_ITEM_SIZE) {
                    mAuthHandler.obtainMessage(message.arg2, message.obj).sendToTarget();
                } else {
                    runNextAuthType();
                }
                break;
            }

            case 44 : {
                SubsLog.d("NEED_MOBILE_DATA_ON_FOR_CNB");

                // The list is left unchanged here, so CNB stays at the head while the flow handler
                // is told mobile data is required.
                AuthResponse authResponse = AuthResponse.builder().
                        result(AuthResult.MOBILE_DATA_REQUIRED).
                        flowState(mFlowHandler.getState()).
                        build();
                mFlowHandler.obtainMessage(1,
                        authResponse).sendToTarget();
                break;
            }

        }
    }

    /**
     * EAP-AKA in steps: start sends the initial request, event 11 sends a payload built from its
     * string with argument 5, event 12 sends the challenge with argument 2, and success saves the
     * access token.
     */
    private void handleEapAkaFlow(Message message) {
        if(mAuthService.getEapAkaService() == null) {
            mAuthTypePriorityList.remove();
            runNextAuthType();
            return;
        }

        switch (message.what) {

            case 10 : {
                SubsLog.d("START_EAP_AKA_SERVICE");

                // Cookies are cleared at each method's start event, as in the other web-based
                // flows.
                PreferenceHelper.clearCookie();
                mAuthService.getEapAkaService().initialAuthN();
                break;
            }

            case 11 : {
                SubsLog.d("SUCCESS_INIT_REQUEST");

                // obj holds the string posted with event 11, either by the service or by
                // reAuthenticateWithChallenge.
                String imsi = (String)message.obj;

                mAuthService.getEapAkaService().eapPayloadAuthN(
                        5, imsi);
                break;
            }

            case 12 : {
                SubsLog.d("EAP_PAYLD_WITH_USIM");

                String challenge = (String)message.obj;

                mAuthService.getEapAkaService().eapPayloadAuthN(
                        2, challenge);
                break;
            }

            case 13 : {
                SubsLog.d("FAIL_EAP_AKA");

                mAuthTypePriorityList.remove();

                if (message.arg1 == LAST_AUTH_ITEM_SIZE) {
                    mAuthHandler.obtainMessage(message.arg2, message.obj).sendToTarget();
                } else {
                    runNextAuthType();
                }
                break;
            }

            case 14 : {
                SubsLog.d("SUCCESS_EAP_AKA");

                EapAkaResult authInfo = (EapAkaResult)message.obj;
                try {
                    PreferenceHelper.putAuthToken(authInfo.getAccessToken());
                    sendSuccessResultToClient();
                } catch (TokenCanNotBeSavedException e) {
                    // A save failure becomes a plain EAP-AKA failure, so the next method runs.
                    mAuthHandler.sendEmptyMessage(13);
                }
                break;
            }

        }
    }

    /**
     * IP-based auth. Start may check mobile data as CNB does; event 63 runs the auth, and success
     * or failure restores network use before the token is saved or the method is dropped.
     */
    private void handleIpAuthFlow(Message message) {

        if(mAuthService.getIpAuthService() == null) {
            mAuthTypePriorityList.remove();
            runNextAuthType();
            return;
        }

        switch (message.what) {
            case 60 : {
                SubsLog.d("START_IP_AUTH");

                PreferenceHelper.clearCookie();
                // The network check is skipped in two cases: on mobile-data-only devices, and when
                // OAuth2 is set to run over IP auth while OAUTH2 is still queued.
                if (FlowManager.getsInfoManager().isMobileDataOnly()) {
                    mAuthHandler.sendEmptyMessage(63);
                } else if (FlowManager.getsInfoManager().isOauthUsingIPauth() &&
                        mAuthTypePriorityList.contains(AuthType.OAUTH2)) {
                    mAuthHandler.sendEmptyMessage(63);
                } else {
                    // The service posts 63 when the network is ready, 62 on failure and 64 when
                    // mobile data must be turned on.
                    mAuthService.getIpAuthService().isMobileDataOnlyUsed(
                            63, 62,
                            64);
                }

                break;
            }
            case 63 : {
                SubsLog.d("Network ready, starting IP auth");

                mAuthService.getIpAuthService().executeIpAuth();
                break;
            }
            case 61 : {
                SubsLog.d("SUCCESS_IP_AUTH");

                if (!FlowManager.getsInfoManager().isMobileDataOnly()) {
                    mAuthService.getIpAuthService().useAllNetworkConnection();
                }

                String authToken = (String)message.obj;
                try {
                    PreferenceHelper.putAuthToken(authToken);
                    sendSuccessResultToClient();
                } catch (TokenCanNotBeSavedException e) {
                    // A token that cannot be saved goes through the failure case below with arg1
                    // 0.
                    mAuthHandler.sendEmptyMessage(62);
                }
                break;
            }
            case 62 : {
                // All-network use is restored on any failure, including a failure from the network
                // check itself, unless the device is mobile-data-only.
                if (!FlowManager.getsInfoManager().isMobileDataOnly()) {
                    mAuthService.getIpAuthService().useAllNetworkConnection();
                }

                mAuthTypePriorityList.remove();

                if (message.arg1 == LAST_AUTH_ITEM_SIZE) {
                    mAuthHandler.obtainMessage(message.arg2, message.obj).sendToTarget();
                } else {
                    runNextAuthType();
                }
                break;
            }
            case 64 : {
                SubsLog.d("NEED_MOBILE_DATA_ON_FOR_IP_AUTH");

                // The list is left unchanged, so IP_AUTH stays at the head.
                AuthResponse authResponse = AuthResponse.builder().
                        result(AuthResult.MOBILE_DATA_REQUIRED).
                        flowState(mFlowHandler.getState()).
                        build();
                mFlowHandler.obtainMessage(1,
                        authResponse).sendToTarget();
                break;
            }
        }
    }

    /**
     * OAuth2 through a web step. Start runs the service; event 31 forwards its web data to the
     * client; the authorization code returns through requestOAuthAccessToken as event 32; success
     * saves the tokens.
     */
    private void handleOAuth2(Message message) {

        if (mAuthService.getOAuth2Service() == null) {
            mAuthTypePriorityList.remove();
            runNextAuthType();
            return;
        }

        switch (message.what) {
            case 30 : {
                SubsLog.d("START_OAUTH2");

                PreferenceHelper.clearCookie();
                mAuthService.getOAuth2Service().executeOAuth2();
                break;
            }

            case 31 : {
                SubsLog.d("SEND_WEB_DATA_FOR_OAUTH2");

                // The service's AuthResponse is forwarded as is, with the current flow state
                // added.
                AuthResponse authResponse = (AuthResponse)message.obj;
                authResponse.setFlowState(mFlowHandler.getState());
                mFlowHandler.obtainMessage(1,
                        authResponse).sendToTarget();
                break;
            }

            case 32 : {
                SubsLog.d("REQUEST_OAUTH2_ACCESS_TOKEN");

                String authCode = (String)message.obj;
                mAuthService.getOAuth2Service().requestToken(authCode);
                break;
            }

            case 33 : {
                SubsLog.d("SUCCESS_OAUTH2");

                // OAuth2 keeps its tokens in separate preference fields and sets the last token
                // type to OAUTH_2. That makes isTokenSaved check the OAuth access token rather
                // than the generic auth token.
                OAuth2Result tokenResult = (OAuth2Result)message.obj;
                PreferenceHelper.putLastTokenType(TokenType.OAUTH_2);
                PreferenceHelper.putOAuthAccessToken(tokenResult.getAccessToken());
                PreferenceHelper.putOAuthAccessTokenValidity(tokenResult.getValidity());
                PreferenceHelper.putOAuthRefreshToken(tokenResult.getRefreshToken());
                PreferenceHelper.putOAuthTokenMessage(tokenResult.getTokenMessage());
                sendSuccessResultToClient();
                break;
            }

            case 34 : {
                SubsLog.d("FAIL_OAUTH2");

                mAuthTypePriorityList.remove();

                if (message.arg1 == LAST_AUTH_ITEM_SIZE) {
                    mAuthHandler.obtainMessage(message.arg2, message.obj).sendToTarget();
                } else {
                    runNextAuthType();
                }
                break;
            }

        }
    }

    /**
     * OpenID Connect. Start runs the service; web data and error web data are forwarded to the
     * client; access-token, token and error-URL requests come back through the public request
     * methods; success saves the token.
     */
    private void handleOpenIdFlow(Message message) {

        if(mAuthService.getOpenIdService() == null) {
            mAuthTypePriorityList.remove();
            runNextAuthType();
            return;
        }

        switch (message.what) {
            case 20 : {
                SubsLog.d("START_OPEN_ID");

                PreferenceHelper.clearCookie();
                mAuthService.getOpenIdService().executeOpenId();
                break;
            }

            case 21 : {
                SubsLog.d("SEND_WEB_DATA_FOR_OPEN_ID");

                AuthResponse authResponse = (AuthResponse)message.obj;
                // Gets the same forwarding as the OAuth2 web data: the current flow state is added
                // and the response goes to the flow handler.
                authResponse.setFlowState(mFlowHandler.getState());
                mFlowHandler.obtainMessage(1,
                        authResponse).sendToTarget();
                break;
            }

            case 22 : {
                SubsLog.d("REQUEST_OPEN_ID_ACCESS_TOKEN");

                OpenIdData openIdData = (OpenIdData)message.obj;
                mAuthService.getOpenIdService().requestAccessToken(openIdData);
                break;
            }

            case 23 : {
                SubsLog.d("REQUEST_OPEN_ID_TOKEN");

                String accessToken = (String)message.obj;
                mAuthService.getOpenIdService().requestToken(accessToken);
                break;
            }

            case 24 : {
                SubsLog.d("SUCCESS_OPEN_ID");

                String authToken = (String)message.obj;

                try {
                    PreferenceHelper.putAuthToken(authToken);
                    sendSuccessResultToClient();
                } catch (TokenCanNotBeSavedException e) {
                    // A save failure is routed to event 25, so it counts as an OpenID failure.
                    mAuthHandler.sendEmptyMessage(25);
                }
                break;
            }

            case 25 : {
                SubsLog.d("FAIL_OPEN_ID");

                mAuthTypePriorityList.remove();

                if (message.arg1 == LAST_AUTH_ITEM_SIZE) {
                    mAuthHandler.obtainMessage(message.arg2, message.obj).sendToTarget();
                } else {
                    runNextAuthType();
                }
                break;
            }

            case 26 : {
                SubsLog.d("REQUEST_OPEN_ID_ERROR_URL");

                String errorUrl = (String)message.obj;
                mAuthService.getOpenIdService().requestErrorUrl(errorUrl);
                break;
            }

            case 27 : {
                SubsLog.d("FAIL_WITH_ERROR_WEB_DATA");

                // The error web data is passed to the client, and the priority list is left
                // unchanged.
                AuthResponse authResponse = (AuthResponse)message.obj;
                authResponse.setFlowState(mFlowHandler.getState());
                mFlowHandler.obtainMessage(1,
                        authResponse).sendToTarget();
                break;
            }

            // With one method left, this drops OPEN_ID itself and sends FAIL_AUTH with a set error
            // code, api 142 and code UR. Going through event 25 would empty the list instead and
            // end in FAIL_AUTH with the default code 100/DE. With more methods left, the plain
            // failure path runs.
            case 28 : {
                SubsLog.d("FAIL_OPEN_ID_DELAYED");

                if (mAuthTypePriorityList.size() == LAST_AUTH_ITEM_SIZE) {
                    mAuthTypePriorityList.remove();
                    EsErrorCode esErrorCode = EsErrorCode.builder().
                            apiName("142").
                            errCode("UR").
                            build();
                    mAuthHandler.obtainMessage(71, esErrorCode).sendToTarget();
                } else {
                    mAuthHandler.sendEmptyMessage(25);
                }
                break;
            }
        }
    }

    /**
     * Shared token: reads a token from the shared-token service and retries the read on event 2
     * while the answer is InProgress. A real token is saved; NotSupported or NotProcess falls back
     * to EAP-AKA.
     */
    private void handleSharedTokenFlow(Message message) {

        if(mAuthService.getSharedTokenService() == null) {
            mAuthTypePriorityList.remove();
            runNextAuthType();
            return;
        }

        switch (message.what) {
            case 0 : {
                SubsLog.d("START_SHARED_TOKEN");
                // The receiver stays registered until the token succeeds or the method fails, so
                // an InProgress answer can be followed by event 2 rereading the token.
                mAuthService.getSharedTokenService().registerSharedTokenReceiver();
                mAuthHandler.obtainMessage(1,
                        mAuthService.getSharedTokenService().getToken()).sendToTarget();
                break;
            }
            case 2 : {
                SubsLog.d("RECEIVE_IMS_INTENT");

                String token = mAuthService.getSharedTokenService().getToken();

                mAuthHandler.obtainMessage(
                        1, token).sendToTarget();
                break;
            }
            case 1 : {
                String sharedToken = (String)message.obj;
                SubsLog.s( "RECEIVE_SHARED_TOKEN - token : " + sharedToken);

                // NotProcess is treated like NotSupported: both post event 3 with "NotSupported",
                // which queues EAP-AKA first. InProgress changes nothing and waits.
                switch(sharedToken) {
                    case "NotSupported":
                    case "NotProcess":
                        SubsLog.d( "RECEIVE_SHARED_TOKEN - not supported : " + sharedToken);
                        mAuthHandler.obtainMessage(
                                3,
                                "NotSupported").sendToTarget();
                        break;
                    case "InProgress":
                        SubsLog.d("InProgress, wait for response");
                        break;
                    default:
                        SubsLog.d("SUCCESS_SHARED_TOKEN");
                        mAuthService.getSharedTokenService().unregisterSharedTokenReceiver();
                        try {
                            PreferenceHelper.putAuthToken(sharedToken);
                            sendSuccessResultToClient();
                        } catch (TokenCanNotBeSavedException e) {
                            // A save failure posts event 3 without obj, so no EAP-AKA fallback is
                            // added.
                            mAuthHandler.sendEmptyMessage(3);
                        }
                        break;
                }
                break;
            }
            case 3 : {
                // Unlike the other failure cases, this one does not check arg1, so it always moves
                // to the next method.
                mAuthTypePriorityList.remove();
                mAuthService.getSharedTokenService().unregisterSharedTokenReceiver();

                // Fall back to EAP-AKA when the shared token is not supported
                if ("NotSupported".equals((String)message.obj)) {
                    // This is needed because the Samsung list leaves out EAP-AKA when SHARED_TOKEN
                    // came earlier in the entitlement list.
                    mAuthTypePriorityList.addFirst(AuthType.EAP_AKA);
                }

                runNextAuthType();
                break;
            }
        }
    }

    /**
     * Interactive SMS OTP. Start asks the client for an MSISDN, which returns as event 52. The
     * service's code prompt is forwarded as event 53, and the code returns as event 54. Success
     * saves the token.
     */
    private void handleSmsOtpFlow(Message message) {

        if(mAuthService.getSmsOtpService() == null) {
            mAuthTypePriorityList.remove();
            runNextAuthType();
            return;
        }

        switch (message.what) {
            case 50 : {
                SubsLog.d("START_SMS_OTP");
                PreferenceHelper.clearCookie();
                // This response is built here, not by the service, because the MSISDN is needed
                // before any request.
                AuthResponse authResponse = AuthResponse.builder().
                        result(AuthResult.SMS_OTP_MSISDN_REQUIRED).
                        build();
                authResponse.setFlowState(mFlowHandler.getState());
                mFlowHandler.obtainMessage(1,
                        authResponse).sendToTarget();
                break;
            }
            case 51 : {
                SubsLog.d("REQUEST_SMS_OTP_MSISDN");
                AuthResponse authResponse = (AuthResponse)message.obj;
                authResponse.setFlowState(mFlowHandler.getState());
                mFlowHandler.obtainMessage(1,
                        authResponse).sendToTarget();
                break;
            }
            case 52 : {
                SubsLog.d("RECEIVE_SMS_OTP_MSISDN");
                String msisdn = (String)message.obj;
                mAuthService.getSmsOtpService().initialRequest(msisdn);
                break;
            }
            case 53 : {
                SubsLog.d("REQUEST_SMS_OTP_CODE");
                AuthResponse authResponse = (AuthResponse)message.obj;
                authResponse.setFlowState(mFlowHandler.getState());
                mFlowHandler.obtainMessage(1,
                        authResponse).sendToTarget();
                break;
            }
            case 54 : {
                SubsLog.d("RECEIVE_SMS_OTP_CODE");
                String otp = (String)message.obj;
                mAuthService.getSmsOtpService().secondRequest(otp);
                break;
            }
            case 55 : {
                SubsLog.d("SUCCESS_SMS_OTP");

                SmsOtpResult eapSmsOtpResult = (SmsOtpResult)message.obj;
                try {
                    PreferenceHelper.putAuthToken(eapSmsOtpResult.getToken());
                    // Success is reported as SMS_OTP_SUCCESS_NOTI rather than the SUCCESS the
                    // other methods send.
                    sendSmsOtpSuccessResultToClient();
                } catch (TokenCanNotBeSavedException e) {
                    mAuthHandler.sendEmptyMessage(56);
                }
                break;
            }
            case 56 : {
                // Also reached from requestSmsOtpCancel; the cancel has arg1 0, so the next method
                // runs.
                SubsLog.d("FAIL_SMS_OTP");

                mAuthTypePriorityList.remove();

                if (message.arg1 == LAST_AUTH_ITEM_SIZE) {
                    mAuthHandler.obtainMessage(message.arg2, message.obj).sendToTarget();
                } else {
                    runNextAuthType();
                }
                break;
            }
        }
    }

    /**
     * The last token type picks which store is checked: OAUTH_2 checks the OAuth access token, and
     * any other type checks the generic auth token. Only a null value counts as missing.
     */
    private boolean isTokenSaved() {
        boolean isTokenSaved = false;

        if (PreferenceHelper.getLastTokenType() == TokenType.OAUTH_2.ordinal()) {
            if (PreferenceHelper.getOAuthAccessToken() != null) {
                isTokenSaved = true;
            }
        } else {
            if (PreferenceHelper.getAuthToken() != null) {
                isTokenSaved = true;
            }
        }
        return isTokenSaved;
    }

    /**
     * Starts the head method without removing it; the head is removed only when that method fails.
     * An empty list ends the flow with FAIL_AUTH, and because no obj is sent its handler fills in
     * the default error code.
     */
    private void runNextAuthType() {
        AuthType authType = mAuthTypePriorityList.peek();

        if (authType != null) {
            mAuthHandler.sendEmptyMessage(authType.getStartAuthEvent(authType));
        } else {
            mAuthHandler.sendEmptyMessage(71);
        }

        SubsLog.s("runNextAuthType - AuthType : " +
                authType);
    }

    /**
     * Used only by SMS OTP success; it reports the result with the current flow state.
     */
    private void sendSmsOtpSuccessResultToClient() {
        SubsLog.d("SUCCESS SMS OTP AUTH");

        AuthResponse authResponse = AuthResponse.builder().
                result(AuthResult.SMS_OTP_SUCCESS_NOTI).
                flowState(mFlowHandler.getState()).
                build();
        mFlowHandler.obtainMessage(1,
                authResponse).sendToTarget();
    }

    /**
     * The priority list is not cleared on success; the next setPriorityOfAuthType clears and
     * rebuilds it.
     */
    private void sendSuccessResultToClient() {
        SubsLog.d("SUCCESS_AUTH");

        AuthResponse authResponse = AuthResponse.builder().
                result(AuthResult.SUCCESS).
                flowState(mFlowHandler.getState()).
                build();
        mFlowHandler.obtainMessage(1,
                authResponse).sendToTarget();
    }

    /**
     * Maps entitlement names to auth types in entitlement order. OAuth2 first queues its
     * prerequisite, IP_AUTH when OAuth runs over IP auth and EAP_AKA otherwise, unless that type
     * is already queued. So a lone OAuth2.0 entry with OAuth over IP auth gives [IP_AUTH, OAUTH2].
     * EAP-AKA also needs Lollipop or later and third-party AKA support.
     */
    private void setAuthTypeListForNonSamsungDevice(List<EntitlementAuthentication> authList) {
        SubsLog.d("setAuthTypeListForNonSamsungDevice");

        for (EntitlementAuthentication auth : authList) {
            if (auth.isUsed()) {
                SubsLog.s("auth index[" +
                        auth.getIndex() +
                        "] / name[" +
                        auth.getName() + "]");
                switch (auth.getName()) {
                    case "EAP-AKA":
                        if (FlowManager.getsInfoManager().isOsVersionLollipopOrMore() &&
                                FlowManager.getsInfoManager().isThirdPartyDeviceAkaSupport()) {
                            mAuthTypePriorityList.add(AuthType.EAP_AKA);
                        }
                        break;
                    case "IP Auth":
                        mAuthTypePriorityList.add(AuthType.IP_AUTH);
                        break;
                    case "SMS OTP":
                        mAuthTypePriorityList.add(AuthType.SMS_OTP);
                        break;
                    case "OpenID Connect":
                        mAuthTypePriorityList.add(AuthType.OPEN_ID);
                        break;
                    case "OAuth2.0":
                        if (FlowManager.getsInfoManager().isOauthUsingIPauth()) {
                            if (!mAuthTypePriorityList.contains(AuthType.IP_AUTH)) {
                                mAuthTypePriorityList.add(AuthType.IP_AUTH);
                            }
                        } else {
                            if (!mAuthTypePriorityList.contains(AuthType.EAP_AKA)) {
                                mAuthTypePriorityList.add(AuthType.EAP_AKA);
                            }
                        }
                        mAuthTypePriorityList.add(AuthType.OAUTH2);
                        break;
                    case "Cellular Network Based":
                        mAuthTypePriorityList.add(AuthType.CNB);
                        break;
                }
            }
        }
    }

    /**
     * Only shared token, EAP-AKA and OpenID entries are considered. EAP-AKA is skipped when
     * SHARED_TOKEN is already queued: entries [SHARED TOKEN, EAP-AKA] on Pie give [SHARED_TOKEN],
     * and EAP-AKA comes back only if the shared token reports NotSupported. OpenID needs
     * alternative-auth support.
     */
    private void setAuthTypeListForSamsungDevice(List<EntitlementAuthentication> authList) {
        SubsLog.d("setAuthTypeListForSamsungDevice");

        for (EntitlementAuthentication auth : authList) {
            if (auth.isUsed()) {
                SubsLog.s("auth index[" +
                        auth.getIndex() +
                        "] / name[" +
                        auth.getName() + "]");
                switch (auth.getName()) {

                    case "SHARED TOKEN":
                        if (FlowManager.getsInfoManager().isOsVersionPieOrMore()) {
                            mAuthTypePriorityList.add(AuthType.SHARED_TOKEN);
                        } else {
                            SubsLog.d("sharedtoken is not supported under android P : " +
                                    Build.VERSION.SDK_INT);
                        }
                        break;
                    case "EAP-AKA":
                        if (FlowManager.getsInfoManager().isOsVersionLollipopOrMore() &&
                                !mAuthTypePriorityList.contains(AuthType.SHARED_TOKEN)) {
                            mAuthTypePriorityList.add(AuthType.EAP_AKA);
                        }
                        break;
                    case "OpenID Connect": {
                        if (FlowManager.getsInfoManager().isSupportAlternativeAuth()) {
                            mAuthTypePriorityList.add(AuthType.OPEN_ID);
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Saved auth data is cleared before the list is built, so a retry starts without the earlier
     * token. Any exception while building the list ends in FAIL_AUTH with the default error code.
     */
    private void startAuthFlow() {
        PreferenceHelper.clearAuthData();

        try {
            setPriorityOfAuthType();
            runNextAuthType();
        } catch (Exception e) {
            LogHelper.logException(e, new StringBuilder("authPriorityList information is wrong : "));
            mAuthHandler.sendEmptyMessage(71);
        }
    }

    /**
     * Routes each event number by range to the handler for its method. Events 71 and 72 send the
     * final failure responses, and numbers not listed are ignored.
     */
    public class AuthHandler extends Handler {

        public AuthHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);

            switch (message.what) {
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                case 28:
                    handleOpenIdFlow(message);
                    break;
                case 40:
                case 41:
                case 42:
                case 43:
                case 44:
                    handleCnbFlow(message);
                    break;
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                    handleEapAkaFlow(message);
                    break;
                case 60:
                case 61:
                case 62:
                case 63:
                case 64:
                    handleIpAuthFlow(message);
                    break;
                case 50:
                case 51:
                case 52:
                case 53:
                case 54:
                case 55:
                case 56:
                    handleSmsOtpFlow(message);
                    break;
                case 30:
                case 31:
                case 32:
                case 33:
                case 34:
                    handleOAuth2(message);
                    break;
                case 0:
                case 1:
                case 2:
                case 3:
                    handleSharedTokenFlow(message);
                    break;
                case 71:
                    SubsLog.d("FAIL_AUTH");

                    // FAIL_AUTH posted without an error code, for example from an empty priority
                    // list, gets the default code: api 100, code DE.
                    if (message.obj == null) {
                        SubsLog.d("ErrorCode is null. " +
                                "set ErrorCode as AuthDefaultError");
                        EsErrorCode errorCode = EsErrorCode.builder().
                                apiName("100").
                                errCode("DE").
                                build();
                        message.obj = errorCode;
                    }

                    AuthResponse authResponse = AuthResponse.builder().
                            result(AuthResult.AUTH_FAIL).
                            flowState(mFlowHandler.getState()).
                            esErrorCode((EsErrorCode)message.obj).
                            build();
                    mFlowHandler.obtainMessage(1,
                            authResponse).sendToTarget();
                    break;
                case 72:
                    SubsLog.d("FAIL_SERVER_ERROR");

                    // Unlike FAIL_AUTH, this fills in no default; the error code is passed on as
                    // it was posted.
                    AuthResponse errorResponse = AuthResponse.builder().
                            result(AuthResult.SERVER_FAIL).
                            flowState(mFlowHandler.getState()).
                            esErrorCode((EsErrorCode)message.obj).
                            build();
                    mFlowHandler.obtainMessage(1,
                            errorResponse).sendToTarget();
                    break;
            }
        }
    }
}
