package kotlin.reflect.jvm.internal.impl.types;

import java.util.List;

/**
 * Minified helper: a simple type: its constructor (D), arguments, nullability and attributes (v);
 * i0_2 gives it with the nullability asked for.
 */
public final class A extends Z {
    public final K constructor;
    public final List<P> arguments;
    public final boolean nullable;
    private final H attributes;

    public A(K constructor, List<P> arguments, boolean nullable, H attributes) {
        super(attributes.a);
        this.constructor = constructor;
        this.arguments = arguments;
        this.nullable = nullable;
        this.attributes = attributes;
    }

    public A i0_2(boolean nullable) {
        return nullable == this.nullable ? this : new A(constructor, arguments, nullable, attributes);
    }

    public H v() {
        return attributes;
    }

    public K D() {
        return constructor;
    }

    @Override
    public String toString() {
        return constructor + (arguments.isEmpty() ? "" : arguments.toString()) + (nullable ? "?" : "");
    }
}
