/*
 * Shows an air quality text in its slot, taken from the shared weather model's fine dust text or,
 * in preview, from a fixed localized sample. create subscribes to fine dust string changes and
 * holds the preview weather model; destroy releases both in the same pairs. Each redraw picks
 * preview or live text, then swaps in "--" when a normal target has no weather data. Every
 * notification redraws once a viewer is set, and locale changes also redraw the title.
 */
package com.samsung.android.watchfaces.basicdashboard.complications;

import com.samsung.android.watch.watchface.text.TextBuilder;
import android.content.Context;

import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.StringIds;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.ModelWeather;
import com.samsung.android.watch.watchface.data.WeatherModel;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watchfaces.R;
import com.samsung.android.watchfaces.basicdashboard.IComplicationData;
import com.samsung.android.watchfaces.basicdashboard.IComplicationViewer;

public class Finedust implements IComplicationData, DataListener {
    private final Context context;
    private IComplicationViewer complicationViewer = null;
    private WeatherModel modelPreviewWeather = null;
    private ModelWeather modelWeather = null;
    /**
     * Starts true, so the sample text is shown until setPreviewMode(false) is called on a target
     * that allows normal model data.
     */
    private boolean previewMode = true;
    private final Target target;
    /**
     * Caches the last text picked by updateContent, either the preview sample or the live fine
     * dust text.
     */
    private String value;

    public Finedust(Context context, Target target) {
        this.context = context;
        this.target = target;
    }

    @Override
    public void setPreviewMode(boolean mode) {
        this.previewMode = mode;
        updateContent();
    }

    @Override
    public void create() {
        this.modelWeather = (ModelWeather) ModelManager.instance.getOrCreateModel(ModelType.WEATHER, "default");
        // beginChangeNotify and addListener here are matched by endChangeNotify and removeListener
        // in destroy; both use the same source type.
        DataModel2.beginChangeNotify(this.modelWeather, this.target);
        this.modelWeather.addListener(DataSourceType.WEATHER_FINEDUST_STRING, this);
        this.modelPreviewWeather = (WeatherModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_WEATHER, "default");
        // Held until destroy; only its context is read, to fetch the sample string.
        this.modelPreviewWeather.acquire();
    }

    @Override
    public void destroy() {
        DataModel2.endChangeNotify(this.modelWeather, this.target);
        this.modelWeather.removeListener(DataSourceType.WEATHER_FINEDUST_STRING, this);
        this.modelWeather = null;
        this.modelPreviewWeather.release();
        this.modelPreviewWeather = null;
    }

    @Override
    public void setComplicationViewer(IComplicationViewer complicationViewer) {
        this.complicationViewer = complicationViewer;
        this.complicationViewer.setComplicationBaseSlotInfo(ComplicationBaseData.Complication.AIR_QUALITY);
        updateTitle();
        updateContent();
    }

    private boolean isPreviewMode() {
        return !this.target.canUseNormalModelData() || this.previewMode;
    }

    private boolean hasNoData() {
        // Only the NORMAL target checks for missing data. Any other target always counts as having
        // data, so its text is drawn as is.
        if (this.target != Target.NORMAL) {
            return false;
        }
        int weatherTemperatureIcon = this.modelWeather.weatherData.iconNumber;
        int[] iconNumberMap = ModelWeather.iconNumberMap;
        // 999 marks missing weather data
        return weatherTemperatureIcon == 999;
    }

    private void updateContent() {
        if (isPreviewMode()) {
            // Preview shows a fixed localized sample string rather than a real reading.
            this.value = this.modelPreviewWeather.context.getString(StringIds.weather_good_kor);
        } else {
            this.value = this.modelWeather.weatherData.fineDustText;
        }
        TextBuilder builder = new TextBuilder(12);
        builder.pushTypeface(FontFactory.createNode(26.0f, 500));
        // When hasNoData is true, "--" replaces the live or preview text. hasNoData reads
        // modelWeather, so create must have run even when only preview is wanted.
        builder.append(hasNoData() ? "--" : this.value);
        builder.closeSpan();
        this.complicationViewer.setContent(new TextNodeArray(builder));
    }

    private void updateTitle() {
        TextBuilder builder = new TextBuilder(12);
        WatchFaceUtils.setViewerTitle(this.context, R.string.compl_name_fine_dust, builder, builder, this.complicationViewer);
    }

    @Override
    public void notify(DataSourceKey source, DataValue value) {
        // Redraws in preview mode too. The preview text does not change, so only the live path and
        // the "--" check can alter the result.
        if (this.complicationViewer != null) {
            updateContent();
        }
    }

    @Override
    public void onLocaleChanged() {
        updateTitle();
        updateContent();
    }

    @Override
    public void onDeviceLockedChanged() {
    }
}
