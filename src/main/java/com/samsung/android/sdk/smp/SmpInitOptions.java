package com.samsung.android.sdk.smp;

public final class SmpInitOptions {
    private SmpInitOptions() {
    }

    /** Keys of the options map handed to the SMP initializer; each value is a string. */
    public enum Option {
        ENABLE_DEBUG_MODE,
        ENABLE_USER_BASED_OPT_IN,
        SPP_APPID,
        MULTI_PROCESS_MODE
    }
}
