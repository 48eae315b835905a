package kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure;

import kotlin.reflect.jvm.internal.impl.load.java.structure.d;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Minified helper: a Java class or type-parameter type: the reflected type (a), what it names (b,
 * a class i_2 or a type parameter w), whether it is raw (d) and its type arguments (c).
 */
public final class k implements d {
    public final Type a;
    public final Object b;
    private final boolean raw;
    private final List<d> arguments;

    public k(Type type, Object classifier, boolean raw, List<d> arguments) {
        this.a = type;
        this.b = classifier;
        this.raw = raw;
        this.arguments = arguments;
    }

    public boolean d() {
        return raw;
    }

    public List<d> c() {
        return arguments;
    }
}
