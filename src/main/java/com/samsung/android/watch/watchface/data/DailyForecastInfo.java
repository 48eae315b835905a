/*
 * Holds one day's forecast (high and low temperature plus an icon number) and renders it as text
 * for logs.
 */
package com.samsung.android.watch.watchface.data;

import android.os.Build;

public final class DailyForecastInfo {
    public final float highTemperature;
    public int iconNumber;
    public final float lowTemperature;
    public final int rainProbability;
    public final long timestamp;

    /**
     * timestamp and rainProbability are always 0 for objects made here. iconNumber is the only
     * field that is not final, so it is the only one that can change afterwards.
     */
    public DailyForecastInfo(float highTemperature, float lowTemperature, int iconNumber) {
        this.timestamp = 0;
        this.iconNumber = iconNumber;
        this.highTemperature = highTemperature;
        this.lowTemperature = lowTemperature;
        this.rainProbability = 0;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("DailyForecastInfo{timestamp=");
        sb.append(this.timestamp);
        sb.append(", iconNumber=");
        sb.append(this.iconNumber);
        sb.append(", highTemperature=");
        sb.append(this.highTemperature);
        sb.append(", lowTemperature=");
        sb.append(this.lowTemperature);
        sb.append(", weatherText='null', rainProbability=");
        sb.append(this.rainProbability);
        // Builds whose Build.TYPE is "user" leave out the weatherURL part.
        sb.append(Build.TYPE.equals("user") ? "" : ", weatherURL='null'");
        sb.append('}');
        return sb.toString();
    }
}
