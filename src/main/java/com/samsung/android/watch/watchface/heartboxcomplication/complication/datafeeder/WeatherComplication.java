/*
 * Feeds a weather box complication. On bind it takes the live weather and time models plus their
 * preview counterparts, and listens for hourly forecast, date and hour changes. bindViews fills a
 * two-entry title, an icon path and up to four hourly forecast records. notify reruns those
 * updates on live changes and then refreshViews pushes them into the WeatherViewer captured by
 * onDataChanged. When shouldUseFallback holds, the preview models and fixed sample values are read
 * instead and notifications do nothing. onBind must come before any update, since the updates read
 * the models it sets and onUnbind sets them back to null.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder;

import android.content.Context;
import android.icu.util.Calendar;
import android.icu.util.TimeZone;

import com.google.android.gms.internal.wear_companion.zt;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationViewer;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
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
import com.samsung.android.watch.watchface.heartboxcomplication.complication.ComplicationListener;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.WeatherViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Type;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.ImageWidget;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class WeatherComplication
    extends BoxComplicationBase
    implements DataListener  {

  /**
   * Set only in onDataChanged when the viewer is a WeatherViewer; until then refreshViews returns
   * without drawing.
   */
  public WeatherViewer viewer2;
  public ModelWeather weatherModel;
  public WeatherModel previewWeatherModel;
  public TimeModel2 timeModel;
  public TimeModel previewTimeModel;

  /**
   * Index 0 holds the "now" label and index 1 the rounded current temperature, or "-" when there
   * is no weather state.
   */
  public final String[] texts = new String[2];
  public String iconKey;
  /**
   * FeedRecords built by updateForecasts, replaced by a new list on every call and read by
   * refreshViews.
   */
  public ArrayList forecasts;
  /**
   * Hour of day of each forecast in the weather time zone, used for the screen reader text;
   * rebuilt only when forecasts is non-empty, so an empty result keeps the previous hours.
   */
  public final ArrayList forecastHours = new ArrayList<>();
  /**
   * Screen reader text from the last refreshViews, also returned as the label.
   */
  public String description;

  public WeatherComplication(Context context, Target target) {
    super(context, target);
  }

  @Override
  public final void onBind() {
    weatherModel =
        (ModelWeather) ModelManager.instance.getOrCreateModel(ModelType.WEATHER, "default");
    // Change notification is begun before listeners are added; onUnbind ends it and removes the
    // same three listeners in the same model order.
    DataModel2.beginChangeNotify(weatherModel, target);
    weatherModel.addListener(DataSourceType.WEATHER_HOURLY_FORECAST_UPDATED, this);

    previewWeatherModel = (WeatherModel) ModelManager.instance
        .getOrCreateModel(ModelType.PREVIEW_WEATHER, "default");
    // The preview models are acquired here and released in onUnbind, so each bind and unbind pair
    // stays balanced.
    previewWeatherModel.acquire();

    timeModel = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
    DataModel2.beginChangeNotify(timeModel, target);
    timeModel.addListener(DataSourceType.YEAR_MONTH_DAY, this);
    timeModel.addListener(DataSourceType.HOUR_0_23, this);

    previewTimeModel = (TimeModel) ModelManager.instance
        .getOrCreateModel(ModelType.PREVIEW_TIME, "default");
    previewTimeModel.acquire();

    // Runs last because the update methods read every model assigned above.
    bindViews();
  }

  @Override
  public final void onUnbind() {
    DataModel2.endChangeNotify(weatherModel, target);
    weatherModel.removeListener(DataSourceType.WEATHER_HOURLY_FORECAST_UPDATED, this);
    weatherModel = null;

    previewWeatherModel.release();
    previewWeatherModel = null;

    DataModel2.endChangeNotify(timeModel, target);
    timeModel.removeListener(DataSourceType.YEAR_MONTH_DAY, this);
    timeModel.removeListener(DataSourceType.HOUR_0_23, this);
    timeModel = null;

    previewTimeModel.release();
    previewTimeModel = null;
  }

  @Override
  public final String getLabel() {
    return description;
  }

  @Override
  public final void onResume() {
    // Data is rebuilt before the base class handles the lifecycle step, so any redraw it triggers
    // sees fresh values.
    bindViews();
    super.onResume();
  }

  @Override
  public final void onPause() {
    bindViews();
    super.onPause();
  }

  @Override
  public final void onDataChanged() {
    if (viewer != null) {
      if (viewer instanceof WeatherViewer) {
        viewer2 = (WeatherViewer) viewer;
        viewer2.updateSummary(BoxComplicationViewer.getWeatherIconPath(viewer, 23),
            context.getString(StringResourceIds.compl_name_weather),
            context.getString(StringResourceIds.weather_no_info));
        // Dividers are restyled only for viewer types that have divider bounds registered, tinted
        // with the first color multiplied by a fixed ARGB mask.
        if (WeatherViewer.dividerBounds.get(viewer2.type) != null) {
          for (ImageWidget divider : viewer2.dividers) {
            divider.setImage(viewer2.assetLoader.loadBitmap("Box/big_box_divider.png"));
            divider.setColor(WatchUtils.multiplyArgb(viewer2.getFirstColor(-1), 872415231));
          }
        }
      }
    }
  }

  @Override
  public final void refreshViews() {
    if (viewer2 == null) {
      return;
    }
    String icon = iconKey;
    ImageWidget iconWidget = viewer2.iconWidget;
    if (iconWidget != null) {
      iconWidget.setImage(viewer2.assetLoader.loadBitmap(icon));
      if (!viewer2.usesDefaultColors()) {
        viewer2.iconWidget.setColor(viewer2.getAccentColor(viewer2.content));
      } else {
        viewer2.iconWidget.setColor(-1);
      }
    }
    viewer2.updateTitle(texts);
    viewer2.updateItems(forecasts);

    // An empty forecast list gives a "no info" description built from the weather name; otherwise
    // SMALL boxes request the short form (false) and other types the long form.
    if (forecasts.isEmpty()) {
      StringBuilder builder = new StringBuilder();
      zt.p(context, StringResourceIds.compl_name_weather, builder, ", ");
      description = androidx.media3.session.legacy.a_2.j(context,
          StringResourceIds.compl_data_no_info, builder);
    } else if (viewer2.type == Type.SMALL) {
      description =
          weatherModel.getScreenReaderDescriptionWeather(forecastHours, false);
    } else {
      description =
          weatherModel.getScreenReaderDescriptionWeather(forecastHours, true);
    }

    viewer2.setScreenReaderDescription(description);
  }

  @Override
  public final void bindViews() {
    updateLocationKey();
    updateNowText();
    updateForecasts();
  }

  @Override
  public final void createViews() {
  }

  public final void updateNowText() {
    String labelNow = context.getString(StringResourceIds.compl_now);
    texts[0] = labelNow;

    if (shouldUseFallback()) {
      // Preview shows a fixed sample temperature
      texts[1] = String.valueOf(Math.round(23.0F));
    } else {
      // A weather state of zero or below counts as no data.
      if (weatherModel.getWeatherState() <= 0) {
        texts[1] = "-";
      } else {
        texts[1] = String.valueOf(Math.round(weatherModel.getCurrentTemperature()));
      }
    }
  }

  @Override
  public final void notify(DataSourceKey key, DataValue changedDataValue) {
    if (viewer != null) {
      // In fallback mode live notifications are ignored, so the preview values stay on screen.
      if (!shouldUseFallback()) {
        if (key.matches(DataSourceType.WEATHER_HOURLY_FORECAST_UPDATED)) {
          updateLocationKey();
          updateNowText();
          updateForecasts();
        } else if (key.matches(DataSourceType.YEAR_MONTH_DAY) ||
            key.matches(DataSourceType.HOUR_0_23)) {
          // A date or hour change leaves the current conditions alone but shifts which forecasts
          // count as upcoming.
          updateForecasts();
        }
        refreshViews();
      }
    }
  }

  public final void updateLocationKey() {
    if (shouldUseFallback()) {
      iconKey = BoxComplicationViewer.getWeatherIconPath(viewer, 2);
    } else {
      int hour;
      // Without a weather state, the icon index 23 is used, the same index as the summary icon in
      // onDataChanged.
      if(weatherModel.getWeatherState() <= 0) {
        hour = 23;
      }else {
        hour = weatherModel.weatherData.iconNumber;
      }
      iconKey = BoxComplicationViewer.getWeatherIconPath(viewer, hour);
    }
  }

  public final void updateForecasts() {
    List forecastSrc;
    long timeMillis;
    TimeZone timeZone;
    if (shouldUseFallback()) {
      forecastSrc = previewWeatherModel.getHourlyForecasts();

      timeMillis = previewTimeModel.calendar.getTimeInMillis();
      timeZone = TimeZone.getDefault();

    } else {
      forecastSrc = weatherModel.getHourlyForecasts();

      timeMillis = timeModel.timeState.timeMillis;
      timeZone =
          TimeZone.getTimeZone(this.weatherModel.weatherData.timeZone);
    }
    ArrayList weatherForecasts = new ArrayList<>();

    // Truncates to the start of the current hour in the default calendar zone. For example,
    // 14:37:12 becomes 14:00:00.000, and utcMillisLast is 13:59:59.999, so a forecast stamped
    // exactly 14:00 passes the later "> utcMillisLast" test while 13:00 is skipped.
    Calendar calUtcMillisLast = Calendar.getInstance();
    calUtcMillisLast.setTimeInMillis(timeMillis);
    calUtcMillisLast.set(Calendar.MINUTE, 0);
    calUtcMillisLast.set(Calendar.SECOND, 0);
    calUtcMillisLast.set(Calendar.MILLISECOND, 0);
    long hourStartMillis = calUtcMillisLast.getTimeInMillis();
    long utcMillisLast = hourStartMillis - 1L;

    // With the hour starting at 14:00 the bound is 17:59:59.999. A list ending at 18:00 or later,
    // or an empty list, takes the scan branch. A list ending at 17:00 takes the tail branch.
    int index = forecastSrc.size();
    // Up to four forecasts from the current hour on; if the data ends earlier, the last four available
    if (index <= 0 ||
        ((HourlyForecastInfo) forecastSrc.get(index - 1)).timestamp >=
            4 * 3600000L + utcMillisLast) {
      int forecastRequired = 4;
      Iterator iterator = forecastSrc.iterator();

      // Stops after four accepted entries or at the end of the list; past entries are logged but
      // not counted.
      for (int added = 0; added < forecastRequired && iterator.hasNext(); ) {
        HourlyForecastInfo forecast = (HourlyForecastInfo) iterator.next();
        com.hadoopz.MyDroidLib.orm.core.c.A("WeatherData",
            "getRequiredHourlyForecasts: forecast timestamp = [" +
                forecast
                    .timestamp +
                "]");
        long timestamp = forecast.timestamp;
        if (timestamp > utcMillisLast) {
          ++added;

          long forecastMillis = forecast.timestamp;
          // Labels use the "haa" pattern in English in the chosen zone, for example "2PM", then
          // are uppercased.
          String temp = this.weatherModel.formatTime(forecastMillis, "haa", Locale.ENGLISH, timeZone);
          temp= temp.toUpperCase();
          weatherForecasts.add(new FeedRecord(Math.round(forecast.currentTemperature),
              BoxComplicationViewer.getWeatherIconPath(viewer, forecast
                  .iconNumber), temp, forecast.timestamp));
          com.hadoopz.MyDroidLib.orm.core.c.A("WeatherData", "Added => forecast : [" + forecast + "]");
        }
      }
    } else {
      byte forecastCount = 4;
      // Takes the last up to four entries whether or not they are past: size 6 gives positions 2
      // to 5, and size 2 gives 0 and 1.
      int position = Math.max(index - forecastCount, 0);
      if (position < index) {
        do {
          HourlyForecastInfo forecast = (HourlyForecastInfo) forecastSrc.get(position);
          String time =
              this.weatherModel.formatTime(forecast.timestamp, "haa", Locale.ENGLISH,
                  timeZone).toUpperCase();

          weatherForecasts.add(
              new FeedRecord(Math.round(forecast.currentTemperature),
                  BoxComplicationViewer.getWeatherIconPath(viewer, forecast
                      .iconNumber), time, forecast.timestamp));
        } while (++position < index);
      }
    }
    this.forecasts = weatherForecasts;

    if (!weatherForecasts.isEmpty()) {
      forecastHours.clear();
      // Hours are read in the same zone used for the labels, so the spoken hours match the
      // displayed ones.
      Calendar cal = Calendar.getInstance();
      cal.setTimeZone(timeZone);
      for (int i = 0; i < forecasts.size(); i++) {
        cal.setTimeInMillis(((FeedRecord) forecasts.get(i)).timestamp);
        forecastHours.add(cal.get(Calendar.HOUR_OF_DAY));
      }
    }
  }
}
