/* Stand-in for the cloud platform SDK (not served by any registry): */
package com.samsung.scsp.framework.core;

import com.samsung.scsp.framework.core.network.HttpRequest;
import com.samsung.scsp.framework.core.network.Network;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * Turns a failed response into a ScspException: the body's "rcode" and "rmsg" when it is such
 * JSON, else the HTTP status and the body text.
 */
public class DefaultErrorListener implements Network.ErrorListener {
    @Override
    public void onError(HttpRequest request, Map<String, List<String>> headers, int rcode, InputStream stream)
            throws ScspException {
        String body = "";
        if (stream != null) {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = stream.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                body = out.toString("UTF-8");
            } catch (IOException e) {
                body = e.toString();
            }
        }
        try {
            JSONObject json = new JSONObject(body);
            throw new ScspException(json.optInt("rcode", rcode), json.optString("rmsg", body));
        } catch (org.json.JSONException e) {
            throw new ScspException(rcode, body);
        }
    }
}
