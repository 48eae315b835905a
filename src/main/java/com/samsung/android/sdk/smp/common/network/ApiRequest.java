/*
 * Sends one JSON HTTP call through Volley, waits for it, and turns the outcome into a
 * NetworkResult. Subclasses give the URL, method and body, and say whether the body is gzipped.
 * When getUrl returns empty, execute first runs a BaseUrlRequest, hands the baseUrl it returns to
 * the preferences object and then asks getUrl again. All calls share one lazily built
 * RequestQueue, and failures coming out of the future are turned into result codes by
 * toErrorResult.
 */
package com.samsung.android.sdk.smp.common.network;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.bumptech.glide.load.model.stream.d;
import com.google.android.gms.maps.internal.g_2;
import com.samsung.android.sdk.mobileservice.profile.NetworkResult;
import com.samsung.android.sdk.smp.common.constants.DurationConstants;
import com.samsung.android.sdk.smp.common.exception.InternalException;
import com.samsung.android.sdk.smp.common.preference.SmpPreferences;
import com.samsung.android.sdk.smp.common.util.CommonUtils2;
import com.samsung.android.sdk.smp.common.util.ConverterUtil;
import com.samsung.android.sdk.smp.marketing.BaseUrlRequest;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ApiRequest {
    /**
     * Shared by all execute calls. It is built once, inside the class lock, from the application
     * context.
     */
    public static RequestQueue requestQueue;

    public abstract String getUrl(Context context);

    public abstract int getMethod();

    public abstract JSONObject getRequestBody() throws InternalException.InvalidDataException;

    public abstract boolean isBinaryBody();

    /**
     * Returns null when no base URL is known; otherwise, for a base B, it returns
     * B/v3/applications.
     */
    public static Uri getApplicationsUri(Context context) {
        String baseUrl = ApiRequest.getBaseUrl(context);
        if (TextUtils.isEmpty(baseUrl)) {
            return null;
        }

        return Uri.parse(baseUrl + "/v3/applications");
    }

    public static String getBaseUrl(Context context) {
        // a stored base url is used only when the area is neither 'c' nor 'g'
        char area = "allArea".charAt(0);
        // The first character of "allArea" is 'a', so this branch is the one taken, and the method
        // returns what preferences.j gives for the key "baseUrl" with default null.
        if (area != 'c' && area != 'g') {
            d preferences = SmpPreferences.obtain(context);
            String baseUrl;
            // The read holds the monitor of the preferences object, the same lock that execute
            // takes when it writes a new base URL.
            synchronized (preferences) {
                baseUrl = preferences.j("baseUrl", null);
            }
            return baseUrl;
        }
        return null;
    }

    /**
     * Used only for logging. With a base containing "cn", the base plus "/v3/applications" becomes
     * "/v3/applications (c)". A URL that does not start with the base comes back unchanged.
     */
    public static String withRegionSuffix(Context context, String url) {
        String baseUrl = getBaseUrl(context);
        if (TextUtils.isEmpty(baseUrl) || !url.startsWith(baseUrl)) {
            return url;
        }
        String label = baseUrl.contains("cn") ? "c" : "g";
        return url.substring(baseUrl.length()) + " (" + label + ")";
    }

    public static NetworkResult toErrorResult(Exception e) {
        g_2.i("d", e.toString());

        if (e instanceof InterruptedException) {
            g_2.i("d", "request fail. interruption occurs");
            return new NetworkResult(false, 1014);
        } else if (e instanceof TimeoutError ||
                e instanceof TimeoutException) {
            g_2.i("d", "request fail. timeout");
            return new NetworkResult(false, 1003);
        } else if (e instanceof ExecutionException) {
            // msg starts as the exception text and is replaced by the server's response body when
            // the wrapped VolleyError carries a non-empty one. That text becomes the message of
            // the ServerError result and of the fallback result.
            String msg = e.toString();
            {
                Throwable cause = e.getCause();
                if (cause instanceof VolleyError) {
                    NetworkResponse networkResponse = ((VolleyError) cause).networkResponse;
                    if (networkResponse != null) {
                        String data = networkResponse.data != null ? new String(networkResponse.data) : "";
                        g_2.i("d", "request fail. error - " + networkResponse.statusCode + " " + data);
                        if (!TextUtils.isEmpty(data)) {
                            msg = data;
                        }
                    }
                }
                g_2.i("d", "request fail. " + msg);
            }

            // Order matters here: in Volley, NoConnectionError is a subclass of NetworkError, so
            // it must be tested first or it would get the NetworkError code.
            if (e.getCause() instanceof AuthFailureError) {
                return new NetworkResult(false, 1011);
            } else if (e.getCause() instanceof NoConnectionError) {
                return new NetworkResult(false, 1002);
            } else if (e.getCause() instanceof NetworkError) {
                return new NetworkResult(false, 1010);
            } else if (e.getCause() instanceof ParseError) {
                return new NetworkResult(false, 1015);
            } else if (e.getCause() instanceof ServerError) {
                NetworkResponse networkResponse = ((ServerError) e.getCause()).networkResponse;
                // Only a server error keeps the HTTP status code from the response instead of a
                // fixed code.
                return new NetworkResult(networkResponse.statusCode, msg, false);
            } else if (e.getCause() instanceof NetworkManager.CDNVolleyRequest.DiscFullError) {
                return new NetworkResult(false, 1004);
            }

            // Any other cause, such as a plain VolleyError, gives code 1100 with the collected
            // message.
            return new NetworkResult(1100, msg, false);

        } else {
            g_2.i("d", "request fail. unknown error - " + e.getMessage());
            return new NetworkResult(1100, e.getMessage(), false);
        }
    }

    /**
     * Blocks the calling thread until the response arrives or timeoutSecond seconds pass.
     */
    public static NetworkResult execute(Context context, ApiRequest apiRequest, int timeoutSecond) {
        // A timeout of zero passes this check, and only a negative one is rejected.
        if (context == null || timeoutSecond < 0) {
            g_2.i("d", "request fail. invalid params");
            return new NetworkResult(false, 1008);
        }

        String url = apiRequest.getUrl(context);
        if (TextUtils.isEmpty(url)) {
            // The base URL is fetched with a 60-second timeout, and its JSON reply must contain a
            // "baseUrl" field.
            BaseUrlRequest baseUrlRequest = new BaseUrlRequest(CommonUtils2.getCountryIsoCode(), 1);
            NetworkResult result = ApiRequest.execute(context, baseUrlRequest, 60);
            String resultMessage = result.message;
            if (result.success) {
                // A successful reply with an empty body still counts as failure, code 1015.
                if (TextUtils.isEmpty(resultMessage)) {
                    result = new NetworkResult(false, 1015);
                } else {
                    try {
                        JSONObject json = new JSONObject(resultMessage);
                        String baseUrl = json.getString("baseUrl");
                        d preferences = SmpPreferences.obtain(context);
                        synchronized (preferences) {
                            preferences.t("baseUrl", baseUrl);
                        }
                        // The result is replaced with a success value so that the check below lets
                        // the original request go on.
                        result = new NetworkResult(true, 200);
                    } catch (JSONException e) {
                        g_2.i("d", "Fail to parse base url response. " + e.toString());
                        result = new NetworkResult(false, 1015);
                    }
                }
            } else {
                g_2.i("d", "Fail to get base url. error code:" + result.code + ", error msg:" + resultMessage);
            }

            if (!result.success) {
                return result;
            }

            // The URL is asked for again after the base URL has been handed to the preferences
            // object.
            url = apiRequest.getUrl(context);
        }

        RequestFuture responseFuture = RequestFuture.newFuture();

        try {
            JSONObject rawBody = apiRequest.getRequestBody();
            // A null body is passed on as null, so no body is sent.
            String body = rawBody == null ? null : rawBody.toString();

            g_2.z("d", "request. uri : " + withRegionSuffix(context, url) + ", body:" + body);

            Request request;
            if (apiRequest.isBinaryBody()) {
                // Binary requests carry the gzip-compressed JSON text, and JsonBodyRequest marks
                // it with a Content-Encoding gzip header.
                byte[] binaryBody = ConverterUtil.gzipCompress(body);
                request = new JsonBodyRequest(apiRequest.getMethod(), url, binaryBody, responseFuture, responseFuture);
            } else {
                request = new JsonStringRequest(apiRequest.getMethod(), url, body, responseFuture, responseFuture);
            }

            request.setShouldCache(false);
            long timeout = timeoutSecond;
            // With timeoutSecond 60, Volley gets a 60,000 ms timeout and zero retries, which
            // matches the wait on the future below.
            request.setRetryPolicy(new DefaultRetryPolicy((int) (DurationConstants.second * timeout), 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            RequestQueue queue;
            // The queue is created at most once, even when several threads call execute at the
            // same time.
            synchronized (ApiRequest.class) {
                if (requestQueue == null) {
                    requestQueue = ConverterUtil.createRequestQueue(context.getApplicationContext());
                }
                queue = requestQueue;
            }
            queue.add(request);

            // One future serves as both the success and the error listener. get wraps a Volley
            // error in an ExecutionException and throws a TimeoutException if nothing arrives in
            // time, and toErrorResult handles both.
            String response = (String) responseFuture.get(timeout, TimeUnit.SECONDS);
            g_2.z("d", "request success. response : " + response);

            return new NetworkResult(200, response, true);
        } catch (InternalException.InvalidDataException ide) {
            g_2.i("d", "request fail. invalid request body");
            return new NetworkResult(false, 1008);
        } catch (Exception e) {
            return toErrorResult(e);
        }
    }
}
