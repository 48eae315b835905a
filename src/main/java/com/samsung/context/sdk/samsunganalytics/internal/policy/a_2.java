package com.samsung.context.sdk.samsunganalytics.internal.policy;

import com.samsung.android.app.watchmanager.plugin.libinterface.systemproperty.SystemPropertyAccess;
import com.samsung.android.app.watchmanager.plugin.sdllibrary.systemproperty.SdlSystemPropertyAccess;

/**
 * Minified helper: p() gives the system property reader; as a base class it keeps the type number
 * that its subclass passes; b tells whether the calling app is a partner of the weather app; g
 * gives a map of settings or dimensions with each value as text, for logging.
 */
public class a_2 {
    private static final SystemPropertyAccess PROPERTIES = new SdlSystemPropertyAccess();

    public final int type;

    public a_2() {
        this(0);
    }

    public a_2(int type) {
        this.type = type;
    }

    public static SystemPropertyAccess p() {
        return PROPERTIES;
    }

    public static java.util.Map<String, String> g(java.util.Map<String, ?> map) {
        java.util.Map<String, String> converted = new java.util.HashMap<>();
        if (map != null) {
            for (java.util.Map.Entry<String, ?> entry : map.entrySet()) {
                converted.put(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
            }
        }
        return converted;
    }

    /** 1 when the calling app is one of the weather app's partner apps, else 0. */
    public static int b(android.content.Context context) {
        return provider.CorpAppUtils.INSTANCE.getCorpApp(context, context.getPackageName()) != null ? 1 : 0;
    }
}
