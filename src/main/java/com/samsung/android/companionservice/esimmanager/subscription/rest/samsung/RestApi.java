/*
 * Wraps a Retrofit service interface so that each entitlement operation becomes one asynchronous
 * call. Each public method builds a header map, passes it with the stored path and the caller's
 * parameters to the matching interface method, enqueues the Call with the caller's Callback and
 * returns the Call so the caller can cancel it. The path and interface are mutable fields set by
 * the constructor or setEsService, so each later request uses the pair set most recently. Headers
 * come in several families: general requests, offer requests that carry a package name and
 * certificate fingerprint, and EAP relay requests that can also carry a Host header. User-Agent
 * and host are read from the shared info manager on every request.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.samsung;

import android.text.TextUtils;

import com.samsung.android.companionservice.esim.backend.subscription.flow.FlowManager;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model.EapPayldRequestTs43;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model.EapRelayPacket;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model.FetchPartnerEligiblityResponse;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model.OpenIdAccessTokenRequest;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model.OpenIdTokenRequest;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model.OpenIdTokenRequestWithCode;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model.Rcc14Response;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model.RedeemOfferResponse;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.CheckSpacetimeOfferEligibilityRequest;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.RedeemSpacetimeOfferRequest;
import com.samsung.android.companionservice.esimmanager.subscription.util.SubsLog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;

public class RestApi {

    /**
     * Base path passed first to most interface methods; the offer requests and the redirect-URL
     * branch do not use it.
     */
    private String mPath;
    private SamsungEsInterface mEsService;

    public RestApi(String path, SamsungEsInterface service) {
        this.mPath = path;
        this.mEsService = service;
    }

    /**
     * Replaces path and service together. Calls already returned keep the service they were built
     * from; only requests made afterwards use the new pair.
     */
    public void setEsService(String path, SamsungEsInterface service) {
        this.mPath = path;
        this.mEsService = service;
    }

    /**
     * Sends neither mPath nor the general headers. It uses the package-name and fingerprint
     * headers, plus offer type, secondary device IMEI and EID, email and API key as separate
     * arguments.
     */
    public Call<?> asyncRedeemSpacetimeOfferService(RedeemSpacetimeOfferRequest body,
            Callback callback) {
        Call<RedeemOfferResponse> call =
                mEsService.RedeemOfferRequest(makeSpaceTimeHeaders(body.getPackageName(),
                        body.getFingerPrint()),
                        body.getOfferType(),
                        body.getSecondaryDeviceImei(),
                        body.getSecondDeviceEid(),
                        body.getEmailAddress(),
                        body.getApikey());
        call.enqueue(callback);
        return call;
    }

    /**
     * Same shape as the redemption request minus the email address; the callback receives the
     * eligibility response.
     */
    public Call<?> asyncCheckSpacetimeOfferEligibilityService(CheckSpacetimeOfferEligibilityRequest body,
            Callback callback) {
        Call<FetchPartnerEligiblityResponse> call =
                mEsService.FetchPartnerEligibilityRequest(makeSpaceTimeHeaders(body.getPackageName(),
                        body.getFingerPrint()),
                        body.getOfferType(),
                        body.getSecondaryDeviceImei(),
                        body.getSecondDeviceEid(),
                        body.getApikey());
        call.enqueue(callback);
        return call;
    }

    /**
     * Map-based methods like this pass the caller's map through unchanged, so its keys and values
     * are whatever the caller put in.
     */
    public Call<?> asyncOpenIdRequest(Map<String, Object> params,
            Callback callback) {
        Call<Rcc14Response> call = mEsService.openIdRequest(this.mPath,
                this.makeSamsungHeaders(),
                params
        );
        call.enqueue(callback);

        return call;
    }

    /**
     * Terminal details, access token, app and version go as separate arguments taken from the
     * request object's getters.
     */
    public Call<?> asyncOpenIdTokenRequest(OpenIdTokenRequest openIdTokenRequest,
            Callback callback) {
        Call<Rcc14Response> call = mEsService.openIdTokenRequest(this.mPath,
                this.makeSamsungHeaders(),
                openIdTokenRequest.getTerminal_id(),
                openIdTokenRequest.getAccess_token(),
                openIdTokenRequest.getTerminal_vendor(),
                openIdTokenRequest.getTerminal_model(),
                openIdTokenRequest.getTerminal_sw_version(),
                openIdTokenRequest.getApp(),
                openIdTokenRequest.getVers()
        );
        call.enqueue(callback);

        return call;
    }

    /**
     * Reuses openIdTokenRequest, putting the authorization code where asyncOpenIdTokenRequest puts
     * the access token; the other six arguments come from the matching getters.
     */
    public Call<?> asyncOpenIdAccessTokenRequest(
            OpenIdAccessTokenRequest accessTokenRequest,
            Callback callback) {
        Call<Rcc14Response> call = mEsService.openIdTokenRequest(this.mPath,
                this.makeSamsungHeaders(),
                accessTokenRequest.getTerminal_id(),
                accessTokenRequest.getAuthorizationCode(),
                accessTokenRequest.getTerminal_vendor(),
                accessTokenRequest.getTerminal_model(),
                accessTokenRequest.getTerminal_sw_version(),
                accessTokenRequest.getApp(),
                accessTokenRequest.getVers()
        );
        call.enqueue(callback);

        return call;
    }

    /**
     * The redirect URL decides the endpoint. When it is null, code and state are sent to mPath.
     * Otherwise the redirect URL itself is requested with only the general headers, and mPath,
     * code and state are not sent.
     */
    public Call<?> asyncOpenIdTokenRequestWithCode(
            OpenIdTokenRequestWithCode tokenRequestWithCode, Callback callback) {
        Call<Rcc14Response> call;
        if (tokenRequestWithCode.getRedirectUrl() == null) {
            call = mEsService.openIdTokenRequestWithCode(this.mPath,
                    this.makeSamsungHeaders(),
                    tokenRequestWithCode.getCode(),
                    tokenRequestWithCode.getState()
            );
        } else {
            call = mEsService.openIdTokenRequestWithUrl(tokenRequestWithCode.getRedirectUrl(),
                    this.makeSamsungHeaders()
            );
        }
        call.enqueue(callback);
        return call;
    }

    /**
     * Typed as Call<Void>, so the callback gets the HTTP outcome but no parsed body, unlike the
     * second OTP step below.
     */
    public Call<?> asyncSmsOtpInitRequest(Map<String, Object> params , Callback callback) {
        Call<Void> call = mEsService.smsOtpInitialRequest(this.mPath,
                this.makeSamsungHeaders(),
                params
        );
        call.enqueue(callback);

        return call;
    }

    public Call<?> asyncSmsOtpSecondRequest(Map<String, Object> params,
            Callback callback) {
        Call<Rcc14Response> call = mEsService.smsOtpSecondRequest(this.mPath,
                this.makeSamsungHeaders(),
                params
        );
        call.enqueue(callback);

        return call;
    }

    public Call<?> asyncInitialAuthN(Map<String, Object> params,
            Callback callback) {
        Call<Rcc14Response> call = mEsService.initialRequest(this.mPath,
                this.makeSamsungHeaders(),
                params
        );
        call.enqueue(callback);

        return call;
    }

    /**
     * Two overloads: this one sends only the general headers, and the next adds a Device-Ip header
     * carrying the given address.
     */
    public Call<?> asyncCnbInitRequest(Callback callback) {
        Call<Void> call = mEsService.cnbInitialRequest(this.mPath,
                this.makeSamsungHeaders()
        );
        call.enqueue(callback);
        return call;
    }

    public Call<?> asyncCnbInitRequest(String deviceIp, Callback callback) {
        Call<Void> call = mEsService.cnbInitialRequest(this.mPath,
                this.makeSamsungHeaders(deviceIp)
        );
        call.enqueue(callback);
        return call;
    }

    public Call<?> asyncCnbSecondRequest(Map<String, Object> params,
            Callback callback) {
        Call<Rcc14Response> call = mEsService.cnbSecondRequest(this.mPath,
                this.makeSamsungHeaders(),
                params
        );
        call.enqueue(callback);

        return call;
    }

    /**
     * Parses the reply as Rcc14Response using the general headers, unlike asyncEapPayldAuthNTs43,
     * which sends a typed body with relay headers.
     */
    public Call<?> asyncEapPayldAuthN(Map<String, Object> params,
            Callback callback) {
        Call<Rcc14Response> call = mEsService.eapPayloadRequest(this.mPath,
                this.makeSamsungHeaders(),
                params
        );
        call.enqueue(callback);

        return call;
    }

    public Call<?> asyncCheckEligibility(Map<String, Object> params,
            Callback callback) {
        Call<Rcc14Response> call = mEsService.CheckEligibilityStatus(this.mPath,
                this.makeSamsungHeaders(),
                params
        );
        call.enqueue(callback);

        return call;
    }

    public Call<?> asyncManageSubscription(Map<String, Object> params,
            Callback callback) {
        Call<Rcc14Response> call = mEsService.ManageSubscription(this.mPath,
                this.makeSamsungHeaders(),
                params
        );
        call.enqueue(callback);

        return call;
    }

    public Call<?> asyncManageService(Map<String, Object> params,
            Callback callback) {
        Call<Rcc14Response> call = mEsService.ManageService(this.mPath,
                this.makeSamsungHeaders(),
                params
        );
        // Logs whatever the map holds under companion_device_service, or null if the key is
        // absent, before the call is queued.
        SubsLog.d("Companion_device_service : "+params.get("companion_device_service"));
        call.enqueue(callback);

        return call;
    }

    public Call<?> asyncManageSupplementaryService(Map<String, Object> params,
            Callback callback) {
        Call<Rcc14Response> call =
                mEsService.ManageSupplementaryService(this.mPath,
                        this.makeSamsungHeaders(),
                        params
                );
        call.enqueue(callback);

        return call;
    }

    public Call<?> asyncAcquireConfiguration(Map<String, Object> params,
            Callback callback) {
        Call<Rcc14Response> call = mEsService.AcquireConfigurationRequest(this.mPath,
                this.makeSamsungHeaders(),
                params
        );
        call.enqueue(callback);

        return call;
    }

    /**
     * Builds a fresh map each time, so changes one request makes to its headers do not reach
     * another. The User-Agent is read from the info manager on each call, so a change there
     * applies to the next request.
     */
    private HashMap<String, String> makeSamsungHeaders() {
        HashMap<String, String> headersMap = new HashMap<>();
        headersMap.put("Accept", "application/xml, text/xml");
        headersMap.put("Accept-Language", "en-US,en;q=0.5");

        headersMap.put("User-Agent", FlowManager.getsInfoManager().getUserAgent());

        return headersMap;
    }

    /**
     * Starts from the general header set and adds Device-Ip on top.
     */
    private HashMap<String, String> makeSamsungHeaders(String deviceIp) {
        HashMap<String, String> headersMap = makeSamsungHeaders();
        headersMap.put("Device-Ip", deviceIp);
        return headersMap;
    }

    /**
     * Offer headers carry no User-Agent. Instead they identify the calling app by package name and
     * certificate fingerprint, both taken from the request body.
     */
    private HashMap<String, String> makeSpaceTimeHeaders(String packageName, String fingerPrint) {
        HashMap<String, String> headersMap = new HashMap<>();
        headersMap.put("Accept", "application/xml, text/xml");
        headersMap.put("Accept-Language", "en-US,en;q=0.5");

        headersMap.put("X-Android-Package", packageName);
        headersMap.put("X-Android-Cert", fingerPrint);
        return headersMap;
    }


    /**
     * Host is added only when getEsHost returns text that is neither null nor empty
     * (TextUtils.isEmpty is true for both). Otherwise OkHttp fills in Host from the request URL.
     */
    private HashMap<String, String> makeTS43akaInitHeaders() {
        HashMap<String, String> headersMap = new HashMap<>();

        String esBaseUri = FlowManager.getsInfoManager().getEsHost();
        if (!TextUtils.isEmpty(esBaseUri)) {
            headersMap.put("Host", esBaseUri);
        }
        headersMap.put("Accept", "application/vnd.gsma.eap-relay.v1.0+json");
        headersMap.put("Accept-Language", "en-US,en;q=0.5");
        headersMap.put("User-Agent", FlowManager.getsInfoManager().getUserAgent());
        return headersMap;
    }

    /**
     * Differs from the init headers by adding Content-Type, because this request carries a body,
     * and by accepting a second media type in the reply.
     */
    private HashMap<String, String> makeTS43akaEapPayldHeaders() {
        HashMap<String, String> headersMap = new HashMap<>();

        String esBaseUri = FlowManager.getsInfoManager().getEsHost();
        if (!TextUtils.isEmpty(esBaseUri)) {
            headersMap.put("Host", esBaseUri);
        }
        headersMap.put("Content-Type", "application/vnd.gsma.eap-relay.v1.0+json");
        headersMap.put("Accept", "application/vnd.gsma.eap-relay.v1.0+json, text/vnd.wap.connectivity-xml");
        headersMap.put("Accept-Language", "en-US,en;q=0.5");
        headersMap.put("User-Agent", FlowManager.getsInfoManager().getUserAgent());
        return headersMap;
    }

    /**
     * First EAP relay step: sends the parameter map and parses the reply as EapRelayPacket. The
     * follow-up request goes through asyncEapPayldAuthNTs43.
     */
    public Call<?> asyncInitialAuthNTs43(Map<String, Object> params,
            Callback callback) {
        Call<EapRelayPacket> call = mEsService.initialRequestTs43(this.mPath,
                this.makeTS43akaInitHeaders(),
                params
        );
        call.enqueue(callback);
        return call;
    }

    /**
     * Typed as ResponseBody, so the callback receives the unparsed reply, whichever accepted media
     * type arrives. The callback must read it and close it, as with any OkHttp ResponseBody.
     */
    public Call<?> asyncEapPayldAuthNTs43(EapPayldRequestTs43 body,
            Callback callback) {
        Call<ResponseBody> call = mEsService.eapPayldRequestTs43(this.mPath,
                this.makeTS43akaEapPayldHeaders(),
                body
        );
        call.enqueue(callback);
        return call;
    }
}
