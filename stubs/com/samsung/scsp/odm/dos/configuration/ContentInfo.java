/* Stand-in for the cloud platform SDK (not served by any registry): */
package com.samsung.scsp.odm.dos.configuration;

import org.json.JSONObject;

/** A configuration content as the server answered; file is where it was saved (null if unchanged). */
public final class ContentInfo {
    public final String id;
    public final String conditionId;
    public final long requestAfter;
    public final String etag;
    public final int status;
    public final String file;

    ContentInfo(JSONObject json, String file) {
        id = json.optString("id");
        conditionId = json.optString("conditionId");
        requestAfter = json.optLong("requestAfter");
        etag = json.optString("etag");
        status = json.optInt("status", 200);
        this.file = file;
    }
}
