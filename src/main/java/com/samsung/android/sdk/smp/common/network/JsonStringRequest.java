/*
 * A Volley request that sends an optional JSON string as UTF-8 and hands the response body to a
 * RequestFuture as a String. The current and the legacy POST-body methods both return the same
 * bytes and content type, so either Volley path sends the same body. Errors go to the future that
 * is passed to the base class.
 */
package com.samsung.android.sdk.smp.common.network;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.RequestFuture;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class JsonStringRequest extends Request {
    /**
     * Guards the read of listener in deliverResponse.
     */
    public final Object lock = new Object();
    public final RequestFuture listener;
    public final String body;

    /**
     * @param method        HTTP Method
     * @param url           URL of the request to make
     * @param body          JSON text to post, or null for no body
     * @param listener      Listener to receive the response
     * @param errorListener Error listener
     */
    public JsonStringRequest(final int method, final String url, final String body, final RequestFuture listener, final RequestFuture errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.body = body;
    }

    @Override
    public final void deliverResponse(final Object response) {
        RequestFuture listener2;
        // The listener is read under the lock and checked for null before use, so a null listener
        // drops the response.
        synchronized (this.lock) {
            listener2 = this.listener;
        }
        if (listener2 != null) {
            listener2.onResponse(response);
        }
    }

    @Override
    public final byte[] getBody() {
        // A null body gives null, so no body is sent. A non-null body is encoded as UTF-8, so "é"
        // becomes two bytes.
        byte[] postBody = null;
        if (this.body != null) {
            try {
                postBody = this.body.getBytes("utf-8");
            } catch (UnsupportedEncodingException e) {
                Log.wtf("Volley", String.format(Locale.US, "Unsupported Encoding while trying to get the bytes of %s using %s", this.body, "utf-8"));
                return null;
            }
        }
        return postBody;
    }

    @Override
    public final String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public final Map getHeaders() {
        // Replaces Volley's empty default header map with a single Content-Type entry.
        HashMap map = new HashMap();
        map.put("Content-Type", "application/json");
        return map;
    }

    /**
     * The legacy POST path sends the same bytes as getBody.
     */
    @Override
    public final byte[] getPostBody() {
        return getBody();
    }

    @Override
    public final String getPostBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public final Response parseNetworkResponse(final com.android.volley.NetworkResponse response) {
        try {
            // Decodes using the charset named in the response headers, and Volley's parser uses
            // ISO-8859-1 when none is named. If the named charset is unsupported, the platform
            // default is used instead.
            String parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            String parsed = new String(response.data);
            return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
        }
    }
}
