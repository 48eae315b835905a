/*
 * Immutable holder of six numbers (three floats and three ints) with record-style equality,
 * hashing and text form, all built from the array returned by values(). equals and hashCode
 * compare and hash that array, and toString pairs each element with its letter.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder;

import com.android.tools.r8.RecordTag;

import java.util.Arrays;

public final class SleepCoachingMetrics extends RecordTag {
    public final float a;
    public final float b;
    public final int c;
    public final float d;
    public final int e;
    public final int f;

    /**
     * The arguments come in the order a, c, b, e, d, f; for example, (1f, 2, 3f, 4, 5f, 6) gives
     * a=1.0, b=3.0, c=2, d=5.0, e=4, f=6.
     */
    public SleepCoachingMetrics(float a, int c, float b, int e, float d, int f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }

    @Override
    public final boolean equals(Object o) {
        // Arrays.equals compares the boxed values with equals, so NaN matches NaN, 0.0f and -0.0f
        // differ, and a subclass never matches.
        return o != null && SleepCoachingMetrics.class == o.getClass() && Arrays.equals(values(), ((SleepCoachingMetrics) o).values());
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(values()) * 31 + SleepCoachingMetrics.class.hashCode();
    }

    public final Object[] values() {
        // The order a, b, c, d, e, f must match the name list in toString, or the labels would be
        // paired with the wrong values.
        return new Object[]{Float.valueOf(this.a), Float.valueOf(this.b), Integer.valueOf(this.c), Float.valueOf(this.d), Integer.valueOf(this.e), Integer.valueOf(this.f)};
    }

    @Override
    public final String toString() {
        Object[] values = values();
        String str = "a;b;c;d;e;f";
        // The example above prints as "SleepCoachingMetrics[a=1.0, b=3.0, c=2, d=5.0, e=4, f=6]".
        String[] split = str.length() == 0 ? new String[0] : str.split(";");
        StringBuilder sb = new StringBuilder();
        sb.append(SleepCoachingMetrics.class.getSimpleName());
        sb.append("[");
        for (int i = 0; i < split.length; i++) {
            sb.append(split[i]);
            sb.append("=");
            sb.append(values[i]);
            if (i != split.length - 1) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
