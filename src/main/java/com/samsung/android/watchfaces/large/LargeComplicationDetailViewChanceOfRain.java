/*
 * Shows the day's chance of rain in the enlarged detail view as an icon image, the number and a
 * percent image, plus a spoken description for the screen reader. create() takes the time, weather
 * and preview models from ModelManager and registers this object for four weather data types, and
 * destroy() undoes each of these steps, so create() must run first. setComplicationViewer() draws
 * for the first time. After that, notify() redraws only when preview mode is off and the target
 * can use normal model data. Otherwise setPreviewMode() and create() store the sample value 30.
 */
package com.samsung.android.watchfaces.large;

import com.samsung.android.watch.watchface.text.TextBuilder;
import android.content.Context;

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
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.BitmapLoader;

import java.util.ArrayList;

public class LargeComplicationDetailViewChanceOfRain implements IComplicationData, DataListener {

    private BitmapNode percentNode;
    private BitmapNode iconNode;
    private IComplicationViewer complicationViewer = null;
    private Context mContext;
    private Target target;
    /**
     * Percentage drawn between the two images. It comes from the weather model's
     * precipitationChance, from a notification, or is the sample 30 whenever preview data is in
     * use.
     */
    private int dayChanceOfRain;
    private TimeModel2 modelTime;
    private ModelWeather modelWeather;
    private TimeModel modelPreviewTime;
    private WeatherModel modelPreviewWeather;
    private boolean previewMode;

    public LargeComplicationDetailViewChanceOfRain(Context context, Target target) {
        this.iconNode = null;
        this.percentNode = null;
        this.complicationViewer = null;
        this.dayChanceOfRain = 0;
        this.modelTime = null;
        this.modelWeather = null;
        this.modelPreviewTime = null;
        this.modelPreviewWeather = null;
        // Starts in preview mode, so create() stores 30 and notify() ignores updates until
        // setPreviewMode(false) is called.
        this.previewMode = true;
        this.mContext = context;
        this.target = target;
    }

    /**
     * Both nodes are created on the first call only, guarded by iconNode alone, and then reused.
     * complicationViewer must already be set because it builds the nodes.
     */
    private void loadIcon() {
        if (this.iconNode == null) {
            BitmapLoader loader = new BitmapLoader(this.mContext);
            this.iconNode = this.complicationViewer.getImageNode(loader.loadBitmap("enlarged/u06_rainfall_enlarged_icon.png"), 0.75f);
            this.percentNode = this.complicationViewer.getImageNode(loader.loadBitmap("enlarged/u06_battery_enlarged_percent.png"), 0.75f);
        }
    }

    /**
     * Lays out the icon node, the number text and the percent node in that order. For example, 45
     * gives the icon, "45", then the percent image, and the viewer receives the result as its
     * whole content.
     */
    private void updateChangeOfRain() {
        loadIcon();

        // 999 marks a missing chance-of-rain value
        String chanceOfRainStr =
                dayChanceOfRain != 999 ? Integer.toString(dayChanceOfRain) : "--";
        TextBuilder textBuilder = new TextBuilder(12);
        ((ArrayList) textBuilder.nodes).add(iconNode);
        textBuilder.append(chanceOfRainStr);
        ((ArrayList) textBuilder.nodes).add(percentNode);
        TextNodeArray textNodeArray = new TextNodeArray(textBuilder);
        this.complicationViewer.setContent(textNodeArray);
        // The description is read from the weather model even in preview mode, so modelWeather
        // must already be set by create() before any draw.
        this.complicationViewer.setScreenReaderDescription(modelWeather.getScreenReaderDescriptionPrecipitation(null, false));
    }

    @Override
    public void create() {
        // Every other lifecycle method uses the models obtained here, so this must run before
        // setPreviewMode(), the first notification and destroy().
        this.modelTime = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
        DataModel2.beginChangeNotify(this.modelTime, this.target);

        this.modelPreviewTime = (TimeModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, "default");
        this.modelPreviewTime.acquire();

        this.modelWeather = (ModelWeather) ModelManager.instance.getOrCreateModel(ModelType.WEATHER, "default");
        DataModel2.beginChangeNotify(this.modelWeather, this.target);

        // Four registrations, and destroy() removes exactly these four.
        this.modelWeather.addListener(DataSourceType.WEATHER_CHANCE_OF_RAIN, this);
        this.modelWeather.addListener(DataSourceType.WEATHER_TIMEZONE, this);
        this.modelWeather.addListener(DataSourceType.WEATHER_SUNRISE_TIMESTAMP, this);
        this.modelWeather.addListener(DataSourceType.WEATHER_SUNSET_TIMESTAMP, this);

        this.modelPreviewWeather = (WeatherModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_WEATHER, "default");
        this.modelPreviewWeather.acquire();

        // Same choice as setPreviewMode(): the sample 30 unless normal data is allowed and preview
        // mode is off.
        if (!this.target.canUseNormalModelData() || this.previewMode) {
            this.dayChanceOfRain = 30;
        } else {
            this.dayChanceOfRain = this.modelWeather.weatherData.precipitationChance;
        }
    }

    @Override
    public void destroy() {
        DataModel2.endChangeNotify(this.modelTime, this.target);
        this.modelTime = null;

        this.modelPreviewTime.release();
        this.modelPreviewTime = null;

        DataModel2.endChangeNotify(this.modelWeather, this.target);
        this.modelWeather.removeListener(DataSourceType.WEATHER_CHANCE_OF_RAIN, this);
        this.modelWeather.removeListener(DataSourceType.WEATHER_TIMEZONE, this);
        this.modelWeather.removeListener(DataSourceType.WEATHER_SUNRISE_TIMESTAMP, this);
        this.modelWeather.removeListener(DataSourceType.WEATHER_SUNSET_TIMESTAMP, this);
        this.modelWeather = null;

        this.modelPreviewWeather.release();
        this.modelPreviewWeather = null;
    }

    @Override
    public void notify(DataSourceKey key, DataValue dataValue) {
        if (this.complicationViewer == null) {
            return;
        }
        // Drops updates while sample data is in use, so a live value cannot replace the preview
        // number.
        if (!this.target.canUseNormalModelData() || previewMode) {
            return;
        }

        if (key.matches(DataSourceType.WEATHER_CHANCE_OF_RAIN)) {
            this.dayChanceOfRain = dataValue.asInt();
            updateChangeOfRain();
        } else if (key.matches(DataSourceType.WEATHER_TIMEZONE) || key.matches(DataSourceType.WEATHER_SUNRISE_TIMESTAMP) || key.matches(DataSourceType.WEATHER_SUNSET_TIMESTAMP)) {
            updateChangeOfRain();
        }
    }

    @Override
    public void setComplicationViewer(IComplicationViewer complicationViewer) {
        this.complicationViewer = complicationViewer;
        // First draw. Until this runs, notify() returns early and nothing is shown.
        updateChangeOfRain();
    }

    @Override
    public void setPreviewMode(boolean isPreview) {
        this.previewMode = isPreview;

        if (!this.target.canUseNormalModelData() || this.previewMode) {
            this.dayChanceOfRain = 30;
        } else {
            this.dayChanceOfRain = this.modelWeather.weatherData.precipitationChance;
        }

        updateChangeOfRain();
    }
}
