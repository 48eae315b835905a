/*
 * Declares the client contract for the subscription server's requests, one method per request,
 * each returning a Retrofit Call typed by the model the response is parsed into. Most methods take
 * a request path, a header map and a parameter map. The OpenID token variants take individual
 * values or a full URL instead. The partner eligibility and offer methods take an Offer_Type and
 * identifiers rather than a path. SamsungEsService extends this interface and adds the Retrofit
 * HTTP annotations that turn these parameters into actual requests.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.samsung;

import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model.EapPayldRequestTs43;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model.EapRelayPacket;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model.FetchPartnerEligiblityResponse;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model.Offer_Type;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model.Rcc14Response;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model.RedeemOfferResponse;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * A returned Call does nothing until execute or enqueue is called and can run only once, which is
 * why RestErrorController re-sends with clone(). Call<Void> results discard any response body, and
 * eapPayldRequestTs43 returns the raw ResponseBody for the caller to parse.
 */
public interface SamsungEsInterface {

    // 0. Initial Auth N Request
    Call<Rcc14Response> initialRequest(
            String path,
            Map<String, String> header, Map<String, Object> body);

    // 0-1. Initial Auth N Request
    Call<EapRelayPacket> initialRequestTs43(
            String path,
            Map<String, String> header, Map<String, Object> body);

    // 1. EAP Payload Auth N Request
    Call<Rcc14Response> eapPayloadRequest(
            String path,
            Map<String, String> header, Map<String, Object> body);

    // 1-1. EAP Payload Auth N Request
    Call<ResponseBody> eapPayldRequestTs43(
            String path,
            Map<String, String> header, EapPayldRequestTs43 body);

    // 2. Acquire Configuration Request
    Call<Rcc14Response> AcquireConfigurationRequest(
            String path,
            Map<String, String> header, Map<String, Object> body);

    // 3. Manage Subscription Request
    Call<Rcc14Response> ManageSubscription(
            String path,
            Map<String, String> header, Map<String, Object> body);

    // 4. CNB Initial Request
    Call<Void> cnbInitialRequest(
            String path,
            Map<String, String> header);

    // 5. CNB Second Request
    Call<Rcc14Response> cnbSecondRequest(
            String path,
            Map<String, String> header, Map<String, Object> body);

    // 6. SMS_OTP Initial Request
    Call<Void> smsOtpInitialRequest(
            String path,
            Map<String, String> header, Map<String, Object> body);

    // 7. SMS_OTP Second Request
    Call<Rcc14Response> smsOtpSecondRequest(
            String path,
            Map<String, String> header, Map<String, Object> body);

    // 8. OpenID Request
    Call<Rcc14Response> openIdRequest(
            String path,
            Map<String, String> header, Map<String, Object> body);

    // 9. OpenID Request
    Call<Rcc14Response> openIdTokenRequest(
            String path,
            Map<String, String> header,
            String subsUid,
            String octetString,
            String manufacturerName,
            String productNumber,
            String softVersionNum,
            String developerAppName,
            int openidSupportInfoNum);

    // 10. OpenID_token Request
    Call<Rcc14Response> openIdTokenRequestWithUrl(
            String url,
            Map<String, String> header);

    // 10-2. OpenID_token Request With Code
    Call<Rcc14Response> openIdTokenRequestWithCode(
            String path,
            Map<String, String> header,
            String authCode,
            String state);

    // 11. Manage Service Request
    Call<Rcc14Response> ManageService(
            String path,
            Map<String, String> header, Map<String, Object> body);

    // 12. Manage Supplementary Request
    Call<Rcc14Response> ManageSupplementaryService(
            String path,
            Map<String, String> header, Map<String, Object> body);

    // 13. Check Eligibility Request
    Call<Rcc14Response> CheckEligibilityStatus(
            String path,
            Map<String, String> header, Map<String, Object> body);

    //14. FetchPartnerEligibility Request
    Call<FetchPartnerEligiblityResponse> FetchPartnerEligibilityRequest(
            Map<String, String> header, Offer_Type offerType,
            String partnerID,
            String eid,
            String providerName);

    //15.Redeem Offer Request
    Call<RedeemOfferResponse> RedeemOfferRequest(
            Map<String, String> header, Offer_Type offerType,
            String partnerID,
            String partnerOfferID,
            String subscriptionID,
            String paramJson);

}
