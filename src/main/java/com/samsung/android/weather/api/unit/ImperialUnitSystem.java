/*
 * UnitSystem subtype whose shared instance is coded 0, the lowest of the four system codes.
 */
package com.samsung.android.weather.api.unit;

public final class ImperialUnitSystem extends UnitSystem {
    public static final ImperialUnitSystem instance = new ImperialUnitSystem(0);

    public ImperialUnitSystem(int value) {
        super(value);
    }

    /**
     * Because the class is final, this instanceof test is symmetric, and value plays no part in
     * equality.
     */
    @Override public boolean equals(Object other) {
        if (this == other) return true;
        else if (!(other instanceof ImperialUnitSystem)) return false;
        return true;
    }

    @Override public int hashCode() {
        return -1781248910;
    }

    @Override public String toString() {
        return "IMPERIAL";
    }
}
