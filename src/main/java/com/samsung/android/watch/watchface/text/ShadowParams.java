/*
 * A value object holding one shadow's radius, offsets and color, compared field by field so code
 * can tell whether a paint's shadow changed.
 */
package com.samsung.android.watch.watchface.text;

import java.util.Objects;

public final class ShadowParams {
    public int shadowColor;
    public float shadowDx = 0.0f;
    public float shadowDy = 0.0f;
    public float shadowRadius = 0.0f;

    public ShadowParams() {
    }

    /**
     * Gives the same result as the no-argument constructor.
     */
    public ShadowParams(int i) {
    }

    @Override
    public final boolean equals(Object other) {
        // Unlike ==, Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0.
        if (!(other instanceof ShadowParams)) {
            return false;
        }
        ShadowParams o = (ShadowParams) other;
        return Float.compare(this.shadowRadius, o.shadowRadius) == 0 && Float.compare(this.shadowDx, o.shadowDx) == 0 && Float.compare(this.shadowDy, o.shadowDy) == 0 && this.shadowColor == o.shadowColor;
    }

    @Override
    public final int hashCode() {
        // Hashes the same four fields that equals compares, so equal objects hash alike.
        return Objects.hash(new Object[]{Float.valueOf(this.shadowRadius), Float.valueOf(this.shadowDx), Float.valueOf(this.shadowDy), Integer.valueOf(this.shadowColor)});
    }
}
