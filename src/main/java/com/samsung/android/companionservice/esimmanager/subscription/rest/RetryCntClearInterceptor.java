/*
 * Clears the error controller's retry counter when a response shows success, without consuming the
 * body that later readers need. intercept buffers the whole body, then reads only clones of that
 * buffer. With a RestErrorController the body is parsed as a JSON list of ResponseBase,
 * decompressing gzip first, and the count is cleared only if every entry reports code 1000. Any
 * other controller is cleared on a successful HTTP status with a non-empty body.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.RestErrorController;
import com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model.ResponseBase;
import com.samsung.android.companionservice.esimmanager.subscription.util.SubsLog;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;

public class RetryCntClearInterceptor implements Interceptor {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * intercept only calls clearRetryCnt on this controller, and its runtime type chooses which
     * success rule applies.
     */
    private RestErrorControllerBase mRestErrorControllerBase;

    public RetryCntClearInterceptor(RestErrorControllerBase errorControllerBase) {
        this.mRestErrorControllerBase = errorControllerBase;
    }

    /**
     * Picks the decoder from the Content-Encoding header. An empty body, or any parse failure such
     * as a body that is not a JSON array, yields an empty list, which intercept treats as nothing
     * to judge.
     */
    private List<ResponseBase> getEricssonResponseBase(Response response, Buffer responseBodyBuffer) {
        Headers headers = response.headers();

        if (responseBodyBuffer.size() > 0) {
            try {
                if ("gzip".equalsIgnoreCase(headers.get("Content-Encoding"))) {
                    return getResponseFromGzip(responseBodyBuffer);
                } else {
                    return getResponseFromNonGzip(responseBodyBuffer);
                }
            } catch (Exception e) {
                SubsLog.d("The Exception occurred in the process of checking the response");
            }
        }

        List<ResponseBase> responseBaseList = new ArrayList<>();
        return responseBaseList;
    }

    private List<ResponseBase> getResponseFromGzip(Buffer responseBodyBuffer) throws IOException {
        // Copy okio Buffer in case it is Gzipped, used in order not to change original buffer data
        GzipSource gzippedResponse;
        List<ResponseBase> responseList;
        gzippedResponse = null;

        try {
            gzippedResponse = new GzipSource(responseBodyBuffer.clone());
            Buffer newResponse = new Buffer();
            newResponse.writeAll(gzippedResponse);
            String str = newResponse.readString(UTF8);
            Type responseType = new TypeToken<List<ResponseBase>>() {
            }.getType();
            // Gson throws for text that is not a JSON array of objects, and the exception reaches
            // the catch in getEricssonResponseBase.
            responseList = new Gson().fromJson(str, responseType);
        } finally {
            if (gzippedResponse != null) {
                gzippedResponse.close();
            }
        }

        return responseList;
    }

    private List<ResponseBase> getResponseFromNonGzip(Buffer responseBodyBuffer) {
        Type responseType;
        String response;
        List<ResponseBase> responseList;
        Charset charset = UTF8;
        // Reading the clone leaves the source buffer unread, so the response body stays intact for
        // downstream consumers.
        response = responseBodyBuffer.clone().readString(charset);

        responseType = new TypeToken<List<ResponseBase>>() {
        }.getType();
        responseList = new Gson().fromJson(response, responseType);

        return responseList;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Response response = chain.proceed(request);

        BufferedSource bodySource = response.body().source();
        // Requesting Long.MAX_VALUE bytes loads the entire body into the source's buffer without
        // consuming it, so the response returned below can still be read in full.
        bodySource.request(Long.MAX_VALUE);
        Buffer responseBuffer = bodySource.buffer();

        if (this.mRestErrorControllerBase instanceof RestErrorController) {
            List<ResponseBase> responseBaseList = getEricssonResponseBase(response, responseBuffer);
            if (responseBaseList == null || responseBaseList.size() == 0) {
                // no parsable body, returns original response
                return response;
            }

            int responseCnt = 0;
            for (int i = 0; i < responseBaseList.size(); i++) {
                int responseCode = responseBaseList.get(i).getResponseCode();
                if (responseCode == 1000) {
                    responseCnt++;
                }
            }

            // Example: codes [1000, 1000] clear the counter, while [1000, 2001] leave it because
            // only one of the two entries matched.
            if (responseCnt == responseBaseList.size()) {
                this.mRestErrorControllerBase.clearRetryCnt();
            }
        } else {
            // Both a 2xx status and at least one buffered byte are required, so an empty
            // successful body leaves the count unchanged.
            if (response.isSuccessful() && responseBuffer.size() > 0) {
                this.mRestErrorControllerBase.clearRetryCnt();
            }
        }

        return response;
    }

}
