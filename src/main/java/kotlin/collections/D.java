package kotlin.collections;

import java.util.Map;

/**
 * Minified helper: map constants the code calls under this name; hands on to the Kotlin standard
 * library.
 */
public final class D {

    private D() {
    }

    /** The empty read-only map (emptyMap). */
    public static Map<?, ?> x() {
        return MapsKt.emptyMap();
    }
}
