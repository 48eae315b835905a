/* Stand-in for the wear companion SDK's carrier eSIM provisioning API (not served): what the watch is, as the provisioning request carries it. */
package com.google.android.libraries.wear.companion.esim.carrier.carrierapp.api;

/**
 * Unlike a generated protobuf message, this stub compares by identity and cannot be serialized or
 * turned back into a builder.
 */
public final class DeviceProperties {
    private final String device;
    private final String brand;
    private final String hardware;
    private final String manufacturer;
    private final String model;

    private DeviceProperties(Builder builder) {
        device = builder.device;
        brand = builder.brand;
        hardware = builder.hardware;
        manufacturer = builder.manufacturer;
        model = builder.model;
    }

    public String getDevice() {
        return device;
    }

    public String getBrand() {
        return brand;
    }

    public String getHardware() {
        return hardware;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String device = "";
        private String brand = "";
        private String hardware = "";
        private String manufacturer = "";
        private String model = "";

        public Builder setDevice(String value) {
            device = Checks.notNull(value);
            return this;
        }

        public Builder setBrand(String value) {
            brand = Checks.notNull(value);
            return this;
        }

        public Builder setHardware(String value) {
            hardware = Checks.notNull(value);
            return this;
        }

        public Builder setManufacturer(String value) {
            manufacturer = Checks.notNull(value);
            return this;
        }

        public Builder setModel(String value) {
            model = Checks.notNull(value);
            return this;
        }

        public DeviceProperties build() {
            return new DeviceProperties(this);
        }
    }
}
