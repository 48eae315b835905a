package com.samsung.android.companionservice.dirrequest;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;

/**
 * One request of the device information report to its server: the JSON body goes to the URL with
 * the method, signed by the subclass's Authorization value, and the answer comes back through the
 * hooks. execute() returns the outcome as a DirError whose response code is 1 on success.
 */
public abstract class RestfulClient {
    private static final String TAG = "RestfulClient";
    private static final int TIMEOUT_MS = 30000;

    private final String mUrl;
    private final String mMethod;
    private final JSONObject mBody;
    private DirError mError;

    public RestfulClient(String url, String method, JSONObject body) {
        mUrl = url;
        mMethod = method;
        mBody = body;
    }

    public JSONObject getBody() {
        return mBody;
    }

    /** The id the request is signed for; null leaves the request unsigned. */
    public abstract String getID();

    /** The Authorization header value, or null for none. */
    public abstract String getAuthorization();

    /** The server's headers of a successful answer; true when they carried something kept. */
    public boolean onReponseHeader(HttpsURLConnection conn) {
        return false;
    }

    /** A successful answer to a request that registers. */
    public boolean onResult(HttpsURLConnection conn) throws XmlPullParserException, IOException {
        return true;
    }

    /** A successful answer to a heartbeat (an update, PUT). */
    public void onResponseHeartBeat(HttpsURLConnection conn) {
    }

    /** The server refused the device for good (HTTP 403); it is not asked again. */
    public void onResultBlock() {
    }

    /** An error answer; the subclass reads it and records it with setError. */
    public void onError(int responseCode, HttpsURLConnection conn) throws XmlPullParserException, IOException {
    }

    public void setError(DirError error) {
        mError = error;
    }

    public byte[] getSHADigest(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public DirError execute() {
        DirError result = new DirError();
        HttpsURLConnection conn = null;
        try {
            conn = (HttpsURLConnection) new URL(mUrl).openConnection();
            conn.setRequestMethod(mMethod);
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestProperty("Content-Type", "application/json");
            String authorization = getAuthorization();
            if (authorization != null) {
                conn.setRequestProperty("Authorization", authorization);
            }
            conn.setDoOutput(true);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(mBody.toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = conn.getResponseCode();
            DirLog.LI(TAG, "execute()", mMethod + " response : " + code);
            if (code == HttpURLConnection.HTTP_OK || code == HttpURLConnection.HTTP_CREATED) {
                onReponseHeader(conn);
                if ("PUT".equals(mMethod)) {
                    onResponseHeartBeat(conn);
                } else {
                    onResult(conn);
                }
                result.mRespCode = 1;
            } else if (code == HttpURLConnection.HTTP_FORBIDDEN) {
                onResultBlock();
                result.mRespCode = 1;
            } else {
                mError = null;
                onError(code, conn);
                if (mError != null) {
                    result = mError;
                }
                result.mRespCode = code;
            }
        } catch (IOException | XmlPullParserException | RuntimeException e) {
            DirLog.LE(TAG, "execute()", "request failed : " + e);
            result.mRespCode = -1;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }
}
