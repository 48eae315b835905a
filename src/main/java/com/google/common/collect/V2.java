package com.google.common.collect;

import java.util.ArrayList;
import java.util.List;

/**
 * Minified helper: Q splits a list into consecutive sublists of the given size (the last may be
 * shorter), as Guava's Lists.partition does; M copies the elements into a new ArrayList, as
 * Lists.newArrayList does.
 */
public final class V2 {
    private V2() {
    }

    public static <T> List<List<T>> Q(int size, List<T> list) {
        return Lists.partition(list, size);
    }

    public static <E> ArrayList<E> M(Iterable<? extends E> elements) {
        return Lists.newArrayList(elements);
    }
}
