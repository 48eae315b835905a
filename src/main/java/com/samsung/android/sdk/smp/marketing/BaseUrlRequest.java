/*
 * Builds requests around a base URL, selected by requestType and never carrying a body. Type 0
 * adds the countryCode string directly to the end of the stored base URL and uses method code 1.
 * Other types query a fixed endpoint with the value as the dcc parameter and use method code 0.
 * Callers may pass any path as countryCode for type 0.
 */
package com.samsung.android.sdk.smp.marketing;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.samsung.android.sdk.smp.common.network.ApiRequest;

import org.json.JSONObject;

public final class BaseUrlRequest extends ApiRequest {

    // 0 targets a path under the stored base URL, any other type asks for the base URL of a country code
    public final int requestType;
    public final String countryCode;

    public BaseUrlRequest(String countryCode, int requestType) {
        this.requestType = requestType;
        this.countryCode = countryCode;
    }

    @Override
    public JSONObject getRequestBody() {
        return null;
    }

    @Override
    public int getMethod() {
        return requestType == 0 ? 1 : 0;
    }

    @Override
    public String getUrl(Context context) {
        if (requestType == 0) {
            String baseUrl = ApiRequest.getBaseUrl(context);
            Uri contentsUri = TextUtils.isEmpty(baseUrl) ? null : Uri.parse(baseUrl);
            return contentsUri != null ? contentsUri.buildUpon().toString() + countryCode : null;
        }
        return Uri.parse("https://sdk.pushservice.example/baseUrl")
                .buildUpon()
                .appendQueryParameter("dcc", countryCode)
                .toString();
    }

    @Override
    public boolean isBinaryBody() {
        return false;
    }

}
