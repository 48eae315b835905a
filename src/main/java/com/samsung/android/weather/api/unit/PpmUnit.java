/*
 * ConcentrationUnit subtype whose shared instance takes code 2, between MgLUnit 1 and Mgm3Unit 3.
 */
package com.samsung.android.weather.api.unit;

public final class PpmUnit extends ConcentrationUnit {
    public static final PpmUnit instance = new PpmUnit(2);

    public PpmUnit(int value) {
        super(value);
    }

    /**
     * Equality is by class only, so a PpbUnit never equals a PpmUnit.
     */
    @Override public boolean equals(Object other) {
        if (this == other) return true;
        else if (!(other instanceof PpmUnit)) return false;
        return true;
    }

    @Override public int hashCode() {
        return -1422237165;
    }

    @Override public String toString() {
        return "PPM";
    }

}
