package androidx.media3.session.legacy;

import android.content.Context;
import android.util.TypedValue;

/**
 * Minified helper: dimension conversion the code calls under this name; it hands on to
 * TypedValue.applyDimension with the context's display metrics.
 */
public final class a_2 {

    private a_2() {
    }

    /** The value in the given TypedValue unit (1 is dip), in pixels. */
    public static float a(Context context, int unit, float value) {
        return TypedValue.applyDimension(unit, value, context.getResources().getDisplayMetrics());
    }

    public static float a(Context context, int unit, int value) {
        return a(context, unit, (float) value);
    }
}
