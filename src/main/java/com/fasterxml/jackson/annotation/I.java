package com.fasterxml.jackson.annotation;

import com.samsung.android.bixby.companion.di.Logger;

import java.util.Collections;
import java.util.List;
import com.samsung.android.bixby.agent.authentication.di.AuthenticationLogger;

/**
 * Minified helper: g checks a state, v makes a list of one element, A finds an air-quality scale
 * by name, j gives the digital clock style of a "fonttype" selection (a face's own clock layout);
 * o, u and q write a tagged
 * debug, info or error line to the companion's log.
 */
public final class I {
    /** The account-linking code's logger, handed in by the assistant companion when it starts. */
    public static com.samsung.android.bixby.agent.authentication.di.AuthenticationLogger b_3;

    private I() {
    }

    public static com.samsung.android.watch.watchface.freshwisetime.digital.DigitalClockStyle j(String fontType) {
        return com.google.android.gms.dynamite.d.style(
                com.samsung.android.watch.watchface.freshwisetime.digital.DigitalClockType.Type.CUSTOM, fontType);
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

    /** The air-quality scale named; NONE for an unknown or empty name. */
    public static com.samsung.android.weather.api.unit.AQICategory A(String name) {
        for (com.samsung.android.weather.api.unit.AQICategory category
                : com.samsung.android.weather.api.unit.AQICategory.values()) {
            if (category.name().equalsIgnoreCase(name)) {
                return category;
            }
        }
        return com.samsung.android.weather.api.unit.AQICategory.NONE;
    }
}
