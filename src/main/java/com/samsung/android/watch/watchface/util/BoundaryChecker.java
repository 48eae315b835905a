package com.samsung.android.watch.watchface.util;

/**
 * Holds the types nested in BoundaryChecker.
 */
public final class BoundaryChecker {
    private BoundaryChecker() {
    }

    /**
     * A new constant also needs an entry in ValuePositionSwitchMap to get a nonzero case label.
     */
    public enum ValuePosition {
        VALUE_POSITION_BETWEEN_FROM_TO,
        VALUE_POSITION_OUTSIDE_FROM,
        VALUE_POSITION_OUTSIDE_TO
    }
}
