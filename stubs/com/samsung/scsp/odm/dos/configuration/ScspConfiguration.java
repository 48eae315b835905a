/* Stand-in for the cloud platform SDK (not served by any registry): */
package com.samsung.scsp.odm.dos.configuration;

import android.net.Uri;

import com.samsung.scsp.framework.core.Scsp;
import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.framework.core.network.HttpRequest;
import com.samsung.scsp.framework.core.network.Network;
import com.samsung.scsp.odm.dos.Transfers;

import org.json.JSONObject;

/**
 * The configuration contents of the content-delivery service: GET /odm/v1/configurations/{key}
 * (with If-None-Match: etag) answers the content's info; with status 200 its file, at
 * "downloadApi", is saved to the path given.
 */
public class ScspConfiguration {
    private final Network network = Scsp.newNetwork();

    public ContentInfo download(String contentKey, String etag, String path) throws ScspException {
        HttpRequest request = Scsp.newRequest("configuration", "/odm/v1/configurations/" + Uri.encode(contentKey));
        if (etag != null && !etag.isEmpty()) {
            request.addHeader("If-None-Match", etag);
        }
        JSONObject json = Transfers.getJson(network, request);
        String downloadApi = json.optString("downloadApi", null);
        if (json.optInt("status", 200) == 200 && downloadApi != null) {
            Transfers.download(network, downloadApi, path);
            return new ContentInfo(json, path);
        }
        return new ContentInfo(json, null);
    }

    public void close() {
        network.close();
    }
}
