/*
 * LengthUnit subtype whose shared instance is coded 0, below InchUnit 1 and CmUnit 2.
 */
package com.samsung.android.weather.api.unit;

public final class MmUnit extends LengthUnit {
    public static final MmUnit instance = new MmUnit(0);

    public MmUnit(int value) {
        super(value);
    }

    /**
     * The class alone decides equality; the constant hashCode keeps hashed lookups consistent with
     * it.
     */
    @Override public boolean equals(Object other) {
        if (this == other) return true;
        else if (!(other instanceof MmUnit)) return false;
        return true;
    }

    @Override public int hashCode() {
        return 1748845843;
    }

    @Override public String toString() {
        return "MM";
    }

}
