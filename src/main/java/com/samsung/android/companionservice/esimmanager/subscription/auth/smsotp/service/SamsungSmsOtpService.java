/*
 * Runs the two SMS OTP calls over the RestService given to setRestBase, which must be called
 * before either request. initialRequest sends the device ID, the subscriber ID, an IMSI-or-NAI
 * value and an optional MSISDN, and its async callback reports a success or a 403 to the auth
 * manager as AuthResponse results. secondRequest sends the device ID and the code, and on success
 * it reports an SmsOtpResult holding the token taken from the Rcc14Response. Every other failure
 * goes through authErrorHandle, which counts attempts in the inherited retry counter. It then
 * either hands the call back to RestService.errorHandle or gives up with a direct auth failure
 * that moves on to the next auth.
 */
package com.samsung.android.companionservice.esimmanager.subscription.auth.smsotp.service;

import android.content.Context;
import android.os.Handler;

import com.samsung.android.companionservice.common.LogHelper;
import com.samsung.android.companionservice.esim.backend.subscription.flow.FlowManager;
import com.samsung.android.companionservice.esimmanager.subscription.ITelephonyManagerWrapper;
import com.samsung.android.companionservice.esimmanager.subscription.auth.data.AuthResponse;
import com.samsung.android.companionservice.esimmanager.subscription.auth.data.AuthResult;
import com.samsung.android.companionservice.esimmanager.subscription.auth.smsotp.SmsOtpBase;
import com.samsung.android.companionservice.esimmanager.subscription.auth.smsotp.model.SmsOtpResult;
import com.samsung.android.companionservice.esimmanager.subscription.rest.RestBase;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.RestService;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model.Rcc14Response;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model.SmsOtpInitialRequest;
import com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model.SmsOtpSecondRequest;
import com.samsung.android.companionservice.esimmanager.subscription.util.StrUtils;
import com.samsung.android.companionservice.esimmanager.subscription.util.SubsLog;

import java.util.List;

import okhttp3.Response;

import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Callback;

public class SamsungSmsOtpService extends SmsOtpBase implements SmsOtpService {

    private RestService mRestService;

    @Override
    public void initialRequest() {
        // Same flow with no MSISDN: SmsOtpInitialRequest.make receives null for it.
        initialRequest(null);
    }

    @Override
    public void initialRequest(String devMsisdn) {
        Callback<Void> cb = new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, retrofit2.Response<Void> response) {
                try {
                    Response res = response.raw();

                    // A successful reply is reported as message 53 with SMS_OTP_CODE_REQUIRED, and
                    // secondRequest is the next step.
                    if (res.isSuccessful()) {
                        SubsLog.d("SAMSUNG - SMS OTP Initial Request success");
                        AuthResponse authResponse = AuthResponse.builder()
                                .result(AuthResult.SMS_OTP_CODE_REQUIRED)
                                .build();
                        sendMessageToAuthManager(53, authResponse);
                    } else {
                        // A 403 is not retried; it becomes message 51 with SMS_OTP_MSISDN_ERROR.
                        // Any other status takes the retry path with the status as the error code,
                        // so a 500 gives "500".
                        if (res.code() == 403) {
                            AuthResponse authResponse = AuthResponse.builder()
                                    .result(AuthResult.SMS_OTP_MSISDN_ERROR)
                                    .build();
                            sendMessageToAuthManager(51, authResponse);
                        } else {
                            SubsLog.d("SAMSUNG - SMS OTP Initial response failed : " + res.code());
                            sendAuthErrorHandle("131", call, this, response, String.valueOf(res.code()));
                        }
                    }
                } catch (NullPointerException e) {
                    // A NullPointerException while reading the raw response is logged as an
                    // incorrect response and takes the retry path with "UR".
                    SubsLog.d("SAMSUNG - SMS OTP Initial response is not correct : " + e.getMessage());
                    sendAuthErrorHandle("131", call, this, response, "UR");
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                SubsLog.d("SAMSUNG - SMS OTP server connection failed");
                t.printStackTrace();
                // A failure caused by an XmlPullParserException ends the flow at once with "EC".
                // Any other failure is offered for retry with "CF" and no response.
                if (t.getCause() instanceof XmlPullParserException) {
                    sendAuthErrorDirect("131", call, "EC");
                } else {
                    sendAuthErrorHandle("131", call, this, null, "CF");
                }
            }
        };

