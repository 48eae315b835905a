package kotlin.reflect.jvm.internal.impl.load.java;

import kotlin.reflect.jvm.internal.impl.name.c;

import java.util.Arrays;
import java.util.List;

/**
 * Minified helper: the nullability annotations that the Java type resolver honours on a type
 * argument (b).
 */
public final class p {
    public static final List<c> b = Arrays.asList(
            new c("org.jetbrains.annotations.Nullable"),
            new c("org.jetbrains.annotations.NotNull"),
            new c("androidx.annotation.Nullable"),
            new c("androidx.annotation.NonNull"),
            new c("javax.annotation.Nullable"),
            new c("javax.annotation.Nonnull"));

    private p() {
    }
}
