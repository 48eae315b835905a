/*
 * Supplies a chance-of-rain box complication with a headline percentage and up to four hourly
 * forecast columns. onBind registers with the live weather and time models and acquires the
 * preview weather and time models. bindViews and notify run updateRainText and then buildForecast,
 * each choosing preview or live data through shouldUseFallback. refreshViews pushes the columns,
 * the texts and the screen reader label to the viewer that setupViews cached. items starts null
 * and is replaced on every build, so getLabel and refreshViews need buildForecast to have run
 * first.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder;

import android.content.Context;
import android.icu.util.Calendar;
import android.icu.util.TimeZone;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.HourlyForecastInfo;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.ModelWeather;
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.data.WeatherModel;
import com.samsung.android.watch.watchface.heartboxcomplication.StringResourceIds;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationBase;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.ChanceOfRainViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Type;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.ImageWidget;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import unnamed.StringFormatter;

public final class RainChanceFeeder extends BoxComplicationBase implements DataListener {
    /**
     * Null until the first buildForecast, then replaced by a new list of RainForecastItem on each
     * build.
     */
    public ArrayList items;
    /**
     * Hour of day (0 to 23) of each column, in the forecast's time zone. A build that yields no
     * items leaves the previous values in place.
     */
    public final ArrayList hourBars;
    /**
     * Slot 0 holds the title set by setupViews. Slot 1 holds the percentage text set by
     * updateRainText.
     */
    public final String[] texts;
    /**
     * Cached by setupViews. refreshViews does nothing while it is null.
     */
    public ChanceOfRainViewer chanceOfRainViewer;

    public ModelWeather weatherModel;
    /**
     * The preview weather and time models are acquired in onBind and released in onUnbind. They
     * are read only in fallback mode.
     */
    public WeatherModel previewWeather;
    public TimeModel2 timeModel;
    public TimeModel previewTime;

    public RainChanceFeeder(Context context, Target target) {
        super(context, target);
        this.texts = new String[2];
        this.hourBars = new ArrayList();
    }

    @Override
    public final void onBind() {
        this.weatherModel = (ModelWeather) ModelManager.instance.getOrCreateModel(ModelType.WEATHER, "default");
        Target target = this.target;
        DataModel2.beginChangeNotify(this.weatherModel, target);
        // Only hourly forecast updates notify from the weather model. Date and hour changes from
        // the time model make the columns roll forward each hour.
        this.weatherModel.addListener(DataSourceType.WEATHER_HOURLY_FORECAST_UPDATED, this);
        this.previewWeather = (WeatherModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_WEATHER, "default");
        this.previewWeather.acquire();
        this.timeModel = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
        DataModel2.beginChangeNotify(this.timeModel, target);
        this.timeModel.addListener(DataSourceType.YEAR_MONTH_DAY, this);
        this.timeModel.addListener(DataSourceType.HOUR_0_23, this);
        this.previewTime = (TimeModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, "default");
        this.previewTime.acquire();
    }

    /**
     * Reverses onBind one for one; all four model fields are null afterwards.
     */
    @Override
    public final void onUnbind() {
        DataModel2.endChangeNotify(this.weatherModel, this.target);
        this.weatherModel.removeListener(DataSourceType.WEATHER_HOURLY_FORECAST_UPDATED, this);
        this.weatherModel = null;
        this.previewWeather.release();
        this.previewWeather = null;
        DataModel2.endChangeNotify(this.timeModel, this.target);
        this.timeModel.removeListener(DataSourceType.YEAR_MONTH_DAY, this);
        this.timeModel.removeListener(DataSourceType.HOUR_0_23, this);
        this.timeModel = null;
        this.previewTime.release();
        this.previewTime = null;
    }

    @Override
    public final String getLabel() {
        boolean empty = this.items.isEmpty();
        if (empty) {
            // With no columns, no hour list is passed. Otherwise the hours are passed, with the
            // flag false only for the SMALL viewer type.
            return this.weatherModel.getScreenReaderDescriptionPrecipitation(null, false);
        } else {
            return this.weatherModel.getScreenReaderDescriptionPrecipitation(this.hourBars, this.chanceOfRainViewer.type != Type.SMALL);
        }
    }

    @Override
    public final void onResume() {
        // Both texts and columns are rebuilt before the base class resumes. No views are refreshed
        // here.
        this.bindViews();
        super.onResume();
    }

    @Override
    public final void onPause() {
        this.bindViews();
        super.onPause();
    }

    public final void setupViews() {
        // Only acts when the viewer is a ChanceOfRainViewer, and only then caches it for
        // refreshViews.
        if (this.viewer != null && this.viewer instanceof ChanceOfRainViewer) {
            String title = this.context.getString(StringResourceIds.compl_weather_today);
            this.texts[0] = title;
            ChanceOfRainViewer rainViewer = (ChanceOfRainViewer) this.viewer;
            this.chanceOfRainViewer = rainViewer;
            ImageWidget iconWidget = rainViewer.rainIcon;
            if (iconWidget != null) {
                iconWidget.setImage(rainViewer.imageLoader.loadBitmap("Box/Weather_mono/rainprobability_high_mono.png"));
                // The header icon is tinted with the viewer's accent color for its content.
                rainViewer.rainIcon.setColor(rainViewer.getAccentColor(rainViewer.content));
            }
            // texts[1] holds whatever updateRainText last stored, and is null before its first
            // run.
            this.chanceOfRainViewer.updateTitle(this.texts);
            this.chanceOfRainViewer.updateDetails("Box/Weather_mono/rainprobability_high_mono.png",
                    this.context.getString(StringResourceIds.compl_name_chance_of_rain),
                    this.context.getString(StringResourceIds.weather_no_info));
            ChanceOfRainViewer currentViewer = this.chanceOfRainViewer;
            // Dividers are only drawn for layouts that define them
            if (currentViewer.dividerWidgets != null) {
                for (ImageWidget widget : currentViewer.dividerWidgets) {
                    widget.setImage(currentViewer.imageLoader.loadBitmap("Box/big_box_divider.png"));
                    widget.setColor(WatchUtils.multiplyArgb(currentViewer.getFirstColor(-1), 872415231));
                }
            }
        }
    }

    @Override
    public final void refreshViews() {
        if (this.chanceOfRainViewer == null) {
            return;
        }
        this.chanceOfRainViewer.updateValues(this.items);
        this.chanceOfRainViewer.updateTitle(this.texts);
        // The label is computed after the columns are pushed, from the same items and hourBars.
        this.chanceOfRainViewer.setScreenReaderDescription(this.getLabel());
    }

    @Override
    public final void bindViews() {
        // The text is updated before the columns. Neither step refreshes the viewer, so callers
        // that need a redraw call refreshViews.
        this.updateRainText();
        this.buildForecast();
    }

    @Override
    public final void createViews() {
    }

    public final void updateRainText() {
        // In fallback mode the text is a fixed "30%". A weather state of zero or less shows "-".
        // Otherwise StringFormatter builds the text from "%" and the model's precipitation chance.
        if (this.shouldUseFallback()) {
            this.previewWeather.getClass();
            this.texts[1] = "30%";
        } else if (this.weatherModel.getWeatherState() <= 0) {
            this.texts[1] = "-";
        } else {
            this.texts[1] = StringFormatter.buildString(new StringBuilder(), "%", this.weatherModel.weatherData.precipitationChance);
        }
    }

    @Override
    public final void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        // The key is ignored. Any registered change rebuilds both texts and columns, except in
        // fallback mode or with no viewer.
        if (this.viewer != null && !this.shouldUseFallback()) {
            this.updateRainText();
            this.buildForecast();
            this.refreshViews();
        }
    }

    public final void buildForecast() {
        List hourlyForecasts;
        long currentTime;
        TimeZone timeZone;
        // Fallback uses the preview forecasts and preview clock, with the live time model's zone.
        // Live mode uses the model time and the weather data's own zone.
        if (this.shouldUseFallback()) {
            hourlyForecasts = this.previewWeather.getHourlyForecasts();
            currentTime = this.previewTime.calendar.getTimeInMillis();
            timeZone = TimeZone.getTimeZone(this.timeModel.calendar.getTimeZone().getID());
        } else {
            hourlyForecasts = this.weatherModel.getHourlyForecasts();
            currentTime = this.timeModel.timeState.timeMillis;
            timeZone = TimeZone.getTimeZone(this.weatherModel.weatherData.timeZone);
        }
        ArrayList forecasts = new ArrayList();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTime);
        // Fields 12, 13 and 14 are minute, second and millisecond. Subtracting 1 ms lets the
        // strict comparison include a forecast stamped exactly on the hour. For example, at 10:37,
        // hourStart is 09:59:59.999 and a 10:00 forecast passes.
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        long hourStart = calendar.getTimeInMillis() - 1L;
        int count = hourlyForecasts.size();
        // With enough future data take the first four forecasts from the current hour, otherwise the last four
        if (count <= 0 || ((HourlyForecastInfo) hourlyForecasts.get(count - 1)).timestamp >= 4 * 3600000L + hourStart) {
            Iterator iterator = hourlyForecasts.iterator();
            int index = 0;

            while (iterator.hasNext()) {
                HourlyForecastInfo forecast = (HourlyForecastInfo) iterator.next();
                AppLog.debug("ChanceOfRainData", "getRequiredHourlyForecasts: forecast timestamp = ["
                        + forecast.timestamp + "]");
                // Forecasts at or before hourStart are skipped, and the loop stops after the
                // fourth accepted entry.
                if (forecast.timestamp > hourStart) {
                    index++;
                    int prob = forecast.rainProbability;

                    String iconPath;
                    // Icon thresholds are 20 or less for low, 21 to 60 for mid, and above 60 for
                    // high. For example, 45 gives the mid icon.
                    if (prob <= 20) {
                        iconPath = "Box/Weather_mono/rainprobability_low_mono.png";
                    } else if (prob <= 60) {
                        iconPath = "Box/Weather_mono/rainprobability_mid_mono.png";
                    } else {
                        iconPath = "Box/Weather_mono/rainprobability_high_mono.png";
                    }
                    String timeLabel = this.weatherModel.formatTime(
                            forecast.timestamp, "haa", Locale.ENGLISH, timeZone);
                    forecasts.add(new RainForecastItem(prob, iconPath, timeLabel.toUpperCase(), forecast.timestamp));
                    AppLog.debug("ChanceOfRainData", "Added => forecast : [" + forecast + "]");
                    if (index == 4) {
                        break;
                    }
                }
            }
        } else {
            // Takes up to the last four entries whether or not they are in the past. A count of 6
            // gives indices 2 to 5, and a count of 3 gives 0 to 2.
            int startIdx = Math.max(count - 4, 0);
            for (int i = startIdx; i < count; i++) {
                HourlyForecastInfo forecast = (HourlyForecastInfo) hourlyForecasts.get(i);
                int prob = forecast.rainProbability;

                String iconPath;
                if (prob <= 20) {
                    iconPath = "Box/Weather_mono/rainprobability_low_mono.png";
                } else if (prob <= 60) {
                    iconPath = "Box/Weather_mono/rainprobability_mid_mono.png";
                } else {
                    iconPath = "Box/Weather_mono/rainprobability_high_mono.png";
                }
                String timeLabel = this.weatherModel.formatTime(
                        forecast.timestamp, "haa", Locale.ENGLISH, timeZone);
                forecasts.add(new RainForecastItem(prob, iconPath, timeLabel.toUpperCase(), forecast.timestamp));
            }
        }
        this.items = forecasts;
        // An empty result leaves hourBars as it was. getLabel then takes its empty branch and
        // ignores it.
        if (!this.items.isEmpty()) {
            this.hourBars.clear();
            Calendar cal = Calendar.getInstance();
            // Field 11 is hour of day, read in the forecast's zone rather than the device zone.
            cal.setTimeZone(timeZone);
            for (int i = 0; i < this.items.size(); i++) {
                RainForecastItem item = (RainForecastItem) this.items.get(i);
                cal.setTimeInMillis(item.timestamp);
                this.hourBars.add(Integer.valueOf(cal.get(11)));
            }
        }
    }
}
