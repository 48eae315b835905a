package kotlin.reflect.jvm.internal.impl.load.java.lazy;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.g_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Minified helper: the annotations of a Java element, read when first asked for; the resolver
 * context and the element they belong to, and whether they are on a type use.
 */
public final class c implements g_2 {
    public final Object context;
    public final Object owner;
    public final boolean typeUse;
    private final List<Object> annotations = new ArrayList<>();

    public c(Object context, Object owner, boolean typeUse) {
        this.context = context;
        this.owner = owner;
        this.typeUse = typeUse;
    }

    @Override
    public Iterator<Object> iterator() {
        return annotations.iterator();
    }
}
