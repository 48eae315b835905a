/*
 * Serves as both the Volley success listener and error listener for one token request. It forwards
 * the response string or the VolleyError to the static relay methods of GetAccessTokenRequest,
 * along with the originating request and its listener.
 */
package com.samsung.android.companionapps.samsungaccount.server.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class GetAccessTokenCallback implements Response.Listener<String>, Response.ErrorListener {
    public final GetAccessTokenRequest request;
    public final GetAccessTokenRequest.ITokenRequestListener listener;

    public GetAccessTokenCallback(GetAccessTokenRequest request, GetAccessTokenRequest.ITokenRequestListener listener) {
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void onResponse(String response) {
        GetAccessTokenRequest.relaySuccess(request, listener, response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        GetAccessTokenRequest.relayError(request, listener, error);
    }
}
