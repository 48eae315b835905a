/* Stand-in for the cloud platform SDK (not served by any registry): */
package com.samsung.scsp.framework.core;

import android.content.Context;

/** The SDK's context: the application context Scsp was set up with (null before set-up). */
public final class SContext {
    private SContext() {
    }

    public static Context a() {
        return Scsp.getContext();
    }
}
