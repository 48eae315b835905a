/*
 * DistanceUnit subtype whose shared instance is coded 0; MileUnit holds code 1.
 */
package com.samsung.android.weather.api.unit;

public final class KmUnit extends DistanceUnit {
    public static final KmUnit instance = new KmUnit(0);

    public KmUnit(int value) {
        super(value);
    }

    /**
     * Any KmUnit is equal to instance, even one built with a different value.
     */
    @Override public boolean equals(Object other) {
        if (this == other) return true;
        else if (!(other instanceof KmUnit)) return false;
        return true;
    }

    @Override public int hashCode() {
        return 5569650;
    }

    @Override public String toString() {
        return "KM";
    }

}
