/*
 * Drives a sunrise/sunset box complication by turning weather and time data into two icon paths,
 * two time labels, a spoken description and three positions on a day curve (sunrise, sunset, now).
 * onBind fetches the live and preview weather and time models, subscribes to the live ones and
 * then runs bindViews. bindViews and notify both run updateIconPaths, updateLabels and
 * updateSunriseSunset in that order, and notify then calls refreshViews, which only reads the
 * fields those methods fill. When shouldUseFallback() is true the preview models supply the data
 * and notify ignores live changes. The model fields are set only between onBind and onUnbind, and
 * every update method dereferences them.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder;

import android.content.Context;
import android.graphics.Point;
import android.icu.util.Calendar;
import android.icu.util.TimeZone;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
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
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.SunriseViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.widget.SunriseSunsetGraphWidget;
import com.samsung.android.watch.watchface.util.BitmapLoader;

public final class SunriseSunsetFeeder extends BoxComplicationBase implements DataListener {

    /**
     * Index 0 is the sunrise icon and index 1 the sunset icon; both are asset paths passed to the
     * viewer's bitmap loader.
     */
    public final String[] iconPaths;
    /**
     * Index 0 holds the formatted sunrise time and index 1 the sunset time, both handed to the
     * viewer together.
     */
    public final String[] labelTexts;
    public ModelWeather weatherModel;     // default
    public WeatherModel previewWeather;   // preview
    public TimeModel2 timeModel;          // default
    public TimeModel previewTime;         // preview
    /**
     * Positions along the curve as fractions of a day, nominally 0 to 1; all three reset to 0 when
     * live data lacks a sunrise or sunset time.
     */
    public float sunriseFraction = 0f;
    public float sunsetFraction  = 0f;
    public float currentFraction = 0f;
    /**
     * Set only on the live path with valid data, so in fallback mode it keeps its last value,
     * which is null if no live update has ever run.
     */
    public String sunTimesText;

    public SunriseSunsetFeeder(Context context, Target target) {
        super(context, target);
        iconPaths = new String[2];
        labelTexts = new String[2];
    }

    @Override
    public void onBind() {
        // The live weather model reports sunrise and sunset timestamp changes to notify; the
        // preview models are acquired instead of listened to because they are only read in
        // fallback mode.
        weatherModel = (ModelWeather)
                ModelManager.instance.getOrCreateModel(ModelType.WEATHER, "default");
        DataModel2.beginChangeNotify(weatherModel, target);
        weatherModel.addListener(DataSourceType.WEATHER_SUNRISE_TIMESTAMP, this);
        weatherModel.addListener(DataSourceType.WEATHER_SUNSET_TIMESTAMP, this);

        previewWeather = (WeatherModel)
                ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_WEATHER, "default");
        previewWeather.acquire();

        // Hour/minute, 24-hour mode and AM/PM position changes all feed the label pattern in
        // updateLabels, so each one triggers a recompute.
        timeModel = (TimeModel2)
                ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
        DataModel2.beginChangeNotify(timeModel, target);
        timeModel.addListener(DataSourceType.HOUR_0_11_MINUTE, this);
        timeModel.addListener(DataSourceType.IS_24HOUR_MODE, this);
        timeModel.addListener(DataSourceType.AMPM_POSITION2, this);

        previewTime = (TimeModel)
                ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, "default");
        previewTime.acquire();

        // Runs last because the update methods read all four model fields assigned above.
        bindViews();
    }

    @Override
    public void onUnbind() {
        // Undoes onBind step for step; each release pairs with the acquire made there.
        DataModel2.endChangeNotify(weatherModel, target);
        weatherModel.removeListener(DataSourceType.WEATHER_SUNRISE_TIMESTAMP, this);
        weatherModel.removeListener(DataSourceType.WEATHER_SUNSET_TIMESTAMP, this);
        weatherModel = null;
        previewWeather.release();
        previewWeather = null;

        DataModel2.endChangeNotify(timeModel, target);
        timeModel.removeListener(DataSourceType.HOUR_0_11_MINUTE, this);
        timeModel.removeListener(DataSourceType.IS_24HOUR_MODE, this);
        timeModel.removeListener(DataSourceType.AMPM_POSITION2, this);
        timeModel = null;
        previewTime.release();
        previewTime = null;
    }

    @Override
    public void createViews() {
        // No additional views to create
    }

    @Override
    public String getLabel() {
        return sunTimesText;
    }

    @Override
    public void onResume() {
        // Recomputes the data fields before the superclass resume, but does not push them to the
        // viewer itself.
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
        // Any other viewer type, or no viewer, leaves the display untouched.
        if (v == null || !(v instanceof SunriseViewer)) return;

        final SunriseViewer sv = (SunriseViewer) v;
        // Icons are drawn only for viewer types that have icon bounds; the sunrise icon takes the
        // first color and the sunset icon the last.
        if (SunriseViewer.iconBounds.get(sv.type) != null) {
            final BitmapLoader loader = sv.imageLoader;
            sv.sunIcons[0].setImage(loader.loadBitmap(iconPaths[0]));
            sv.sunIcons[0].setColor(sv.getFirstColor(-1));
            sv.sunIcons[1].setImage(loader.loadBitmap(iconPaths[1]));
            sv.sunIcons[1].setColor(sv.getLastColor(-1));
        }
        sv.setTexts(labelTexts);

        if (SunriseViewer.curveBounds.get(sv.type) != null) {
            sv.sunCurve.updateColor(sv.getLastColor(-1), sv.isSingleColor());
            final SunriseSunsetGraphWidget graph = sv.sunCurve;

            // Each curve point is replaced only when it differs, so the two flags show whether
            // anything moved; if nothing did, the bitmap reloads and invalidate below are skipped.
            boolean edgesChanged = false;
            final Point sunrisePoint = graph.pointOnCurve(sunriseFraction);
            if (!graph.riseArrowPoint.equals(sunrisePoint)) {
                graph.riseArrowPoint = sunrisePoint;
                edgesChanged = true;
            }
            final Point sunsetPoint = graph.pointOnCurve(sunsetFraction);
            if (!graph.setArrowPoint.equals(sunsetPoint)) {
                graph.setArrowPoint = sunsetPoint;
                edgesChanged = true;
            }
            boolean currentChanged = false;
            final Point currentPoint = graph.pointOnCurve(currentFraction);
            if (!graph.sunPosition.equals(currentPoint)) {
                graph.sunPosition = currentPoint;
                currentChanged = true;
            }

            final BitmapLoader loader = graph.imageLoader;
            if (edgesChanged) {
                // icon set depends on the vertical position of the sunrise point
                if (graph.riseArrowPoint.y > 92) {
                    graph.arrowUpBitmap = loader.loadBitmap("Box/Sunset_sunrise/arrow_up.png");
                    graph.arrowDownBitmap = loader.loadBitmap("Box/Sunset_sunrise/arrow_down.png");
                    graph.brightnessBitmap = loader.loadBitmap("Box/Sunset_sunrise/brightness.png");
                } else {
                    graph.arrowUpBitmap = loader.loadBitmap("Box/Sunset_sunrise/arrow_up_1.png");
                    graph.arrowDownBitmap = loader.loadBitmap("Box/Sunset_sunrise/arrow_down_1.png");
                    graph.brightnessBitmap = loader.loadBitmap("Box/Sunset_sunrise/brightness_1.png");
                }
            }
            if (edgesChanged || currentChanged) {
                final int x = graph.sunPosition.x;
                // The sun bitmap is the sunrise variant while the current x lies between the rise
                // and set arrow x values, bounds included; for example, with the arrows at x 20
                // and 140, a sun at x 80 uses sunrise_sun.png and one at x 150 uses
                // sunset_sun.png.
                if (x >= graph.riseArrowPoint.x && x <= graph.setArrowPoint.x) {
                    graph.sunriseSun = loader.loadBitmap("Box/Sunset_sunrise/sunrise_sun.png");
                } else {
                    graph.sunriseSun = loader.loadBitmap("Box/Sunset_sunrise/sunset_sun.png");
                }
                graph.invalidate();
            }
        }
        sv.setScreenReaderDescription(sunTimesText);
    }

    @Override
    public void bindViews() {
        updateIconPaths();
        updateLabels();
        updateSunriseSunset();
    }

    /**
     * The color icons are the defaults; when a viewer exists they are swapped for the mono set if
     * it reports isAvailable().
     */
    public void updateIconPaths() {
        iconPaths[0] = "Box/Weather/sunrise.png";
        iconPaths[1] = "Box/Weather/sunset.png";

        final BoxComplicationViewer v = viewer;
        if (v != null) {
            iconPaths[0] = ((ComplicationListener)v).isAvailable() ? "Box/Weather_mono/sunrise_mono.png" : "Box/Weather/sunrise.png";
            iconPaths[1] = ((ComplicationListener)v).isAvailable() ? "Box/Weather_mono/sunset_mono.png" : "Box/Weather/sunset.png";
        }
    }

    @Override
    public void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        // Updates that arrive before a viewer is attached are dropped; bindViews picks up the data
        // later.
        if (viewer == null) return;

        // In fallback mode the preview data stays on screen, so live changes are ignored.
        if (shouldUseFallback()) return;

        // Every subscribed key triggers the same full recompute, whichever one changed.
        updateIconPaths();
        updateLabels();
        updateSunriseSunset();

        refreshViews();
    }

    public void updateSunriseSunset(){
        final float secondsPerDay = 24 * 60 * 60;
        // A sunrise or sunset time equal to this sentinel means the live weather data has no sun
        // times.
        final long noInfo = 999;
        float current, sunrise, sunset;

        if (shouldUseFallback()) {
            // Fallback values come from the preview models, each divided by the number of seconds
            // in a day to give a fraction of a day.
            current = previewTime.getZoneOffsetSeconds() / secondsPerDay;
            sunrise = previewWeather.getSunriseSecondOfDay() / secondsPerDay;
            sunset = previewWeather.getSunsetSecondOfDay() / secondsPerDay;
        } else {
            if (weatherModel.weatherData.sunriseTime == noInfo || weatherModel.weatherData.sunsetTime == noInfo) {
                // Without both times the curve points collapse to 0 and neither the labels nor
                // sunTimesText are rebuilt here.
                sunriseFraction = sunsetFraction = currentFraction = 0f;
                return;
            }

            // The device time is read in the weather location's time zone, so current is the
            // fraction of the day elapsed at that location.
            final Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeModel.timeState.timeMillis);
            TimeZone timeZone = TimeZone.getTimeZone(weatherModel.weatherData.timeZone);
            calendar.setTimeZone(timeZone);

            long milliSeconds = calendar.get(Calendar.MILLISECONDS_IN_DAY);
            // Sub-second precision is dropped; for example, 45296789 ms becomes 45296 s, about
            // 0.524 of a day.
            int seconds = (int) ((float) milliSeconds / 1000);

            current = seconds / secondsPerDay;
            sunrise = weatherModel.getSunriseEpochSeconds() / secondsPerDay;
            sunset = weatherModel.getSunsetEpochSeconds() / secondsPerDay;

            boolean is24HourFormat = timeModel.timeState.is24Hour;
            // The spoken description joins the sunrise and sunset descriptions in the user's 12-
            // or 24-hour setting.
            sunTimesText = weatherModel.getSunriseDescription(is24HourFormat) + ", " + weatherModel.getSunsetDescription(is24HourFormat);
        }
        
        // The daylight span is centered on the curve with equal gaps on both sides; for example,
        // sunrise 0.30 and sunset 0.80 give a width of 0.5 and a gap of 0.25, placing sunrise at
        // 0.25 and sunset at 0.75.
        float widthFraction = sunset - sunrise;
        float gap = (1f - widthFraction) / 2f;

        sunriseFraction = gap;
        sunsetFraction = sunriseFraction + widthFraction;

        // Current is shifted by the same offset as sunrise so that it stays in the same place
        // relative to the sun times: with the numbers above the shift is 0.05, so 0.90 becomes
        // 0.85 and 0.02 becomes -0.03, which wraps to 0.97. Only one day is added or removed, and
        // exactly 1.0 is not wrapped.
        current = current - (sunrise - sunriseFraction);
        if (current > 1f) {
            current = current - 1f;
        } else if(current < 0f) {
            current = 1 + current;
        }

        currentFraction = current;

        AppLog.debug("SunriseData", "sunrise = " + sunriseFraction + ", sunset = " + sunsetFraction + ", current = " + currentFraction);
    }

    public void updateLabels(){
        final String pattern;
        // Chooses "HH:mm" in 24-hour mode; otherwise the AM/PM marker goes before the 12-hour time
        // when getAmPmPosition() is 0 and after it in every other case.
        if (timeModel.timeState.is24Hour) {
            pattern = "HH:mm";
        } else {
            if (timeModel.getAmPmPosition() == 0) {
                pattern = "a hh:mm";
            } else {
                pattern = "hh:mm a";
            }
        }

        // This method reads timeModel in both branches, so it needs a bound time model even in
        // fallback mode.
        if (shouldUseFallback()) {
            labelTexts[0] = previewWeather.getSunriseTimeText(pattern);
            labelTexts[1] = previewWeather.getSunsetTimeText(pattern);
        } else {
            final long noInfo = 999;
            // A sentinel time shows the localized no-info string in place of that one label; the
            // other label is still formatted.
            labelTexts[0] = (weatherModel.weatherData.sunriseTime == noInfo) ?
                    context.getString(StringResourceIds.weather_no_info) :
                    weatherModel.formatTime(weatherModel.weatherData.sunriseTime, pattern, null, null);
            labelTexts[1] = (weatherModel.weatherData.sunsetTime == noInfo)  ?
                    context.getString(StringResourceIds.weather_no_info) :
                    weatherModel.formatTime(weatherModel.weatherData.sunsetTime, pattern, null, null);
        }
    }
}
