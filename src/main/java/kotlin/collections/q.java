package kotlin.collections;

import java.util.ArrayList;
import java.util.Collection;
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

    /** A new mutable copy of the collection (toMutableList). */
    public static <T> ArrayList<T> V0(Collection<? extends T> collection) {
        return new ArrayList<>(collection);
    }

    /** A read-only copy of the elements (toList). */
    public static <T> List<T> T0(Iterable<? extends T> iterable) {
        return CollectionsKt.toList(iterable);
    }
}
