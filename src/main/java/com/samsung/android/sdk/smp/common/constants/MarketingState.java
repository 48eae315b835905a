package com.samsung.android.sdk.smp.common.constants;

/**
 * Where a marketing message stands on this device. The name is what the card table's "state"
 * column holds; the INCOMP_ states mark a message whose handling stopped at that step (status
 * request, resource download, display) and is taken up again later.
 */
public enum MarketingState {
    INCOMP_GET_STATUS_API,
    INCOMP_RESOURCE,
    INCOMP_DISPLAY,
    DISPLAYED,
    FAILED;

    /** The state of this stored name, or null when the name is none of them. */
    public static MarketingState fromString(String name) {
        for (MarketingState state : values()) {
            if (state.name().equals(name)) {
                return state;
            }
        }
        return null;
    }
}
