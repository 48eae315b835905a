package com.fasterxml.jackson.annotation;

import com.samsung.android.bixby.agent.authentication.di.AuthenticationLogger;
import com.samsung.android.bixby.companion.di.Logger;

import java.util.Collections;
import java.util.List;

/**
 * Minified helper: g checks a state, v makes a list of one element; o, u and q write a tagged
 * debug, info or error line to the companion's log. b_3 is the authentication log the host installs.
 */
public final class I {
    public static AuthenticationLogger b_3;

    private I() {
    }

    /** Throws IllegalStateException with message unless the condition holds. */
    public static void g(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    public static <T> List<T> v(T element) {
        return Collections.singletonList(element);
    }

    public static void o(String tag, String message) {
        Logger.d(tag, message);
    }

    public static void u(String tag, String message) {
        Logger.i(tag, message);
    }

    public static void q(String tag, String message) {
        Logger.e(tag, message);
    }
}
