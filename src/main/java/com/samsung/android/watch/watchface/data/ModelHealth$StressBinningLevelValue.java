package com.samsung.android.watch.watchface.data;

import unnamed.StringFormatter;

/**
 * Has no constructor, so all fields start at 0 and the type is null until assigned directly.
 */
public class ModelHealth$StressBinningLevelValue implements Cloneable {
    public int scaledAverage;
    public int scaledMax;
    public int scaledMin;
    public long time;
    public long timeOffset;

    @Override
    public final ModelHealth$StressBinningLevelValue clone() {
        try {
            return (ModelHealth$StressBinningLevelValue) super.clone();
        } catch (CloneNotSupportedException unused) {
            throw new AssertionError();
        }
    }

    /**
     * Uses the short prefix lv and keys avg/min/max, and leaves timeOffset out of the output.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("lv{avg=");
        sb.append(this.scaledAverage);
        sb.append(", min=");
        sb.append(this.scaledMin);
        sb.append(", max=");
        sb.append(this.scaledMax);
        sb.append(", time=");
        return StringFormatter.appendAndBuild(sb, this.time, '}');
    }
}
