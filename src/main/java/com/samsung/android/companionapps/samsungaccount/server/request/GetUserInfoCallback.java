/*
 * Serves as both the Volley success listener and error listener for one user-info request. It
 * forwards the response string or the VolleyError to the static relay methods of
 * GetUserInfoRequest, along with the originating request and its listener.
 */
package com.samsung.android.companionapps.samsungaccount.server.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class GetUserInfoCallback implements Response.Listener<String>, Response.ErrorListener {
    public final GetUserInfoRequest request;
    public final GetUserInfoRequest.IUserInfoRequestListener listener;

    public GetUserInfoCallback(GetUserInfoRequest request, GetUserInfoRequest.IUserInfoRequestListener listener) {
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void onResponse(String response) {
        GetUserInfoRequest.relaySuccess(request, listener, response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        GetUserInfoRequest.relayError(request, listener, error);
    }
}
