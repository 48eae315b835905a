/*
 * ConcentrationUnit subtype whose shared instance is coded 3, distinct from UgM3Unit's 0.
 */
package com.samsung.android.weather.api.unit;

public final class Mgm3Unit extends ConcentrationUnit {
    public static final Mgm3Unit instance = new Mgm3Unit(3);

    public Mgm3Unit(int value) {
        super(value);
    }

    /**
     * Equality ignores value; any Mgm3Unit matches, and all share one hashCode constant.
     */
    @Override public boolean equals(Object other) {
        if (this == other) return true;
        else if (!(other instanceof Mgm3Unit)) return false;
        return true;
    }

    @Override public int hashCode() {
        return -1139777126;
    }

    @Override public String toString() {
        return "MGM3";
    }

}
