package com.fasterxml.jackson.databind.annotation;

/** Minified helper of the project's generated Dagger modules. */
public final class n_2 {
    private n_2() {
    }

    /** A @Provides method may not return null. */
    public static void b(Object instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }
}
