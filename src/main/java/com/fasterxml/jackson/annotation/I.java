package com.fasterxml.jackson.annotation;

import com.samsung.android.bixby.companion.di.Logger;

import com.samsung.android.bixby.agent.authentication.di.AuthenticationLogger;

/**
 * Minified helper: A finds an air-quality scale
 * by name, j gives the digit images and places of a "fonttype" selection (OneUIWatch otherwise);
 * o, u and q write a tagged
 * debug, info or error line to the companion's log; r and s give a push message's resource folder.
 */
public final class I {
    /** The account-linking code's logger, handed in by the assistant companion when it starts. */
    public static com.samsung.android.bixby.agent.authentication.di.AuthenticationLogger b_3;

    private I() {
    }

    public static com.samsung.android.watch.watchface.freshwisedigitalclock.type.DigitalClockStyle j(String fontType) {
        String font = fontType == null ? "" : fontType;
        if (font.startsWith("Active")) {
            return new com.samsung.android.watch.watchface.freshwisedigitalclock.type.ActiveNumStyle();
        } else if (font.startsWith("BoldSerif")) {
            return new com.samsung.android.watch.watchface.freshwisedigitalclock.type.BoldSerifNumStyle();
        } else if (font.startsWith("Cushion")) {
            return new com.samsung.android.watch.watchface.freshwisedigitalclock.type.CushionNumStyle();
        } else if (font.startsWith("Cute")) {
            return new com.samsung.android.watch.watchface.freshwisedigitalclock.type.CuteNumStyle();
        } else if (font.startsWith("RetroStripe")) {
            return new com.samsung.android.watch.watchface.freshwisedigitalclock.type.RetroStripeNumStyle();
        } else if (font.startsWith("Simple")) {
            return new com.samsung.android.watch.watchface.freshwisedigitalclock.type.SimpleNumStyle();
        } else if (font.contains("Stamp")) {
            return new com.samsung.android.watch.watchface.freshwisedigitalclock.type.StampNumStyle();
        }
        return new com.samsung.android.watch.watchface.freshwisedigitalclock.type.OneUiWatchNumStyle();
    }

    /** The push SDK's resource folder of a marketing message, files/ppmt/<mid>/. */
    public static String r(android.content.Context context, String mid) {
        return s(context, mid) + "/";
    }

    /** The push SDK's resource folder of a marketing message, files/ppmt/<mid>. */
    public static String s(android.content.Context context, String mid) {
        return context.getApplicationContext().getFilesDir().getPath() + "/ppmt/" + mid;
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
