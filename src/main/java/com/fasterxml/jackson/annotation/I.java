package com.fasterxml.jackson.annotation;

import java.util.Collections;
import java.util.List;

/** Minified helper: a list of one element. */
public final class I {
    private I() {
    }

    public static <T> List<T> v(T element) {
        return Collections.singletonList(element);
    }
}
