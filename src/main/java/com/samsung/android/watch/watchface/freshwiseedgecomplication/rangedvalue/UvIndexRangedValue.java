/*
 * Shows the UV level as a positioned edge graph with a text label. create subscribes to the UV
 * level and UV text keys, acquires the preview weather model and loads both fields through
 * refreshData. Levels are turned into a 0-100 percent by calculatePercent, which returns 999 when
 * no level exists or the range is empty. The graph and text read that marker to show an empty
 * graph and "--". destroy undoes the subscriptions and must follow create.
 */
package com.samsung.android.watch.watchface.freshwiseedgecomplication.rangedvalue;

import com.samsung.android.watch.watchface.data.DataModel2;

import android.content.Context;

import com.samsung.android.watch.watchface.StringIds;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.ModelWeather;
import com.samsung.android.watch.watchface.data.WeatherInfo;
import com.samsung.android.watch.watchface.data.WeatherModel;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.rangedvalue.common.PositionedRangedValueBase;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.type.Position;
import com.samsung.android.watch.watchface.widget.CurvedGraphWidget;

public final class UvIndexRangedValue extends PositionedRangedValueBase {
    public ModelWeather weatherModel;
    public WeatherModel previewWeatherModel;

    /**
     * Holds the UV level as a percent of the model's range from calculatePercent, or 999 when it
     * is not available.
     */
    public int uvIndex;
    public String uvText;

    public UvIndexRangedValue(Context context, Target target,
                               Position position, CurvedGraphWidget.GraphType graphType) {
        super(context, target, position, graphType);
    }

    @Override
    public final void create() {
        weatherModel = (ModelWeather) ModelManager.instance.getOrCreateModel(ModelType.WEATHER, "default");
        DataModel2.beginChangeNotify(weatherModel, target);

        weatherModel.addListener(DataSourceType.WEATHER_UV_LEVEL, this);
        weatherModel.addListener(DataSourceType.WEATHER_UV_STRING, this);

        previewWeatherModel = (WeatherModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_WEATHER, "default");
        previewWeatherModel.acquire();

        refreshData();
    }

    @Override
    public final void destroy() {
        DataModel2.endChangeNotify(weatherModel, target);
        weatherModel.removeListener(DataSourceType.WEATHER_UV_LEVEL, this);
        weatherModel.removeListener(DataSourceType.WEATHER_UV_STRING, this);
        weatherModel = null;

        previewWeatherModel.release();
        previewWeatherModel = null;
    }

    @Override
    public final void refreshData() {
        if (isModelUnavailable()) {
            // sample level shown in the preview
            uvIndex = calculatePercent(2, 6, 1);
            uvText = previewWeatherModel.context.getString(StringIds.weather_low);
        } else {
            WeatherInfo weatherInfo = weatherModel.weatherData;
            // Arguments are passed in the level, max, min order that calculatePercent expects.
            uvIndex = calculatePercent(weatherInfo.uvLevel, weatherInfo.uvMax, weatherInfo.uvMin);
            uvText = weatherModel.weatherData.uvIndexText;
        }
    }

    @Override
    public final void notify(DataSourceKey key, DataValue value) {
        if (widget == null) {
            return;
        }

        if (isModelUnavailable()) {
            return;
        }

        if (key.matches(DataSourceType.WEATHER_UV_LEVEL)) {
            WeatherInfo weatherInfo = weatherModel.weatherData;
            // Only the level arrives with the notification; the range is read from the model's
            // current weather data.
            uvIndex = calculatePercent(value.asInt(), weatherInfo.uvMax, weatherInfo.uvMin);
        } else if (key.matches(DataSourceType.WEATHER_UV_STRING)) {
            uvText = value.asString();
        }
        // The widget is redrawn after every notification that passes the checks above, whether or
        // not the key matched.
        updateWidget();
    }

    @Override
    public final void onVisibilityChanged() {
    }

    @Override
    public final void onLocaleChanged() {
        // The locale change is passed to the base class only when the level is marked unavailable
        // (999).
        if (999 == uvIndex) {
            super.onLocaleChanged();
        }
    }

    @Override
    public final String getContentDescription() {
        return weatherModel.getUvIndexDescription();
    }

    @Override
    public final String getDisplayText() {
        // The 999 marker shows "--" in place of the model's UV text.
        return (999 == uvIndex)
                ? "--"
                : uvText;
    }

    @Override
    public final String getImagePath() {
        return "QuartEdge/Weather_mono/uv_index_mono.png";
    }

    @Override
    public final float getProgress() {
        // The 999 marker gives an empty graph instead of a progress value of 999.
        return (999 == uvIndex)
        ? 0.f : uvIndex;
    }

    // 999 marks a value that is not available
    public static int calculatePercent(int dataValue, int max, int min) {
        // 999 passed in as the level is carried through unchanged as the unavailable marker.
        if (999 == dataValue) {
            return 999;
        }
        // max is reused as the span of the range. A span of zero or less returns 999 rather than
        // dividing. Level 8 on 0 to 11 gives 800 / 11 = 72.
        max = max - min;
        if (max > 0) {
            return ((dataValue - min) * 100) / max;
        } else {
            return 999;
        }
    }

    @Override
    public final String[] getImagePaths() {
        return new String[] {
            "QuartEdge/UV/quart_edge_uv_progress_01.png",
            "QuartEdge/UV/quart_edge_uv_progress_02.png",
            "QuartEdge/UV/quart_edge_uv_progress_04.png",
            "QuartEdge/UV/quart_edge_uv_progress_03.png"
        };
    }
}
