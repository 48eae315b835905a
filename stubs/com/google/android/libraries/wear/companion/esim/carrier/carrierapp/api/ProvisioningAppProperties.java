/* Stand-in for the wear companion SDK's carrier eSIM provisioning API (not served): the companion app that asks, as the provisioning request carries it. */
package com.google.android.libraries.wear.companion.esim.carrier.carrierapp.api;

public final class ProvisioningAppProperties {
    private final String companionAppPackageName;
    private final int companionAppVersionCode;
    private final int libraryVersion;

    private ProvisioningAppProperties(Builder builder) {
        companionAppPackageName = builder.companionAppPackageName;
        companionAppVersionCode = builder.companionAppVersionCode;
        libraryVersion = builder.libraryVersion;
    }

    public String getCompanionAppPackageName() {
        return companionAppPackageName;
    }

    public int getCompanionAppVersionCode() {
        return companionAppVersionCode;
    }

    public int getLibraryVersion() {
        return libraryVersion;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String companionAppPackageName = "";
        private int companionAppVersionCode;
        private int libraryVersion;

        public Builder setCompanionAppPackageName(String value) {
            companionAppPackageName = Checks.notNull(value);
            return this;
        }

        public Builder setCompanionAppVersionCode(int value) {
            companionAppVersionCode = value;
            return this;
        }

        public Builder setLibraryVersion(int value) {
            libraryVersion = value;
            return this;
        }

        public ProvisioningAppProperties build() {
            return new ProvisioningAppProperties(this);
        }
    }
}
