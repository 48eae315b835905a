package kotlin.reflect.jvm.internal.impl.types;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.g_2;

/**
 * Minified helper: a Kotlin type with its annotations.
 */
public abstract class w {
    private final g_2 annotations;

    protected w(g_2 annotations) {
        this.annotations = annotations;
    }

    public g_2 getAnnotations() {
        return annotations;
    }
}
