package com.samsung.android.watch.watchface.data;

/**
 * A float range (from, to) with a value placed in it: a bar of a health chart, a gradient stop
 * pair, a measured range of a health record.
 */
public final class RangedFloatValue {
    private final float from;
    private final float to;
    private final float value;

    public RangedFloatValue(float from, float to, float value) {
        this.from = from;
        this.to = to;
        this.value = value;
    }

    public float getFrom() {
        return from;
    }

    public float getTo() {
        return to;
    }

    public float getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "RangedFloatValue{from=" + from + ", to=" + to + ", value=" + value + "}";
    }
}
