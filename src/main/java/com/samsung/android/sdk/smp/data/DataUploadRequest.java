/*
 * Describes one data upload call to the server. The constructor stores the basic info, app filter,
 * test info and the referrer, app start, session and marketing batches. getUrl places the call
 * under the app id and smp id, and getRequestBody merges the stored parts into one JSON object
 * stamped with the current time. removeVolatileFields works separately, on a body that is already
 * serialized, and drops a fixed set of keys from it.
 */
package com.samsung.android.sdk.smp.data;

import android.content.Context;
import android.net.Uri;

import com.fasterxml.jackson.databind.annotation.n_2;
import com.google.android.gms.maps.internal.g_2;
import com.samsung.android.sdk.smp.common.exception.InternalException;
import com.samsung.android.sdk.smp.common.network.ApiRequest;
import com.samsung.android.sdk.smp.common.util.CommonUtils2;
import com.samsung.android.sdk.smp.testmode.TestModeChecker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DataUploadRequest extends ApiRequest {

    public static final int VERSION = 0;

    /**
     * Starts false and is not set by this class; isBinaryBody reports it unchanged.
     */
    public boolean ready;
    public final Context context;
    public final String appId;
    public final String smpId;
    public final JSONObject basicInfo;
    public final JSONArray appReferrer;
    public final JSONArray appStart;
    public final JSONArray session;
    public final JSONArray marketing;
    public final JSONObject testInfo;
    /**
     * Not final, unlike the other parts. getRequestBody calls length() on it, so it must be
     * non-null by the time the body is built.
     */
    public JSONObject appFilter;

    public DataUploadRequest(Context context, String appId, String smpId, JSONObject basicInfo, JSONObject appFilter, JSONArray appReferrer, JSONArray appStart, JSONArray session, JSONArray marketing, JSONObject testInfo) {
        this.context = context;
        this.appId = appId;
        this.smpId = smpId;
        this.basicInfo = basicInfo;
        this.appFilter = appFilter;
        this.appReferrer = appReferrer;
        this.appStart = appStart;
        this.session = session;
        this.marketing = marketing;
        this.testInfo = testInfo;
    }

    /**
     * Always drops initsts and confv, and also drops sdkv and appv when CommonUtils2.isSppPackage
     * is true for the context. If the body is not valid JSON or any step throws, the input string
     * is returned unchanged.
     */
    public final String removeVolatileFields(String body) {
        String modified = body;

        try {
            JSONObject jsonObject = new JSONObject(body);
            jsonObject.remove("initsts");
            jsonObject.remove("confv");

            if (CommonUtils2.isSppPackage(context)) {
                jsonObject.remove("sdkv");
                jsonObject.remove("appv");
            }
            return jsonObject.toString();
        } catch (Exception ignore) {
            return modified;
        }
    }

    @Override
    public final int getMethod() {
        return 1;
    }

    @Override
    public final String getUrl(Context context) {
        Uri uri = getApplicationsUri(context);
        // Example: with base URI B, appId A and smpId S, the result is B/A/clients/S. A null base
        // URI yields null.
        return uri == null ? null : uri.buildUpon().appendPath(appId).appendPath("clients").appendPath(smpId).toString();
    }

    @Override
    public final JSONObject getRequestBody() throws InternalException.InvalidDataException {
        JSONArray marketing = this.marketing;
        JSONArray session = this.session;
        JSONArray appStart = this.appStart;
        JSONArray appReferrer = this.appReferrer;

        try {
            JSONObject jsonObject = new JSONObject();
            // currentdts is taken in epoch milliseconds when the body is built, not when the
            // records were gathered.
            jsonObject.put("currentdts", System.currentTimeMillis());
            jsonObject.put("basic", basicInfo);

            if (appFilter.length() != 0) {
                jsonObject.put("appfilter", appFilter);
            }

            // Each batch is added only when n_2.m returns false for it. The referrer batch goes
            // under the key appReferrerKey.
            if (!n_2.m(appReferrer)) {
                jsonObject.put("appReferrerKey", appReferrer);
            }

            if (!n_2.m(appStart)) {
                jsonObject.put("appstart", appStart);
            }

            if (!n_2.m(session)) {
                jsonObject.put("session", session);
            }

            if (!n_2.m(marketing)) {
                jsonObject.put("marketing", marketing);
            }

            // testInfo may be null; it is sent only when it is present and has at least one key.
            if (testInfo != null && testInfo.length() != 0) {
                g_2.y("b", "test device : " + TestModeChecker.deviceName);
                jsonObject.put("test", testInfo);
            }

            return jsonObject;
        } catch (JSONException e) {
            g_2.i("b", e.toString());
            throw new InternalException.InvalidDataException();
        }
    }

    @Override
    public final boolean isBinaryBody() {
        return ready;
    }

}
