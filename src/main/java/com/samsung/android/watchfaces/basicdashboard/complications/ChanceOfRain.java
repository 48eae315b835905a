/*
 * Shows the chance of rain from the shared weather model as a number followed by a percent image.
 * updateContent picks one of three outputs: the sample value in preview, "--" when live data is
 * missing, or the live value. create subscribes to the chance of rain, timezone, sunrise and
 * sunset sources, acquires the preview weather model and reads the starting value. destroy undoes
 * these steps, so the two must be paired. Each notification rereads precipitationChance whichever
 * key fired and redraws.
 */
package com.samsung.android.watchfaces.basicdashboard.complications;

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
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watchfaces.R;
import com.samsung.android.watchfaces.basicdashboard.IComplicationData;
import com.samsung.android.watchfaces.basicdashboard.IComplicationViewer;
import com.samsung.android.watchfaces.basicdashboard.complications.util.Utils;

import java.util.ArrayList;

public class ChanceOfRain implements IComplicationData, DataListener {

    // context and target
    private final Context context;
    private final Target target;

    // complication viewer
    private IComplicationViewer complicationViewer = null;

    // DataModel
    private ModelWeather modelWeather;
    // Preview DataModel
    private WeatherModel modelPreviewWeather;

    // preview mode
    private boolean previewMode = true;

    // value, 999 marks missing weather data
    private int value = 999;
    /**
     * Stays 0 until create sets it to 30.
     */
    private int previewValue = 0;

    // image
    private BitmapNode percentNode;

    public ChanceOfRain(Context context, Target target) {
        this.context = context;
        this.target = target;
    }


    /**
     * Plain decimal text with no percent sign, since the sign comes from percentNode.
     */
    private String getContentString(int value) {
        return String.valueOf(value);
    }

    private boolean isLocked() {
        return complicationViewer != null && complicationViewer.isLocked();
    }

    /**
     * Only the NORMAL target treats 999 as missing; on any other target a 999 value does not take
     * the "--" branch.
     */
    private boolean hasNoData() {
        return target == Target.NORMAL && value == 999;
    }

    /**
     * True whenever the target cannot use normal model data, even after setPreviewMode(false), and
     * previewMode starts true.
     */
    private boolean isPreviewMode() {
        return !target.canUseNormalModelData() || previewMode;
    }

    private void updateContent() {
        // Preview is checked first, so the sample value shows even when live data is missing.
        if (isPreviewMode()) {
            TextBuilder tempView = new TextBuilder(12);
            tempView.appendText(getContentString(previewValue));
            WatchFaceUtils.addAndSetContent((ArrayList) tempView.nodes, percentNode, tempView, complicationViewer);
        } else if (hasNoData()) {
            // The "--" buffer is set without the percent image.
            WatchFaceUtils.setViewerContent(WatchFaceUtils.createNamedBuffer("--"), complicationViewer);
        } else {
            TextBuilder tempView = new TextBuilder(12);
            tempView.appendText(getContentString(value));
            WatchFaceUtils.addAndSetContent((ArrayList) tempView.nodes, percentNode, tempView, complicationViewer);
        }
    }

    private void updateTitle() {
        TextBuilder titleView = new TextBuilder(12);
        WatchFaceUtils.setViewerTitle(context, R.string.compl_name_chance_of_rain, titleView, titleView, complicationViewer);
    }

    @Override
    public void create() {
        // Weather Model
        modelWeather = (ModelWeather) ModelManager.instance.getOrCreateModel(ModelType.WEATHER, "default");
        DataModel2.beginChangeNotify(modelWeather, target);
        modelWeather.addListener(DataSourceType.WEATHER_CHANCE_OF_RAIN, this);
        modelWeather.addListener(DataSourceType.WEATHER_TIMEZONE, this);
        modelWeather.addListener(DataSourceType.WEATHER_SUNRISE_TIMESTAMP, this);
        modelWeather.addListener(DataSourceType.WEATHER_SUNSET_TIMESTAMP, this);

        // Preview Weather DataModel
        modelPreviewWeather = (WeatherModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_WEATHER, "default");
        modelPreviewWeather.acquire();

        // Setup Image Nodes
        percentNode = Utils.getBatteryPercentImageNode(context);

        // Read at create so the first render after the viewer is attached shows current data
        // without waiting for a notification.
        value = modelWeather.weatherData.precipitationChance;
        // fixed sample value for preview
        previewValue = 30;
    }

    @Override
    public void destroy() {
        // Weather Model
        DataModel2.endChangeNotify(modelWeather, target);
        modelWeather.removeListener(DataSourceType.WEATHER_CHANCE_OF_RAIN, this);
        modelWeather.removeListener(DataSourceType.WEATHER_TIMEZONE, this);
        modelWeather.removeListener(DataSourceType.WEATHER_SUNRISE_TIMESTAMP, this);
        modelWeather.removeListener(DataSourceType.WEATHER_SUNSET_TIMESTAMP, this);
        modelWeather = null;

        // Preview Weather DataModel
        modelPreviewWeather.release();
        modelPreviewWeather = null;
    }


    @Override
    public void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        // The stored value is refreshed even in preview mode, so leaving preview later shows the
        // latest reading; before a viewer is attached, value keeps the one read in create.
        if (complicationViewer == null) return;
        value = modelWeather.weatherData.precipitationChance;
        previewValue = 30;
        // updateContent decides between preview, missing and live output.
        updateContent();
    }

    @Override
    public void onDeviceLockedChanged() {
        updateContent();
    }

    @Override
    public void onLocaleChanged() {
        updateTitle();
        updateContent();
    }


    @Override
    public void setComplicationViewer(IComplicationViewer complicationViewer) {
        this.complicationViewer = complicationViewer;
        complicationViewer.setComplicationBaseSlotInfo(ComplicationBaseData.Complication.CHANCE_OF_RAIN);
        updateTitle();
        updateContent();
    }

    @Override
    public void setPreviewMode(boolean previewMode) {
        // Stored before redrawing so that updateContent sees the new mode.
        this.previewMode = previewMode;
        updateContent();
    }
}
