/*
 * Reads the error body of a failed Retrofit call, parses it with Gson into the given
 * ResponseCommon subtype, and passes its result code to ResetDelegator. When the code matches a
 * fixed token error value, it first asks SaDelegator for a new token, using a listener that only
 * logs the outcome. Any exception along the way is logged and swallowed, so callers never see a
 * failure from it.
 */
package com.samsung.android.bixby.companion.repository.memberrepository.vo.common;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.samsung.android.bixby.companion.repository.common.vo.ResponseCommon;
import com.samsung.android.bixby.companion.repository.common.vo.Result;
import com.samsung.android.bixby.companion.di.DelegatedSaTokenResultListener;
import com.samsung.android.bixby.companion.di.Logger;
import com.samsung.android.bixby.companion.di.ResetDelegator;
import com.samsung.android.bixby.companion.di.SaDelegator;

import okhttp3.ResponseBody;
import retrofit2.HttpException;

public class HttpExceptionHandler {
    public static final String TAG = "HttpExceptionHandler";

    public static void handleHttpException(Object throwable, Class<? extends ResponseCommon> clazz) {
        Logger.i(TAG, "handleError");
        try {
            // Anything other than an HttpException, including null, is only logged and then
            // ignored.
            if (!(throwable instanceof HttpException)) {
                Logger.i(TAG, "No HttpException" + (throwable != null ? ", " + throwable.toString() : ""));
                return;
            }

            HttpException e = (HttpException) throwable;

            ResponseBody responseBody = e.response().errorBody();

            // string() reads the body stream once; a null response or null error body ends up in
            // the catch below.
            String body = responseBody.string();

            if (TextUtils.isEmpty(body)) {
                return;
            }

            Logger.i(TAG, "HttpException, " + body);

            Gson gson = new Gson();
            // clazz picks the subtype so that service-specific fields parse, but only getResult is
            // used here.
            ResponseCommon errorResponse = (ResponseCommon) gson.fromJson(body, clazz);

            Result result = errorResponse.getResult();

            if (result == null) {
                return;
            }

            String code = result.getResultCode();

            // An invalid token response triggers a new token request
            if ("API.BXB_1011.403".equalsIgnoreCase(code)) {
                requestSAToken();
            }

            // Runs for every non-null result, including the token case, and does not wait for the
            // token request to finish.
            ResetDelegator.setResetResult(code);
        } catch (Exception ex) {
            Logger.e(TAG, "Failed to get error body, " + ex.getMessage());
        }
    }

    private static void requestSAToken() {
        Logger.i(TAG, "requestSAToken");
        DelegatedSaTokenResultListener listener = new DelegatedSaTokenResultListener() {

            @Override
            public void onError(int error) {
                Logger.i(TAG, "Token request failed");
            }

            @Override
            public void onResult() {
                Logger.i(TAG, "Token request succeeded");
            }
        };

        SaDelegator.requestToken(listener);
    }
}
