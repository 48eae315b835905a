/*
 * A stateless unit with one shared instance. Equality goes by class alone, so any new
 * DefaultProbabilityUnits equals that instance and shares its hash code.
 */
package com.samsung.android.weather.api.unit;

/**
 * Probability in percent, the probability unit every unit system uses.
 */
public final class DefaultProbabilityUnits extends UnitMarker {
    public static final DefaultProbabilityUnits instance = new DefaultProbabilityUnits();

    @Override public boolean equals(Object other) {
        return this == other || other instanceof DefaultProbabilityUnits;
    }

    @Override public int hashCode() {
        return -1213512380;
    }

    @Override public String toString() {
        return "PERCENT";
    }
}
