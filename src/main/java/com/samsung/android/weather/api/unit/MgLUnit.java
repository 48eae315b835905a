/*
 * ConcentrationUnit subtype whose shared instance is coded 1, among the codes 0 to 4.
 */
package com.samsung.android.weather.api.unit;

public final class MgLUnit extends ConcentrationUnit {
    public static final MgLUnit instance = new MgLUnit(1);

    public MgLUnit(int value) {
        super(value);
    }

    /**
     * Only the class matters, so new MgLUnit(4) equals instance even though PpbUnit also uses 4.
     */
    @Override public boolean equals(Object other) {
        if (this == other) return true;
        else if (!(other instanceof MgLUnit)) return false;
        return true;
    }

    @Override public int hashCode() {
        return -1422240328;
    }

    @Override public String toString() {
        return "MGL";
    }

}
