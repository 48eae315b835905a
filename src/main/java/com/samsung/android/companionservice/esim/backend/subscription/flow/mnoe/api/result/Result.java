/*
 * Maps integer result codes to named outcomes: 1 for success, 100 to 102 for errors, and UNKNOWN
 * (-1) for anything else.
 */
package com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe.api.result;

public enum Result {
    SUCCESS(1),
    GENERAL_ERROR(100),
    INVALID_OPERATION(101),
    INVALID_PARAMETER(102),
    UNKNOWN(-1);

    private int mValue;

    Result(int value) {
        this.mValue = value;
    }

    /**
     * Linear scan over values(). For example, get(102) returns INVALID_PARAMETER, while get(103)
     * returns UNKNOWN.
     */
    public static Result get(int value) {
        for (Result result : values()) {
            if (result.getValue() == value) {
                return result;
            }
        }

        return UNKNOWN;
    }

    public int getValue() {
        return this.mValue;
    }
}
