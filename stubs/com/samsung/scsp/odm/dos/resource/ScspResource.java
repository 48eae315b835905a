/* Stand-in for the cloud platform SDK (not served by any registry): */
package com.samsung.scsp.odm.dos.resource;

import com.samsung.scsp.framework.core.Scsp;
import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.framework.core.network.HttpRequest;
import com.samsung.scsp.framework.core.network.Network;
import com.samsung.scsp.odm.dos.Transfers;
import com.samsung.scsp.odm.dos.common.OdmDosTargetHeader;

import android.net.Uri;

/**
 * The resource lists of the content-delivery service: GET /odm/v1/resources/{contentKey} (with
 * If-None-Match: etag) answers the list; each file is then fetched from its downloadApi path.
 */
public class ScspResource {
    private final Network network = Scsp.newNetwork();

    public ResourceInfo list(String contentKey, String etag) throws ScspException {
        return new ResourceInfo(Transfers.getJson(network, listRequest(contentKey, etag)));
    }

    public ResourceInfo listForTargetDevice(String contentKey, String etag, OdmDosTargetHeader target)
            throws ScspException {
        HttpRequest request = listRequest(contentKey, etag);
        target.applyTo(request);
        return new ResourceInfo(Transfers.getJson(network, request));
    }

    private HttpRequest listRequest(String contentKey, String etag) throws ScspException {
        HttpRequest request = Scsp.newRequest("resourceList", "/odm/v1/resources/" + Uri.encode(contentKey));
        if (etag != null && !etag.isEmpty()) {
            request.addHeader("If-None-Match", etag);
        }
        return request;
    }

    /** True when the file was written; a failure is logged by the request and gives false. */
    public boolean download(String downloadApi, String filePath) {
        if (downloadApi == null || filePath == null) {
            return false;
        }
        try {
            Transfers.download(network, downloadApi, filePath);
            return true;
        } catch (ScspException e) {
            return false;
        }
    }

    public void close() {
        network.close();
    }
}
