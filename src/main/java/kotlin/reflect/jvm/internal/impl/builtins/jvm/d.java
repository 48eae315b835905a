/*
 * Builds, once when the class loads, a map from each read-only kotlin.collections class name to
 * the name of its mutable counterpart; e_2.a reads it to find a mutable class.
 */
package kotlin.reflect.jvm.internal.impl.builtins.jvm;

import kotlin.reflect.jvm.internal.impl.name.c;

import java.util.HashMap;
import java.util.Map;

/**
 * Minified helper: the read-only collection classes and their mutable counterparts (k).
 */
public final class d {
    public static final Map<kotlin.reflect.jvm.internal.impl.name.d, c> k = new HashMap<>();

    static {
        String[] names = {"Iterable", "Iterator", "Collection", "List", "ListIterator", "Set", "Map", "Map.Entry"};
        for (String name : names) {
            // Map.Entry is nested, so its mutable name becomes MutableMap.MutableEntry rather than
            // MutableMap.Entry; List, for example, gives kotlin.collections.MutableList.
            k.put(new kotlin.reflect.jvm.internal.impl.name.d("kotlin.collections." + name),
                    new c("kotlin.collections.Mutable" + name.replace("Map.Entry", "Map.MutableEntry")));
        }
    }

    private d() {
    }
}
