package com.samsung.android.sdk.mobileservice.profile;

/**
 * The analytics setup of an app: the tracking id its logs and agreements are sent under, and the
 * app version it was set up for.
 */
public final class AnalyticsConfig {
    public String trackingId;
    public String version;

    public AnalyticsConfig(String trackingId, String version) {
        this.trackingId = trackingId;
        this.version = version;
    }
}
