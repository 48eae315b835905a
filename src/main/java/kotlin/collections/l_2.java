package kotlin.collections;

import java.util.Set;

/**
 * Minified helper: array conversions the code calls under this name; hands on to the Kotlin
 * standard library.
 */
public final class l_2 {

    private l_2() {
    }

    /** The array's elements as a read-only set in their order (toSet). */
    public static <T> Set<T> A0(T[] elements) {
        return ArraysKt.toSet(elements);
    }
}
