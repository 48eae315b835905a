/*
 * Intercepts each OkHttp call to log it and to attach the configured headers. intercept masks the
 * user id in the URL, merges in the NetConfig headers, checks that essential headers are present,
 * and logs the body. It then proceeds, reads the whole response body so it can be logged, and
 * returns a rebuilt response. Request bodies, successful response bodies and the essential-header
 * check are limited to accounts that NetUtils.isEligibleAccountToTestAndDebug accepts; failed
 * response bodies are logged for everyone.
 */
package com.samsung.android.bixby.companion.repository.common.network;

import android.text.TextUtils;

import com.samsung.android.bixby.companion.BixbyCompanionContext;
import com.samsung.android.bixby.companion.di.Logger;
import com.samsung.android.bixby.companion.di.SaDelegator;
import com.samsung.android.bixby.companion.repository.common.network.config.NetConfig;
import com.samsung.android.bixby.companion.repository.common.utils.NetUtils;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class LoggingInterceptor implements Interceptor {
    private static final String TAG = "RetrofitClient";
    private NetConfig mNetConfig;

    public LoggingInterceptor(NetConfig netConfig) {
        mNetConfig = netConfig;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();

        String userId = SaDelegator.getUserId();
        // Replaces each occurrence of the signed-in user's id so it does not appear in logs; if
        // replaceAll throws, the unmasked URL is kept.
        if (!TextUtils.isEmpty(userId)) {
            try {
                url = url.replaceAll(userId, "{userId}");
            } catch (Exception e) {
                // Do nothing.
            }
        }

        Logger.i(TAG, request.method() + " " + url);
        // The request that is actually sent carries the merged headers. For test accounts,
        // getHeaders can throw a RuntimeException here, before any network call is made.
        request = request.newBuilder()
                .headers(getHeaders(request.headers()))
                .build();
        printRequestBody(request.method(), request.body());

        Response response = chain.proceed(request);

        // Logs raw response json
        String responseRawJson = response.body().string();
        // string() reads and closes the body, so the response is rebuilt below from this text;
        // returning the original would give callers an already-consumed body. The whole body is
        // held in memory.
        printRawResponse(response, responseRawJson);

        // Prints time spent
        response = response.newBuilder()
                .body(ResponseBody.create(response.body().contentType(), responseRawJson))
                .build();
        // The gap between OkHttp's send and receive timestamps: sent at 1000 and received at 1250
        // gives 250 ms, logged with the masked URL.
        long duration = response.receivedResponseAtMillis() - response.sentRequestAtMillis();
        Logger.i(TAG, new StringBuilder().append("response time : ").append(url).append(" : ").append(duration).toString());

        return response;
    }

    private void printRawResponse(Response response, String rawJson) {
        // Logs raw message only for test accounts, except failure response.
        if (response.isSuccessful()) {
            if (NetUtils.isEligibleAccountToTestAndDebug(BixbyCompanionContext.getUserType())) {
                Logger.i(TAG, rawJson);
            }
        } else {
            Logger.e(TAG, rawJson);
        }
    }

    private void printRequestBody(String method, final RequestBody requestBody) {
        if (!NetUtils.isEligibleAccountToTestAndDebug(BixbyCompanionContext.getUserType())) {
            return;
        }

        // Logs request body only for POST and PUT API debugging.
        if ("POST".equals(method) || "PUT".equals(method)) {
            // Keeps this text if writeTo throws IOException; a null body is logged as empty
            // instead.
            String body = "did not work";
            try {
                Buffer buffer = new Buffer();
                if (requestBody != null) {
                    requestBody.writeTo(buffer);
                    body = buffer.readUtf8();
                } else {
                    body = "body is empty";
                }
            } catch (IOException e) {
                // Nothing to do.
            }
            Logger.i(TAG, "Request body : " + body);
        }
    }

    private Headers getHeaders(Headers requestHeader) {
        // Config headers go in first and the request's own headers are put after them, so on a
        // duplicate name the request's value wins.
        Map<String, String> headerMap = mNetConfig.getHttpHeader();

        for (int i = 0; i < requestHeader.size(); i++) {
            headerMap.put(requestHeader.name(i), requestHeader.value(i));
        }

        NetUtils.printHeaderValues(headerMap, TAG);
        // The check runs after the merge, so a required header may come from either source.
        checkIfEssentialHeadersExist(headerMap, mNetConfig.getEssentialHeaders());

        return Headers.of(headerMap);
    }

    private void checkIfEssentialHeadersExist(Map<String, String> headerMap,
            Set<String> essentials) {
        // Only test accounts are checked; for others a missing header goes out unchecked. A null
        // set skips the check, and an empty value counts as missing.
        if (NetUtils.isEligibleAccountToTestAndDebug(BixbyCompanionContext.getUserType()) && essentials != null) {
            for (String key : essentials) {
                if (TextUtils.isEmpty(headerMap.get(key))) {
                    throw new RuntimeException(key + " is missing");
                }
            }
        }
    }
}
