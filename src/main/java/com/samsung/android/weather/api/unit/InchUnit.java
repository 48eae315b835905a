/*
 * LengthUnit subtype whose shared instance is coded 1, between MmUnit 0 and CmUnit 2.
 */
package com.samsung.android.weather.api.unit;

public final class InchUnit extends LengthUnit {
    public static final InchUnit instance = new InchUnit(1);

    public InchUnit(int value) {
        super(value);
    }

    /**
     * Every InchUnit compares equal regardless of value, which the single hashCode constant keeps
     * consistent.
     */
    @Override public boolean equals(Object other) {
        if (this == other) return true;
        else if (!(other instanceof InchUnit)) return false;
        return true;
    }

    @Override public int hashCode() {
        return 1748845720;
    }

    @Override public String toString() {
        return "IN";
    }

}
