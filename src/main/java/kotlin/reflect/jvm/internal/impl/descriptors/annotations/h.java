package kotlin.reflect.jvm.internal.impl.descriptors.annotations;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Minified helper: annotations put together from several sources (kind 1: lists of annotations;
 * kind 0: the annotations themselves).
 */
public final class h implements g_2 {
    public final List<Object> a;
    public final int kind;

    public h(List<?> parts, int kind) {
        this.a = new ArrayList<>(parts);
        this.kind = kind;
    }

    @Override
    public Iterator<Object> iterator() {
        return a.iterator();
    }
}
