package com.samsung.android.watch.watchface.data;

import unnamed.StringFormatter;

public class ModelHealth$StressBinningValue implements Cloneable {
    public int average;
    public int max;
    public int min;
    public long time;
    public long timeOffset;

    /**
     * Arguments come as average, min, max, time, timeOffset, which differs from the field
     * declaration order. Swapping min and max still compiles.
     */
    public ModelHealth$StressBinningValue(int average, int min, int max, long time, long timeOffset) {
        this.average = average;
        this.min = min;
        this.max = max;
        this.time = time;
        this.timeOffset = timeOffset;
    }

    @Override
    public final ModelHealth$StressBinningValue clone() {
        try {
            return (ModelHealth$StressBinningValue) super.clone();
        } catch (CloneNotSupportedException unused) {
            throw new AssertionError();
        }
    }

    /**
     * Prints with the short prefix v, and timeOffset is not included.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("v{avg=");
        sb.append(this.average);
        sb.append(", min=");
        sb.append(this.min);
        sb.append(", max=");
        sb.append(this.max);
        sb.append(", time=");
        return StringFormatter.appendAndBuild(sb, this.time, '}');
    }
}
