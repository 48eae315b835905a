/*
 * Drives a temperature box complication by building the current temperature text, a condition icon
 * path, a spoken description and up to four hourly forecast points, then pushing them into a
 * TemperatureViewer. onBind subscribes to live current-temperature and hourly-forecast changes and
 * to date and hour ticks, then runs bindViews. notify recomputes only the parts the changed key
 * affects and then calls refreshViews. When shouldUseFallback() is true the preview models and a
 * fixed temperature are used and live changes are ignored. forecasts is null until updateForecasts
 * first runs, and refreshViews reads it, so bindViews must come first.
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
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.ComplicationListener;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.TemperatureViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Type;
import com.samsung.android.watch.watchface.widget.ImageWidget;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class TemperatureFeeder extends BoxComplicationBase implements DataListener {
    /**
     * Index 0 holds the localized "now" caption and index 1 the rounded temperature or "-".
     */
    public final String[] labelTexts;
    public ModelWeather weatherModel;     // default
    public WeatherModel previewWeather;   // preview
    public TimeModel2 timeModel;          // default
    public TimeModel previewTime;         // preview
    /**
     * Empty when no viewer was attached at the last rebuild; otherwise the mono or color
     * cold-weather asset.
     */
    public String conditionIconPath;
    public String description;
    /**
     * Holds at most four points, replaced as a whole on each updateForecasts call.
     */
    public ArrayList<ForecastPoint> forecasts;

    /**
     * Parallel to forecasts: entry i is the hour of day, 0 to 23, of forecast i in the same time
     * zone used for its label.
     */
    public final ArrayList<Integer> forecastHours = new ArrayList<>();

    public TemperatureFeeder(Context context, Target target) {
        super(context, target);
        labelTexts = new String[2];
    }

    @Override
    public void onBind() {
        // The live weather model reports current-temperature and hourly-forecast changes; the live
        // time model reports date and hour ticks, which move the forecast window.
        weatherModel = (ModelWeather)
                ModelManager.instance.getOrCreateModel(ModelType.WEATHER, "default");
        DataModel2.beginChangeNotify(weatherModel, target);
        weatherModel.addListener(DataSourceType.WEATHER_CURRENT_TEMPERATURE, this);
        weatherModel.addListener(DataSourceType.WEATHER_HOURLY_FORECAST_UPDATED, this);

        previewWeather = (WeatherModel)
                ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_WEATHER, "default");
        previewWeather.acquire();

        timeModel = (TimeModel2)
                ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
        DataModel2.beginChangeNotify(timeModel, target);
        timeModel.addListener(DataSourceType.YEAR_MONTH_DAY, this);
        timeModel.addListener(DataSourceType.HOUR_0_23, this);

        previewTime = (TimeModel)
                ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, "default");
        previewTime.acquire();

        bindViews();
    }

    @Override
    public void onUnbind() {
        // Undoes onBind; each release pairs with the earlier acquire.
        DataModel2.endChangeNotify(weatherModel, target);
        weatherModel.removeListener(DataSourceType.WEATHER_CURRENT_TEMPERATURE, this);
        weatherModel.removeListener(DataSourceType.WEATHER_HOURLY_FORECAST_UPDATED, this);
        weatherModel = null;
        previewWeather.release();
        previewWeather = null;

        DataModel2.endChangeNotify(timeModel, target);
        timeModel.removeListener(DataSourceType.YEAR_MONTH_DAY, this);
        timeModel.removeListener(DataSourceType.HOUR_0_23, this);
        timeModel = null;
        previewTime.release();
        previewTime = null;
    }

    @Override
    public void createViews() {
        // No views to create for this feeder
    }

    @Override
    public String getLabel() {
        return description;
    }

    @Override
    public void onResume() {
        // Recomputes the texts, icon path and forecasts but does not push them to the viewer.
        bindViews();
        super.onResume();
    }

    @Override
    public void onPause() {
        bindViews();
        super.onPause();
    }

    @Override
    public void refreshViews() {
        final BoxComplicationViewer v = viewer;
        // Any viewer other than a TemperatureViewer leaves the display untouched.
        if (v == null || !(v instanceof TemperatureViewer)) return;

        final TemperatureViewer tv = (TemperatureViewer) v;

        if(forecasts.isEmpty()) {
            description = "description";
        } else {
            description = tv.type == Type.SMALL ?
                    "description" : "description";
        }

        final ImageWidget icon = tv.conditionIcon;
        // The icon is tinted with the accent color when the viewer reports isAvailable() and set
        // to -1 otherwise.
        if (icon != null) {
            icon.setImage(tv.imageLoader.loadBitmap(conditionIconPath));
            if (tv.isAvailable()) {
                tv.conditionIcon.setColor(tv.getAccentColor(tv.content));
            } else {
                tv.conditionIcon.setColor(-1);
            }
        }
        tv.setTemperatures(labelTexts);
        // The summary reuses the condition icon path with the localized title and no-info strings.
        tv.setSummary(conditionIconPath, context.getString(StringResourceIds.compl_name_temperature), context.getString(StringResourceIds.weather_no_info));
        tv.setForecasts(forecasts);
        tv.setScreenReaderDescription(description);
    }

    @Override
    public void bindViews() {
        updateTemperatureTexts();
        // Uses the same three-way choice as notify: an empty path without a viewer, the mono asset
        // when the viewer is available, otherwise the color asset.
        conditionIconPath = (viewer != null ? ((ComplicationListener)viewer).isAvailable() ? "Box/Weather_mono/cold_mono.png" : "Box/Weather/cold.png" : "");
        updateForecasts();
    }

    public void updateTemperatureTexts() {
        if (shouldUseFallback()) {
            // The preview shows a fixed 23 with the "now" caption.
            labelTexts[0] = context.getString(StringResourceIds.compl_now);
            // fixed preview temperature
            labelTexts[1] = String.valueOf(Math.round(23.0F));
        } else {
            // A non-positive weather state shows "-" instead of a temperature; otherwise
            // Math.round rounds halves upward, so 21.5 shows 22 and -3.5 shows -3.
            if(weatherModel.getWeatherState()<=0){
                labelTexts[0] = context.getString(StringResourceIds.compl_now);
                labelTexts[1] = "-";
            } else {
                labelTexts[0] = context.getString(StringResourceIds.compl_now);
                labelTexts[1] = String.valueOf(Math.round(weatherModel.getCurrentTemperature()));
            }
        }
    }

    @Override
    public void notify(DataSourceKey key, DataValue newValue) {
        if (viewer == null) return;

        if (shouldUseFallback()) return;

        // A forecast update changes everything; a current-temperature change affects only the
        // texts; a date or hour tick affects only the forecast window.
        if (key.matches(DataSourceType.WEATHER_HOURLY_FORECAST_UPDATED)) {
            updateTemperatureTexts();
            conditionIconPath = (viewer != null) ? ((ComplicationListener) viewer).isAvailable() ? "Box/Weather_mono/cold_mono.png" : "Box/Weather/cold.png"  : "";
            updateForecasts();
        } else if (key.matches(DataSourceType.WEATHER_CURRENT_TEMPERATURE)) {
            updateTemperatureTexts();
        } else if (key.matches(DataSourceType.YEAR_MONTH_DAY) || key.matches(DataSourceType.HOUR_0_23)) {
            updateForecasts();
        }

        refreshViews();
    }

    public void updateForecasts() {
        final List<HourlyForecastInfo> hourlyForecasts;
        final long currentTime;
        final TimeZone timeZone;

        // Fallback reads the preview forecasts and clock and labels them in the device's default
        // zone; the live path uses the weather location's zone.
        if (shouldUseFallback()) {
            hourlyForecasts = previewWeather.getHourlyForecasts();
            currentTime = previewTime.calendar.getTimeInMillis();
            timeZone = android.icu.util.TimeZone.getDefault();
        } else {
            hourlyForecasts = weatherModel.getHourlyForecasts();
            currentTime = timeModel.timeState.timeMillis;
            timeZone = TimeZone.getTimeZone(weatherModel.weatherData.timeZone);
        }

        final List<ForecastPoint> list = new ArrayList<>();

        // Truncates the current time to the top of the hour in the calendar's default zone.
        final android.icu.util.Calendar utc = android.icu.util.Calendar.getInstance();
        utc.setTimeInMillis(currentTime);
        utc.set(android.icu.util.Calendar.MINUTE, 0);
        utc.set(android.icu.util.Calendar.SECOND, 0);
        utc.set(android.icu.util.Calendar.MILLISECOND, 0);

        long startTime = utc.getTimeInMillis();
        // Subtracting 1 ms keeps a forecast stamped exactly on the current hour, because only
        // entries at or before startTime are skipped; at 14:37, for example, a 14:00 entry is
        // kept.
        startTime -= 1;

        final int countForecasts = hourlyForecasts.size();
        // The forward scan runs when the list is empty or its final entry is at least four hours
        // past startTime; for example, with a start of 14:00 a final entry at 18:00 qualifies, but
        // one at 16:00 does not.
        if (countForecasts <= 0 || hourlyForecasts.get(countForecasts - 1).timestamp >= startTime + 4 * 60 * 60 * 1000L) {
            for (HourlyForecastInfo forecast : hourlyForecasts) {
                AppLog.debug("TemperatureData", "getRequiredHourlyForecasts: forecast timestamp = [" + forecast.timestamp + "]");
                // Skips past entries and keeps the first four later ones in list order; labels use
                // the English "haa" pattern in upper case, so 15:00 becomes "3PM".
                if (forecast.timestamp <= startTime) continue;
                ForecastPoint point = new ForecastPoint(
                        Math.round(forecast.currentTemperature),
                        weatherModel.formatTime(forecast.timestamp, "haa", Locale.ENGLISH, timeZone).toUpperCase(),
                        forecast.timestamp
                );
                list.add(point);
                AppLog.debug("TemperatureData", "Added => forecast : [" + forecast + "]");
                if (list.size() == 4) break;
            }
        } else {
            // Otherwise the final four entries are taken, or all of them if there are fewer, with
            // no check against the current time.
            for (int index = Math.max(countForecasts - 4, 0); index < countForecasts; index++) {
                HourlyForecastInfo forecast = hourlyForecasts.get(index);
                list.add(new ForecastPoint(
                        Math.round(forecast.currentTemperature),
                        weatherModel.formatTime(forecast.timestamp, "haa", Locale.ENGLISH, timeZone).toUpperCase(),
                        forecast.timestamp
                ));
            }
        }

        // The cast holds because list was created as an ArrayList.
        forecasts = (ArrayList<ForecastPoint>) list;

        // An empty result leaves forecastHours empty.
        forecastHours.clear();
        if (!list.isEmpty()) {
            android.icu.util.Calendar calendar = android.icu.util.Calendar.getInstance();
            // Hours are read in the same zone used to format the labels, so a "3PM" label yields
            // 15.
            calendar.setTimeZone(timeZone);
            for (int i = 0; i < forecasts.size(); i++) {
                calendar.setTimeInMillis(forecasts.get(i).timestamp());
                forecastHours.add(Integer.valueOf(calendar.get(android.icu.util.Calendar.HOUR_OF_DAY)));
            }
        }
    }
}
