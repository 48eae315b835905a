/*
 * A single shared empty annotation list, whose iteration yields nothing.
 */
package kotlin.reflect.jvm.internal.impl.descriptors.annotations;

import java.util.Collections;
import java.util.Iterator;

/**
 * Minified helper: no annotations (a).
 */
public final class f_2 implements g_2 {
    public static final g_2 a = new f_2();

    /**
     * Private, so a stays the only instance.
     */
    private f_2() {
    }

    @Override
    public Iterator<Object> iterator() {
        return Collections.emptyIterator();
    }
}
