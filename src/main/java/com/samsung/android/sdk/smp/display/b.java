package com.samsung.android.sdk.smp.display;

import android.content.Context;

import com.samsung.android.weather.api.entity.weather.Precipitation;
import com.samsung.android.weather.api.entity.weather.Weather;
import com.samsung.android.weather.api.unit.LengthUnit;
import com.samsung.android.weather.api.unit.UnitConversions;
import com.samsung.android.weather.api.unit.UnitMarker;

/**
 * Minified helper: the first day's precipitation, from the location's current weather; and E(),
 * the Knox container state provider (null below API 32, where containers report no lock state);
 * h0, a map as one string for an analytics log, its entries and keys parted by the depth's
 * delimiters.
 */
public final class b {
    private static com.samsung.android.app.watchmanager.plugin.libinterface.knox.KnoxMarker containerState;

    private b() {
    }

    public static String h0(java.util.Map<String, String> map, com.samsung.context.sdk.samsunganalytics.internal.util.Utils.Depth depth) {
        if (map == null) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        for (java.util.Map.Entry<String, String> entry : map.entrySet()) {
            if (text.length() > 0) {
                text.append(depth.getCollectionDelimiter());
            }
            text.append(entry.getKey()).append(depth.getKeyValueDelimiter()).append(entry.getValue());
        }
        return text.toString();
    }

    public static synchronized com.samsung.android.app.watchmanager.plugin.libinterface.knox.KnoxMarker E() {
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.S) {
            return null;
        }
        if (containerState == null) {
            containerState = new com.samsung.android.app.watchmanager.plugin.selibrary.knox.SeContainerStateProvider();
        }
        return containerState;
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
