package com.bumptech.glide;

import androidx.core.util.Pair;

/** Minified helper: checks that named arguments are given. */
public final class e_2 {
    private e_2() {
    }

    /** Throws IllegalArgumentException naming the first argument whose value is null. */
    @SafeVarargs
    public static void h(Pair<String, ?>... arguments) {
        for (Pair<String, ?> argument : arguments) {
            if (argument.second == null) {
                throw new IllegalArgumentException(argument.first + " is null");
            }
        }
    }
}
