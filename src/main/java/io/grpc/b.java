package io.grpc;

import java.util.Collections;
import java.util.Map;

/**
 * Minified helper: the attributes of an address group, by key; b is the empty set.
 */
public final class b {
    public static final b b = new b(Collections.emptyMap());

    public final Map<String, Object> a;

    public b(Map<String, Object> attributes) {
        this.a = attributes;
    }

    @Override
    public String toString() {
        return a.toString();
    }
}
