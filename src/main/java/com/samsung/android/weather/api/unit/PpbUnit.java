/*
 * ConcentrationUnit subtype whose shared instance is coded 4, above UgM3Unit, MgLUnit, PpmUnit and
 * Mgm3Unit.
 */
package com.samsung.android.weather.api.unit;

public final class PpbUnit extends ConcentrationUnit {
    public static final PpbUnit instance = new PpbUnit(4);

    public PpbUnit(int value) {
        super(value);
    }

    /**
     * Any PpbUnit matches regardless of value, which keeps equals in line with the fixed hashCode.
     */
    @Override public boolean equals(Object other) {
        if (this == other) return true;
        else if (!(other instanceof PpbUnit)) return false;
        return true;
    }

    @Override public int hashCode() {
        return -1422237176;
    }

    @Override public String toString() {
        return "PPB";
    }

}
