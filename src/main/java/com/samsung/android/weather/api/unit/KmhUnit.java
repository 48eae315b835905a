/*
 * SpeedUnit subtype whose shared instance is coded 0, below MsUnit 2 and GradeUnit 3.
 */
package com.samsung.android.weather.api.unit;

public final class KmhUnit extends SpeedUnit {
    public static final KmhUnit instance = new KmhUnit(0);

    public KmhUnit(int value) {
        super(value);
    }

    /**
     * Equality checks the class only, so new KmhUnit(7) still equals instance and hashes alike.
     */
    @Override public boolean equals(Object other) {
        if (this == other) return true;
        else if (!(other instanceof KmhUnit)) return false;
        return true;
    }

    @Override public int hashCode() {
        return 705791932;
    }

    @Override public String toString() {
        return "KMH";
    }

}
