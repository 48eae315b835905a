package com.google.android.gms.common.wrappers;

import dagger.internal.c;

/** Minified helper of the project. */
public final class a_2 {
    private a_2() {
    }

    /** Takes a javax.inject provider as the Dagger provider the generated factories hold. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static c F(javax.inject.Provider provider) {
        if (provider == null) {
            throw new NullPointerException();
        }
        if (provider instanceof c) {
            return (c) provider;
        }
        return provider::get;
    }
}
