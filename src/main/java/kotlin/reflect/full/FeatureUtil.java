package kotlin.reflect.full;

import android.content.Context;

/**
 * The feature lookups' start: HMApplication.initialize hands it the application context once the
 * companion SDK is up, and the lookups read the features through that context.
 */
public final class FeatureUtil {
    private static Context sContext;

    private FeatureUtil() {
    }

    public static synchronized void init(Context context) {
        sContext = context.getApplicationContext();
    }
}
