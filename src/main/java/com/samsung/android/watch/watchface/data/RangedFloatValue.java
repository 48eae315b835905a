package com.samsung.android.watch.watchface.data;

/**
 * A float range (from, to) with a value placed in it: a bar of a health chart, a gradient stop
 * pair, a measured range of a health record. Ranges sort by their start, then their end, then
 * their value, and are equal when all three are.
 */
public final class RangedFloatValue implements Comparable<RangedFloatValue> {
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
    public int compareTo(RangedFloatValue other) {
        int c = Float.compare(from, other.from);
        if (c == 0) {
            c = Float.compare(to, other.to);
        }
        return c != 0 ? c : Float.compare(value, other.value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RangedFloatValue && compareTo((RangedFloatValue) o) == 0;
    }

    @Override
    public int hashCode() {
        return (Float.hashCode(from) * 31 + Float.hashCode(to)) * 31 + Float.hashCode(value);
    }

    @Override
    public String toString() {
        return "RangedFloatValue{from=" + from + ", to=" + to + ", value=" + value + "}";
    }
}
