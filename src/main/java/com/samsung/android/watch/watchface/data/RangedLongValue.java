package com.samsung.android.watch.watchface.data;

/**
 * A long range (from, to): a sleep session's start and end, or a span of heart-rate values.
 * Ranges sort by their start, then their end, and are equal when both are.
 */
public final class RangedLongValue implements Comparable<RangedLongValue> {
    private final long from;
    private final long to;

    public RangedLongValue(long from, long to) {
        this.from = from;
        this.to = to;
    }

    public long getFrom() {
        return from;
    }

    public long getTo() {
        return to;
    }

    @Override
    public int compareTo(RangedLongValue other) {
        int c = Long.compare(from, other.from);
        return c != 0 ? c : Long.compare(to, other.to);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RangedLongValue && compareTo((RangedLongValue) o) == 0;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(from) * 31 + Long.hashCode(to);
    }

    @Override
    public String toString() {
        return "RangedLongValue{from=" + from + ", to=" + to + "}";
    }
}
