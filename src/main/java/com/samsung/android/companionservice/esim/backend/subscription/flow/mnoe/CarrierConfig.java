/*
 * Holds per-carrier settings: an API timeout, a retry count, which subscription identifier to
 * send, and the service components to bind. One static instance per carrier is built at class
 * load. get() picks the instance for a Carrier and returns null for null, for unknown carriers, or
 * for MOCK on "user" builds.
 */
package com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe;

import android.os.Build;

import com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe.api.carrier.VerizonEpsComponent;

public class CarrierConfig {
    /**
     * Mock settings: timeout 10000, zero retries, ICCID as the identifier and a single component.
     */
    private static CarrierConfig MockCarrierConfig = new CarrierConfig(Carrier.MOCK, 10000, 0,
            SubscriptionIdType.ICCID,
            new EpsComponent[]{new EpsComponent("com.samsung.mockmvs",
                    "com.samsung.mockmvs.MockMvsService")});
    /**
     * Verizon settings: timeout 60000, two retries, IMSI as the identifier. The two components
     * differ only in package and keep this array order.
     */
    private static CarrierConfig VerizonCarrierConfig = new CarrierConfig(Carrier.VERIZON, 60000, 2, SubscriptionIdType.IMSI,
            new EpsComponent[]{new VerizonEpsComponent("com.verizon.mips.services",
                    "com.verizon.eps.EuiccProvisioningService",
                    "android.permission.READ_PHONE_STATE"), new VerizonEpsComponent("com.verizon.loginengine.unbranded",
                    "com.verizon.eps.EuiccProvisioningService",
                    "android.permission.READ_PHONE_STATE")});
    private int mApiTimeout;
    private Carrier mCarrier;
    private EpsComponent[] mEpsComponents;
    private int mRetryCount;
    private SubscriptionIdType mSubscriptionIdType;

    public enum SubscriptionIdType {
        IMSI,
        ICCID
    }

    /**
     * Only a null varargs array is rejected; null elements inside it are accepted. The array is
     * stored as passed, not copied.
     */
    private CarrierConfig(Carrier carrier, int apiTimeout, int retryCount,
                          SubscriptionIdType subscriptionIdType, EpsComponent... epsComps) {
        if (epsComps == null) {
            throw new NullPointerException("epsComponents is null");
        }
        this.mCarrier = carrier;
        this.mApiTimeout = apiTimeout;
        this.mRetryCount = retryCount;
        this.mSubscriptionIdType = subscriptionIdType;
        this.mEpsComponents = epsComps;
    }

    public static CarrierConfig get(Carrier carrier) {
        if (carrier == null) {
            return null;
        }
        switch (carrier) {
            case VERIZON:
                return getVerizonCarrierConfig();
            case MOCK:
                // Build.TYPE "user" is the Android release build type, so mock settings are
                // reachable only on other build types.
                if (Build.TYPE.equals("user")) {
                    return null;
                }
                return getMockCarrierConfig();
            default:
                return null;
        }
    }

    public static CarrierConfig getMockCarrierConfig() {
        return MockCarrierConfig;
    }

    public static CarrierConfig getVerizonCarrierConfig() {
        return VerizonCarrierConfig;
    }

    public int getApiTimeout() {
        return this.mApiTimeout;
    }

    public Carrier getCarrier() {
        return this.mCarrier;
    }

    /**
     * Returns the stored array itself, which belongs to a shared static instance. Changing its
     * elements changes the settings for every caller.
     */
    public EpsComponent[] getEpsComponents() {
        return this.mEpsComponents;
    }

    public int getRetryCount() {
        return this.mRetryCount;
    }

    public SubscriptionIdType getSubscriptionIdType() {
        return this.mSubscriptionIdType;
    }
}