        try {
            // ImsiOrNai starts as the StrUtils.stringToBase64 result of getImsiInNai().
            String strImei = getImsiInNai();
            String ImsiOrNai = StrUtils.stringToBase64(strImei);

            // When TS.43 is supported and its IMSI format is anything but "nai", the plain
            // subscriber ID replaces that value. For example, support on with format "nai" keeps
            // the encoded value, and so does support off with any format.
            if (FlowManager.getsInfoManager().isSupportTS43() && !"nai".equals(FlowManager.getsInfoManager().getTs43ImsiFormat())) {
                ImsiOrNai = getSubscriberID();
            }

            SmsOtpInitialRequest req = SmsOtpInitialRequest
                    .make(getDeviceId(), getSubscriberID(), ImsiOrNai, devMsisdn);

            mRestService.asyncSmsOtpInitRequest(req, cb);
        } catch (Exception e) {
            // Any exception while building or sending the request skips retry and fails the auth
            // directly with "IR", with no call to cancel.
            LogHelper.logException(e, new StringBuilder("SAMSUNG - SMS OTP InitRequest failed : "));
            sendAuthErrorDirect("131", null, "IR");
        }
    }

    /**
     * Shared failure path, and every call raises mAuthRetryCount. It gives up when the max count
     * is reached or when isCaller is false. In that case it cancels the call if there is one,
     * clears the count so the next flow starts at zero, and calls sendAuthFailAndRunNextAuthDirect
     * with 71, the API type and errCode. Otherwise the call, callback and response go to
     * RestService.errorHandle, and errCode is not used. For example, with isCaller false and a
     * count of 0, the count goes to 1, then back to 0, and the flow fails at once.
     */
    private void authErrorHandle(String apiType, Call call, Callback cb, retrofit2.Response response, String errCode, boolean isCaller) {
        mAuthRetryCount++;

        SubsLog.d("authErrorHandle : retrycnt : " + mAuthRetryCount);

        if (isAuthRetryMaxCountReached() || !isCaller) {
            if (call != null) {
                call.cancel();
            }
            clearAuthRetryCount();

            mRestService.sendAuthFailAndRunNextAuthDirect(71, apiType, errCode);
        } else {
            mRestService.errorHandle(apiType, call, cb, response);
        }
    }

    /**
     * Retry-capable route: it passes the callback so that errorHandle receives the same call
     * together with its handler.
     */
    private void sendAuthErrorHandle(String apiType, Call call, Callback cb, retrofit2.Response response, String errCode) {
        authErrorHandle(apiType, call, cb, response, errCode, true);
    }

    /**
     * Non-retry route: with isCaller false it always takes the give-up branch, whatever the count.
     */
    private void sendAuthErrorDirect(String apiType, Call call, String errCode) {
        authErrorHandle(apiType, call, null, null, errCode, false);
    }

    /**
     * Scans every parm of every characteristic and keeps the value of each one named "token", so a
     * later match overwrites an earlier one. Characteristics with null parms are skipped. A null
     * chars list or a null parm name throws NullPointerException, and a missing token throws
     * IllegalArgumentException; secondRequest's callback maps both to "UR".
     */
    private SmsOtpResult extractSmsOtpResult(List<Rcc14Response.Characteristic> chars) {
        SmsOtpResult res = new SmsOtpResult();
        for (Rcc14Response.Characteristic characteristic : chars) {
            List<Rcc14Response.Parm> parms = characteristic.getParms();
            if (parms != null) {
                for (Rcc14Response.Parm parm : parms) {
                    switch (parm.getName()) {
                        case "token":
                            res.setToken(parm.getValue());
                            break;
                        default:
                    }
                }
            }
        }
        if (res.getToken() == null) {
            SubsLog.d("SMS OTP - Second Response does not contain token");
            throw new IllegalArgumentException();
        }

        return res;
    }

    @Override
    public void secondRequest(String code) {
        Callback<Rcc14Response> cb = new Callback<Rcc14Response>() {
            @Override
            public void onResponse(Call<Rcc14Response> call, retrofit2.Response<Rcc14Response> response) {
                try {
                    Response res = response.raw();

                    if (res.isSuccessful()) {
                        // A success reports message 55 with an SmsOtpResult instead of an
                        // AuthResponse. A null body or a missing token throws into the catches
                        // below.
                        sendMessageToAuthManager(55, extractSmsOtpResult(response.body().getCharacteristics()));
                    } else {
                        // A 511 is not retried. It reports message 53 with SMS_OTP_CODE_ERROR,
                        // which is the same message number as the first step's success but with a
                        // different result.
                        if (res.code() == 511) {
                            SubsLog.d("SAMSUNG - SMS OTP secondRequest failed : " + res.code());
                            AuthResponse authResponse = AuthResponse.builder()
                                    .result(AuthResult.SMS_OTP_CODE_ERROR)
                                    .build();
                            sendMessageToAuthManager(53, authResponse);
                        } else {
                            SubsLog.d("SAMSUNG - SMS OTP Second response failed : " + res.code());
                            sendAuthErrorHandle("132", call, this, response, String.valueOf(res.code()));
                        }
                    }
                } catch (IllegalArgumentException e) {
                    // A response without a token and a NullPointerException while reading it both
                    // skip retry and fail directly with "UR".
                    SubsLog.d("SAMSUNG - SMS OTP Second response is not correct : " + e.getMessage());
                    sendAuthErrorDirect("132", call, "UR");
                } catch (NullPointerException e) {
                    SubsLog.d("SAMSUNG - SMS OTP Second response is not correct : " + e.getMessage());
                    sendAuthErrorDirect("132", call, "UR");
                }
            }

            @Override
            public void onFailure(Call<Rcc14Response> call, Throwable t) {
                SubsLog.d("SAMSUNG - SMS OTP server connection failed");
                t.printStackTrace();
                // Unlike the initial request, every transport failure here is offered for retry
                // with "CF", with no XmlPullParserException check.
                sendAuthErrorHandle("132", call, this, null, "CF");
            }
        };

        try {
            mRestService.asyncSmsOtpSecondRequest(SmsOtpSecondRequest.make(getDeviceId(), code), cb);
        } catch (Exception e) {
            LogHelper.logException(e, new StringBuilder("SAMSUNG - SMS OTP SecondRequest failed : "));
            // This synchronous failure is the only place in this class that unregisters the SMS
            // receiver. It needs the receiver to have been registered earlier, because
            // Context.unregisterReceiver throws IllegalArgumentException otherwise.
            mSmsReceiverManager.unregisterSmsReceiver();
            sendAuthErrorDirect("132", null, "IR");
        }
    }

    public SamsungSmsOtpService(Context context, Handler authHandler, ITelephonyManagerWrapper telephonyManagerWrapper) {
        super(context, authHandler, telephonyManagerWrapper);
    }

    @Override
    public void setRestBase(RestBase restBase) {
        // The cast needs a RestService; any other RestBase throws ClassCastException here.
        this.mRestService = (RestService) restBase;
    }
}
