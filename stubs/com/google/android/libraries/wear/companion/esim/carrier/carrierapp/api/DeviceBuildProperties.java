/* Stand-in for the wear companion SDK's carrier eSIM provisioning API (not served): the watch's build, as the provisioning request carries it. */
package com.google.android.libraries.wear.companion.esim.carrier.carrierapp.api;

/**
 * Unlike a generated protobuf message, this stub compares by identity and cannot be serialized or
 * turned back into a builder.
 */
public final class DeviceBuildProperties {
    private final String id;
    private final int sdk;
    private final String securityPatch;

    private DeviceBuildProperties(Builder builder) {
        id = builder.id;
        sdk = builder.sdk;
        securityPatch = builder.securityPatch;
    }

    public String getId() {
        return id;
    }

    public int getSdk() {
        return sdk;
    }

    public String getSecurityPatch() {
        return securityPatch;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String id = "";
        private int sdk;
        private String securityPatch = "";

        public Builder setId(String value) {
            id = Checks.notNull(value);
            return this;
        }

        public Builder setSdk(int value) {
            sdk = value;
            return this;
        }

        public Builder setSecurityPatch(String value) {
            securityPatch = Checks.notNull(value);
            return this;
        }

        public DeviceBuildProperties build() {
            return new DeviceBuildProperties(this);
        }
    }
}
