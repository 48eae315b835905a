/* Stand-in for the cloud platform SDK (not served by any registry): */
package com.samsung.scsp.framework.core.identity;

import java.util.UUID;
import java.util.function.Supplier;

/** The SDK's own settings; dvcId is this installation's device id, made once. */
public final class ScspCorePreferences {
    private static final ScspCorePreferences INSTANCE = new ScspCorePreferences();
    private static final String DEVICE_ID = UUID.randomUUID().toString();

    public final Supplier<String> dvcId = () -> DEVICE_ID;

    public static ScspCorePreferences get() {
        return INSTANCE;
    }
}
