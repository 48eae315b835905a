/*
 * Holds one hour's forecast (timestamp, temperature, icon number, day-or-night flag and rain
 * chance) and renders it as text for logs.
 */
package com.samsung.android.watch.watchface.data;

import android.os.Build;

import androidx.browser.trusted.c;

public final class HourlyForecastInfo {
    public final float currentTemperature;
    public final int dayOrNight;
    public int iconNumber;
    public final int rainProbability;
    public final long timestamp;

    /**
     * Every argument is stored as given, with no range check. iconNumber is the only field that
     * can be changed later.
     */
    public HourlyForecastInfo(long timestamp, int iconNumber, float currentTemperature, int dayOrNight, int rainProbability) {
        this.timestamp = timestamp;
        this.currentTemperature = currentTemperature;
        this.iconNumber = iconNumber;
        this.dayOrNight = dayOrNight;
        this.rainProbability = rainProbability;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("HourlyForecastInfo{timestamp=");
        sb.append(this.timestamp);
        sb.append(", currentTemperature=");
        sb.append(this.currentTemperature);
        sb.append(", iconNumber=");
        sb.append(this.iconNumber);
        sb.append(", dayOrNight=");
        sb.append(this.dayOrNight);
        sb.append(", weatherText='");
        // Appending a null String writes the characters "null", so weatherText and windDirection
        // always print as 'null'.
        sb.append((String) null);
        sb.append("', rainProbability=");
        sb.append(this.rainProbability);
        sb.append(", windDirection='");
        sb.append((String) null);
        sb.append("', windSpeed=");
        // windSpeed and humidity are not fields here and always print as 0.
        sb.append(0);
        sb.append(", humidity=");
        sb.append(0);
        // "user" builds add nothing here; other builds add a weatherURL part.
        sb.append(Build.TYPE.equals("user") ? "" : c.k(new StringBuilder(", weatherURL='"), (String) null, '\''));
        sb.append('}');
        return sb.toString();
    }
}
