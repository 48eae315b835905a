/*
 * MassDensityUnit subtype whose shared instance is coded 1; equality depends on the class alone.
 */
package com.samsung.android.weather.api.unit;

public final class Gm3Unit extends MassDensityUnit {
    public static final Gm3Unit instance = new Gm3Unit(1);

    public Gm3Unit(int value) {
        super(value);
    }

    /**
     * Any Gm3Unit equals any other whatever its value, which matches the fixed hashCode below.
     */
    @Override public boolean equals(Object other) {
        if (this == other) return true;
        else if (!(other instanceof Gm3Unit)) return false;
        return true;
    }

    @Override public int hashCode() {
        return -1374042113;
    }

    @Override public String toString() {
        return "GM3";
    }

}
