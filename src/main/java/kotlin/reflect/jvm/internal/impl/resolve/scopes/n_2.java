package kotlin.reflect.jvm.internal.impl.resolve.scopes;

import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation;
import kotlin.reflect.jvm.internal.impl.name.g_2;

/**
 * Minified helper: the members of a package or class, looked up by name (e gives the class of
 * that name, or null).
 */
public interface n_2 {
    Object e(g_2 name, NoLookupLocation location);
}
