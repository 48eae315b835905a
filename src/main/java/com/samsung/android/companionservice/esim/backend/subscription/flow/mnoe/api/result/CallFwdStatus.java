/*
 * Maps integer call-forwarding codes 1 to 6 to named values and back, with UNKNOWN (-1) for
 * anything else.
 */
package com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe.api.result;

public enum CallFwdStatus {
    DEACTIVATE_CALL_FORWARDING(1),
    UNCONDITIONAL(2),
    CONDITIONAL_ALL(3),
    CONDITIONAL_UNANSWERED(4),
    CONDITIONAL_BUSY(5),
    CONDITIONAL_NOT_REACHABLE(6),
    UNKNOWN(-1);

    private int mValue;

    CallFwdStatus(int value) {
        this.mValue = value;
    }

    /**
     * Linear scan over values(). For example, get(4) returns CONDITIONAL_UNANSWERED, while get(0)
     * or get(7) returns UNKNOWN.
     */
    public static CallFwdStatus get(int value) {
        for (CallFwdStatus status : values()) {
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
