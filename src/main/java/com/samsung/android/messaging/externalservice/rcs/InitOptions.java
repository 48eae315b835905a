package com.samsung.android.messaging.externalservice.rcs;

import com.samsung.android.sdk.smp.SmpInitOptions;

import java.util.Map;

/**
 * Options handed to an initializer; type 1 holds the SMP initializer's options, keyed by
 * SmpInitOptions.Option, each value a string.
 */
public final class InitOptions {
    public final int type;
    public Map<SmpInitOptions.Option, String> options;

    public InitOptions(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return type == 1 ? String.valueOf(options) : super.toString();
    }
}
