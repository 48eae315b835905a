/* Stand-in for the cloud platform SDK (not served by any registry): */
package com.samsung.scsp.framework.core.api;

/** What a call is made for: the calling app's id and version. */
public final class ApiContext {
    public final String appId;
    public final String appVersion;

    public ApiContext(String appId, String appVersion) {
        this.appId = appId;
        this.appVersion = appVersion;
    }
}
