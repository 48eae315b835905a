/*
 * Builds the values for a detailed weather box and writes them into a DetailedWeatherViewer.
 * Separate update methods compute the condition icon path, current temperature text, feels-like,
 * rain chance, UV and wind values. They use the live weather model, or fixed sample values when
 * shouldUseFallback is true. onDataChanged caches the viewer and sets its static parts, and
 * refreshViews does nothing until that has happened. notify recomputes only the fields tied to the
 * changed source before redrawing, while bindViews recomputes all of them on resume and pause.
 * onUnbind reverses each registration and acquire made in onBind.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder;

import android.content.Context;

import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationViewer;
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
import com.samsung.android.watch.watchface.data.WeatherInfo;
import com.samsung.android.watch.watchface.data.WeatherModel;
import com.samsung.android.watch.watchface.heartboxcomplication.StringResourceIds;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationBase;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.ComplicationListener;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.DetailedWeatherViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Content;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Type;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.ImageWidget;

public final class WeatherDataFeeder extends BoxComplicationBase implements DataListener {

    /**
     * Slot 0 holds the "now" label set in onDataChanged, and slot 1 holds the current temperature
     * text set by updateTemperature.
     */
    public final String[] labels;
    /**
     * Holds the weather condition icon path produced by updateTime, not a formatted time.
     */
    public String timeText;
    /**
     * The detail values below use 999 when the live model reports no weather state; fallback mode
     * uses fixed sample numbers instead.
     */
    public int feelsLikeTemperature;
    public int rainPercent;
    public int uvIndex;
    public int windSpeed;
    public String feelsLikeIcon;
    public String rainIcon;
    public String uvIcon;
    public String windIcon;
    /**
     * The viewer cast to DetailedWeatherViewer in onDataChanged; refreshViews reads only this
     * field.
     */
    public DetailedWeatherViewer viewer7;
    public ModelWeather weatherModel;
    public WeatherModel previewWeather;
    public TimeModel2 timeModel;
    public TimeModel previewTime;

    public WeatherDataFeeder(Context context, Target target) {
        super(context, target);
        this.labels = new String[2];
    }

    @Override
    public String getLabel() {
        return "description";
    }

    @Override
    public void refreshViews() {
        DetailedWeatherViewer viewer4 = this.viewer7;
        if (viewer4 == null) {
            return;
        }

        String time = timeText;

        // The icon stays opaque white unless the viewer reports isAvailable, in which case it
        // takes the accent color of the viewer's content.
        int tempColor = 0xFFFFFFFF;
        if (viewer4.isAvailable()) {
            tempColor = viewer4.getAccentColor(viewer4.content);
        }

        ImageWidget iconWidget = viewer4.iconWidget;
        if (iconWidget != null) {
            viewer4.setIcon(iconWidget, time, tempColor);
        }
        // When the layout has a temperature slot, tempIcon first gets the condition icon here and
        // is then set again to the feels-like icon further down.
        if (DetailedWeatherViewer.tempRects.get(viewer4.type) != null) {
            viewer4.setIcon(viewer4.tempIcon, time, tempColor);
        }

        viewer4.setTemperature(labels);

        // 999 marks a value without data
        boolean hasData = feelsLikeTemperature != 999;
        Type type = viewer4.type;
        // Each detail is drawn only when the static rect map for that detail has an entry for this
        // viewer type, so layouts without a slot skip it.
        if (DetailedWeatherViewer.tempRects.get(type) != null) {
            viewer4.setIcon(viewer4.tempIcon, feelsLikeIcon, viewer4.getAccentColor(Content.FEELS_LIKE));
            viewer4.setValueText(viewer4.tempText, feelsLikeTemperature, "\u00b0");
        }
        if (DetailedWeatherViewer.rainRects.get(type) != null) {
            viewer4.setIcon(viewer4.rainIcon, rainIcon, viewer4.getAccentColor(Content.CHANCE_OF_RAIN));
            viewer4.setValueText(viewer4.rainText, rainPercent, "%");
        }
        if (DetailedWeatherViewer.sunRects.get(type) != null) {
            viewer4.setIcon(viewer4.sunIcon, uvIcon, viewer4.getAccentColor(Content.UV_INDEX));
            viewer4.setValueText(viewer4.sunText, uvIndex, "");
        }
        if (DetailedWeatherViewer.windRects.get(type) != null) {
            viewer4.setIcon(viewer4.windIcon, windIcon, viewer4.getAccentColor(Content.WIND));
            viewer4.setValueText(viewer4.windText, windSpeed, "");
        }

        String desc = getLabel();
        viewer4.setScreenReaderDescription(desc);
    }

    @Override
    public void onBind() {
        weatherModel = (ModelWeather) ModelManager.instance.getOrCreateModel(ModelType.WEATHER, "default");
        DataModel2.beginChangeNotify(weatherModel, target);
        // Each source registered here has a matching removeListener in onUnbind; a source added to
        // one list must be added to the other.
        weatherModel.addListener(DataSourceType.WEATHER_ICON_NUMBER, this);
        weatherModel.addListener(DataSourceType.WEATHER_CURRENT_TEMPERATURE, this);
        weatherModel.addListener(DataSourceType.WEATHER_FEELSLIKE_TEMPERATURE, this);
        weatherModel.addListener(DataSourceType.WEATHER_CHANCE_OF_RAIN, this);
        weatherModel.addListener(DataSourceType.WEATHER_UV_VALUE, this);
        weatherModel.addListener(DataSourceType.WEATHER_WIND_SPEED_VALUE, this);
        weatherModel.addListener(DataSourceType.WEATHER_WIND_SPEED_UNIT, this);


        previewWeather = (WeatherModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_WEATHER, "default");
        // Preview models are reference-counted through acquire and release, which must stay paired
        // with the release calls in onUnbind.
        previewWeather.acquire();

        timeModel = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
        DataModel2.beginChangeNotify(timeModel, target);
        // The hour-and-minute source drives the periodic refresh of the icon, temperature and rain
        // values in notify.
        timeModel.addListener(DataSourceType.HOUR_0_23_MINUTE, this);

        previewTime = (TimeModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, "default");
        previewTime.acquire();
    }

    @Override
    public void onUnbind() {
        DataModel2.endChangeNotify(this.weatherModel, target);
        this.weatherModel.removeListener(DataSourceType.WEATHER_ICON_NUMBER, this);
        this.weatherModel.removeListener(DataSourceType.WEATHER_CURRENT_TEMPERATURE, this);
        this.weatherModel.removeListener(DataSourceType.WEATHER_FEELSLIKE_TEMPERATURE, this);
        this.weatherModel.removeListener(DataSourceType.WEATHER_CHANCE_OF_RAIN, this);
        this.weatherModel.removeListener(DataSourceType.WEATHER_UV_VALUE, this);
        this.weatherModel.removeListener(DataSourceType.WEATHER_WIND_SPEED_VALUE, this);
        this.weatherModel.removeListener(DataSourceType.WEATHER_WIND_SPEED_UNIT, this);
        weatherModel = null;

        previewWeather.release();
        previewWeather = null;

        DataModel2.endChangeNotify(timeModel, target);
        timeModel.removeListener(DataSourceType.HOUR_0_23_MINUTE, this);
        timeModel = null;

        previewTime.release();
        previewTime = null;
    }

    @Override
    public void notify(DataSourceKey sourceKey, DataValue value) {
        // Fallback mode shows fixed sample values, so live notifications would only overwrite
        // nothing useful and are dropped.
        if (viewer == null || shouldUseFallback()) {
            return;
        }

        // Only the fields that depend on the changed source are recomputed. Sources without a case
        // still fall through to refreshViews, which redraws the current values.
        switch (sourceKey.sourceType) {
            case WEATHER_ICON_NUMBER:
            case WEATHER_CURRENT_TEMPERATURE:
                updateTime();
                updateTemperature();
                break;
            case WEATHER_FEELSLIKE_TEMPERATURE:
                updateFeelsLike();
                break;
            case HOUR_0_23_MINUTE:
            case WEATHER_CHANCE_OF_RAIN:
                updateTime();
                updateTemperature();
                updateRainIcon();
                break;
            case WEATHER_UV_VALUE:
                updateUv();
                break;
            case WEATHER_WIND_SPEED_VALUE:
            case WEATHER_WIND_SPEED_UNIT:
                updateWind();
                break;
            default:
                break;
        }

        refreshViews();
    }

    @Override
    public void onResume() {
        // Recomputing every field before the superclass resume makes the first frame after
        // resuming use current data.
        bindViews();
        super.onResume();
    }

    @Override
    public void onPause() {
        bindViews();
        super.onPause();
    }

    @Override
    public void createViews() {
    }

    @Override
    public void bindViews() {
        updateTime();
        updateTemperature();
        updateFeelsLike();
        updateRainIcon();
        updateUv();
        updateWind();
    }

    @Override
    public void onDataChanged() {
        // Other viewer types lack the detailed weather widgets, so viewer7 stays as it was.
        if (viewer == null || !(viewer instanceof DetailedWeatherViewer)) {
            return;
        }

        labels[0] = context.getString(StringResourceIds.compl_now);
        viewer7 = (DetailedWeatherViewer) viewer;
        // Layouts with an hourly area get a divider image on each hourly icon, tinted from the
        // viewer's first color through multiplyArgb with 0x33FFFFFF.
        if (DetailedWeatherViewer.hourlyRects.get(viewer7.type) != null) {
            for (ImageWidget imageWidget : viewer7.hourlyIcons) {
                imageWidget.setImage(viewer7.imageLoader.loadBitmap("Box/big_box_divider.png"));
                imageWidget.setColor(WatchUtils.multiplyArgb(viewer7.getFirstColor(-1), 0x33FFFFFF));
            }
        }

        // The summary uses icon number 23, the same number updateTime uses when the live model has
        // no weather state.
        viewer7.setSummary(BoxComplicationViewer.getWeatherIconPath(viewer, 23),
                context.getString(StringResourceIds.compl_name_weather),
                context.getString(StringResourceIds.weather_no_info));
    }

    public void updateTime() {
        if (shouldUseFallback()) {
            timeText = BoxComplicationViewer.getWeatherIconPath(viewer, 2);
        } else {
            // A weather state of zero or less means no usable data, and icon 23 is used instead of
            // the model's icon number.
            int icon = weatherModel.getWeatherState() <= 0 ? 23 : weatherModel.weatherData.iconNumber;
            timeText = BoxComplicationViewer.getWeatherIconPath(viewer, icon);
        }
    }

    public void updateTemperature() {
        if (shouldUseFallback()) {
            // Math.round(23.0F) is 23, so fallback mode always shows the text "23".
            labels[1] = String.valueOf(Math.round(23.0F));
        } else {
            if (weatherModel.getWeatherState() <= 0) {
                // A dash stands in for the temperature when there is no weather state.
                labels[1] = "-";
            } else {
                int value = Math.round(weatherModel.getCurrentTemperature());
                labels[1] = String.valueOf(value);
            }
        }
    }

    public void updateFeelsLike() {
        // The cast assumes a non-null viewer implements ComplicationListener. An available viewer
        // gets the mono asset, and any other case gets the colored one.
        feelsLikeIcon = viewer != null && ((ComplicationListener) viewer).isAvailable()
                ? "Box/Weather_mono/feels_like_mono.png" : "Box/Weather/feels_like.png";
        if (shouldUseFallback()) {
            final int rounded = Math.round(27.0F);
            feelsLikeTemperature = rounded;
        } else if (weatherModel.getWeatherState() <= 0) {
            feelsLikeTemperature = 999;
        } else {
            feelsLikeTemperature = Math.round(weatherModel.getApparentTemperature());
        }
    }

    public void updateRainIcon() {
        if (shouldUseFallback()) {
            rainPercent = 30;
        } else {
            // 999 is the same no-data marker used for feels-like and UV.
            rainPercent = weatherModel.getWeatherState() <= 0 ? 999 : weatherModel.weatherData.precipitationChance;
        }

        // 999 is above 60, so a missing value selects the high icon. Fallback 30 selects the mid
        // icon, and a value of 15 would select the low icon.
        if (rainPercent <= 20) {
            rainIcon = "Box/Weather_mono/rainprobability_low_mono.png";
        } else if (rainPercent <= 60) {
            rainIcon = "Box/Weather_mono/rainprobability_mid_mono.png";
        } else {
            rainIcon = "Box/Weather_mono/rainprobability_high_mono.png";
        }
    }

    public void updateUv() {
        // The icon path is fixed; only the number changes between fallback, no data and live data.
        uvIcon = "Box/Weather_mono/uv_index_mono.png";
        if (shouldUseFallback()) {
            uvIndex = 2;
        } else {
            if (weatherModel.getWeatherState() <= 0) {
                uvIndex = 999;
            } else {
                uvIndex = weatherModel.weatherData.uvIndex;
            }
        }
    }

    public void updateWind() {
        windIcon = "Box/Weather_mono/windy_mono.png";
        if (shouldUseFallback()) {
            // This evaluates to the fixed sample speed 5.
            windSpeed = Integer.parseInt(String.valueOf((int) (float) 5));
        } else {
            if (weatherModel.getWeatherState() <= 0) {
                windSpeed = 999;
            } else {
                final WeatherInfo info = weatherModel.weatherData;
                final float windValue = info.windSpeed;
                final String unit = info.unitLabel;
                // The cast truncates toward zero, so 7.9 becomes 7 and -0.5 becomes 0. The string
                // round trip then returns that same int.
                windSpeed = Integer.parseInt(String.valueOf((int) windValue));
            }
        }
    }
}
