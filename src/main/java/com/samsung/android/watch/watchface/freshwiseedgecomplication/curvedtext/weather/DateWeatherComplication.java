/*
 * Builds a combined date and weather complication on top of WeatherComplication, reusing its time
 * and weather models and its temperature formatting. The timestamp comes from the preview calendar
 * when shouldUseCachedData() is true and from the live time model otherwise.
 */
package com.samsung.android.watch.watchface.freshwiseedgecomplication.curvedtext.weather;


import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.text.TextBuilder;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.StringResourceIds;
import com.samsung.android.watch.watchface.text.TextNodeArray;

public final class DateWeatherComplication extends WeatherComplication {
    public DateWeatherComplication(InstanceContext context, Target target) {
        super(context, target);
    }

    @Override
    public final String f() {
        long timeInMillis;
        // h() makes the same choice of time source, so the spoken text and the drawn text show the
        // same date.
        if (shouldUseCachedData()) {
            timeInMillis = this.previewTimeModel.calendar.getTimeInMillis();
        } else {
            timeInMillis = this.timeModel.timeState.timeMillis;
        }
        // getBestPattern fits the long skeleton to the locale's field order; the shorter skeleton
        // in h() keeps the curved text compact.
        String bestPattern = this.timeModel.patternGenerator.getBestPattern("MMMM dd, EEEE");
        return ((InstanceContext) this.b).getString(StringResourceIds.compl_name_date_and_weather)
                + ", "
                + this.timeModel.formatTime(timeInMillis, bestPattern, null, null)
                + ". "
                + this.weatherData.getTemperatureRangeDescription();
    }

    @Override
    public final TextNodeArray h() {
        long timeInMillis;
        if (shouldUseCachedData()) {
            timeInMillis = this.previewTimeModel.calendar.getTimeInMillis();
        } else {
            timeInMillis = this.timeModel.timeState.timeMillis;
        }
        String bestPattern = this.timeModel.patternGenerator.getBestPattern("MMM d, EEE");
        String formattedDate = this.timeModel.formatTime(timeInMillis, bestPattern, null, null);
        // Order matters here. The date is appended before setBaseStyle, with addSpace(2) on both
        // sides of that call, and the high/low range comes last, for example the date followed by
        // 25°/12°. This class shows the range, not the current temperature.
        TextBuilder builder = new TextBuilder(12);
        builder.append(formattedDate);
        builder.addSpace(2);
        builder.setBaseStyle((TextNodeArray) d_3);
        builder.addSpace(2);
        builder.append(formatTemperatureRange());
        return new TextNodeArray(builder);
    }
}
