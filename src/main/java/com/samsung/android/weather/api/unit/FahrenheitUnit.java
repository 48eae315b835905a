/*
 * TemperatureUnit subtype whose shared instance is coded 0; its identity rests on the class, not
 * on the code.
 */
package com.samsung.android.weather.api.unit;

public final class FahrenheitUnit extends TemperatureUnit {
    public static final FahrenheitUnit instance = new FahrenheitUnit(0);

    public FahrenheitUnit(int value) {
        super(value);
    }

    /**
     * Any FahrenheitUnit matches, so value is ignored here and hashCode stays one constant.
     */
    @Override public boolean equals(Object other) {
        if (this == other) return true;
        else if (!(other instanceof FahrenheitUnit)) return false;
        return true;
    }

    @Override public int hashCode() {
        return 1688270149;
    }

    @Override public String toString() {
        return "FAHRENHEIT";
    }

}
