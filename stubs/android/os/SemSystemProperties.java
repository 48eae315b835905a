// Stand-in for the vendor platform's android.os.SemSystemProperties (not served by any
// registry): reads the device's system properties through android.os.SystemProperties.
package android.os;

public final class SemSystemProperties {
    private SemSystemProperties() {
    }

    public static boolean getBoolean(String key, boolean def) {
        return SystemProperties.getBoolean(key, def);
    }

    public static String get(String key) {
        return SystemProperties.get(key);
    }

    public static String get(String key, String def) {
        return SystemProperties.get(key, def);
    }

    public static int getInt(String key, int def) {
        return SystemProperties.getInt(key, def);
    }

    public static String getCountryIso() {
        return SystemProperties.get("ro.csc.countryiso_code");
    }
}
