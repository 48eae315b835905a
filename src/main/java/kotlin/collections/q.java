package kotlin.collections;

import java.util.List;

/**
 * Minified helper: list look-ups the code calls under this name; hands on to the Kotlin standard
 * library.
 */
public final class q {

    private q() {
    }

    /** The list's only element, or null when it is empty or has more than one (singleOrNull). */
    public static <T> T I0(List<? extends T> list) {
        return CollectionsKt.singleOrNull(list);
    }
}
