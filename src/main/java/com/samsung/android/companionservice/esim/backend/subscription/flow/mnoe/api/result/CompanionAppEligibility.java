/*
 * Maps the integer eligibility codes 0 and 1 to DISABLED and ENABLED, with UNKNOWN (-1) for any
 * other code.
 */
package com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe.api.result;

public enum CompanionAppEligibility {
    DISABLED(0),
    ENABLED(1),
    UNKNOWN(-1);

    private int mValue;

    CompanionAppEligibility(int value) {
        this.mValue = value;
    }

    /**
     * Linear scan over values(). For example, get(1) returns ENABLED, while get(2) falls through
     * to UNKNOWN.
     */
    public static CompanionAppEligibility get(int value) {
        for (CompanionAppEligibility eligibility : values()) {
            if (eligibility.getValue() == value) {
                return eligibility;
            }
        }

        return UNKNOWN;
    }

    public int getValue() {
        return mValue;
    }
}
