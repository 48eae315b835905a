/*
 * SpeedUnit subtype whose shared instance is coded 3, after KmhUnit 0 and MsUnit 2.
 */
package com.samsung.android.weather.api.unit;

public final class GradeUnit extends SpeedUnit {
    public static final GradeUnit instance = new GradeUnit(3);

    public GradeUnit(int value) {
        super(value);
    }

    /**
     * Value is ignored: new GradeUnit(0) equals instance, consistent with the constant hashCode.
     */
    @Override public boolean equals(Object other) {
        if (this == other) return true;
        else if (!(other instanceof GradeUnit)) return false;
        return true;
    }

    @Override public int hashCode() {
        return -342335795;
    }

    @Override public String toString() {
        return "GRADE";
    }
}
