package kotlinx.serialization.json;

/**
 * Minified helper: a Json instance as the name-map building reads it: its configuration, where m
 * says whether enum names are matched ignoring case.
 */
public final class b {
    public final Configuration a;

    public b(boolean decodeEnumsCaseInsensitive) {
        this.a = new Configuration(decodeEnumsCaseInsensitive);
    }

    public static final class Configuration {
        public final boolean m;

        public Configuration(boolean decodeEnumsCaseInsensitive) {
            this.m = decodeEnumsCaseInsensitive;
        }
    }
}
