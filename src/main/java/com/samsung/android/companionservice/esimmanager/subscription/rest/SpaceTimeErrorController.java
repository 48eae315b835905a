/*
 * Error controller that judges a REST response only by its HTTP status code. The status serves as
 * both the result code and the error code, there is no auth event or timer to handle, and only a
 * 503 is reported as a status to handle.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest;

import androidx.annotation.NonNull;

import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.EsErrorCode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SpaceTimeErrorController extends RestErrorControllerBase {

    public SpaceTimeErrorController() {
        super(null, null);
    }

    @Override
    public int getResultCode(Response retrofitRes) {
        return retrofitRes.raw().code();
    }

    @Override
    public EsErrorCode getEsErrorCode(String apiName, Response retrofitRes) {
        return EsErrorCode.builder().apiName(apiName)
                .errCode(Integer.toString(retrofitRes.raw().code()))
                .build();
    }

    @Override
    public int getLastAuthEvent(Response retrofitRes) {
        return 0;
    }

    @Override
    public void cancelTimer() {
    }

    @Override
    public boolean isRetryMaxCountReached() {
        // True once the inherited retry counter reaches 3 or more.
        return mRetryCount >= 3;
    }

    @Override
    public boolean isHandleStatusCode(String apiName,
            @NonNull Response retrofitRes,
            Call call,
            Callback callback) {
        return retrofitRes.raw().code() == 503;
    }
}
