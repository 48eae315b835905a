/*
 * Delays building the erased argument of a raw type's parameter until invoke runs. invoke builds a
 * nullable type with no arguments from the parameter's type constructor.
 */
package kotlin.reflect.jvm.internal.impl.load.java.lazy.types;

import kotlin.reflect.jvm.internal.impl.descriptors.S;
import kotlin.reflect.jvm.internal.impl.types.K;

import kotlin.jvm.functions.Function0;

/**
 * Minified helper: computes, when first needed, the erased argument of a raw type's parameter.
 */
public final class b implements Function0<Object> {
    /**
     * These values are captured when the raw type is resolved, so invoke can run later.
     */
    public final Object resolver;
    public final S parameter;
    public final a_2 attributes;
    public final K constructor;
    public final Object javaType;

    public b(Object resolver, S parameter, a_2 attributes, K constructor, Object javaType) {
        this.resolver = resolver;
        this.parameter = parameter;
        this.attributes = attributes;
        this.constructor = constructor;
        this.javaType = javaType;
    }

    @Override
    public Object invoke() {
        // A parameter with no constructor gives null. Otherwise a parameter T gives T?, with null
        // annotations in its attributes.
        return parameter.l() == null ? null
                : new kotlin.reflect.jvm.internal.impl.types.A(parameter.l(), java.util.Collections.emptyList(), true,
                        new kotlin.reflect.jvm.internal.impl.types.H(null));
    }
}
