/*
 * Holds a companion configuration made of a device service string, a vendor code, an ICCID and a
 * service status. It can be filled through setters or through the nested builder. The builder
 * creates one instance up front, and each fluent call writes straight into that instance. build
 * then hands the instance over and drops its own reference, so one builder yields at most one
 * object.
 */
package com.samsung.android.companionservice.esimmanager.subscription.flow.data;

public class CompanionConfigurationTS43 {
    private String mCompanionDeviceService;
    private int mEntitlementServerVendor;
    private String mIccid;
    /**
     * Fields left unset keep the Java defaults: null for the strings and 0 for the ints.
     */
    private int mServiceStatus;

    /**
     * Each call returns a new builder that owns its own instance, so two builders never share
     * state.
     */
    public static CompanionConfigurationTS43Builder builder() {
        return new CompanionConfigurationTS43Builder();
    }

    public String getCompanionDeviceService() {
        return mCompanionDeviceService;
    }

    public int getEntitlementServerVendor() {
        return mEntitlementServerVendor;
    }

    public String getIccid() {
        return mIccid;
    }

    public int getServiceStatus() {
        return mServiceStatus;
    }

    public void setCompanionDeviceService(String companionDeviceService) {
        this.mCompanionDeviceService = companionDeviceService;
    }

    public void setEntitlementServerVendor(int entitlementServerVendor) {
        this.mEntitlementServerVendor = entitlementServerVendor;
    }

    public void setIccid(String iccid) {
        this.mIccid = iccid;
    }

    public void setServiceStatus(int serviceStatus) {
        this.mServiceStatus = serviceStatus;
    }

    /**
     * Chain the fluent setters first and call build last. The order among the setters does not
     * matter, because each one writes a separate field.
     */
    public static class CompanionConfigurationTS43Builder {
        private CompanionConfigurationTS43 mCompanionConfigurationTS43;

        public CompanionConfigurationTS43Builder() {
            mCompanionConfigurationTS43 = new CompanionConfigurationTS43();
        }

        /**
         * Nulls the held reference before returning it. After the first build, any fluent setter
         * on the same builder throws NullPointerException, and a second build returns null.
         */
        public CompanionConfigurationTS43 build() {
            CompanionConfigurationTS43 companionConfigurationTS43 = mCompanionConfigurationTS43;
            mCompanionConfigurationTS43 = null;
            return companionConfigurationTS43;
        }

        /**
         * Writes into the pending instance right away, so this only works before build has been
         * called.
         */
        public CompanionConfigurationTS43Builder companionDeviceService(String companionDeviceService) {
            mCompanionConfigurationTS43.setCompanionDeviceService(companionDeviceService);
            return this;
        }

        public CompanionConfigurationTS43Builder entitlementServerVendor(int entitlementServerVendor) {
            mCompanionConfigurationTS43.setEntitlementServerVendor(entitlementServerVendor);
            return this;
        }

        public CompanionConfigurationTS43Builder iccid(String iccid) {
            mCompanionConfigurationTS43.setIccid(iccid);
            return this;
        }

        public CompanionConfigurationTS43Builder serviceStatus(int serviceStatus) {
            mCompanionConfigurationTS43.setServiceStatus(serviceStatus);
            return this;
        }
    }
}
