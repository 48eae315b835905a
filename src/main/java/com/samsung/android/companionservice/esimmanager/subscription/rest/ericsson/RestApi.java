/*
 * Wraps the service interface. Each async method builds a call with the stored path and a fresh
 * header map, enqueues it, and returns the call so the caller can cancel it or keep it for
 * cloning. The path is the base URL plus the operator's extended path; it is set at construction
 * and replaced by setEsService. The callback parameter is cast without a check to the matching
 * response type, so a callback written for another type fails only when it reads the body.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson;

import com.samsung.android.companionservice.esim.backend.subscription.flow.FlowManager;
import com.samsung.android.companionservice.esimmanager.subscription.auth.data.TokenType;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.EapPayldRequest;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.EapPayldResponse;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.InitialRequest;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.InitialResponse;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.IpAuthRequest;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.IpAuthResponse;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.ManagePushTokenResponse;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.ManageServiceResponse;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.OAuthTokenRequest;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.OAuthTokenResponse;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.RegisteredDevicesResponse;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.RequestBase;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.ServiceEntitlementStatusResponse;
import com.samsung.android.companionservice.esimmanager.subscription.util.PreferenceHelper;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

public class RestApi {

    /**
     * Plain concatenation of the base URL and the extended path, with no separator added. For
     * example, "base/" plus "v1" gives "base/v1", so one of the two parts must supply the slash.
     */
    private String mPath;
    private EricssonEsService mEsService;

    public RestApi(String baseUrl, EricssonEsService esService) {

        mPath = baseUrl;
        mEsService = esService;

        // The extended path is read once here. Later changes to the operator info take effect only
        // after setEsService runs.
        String extendedPath = FlowManager.getsInfoManager().getOperatorInfo().getExtendedPath();

        if (extendedPath != null) {
            mPath += extendedPath;
        }
    }

    public Call<?> asyncEapPayldAuthN(List<EapPayldRequest> requestList, Callback<?>
            callback) {
        // Headers are rebuilt for every request, so a token stored after an earlier call is picked
        // up by the next one.
        Call<List<EapPayldResponse>> call = mEsService.eapPayldRequest(mPath, makeEricssonHeaders(), requestList);
        call.enqueue((Callback<List<EapPayldResponse>>)callback);
        return call;
    }

    public Call<?> asyncInitialAuthN(List<InitialRequest> requestList, Callback<?>
            callback) {
        Call<List<InitialResponse>> call = mEsService.initialRequest(mPath, makeEricssonHeaders(), requestList);
        call.enqueue((Callback<List<InitialResponse>>)callback);
        return call;
    }

    public Call<?> asyncRegisteredDevices(List<RequestBase> requestList, Callback<?>
            callback) {
        Call<List<RegisteredDevicesResponse>> call = mEsService.registeredDeviceRequest(mPath, makeEricssonHeaders(), requestList);
        call.enqueue((Callback<List<RegisteredDevicesResponse>>)callback);
        return call;
    }

    public Call<?> asyncIpAuthRequest(List<IpAuthRequest> requestList, Callback<?>
            callback) {
        Call<List<IpAuthResponse>> call = mEsService.ipAuthRequest(mPath, makeEricssonHeaders(), requestList);
        call.enqueue((Callback<List<IpAuthResponse>>)callback);
        return call;
    }

    public Call<?> asyncManagePushToken(List<RequestBase> requestList, Callback<?> callback) {
        Call<List<ManagePushTokenResponse>> call = mEsService.managePushTokenRequest(mPath, makeEricssonHeaders(), requestList);
        call.enqueue((Callback<List<ManagePushTokenResponse>>)callback);
        return call;
    }

    public Call<?> asyncServiceEntitlementStatus(List<RequestBase> requestList,
            Callback<?> callback) {
        Call<List<ServiceEntitlementStatusResponse>> call = mEsService.serviceEntitlementStatus(mPath, makeEricssonHeaders(), requestList);
        call.enqueue((Callback<List<ServiceEntitlementStatusResponse>>)callback);
        return call;
    }

    public Call<?> asyncManageService(List<RequestBase> requestList, Callback<?> callback) {
        Call<List<ManageServiceResponse>> call = mEsService.manageServiceRequest(mPath, makeEricssonHeaders(), requestList);
        call.enqueue((Callback<List<ManageServiceResponse>>)callback);
        return call;
    }

    /**
     * Repeats the constructor's path logic, so the two must be kept in step.
     */
    public void setEsService(String baseUrl, EricssonEsService esService) {
        mPath = baseUrl;
        mEsService = esService;
        String extendedPath = FlowManager.getsInfoManager().getOperatorInfo().getExtendedPath();
        if (extendedPath != null) {
            mPath += extendedPath;
        }
    }

    public Call<?> asyncOAuthTokenRequest(OAuthTokenRequest tokenRequest, Callback<?> callback, String clientId, String clientSecret) {
        Map<String, String> header = new HashMap<>();
        header.put("Accept", "application/json");
        // The "/token" default remains only when the redirect URI cannot be parsed; that exception
        // is caught and printed.
        String tokenUrlPath = "/token";
        try {
            // the token endpoint path is taken from the redirect URI, without its leading slash
            URL redirectUrl = new URL(tokenRequest.getRedirectUri());
            tokenUrlPath = redirectUrl.getPath();
            // For a redirect URI whose path is /cb/token, getPath gives "/cb/token" and the result
            // is "cb/token". A bare "/" is kept because of the length check, and a URI with no
            // path gives "", which is used as is.
            if(tokenUrlPath.startsWith("/") && tokenUrlPath.length() > 1){
                tokenUrlPath = tokenUrlPath.substring(1, tokenUrlPath.length());
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        // On the test server this fixed path overrides whatever was taken from the redirect URI.
        if(FlowManager.getsInfoManager().isEricssonTestServer()) {
            tokenUrlPath = "/sam/" + "token";
        }

        // The client id sent is the one inside tokenRequest, and this call sends only the Accept
        // header, not the gateway headers.
        Call<OAuthTokenResponse> call = mEsService.oAuthTokenRequest(tokenUrlPath, header,
                tokenRequest.getGrantType(), tokenRequest.getCode(),
                tokenRequest.getRedirectUri(), tokenRequest.getClientId());
        call.enqueue((Callback<OAuthTokenResponse>)callback);
        return call;
    }

    private HashMap<String, String> makeEricssonHeaders() {
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("Content-Type", "application/json");
        headerMap.put("Accept", "application/json");
        headerMap.put("x-generic-protocol-version", "1.0");
        headerMap.put("x-application-category", "GearSubscription");

        // The comparison uses the enum ordinal, so reordering the TokenType constants changes how
        // stored values are read. The bearer header is added only for OAuth 2 tokens.
        if (PreferenceHelper.getLastTokenType() == TokenType.OAUTH_2.ordinal()) {
            headerMap.put("authorization", "Bearer " + PreferenceHelper.getOAuthAccessToken());
        }
        return headerMap;
    }
}
