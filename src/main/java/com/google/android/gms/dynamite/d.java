package com.google.android.gms.dynamite;

import android.content.Context;

import com.samsung.android.bixby.companion.marketplace.capsule.CompanionDevice;
import com.samsung.android.bixby.companionui.CompanionUiStringIds;

import com.samsung.android.watch.watchface.freshwisetime.digital.BoldSerifStyle;
import com.samsung.android.watch.watchface.freshwisetime.digital.ClassicStampStyle;
import com.samsung.android.watch.watchface.freshwisetime.digital.CushionStyle;
import com.samsung.android.watch.watchface.freshwisetime.digital.CuteCharacterStyle;
import com.samsung.android.watch.watchface.freshwisetime.digital.DigitalClockStyle;
import com.samsung.android.watch.watchface.freshwisetime.digital.DigitalClockType;
import com.samsung.android.watch.watchface.freshwisetime.digital.OneUiWatchSmallStyle;
import com.samsung.android.watch.watchface.freshwisetime.digital.OneUiWatchStyle;
import com.samsung.android.watch.watchface.freshwisetime.digital.RetroStripeStyle;
import com.samsung.android.watch.watchface.freshwisetime.digital.SimpleStyle;

/**
 * Minified helper of the project: the digital clock style that a face's "clocktype" and
 * "clockfont" selections name; the label of an assistant companion device; and (b0().c()) the
 * phone's One UI version as an int, e.g. 80500 for 8.5, 0 on a phone without One UI.
 */
public final class d {
    /** The weather cache the Weather API was initialized with; null before. */
    public static volatile Object c_3;

    private static final d INSTANCE = new d();

    private d() {
    }

    public static d b0() {
        return INSTANCE;
    }

    /** The One UI version the phone's build reports (ro.build.version.oneui), 0 when none. */
    public int c() {
        return android.os.SystemProperties.getInt("ro.build.version.oneui", 0);
    }

    /**
     * "Clock_bottom" and "Clock_top" place the digits; the font names the style, OneUIWatch when
     * it names none known. Any other clock type, such as "Clock_analog", has no digital style:
     * null, and the face draws hands.
     */
    public static DigitalClockStyle P(String clockType, String clockFont) {
        DigitalClockType.Type type;
        if ("Clock_bottom".equals(clockType)) {
            type = DigitalClockType.Type.BOTTOM;
        } else if ("Clock_top".equals(clockType)) {
            type = DigitalClockType.Type.TOP;
        } else {
            return null;
        }
        return style(type, clockFont);
    }

    /** The default font's style for a placement named like "bottom_clock_date" or "top_clock". */
    public static DigitalClockStyle O(String placement) {
        DigitalClockType.Type type = placement != null && placement.startsWith("top")
                ? DigitalClockType.Type.TOP : DigitalClockType.Type.BOTTOM;
        return new OneUiWatchStyle(type);
    }

    public static DigitalClockStyle style(DigitalClockType.Type type, String font) {
        if (font == null) {
            return new OneUiWatchStyle(type);
        }
        switch (font) {
            case "OneUIWatchSmall":
                return new OneUiWatchSmallStyle(type);
            case "Simple":
                return new SimpleStyle(type);
            case "Cushion":
                return new CushionStyle(type);
            case "BoldSerif":
                return new BoldSerifStyle(type);
            case "ClassicStamp":
                return new ClassicStampStyle(type);
            case "CuteCharacter":
                return new CuteCharacterStyle(type);
            case "RetroStripe":
                return new RetroStripeStyle(type);
            default:
                return new OneUiWatchStyle(type);
        }
    }

    /** A humidity value as the text shown beside it: the rounded percentage, e.g. 57.4 gives "57%". */
    public static String Z(float value, android.content.Context context) {
        return Math.round(value) + "%";
    }

    /**
     * The units the weather provider's values come in: those of its stored unit system (the
     * imperial system's value gives imperial units, any other metric). The provider keeps one unit
     * system whatever its active content provider.
     */
    public static com.samsung.android.weather.api.unit.WeatherUnits o0(int unitSystem, String activeCp) {
        boolean imperial = unitSystem == com.samsung.android.weather.api.unit.ImperialUnitSystem.instance.value;
        return provider.SettingsStore.INSTANCE.units(imperial ? 0 : 1);
    }

    /** A companion device's label: its name, marked when it is this device; "" for none. */
    public static String e0(CompanionDevice device, Context context) {
        if (device == null) {
            return "";
        }
        if (device.isThisDevice()) {
            return device.getDeviceName() + " (" + context.getString(CompanionUiStringIds.companionui_this_device) + ")";
        }
        return device.getDeviceName();
    }

    /** The type with other annotations (kotlin-reflect's replaceAnnotations). */
    public static kotlin.reflect.jvm.internal.impl.types.w s0(kotlin.reflect.jvm.internal.impl.types.w type,
            kotlin.reflect.jvm.internal.impl.descriptors.annotations.g_2 annotations) {
        if (type instanceof kotlin.reflect.jvm.internal.impl.types.A) {
            kotlin.reflect.jvm.internal.impl.types.A simple = (kotlin.reflect.jvm.internal.impl.types.A) type;
            return new kotlin.reflect.jvm.internal.impl.types.A(simple.constructor, simple.arguments, simple.nullable,
                    new kotlin.reflect.jvm.internal.impl.types.H(annotations));
        }
        return type;
    }

    /** Whether the type parameter is already being visited (so its bound must not be expanded). */
    public static boolean m0(kotlin.reflect.jvm.internal.impl.descriptors.S parameter, Object unused,
            java.util.Set<?> visited) {
        return visited != null && visited.contains(parameter);
    }

    /** The type argument for the parameter: invariant when the variance is the parameter's own. */
    public static kotlin.reflect.jvm.internal.impl.types.P R(kotlin.reflect.jvm.internal.impl.types.w type,
            kotlin.reflect.jvm.internal.impl.types.Variance variance,
            kotlin.reflect.jvm.internal.impl.descriptors.S parameter) {
        kotlin.reflect.jvm.internal.impl.types.Variance projection =
                parameter != null && parameter.r() == variance ? kotlin.reflect.jvm.internal.impl.types.Variance.INVARIANT : variance;
        return new kotlin.reflect.jvm.internal.impl.types.F(type, projection);
    }
}
