/*
 * Shows the apparent temperature in a complication viewer as a whole number followed by a degree
 * sign, with "--" for the 999 sentinel. create starts change notification on the weather model,
 * subscribes to the feels-like key and acquires the preview weather model, and destroy undoes all
 * three. Outside the NORMAL target, or while preview mode is on, the value is fixed at 27.
 * Otherwise it comes from getApparentTemperature in create or setPreviewMode, and from notify
 * afterwards.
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
import com.samsung.android.watch.watchface.data.WeatherModel;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.BitmapLoader;

public class FeelLikeTemp
        implements
            IComplicationData,
            DataListener {

    private final Context context;
    private final Target target;
    private IComplicationViewer complicationViewer = null;
    /**
     * Kept as a float and only truncated when it is drawn.
     */
    private float feelLikeTemp = 0.0f;
    private ModelWeather modelWeather = null;
    private WeatherModel modelPreviewWeather = null;
    private boolean previewMode = true;

    /**
     * The 999 check is an exact float comparison. Other values are truncated toward zero by the
     * int cast, so 27.9 shows "27°" and -3.7 shows "-3°".
     */
    private void updateFeelLikeTemp() {
        // 999 marks a missing value
        String feelLikeTempStr =  (Float.compare(this.feelLikeTemp, 999.0f) == 0) ? "--" : Integer.toString((int)this.feelLikeTemp) + "\u00B0";

        TextBuilder textBuffer = WatchFaceUtils.createNamedBuffer(feelLikeTempStr);

        TextNodeArray nodeArray = new TextNodeArray(textBuffer);
        this.complicationViewer.setContent(nodeArray);
    }

    @Override
    public void create() {
        this.modelWeather = (ModelWeather) ModelManager.instance
                .getOrCreateModel(ModelType.WEATHER, "default");
        // Paired with endChangeNotify in destroy for the same target.
        DataModel2.beginChangeNotify(this.modelWeather, target);
        this.modelWeather.addListener(DataSourceType.WEATHER_FEELSLIKE_TEMPERATURE, this);

        this.modelPreviewWeather = (WeatherModel) ModelManager.instance
                .getOrCreateModel(ModelType.PREVIEW_WEATHER, "default");
        // Balanced by release in destroy.
        this.modelPreviewWeather.acquire();

        if (target == Target.NORMAL && !previewMode) {
            // While previewMode still holds its initial true, create takes the 27 branch instead
            // of reading the model.
            this.feelLikeTemp = this.modelWeather.getApparentTemperature();
        } else {
            // preview value
            this.feelLikeTemp = 27.0f;
        }

    }

    @Override
    public void destroy() {
        DataModel2.endChangeNotify(this.modelWeather, target);
        this.modelWeather.removeListener(DataSourceType.WEATHER_FEELSLIKE_TEMPERATURE, this);
        this.modelWeather = null;
        this.modelPreviewWeather.release();
        this.modelPreviewWeather = null;
    }

    public FeelLikeTemp(Context context, Target target) {
        this.context = context;
        this.target = target;
    }

    @Override
    public void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        // Updates are dropped until a viewer exists, and the stored value is drawn when one is
        // attached.
        if (this.complicationViewer == null) {
            return;
        }

        if (this.target == Target.NORMAL && !previewMode) {
            if (dataSourceKey.matches(DataSourceType.WEATHER_FEELSLIKE_TEMPERATURE)) {
                // Each matching update redraws, even if the temperature is unchanged.
                this.feelLikeTemp = dataValue.asFloat();
                updateFeelLikeTemp();
            }
        }
    }

    @Override
    public void setComplicationViewer(IComplicationViewer complicationViewer) {
        this.complicationViewer = complicationViewer;
        BitmapLoader bitmapLoader = new BitmapLoader(context);
        this.complicationViewer.setIcon(
                bitmapLoader.loadBitmap("GUI/Icon/Weather_mono/feels_like_mono.png"));
        // The icon and complication item are set before the first draw of the content.
        this.complicationViewer.setComplicationItem(Complication.FEELS_LIKE_TEMP);

        updateFeelLikeTemp();
    }

    @Override
    public void setPreviewMode(boolean previewMode) {
        // Call this after setComplicationViewer. When turning preview off on the NORMAL target,
        // also call it after create, because both the viewer and modelWeather are dereferenced.
        this.previewMode = previewMode;

        if (target == Target.NORMAL) {
            if (previewMode) {
                this.feelLikeTemp = 27.0f;
            } else {
                this.feelLikeTemp = this.modelWeather.getApparentTemperature();
            }
        } else {
            this.feelLikeTemp = 27.0f;
        }

        updateFeelLikeTemp();
    }
}
