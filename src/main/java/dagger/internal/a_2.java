package dagger.internal;

import dagger.Lazy;

/**
 * Minified helper: a(provider) is Dagger's DoubleCheck.lazy, a Lazy that asks the provider once and
 * keeps the answer.
 */
public final class a_2 {
    private a_2() {
    }

    public static <T> Lazy<T> a(Provider<T> provider) {
        return DoubleCheck.lazy(provider);
    }
}
