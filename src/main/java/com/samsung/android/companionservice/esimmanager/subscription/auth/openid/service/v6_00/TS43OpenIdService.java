/*
 * Handles the TS.43 step that follows the OpenID webview. requestErrorUrl sends the URL the
 * webview ended on to the server, and the reply is searched for an error page to show. The
 * callback from openIdSecondCallback reads the reply's characteristics and joins the error URL
 * with its user data. It then hands the auth manager an AuthResponse with GET webview data as
 * message OPEN_ID_ERROR. Failures reuse the inherited error reporting with code 142, while a
 * request that cannot be sent at all only schedules message VERSMESSAGE_SUCCESSFUL after 200 ms.
 */
package com.samsung.android.companionservice.esimmanager.subscription.auth.openid.service.v6_00;

import android.net.Uri;
import android.os.Handler;

import com.samsung.android.companionservice.esimmanager.subscription.ITelephonyManagerWrapper;
import com.samsung.android.companionservice.esimmanager.subscription.auth.data.AuthResponse;
import com.samsung.android.companionservice.esimmanager.subscription.auth.data.AuthResult;
import com.samsung.android.companionservice.esimmanager.subscription.auth.openid.service.v1_13.SamsungOpenIdService;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model.OpenIdTokenRequestWithCode;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model.Rcc14Response;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.HttpMethod;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.WebViewData;
import com.samsung.android.companionservice.esimmanager.subscription.util.SubsLog;

import okhttp3.Response;

import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Callback;

public class TS43OpenIdService extends SamsungOpenIdService {
    /**
     * Message codes for the auth manager handler: 27 carries the error-page AuthResponse, and 28
     * is posted with a delay when the request cannot be made.
     */
    private static final int OPEN_ID_ERROR = 27;
    private static final int VERSMESSAGE_SUCCESSFUL = 28;
    /**
     * Parameter names looked up inside an APPLICATION characteristic of the reply.
     */
    private static final String PARAM_USER_DATA_NAME = "AuthenticationErrorUserData";
    private static final String PARAM_ERROR_URL = "AuthenticationErrorURL";

    /**
     * Matched via name() against each characteristic's type string; in this class only APPLICATION
     * is compared.
     */
    public enum CharacteristicTypes {
        VERS,
        TOKEN,
        APPLICATION;
    }

    public TS43OpenIdService(Handler authManager, ITelephonyManagerWrapper telephonyManagerWrapper) {
        super(authManager, telephonyManagerWrapper);
    }

    /**
     * Creates a new callback for each request; failure handling mirrors the access-token callback,
     * with tag EC for XML parse causes and CF otherwise.
     */
    private Callback<Rcc14Response> openIdSecondCallback() {
        return new Callback<Rcc14Response>() {
            @Override
            public void onFailure(Call<Rcc14Response> call, Throwable t) {
                SubsLog.d("TS43 - OpenId server connection failed");
                t.printStackTrace();
                if (t.getCause() instanceof XmlPullParserException) {
                    sendAuthErrorDirect("142", call, "EC");
                } else {
                    sendAuthErrorHandle("142", call, this, null, "CF");
                }

            }

            @Override
            public void onResponse(Call<Rcc14Response> call, retrofit2.Response<Rcc14Response> response) {
                try {
                    Response rawResponse = response.raw();
                    if (rawResponse.isSuccessful()) {
                        AuthResponse authResponse = null;
                        boolean canUpdateUi = false;
                        // Walks characteristics in order and stops at the first APPLICATION entry
                        // that yields a non-empty error URL. APPLICATION entries without one are
                        // logged and skipped, and other types are ignored.
                        for(Rcc14Response.Characteristic cha : response.body().getCharacteristics()) {
                            SubsLog.d("type=\"" + cha.getType() + "\"");
                            if(CharacteristicTypes.APPLICATION.name().equals(cha.getType())) {
                                String userData = null;
                                String errorUrl = null;
                                // If a name repeats, the last value wins. A parameter with a null
                                // name throws here and is reported as UR by the catch below.
                                for(Rcc14Response.Parm parm : cha.getParms()) {
                                    SubsLog.d("name=\"" + parm.getName() + "\" value=\"" + parm.getValue() + "\"");
                                    if(parm.getName().equals(PARAM_ERROR_URL)) {
                                        errorUrl = parm.getValue();
                                    }else if(parm.getName().equals(PARAM_USER_DATA_NAME)){
                                        userData = parm.getValue();
                                    }
                                }
                                // User data is appended as a query string only when both values
                                // exist and the data is non-empty. For example, error URL E with
                                // user data id=7 becomes E?id=7, while empty user data leaves E
                                // unchanged.
                                if(errorUrl != null && userData != null && !userData.isEmpty()) {
                                    errorUrl += "?" + userData;
                                }
                                if(errorUrl != null && !errorUrl.isEmpty() ) {
                                    WebViewData webViewData = WebViewData.builder()
                                            .methodType(HttpMethod.GET)
                                            .headers(makeHeaders())
                                            .url(errorUrl)
                                            .build();

                                    authResponse = AuthResponse.builder()
                                            .result(AuthResult.AUTH_FAIL_WITH_ERROR_WEB_DATA)
                                            .webViewData(webViewData)
                                            .build();
                                    canUpdateUi = true;
                                    break;
                                }
                                SubsLog.d("OPENID error url is missing!");
                            }
                        }

                        // A successful reply with no usable error URL still fails the auth with
                        // tag UR.
                        if (canUpdateUi) {
                            sendMessageToAuthManager(OPEN_ID_ERROR, authResponse);
                        } else {
                            SubsLog.d("Openid response is success but error url is missing! - fail auth");
                            sendAuthErrorHandle("142", call, this, response, "UR");
                        }
                    } else {
                        SubsLog.d("TS43 - OpenId requestErrorUrl Response fail : " + rawResponse.code());
                        sendAuthErrorHandle("142", call, this, response, String.valueOf(rawResponse.code()));
                    }
                } catch (IllegalArgumentException | NullPointerException e) {
                    SubsLog.d("TS43 - OpenId requestErrorUrl Response is not correct : " + e.getMessage());
                    sendAuthErrorDirect("142", call, "UR");
                }
            }
        };
    }

    @Override
    public void requestErrorUrl(String url) {
        SubsLog.d("TS43 - requestErrorUrl()");
        Uri uri = Uri.parse(url);
        // The error and error_description values are only logged; the URL is sent to the server
        // whether or not they are present.
        if (uri.getQueryParameterNames().contains("error")) {
            // The OpenID webview returned an error; log it before requesting the error URL
            SubsLog.d("Openid webview returns error state. Auth is failed with error = " + uri.getQueryParameter("error") + " && error_description = " + uri.getQueryParameter("error_description"));
        }
        try {
            // The one-argument make forwards the whole webview URL, unlike the three-argument form
            // used for the access token.
            mRestService.asyncOpenIdTokenRequestWithCode(OpenIdTokenRequestWithCode.make(url), openIdSecondCallback());
        } catch (Exception e) {
            SubsLog.d("TS43 - asyncOpenIdTokenRequestWithCode is not correct : " + e.getMessage());
            SubsLog.d(e.getMessage());
            // Here no auth error is reported; only message 28 is posted after 200 ms.
            sendDelayedMessageToAuthManager(VERSMESSAGE_SUCCESSFUL, 200);
        }

    }
}
