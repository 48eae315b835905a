package com.bumptech.glide;

import androidx.core.util.Pair;

import com.samsung.android.bixby.agent.authentication.di.AccountLinkingConfig;

/**
 * Minified helper: checks that named arguments are given; and a static holder, b_3, of the host's
 * account-linking settings (the capsule login app id and scheme), which the plug-in's start sets.
 */
public final class e_2 {

    public static volatile AccountLinkingConfig b_3;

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
