package com.mno.entitlement;

/**
 * What the service side of IEuiccProvisioningService keeps: the client reads only its default
 * value when a binder connects.
 */
public final class EuiccProvisioningServiceStub {
    public static final int DEFAULT_VALUE = 0;

    private EuiccProvisioningServiceStub() {
    }
}
