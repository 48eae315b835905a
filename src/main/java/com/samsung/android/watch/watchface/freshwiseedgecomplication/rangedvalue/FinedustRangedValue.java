/*
 * Shows fine dust from the shared weather model as a positioned ranged complication with an arc
 * coloured by level. refreshData copies the grade value, level text and level from the weather
 * info and turns the level into a percent between the ultra-fine-dust min and max; 999 marks
 * missing data and is carried into finedustPercent. updateWidget is overridden to set the text,
 * the progress, a colour picked by level from a palette chosen by weather provider, and the screen
 * reader text. Notifications change no field in this class, so the fields change only when
 * refreshData runs.
 */
package com.samsung.android.watch.watchface.freshwiseedgecomplication.rangedvalue;

import android.content.Context;

import com.samsung.android.watch.watchface.StringIds;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.ModelWeather;
import com.samsung.android.watch.watchface.data.WeatherInfo;
import com.samsung.android.watch.watchface.data.WeatherModel;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.StringResourceIds;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.common.ComplicationColors;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.rangedvalue.common.PositionedRangedValueBase;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.type.Content;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.type.Position;
import com.samsung.android.watch.watchface.widget.CurvedGraphWidget;

import java.util.Locale;

public final class FinedustRangedValue extends PositionedRangedValueBase {
    public ModelWeather weatherData;
    public WeatherModel previewWeatherData;

    public String finedustLevelText;
    public int finedustValueGrade;
    public int finedustPercent;
    public int finedustLevel;

    public FinedustRangedValue(Context context, Target target, Position position,
                               CurvedGraphWidget.GraphType type) {
        super(context, target, position, type);
    }

    @Override
    public final String getImagePath() {
        return "QuartEdge/Weather_mono/finedust_mono.png";
    }

    @Override
    public final String[] getImagePaths() {
        String[] imageIds = {
                "QuartEdge/Finedust/quart_edge_finedust_progress_01.png",
                "QuartEdge/Finedust/quart_edge_finedust_progress_02.png",
                "QuartEdge/Finedust/quart_edge_finedust_progress_04.png",
                "QuartEdge/Finedust/quart_edge_finedust_progress_03.png"
        };
        return imageIds;
    }

    @Override
    public final float getProgress() {
        return this.finedustPercent;
    }

    @Override
    public final void create() {
        this.weatherData = (ModelWeather) ModelManager.instance.
                getOrCreateModel(ModelType.WEATHER, "default");
        DataModel2.beginChangeNotify(this.weatherData, this.target);

        this.weatherData.addListener(DataSourceType.WEATHER_FINEDUST_VALUE, this);
        this.weatherData.addListener(DataSourceType.WEATHER_FINEDUST_STRING, this);
        this.weatherData.addListener(DataSourceType.WEATHER_FINEDUST_LEVEL, this);

        this.previewWeatherData = (WeatherModel) ModelManager.instance.
                getOrCreateModel(ModelType.PREVIEW_WEATHER, "default");
        this.previewWeatherData.acquire();

        refreshData();
    }

    /**
     * Display data sample: 좋음 (24)
     */
    @Override
    public final String getDisplayText() {
        // 999 marks missing weather data
        if (this.finedustPercent == 999) {
            return "--";
        }
        // Gives the level text followed by the grade in parentheses, so grade 24 yields the text
        // and then "(24)".
        return String.format(Locale.getDefault(), "%s (%d)", this.finedustLevelText,
                this.finedustValueGrade);
    }

    @Override
    public final void destroy() {
        DataModel2.endChangeNotify(this.weatherData, this.target);
        this.weatherData.removeListener(DataSourceType.WEATHER_FINEDUST_VALUE, this);
        this.weatherData.removeListener(DataSourceType.WEATHER_FINEDUST_STRING, this);
        this.weatherData.removeListener(DataSourceType.WEATHER_FINEDUST_LEVEL, this);
        this.weatherData = null;
        this.previewWeatherData.release();
        this.previewWeatherData = null;
    }

    @Override
    public final void refreshData() {
        if (isModelUnavailable()) {
            // Sample values shown in preview mode
            this.finedustValueGrade = 24;
            // The preview text comes from the preview model's context; level 1 selects colors[1],
            // and percent 0 leaves the arc empty.
            this.finedustLevelText = this.previewWeatherData.context.getString(StringIds.weather_good_kor);
            this.finedustLevel = 1;
            this.finedustPercent = 0;
        } else {
            WeatherInfo weatherInfo = this.weatherData.weatherData;
            this.finedustValueGrade = weatherInfo.fineDustValue;
            this.finedustLevelText = weatherInfo.fineDustText;

            final int level = weatherInfo.fineDustLevel;
            final int min = weatherInfo.ultraFineDustMin;
            final int max = weatherInfo.ultraFineDustMax;
            this.finedustLevel = level;
            // 999 is passed through as the percent so the display text, the colour choice and
            // onLocaleChanged can detect missing data.
            if (level == 999) {
                this.finedustPercent = 999;
            } else {
                // Integer arithmetic truncates: level 2 with min 0 and max 4 gives 2 * 100 / 4 =
                // 50, and level 3 with min 0 and max 7 gives 300 / 7 = 42.
                this.finedustPercent = (level - min) * 100 / (max - min);
            }
        }
    }

    @Override
    public final String getContentDescription() {
        String finedustDescription = this.weatherData.getFineDustDescription();
        return finedustDescription;
    }

    @Override
    public final void onVisibilityChanged() {
    }

    @Override
    public final void updateWidget() {
        if (this.widget == null) {
            return;
        }
        this.widget.updateText(getDisplayText(), false);
        this.widget.setProgress(this.finedustPercent);

        // China-provider weather uses the FINE_DUST_CN palette and every other provider uses
        // FINE_DUST.
        final boolean isChina = this.weatherData.isChinaWeatherProvider();
        final Content content = isChina ? Content.FINE_DUST_CN : Content.FINE_DUST;
        final int[] colors = ComplicationColors.gradientColors.get(content);
        final int level = this.finedustLevel;

        int color;
        // Missing data and levels past the end of the palette both fall back to the first colour;
        // with four colours, level 2 picks colors[2] and level 4 picks colors[0].
        if (level == 999) {
            color = colors[0];
        } else if (level >= colors.length) {
            color = colors[0];
        } else {
            color = colors[level];
        }

        this.widget.updateStyle(color, null);

        this.widget.setScreenReaderDescription(this.weatherData.getFineDustDescription());
    }

    @Override
    public final void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        if (this.widget == null) {
            return;
        }

        // No key is handled after these checks, so a notification leaves the fields and widget
        // unchanged.
        if (isModelUnavailable()) {
            return;
        }
    }

    @Override
    public final void onLocaleChanged() {
        // Only the missing-data state defers to the base locale handling; otherwise the level text
        // already copied from the weather data is kept.
        if (999 == this.finedustPercent) {
            super.onLocaleChanged();
        }
    }
}
