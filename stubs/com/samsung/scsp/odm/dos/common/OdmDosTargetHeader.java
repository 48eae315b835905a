/* Stand-in for the cloud platform SDK (not served by any registry): */
package com.samsung.scsp.odm.dos.common;

import com.samsung.scsp.framework.core.api.ApiContext;
import com.samsung.scsp.framework.core.network.HttpRequest;

/** The device a resource list is asked for, sent as request headers. */
public final class OdmDosTargetHeader {
    private final String[][] values;

    private OdmDosTargetHeader(Builder b) {
        values = new String[][]{
                {"x-sc-target-app-id", b.appId}, {"x-sc-target-app-version", b.appVersion},
                {"x-sc-target-device-type", b.deviceType}, {"x-sc-target-model-name", b.modelName},
                {"x-sc-target-model-code", b.modelCode}, {"x-sc-target-platform-version", b.platformVersion},
                {"x-sc-target-country-code", b.countryCode}, {"x-sc-target-csc", b.csc},
                {"x-sc-target-os-type", b.osType}, {"x-sc-target-os-version", b.osVersion}};
    }

    /** The header for the calling app: its id and version (no device facts). */
    public static OdmDosTargetHeader fromApiContext(ApiContext apiContext) {
        return new Builder(apiContext.appId, apiContext.appVersion).build();
    }

    /** Adds the headers that have a value. */
    public void applyTo(HttpRequest request) {
        for (String[] header : values) {
            if (header[1] != null) {
                request.addHeader(header[0], header[1].trim());
            }
        }
    }

    public static final class Builder {
        private final String appId;
        private final String appVersion;
        private String deviceType;
        private String modelName;
        private String modelCode;
        private String platformVersion;
        private String countryCode;
        private String csc;
        private String osType;
        private String osVersion;

        public Builder(String appId, String appVersion) {
            this.appId = appId;
            this.appVersion = appVersion;
        }

        public Builder deviceType(String value) { deviceType = value; return this; }

        public Builder modelName(String value) { modelName = value; return this; }

        public Builder modelCode(String value) { modelCode = value; return this; }

        public Builder platformVersion(String value) { platformVersion = value; return this; }

        public Builder countryCode(String value) { countryCode = value; return this; }

        public Builder csc(String value) { csc = value; return this; }

        public Builder osType(String value) { osType = value; return this; }

        public Builder osVersion(String value) { osVersion = value; return this; }

        public OdmDosTargetHeader build() {
            return new OdmDosTargetHeader(this);
        }
    }
}
