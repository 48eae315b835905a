/*
 * Shows the ultra fine dust reading as a positioned edge graph whose color follows the level.
 * create subscribes to the value, text and level keys, acquires the preview weather model and
 * loads all three through refreshData. The level passes through updateLevel, which stores the raw
 * level for color lookup and a 0-100 percent for the graph, with 999 marking no level.
 * Notifications update one field and then call updateWidget. updateWidget is overridden to pick
 * the gradient color from the raw level. destroy undoes the subscriptions and must follow create.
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
import com.samsung.android.watch.watchface.freshwiseedgecomplication.common.ComplicationColors;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.rangedvalue.common.PositionedRangedValueBase;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.type.Content;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.type.Position;
import com.samsung.android.watch.watchface.widget.CurvedGraphWidget;

import java.util.Locale;

public final class UltraFineDustRangedValue extends PositionedRangedValueBase {
    public ModelWeather weatherModel;
    public WeatherModel previewWeatherModel;

    /**
     * Numeric reading shown in brackets after the text.
     */
    public int finedustValue;
    /**
     * Level scaled to 0-100 by updateLevel, or 999 when the level is not available; it drives both
     * the graph and the "--" text.
     */
    public int finedustPercent;
    /**
     * Level as received; updateWidget uses it as an index into the gradient color table.
     */
    public int finedustRaw;
    public String finedustText;

    public UltraFineDustRangedValue(Context context, Target target,
                               Position position, CurvedGraphWidget.GraphType graphType) {
        super(context, target, position, graphType);
    }

    @Override
    public final void create() {
        weatherModel = (ModelWeather) ModelManager.instance.getOrCreateModel(ModelType.WEATHER, "default");
        DataModel2.beginChangeNotify(weatherModel, target);

        weatherModel.addListener(DataSourceType.WEATHER_ULTRA_FINEDUST_VALUE, this);
        weatherModel.addListener(DataSourceType.WEATHER_ULTRA_FINEDUST_STRING, this);
        // Level notifications carry only the level, so notify reads min and max from the model's
        // weather data.
        weatherModel.addListener(DataSourceType.WEATHER_ULTRA_FINEDUST_LEVEL, this);

        previewWeatherModel = (WeatherModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_WEATHER, "default");
        previewWeatherModel.acquire();

        refreshData();
    }

    @Override
    public final void destroy() {
        DataModel2.endChangeNotify(weatherModel, target);
        weatherModel.removeListener(DataSourceType.WEATHER_ULTRA_FINEDUST_VALUE, this);
        weatherModel.removeListener(DataSourceType.WEATHER_ULTRA_FINEDUST_STRING, this);
        weatherModel.removeListener(DataSourceType.WEATHER_ULTRA_FINEDUST_LEVEL, this);
        weatherModel = null;

        previewWeatherModel.release();
        previewWeatherModel = null;
    }

    @Override
    public final void refreshData() {
        if (isModelUnavailable()) {
            // sample values shown in the preview
            finedustValue = 15;
            // The preview text is taken from a string resource through the preview model's
            // context.
            finedustText = previewWeatherModel.context.getString(StringIds.weather_good_kor);
            // Sample level 1 on a 1 to 4 scale: (1 - 1) * 100 / 3 = 0 percent, with raw level 1
            // used for the color.
            updateLevel(1, 1, 4);
        } else {
            WeatherInfo weatherInfo = weatherModel.weatherData;
            finedustValue = weatherInfo.ultraFineDustValue;
            finedustText = weatherInfo.ultraFineDustText;
            // The model's own min and max bound the scale, so percent and color stay consistent
            // with the reported level.
            updateLevel(weatherInfo.ultraFineDustLevel, weatherInfo.ultraFineDustMin, weatherInfo.ultraFineDustMax);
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

        if (key.matches(DataSourceType.WEATHER_ULTRA_FINEDUST_VALUE)) {
            finedustValue = value.asInt();
            updateWidget();
        } else if (key.matches(DataSourceType.WEATHER_ULTRA_FINEDUST_STRING)) {
            finedustText = value.asString();
            updateWidget();
        } else if (key.matches(DataSourceType.WEATHER_ULTRA_FINEDUST_LEVEL)) {
            int level = value.asInt();
            WeatherInfo weatherInfo = weatherModel.weatherData;
            // Min and max come from the model's current weather data, because the notification
            // holds only the level.
            updateLevel(level, weatherInfo.ultraFineDustMin, weatherInfo.ultraFineDustMax);
            updateWidget();
        }
    }

    @Override
    public final void onVisibilityChanged() {
    }

    @Override
    public final void onLocaleChanged() {
        // The locale change is passed to the base class only when the level is marked unavailable
        // (999).
        if (999 == finedustPercent) {
            super.onLocaleChanged();
        }
    }

    @Override
    public final String getContentDescription() {
        return weatherModel.getUltraFineDustDescription();
    }

    @Override
    public final String getDisplayText() {
        // An unavailable level shows "--"; otherwise the text is followed by the number, so a
        // value of 15 ends the text with "(15)".
        return (finedustPercent == 999)
                ? "--"
                : String.format(Locale.getDefault(), "%s (%d)", finedustText, finedustValue);

    }

    @Override
    public final String getImagePath() {
        return "QuartEdge/Weather_mono/ultra_finedust_mono.png";
    }

    @Override
    public final float getProgress() {
        return finedustPercent;
    }

    /**
     * Replaces the base redraw so that the text, progress, color and screen reader description are
     * all refreshed together.
     */
    @Override
    public final void updateWidget() {
        if (widget == null) {
            return;
        }
        widget.updateText(getDisplayText(), false);

        widget.setProgress(getProgress());

        // The color table is chosen by weather provider, with a separate set for the China
        // provider.
        Content content = weatherModel.isChinaWeatherProvider()
                ? Content.ULTRA_FINE_DUST_CN
                : Content.ULTRA_FINE_DUST;
        int[] colors = (int[]) ComplicationColors.gradientColors.get(content);
        // A raw level of 999, or one past the end of the table, falls back to the first color;
        // level 2 picks colors[2] when the table has more than two entries.
        int colorValue = (finedustRaw == 999)
                ? colors[0]
                : (finedustRaw >= colors.length)
                    ? colors[0] : colors[finedustRaw];

        widget.updateStyle(colorValue, null);
        widget.setScreenReaderDescription(weatherModel.getUltraFineDustDescription());
    }

    // 999 marks a level that is not available
    public final void updateLevel(int value,int min, int max) {
        finedustRaw = value;
        // Integer scaling: level 3 with min 1 and max 4 gives (3 - 1) * 100 / 3 = 66.
        finedustPercent = (finedustRaw == 999)
                ? 999
                : (finedustRaw - min)*100/(max - min);
    }

    @Override
    public final String[] getImagePaths() {
        return new String[] {
            "QuartEdge/Finedust/quart_edge_finedust_progress_01.png",
            "QuartEdge/Finedust/quart_edge_finedust_progress_02.png",
            "QuartEdge/Finedust/quart_edge_finedust_progress_04.png",
            "QuartEdge/Finedust/quart_edge_finedust_progress_03.png"
        };
    }
}
