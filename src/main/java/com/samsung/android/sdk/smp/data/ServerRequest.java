/*
 * Models three small server calls, chosen by type. Type 0 addresses an smpid issue path, type 1 a
 * marketings path, and any other type an ack path; the ack constructor uses type 2 and sends a
 * list of acknowledgement entries. What extra and payload hold depends on the constructor. The
 * four-argument constructor stores a device id and an smp id, and the ack constructor stores a
 * Context and an ArrayList of AckEntity. getUrl and getRequestBody switch on the same type, so the
 * constructor and type chosen fix both the address and the shape of the body.
 */
package com.samsung.android.sdk.smp.data;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.maps.internal.g_2;
import com.samsung.android.sdk.smp.common.database.entity.AckEntity;
import com.samsung.android.sdk.smp.common.exception.InternalException;
import com.samsung.android.sdk.smp.common.network.ApiRequest;
import com.samsung.android.sdk.smp.common.preference.SmpPreferences;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ServerRequest extends ApiRequest {

    /**
     * Either 0 or 1 from the four-argument constructor, or any other value for acks; the ack
     * constructor always sets 2.
     */
    public final int type;
    public final String path;
    /**
     * Untyped so that both constructors can share it. getUrl and getRequestBody cast it back
     * according to type, so a type that does not match the constructor fails with
     * ClassCastException. An example is the four-argument constructor given type 2, whose String
     * is then cast to Context.
     */
    public final Object extra;
    public final Serializable payload;

    /**
     * For acks, extra holds the context and payload holds the list of AckEntity that getRequestBody
     * reads.
     */
    public ServerRequest(Context context, String appId, ArrayList entries) {
        this.type = 2;
        this.extra = context;
        this.path = appId;
        this.payload = entries;
    }

    /**
     * For types 0 and 1. With type 1, getUrl uses deviceId as the first path segment and appId as
     * the last, and the body sends smpId as uid.
     */
    public ServerRequest(String appId, String deviceId, String smpId, int type) {
        this.type = type;
        this.path = appId;
        this.extra = deviceId;
        this.payload = smpId;
    }

    /**
     * A null request id becomes an empty string, so requestID is always present. errorCode and
     * errorMsg are omitted when null or empty. Example: rid null, ts 5, errorCode "E1" and
     * errorMsg "" give {"requestID":"","timestamp":5,"errorCode":"E1"}.
     */
    public static JSONObject entryToJson(AckEntity entry) throws JSONException {
        JSONObject data = new JSONObject();
        String id = entry.rid;
        data.put("requestID", id == null ? "" : id);
        data.put("timestamp", entry.ts);

        String errorCode = entry.errorCode;
        if (!TextUtils.isEmpty(errorCode)) {
            data.put("errorCode", errorCode);
        }

        String errorMsg = entry.errorMsg;
        if (!TextUtils.isEmpty(errorMsg)) {
            data.put("errorMsg", errorMsg);
        }

        return data;
    }

    @Override
    public final int getMethod() {
        // Every type returns 1.
        int retVal = 1;
        switch (this.type) {
            case 0:
            case 1:
                retVal = 1;
                break;
            default:
                break;
        }
        return retVal;
    }

    @Override
    public final String getUrl(Context ctx) {
        String retVal = null;
        Object obs = null;
        Uri uri = null;
        // Example with base URI B: type 0 gives B/<path>/smpid/issue, type 1 gives
        // B/<extra>/marketings/<path>, and other types give B/<path>/ack. A null base URI yields
        // null for every type.
        switch (this.type) {
            case 0:
                uri = getApplicationsUri(ctx);
                if(uri != null) {
                    obs = uri.buildUpon().appendPath(this.path).appendPath("smpid").appendPath("issue").toString();
                }
                retVal = (String)obs;
                break;
            case 1:
                uri = getApplicationsUri(ctx);
                if(uri != null) {
                    obs = uri.buildUpon().appendPath(((String)this.extra)).appendPath("marketings").appendPath(this.path).toString();
                }
                retVal = (String)obs;
                break;
            default:
                uri = getApplicationsUri(ctx);
                if(uri != null) {
                    obs = uri.buildUpon().appendPath(path).appendPath("ack").toString();
                }
                retVal = (String)obs;
                break;
        }
        return retVal;
    }

    @Override
    public final JSONObject getRequestBody() throws InternalException.InvalidDataException {
        Serializable serializable;
        JSONObject returnVal = null;
        final Object extra = this.extra;
        switch (this.type) {
            // A null push type or token is sent as an empty string. payload must be an ArrayList
            // of AckEntity.
            default:
                // Push type and token are read from preferences when getRequestBody runs, not when
                // the request was constructed.
                Context ctx = (Context) extra;
                SmpPreferences prefs = SmpPreferences.obtain(ctx);
                String pushToken = prefs.getPid();
                String pushType = prefs.getPushType();
                JSONObject pushServerSeed = new JSONObject();
                try {
                    pushServerSeed.put("ptype", pushType == null ? "" : pushType);
                    pushServerSeed.put("pushtoken", pushToken == null ? "" : pushToken);
                    JSONArray data = new JSONArray();
                    for (AckEntity entry : (ArrayList<AckEntity>) this.payload) {
                        JSONObject entryJson = ServerRequest.entryToJson(entry);
                        data.put(entryJson);
                    }
                    pushServerSeed.put("data", data);
                    returnVal = pushServerSeed;
                    // The break leaves the switch with the built body. Control reaches the throw
                    // below only after a JSONException was caught and logged.
                    break;
                } catch (JSONException e) {
                    g_2.i("c", e.toString());
                }
                throw new InternalException.InvalidDataException();
            case 0:
                try {
                    returnVal = new JSONObject();
                    serializable = this.payload;
                    String payloadString = (String) serializable;
                    
                    // did and smpid are each omitted when null or empty. The issue call in
                    // SmpSyncCallback passes a null smp id, so that body carries only did, and for
                    // packages that are not SPP it is empty.
                    String deviceId = (String) extra;
                    if (!TextUtils.isEmpty(deviceId)) {
                        returnVal.put("did", deviceId);
                    }
                    if (!TextUtils.isEmpty(payloadString)) {
                        returnVal.put("smpid", payloadString);
                    }
                    break;
                } catch (JSONException e) {
                    throw new InternalException.InvalidDataException();
                }
            case 1:
                try {
                    Object strObj = this.payload;
                    returnVal = new JSONObject();                    
                    // A null payload leaves the body empty, because JSONObject.put removes the key
                    // for a null value.
                    returnVal.put("uid", (String) strObj);
                    break;
                } catch (JSONException e) {
                    throw new InternalException.InvalidDataException();
                }

        }
        return returnVal;
    }

    @Override
    public final boolean isBinaryBody() {
        // No type sends a binary body.
        boolean retVal = false;
        switch (this.type) {
            case 0:
            case 1:
                retVal = false;
                break;
            default:
                retVal = false;
                break;
        }
        return retVal;
    }
}
