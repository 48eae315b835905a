/*
 * Shows the heart rate from the shared health model as a plain number with no unit or font spans.
 * create subscribes to heart rate changes, seeds the current value, holds the preview health model
 * and sets a fixed sample; destroy releases the subscriptions and the preview model. Each redraw
 * picks, in order, the preview sample, "--" while locked, "--" when there is no data, or the live
 * figure. Heart rate notifications, lock changes, preview toggles and locale changes all lead to
 * that redraw.
 */
package com.samsung.android.watchfaces.basicdashboard.complications;

import com.samsung.android.watch.watchface.text.TextBuilder;
import android.content.Context;

import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.data.HealthPreviewModel;
import com.samsung.android.watch.watchface.data.ModelHealth;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watchfaces.R;
import com.samsung.android.watchfaces.basicdashboard.IComplicationData;
import com.samsung.android.watchfaces.basicdashboard.IComplicationViewer;

public class Heartrate implements IComplicationData, DataListener {
    private final Context context;
    private IComplicationViewer complicationViewer = null;
    private HealthDataModel modelHealth = null;
    private HealthPreviewModel modelPreviewHealth = null;
    private int previewValue = 0;
    /**
     * Starts true, so the sample 89 is drawn until setPreviewMode(false) is called on a target
     * that allows normal model data.
     */
    private boolean previewMode = true;
    private final Target target;
    /**
     * -1 stands for no data; hasNoData tests for it and notifications overwrite it.
     */
    private int value = -1;

    public Heartrate(Context context, Target target) {
        this.context = context;
        this.target = target;
    }

    @Override
    public void create() {
        this.modelHealth = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
        // beginChangeNotify and addListener here are matched by endChangeNotify and removeListener
        // in destroy.
        DataModel2.beginChangeNotify(this.modelHealth, this.target);
        this.modelHealth.addListener(DataSourceType.HEALTH_HEART_RATE_VALUE, this);
        this.modelPreviewHealth = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
        this.modelPreviewHealth.acquire();
        // Seeds the value from the model's current heart rate data, so the first draw can show a
        // figure without waiting for a notification.
        this.value = (int) ModelHealth.HeartRateData.getValue(this.modelHealth.heartRate);
        // Fixed sample value shown in preview mode
        this.previewValue = 89;
    }

    @Override
    public void destroy() {
        DataModel2.endChangeNotify(this.modelHealth, this.target);
        this.modelHealth.removeListener(DataSourceType.HEALTH_HEART_RATE_VALUE, this);
        this.modelHealth = null;
        this.modelPreviewHealth.release();
        this.modelPreviewHealth = null;
    }

    @Override
    public void setComplicationViewer(IComplicationViewer complicationViewer) {
        this.complicationViewer = complicationViewer;
        this.complicationViewer.setComplicationBaseSlotInfo(ComplicationBaseData.Complication.HEART_RATE);
        updateTitle();
        updateContent();
    }

    private String getContentString(long v) {
        // Plain decimal without locale grouping, for example 89 becomes "89".
        return String.valueOf(v);
    }

    private boolean isPreviewMode() {
        return !this.target.canUseNormalModelData() || this.previewMode;
    }

    private boolean isLocked() {
        // Reports false while no viewer is attached.
        return this.complicationViewer != null && this.complicationViewer.isLocked();
    }

    private boolean hasNoData() {
        // Only the NORMAL target treats -1 as missing; other targets draw the number as is.
        return this.target == Target.NORMAL && this.value == -1;
    }

    /**
     * The branch order sets the priority. Preview draws "89" even while locked; otherwise locked
     * gives "--", and a value of -1 on NORMAL also gives "--". Like the other redraws, this needs
     * complicationViewer to be set.
     */
    private void updateContent() {
        if (isPreviewMode()) {
            TextBuilder builder = new TextBuilder(12);
            builder.append(getContentString((long) this.previewValue));
            this.complicationViewer.setContent(new TextNodeArray(builder));
        } else if (isLocked()) {
            // This branch leaves the screen reader description as it was last set.
            WatchFaceUtils.setViewerContent(WatchFaceUtils.createNamedBuffer("--"), this.complicationViewer);
        } else if (hasNoData()) {
            // The spoken text is taken with false when there is no data and with true in the live
            // branch, matching what is drawn.
            this.complicationViewer.setScreenReaderDescription(this.modelHealth.getHeartRateText(false));
            WatchFaceUtils.setViewerContent(WatchFaceUtils.createNamedBuffer("--"), this.complicationViewer);
        } else {
            this.complicationViewer.setScreenReaderDescription(this.modelHealth.getHeartRateText(true));
            TextBuilder builder = new TextBuilder(12);
            builder.append(getContentString((long) this.value));
            this.complicationViewer.setContent(new TextNodeArray(builder));
        }
    }

    private void updateTitle() {
        TextBuilder builder = new TextBuilder(12);
        WatchFaceUtils.setViewerTitle(this.context, R.string.compl_name_heart_rate, builder, builder, this.complicationViewer);
    }

    @Override
    public void notify(DataSourceKey source, DataValue dataValue) {
        if (source.matches(DataSourceType.HEALTH_HEART_RATE_VALUE)) {
            // The value is stored even before a viewer exists, and only the redraw waits for one.
            this.value = dataValue.asInt();
            if (this.complicationViewer != null) {
                updateContent();
            }
        }
    }

    @Override
    public void onLocaleChanged() {
        updateTitle();
        // Redraws the title for the new locale; the number itself has no locale formatting.
        updateContent();
    }

    @Override
    public void onDeviceLockedChanged() {
        // Redraws so the figure switches between "--" and the live value as the lock state read
        // through the viewer changes.
        updateContent();
    }

    @Override
    public void setPreviewMode(boolean mode) {
        this.previewMode = mode;
        // Redraws at once, so the viewer must already be set when the mode is changed.
        updateContent();
    }
}
