/*
 * Shows the fine dust value as plain digits in a complication viewer, reported as the AIR_QUALITY
 * complication, with "--" for the 999 sentinel. create starts change notification on the weather
 * model, listens for fine dust updates and acquires the preview weather model. destroy reverses
 * these steps and clears the references. Outside the NORMAL target, or in preview mode, the value
 * is fixed at 24. Otherwise it is read from the weather data in create or setPreviewMode and
 * replaced by notify.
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

public class FineDust
        implements
            IComplicationData,
            DataListener {

    private final Context context;
    private final Target target;
    private IComplicationViewer complicationViewer = null;
    private ModelWeather modelWeather = null;
    private WeatherModel modelPreviewWeather = null;
    /**
     * Starts at 0, and create or setPreviewMode sets it before normal display.
     */
    private int fineDustValue = 0;
    private boolean previewMode = true;

    /**
     * For example, 999 gives "--" and 24 gives "24"; no unit is appended. The viewer must already
     * be set.
     */
    private void updateFineDust() {
        // 999 marks a missing value
        String fineDustValueStr =  (this.fineDustValue == 999) ? "--" : Integer.toString(this.fineDustValue);

        TextBuilder textBuffer = WatchFaceUtils.createNamedBuffer(fineDustValueStr);
        TextNodeArray nodeArray = new TextNodeArray(textBuffer);
        this.complicationViewer.setContent(nodeArray);
    }

    @Override
    public void create() {
        this.modelWeather = (ModelWeather) ModelManager.instance
                .getOrCreateModel(ModelType.WEATHER, "default");
        // Matched by endChangeNotify in destroy.
        DataModel2.beginChangeNotify(this.modelWeather, target);
        this.modelWeather.addListener(DataSourceType.WEATHER_FINEDUST_VALUE, this);

        this.modelPreviewWeather = (WeatherModel) ModelManager.instance
                .getOrCreateModel(ModelType.PREVIEW_WEATHER, "default");
        this.modelPreviewWeather.acquire();

        if (target == Target.NORMAL && !previewMode) {
            // fineDustValue is read as a field of weatherData, the same source setPreviewMode
            // uses.
            this.fineDustValue = this.modelWeather.weatherData.fineDustValue;
        } else {
            // preview value
            this.fineDustValue = 24;
        }

    }

    @Override
    public void destroy() {
        // Afterwards the model fields are null, so setPreviewMode(false) on the NORMAL target
        // throws until create runs again.
        DataModel2.endChangeNotify(this.modelWeather, target);
        this.modelWeather.removeListener(DataSourceType.WEATHER_FINEDUST_VALUE, this);
        this.modelWeather = null;
        this.modelPreviewWeather.release();
        this.modelPreviewWeather = null;
    }

    public FineDust(Context context, Target target) {
        this.context = context;
        this.target = target;
    }

    @Override
    public void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        // Drops updates until a viewer is attached.
        if (this.complicationViewer == null) {
            return;
        }

        if (this.target == Target.NORMAL && !previewMode) {
            if (dataSourceKey.matches(DataSourceType.WEATHER_FINEDUST_VALUE)) {
                // Every matching update redraws, whether or not the value changed.
                this.fineDustValue = dataValue.asInt();
                updateFineDust();
            }
        }
    }

    @Override
    public void setComplicationViewer(IComplicationViewer complicationViewer) {
        this.complicationViewer = complicationViewer;
        BitmapLoader bitmapLoader = new BitmapLoader(context);
        this.complicationViewer.setIcon(
                bitmapLoader.loadBitmap("GUI/Icon/Weather_mono/finedust_mono.png"));
        // The complication item reported to the viewer is AIR_QUALITY.
        this.complicationViewer.setComplicationItem(Complication.AIR_QUALITY);

        updateFineDust();
    }

    @Override
    public void setPreviewMode(boolean previewMode) {
        // Needs the viewer to be set first, because the final step redraws.
        this.previewMode = previewMode;

        if (target == Target.NORMAL) {
            if (previewMode) {
                this.fineDustValue = 24;
            } else {
                this.fineDustValue = this.modelWeather.weatherData.fineDustValue;
            }
        } else {
            this.fineDustValue = 24;
        }

        updateFineDust();
    }
}
