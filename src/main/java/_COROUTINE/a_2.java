package _COROUTINE;

import android.content.Context;

/**
 * Minified helper the app's code calls under this name: r(context) is the context that its
 * preferences and files are opened on (the device-protected storage context, see ContextHelper).
 */
public final class a_2 {
    private a_2() {
    }

    public static Context r(Context context) {
        return ContextHelper.getStorageContext(context);
    }
}
