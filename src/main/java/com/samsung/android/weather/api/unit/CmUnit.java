/*
 * LengthUnit subtype whose shared instance is coded 2, after MmUnit 0 and InchUnit 1.
 */
package com.samsung.android.weather.api.unit;

public final class CmUnit extends LengthUnit {
    public static final CmUnit instance = new CmUnit(2);

    public CmUnit(int value) {
        super(value);
    }

    /**
     * Equal to any CmUnit, so new CmUnit(9) equals instance, which the constant hashCode matches.
     */
    @Override public boolean equals(Object other) {
        if (this == other) return true;
        else if (!(other instanceof CmUnit)) return false;
        return true;
    }

    @Override public int hashCode() {
        return 1748845533;
    }

    @Override public String toString() {
        return "CM";
    }

}
