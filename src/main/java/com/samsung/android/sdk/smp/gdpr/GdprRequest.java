/*
 * Describes a request for an app's GDPR entry in one region, built under the shared applications
 * URI. The request type decides where the two identifiers go. Type 0 puts smpid and guid in the
 * query string and has no body. Any other type puts them in a JSON body. getUrl, getMethod and
 * getRequestBody all test requestType == 0 the same way, so a change to one branch must be matched
 * in the other two.
 */
package com.samsung.android.sdk.smp.gdpr;

import android.content.Context;
import android.net.Uri;

import com.samsung.android.sdk.smp.common.exception.InternalException;
import com.samsung.android.sdk.smp.common.network.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

public final class GdprRequest extends ApiRequest {
    // 0 sends smpid and guid as query parameters, any other type sends them in the body
    public final int requestType;
    public final String appId;
    public final String regionCode;
    public final String smpId;
    public final String guid;

    public GdprRequest(String appId, String regionCode, String smpId, String guid, int requestType) {
        this.requestType = requestType;
        this.appId = appId;
        this.regionCode = regionCode;
        this.smpId = smpId;
        this.guid = guid;
    }

    @Override
    public String getUrl(Context context) {
        Uri applicationsUri = ApiRequest.getApplicationsUri(context);
        // With no applications URI there is no URL to build, so null is returned instead of a
        // partial address.
        if (applicationsUri == null) {
            return null;
        }
        // Paths are appended in this order, giving a URL such as
        // <applications>/<appId>/gdprs/<regionCode>.
        Uri.Builder builder = applicationsUri.buildUpon()
                .appendPath(appId)
                .appendPath("gdprs")
                .appendPath(regionCode);
        if (requestType == 0) {
            builder.appendQueryParameter("smpid", smpId)
                    .appendQueryParameter("guid", guid);
        }
        return builder.toString();
    }

    @Override
    public int getMethod() {
        // The method code is paired with where the identifiers travel: type 0 gives 0 (query
        // string), any other type gives 1 (JSON body).
        return requestType == 0 ? 0 : 1;
    }

    @Override
    public boolean isBinaryBody() {
        return false;
    }

    @Override
    public JSONObject getRequestBody() throws InternalException.InvalidDataException {
        // Type 0 already carried both identifiers in the URL, so there is no body.
        if (requestType == 0) {
            return null;
        }
        try {
            JSONObject body = new JSONObject();
            body.put("smpid", smpId);
            body.put("guid", guid);
            return body;
        } catch (JSONException e) {
            // The JSONException is turned into InvalidDataException without keeping it as the
            // cause.
            throw new InternalException.InvalidDataException();
        }
    }
}
