package kotlin.collections;

import java.util.Comparator;
import java.util.List;

/**
 * Minified helper: list sorting the code calls under this name; hands on to the Kotlin standard
 * library.
 */
public final class v {

    private v() {
    }

    /** Sorts list in place by comparator (sortWith). */
    public static <T> void P(List<T> list, Comparator<? super T> comparator) {
        CollectionsKt.sortWith(list, comparator);
    }
}
