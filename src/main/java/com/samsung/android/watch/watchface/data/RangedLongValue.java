package com.samsung.android.watch.watchface.data;

/**
 * A long range (from, to): a sleep session's start and end, or a span of heart-rate values.
 */
public final class RangedLongValue {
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
    public String toString() {
        return "RangedLongValue{from=" + from + ", to=" + to + "}";
    }
}
