package kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure;

import kotlin.reflect.jvm.internal.impl.load.java.structure.d;

/**
 * Minified helper: a Java array type, by its component type (b).
 */
public final class h implements d {
    public final d b;

    public h(d componentType) {
        this.b = componentType;
    }
}
