/*
 * Shows weather as an icon plus a temperature text, both fed by the shared weather model. create()
 * builds the bitmap loader, subscribes to the icon key and three temperature keys, and seeds four
 * cached fields from either fixed sample values or the live model. setComplicationViewer() draws
 * the icon and text. notify() updates one field at a time and redraws only what changed, while
 * setPreviewMode() reseeds all fields and redraws both. create() must run first, because
 * setComplicationViewer() uses the loader it makes, and a viewer must be set before
 * setPreviewMode().
 */
package com.samsung.android.watchfaces.dynamicfont.complication;

import com.samsung.android.watch.watchface.text.TextBuilder;
import android.content.Context;

import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.ModelWeather;
import com.samsung.android.watch.watchface.data.WeatherModel;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.BitmapLoader;

import unnamed.StringFormatter;

public class Weather implements IComplicationData, DataListener {
    private static final String ICON_ASSET_PATH_PREFIX = "GUI/Icon/Weather_mono/";
    private static final String ICON_ASSET_PATH_SUFFIX = "_mono.png";
    private Context context;
    private Target target;
    private BitmapLoader imageLoader;
    private IComplicationViewer complicationViewer = null;
    /**
     * Index passed to ModelWeather.getWeatherIconName(); notify() accepts only values from 0 to
     * 22.
     */
    private int iconNumber = 0;
    /**
     * Cached temperatures; a value of 999 in any of them counts as missing when the text is built.
     */
    private float currentTemperature = 0.0f;
    private float highTemperature = 0.0f;
    private float lowTemperature = 0.0f;
    private ModelWeather modelWeather = null;
    private WeatherModel modelPreviewWeather = null;
    /**
     * Starts true, so sample values are shown until setPreviewMode(false) is called on a target
     * that can use normal model data.
     */
    private boolean previewMode = true;

    public Weather(Context context, Target target) {
        this.context = context;
        this.target = target;
    }

    /**
     * Joins the folder prefix, the name the model gives for the current icon number, and the
     * "_mono.png" suffix into an asset path for the loader.
     */
    private String getIconPath() {
        return StringFormatter.concat(ICON_ASSET_PATH_PREFIX, ModelWeather.getWeatherIconName(this.iconNumber), ICON_ASSET_PATH_SUFFIX);
    }

    private void updateIcon() {
        this.complicationViewer.setIcon(this.imageLoader.loadBitmap(getIconPath()));
    }

    /**
     * A current temperature always wins. Without one, the high/low pair is shown only when both
     * are present, and otherwise "--". Math.round rounds half up: a current 22.5 gives "23°", and
     * a current 999 with high 25.4 and low 12.6 gives "25°/13°".
     */
    private void updateWeather() {
        String str;
        // 999 marks a missing temperature
        if (Float.compare(this.currentTemperature, 999.0f) == 0) {
            if (Float.compare(this.highTemperature, 999.0f) != 0 && Float.compare(this.lowTemperature, 999.0f) != 0) {
                str = Math.round(this.highTemperature) + "°" + "/" + Math.round(this.lowTemperature) + "°";
            } else {
                str = "--";
            }
        } else {
            str = Math.round(this.currentTemperature) + "°";
        }
        TextBuilder newNamedBuffer = WatchFaceUtils.createNamedBuffer(str);
        TextNodeArray textNodeArray = new TextNodeArray(newNamedBuffer);
        this.complicationViewer.setContent(textNodeArray);
    }

    @Override // com.samsung.android.watchfaces.dynamicfont.complication.IComplicationData
    public void create() {
        this.imageLoader = new BitmapLoader(this.context);
        ModelManager modelManager = ModelManager.instance;
        this.modelWeather = (ModelWeather) modelManager.getOrCreateModel(ModelType.WEATHER, "default");
        // Change notifications and the four listeners are paired with destroy(), which ends
        // notification and removes the same four keys.
        DataModel2.beginChangeNotify(this.modelWeather, this.target);
        this.modelWeather.addListener(DataSourceType.WEATHER_ICON_NUMBER, this);
        this.modelWeather.addListener(DataSourceType.WEATHER_CURRENT_TEMPERATURE, this);
        this.modelWeather.addListener(DataSourceType.WEATHER_HIGH_TEMPERATURE, this);
        this.modelWeather.addListener(DataSourceType.WEATHER_LOW_TEMPERATURE, this);
        this.modelPreviewWeather = (WeatherModel) modelManager.getOrCreateModel(ModelType.PREVIEW_WEATHER, "default");
        this.modelPreviewWeather.acquire();
        // Targets that cannot use normal model data, or preview mode, take sample icon 2 and
        // temperatures 23, 25 and 12. Each getClass() call throws NullPointerException if the
        // preview model is null. Nothing is drawn here because no viewer is set yet.
        if (!this.target.canUseNormalModelData() || this.previewMode) {
            this.modelPreviewWeather.getClass();
            this.iconNumber = 2;
            this.modelPreviewWeather.getClass();
            this.currentTemperature = 23.0f;
            this.modelPreviewWeather.getClass();
            this.highTemperature = 25.0f;
            this.modelPreviewWeather.getClass();
            this.lowTemperature = 12.0f;
            return;
        }
        // Live values are read straight from the model and may be 999 where the model has no
        // reading.
        this.iconNumber = this.modelWeather.weatherData.iconNumber;
        this.currentTemperature = this.modelWeather.getCurrentTemperature();
        this.highTemperature = this.modelWeather.getHighTemperature();
        this.lowTemperature = this.modelWeather.getLowTemperature();
    }

