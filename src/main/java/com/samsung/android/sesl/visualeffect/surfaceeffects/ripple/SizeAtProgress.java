/*
 * Holds an immutable point on a size curve: a progress value with the width and height at that
 * progress. It has field-wise equality, a matching hash, and a string form that labels progress as
 * t.
 */
package com.samsung.android.sesl.visualeffect.surfaceeffects.ripple;

public final class SizeAtProgress {
    public final float height;
    public final float progress;
    public final float width;

    /**
     * Argument order is progress, then width, then height.
     */
    public SizeAtProgress(float progress, float width, float height) {
        this.progress = progress;
        this.width = width;
        this.height = height;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SizeAtProgress)) {
            return false;
        }
        SizeAtProgress sizeAtProgress = (SizeAtProgress) obj;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, so equality
        // agrees with Float.hashCode.
        if (Float.compare(this.progress, sizeAtProgress.progress) == 0 && Float.compare(this.width, sizeAtProgress.width) == 0 && Float.compare(this.height, sizeAtProgress.height) == 0) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        return Float.hashCode(this.height) + androidx.media3.session.legacy.a_2.b(this.width, Float.hashCode(this.progress) * 31, 31);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("SizeAtProgress(t=");
        sb.append(this.progress);
        sb.append(", width=");
        sb.append(this.width);
        sb.append(", height=");
        return androidx.browser.trusted.c.l(sb, ")", this.height);
    }
}
