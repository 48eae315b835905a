package com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe.api.result;

/**
 * The service status of a companion configuration: codes 1 to 4, as the entitlement server sends them. get() returns UNKNOWN for any other code.
 */
public enum ActivationServiceStatus {
    ACTIVATED(1),
    ACTIVATING(2),
    DEACTIVATED(3),
    DEACTIVATED_NO_REUSE(4),
    UNKNOWN(-1);

    private int mValue;

    ActivationServiceStatus(int value) {
        this.mValue = value;
    }

    public static ActivationServiceStatus get(int value) {
        for (ActivationServiceStatus status : values()) {
            if (status.getValue() == value) {
                return status;
            }
        }

        return UNKNOWN;
    }

    public int getValue() {
        return mValue;
    }
}
