package com.samsung.android.sdk.smp.marketing;

/**
 * How a marketing landing is run (RunTypeSwitchMap maps each to its case).
 */
public final class LandingIntentGenerator {
    private LandingIntentGenerator() {
    }

    public enum RunType {
        RUN_VIA_NOTIFICATION,
        RUN_DIRECT
    }
}
