/*
 * Shows the daily chance of rain as a number in a complication viewer, with "--" for the 999
 * sentinel. create acquires the time model and the preview time model, then the weather model with
 * four listeners, then the preview weather model. destroy releases each of these in turn, so the
 * two calls must be paired. Outside the NORMAL target, or while preview mode is on, the value is
 * fixed at 30. Otherwise it is read from the weather data in create or setPreviewMode and replaced
 * on each chance-of-rain update, while timezone, sunrise and sunset updates only redraw the
 * current value.
 */
package com.samsung.android.watchfaces.dynamicfont.complication;

import com.samsung.android.watch.watchface.text.TextBuilder;
import android.content.Context;

import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData.Complication;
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
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.BitmapLoader;

public class ChanceOfRain
        implements
            IComplicationData,
            DataListener {

    private final Context context;
    private final Target target;
    private IComplicationViewer complicationViewer = null;
    /**
     * Starts at 0, and create or setPreviewMode overwrites it before normal display.
     */
    private int dayChanceOfRain = 0;
    private ModelWeather modelWeather = null;
    private WeatherModel modelPreviewWeather = null;
    private boolean previewMode = true;

    private TimeModel2 modelTime;
    private TimeModel modelPreviewTime;

    /**
     * For example, 999 gives "--" and 45 gives "45"; no percent sign is appended. The viewer must
     * already be set.
     */
    private void updateChangeOfRain() {
        // 999 marks a missing value
        String dayChanceOfRainStr =  (this.dayChanceOfRain == 999) ? "--" : Integer.toString(this.dayChanceOfRain);

        TextBuilder textBuffer = WatchFaceUtils.createNamedBuffer(dayChanceOfRainStr);

        TextNodeArray nodeArray = new TextNodeArray(textBuffer);
        this.complicationViewer.setContent(nodeArray);
    }

    @Override
    public void create() {
        this.modelTime = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
        // Each beginChangeNotify here has a matching endChangeNotify in destroy for the same
        // target.
        DataModel2.beginChangeNotify(this.modelTime, target);
        this.modelPreviewTime = (TimeModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, "default");
        this.modelPreviewTime.acquire();

        this.modelWeather = (ModelWeather) ModelManager.instance
                .getOrCreateModel(ModelType.WEATHER, "default");
        DataModel2.beginChangeNotify(this.modelWeather, target);
        // All four keys route to notify, but only the chance-of-rain key changes the stored value.
        this.modelWeather.addListener(DataSourceType.WEATHER_CHANCE_OF_RAIN, this);
        this.modelWeather.addListener(DataSourceType.WEATHER_TIMEZONE, this);
        this.modelWeather.addListener(DataSourceType.WEATHER_SUNRISE_TIMESTAMP, this);
        this.modelWeather.addListener(DataSourceType.WEATHER_SUNSET_TIMESTAMP, this);

        this.modelPreviewWeather = (WeatherModel) ModelManager.instance
                .getOrCreateModel(ModelType.PREVIEW_WEATHER, "default");
        this.modelPreviewWeather.acquire();

        if (target == Target.NORMAL && !previewMode) {
            // precipitationChance is read straight from the model's weatherData field, the same
            // source setPreviewMode uses when preview is turned off.
            this.dayChanceOfRain = this.modelWeather.weatherData.precipitationChance;
        } else {
            // preview value
            this.dayChanceOfRain = 30;
        }
    }

    @Override
    public void destroy() {
        // Teardown mirrors create: stop notifications, remove listeners, release the acquired
        // preview models and null the references. After this, create must run again before any
        // call that reads the models.
        DataModel2.endChangeNotify(this.modelTime, target);
        this.modelTime = null;
        this.modelPreviewTime.release();
        this.modelPreviewTime = null;

        DataModel2.endChangeNotify(this.modelWeather, target);
        this.modelWeather.removeListener(DataSourceType.WEATHER_CHANCE_OF_RAIN, this);
        this.modelWeather.removeListener(DataSourceType.WEATHER_TIMEZONE, this);
        this.modelWeather.removeListener(DataSourceType.WEATHER_SUNRISE_TIMESTAMP, this);
        this.modelWeather.removeListener(DataSourceType.WEATHER_SUNSET_TIMESTAMP, this);
        this.modelWeather = null;
        this.modelPreviewWeather.release();
        this.modelPreviewWeather = null;
    }

    public ChanceOfRain(Context context, Target target) {
        this.context = context;
        this.target = target;
    }

    @Override
    public void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        // Updates that arrive before a viewer is attached are dropped, and setComplicationViewer
        // draws the stored value once the viewer arrives.
        if (this.complicationViewer == null) {
            return;
        }

        if (this.target == Target.NORMAL && !previewMode) {
            if (dataSourceKey.matches(DataSourceType.WEATHER_CHANCE_OF_RAIN)) {
                // Unlike Battery and HeartRate, every update here redraws, even when the value is
                // unchanged.
                this.dayChanceOfRain = dataValue.asInt();
                updateChangeOfRain();
            } else if (dataSourceKey.matches(DataSourceType.WEATHER_TIMEZONE) || dataSourceKey.matches(DataSourceType.WEATHER_SUNRISE_TIMESTAMP)|| dataSourceKey.matches(DataSourceType.WEATHER_SUNSET_TIMESTAMP)) {
                // These keys carry no value used here; they only cause the current dayChanceOfRain
                // to be drawn again.
                updateChangeOfRain();
            }
        }
    }

    @Override
    public void setComplicationViewer(IComplicationViewer complicationViewer) {
        this.complicationViewer = complicationViewer;
        BitmapLoader bitmapLoader = new BitmapLoader(context);
        this.complicationViewer.setIcon(
                bitmapLoader.loadBitmap("GUI/Icon/Weather_mono/rainprobability_hign_mono.png"));
        this.complicationViewer.setComplicationItem(Complication.CHANCE_OF_RAIN);

        // Draws whatever value create or setPreviewMode left, or 0 if neither has run.
        updateChangeOfRain();
    }

    @Override
    public void setPreviewMode(boolean previewMode) {
        // Must follow setComplicationViewer, because the final redraw writes to the viewer.
        this.previewMode = previewMode;

        if (target == Target.NORMAL) {
            if (previewMode) {
                this.dayChanceOfRain = 30;
            } else {
                this.dayChanceOfRain = this.modelWeather.weatherData.precipitationChance;
            }
        } else {
            this.dayChanceOfRain = 30;
        }

        updateChangeOfRain();
    }
}
