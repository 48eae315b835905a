package com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder;

/**
 * States a medication data entry can be in; ordinals follow declaration order.
 */
public enum MedicationData$Status {
    NORMAL,
    NO_DATA,
    NO_SCHEDULE,
    HIDDEN,
    UNKNOWN,
}
