package com.samsung.android.sdk.smp.common.network;

import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a prebuilt byte body. Responses are parsed as strings by StringRequest.
 */
public final class JsonBodyRequest extends StringRequest {
    public final String contentType;
    public final byte[] body;

    /**
     * @param method        HTTP Method
     * @param url           URL of the request to make
     * @param body          gzip-compressed JSON body to post with the request
     * @param listener      Listener to receive the response
     * @param errorListener Error listener
     */
    public JsonBodyRequest(final int method, final String url, final byte[] body, final RequestFuture listener, final RequestFuture errorListener) {
        super(method, url, listener, errorListener);
        this.contentType = "application/json; charset=utf-8";
        // The bytes are sent exactly as given; this class does not compress them.
        this.body = body;
    }

    @Override
    public final byte[] getBody() {
        return this.body;
    }

    @Override
    public final String getBodyContentType() {
        return this.contentType;
    }

    @Override
    public final Map getHeaders() {
        // This header tells the server that the body is gzip-compressed, so callers must pass
        // compressed bytes.
        HashMap map = new HashMap();
        map.put("Content-Encoding", "gzip");
        return map;
    }
}
