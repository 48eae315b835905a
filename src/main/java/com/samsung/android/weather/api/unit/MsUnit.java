/*
 * SpeedUnit subtype whose shared instance is coded 2, between KmhUnit 0 and GradeUnit 3.
 */
package com.samsung.android.weather.api.unit;

public final class MsUnit extends SpeedUnit {
    public static final MsUnit instance = new MsUnit(2);

    public MsUnit(int value) {
        super(value);
    }

    /**
     * Value plays no part: new MsUnit(0) equals instance, though KmhUnit also uses 0.
     */
    @Override public boolean equals(Object other) {
        if (this == other) return true;
        else if (!(other instanceof MsUnit)) return false;
        return true;
    }

    @Override public int hashCode() {
        return 715504208;
    }

    @Override public String toString() {
        return "MS";
    }

}
