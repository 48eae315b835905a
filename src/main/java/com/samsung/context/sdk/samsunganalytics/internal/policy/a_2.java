package com.samsung.context.sdk.samsunganalytics.internal.policy;

import com.samsung.android.app.watchmanager.plugin.libinterface.systemproperty.SystemPropertyAccess;
import com.samsung.android.app.watchmanager.plugin.sdllibrary.systemproperty.SdlSystemPropertyAccess;

/**
 * Minified helper: p() gives the system property reader.
 */
public class a_2 {
    private static final SystemPropertyAccess PROPERTIES = new SdlSystemPropertyAccess();

    public static SystemPropertyAccess p() {
        return PROPERTIES;
    }
}
