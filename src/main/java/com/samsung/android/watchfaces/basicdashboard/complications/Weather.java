/*
 * Shows the current temperature complication as a rounded number with a degree sign. create
 * subscribes to current-temperature changes on the default weather model, acquires the preview
 * weather model, seeds value from the model's current temperature and sets the preview sample to
 * 23. destroy removes the subscription and releases the preview model. notify keeps value current
 * even when no viewer is attached. updateContent then draws the preview sample, the stored value,
 * or "--" when the NORMAL target has no reading. Lock changes trigger no redraw.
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
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watchfaces.R;
import com.samsung.android.watchfaces.basicdashboard.IComplicationData;
import com.samsung.android.watchfaces.basicdashboard.IComplicationViewer;

public class Weather implements IComplicationData, DataListener {

    private final Context context;
    private final Target target;
    private final BitmapLoader imageLoader;
    private IComplicationViewer complicationViewer = null;
    private boolean previewMode = true;
    // 999 marks a temperature that has not been received
    private float value = 999;
    /**
     * This stays 0.0 until create sets the sample, so a preview drawn before create shows "0°".
     */
    private float previewValue = 0.0F;
    private ModelWeather modelWeather;
    private WeatherModel modelPreviewWeather;

    public Weather(Context context, Target target) {
        this.context = context;
        this.target = target;
        imageLoader = new BitmapLoader(context);
    }

    private String getContentString(float value) {
        // Math.round on a float rounds halves upward to an int, so 22.5 becomes "23°" and -3.5
        // becomes "-3°".
        String contentString = Math.round(value) + "\u00b0";
        return contentString;
    }

    private boolean hasNoData() {
        // Only the NORMAL target treats the sentinel as missing, and it compares by exact float
        // equality with 999.
        return (target == Target.NORMAL) && value == 999;
    }

    private boolean isLocked() {
        return (complicationViewer != null) && complicationViewer.isLocked();
    }

    private boolean isPreviewMode() {
        return !target.canUseNormalModelData() || previewMode;
    }

    private void updateContent() {
        // Preview returns early with the sample, skipping both the no-data check and the weather
        // model.
        if (isPreviewMode()) {
            TextBuilder buf = new TextBuilder(12);
            buf.append(getContentString(previewValue));
            complicationViewer.setContent(new TextNodeArray(buf));
            return;
        }
        StringBuilder ariaLabel = new StringBuilder(context.getString(R.string.compl_name_weather));
        String contentText;
        // No-data is checked before formatting, so a stored 999 on the NORMAL target shows "--"
        // instead of "999°".
        if (hasNoData()) {
            contentText = "--";
        } else {
            contentText = getContentString(value);
        }
        if (hasNoData()) {
            ariaLabel.append(", ").append(context.getString(R.string.compl_data_no_info));
        } else {
            ariaLabel.append(", ").append(modelWeather.getTemperatureRangeDescription());
        }
        WatchFaceUtils.setViewerContent(WatchFaceUtils.createNamedBuffer(contentText), complicationViewer);
    }

    private void updateTitle() {
        TextBuilder buf = new TextBuilder(12);
        WatchFaceUtils.setViewerTitle(context, R.string.compl_name_weather, buf, buf, complicationViewer);
    }


    @Override
    public void create() {
        modelWeather = (ModelWeather) ModelManager.instance.getOrCreateModel(ModelType.WEATHER, "default");
        DataModel2.beginChangeNotify(modelWeather, target);
        modelWeather.addListener(DataSourceType.WEATHER_CURRENT_TEMPERATURE, this);
        modelPreviewWeather = (WeatherModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_WEATHER, "default");
        modelPreviewWeather.acquire();
        // Seeding from the model means a temperature already known at create time is drawn at
        // once, without waiting for the next notification.
        value = modelWeather.getCurrentTemperature();
        // fixed sample temperature shown in preview
        previewValue = 23.0F;
    }

    @Override
    public void destroy() {
        DataModel2.endChangeNotify(modelWeather, target);
        modelWeather.removeListener(DataSourceType.WEATHER_CURRENT_TEMPERATURE, this);
        modelWeather = null;
        modelPreviewWeather.release();
        modelPreviewWeather = null;
    }

    @Override
    public void notify(DataSourceKey key, DataValue dataValue) {
        // Readings that arrive before a viewer is attached are stored and drawn once it attaches.
        if (key.matches(DataSourceType.WEATHER_CURRENT_TEMPERATURE)) {
            // Each matching notification replaces the stored reading. A reading of 999 again
            // counts as no data on the NORMAL target.
            value = dataValue.asFloat();
            if (complicationViewer != null) {
                updateContent();
            }
        }
    }

    /**
     * Content does not depend on the lock state here, so nothing is redrawn.
     */
    @Override
    public void onDeviceLockedChanged() {
    }

    @Override
    public void onLocaleChanged() {
        updateTitle();
        updateContent();
    }

    @Override
    public void setComplicationViewer(IComplicationViewer viewer) {
        complicationViewer = viewer;
        complicationViewer.setComplicationBaseSlotInfo(ComplicationBaseData.Complication.WEATHER);

        updateTitle();
        updateContent();
    }

    @Override
    public void setPreviewMode(boolean previewMode) {
        // The flag is stored before the redraw so that isPreviewMode sees the new value.
        this.previewMode = previewMode;
        updateContent();
    }
}
