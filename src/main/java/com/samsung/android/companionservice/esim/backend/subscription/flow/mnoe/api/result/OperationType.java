package com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe.api.result;

/**
 * The operation of a manage subscription request: 0 subscribe, 1 unsubscribe. get() returns UNKNOWN for any other code.
 */
public enum OperationType {
    SUBSCRIBE(0),
    UNSUBSCRIBE(1),
    UNKNOWN(-1);

    private int mValue;

    OperationType(int value) {
        this.mValue = value;
    }

    public static OperationType get(int value) {
        for (OperationType status : values()) {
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
