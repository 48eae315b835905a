package _COROUTINE;

import com.samsung.android.app.watchmanager.plugin.libinterface.wifi.WifiAccess;

/**
 * Minified helper: c_3 holds the platform's Wi-Fi access, made once by its first user; p gives
 * the phone's country.
 */
public final class b {
    public static WifiAccess c_3;

    private b() {
    }

    /** The phone's country as ISO 3166 code in upper case: the SIM's, else the network's; null when neither is known. */
    public static String p(android.content.Context context) {
        android.telephony.TelephonyManager tm = context.getSystemService(android.telephony.TelephonyManager.class);
        if (tm == null) {
            return null;
        }
        String iso = tm.getSimCountryIso();
        if (iso == null || iso.isEmpty()) {
            iso = tm.getNetworkCountryIso();
        }
        return iso == null || iso.isEmpty() ? null : iso.toUpperCase(java.util.Locale.ROOT);
    }
}
