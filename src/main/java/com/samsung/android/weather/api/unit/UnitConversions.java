/*
 * Converts lengths and speeds through a base unit, millimetres or metres per second, then into the
 * target unit.
 */
package com.samsung.android.weather.api.unit;

/**
 * Converts precipitation amounts and wind speeds between the units of the unit systems.
 */
public final class UnitConversions {
    private UnitConversions() {
    }

    private static float toMillimetres(float value, LengthUnit unit) {
        if (unit instanceof InchUnit) {
            return value * 25.4f;
        }
        if (unit instanceof CmUnit) {
            return value * 10f;
        }
        // Any other length unit is already millimetres.
        return value;
    }

    public static float length(float value, LengthUnit from, LengthUnit to) {
        float mm = toMillimetres(value, from);
        if (to instanceof InchUnit) {
            return mm / 25.4f;
        }
        if (to instanceof CmUnit) {
            return mm / 10f;
        }
        return mm;
    }

    private static float toMetresPerSecond(float value, SpeedUnit unit) {
        if (unit instanceof MsUnit) {
            return value;
        }
        if (unit instanceof GradeUnit) {
            // Beaufort relation v = 0.836·B^1.5: grade 4 gives 0.836 × 8 ≈ 6.69 m/s.
            return 0.836f * (float) Math.pow(value, 1.5);
        }
        // Any other speed unit is taken as km/h.
        return value / 3.6f;
    }

    /** Km/h, m/s or the Beaufort grade. */
    public static float speed(float value, SpeedUnit from, SpeedUnit to) {
        float ms = toMetresPerSecond(value, from);
        if (to instanceof MsUnit) {
            return ms;
        }
        if (to instanceof GradeUnit) {
            // Inverse of the Beaufort relation, rounded to a whole grade returned as a float: 6.69
            // m/s gives 4.
            return Math.round(Math.pow(ms / 0.836f, 2.0 / 3.0));
        }
        return ms * 3.6f;
    }
}
