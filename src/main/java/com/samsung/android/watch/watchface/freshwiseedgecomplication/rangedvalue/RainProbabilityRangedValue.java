/*
 * Shows chance of rain as a ranged complication backed by the shared weather model. create listens
 * for the rain-chance key and refreshData copies precipitationChance; a notification for that key
 * replaces it from the notified value and redraws. The chance is used directly as progress and as
 * text, with 999 marking missing data, which gives a progress of 0 and the text "--".
 */
package com.samsung.android.watch.watchface.freshwiseedgecomplication.rangedvalue;

import android.content.Context;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.ModelWeather;
import com.samsung.android.watch.watchface.data.WeatherModel;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.rangedvalue.common.RangedValueBase;
import com.samsung.android.watch.watchface.widget.CurvedGraphWidget;

public final class RainProbabilityRangedValue extends RangedValueBase {
    public ModelWeather weatherData;
    public WeatherModel previewWeatherData;

    public int rainChance;

    public RainProbabilityRangedValue(Context context, Target target,
                                      CurvedGraphWidget.GraphType type) {
        super(context, target, type);
    }

    @Override
    public final String getImagePath() {
        return "QuartEdge/Weather_mono/rainprobability_hign_mono.png";
    }

    @Override
    public final float getProgress() {
        // 999 marks missing weather data
        if (this.rainChance == 999) {
            // Missing data gives an empty arc instead of a progress of 999.
            return 0;
        }
        // The chance is shown with a percent sign, so 30 fills 30 of 100.
        return this.rainChance;
    }

    @Override
    public final void create() {
        this.weatherData = (ModelWeather) ModelManager.instance.
                getOrCreateModel(ModelType.WEATHER, "default");
        DataModel2.beginChangeNotify(this.weatherData, this.target);
        this.weatherData.addListener(DataSourceType.WEATHER_CHANCE_OF_RAIN, this);

        this.previewWeatherData = (WeatherModel) ModelManager.instance.
                getOrCreateModel(ModelType.PREVIEW_WEATHER, "default");
        this.previewWeatherData.acquire();

        refreshData();
    }

    @Override
    public final String getDisplayText() {
        if (this.rainChance == 999) {
            return "--";
        }
        // For example, 30 displays as "30%".
        return this.rainChance + "%";
    }

    @Override
    public final void destroy() {
        // Must run once after create, since the references are nulled here.
        DataModel2.endChangeNotify(this.weatherData, this.target);
        this.weatherData.removeListener(DataSourceType.WEATHER_CHANCE_OF_RAIN, this);
        this.weatherData = null;
        this.previewWeatherData.release();
        this.previewWeatherData = null;
    }

    @Override
    public final void refreshData() {
        // In preview the sample chance is 30.
        if (isModelUnavailable()) {
            // Sample value shown in preview mode
            this.rainChance = 30;
        } else {
            this.rainChance = this.weatherData.weatherData.precipitationChance;
        }
    }

    @Override
    public final String getContentDescription() {
        String rainDescription = this.weatherData.getScreenReaderDescriptionPrecipitation(null,
                false);
        return rainDescription;
    }

    @Override
    public final void onVisibilityChanged() {
    }

    @Override
    public final void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        // No widget yet means nothing to redraw, and in preview the sample value is kept.
        if (this.widget == null) {
            return;
        }

        if (isModelUnavailable()) {
            return;
        }

        // Only the rain-chance key changes the stored chance.
        if (dataSourceKey.matches(DataSourceType.WEATHER_CHANCE_OF_RAIN)) {
            this.rainChance = dataValue.asInt();
            updateWidget();
        } else if (dataSourceKey.matches(DataSourceType.TIMEZONE)
                || dataSourceKey.matches(DataSourceType.WEATHER_SUNRISE_TIMESTAMP)
                || dataSourceKey.matches(DataSourceType.WEATHER_SUNSET_TIMESTAMP)) {
            // Timezone, sunrise and sunset changes redraw with the stored chance without changing
            // it.
            updateWidget();
        }
    }
}
