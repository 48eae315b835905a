package com.samsung.android.sdk.smp.display;

import android.content.Context;

import com.samsung.android.weather.api.entity.weather.Precipitation;
import com.samsung.android.weather.api.entity.weather.Weather;
import com.samsung.android.weather.api.unit.LengthUnit;
import com.samsung.android.weather.api.unit.UnitConversions;
import com.samsung.android.weather.api.unit.UnitMarker;

/** Minified helper: the first day's precipitation, from the location's current weather. */
public final class b {
    private b() {
    }

    public static Precipitation c(Context context, Weather weather, UnitMarker probabilityUnit, LengthUnit from,
            LengthUnit to) {
        Precipitation current = weather.getCurrentObservation().getPrecipitation();
        if (current == null) {
            return new Precipitation();
        }
        float amount = UnitConversions.length(current.getAmount(), from, to);
        return new Precipitation(current.getTitle(), current.getEpochTime(), current.getTimeZone(), current.getType(),
                current.getProbability(), Math.round(current.getProbability()) + "%", amount,
                String.valueOf(amount), to.value, current.getUrl());
    }
}
