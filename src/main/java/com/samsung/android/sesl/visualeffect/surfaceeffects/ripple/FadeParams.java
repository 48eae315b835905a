/*
 * Holds four fade timing values, for fading in and fading out, as a mutable value type. It has
 * field-wise equality, a matching hash and a readable string form.
 */
package com.samsung.android.sesl.visualeffect.surfaceeffects.ripple;

public final class FadeParams {
    /**
     * The fields are public and mutable. Changing one while the object is a hash key changes its
     * hashCode.
     */
    public float fadeInEnd;
    public float fadeInStart;
    public float fadeOutEnd;
    public float fadeOutStart;

    /**
     * Stores the values in the order given, with no check that start is before end.
     */
    public FadeParams(float fadeInStart, float fadeInEnd, float fadeOutStart, float fadeOutEnd) {
        this.fadeInStart = fadeInStart;
        this.fadeInEnd = fadeInEnd;
        this.fadeOutStart = fadeOutStart;
        this.fadeOutEnd = fadeOutEnd;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FadeParams)) {
            return false;
        }
        FadeParams fadeParams = (FadeParams) obj;
        // Float.compare counts NaN as equal to NaN and keeps 0.0 apart from -0.0. This agrees with
        // the Float.hashCode values used in hashCode.
        if (Float.compare(this.fadeInStart, fadeParams.fadeInStart) == 0 && Float.compare(this.fadeInEnd, fadeParams.fadeInEnd) == 0 && Float.compare(this.fadeOutStart, fadeParams.fadeOutStart) == 0 && Float.compare(this.fadeOutEnd, fadeParams.fadeOutEnd) == 0) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        return Float.hashCode(this.fadeOutEnd) + androidx.media3.session.legacy.a_2.b(this.fadeOutStart, androidx.media3.session.legacy.a_2.b(this.fadeInEnd, Float.hashCode(this.fadeInStart) * 31, 31), 31);
    }

    public String toString() {
        StringBuilder sb = androidx.media3.session.legacy.a_2.q("FadeParams(fadeInStart=", this.fadeInStart, ", fadeInEnd=", this.fadeInEnd, ", fadeOutStart=");
        sb.append(this.fadeOutStart);
        sb.append(", fadeOutEnd=");
        sb.append(this.fadeOutEnd);
        sb.append(")");
        return sb.toString();
    }
}
