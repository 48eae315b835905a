/* Stand-in for the cloud platform SDK (not served by any registry): */
package com.samsung.scsp.odm.dos.resource;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A content's resource list as the server answered: status 200 with the files, or 304 (no change
 * since the etag sent) without them.
 */
public final class ResourceInfo {
    public final String id;
    public final String conditionId;
    public final long requestAfter;
    public final String etag;
    public final int status;
    public final List<ResourceFile> resources;

    ResourceInfo(JSONObject json) {
        id = json.optString("id");
        conditionId = json.optString("conditionId");
        requestAfter = json.optLong("requestAfter");
        etag = json.optString("etag");
        status = json.optInt("status", 200);
        JSONArray array = json.optJSONArray("resources");
        List<ResourceFile> files = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                files.add(new ResourceFile(array.optJSONObject(i)));
            }
        }
        resources = files;
    }
}
