/*
 * Sends one device-directory request for a single accessory and interprets the replies. The
 * constructor builds the endpoint from the request's base URL plus the path and HTTP method chosen
 * for its API type, and keeps the accessory object as the request body. Response callbacks write
 * into the AccessoryInfo inside that body: the access_token header, the heartbeat settings parsed
 * from XML, and the registered state on success or block. Error replies are parsed from XML into a
 * DirError passed to setError, and getAuthorization derives a signed header from the serial
 * number, server credentials, body and current token.
 */
package com.samsung.android.companionservice.dirrequest;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AccessoryClient extends RestfulClient {
    private static final String TAG = "AccessoryClient";
    /**
     * Replaced by the request's API type in the constructor; the default only holds until then.
     */
    private AccessoryUtil.DirApi mApiType = AccessoryUtil.DirApi.ADD_DEVICE;

    public AccessoryClient(Context context, AccessoryObject accObject, DirRequest dirRequest) {
        super(dirRequest.getUrl() + AccessoryUtil.getDirApi(dirRequest.getApiType()), AccessoryUtil.getHttpMethod(dirRequest.getApiType()),
                accObject);
        this.mApiType = dirRequest.getApiType();
    }

    @Override
    public String getID() {
        try {
            // Both the root key and the serial-number key depend on the API type; a missing key
            // yields null, which in turn makes getAuthorization return null.
            return getBody().getJSONObject(AccessoryUtil.getRootTag(this.mApiType)).getString(AccessoryUtil.getSerialNumberTag(this.mApiType));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns true only for a non-empty access_token header, which then replaces the stored token
     * so later getAuthorization calls include it.
     */
    public boolean onReponseHeader(HttpsURLConnection conn) {
        String token = conn.getHeaderField("access_token");
        if (!TextUtils.isEmpty(token)) {
            ((AccessoryObject) super.getBody()).getAccInfo().setToken(token);
            return true;
        }
        return false;
    }

    @Override
    public void onResponseHeartBeat(HttpsURLConnection conn) {
        DirLog.LI(TAG, "onResponseHeartBeat()", "");
        // Starts from the token already held, so the stored heartbeat carries it alongside the
        // parsed cycle, time range and service URL.
        DeviceHeartBeat deviceHBeat = new DeviceHeartBeat();
        AccessoryInfo accInfo = ((AccessoryObject) super.getBody()).getAccInfo();
        deviceHBeat.accessToken = accInfo.getToken();
        try {
            // The stream is closed on every exit, including the early return once the heartbeat is
            // stored.
            try (InputStream in = conn.getInputStream()) {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                // Event 1 is the end of the document. The heartbeat is stored only when the
                // closing deviceHeartbeatConfVO tag is reached, so a reply that ends without it
                // keeps the earlier heartbeat and logs the format message instead.
                for (int eventType = parser.getEventType(); eventType != 1; eventType = parser.next()) {
                    switch (eventType) {
                        case XmlPullParser.END_TAG /*3*/:
                            if (!"deviceHeartbeatConfVO".equals(parser.getName())) {
                                break;
                            }
                            accInfo.setDeviceHeartBeat(deviceHBeat);
                            return;
                        case XmlPullParser.START_TAG /*2*/:
                            String name = parser.getName();
                            if ("cycle".equals(name)) {
                                // A non-numeric cycle throws NumberFormatException, which the
                                // outer catch logs, so nothing is stored for that reply.
                                deviceHBeat.cycle = Integer.parseInt(parser.nextText());
                                DirLog.LI(TAG, "onResponseHeartBeat()", "cycle : " + deviceHBeat.cycle);
                            }
                            if ("timeRangeFrom".equals(name)) {
                                deviceHBeat.timeRangeFrom = parser.nextText();
                                DirLog.LI(TAG, "onResponseHeartBeat()", "timeRangeFrom : " + deviceHBeat.timeRangeFrom);
                            }
                            if ("timeRangeTo".equals(name)) {
                                deviceHBeat.timeRangeTo = parser.nextText();
                                DirLog.LI(TAG, "onResponseHeartBeat()", "timeRangeTo : " + deviceHBeat.timeRangeTo);
                            }
                            if ("serviceURL".equals(name)) {
                                deviceHBeat.serviceUrl = parser.nextText();
                                DirLog.LI(TAG, "onResponseHeartBeat()", "serviceUrl : " + AccessoryUtil.maskChinaUrl(deviceHBeat.serviceUrl));
                                break;
                            }
                            break;
                        default:
                            break;
                    }
                }
                DirLog.LI(TAG, "onResponseHeartBeat()", "Wrong Error Format");
            }
        } catch (Exception e) {
            e.printStackTrace();
            DirLog.LE(TAG, "onResponseHeartBeat()", String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void onResultBlock() {
        AccessoryInfo accInfo = ((AccessoryObject) super.getBody()).getAccInfo();
        DirLog.LI(TAG, "onResultBlock()", "Receive result: block in NetActionRegisterDevice");
        accInfo.setAccRegistered();
    }

    public boolean onResult(HttpsURLConnection conn) throws XmlPullParserException, IOException {
        AccessoryInfo accInfo = ((AccessoryObject) super.getBody()).getAccInfo();
        DirLog.LI(TAG, "onResult()", "Receive result: success in NetActionRegisterDevice");
        accInfo.setAccRegistered();
        return true;
    }

    @Override
    public void onError(int responseCode, HttpsURLConnection conn) throws XmlPullParserException, IOException {
        DirLog.LE(TAG, "onError()", "ResponseCode : " + responseCode);
        XmlPullParser parser = Xml.newPullParser();
        // Same loop shape as the heartbeat parser: code, message and retryPeriod are collected
        // until the closing errorVO tag, then the error goes to setError. A reply without that tag
        // only logs the format message and sets no error.
        parser.setInput(conn.getErrorStream(), "UTF-8");
        int eventType = parser.getEventType();
        DirError error = new DirError();
        while (eventType != 1) {
            switch (eventType) {
                case XmlPullParser.END_TAG /*3*/:
                    if (!"errorVO".equals(parser.getName())) {
                        break;
                    }
                    DirLog.LE(TAG, "onError()", "code:" + error.mCode + " message:" + error.mMessage + " retryPeriod:" + error.mRetryPeriod + " respCode: " + error.mRespCode);
                    setError(error);
                    return;
                case XmlPullParser.START_TAG /*2*/:
                    String name = parser.getName();
                    if ("code".equals(name)) {
                        error.mCode = parser.nextText();
                    }
                    if ("message".equals(name)) {
                        error.mMessage = parser.nextText();
                    }
                    if ("retryPeriod".equals(name)) {
                        // A non-numeric retryPeriod throws NumberFormatException straight out of
                        // this method.
                        error.mRetryPeriod = Long.parseLong(parser.nextText());
                        break;
                    }
                    break;
            }
            eventType = parser.next();
        }
        DirLog.LE(TAG, "onError()", "Wrong Error Format");
    }

    /**
     * Builds the signature in three digest rounds, each Base64-encoded without line wrapping. H1
     * covers the server id, password, id and converted id joined by colons; H2 covers the API path
     * and the body text; the signature covers H1, the token if one is held, and H2. With token T
     * the signed text is H1:T:H2; with no token it is H1:H2, and the header omits access_token.
     */
    public String getAuthorization() {
        String id = getID();
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        if (TextUtils.equals(id, AccessoryConstants.DEVICE_ID_PREFIX_TWID) && id.length() == 11) {
            DirLog.LI(TAG, "getAuthorization()", "id is invalid ");
            return null;
        }
        String CNAME = AccessoryUtil.getServerID();
        String PASSWORD = AccessoryUtil.getServerPassword();
        String IDX = AccessoryUtil.convertId(id);
        StringBuilder sb = new StringBuilder();
        sb.append(CNAME).append(':').append(PASSWORD).append(':').append(id).append(':').append(IDX);
        StringBuilder value_d = new StringBuilder();
        value_d.append(AccessoryUtil.getDirApi(this.mApiType)).append(':').append(getBody().toString());
        StringBuilder userInfo = new StringBuilder();
        String hashText = new String(Base64.encode(getSHADigest(sb.toString()), Base64.NO_WRAP), Charset.defaultCharset());
        userInfo.append(hashText).append(':');
        AccessoryInfo accInfo = ((AccessoryObject) super.getBody()).getAccInfo();
        if (!TextUtils.isEmpty(accInfo.getToken())) {
            userInfo.append(accInfo.getToken()).append(':');
        }
        userInfo.append(new String(Base64.encode(getSHADigest(value_d.toString()), Base64.NO_WRAP), Charset.defaultCharset()));
        StringBuilder sb3 = new StringBuilder();
        // Result shape: consumer_id="id",access_token="T",signature="S",auth_type="sha-256_v2",
        // where the access_token pair appears only when a token is held.
        sb3.append("consumer_id=\"").append(id);
        if (!TextUtils.isEmpty(accInfo.getToken())) {
            sb3.append("\",access_token=\"").append(accInfo.getToken());
        }
        sb3.append("\",signature=\"").append(new String(Base64.encode(getSHADigest(userInfo.toString()), Base64.NO_WRAP), Charset.defaultCharset())).append("\",auth_type=\"sha-256_v2\"");
        return sb3.toString();
    }
}
