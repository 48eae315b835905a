/*
 * Lists the states a medication data feed can report, from normal data through no schedule to
 * hidden or unknown.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder;

/**
 * Holds the types nested in MedicationData.
 */
public final class MedicationData {
    private MedicationData() {
    }

    public enum Status {
        NORMAL,
        NO_DATA,
        NO_SCHEDULE,
        HIDDEN,
        UNKNOWN,
    }
}
