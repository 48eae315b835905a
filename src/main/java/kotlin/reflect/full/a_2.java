package kotlin.reflect.full;

import android.os.Build;

/**
 * Minified helper: H() tells whether the platform is new enough for the SE library's wrappers
 * (Android 9 and later); older platforms get the SDL library's.
 */
public final class a_2 {
    private a_2() {
    }

    public static boolean H() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }
}
