/*
 * Maps each BoundaryChecker.ValuePosition ordinal to a case number: OUTSIDE_FROM to 1, OUTSIDE_TO
 * to 2, and every other position to 0.
 */
package com.samsung.android.watch.watchface.util;

public abstract class ValuePositionSwitchMap {
    public static final int[] $SwitchMap$com$samsung$android$watch$watchface$util$BoundaryChecker$ValuePosition = new int[BoundaryChecker.ValuePosition.values().length];

    static {
        // A missing constant raises NoSuchFieldError, which is caught here so its slot stays 0.
        try {
            $SwitchMap$com$samsung$android$watch$watchface$util$BoundaryChecker$ValuePosition[BoundaryChecker.ValuePosition.VALUE_POSITION_OUTSIDE_FROM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$util$BoundaryChecker$ValuePosition[BoundaryChecker.ValuePosition.VALUE_POSITION_OUTSIDE_TO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
