/*
 * Maps the integer subscription result codes 1 and 2 to named values, with UNKNOWN (-1) for any
 * other code.
 */
package com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe.api.result;

public enum SubscriptionResult {
    USER_TO_SUBSCRIBE(1),
    DOWNLOAD_PROFILE(2),
    UNKNOWN(-1);

    private int mValue;

    SubscriptionResult(int value) {
        this.mValue = value;
    }

    /**
     * Linear scan over values(). For example, get(2) returns DOWNLOAD_PROFILE, while get(0)
     * returns UNKNOWN.
     */
    public static SubscriptionResult get(int value) {
        for (SubscriptionResult state : values()) {
            if (state.getValue() == value) {
                return state;
            }
        }

        return UNKNOWN;
    }

    public int getValue() {
        return mValue;
    }
}
