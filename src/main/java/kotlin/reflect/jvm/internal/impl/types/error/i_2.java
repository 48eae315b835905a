package kotlin.reflect.jvm.internal.impl.types.error;

import kotlin.reflect.jvm.internal.impl.types.A;
import kotlin.reflect.jvm.internal.impl.types.H;
import kotlin.reflect.jvm.internal.impl.types.K;

import java.util.Collections;

/**
 * Minified helper: the error type standing for one that could not be resolved (c), named by its
 * kind and details.
 */
public final class i_2 {
    private i_2() {
    }

    public static A c(ErrorTypeKind kind, String... details) {
        String name = "[Error type: " + kind + " " + String.join(", ", details) + "]";
        return new A(new K(name, Collections.emptyList()), Collections.emptyList(), false, new H(null));
    }
}
