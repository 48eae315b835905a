/*
 * Shows an ultra-fine-dust level as a text complication fed by the shared weather model. create()
 * subscribes to the weather model and seeds the value, setComplicationViewer() attaches the viewer
 * and draws the first text, notify() pushes live updates, and setPreviewMode() switches between a
 * fixed sample and live data. create() must run before setPreviewMode() or destroy(). A viewer
 * must be set before setPreviewMode(), because that path ends in updateUltraFineDust().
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

public class UltraFineDust implements IComplicationData, DataListener {
    private Context context;
    private Target target;
    private IComplicationViewer complicationViewer = null;
    /**
     * Last level read or received; 999 is drawn as "--", and any other int as its decimal text.
     */
    private int ultraFineDustValue = 0;
    private ModelWeather modelWeather = null;
    private WeatherModel modelPreviewWeather = null;
    /**
     * Starts true, so the fixed sample value is shown and live notifications are ignored until
     * setPreviewMode(false) is called.
     */
    private boolean previewMode = true;

    public UltraFineDust(Context context, Target target) {
        this.context = context;
        this.target = target;
    }

    /**
     * Turns the current level into a named text buffer and hands it to the viewer, for example 42
     * shows "42". It needs complicationViewer to be non-null, and only notify() checks that before
     * calling.
     */
    private void updateUltraFineDust() {
        String str;
        // 999 marks a missing value
        if (this.ultraFineDustValue == 999) {
            str = "--";
        } else {
            str = Integer.toString(this.ultraFineDustValue);
        }
        TextBuilder newNamedBuffer = WatchFaceUtils.createNamedBuffer(str);
        TextNodeArray textNodeArray = new TextNodeArray(newNamedBuffer);
        this.complicationViewer.setContent(textNodeArray);
    }

    @Override // com.samsung.android.watchfaces.dynamicfont.complication.IComplicationData
    public void create() {
        ModelManager modelManager = ModelManager.instance;
        this.modelWeather = (ModelWeather) modelManager.getOrCreateModel(ModelType.WEATHER, "default");
        // Change notifications for this target are started before the listener is added; destroy()
        // stops them and removes the same listener.
        DataModel2.beginChangeNotify(this.modelWeather, this.target);
        this.modelWeather.addListener(DataSourceType.WEATHER_ULTRA_FINEDUST_LEVEL, this);
        this.modelPreviewWeather = (WeatherModel) modelManager.getOrCreateModel(ModelType.PREVIEW_WEATHER, "default");
        this.modelPreviewWeather.acquire();
        // Any non-NORMAL target, or preview mode, stores the sample value 15 instead of the
        // model's value. The getClass() call throws NullPointerException if the preview model
        // lookup returned null. The value is only stored here and is drawn once a viewer is set.
        if (this.target != Target.NORMAL || this.previewMode) {
            this.modelPreviewWeather.getClass();
            this.ultraFineDustValue = 15;
            return;
        }
        this.ultraFineDustValue = this.modelWeather.weatherData.ultraFineDustLevel;
    }

    @Override // com.samsung.android.watchfaces.dynamicfont.complication.IComplicationData
    public void destroy() {
        DataModel2.endChangeNotify(this.modelWeather, this.target);
        this.modelWeather.removeListener(DataSourceType.WEATHER_ULTRA_FINEDUST_LEVEL, this);
        this.modelWeather = null;
        this.modelPreviewWeather.release();
        this.modelPreviewWeather = null;
    }

    @Override // com.samsung.android.watch.watchface.data.DataListener
    public void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        if (this.complicationViewer == null) {
            return;
        }
        // Updates are taken only in the live case, the same condition create() and
        // setPreviewMode() use, so in preview or on other targets the sample value stays on
        // screen.
        if (this.target == Target.NORMAL && !this.previewMode && dataSourceKey.matches(DataSourceType.WEATHER_ULTRA_FINEDUST_LEVEL)) {
            this.ultraFineDustValue = dataValue.asInt();
            updateUltraFineDust();
        }
    }

    @Override // com.samsung.android.watchfaces.dynamicfont.complication.IComplicationData
    public void setComplicationViewer(IComplicationViewer iComplicationViewer) {
        this.complicationViewer = iComplicationViewer;
        this.complicationViewer.setIcon(new BitmapLoader(this.context).loadBitmap("GUI/Icon/Weather_mono/ultra_finedust_mono.png"));
        this.complicationViewer.setComplicationItem(ComplicationBaseData.Complication.AIR_QUALITY);
        updateUltraFineDust();
    }

    @Override // com.samsung.android.watchfaces.dynamicfont.complication.IComplicationData
    public void setPreviewMode(boolean previewMode) {
        this.previewMode = previewMode;
        // Same source choice as in create(), made again whenever the mode changes, and the text is
        // redrawn at once.
        if (this.target != Target.NORMAL || this.previewMode) {
            this.modelPreviewWeather.getClass();
            this.ultraFineDustValue = 15;
        } else {
            this.ultraFineDustValue = this.modelWeather.weatherData.ultraFineDustLevel;
        }
        updateUltraFineDust();
    }
}
