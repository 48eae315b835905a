package com.samsung.android.watch.watchface.data;

import unnamed.StringFormatter;

/**
 * Holds the step count for one bin with its time and timeOffset. All fields are primitives, so
 * super.clone alone gives an independent copy.
 */
public class ModelHealth$StepsBinningValue implements Cloneable {
    public int stepCount;
    public long time;
    public long timeOffset;

    public ModelHealth$StepsBinningValue(int stepCount, long time, long timeOffset) {
        this.stepCount = stepCount;
        this.time = time;
        this.timeOffset = timeOffset;
    }

    @Override
    public final ModelHealth$StepsBinningValue clone() {
        try {
            return (ModelHealth$StepsBinningValue) super.clone();
        } catch (CloneNotSupportedException unused) {
            throw new AssertionError();
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("StepsBinningValue{stepCount=");
        sb.append(this.stepCount);
        sb.append(", time=");
        sb.append(this.time);
        sb.append(", timeOffset=");
        return StringFormatter.appendAndBuild(sb, this.timeOffset, '}');
    }
}
