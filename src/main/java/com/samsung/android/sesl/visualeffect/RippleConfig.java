/*
 * Immutable value holding a ripple alpha and a scale, with equality, hashing and text built from
 * both fields.
 */
package com.samsung.android.sesl.visualeffect;

public final class RippleConfig {
    public final int alpha;
    public final float scale;

    public RippleConfig(int alpha) {
        this.alpha = alpha;
        // Every instance gets scale 1.45f, so two configs are equal exactly when their alphas
        // match.
        this.scale = 1.45f;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RippleConfig)) {
            return false;
        }
        RippleConfig rippleConfig = (RippleConfig) obj;
        return this.alpha == rippleConfig.alpha && Float.compare(this.scale, rippleConfig.scale) == 0;
    }

    @Override
    public final int hashCode() {
        return (Integer.hashCode(this.alpha) * 31) + Float.hashCode(this.scale);
    }

    @Override
    public final String toString() {
        // Example: alpha 128 prints "RippleConfig(alpha=128, scale=1.45)".
        return "RippleConfig(alpha=" + this.alpha + ", scale=" + this.scale + ')';
    }
}
