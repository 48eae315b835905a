package com.samsung.android.watchfaces.large;

import com.samsung.android.watch.watchface.text.TextBuilder;
import android.content.Context;

import androidx.annotation.VisibleForTesting;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelHealth;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.HealthPreviewModel;
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.BitmapLoader;

import java.util.ArrayList;

/**
 * Heart-rate complication: a cached icon plus the current rate.
 */
public class LargeComplicationDetailViewHeartrate implements IComplicationData, DataListener {

    private IComplicationViewer complicationViewer = null;
    private Context mContext;
    private BitmapNode iconNode;
    private int heartrate;
    private HealthDataModel modelHealth;
    private HealthPreviewModel modelPreviewHealth;
    private Target target;
    private boolean previewMode;

    public LargeComplicationDetailViewHeartrate(Context context, Target target) {
        this.iconNode = null;
        this.complicationViewer = null;
        this.heartrate = 0;
        this.modelHealth = null;
        this.modelPreviewHealth = null;
        this.previewMode = true;
        this.mContext = context;
        this.target = target;
    }

    /**
     * Loaded once and reused, so a non-null viewer must be set before the first update.
     */
    private void loadIcon() {
        if (this.iconNode == null) {
            BitmapLoader loader = new BitmapLoader(this.mContext);
            this.iconNode = this.complicationViewer.getImageNode(loader.loadBitmap("enlarged/u06_hr_enlarged_icon.png"), 0.75f);
        }
    }

    private void updateHeartrate(int heartrate) {
        loadIcon();

        // Zero and negative rates show "--", so a missing reading never appears as 0.
        String rateString = heartrate > 0 ? Integer.toString(heartrate) : "--";
        TextBuilder textBuilder = new TextBuilder(12);
        ((ArrayList) textBuilder.nodes).add(this.iconNode);
        textBuilder.append(rateString);
        TextNodeArray textNodeArray = new TextNodeArray(textBuilder);

        this.complicationViewer.setContent(textNodeArray);
    }

    @Override
    public void create() {
        this.modelHealth = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
        DataModel2.beginChangeNotify(this.modelHealth, this.target);
        this.modelHealth.addListener(DataSourceType.HEALTH_HEART_RATE_VALUE, this);
        this.modelPreviewHealth = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
        this.modelPreviewHealth.acquire();

        // Outside the NORMAL target, or in preview, a fixed sample of 89 is shown.
        if (this.target != Target.NORMAL || this.previewMode) {
            this.heartrate = (int) 89.0f;
        } else {
            this.heartrate = (int) ModelHealth.HeartRateData.getValue(this.modelHealth.heartRateData);
        }
    }

    @Override
    public void destroy() {
        // Must follow create(). Both models are dereferenced, so a second call fails.
        DataModel2.endChangeNotify(this.modelHealth, this.target);
        this.modelHealth.removeListener(DataSourceType.HEALTH_HEART_RATE_VALUE, this);
        this.modelHealth = null;

        this.modelPreviewHealth.release();
        this.modelPreviewHealth = null;
    }

    @VisibleForTesting
    public int getHeartrateValue() {
        return this.heartrate;
    }

    @Override // com.samsung.android.watch.watchface.data.DataListener
    public void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        // Readings that arrive before a viewer is set are dropped, not stored.
        if (this.complicationViewer == null) {
            return;
        }

        // In preview, live readings must not replace the sample value.
        if (this.target != Target.NORMAL || this.previewMode) {
            return;
        }

        if (dataSourceKey.matches(DataSourceType.HEALTH_HEART_RATE_VALUE)) {
            int heartRate = dataValue.asInt();
            // Repeated equal readings skip the re-render.
            if (this.heartrate != heartRate) {
                this.heartrate = heartRate;
                updateHeartrate(this.heartrate);
            }
        }
    }

    @Override
    public void setComplicationViewer(IComplicationViewer iComplicationViewer) {
        this.complicationViewer = iComplicationViewer;
        // Renders immediately, and loadIcon dereferences the viewer.
        updateHeartrate(this.heartrate);
    }

    @Override
    public void setPreviewMode(boolean previewMode) {
        this.previewMode = previewMode;

        if (this.target != Target.NORMAL || this.previewMode) {
            // Leaving preview reloads from modelHealth, so create() must have run.
            this.heartrate = (int) 89.0f;
        } else {
            this.heartrate = (int) ModelHealth.HeartRateData.getValue(this.modelHealth.heartRateData);
        }
        updateHeartrate(this.heartrate);
    }
}
