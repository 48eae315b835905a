package com.samsung.android.watch.watchface.data;

import unnamed.StringFormatter;

/**
 * Holds one sleep segment as a category plus from/to bounds. Nothing checks that from is not after
 * to.
 */
public class ModelHealth$SleepBinningValue implements Cloneable {
    public int category;
    public long from;
    public long to;

    public ModelHealth$SleepBinningValue(int category, long from, long to) {
        this.category = category;
        this.from = from;
        this.to = to;
    }

    /**
     * All fields are primitives, so the shallow copy is already complete. The class implements
     * Cloneable, so the catch never runs.
     */
    @Override
    public final ModelHealth$SleepBinningValue clone() {
        try {
            return (ModelHealth$SleepBinningValue) super.clone();
        } catch (CloneNotSupportedException unused) {
            throw new AssertionError();
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SleepBinningValue{category=");
        sb.append(this.category);
        sb.append(", from=");
        sb.append(this.from);
        sb.append(", to=");
        return StringFormatter.appendAndBuild(sb, this.to, '}');
    }
}
