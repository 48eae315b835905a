/*
 * Turns failed REST responses into retries, re-authentication or error codes. isHandleStatusCode
 * picks an action by HTTP status, using one table when FlowManager's info manager reports TS43
 * support and another otherwise. Under TS43, a 503 hands the call to the nested Timer handler,
 * which waits out the Retry-After delay on the flow handler's looper and then re-sends a clone.
 * getResultCode, getLastAuthEvent and getEsErrorCode map a response to numeric or string codes,
 * and cancelTimer drops a pending delayed re-send.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.samsung;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.samsung.android.companionservice.esim.backend.subscription.flow.FlowManager;
import com.samsung.android.companionservice.esimmanager.subscription.auth.AuthManager;
import com.samsung.android.companionservice.esimmanager.subscription.rest.RestErrorControllerBase;
import com.samsung.android.companionservice.esimmanager.subscription.rest.exception.RunNextAuthException;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.EsErrorCode;
import com.samsung.android.companionservice.esimmanager.subscription.util.SubsLog;
import com.samsung.android.companionservice.esimmanager.util.StatefulHandler;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RestErrorController extends RestErrorControllerBase {

    /**
     * Message codes for Timer: START_TIMER carries the delay in arg1 and schedules
     * SEND_REQUEST_FOLLOW_RETRY_AFTER, which performs the re-send.
     */
    private static final int START_TIMER = 1;
    private static final int SEND_REQUEST_FOLLOW_RETRY_AFTER = 2;
    /**
     * Inclusive limit for the inherited mRetryCount: a count of 3 or more reports reached, and 2
     * does not.
     */
    private static final int MAX_RETRY_COUNT = 3;

    /**
     * Bound to the flow handler's looper, so the delayed re-send runs on that thread; this
     * controller's 503 retries all share this one instance.
     */
    private final Timer mTimer;

    public RestErrorController(StatefulHandler flowManagerHandler, StatefulHandler flowHandler,
            AuthManager authManager) {
        super(flowManagerHandler, authManager);
        mTimer = new Timer(flowHandler.getLooper());
    }

    @Override
    public boolean isRetryMaxCountReached() {
        if (mRetryCount >= MAX_RETRY_COUNT) {
            SubsLog.d("Rest retry count exceeded");
            return true;
        }
        return false;
    }

    /**
     * Returns true when the status was handled here (a retry was queued or re-authentication
     * started) and false for any other status. For a 511 on an auth API it throws
     * RunNextAuthException instead of returning.
     */
    @Override
    public boolean isHandleStatusCode(String apiMethod, @NonNull Response retrofitRes, Call call,
            Callback callback) {
        if (FlowManager.getsInfoManager().isSupportTS43()) {
            switch (retrofitRes.raw().code()) {
                case 503:
                    // Retry after the delay given by Retry-After, or at once if there is none.
                    mTimer.setRetrofit(call, callback);
                    if (getRetryAfter(retrofitRes) > 0) {
                        // The delay in ms travels in arg1, e.g. Retry-After: 5 gives 5000.
                        mTimer.obtainMessage(START_TIMER, getRetryAfter(retrofitRes), 0).sendToTarget();
                    } else {
                        // A Retrofit Call can run only once, so a clone of the original is
                        // enqueued with the same callback.
                        call.clone().enqueue(callback);
                    }
                    return true;
                case 511:
                    // Auth APIs raise RunNextAuthException for the caller to handle; any other API
                    // starts a fresh authentication through the AuthManager.
                    if (isAuthApi(apiMethod)) {
                        throw new RunNextAuthException();
                    }
                    mAuthManager.reAuthenticateWithAuthFail();
                    return true;
            }
        } else {
            // Without TS43 support a 503 is not retried, while 500 and 501 are re-sent at once
            // with no delay.
            switch (retrofitRes.raw().code()) {
                case 500:
                case 501:
                    call.clone().enqueue(callback);
                    return true;
                case 511:
                    if (isAuthApi(apiMethod)) {
                        throw new RunNextAuthException();
                    }
                    mAuthManager.reAuthenticateWithAuthFail();
                    return true;
            }
        }
        return false;
    }

    /**
     * Reads the Retry-After header of the response.
     * @param retrofitRes the response to read the header from
     * @return a delay time (ms), or 0 if the header is missing or empty
     */
    private int getRetryAfter(@NonNull Response retrofitRes) {
        Headers header = retrofitRes.raw().headers();
        if (header == null) {
            SubsLog.d("no response headers");
            return 0;
        }
        String retryAfter = header.get("Retry-After");
        SubsLog.d("Retry-After : "+retryAfter);

        if (TextUtils.isEmpty(retryAfter)) {
            return 0;
        }

        // Only an all-digit value is read as seconds, e.g. "30" gives 30000 ms; any other form,
        // such as an HTTP date, falls back to a fixed 10000 ms.
        if (retryAfter.matches("\\d+")) {
            return Integer.valueOf(retryAfter) * 1000;
        } else {
            return 10000;
        }
    }

    @Override
    public int getResultCode(Response retrofitRes) {
        // A connection failure is checked first and takes precedence over the status code.
        if (isServerConnectionFail(retrofitRes)) {
            return 2001;
        }

        // 503 gives 2002, 403 and 500 give 2001, and every other status, e.g. 404, gives 4001.
        switch (retrofitRes.raw().code()) {
            case 503:
                return 2002;
            case 403:
            case 500:
                return 2001;
        }

        return 4001;
    }

    @Override
    public int getLastAuthEvent(Response retrofitRes) {
        // A null response counts as failure, so 72 covers both unsuccessful and missing responses;
        // 71 comes only from a 2xx status.
        if (retrofitRes != null && retrofitRes.raw().isSuccessful()) {
            return 71;
        }
        return 72;
    }

    @Override
    public EsErrorCode getEsErrorCode(String apiName, Response retrofitRes) {
        if (isServerConnectionFail(retrofitRes)) {
            return EsErrorCode.builder().apiName(apiName).errCode("CF")
                    .errString("Server connection fail").build();
        }

        // Otherwise the error code is the HTTP status as text, e.g. 404 becomes "404", with no
        // error string set.
        return EsErrorCode.builder().apiName(apiName).errCode(
                String.valueOf(retrofitRes.raw().code())).build();
    }

    @Override
    public void cancelTimer() {
        // Removing the delayed message stops the scheduled clone from being enqueued.
        if (mTimer != null && mTimer.hasMessages(SEND_REQUEST_FOLLOW_RETRY_AFTER)) {
            SubsLog.d("remove timer msg : SEND_REQUEST_FOLLOW_RETRY_AFTER");
            mTimer.removeMessages(SEND_REQUEST_FOLLOW_RETRY_AFTER);
        }
    }

    public static class Timer extends Handler {
        /**
         * Set by setRetrofit; the re-send reads them, so setRetrofit must run before any
         * START_TIMER is sent.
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
                    int duration = msg.arg1;
                    // The delay is measured from when START_TIMER is handled on this looper, not
                    // from when it was sent.
                    sendMessageDelayed(obtainMessage(SEND_REQUEST_FOLLOW_RETRY_AFTER), duration);
                    break;
                case SEND_REQUEST_FOLLOW_RETRY_AFTER:
                    SubsLog.d("SEND_REQUEST_FOLLOW_RETRY_AFTER");
                    mCall.clone().enqueue(mCallback);
                    break;
            }
        }

        public void setRetrofit(Call call, retrofit2.Callback callback) {
            mCall = call;
            mCallback = callback;
        }
    }
}
