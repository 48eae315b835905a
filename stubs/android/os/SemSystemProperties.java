// Stand-in for the vendor platform's android.os.SemSystemProperties (not served by any
// registry): reads the device's system properties through android.os.SystemProperties.
package android.os;

public final class SemSystemProperties {
    private SemSystemProperties() {
    }

    public static boolean getBoolean(String key, boolean def) {
        return SystemProperties.getBoolean(key, def);
    }
}
