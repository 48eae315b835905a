/*
 * Wraps the outcome of a Retrofit call as a body, a status code and an error message, built either
 * from a received response or from a thrown error. The response constructor sets the body on
 * success and the error message on failure. The error constructor always leaves body null.
 */
package com.samsung.android.bixby.companion.repository.common.network.factory;

import androidx.annotation.Nullable;

import com.samsung.android.bixby.companion.di.Logger;

import java.io.IOException;

import okhttp3.Response;

import retrofit2.HttpException;

/**
 * Common class for models provided by remote data sources.
 */
public class ApiResponse<T> {
    private static final String TAG = "ApiResponse";

    @Nullable
    public final T body;
    public final int code;
    @Nullable
    public final String errorMessage;

    public ApiResponse(Throwable error) {
        if (error instanceof HttpException) {
            HttpException exception = (HttpException) error;
            code = exception.code();
            errorMessage = exception.message();
        } else {
            // A failure that is not an HttpException has no HTTP status, so 500 is used and
            // isSuccessful returns false.
            code = 500;
            errorMessage = error.getMessage();
        }
        body = null;
    }

    public ApiResponse(retrofit2.Response<T> response) {
        code = response.raw().code();
        Response raw = response.raw();

        if (raw.isSuccessful()) {
            body = response.body();
            errorMessage = null;
        } else {
            String message = null;
            if (response.errorBody() != null) {
                try {
                    message = response.errorBody().string();
                } catch (IOException ignored) {
                    Logger.e(TAG, "error while parsing response");
                }
            }
            // An error body that is absent, blank or unreadable falls back to the HTTP reason
            // phrase from the raw response.
            if (message == null || message.trim().length() == 0) {
                message = raw.message();
            }
            errorMessage = message;
            body = null;
        }
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }
}
