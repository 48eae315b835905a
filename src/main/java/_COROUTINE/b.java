package _COROUTINE;

import com.samsung.android.app.watchmanager.plugin.libinterface.wifi.WifiAccess;

/**
 * Minified helper: c_3 holds the platform's Wi-Fi access, made once by its first user.
 */
public final class b {
    public static WifiAccess c_3;

    private b() {
    }
}
