/*
 * Runs two-step CNB authentication through a RestService supplied by setRestBase, which must be
 * called before either request. initialRequest sends the first call, adding a link-property IP
 * address when the operator info enables it. A successful reply chains into secondRequest, whose
 * XML body is searched for a token; the token is sent to the auth manager as SUCCESS_CNB. Every
 * failure goes through authErrorHandle, which counts attempts in the inherited retry counter and
 * either hands the call back to RestService.errorHandle or reports FAIL_AUTH with a short error
 * code. Network choice is delegated to a NetworkManager built in the constructor.
 */
package com.samsung.android.companionservice.esimmanager.subscription.auth.cnb.service;

import static com.samsung.android.companionservice.esimmanager.subscription.auth.data.AuthEvent.FAIL_AUTH;
import static com.samsung.android.companionservice.esimmanager.subscription.auth.data.AuthEvent.SUCCESS_CNB;

import android.content.Context;
import android.os.Handler;

import com.samsung.android.companionservice.common.LogHelper;
import com.samsung.android.companionservice.esim.backend.subscription.flow.FlowManager;
import com.samsung.android.companionservice.esimmanager.subscription.ITelephonyManagerWrapper;
import com.samsung.android.companionservice.esimmanager.subscription.auth.AuthBase;
import com.samsung.android.companionservice.esimmanager.subscription.auth.NetworkManager;
import com.samsung.android.companionservice.esimmanager.subscription.auth.cnb.model.CnbResult;
import com.samsung.android.companionservice.esimmanager.subscription.rest.RestBase;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.RestService;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model.CnbSecondRequest;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model.Rcc14Response;
import com.samsung.android.companionservice.esimmanager.subscription.util.StrUtils;
import com.samsung.android.companionservice.esimmanager.subscription.util.SubsLog;

