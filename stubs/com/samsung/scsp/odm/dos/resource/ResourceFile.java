/* Stand-in for the cloud platform SDK (not served by any registry): */
package com.samsung.scsp.odm.dos.resource;

import org.json.JSONObject;

/** A file of a content's resource list; downloadApi is its path on the server. */
public final class ResourceFile {
    public final String name;
    public final String downloadApi;
    public final String extension;
    public final long size;
    public final int revision;
    public final String endDate;
    public final String tag;

    ResourceFile(JSONObject json) {
        name = json.optString("name");
        downloadApi = json.optString("downloadApi");
        extension = json.optString("extension");
        size = json.optLong("size");
        revision = json.optInt("revision");
        endDate = json.optString("endDate");
        tag = json.optString("tag");
    }
}
