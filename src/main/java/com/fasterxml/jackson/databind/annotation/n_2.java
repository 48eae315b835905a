package com.fasterxml.jackson.databind.annotation;

import com.samsung.android.bixby.agent.authentication.di.AuthServerInfo;

/**
 * Minified helper: b is the null check of the project's generated Dagger modules; c_3 holds the
 * account service that account linking uses, and h gives its client id ("" without one).
 */
public final class n_2 {
    private n_2() {
    }

    /** A @Provides method may not return null. */
    public static void b(Object instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }

    public static AuthServerInfo c_3;

    public static String h() {
        AuthServerInfo service = c_3;
        return service == null ? "" : service.getClientId();
    }
}