import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SamsungCnbService extends AuthBase implements CnbService {
    /**
     * Null until setRestBase runs; both requests and all error paths dereference it.
     */
    private RestService mRestService;
    private NetworkManager mNetworkManager;

    public SamsungCnbService(Context context, Handler szEsmHandler, ITelephonyManagerWrapper szTelephonyManagerWrapper) {
        super(szEsmHandler, szTelephonyManagerWrapper);

        mNetworkManager = new NetworkManager(context, szEsmHandler, szTelephonyManagerWrapper);
    }

    @Override
    public void useAllNetworkConnection() {
        mNetworkManager.useAllNetworkConnection();
    }

    @Override
    public void isMobileDataOnlyUsed(int szAuthEvent, int szAuthHttpEvent, int szMobileEvent) {
        mNetworkManager.isMobileDataOnlyUsed(szAuthEvent, szAuthHttpEvent, szMobileEvent);
    }

    /**
     * Scans the parms of every characteristic and keeps the value of the last parm named "token",
     * since each match overwrites the previous one. Characteristics whose parm list is null are
     * skipped. A null characteristics list or a null parm name throws NullPointerException. A
     * missing token throws IllegalArgumentException. The secondRequest callback maps both
     * exceptions to error code "UR".
     */
    private CnbResult extractCnbResult(final List<Rcc14Response.Characteristic> characteristics) {
        CnbResult result = new CnbResult();

        for (Rcc14Response.Characteristic characteristic : characteristics) {
            List<Rcc14Response.Parm> parms = characteristic.getParms();
            if (parms == null) continue;

            for (Rcc14Response.Parm parm : parms) {
                switch (parm.getName()) {
                    case "token":
                        result.setToken(parm.getValue());
                        break;
                }
            }
        }
        if (result.getToken() == null) {
            SubsLog.d("CnbSecond Response does not contain token");
            throw new IllegalArgumentException();
        }
        return result;
    }

    /**
     * The counter is incremented before the check, so it includes the current failure. Once the
     * inherited limit is reached, or the caller asked for no retry handling, this cancels the call
     * if there is one and resets the counter before reporting FAIL_AUTH. Otherwise it passes the
     * same call and callback to RestService.errorHandle.
     */
    private void authErrorHandle(String authReqMgrMsg, Call call,
                                 Callback callback,
                                 Response response,
                                 String errorCode, boolean toHandleAuthError) {
        ++mAuthRetryCount;
        SubsLog.d("authErrorHandle : retrycnt : " + mAuthRetryCount);

        if (isAuthRetryMaxCountReached() || !toHandleAuthError) {
            if (call != null) {
                call.cancel();
            }
            clearAuthRetryCount();
            mRestService.sendAuthFailAndRunNextAuthDirect(FAIL_AUTH, authReqMgrMsg, errorCode);
        } else {
            mRestService.errorHandle(authReqMgrMsg, call, callback, response);
        }
    }

    /**
     * Passing false always takes the FAIL_AUTH branch, whatever the retry count is.
     */
    private void sendAuthErrorDirect(String message, Call call, String errorCode) {
        authErrorHandle(message, call, null, null, errorCode, false);
    }

    /**
     * Passing true lets the failure go to RestService.errorHandle until the retry limit is
     * reached.
     */
    private void sendAuthErrorHandle(String message, Call call, Callback callback, Response response, String errorCode) {
        authErrorHandle(message, call, callback, response, errorCode, true);
    }

    /**
     * Message "121" tags failures of this first step, while secondRequest uses "122". The error
     * code is "CF" on transport failure and the HTTP status as text on a non-2xx reply. It is "UR"
     * when the reply can't be read and "IR" when the request can't be issued.
     */
    @Override
    public void initialRequest() {
        Callback<Void> callback = new Callback<Void>() {
            @Override
            public void onFailure(Call<Void> call, Throwable throwable) {
                SubsLog.d("SAMSUNG - CNB server connection failed : " + throwable.getMessage());
                throwable.printStackTrace();

                // No response exists on a transport failure, so null is passed together with this
                // same callback.
                sendAuthErrorHandle("121", call, this, null, "CF");
            }

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                try {
                    // A null raw response throws NullPointerException here, which the catch below
                    // reports as "UR".
                    int rc = response.raw().code();
                    // Only a 2xx reply leads on to secondRequest. The body is Void, so nothing
                    // from it is used.
                    if (response.raw().isSuccessful()) {
                        secondRequest();
                    } else {
                        SubsLog.d("SAMSUNG - CNB Initial Response failed : : " + rc);
                        sendAuthErrorHandle("121", call, this, response, String.valueOf(rc));
                    }
                } catch (NullPointerException e) {
                    SubsLog.d("SAMSUNG - CNB Initial Response is not correct : " + e.getMessage());
                    sendAuthErrorHandle("121", call, this, response, "UR");
                }
            }
        };

        // Stays null unless the operator flag equals "true" ignoring case and the link properties
        // yield an address. A null value selects the overload without an IP.
        String ipAddress = null;

        try {            
            String strCnbIPInsert = FlowManager.getsInfoManager().getOperatorInfo().getCnbIPInsert();
            if (strCnbIPInsert != null && !strCnbIPInsert.isEmpty()
                    && strCnbIPInsert.equalsIgnoreCase("true")) {
                SubsLog.d("CnbIPInsert is true");
                ipAddress = mNetworkManager.getIpAddressFromLinkProp();
            }
            if (ipAddress != null) {
                mRestService.asyncCnbInitRequest(ipAddress, callback);
            } else {
                mRestService.asyncCnbInitRequest(callback);
            }
        } catch (Exception e) {
            LogHelper.logError(e, new StringBuilder("SAMSUNG - CNB InitRequest failed : "));

            sendAuthErrorDirect("121", null, "IR");
        }
    }

    /**
     * Normally reached from initialRequest's callback after a 2xx reply.
     */
    @Override
    public void secondRequest() {
        Callback<Rcc14Response> callback = new Callback<Rcc14Response>() {
            @Override
            public void onResponse(Call<Rcc14Response> call, Response<Rcc14Response> response) {
                try {
                    int rc = response.raw().code();
                    if (response.raw().isSuccessful()) {
                        // A null body throws NullPointerException, and a reply without a token
                        // throws IllegalArgumentException. Both are reported directly as "UR"
                        // without retry.
                        CnbResult result = extractCnbResult(response.body().getCharacteristics());
                        sendMessageToAuthManager(SUCCESS_CNB, result);
                    } else {
                        SubsLog.d("SAMSUNG - CNB Second response failed : " + rc);
                        sendAuthErrorHandle("122", call, this, response, String.valueOf(rc));
                    }
                } catch (IllegalArgumentException e) {
                    SubsLog.d("SAMSUNG - CNB Second response is not correct : " + e.getMessage());
                    sendAuthErrorDirect("122", call, "UR");
                } catch (NullPointerException e) {
                    SubsLog.d("SAMSUNG - CNB Second response is not correct : " + e.getMessage());
                    sendAuthErrorDirect("122", call, "UR");
                }
            }

            @Override
            public void onFailure(Call<Rcc14Response> call, Throwable throwable) {
                SubsLog.d("SAMSUNG - CNB server connection failed : " + throwable.getMessage());
                throwable.printStackTrace();

                // A parse cause means a reply arrived but wasn't valid XML, so it is reported
                // directly as "EC". Other transport failures go through retry handling as "CF".
                if (throwable.getCause() instanceof XmlPullParserException) {
                    sendAuthErrorDirect("122", call, "EC");
                } else {
                    sendAuthErrorHandle("122", call, this, null, "CF");
                }
            }
        };

        try {
            // HTTPS is set unconditionally before the second call, whatever protocol the initial
            // request used.
            mRestService.setHttpsProtocolOnUrl(null);

            String base64Nai = StrUtils.stringToBase64(getImsiInNai());
            // When TS43 is supported and the IMSI format is anything but "nai" (for example
            // "imsi"), the raw subscriber ID is sent. Otherwise the Base64 of the NAI form is
            // sent. The NAI value is encoded even when it goes unused.
            String base64Imsi = FlowManager.getsInfoManager().isSupportTS43() &&
                    !"nai".equals(FlowManager.getsInfoManager().getTs43ImsiFormat()) ? 
                    getSubscriberID() : base64Nai;
            mRestService.asyncCnbSecondRequest(CnbSecondRequest.make(getDeviceId(), getSubscriberID(), base64Imsi), callback);
        } catch (Exception e) {
            LogHelper.logError(e, new StringBuilder("SAMSUNG - CNB Second Request failed : "));

            sendAuthErrorDirect("122", null, "IR");
        }
    }

    @Override
    public void setHttpProtocolOnUrl(String url) {
        mRestService.setHttpProtocolOnUrl(url);
    }

    @Override
    public void setHttpsProtocolOnUrl(String url) {
        mRestService.setHttpsProtocolOnUrl(url);
    }

    /**
     * The cast fails with ClassCastException for any RestBase that isn't a RestService.
     */
    @Override
    public void setRestBase(RestBase restBase) {
        mRestService = (RestService) restBase;
    }

}
