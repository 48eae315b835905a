/*
 * DistanceUnit subtype whose shared instance is coded 1, next to KmUnit 0.
 */
package com.samsung.android.weather.api.unit;

public final class MileUnit extends DistanceUnit {
    public static final MileUnit instance = new MileUnit(1);

    public MileUnit(int value) {
        super(value);
    }

    /**
     * Every MileUnit equals every other, so two objects built with different values still match.
     */
    @Override public boolean equals(Object other) {
        if (this == other) return true;
        else if (!(other instanceof MileUnit)) return false;
        return true;
    }

    @Override public int hashCode() {
        return 5569708;
    }

    @Override public String toString() {
        return "MI";
    }

}
