package com.google.android.gms.maps.internal;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.SpannableString;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/**
 * Minified helper of the push (SMP) code: its logger, with the test-mode switch that
 * TestModeChecker sets, and a JSON parse used by the REST layers; also the spannable titles of
 * the companion UI's permission rows.
 */
public final class g_2 {
    /** The diagnostics agent's analytics mode: 0 none; from 2 it takes registrations by broadcast. */
    public static int k_2 = 0;

    /** The weather data source the Weather API was initialized with; null before. */
    public static volatile Object a;

    /** The platform's registrar of receivers for another user, made on first use; null before. */
    public static com.samsung.android.app.watchmanager.plugin.libinterface.context.ReceiverRegistrar b_3;

    private static final String PREFIX = "SMP_";
    private static volatile boolean testMode = false;
    private static volatile boolean canWrite = false;
    /** Debug logging forced on by the build. */
    public static boolean c_3 = false;
    /** Debug logging in force: c_3 or the debug init option. */
    public static boolean d_3 = false;

    private g_2() {
    }

    private static String tag(String tag) {
        return PREFIX + tag;
    }

    private static String withId(String id, String msg) {
        return "[" + id + "] " + msg;
    }

    /** Error. */
    public static void i(String tag, String msg) {
        Log.e(tag(tag), String.valueOf(msg));
    }

    /** Error. */
    public static void x(String tag, String msg) {
        Log.e(tag(tag), String.valueOf(msg));
    }

    /** Warning. */
    public static void R(String tag, String msg) {
        Log.w(tag(tag), String.valueOf(msg));
    }

    /** Info. */
    public static void z(String tag, String msg) {
        Log.i(tag(tag), String.valueOf(msg));
    }

    /** Info. */
    public static void y(String tag, String msg) {
        Log.i(tag(tag), String.valueOf(msg));
    }

    /** Info. */
    public static void f(String tag, String msg) {
        Log.i(tag(tag), String.valueOf(msg));
    }

    /** Debug, written only in test mode. */
    public static void Q(String tag, String msg) {
        if (testMode) {
            Log.d(tag(tag), String.valueOf(msg));
        }
    }

    /** Error about one message id. */
    public static void j(String tag, String id, String msg) {
        Log.e(tag(tag), withId(id, msg));
    }

    /** Warning about one message id. */
    public static void S(String tag, String id, String msg) {
        Log.w(tag(tag), withId(id, msg));
    }

    /** Info about one message id. */
    public static void A(String tag, String id, String msg) {
        Log.i(tag(tag), withId(id, msg));
    }

    /** Debug about one message id. */
    public static void g(String tag, String id, String msg) {
        Log.d(tag(tag), withId(id, msg));
    }

    /** Sets the test mode found by TestModeChecker and whether its log may be written out. */
    public static void L(Context context, boolean testMode, boolean canWrite) {
        g_2.testMode = testMode;
        g_2.canWrite = testMode && canWrite;
    }

    /** True when the app may not write to external storage. */
    public static boolean B(Context context) {
        return context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED;
    }

    /** Parses a JSON text. */
    public static JsonElement H(String json) {
        return JsonParser.parseString(json);
    }

    /** The title as a spannable text for a permission row; null gives an empty text. */
    public static SpannableString u(Context context, CharSequence title) {
        return new SpannableString(title == null ? "" : title);
    }

    /**
     * The attributes of a Java type's use (kotlin-reflect's toAttributes): the use, whether for an
     * annotation parameter, whether raw; the mask's bits say which of the last three are left at
     * their defaults (bit 2: annotation parameter false, bit 4: raw false).
     */
    public static kotlin.reflect.jvm.internal.impl.load.java.lazy.types.a_2 M(
            kotlin.reflect.jvm.internal.impl.types.TypeUsage usage, boolean isForAnnotationParameter,
            boolean isRaw, Object upperBoundOfTypeParameter, int mask) {
        return new kotlin.reflect.jvm.internal.impl.load.java.lazy.types.a_2(usage,
                kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeFlexibility.INFLEXIBLE,
                (mask & 4) == 0 && isRaw, (mask & 2) == 0 && isForAnnotationParameter, upperBoundOfTypeParameter == null ? null
                        : java.util.Collections.singleton((kotlin.reflect.jvm.internal.impl.descriptors.S) upperBoundOfTypeParameter));
    }

    /**
     * The width in pixels of a text laid out at a widget's world scale, with no width limit (-1
     * turns the ellipsis off): box viewers place a value and its unit side by side with it.
     */
    public static int t(com.samsung.android.watch.watchface.text.TextNodeArray text, float worldScale) {
        return text.getRect(text.paint, worldScale, -1.0f, false).width();
    }

    /**
     * One flag per day name, in the names' order: whether that day is among the achieved ones
     * (compared without case, so "sun" matches "SUN").
     */
    public static boolean[] h(java.util.ArrayList<String> achievedDays, java.util.ArrayList<String> dayNames) {
        boolean[] flags = new boolean[dayNames.size()];
        for (int i = 0; i < flags.length; i++) {
            for (String achieved : achievedDays) {
                if (achieved != null && achieved.equalsIgnoreCase(dayNames.get(i))) {
                    flags[i] = true;
                    break;
                }
            }
        }
        return flags;
    }
}
