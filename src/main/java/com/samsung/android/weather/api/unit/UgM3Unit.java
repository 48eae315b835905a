/*
 * ConcentrationUnit subtype whose shared instance is coded 0, below MgLUnit 1 through PpbUnit 4.
 */
package com.samsung.android.weather.api.unit;

public final class UgM3Unit extends ConcentrationUnit {
    public static final UgM3Unit instance = new UgM3Unit(0);

    public UgM3Unit(int value) {
        super(value);
    }

    /**
     * Equality ignores value: new UgM3Unit(3) equals instance, even though Mgm3Unit uses 3.
     */
    @Override public boolean equals(Object other) {
        if (this == other) return true;
        else if (!(other instanceof UgM3Unit)) return false;
        return true;
    }

    @Override public int hashCode() {
        return -1139538798;
    }

    @Override public String toString() {
        return "UGM3";
    }

}
