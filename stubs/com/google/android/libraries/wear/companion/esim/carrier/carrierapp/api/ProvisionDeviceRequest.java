/* Stand-in for the wear companion SDK's carrier eSIM provisioning API (not served): the request for an activation code for the watch. */
package com.google.android.libraries.wear.companion.esim.carrier.carrierapp.api;

/**
 * An unset message field reads as null here, where a generated protobuf message returns its
 * default instance.
 */
public final class ProvisionDeviceRequest {
    private final DeviceBuildProperties deviceBuildProperties;
    private final DeviceProperties deviceProperties;
    private final ProvisioningAppProperties provisioningAppProperties;
    private final String imei;

    private ProvisionDeviceRequest(Builder builder) {
        deviceBuildProperties = builder.deviceBuildProperties;
        deviceProperties = builder.deviceProperties;
        provisioningAppProperties = builder.provisioningAppProperties;
        imei = builder.imei;
    }

    public DeviceBuildProperties getDeviceBuildProperties() {
        return deviceBuildProperties;
    }

    public DeviceProperties getDeviceProperties() {
        return deviceProperties;
    }

    public ProvisioningAppProperties getProvisioningAppProperties() {
        return provisioningAppProperties;
    }

    public String getImei() {
        return imei;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private DeviceBuildProperties deviceBuildProperties;
        private DeviceProperties deviceProperties;
        private ProvisioningAppProperties provisioningAppProperties;
        private String imei = "";

        /**
         * Only the Builder overload exists here; protobuf also takes a built message.
         */
        public Builder setDeviceBuildProperties(DeviceBuildProperties.Builder value) {
            deviceBuildProperties = value.build();
            return this;
        }

        public Builder setDeviceProperties(DeviceProperties.Builder value) {
            deviceProperties = value.build();
            return this;
        }

        public Builder setProvisioningAppProperties(ProvisioningAppProperties.Builder value) {
            provisioningAppProperties = value.build();
            return this;
        }

        public Builder setImei(String value) {
            imei = Checks.notNull(value);
            return this;
        }

        public ProvisionDeviceRequest build() {
            return new ProvisionDeviceRequest(this);
        }
    }
}
