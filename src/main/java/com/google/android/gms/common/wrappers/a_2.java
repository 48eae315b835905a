package com.google.android.gms.common.wrappers;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import com.samsung.android.watch.watchface.freshwisetime.digital.DigitalClockType;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.LinkedHashSet;
import java.util.Set;
import dagger.internal.Provider;

/** Minified helper: package manager look-ups. */
public final class a_2 {
    private a_2() {
    }

    /**
     * The web sign-in SDK wrapper that account linking, reset and the capsule account screens
     * use; set when the assistant companion starts, null before that.
     */
    public static com.samsung.android.companionapps.bixby.BixbyWatchSaWebSdkManagerProvider d;

    public static PackageInfo X(int flags, String packageName, Context context)
            throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }

    public static ApplicationInfo S(int flags, String packageName, Context context)
            throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    /**
     * Where a digital clock moves to make room for the complications shown near it: a clock at the
     * bottom gives way to a bottom quarter-edge complication and to a line complication, a clock at
     * the top to a top quarter-edge complication and to a line complication. A custom clock stays.
     */
    public static DigitalClockType.PlacementOffset Y(DigitalClockType.Type type, EnumSet<?> hints) {
        boolean line = hints.contains(DigitalClockType.ComplicationHint.LINE);
        switch (type) {
            case BOTTOM:
            case BOTTOM_VARIANT: {
                boolean edge = hints.contains(DigitalClockType.ComplicationHint.QUART_EDGE_BOTTOM);
                if (edge) {
                    return line ? DigitalClockType.PlacementOffset.BOTTOM_QUART_EDGE_AND_LINE : DigitalClockType.PlacementOffset.BOTTOM_QUART_EDGE;
                }
                return line ? DigitalClockType.PlacementOffset.BOTTOM_LINE : DigitalClockType.PlacementOffset.NORMAL;
            }
            case TOP: {
                boolean edge = hints.contains(DigitalClockType.ComplicationHint.QUART_EDGE_TOP);
                if (edge) {
                    return line ? DigitalClockType.PlacementOffset.TOP_QUART_EDGE_AND_LINE : DigitalClockType.PlacementOffset.TOP_QUART_EDGE;
                }
                return line ? DigitalClockType.PlacementOffset.TOP_LINE : DigitalClockType.PlacementOffset.NORMAL;
            }
            default:
                return DigitalClockType.PlacementOffset.NORMAL;
        }
    }

    /** Takes a javax.inject provider as the Dagger provider the generated factories hold. */
    @SuppressWarnings({"unchecked", "rawtypes"}

    )
    public static Provider F(javax.inject.Provider provider) {
        if (provider == null) {
            throw new NullPointerException();
        }
        if (provider instanceof Provider) {
            return (Provider) provider;
        }
        return provider::get;
    }

    /** A set of the given elements in their order, as Kotlin's setOf. */
    @SafeVarargs
    public static <T> Set<T> f0(T... elements) {
        return new LinkedHashSet<>(Arrays.asList(elements));
    }
}