    @Override // com.samsung.android.watchfaces.dynamicfont.complication.IComplicationData
    public void destroy() {
        DataModel2.endChangeNotify(this.modelWeather, this.target);
        this.modelWeather.removeListener(DataSourceType.WEATHER_ICON_NUMBER, this);
        this.modelWeather.removeListener(DataSourceType.WEATHER_CURRENT_TEMPERATURE, this);
        this.modelWeather.removeListener(DataSourceType.WEATHER_HIGH_TEMPERATURE, this);
        this.modelWeather.removeListener(DataSourceType.WEATHER_LOW_TEMPERATURE, this);
        this.modelWeather = null;
        this.modelPreviewWeather.release();
        this.modelPreviewWeather = null;
    }

    @Override // com.samsung.android.watch.watchface.data.DataListener
    public void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        if (this.complicationViewer == null) {
            return;
        }
        if (this.target.canUseNormalModelData() && !this.previewMode) {
            if (dataSourceKey.matches(DataSourceType.WEATHER_ICON_NUMBER)) {
                int newIconNumber = dataValue.asInt();
                // Out-of-range icon numbers are dropped and the previous icon stays. An unchanged
                // number skips reloading the bitmap.
                if (newIconNumber >= 0 && newIconNumber < 23 && newIconNumber != this.iconNumber) {
                    this.iconNumber = newIconNumber;
                    updateIcon();
                }
            } else if (dataSourceKey.matches(DataSourceType.WEATHER_CURRENT_TEMPERATURE)) {
                float temperature = dataValue.asFloat();
                // Float.compare is the change test, so a repeat of the same value causes no
                // redraw. NaN counts as equal to NaN, while 0.0 and -0.0 count as different.
                if (Float.compare(this.currentTemperature, temperature) != 0) {
                    this.currentTemperature = temperature;
                    updateWeather();
                }
            } else if (dataSourceKey.matches(DataSourceType.WEATHER_HIGH_TEMPERATURE)) {
                // A change in any one of the three temperatures rebuilds the whole text, because
                // the high/low fallback depends on all of them.
                float temperature = dataValue.asFloat();
                if (Float.compare(this.highTemperature, temperature) != 0) {
                    this.highTemperature = temperature;
                    updateWeather();
                }
            } else if (dataSourceKey.matches(DataSourceType.WEATHER_LOW_TEMPERATURE)) {
                float temperature = dataValue.asFloat();
                if (Float.compare(this.lowTemperature, temperature) != 0) {
                    this.lowTemperature = temperature;
                    updateWeather();
                }
            }
        }
    }

    @Override // com.samsung.android.watchfaces.dynamicfont.complication.IComplicationData
    public void setComplicationViewer(IComplicationViewer iComplicationViewer) {
        this.complicationViewer = iComplicationViewer;
        // Uses the loader made in create(), so calling this before create() fails.
        this.complicationViewer.setIcon(this.imageLoader.loadBitmap(getIconPath()));
        this.complicationViewer.setComplicationItem(ComplicationBaseData.Complication.WEATHER);
        updateWeather();
    }

    @Override // com.samsung.android.watchfaces.dynamicfont.complication.IComplicationData
    public void setPreviewMode(boolean previewMode) {
        this.previewMode = previewMode;
        // Same source choice as create(). Unlike notify(), both the icon and the text are redrawn
        // even if no value changed.
        if (!this.target.canUseNormalModelData() || this.previewMode) {
            this.modelPreviewWeather.getClass();
            this.iconNumber = 2;
            this.modelPreviewWeather.getClass();
            this.currentTemperature = 23.0f;
            this.modelPreviewWeather.getClass();
            this.highTemperature = 25.0f;
            this.modelPreviewWeather.getClass();
            this.lowTemperature = 12.0f;
        } else {
            this.iconNumber = this.modelWeather.weatherData.iconNumber;
            this.currentTemperature = this.modelWeather.getCurrentTemperature();
            this.highTemperature = this.modelWeather.getHighTemperature();
            this.lowTemperature = this.modelWeather.getLowTemperature();
        }
        updateIcon();
        updateWeather();
    }
}
