package com.samsung.android.sdk.smp.marketing;

// maps each run type to its case number in switch statements
public abstract class RunTypeSwitchMap {
    public static final int[] RUN_TYPE_CASES = new int[LandingIntentGenerator.RunType.values().length];

    static {
        // A constant missing at run time leaves its slot at 0, the same as an unmapped run type.
        try {
            RUN_TYPE_CASES[LandingIntentGenerator.RunType.RUN_VIA_NOTIFICATION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            RUN_TYPE_CASES[LandingIntentGenerator.RunType.RUN_DIRECT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
