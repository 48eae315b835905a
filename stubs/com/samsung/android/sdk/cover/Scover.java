// Stand-in for the vendor cover (phone case) SDK, not served by any registry: the SDK's entry
// point. This device has no cover accessory, so initialising only records the call.
package com.samsung.android.sdk.cover;

import android.content.Context;

public class Scover {
    private boolean initialized;

    public void initialize(Context context) {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
