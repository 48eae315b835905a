/*
 * Decides what happens after a gateway REST response. isHandleStatusCode either starts recovery
 * through AuthManager re-authentication or a delayed retry and returns true, or returns false. For
 * the auth APIs, any outcome other than a server error throws RunNextAuthException. getEsErrorCode
 * and getResultCode turn a response into an error descriptor and a numeric code, choosing the
 * mapping from the message id of the first body element that matches. A retry takes two messages
 * on the flow handler's looper: START_TIMER, then a send 5 seconds later.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson;

import static com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.Constants.*;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.samsung.android.companionservice.esimmanager.subscription.auth.AuthManager;
import com.samsung.android.companionservice.esimmanager.subscription.rest.RestErrorControllerBase;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.ResponseBase;
import com.samsung.android.companionservice.esimmanager.subscription.rest.exception.RunNextAuthException;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.EsErrorCode;
import com.samsung.android.companionservice.esimmanager.subscription.util.PreferenceHelper;
import com.samsung.android.companionservice.esimmanager.subscription.util.SubsLog;
import com.samsung.android.companionservice.esimmanager.util.StatefulHandler;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RestErrorController extends RestErrorControllerBase {

    /**
     * Compared against mRetryCount from the base class. A count of 4 or more counts as exceeded.
     */
    private static final int MAX_RETRY_COUNT = 4;
    /**
     * This is a message code, not a delay; the 5 second delay is set in Timer.handleMessage.
     */
    private static final int SEND_REQUEST_AFTER_5_SEC = 2;
    private static final int START_TIMER = 1;

    private final Timer mTimer;

    public RestErrorController(StatefulHandler handler, StatefulHandler flowHandler, AuthManager authManager) {
        super(handler, authManager);
        // Built on flowHandler's looper, so delayed retries run on that thread and not on the
        // handler passed to the base class.
        mTimer = new Timer(flowHandler.getLooper());
    }

    @Override
    public boolean isHandleStatusCode(String apiName, @NonNull Response response, Call call, Callback callback)
            throws RunNextAuthException {

        // Auth responses never reach the loop below, so they are never checked for the per-API
        // codes.
        if (isAuthApi(apiName)) {
            return isHandleAuthErrorCase(response, call, callback);
        }

        // The body is read as a list and elements are checked in order. The first element with a
        // handled code starts exactly one recovery and returns. Codes such as SUCCESS fall
        // through. For example, body codes [1000, 1026] skip the first element, call
        // reAuthenticateWithAuthFail for the second and return true.
        for (ResponseBase responseBase : (List<ResponseBase>) response.body()) {
            if (responseBase.getResponseCode() == INVALID_ACCESS_TOKEN || responseBase.getResponseCode() == INVALID_APP_TOKEN
                    || responseBase.getResponseCode() == INVALID_IP_AUTHENTICATION) {
                mAuthManager.reAuthenticateWithAuthFail();
                return true;
            } else if (responseBase.getResponseCode() == AKA_CHALLENGE) {
                mAuthManager.reAuthenticateWithChallenge(responseBase.getAkaChallenge());
                return true;
            } else if (responseBase.getResponseCode() == SERVER_ERROR) {
                // Stores the call and callback before starting the timer. A second server error
                // before the delayed send replaces the stored pair.
                mTimer.setRetrofit(call, callback);
                mTimer.sendEmptyMessage(START_TIMER);
                return true;
            }
        }

        return false;
    }

    @Override
    public EsErrorCode getEsErrorCode(String apiName, Response response) {
        // Checks run in order: connection failure ("CF"), then HTTP status, then the body. The
        // body is read only for a successful HTTP response.
        if (isServerConnectionFail(response)) {
            return EsErrorCode.builder().apiName(apiName).errCode("CF")
                    .errString("Server connection fail")
                    .build();
        }
        if (!response.raw().isSuccessful()) {
            return EsErrorCode.builder().apiName(apiName)
                    .errCode(String.valueOf(response.raw().code()))
                    .build();
        }

        if (isAuthApi(apiName)) {
            return getAuthEsErrorCode(response);
        }

        // The first element carrying one of the four API message ids supplies its response code as
        // errCode. If none matches, only an error string is set.
        for (Object object : (List<?>) response.body()) {
            switch (((ResponseBase) object).getMessageId()) {
                case REGISTERED_DEVICE_MESSAGED_ID:
                case MANAGE_SERVICE_MESSAGED_ID:
                case MANAGE_PUSH_TOKEN_MESSAGE_ID:
                case SERVICE_ENTITLEMENT_STATUS_MESSAGED_ID:
                    return EsErrorCode.builder().apiName(apiName)
                            .errCode(String.valueOf(((ResponseBase)object).getResponseCode()))
                            .build();
                default:
                    break;
            }
        }
        return EsErrorCode.builder().apiName(apiName).errString("The message id received is wrong").build();
    }

    @Override
    public int getResultCode(Response response) {
        // Connection and HTTP failures return 4001, the same value as a body with no recognised
        // message id.
        if (isServerConnectionFail(response) || !response.raw().isSuccessful()) {
            return 4001;
        }

        // For example, an element with message id 1233 and response code 1024 goes to
        // getResultCodeOnManageService and yields 2001.
        for (Object object : (List<?>) response.body()) {
            switch (((ResponseBase) object).getMessageId()) {
                case REGISTERED_DEVICE_MESSAGED_ID:
                    return getResultCodeOnRegisterDevices(((ResponseBase) object).getResponseCode());
                case MANAGE_SERVICE_MESSAGED_ID:
                    return getResultCodeOnManageService(((ResponseBase) object).getResponseCode());
                case MANAGE_PUSH_TOKEN_MESSAGE_ID:
                    return getResultCodeOnManagePushToken(((ResponseBase) object).getResponseCode());
                case SERVICE_ENTITLEMENT_STATUS_MESSAGED_ID:
                    return getResultCodeOnServiceEntitlementStatus(((ResponseBase) object).getResponseCode());
                default:
                    break;
            }
        }
        return 4001;
    }

    @Override
    public int getLastAuthEvent(Response retrofitRes) {
        // A null or non-2xx response gives 72. If the first element's code is in the case list,
        // the result is 71. A null body or an empty list throws inside the try and also gives 72.
        if (retrofitRes == null || !retrofitRes.raw().isSuccessful()) {
            return 72;
        }

        try {
            switch (((List<ResponseBase>)retrofitRes.body()).get(0).getResponseCode()) {
                case INVALID_APP_TOKEN:
                case INVALID_DEVICE_ID:
                case INVALID_IP_AUTHENTICATION:
                case AKA_AUTHENTICATION_FAILED:
                    return 71;
                default:
                    return 72;
            }
        } catch (Exception e) {
            return 72;
        }
    }

    @Override
    public void cancelTimer() {
        // Removes only a queued delayed send; the stored call and callback stay in the timer.
        if (mTimer != null && mTimer.hasMessages(SEND_REQUEST_AFTER_5_SEC)) {
            SubsLog.d("remove timer msg : SEND_REQUEST_AFTER_5_SEC");
            mTimer.removeMessages(SEND_REQUEST_AFTER_5_SEC);
        }
    }

    @Override
    public boolean isRetryMaxCountReached() {
        if (mRetryCount >= MAX_RETRY_COUNT) {
            SubsLog.d("Rest retry count exceeded");
            return true;
        }
        return false;
    }

    private EsErrorCode getAuthEsErrorCode(Response response) {
        // Reported under a fixed api name rather than the caller's apiName, so every auth step
        // shares one label.
        for (ResponseBase responseBase : (List<ResponseBase>) response.body()) {
            switch (responseBase.getMessageId()) {
                case EAP_PAYLD_REQUEST_MESSAGE_ID:
                case INITIAL_AUTH_REQUEST_MESSAGE_ID:
                    return EsErrorCode.builder().apiName("3gppAuthentication")
                            .errCode(String.valueOf(responseBase.getResponseCode()))
                            .build();
                default:
                    break;
            }
        }
        return EsErrorCode.builder().apiName("3gppAuthentication").errString("The message id received is wrong").build();
    }

    /**
     * Like the other per-API mappers below, this one clears stored auth data on
     * AKA_AUTHENTICATION_FAILED before returning 3001, so getResultCode has that side effect.
     */
    private int getResultCodeOnServiceEntitlementStatus(int responseCode) {
        switch (responseCode) {
            case INVALID_REQUEST:
                return 2001;
            case AKA_AUTHENTICATION_FAILED:
                PreferenceHelper.clearAuthData();
                return 3001;
            default:
                return 4001;
        }
    }

    /**
     * Besides INVALID_REQUEST, this mapper also returns 2001 for an invalid owner id or device
     * status.
     */
    private int getResultCodeOnManageService(int responseCode) {
        switch (responseCode) {
            case INVALID_REQUEST:
            case INVALID_OWNER_ID_OF_THE_SERVICE:
            case STATUS_OF_DEVICE_IS_INVALID:
                return 2001;
            case AKA_AUTHENTICATION_FAILED:
                PreferenceHelper.clearAuthData();
                return 3001;
            default:
                return 4001;
        }
    }

    private int getResultCodeOnRegisterDevices(int responseCode) {
        switch (responseCode) {
            case INVALID_REQUEST:
                return 2001;
            case AKA_AUTHENTICATION_FAILED:
                PreferenceHelper.clearAuthData();
                return 3001;
            default:
                return 4001;
        }
    }

    /**
     * Besides INVALID_REQUEST, this mapper also returns 2001 for an invalid device status or
     * service name.
     */
    private int getResultCodeOnManagePushToken(int responseCode) {
        switch (responseCode) {
            case INVALID_REQUEST:
            case STATUS_OF_DEVICE_IS_INVALID:
            case INVALID_SERVICE_NAME:
                return 2001;
            case AKA_AUTHENTICATION_FAILED:
                PreferenceHelper.clearAuthData();
                return 3001;
            default:
                return 4001;
        }
    }

    private boolean isHandleAuthErrorCase(Response response, Call call, Callback callback) {
        // Only the first element is checked. A null body or an empty list is caught and logged,
        // and control then reaches the throw.
        List<ResponseBase> responseBaseList = (List<ResponseBase>) response.body();

        try {
            if (responseBaseList.get(0).getResponseCode() == SERVER_ERROR) {
                mTimer.setRetrofit(call, callback);
                mTimer.sendEmptyMessage(START_TIMER);
                return true;
            }
        } catch (Exception e) {
            SubsLog.d("Server response format is invalid");
        }

        // This method never returns false: every outcome other than a server-error retry hands
        // control to the next auth step through this exception.
        throw new RunNextAuthException();
    }

    /**
     * Re-sends a clone of the stored call 5 seconds after the timer is started.
     */
    public static class Timer extends Handler {
        /**
         * The stored call and callback are not cleared after sending and stay until setRetrofit
         * replaces them.
         */
        private Call mCall;
        private retrofit2.Callback mCallback;

        public Timer(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case START_TIMER:
                    SubsLog.d("START_TIMER");
                    // The delay is 1000 * 5 = 5000 ms after START_TIMER is handled.
                    sendMessageDelayed(obtainMessage(SEND_REQUEST_AFTER_5_SEC), 1000 * 5);
                    break;
                case SEND_REQUEST_AFTER_5_SEC:
                    SubsLog.d("SEND_REQUEST_AFTER_5_SEC");
                    // A clone is needed because a Retrofit Call runs only once. Reusing the same
                    // callback sends the new response through the same handling, which can
                    // schedule another retry. setRetrofit must run before START_TIMER, or mCall is
                    // null here.
                    mCall.clone().enqueue(mCallback);
                    break;
                default:
                    break;
            }
        }

        public void setRetrofit(Call call, retrofit2.Callback callback) {
            mCall = call;
            mCallback = callback;
        }
    }
}
