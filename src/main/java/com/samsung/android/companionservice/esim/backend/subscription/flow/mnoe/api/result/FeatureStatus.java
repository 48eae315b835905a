package com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe.api.result;

/**
 * The status of a companion feature (call fork, log sync, message sync): 0 not supported, 1 supported. get() returns UNKNOWN for any other code.
 */
public enum FeatureStatus {
    NOT_SUPPORTED(0),
    SUPPORTED(1),
    UNKNOWN(-1);

    private int mValue;

    FeatureStatus(int value) {
        this.mValue = value;
    }

    public static FeatureStatus get(int value) {
        for (FeatureStatus status : values()) {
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
