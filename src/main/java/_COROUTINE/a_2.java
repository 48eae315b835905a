package _COROUTINE;

import android.content.Context;

/**
 * Minified helper: r gives the storage context of ContextHelper (device-protected storage, whose
 * preferences can be read before the user unlocks); g and h read and set the cached answer of
 * whether the panel changes its frame rate dynamically (null until first asked).
 * It is also the base of the watch apps screens' navigation events (NavigatorTargetOne to Four),
 * which AppSettingInfo carries.
 */
public class a_2 {
    private static Boolean dynamicFrameRate;

    protected a_2() {
    }

    public static Context r(Context context) {
        return ContextHelper.getStorageContext(context);
    }

    public static Boolean g() {
        return dynamicFrameRate;
    }

    public static void h(Boolean value) {
        dynamicFrameRate = value;
    }

    /**
     * The partner key the weather app gave packageName (its "externalFrom"); 0 when the package is
     * not one of its partner apps.
     */
    public static int i(Context context, String packageName) {
        com.samsung.android.weather.api.entity.weather.internal.CorpApp corpApp =
                provider.CorpAppUtils.INSTANCE.getCorpApp(context, packageName);
        return corpApp != null ? corpApp.getKey() : 0;
    }
}
