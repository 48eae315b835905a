package kotlin.reflect.jvm.internal.impl.builtins;

import kotlin.reflect.jvm.internal.impl.descriptors.e_2;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.g_2;
import kotlin.reflect.jvm.internal.impl.name.c;
import kotlin.reflect.jvm.internal.impl.types.A;
import kotlin.reflect.jvm.internal.impl.types.F;
import kotlin.reflect.jvm.internal.impl.types.H;
import kotlin.reflect.jvm.internal.impl.types.K;
import kotlin.reflect.jvm.internal.impl.types.P;
import kotlin.reflect.jvm.internal.impl.types.Variance;
import kotlin.reflect.jvm.internal.impl.types.w;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The built-in types the Java type resolver maps Java types to: primitive types (s) and their
 * arrays (q), arrays of a type (h), Unit (w), nullable Any (o), and built-in classes by name (j).
 */
public final class BuiltIns {
    private final Map<String, e_2> classes = new HashMap<>();

    private static A simple(String name, boolean nullable, g_2 annotations) {
        return new A(new K(name, Collections.emptyList()), Collections.emptyList(), nullable, new H(annotations));
    }

    public A s(PrimitiveType type) {
        return simple(type.getTypeName().asString(), false, null);
    }

    public A q(PrimitiveType type) {
        return simple(type.getArrayTypeName().asString(), false, null);
    }

    public A h(Variance variance, w elementType, g_2 annotations) {
        P argument = new F(elementType, variance);
        return new A(new K("Array", Collections.emptyList()), Collections.singletonList(argument), false, new H(annotations));
    }

    public A w() {
        return simple("Unit", false, null);
    }

    public A o() {
        return simple("Any", true, null);
    }

    /** The built-in class of that name; its types' constructor is named after it. */
    public e_2 j(c fqName) {
        return classes.computeIfAbsent(fqName.toString(), name -> {
            K constructor = new K(name, Collections.emptyList());
            return () -> constructor;
        });
    }
}
