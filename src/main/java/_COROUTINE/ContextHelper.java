package _COROUTINE;

import android.content.Context;
import android.os.UserManager;

/**
 * The context helpers the app's code calls under this name: where its files and preferences live.
 * With file-based encryption (every device this runs on) they live in device-protected storage,
 * so they can be read before the user first unlocks.
 */
public final class ContextHelper {
    private ContextHelper() {
    }

    /** True where the device uses file-based encryption (API 24 and later). */
    public static boolean isFbeSupported(Context context) {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N;
    }

    /** True once the user has unlocked the device since boot. */
    public static boolean isUserUnlocked(Context context) {
        UserManager um = context.getSystemService(UserManager.class);
        return um == null || um.isUserUnlocked();
    }

    /** The device-protected storage context, or the context itself without file-based encryption. */
    public static Context getStorageContext(Context context) {
        if (context == null) {
            return null;
        }
        if (!isFbeSupported(context) || context.isDeviceProtectedStorage()) {
            return context;
        }
        return context.createDeviceProtectedStorageContext();
    }

    /** The context that shared preferences are opened on. */
    public static Context getContext(Context context) {
        return getStorageContext(context);
    }

    public static Context getPreferenceContext(Context context) {
        return getStorageContext(context);
    }

    public static Context getContextCompat(Context context) {
        return getStorageContext(context);
    }

    public static Context deContextOf(Context context) {
        return getStorageContext(context);
    }

    public static Context resolveContext(Context context) {
        return getStorageContext(context);
    }

    public static Context unwrapContext(Context context) {
        return getStorageContext(context);
    }

    /** The application's context of the storage kind above. */
    public static Context getAppContext(Context context) {
        if (context == null) {
            return null;
        }
        Context app = context.getApplicationContext();
        return getStorageContext(app != null ? app : context);
    }
}
