package kotlin.reflect.jvm.internal.impl.types;

import kotlin.reflect.jvm.internal.impl.descriptors.S;

import java.util.List;

/**
 * Minified helper: what a type is built from — a class or type parameter by name, with the type
 * parameters it takes.
 */
public final class K {
    public final String name;
    private final List<S> parameters;

    public K(String name, List<S> parameters) {
        this.name = name;
        this.parameters = parameters;
    }

    public List<S> getParameters() {
        return parameters;
    }

    @Override
    public String toString() {
        return name;
    }
}
