package kotlin.reflect.jvm.internal.impl.load.java.lazy;

import kotlin.reflect.jvm.internal.impl.builtins.BuiltIns;
import kotlin.reflect.jvm.internal.impl.descriptors.e_2;
import kotlin.reflect.jvm.internal.impl.name.b;

import java.util.List;

/**
 * Minified helper: what the Java type resolver works with: the module's built-in types (o.e),
 * the reflection types (p), the resolver of Java classes (k) and the storage manager (a).
 */
public final class a_2 {
    public final Object a;
    public final Module o;
    public final ReflectionTypes p;
    public final Resolvers k;

    public a_2(Object storageManager, BuiltIns builtIns, ReflectionTypes reflectionTypes, ClassResolver resolver) {
        this.a = storageManager;
        this.o = new Module(builtIns);
        this.p = reflectionTypes;
        this.k = new Resolvers(resolver);
    }

    public static final class Module {
        public final BuiltIns e;

        Module(BuiltIns builtIns) {
            this.e = builtIns;
        }
    }

    /** The kotlin.reflect classes: found through the module (a) or the lazy kotlin.reflect scope (b). */
    public static final class ReflectionTypes {
        public final ClassFinder a;
        public final Object b;

        public ReflectionTypes(ClassFinder finder, Object lazyScope) {
            this.a = finder;
            this.b = lazyScope;
        }
    }

    public interface ClassFinder {
        e_2 t(b classId, List<Integer> typeArgumentCounts);
    }

    public interface ClassResolver {
        e_2 resolveClass(Object javaClass);
    }

    public static final class Resolvers {
        public final ClassResolver resolver;

        Resolvers(ClassResolver resolver) {
            this.resolver = resolver;
        }
    }
}
