/*
 * Shows the water intake complication as text: the health model's formatted water value in live
 * mode, a fixed sample of 250 in preview, or "--" when the device is locked. create subscribes
 * this object to water-value changes on the default health model and acquires the preview health
 * model, and destroy reverses both. Every trigger funnels into updateContent, which writes
 * straight into the attached viewer: attaching a viewer, toggling preview, a lock change, a locale
 * change, or a water notification.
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
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.data.HealthPreviewModel;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watchfaces.R;
import com.samsung.android.watchfaces.basicdashboard.IComplicationData;
import com.samsung.android.watchfaces.basicdashboard.IComplicationViewer;

public class Water implements IComplicationData, DataListener {

    private final Context context;
    private final Target target;
    private IComplicationViewer complicationViewer = null;
    private boolean previewMode = true;
    private HealthDataModel modelHealth;
    private HealthPreviewModel modelPreviewHealth;

    public Water(Context context, Target target) {
        this.context = context;
        this.target = target;
    }

    private boolean isLocked() {
        return (complicationViewer != null) && complicationViewer.isLocked();
    }

    /**
     * Live data needs a target that allows normal model data and previewMode set false.
     * previewMode starts true.
     */
    private boolean isPreviewMode() {
        return !target.canUseNormalModelData() || previewMode;
    }

    private void updateContent() {
        // Preview is checked before lock, so the sample 250 shows even on a locked device; only
        // the live branch masks the value with "--".
        if (isPreviewMode()) {
            TextBuilder buf = new TextBuilder(12);
            // fixed sample water value shown in preview
            buf.append(String.valueOf(250));
            // complicationViewer is dereferenced directly here, so a viewer must already be
            // attached whenever preview content is drawn.
            complicationViewer.setContent(new TextNodeArray(buf));
        } else {
            if (isLocked()) {
                WatchFaceUtils.setViewerContent(WatchFaceUtils.createNamedBuffer("--"), complicationViewer);
                // Returning early skips the model read, so the water value is never fetched while
                // the device is locked.
                return;
            }
            TextBuilder buf = new TextBuilder(12);
            // The model supplies the text already formatted; no number formatting happens here.
            buf.append(modelHealth.getWaterValueText());
            complicationViewer.setContent(new TextNodeArray(buf));
        }
    }

    private void updateTitle() {
        TextBuilder buf = new TextBuilder(12);
        WatchFaceUtils.setViewerTitle(context, R.string.compl_name_water, buf, buf, complicationViewer);
    }


    @Override
    public void create() {
        modelHealth = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
        DataModel2.beginChangeNotify(modelHealth, target);
        modelHealth.addListener(DataSourceType.HEALTH_WATER_VALUE, this);
        modelPreviewHealth = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
        modelPreviewHealth.acquire();
    }

    @Override
    public void destroy() {
        DataModel2.endChangeNotify(modelHealth, target);
        modelHealth.removeListener(DataSourceType.HEALTH_WATER_VALUE, this);
        modelHealth = null;
        modelPreviewHealth.release();
        modelPreviewHealth = null;
    }

    @Override
    public void notify(DataSourceKey key, DataValue dataValue) {
        // Notifications that arrive before a viewer exists are ignored, and the value is read from
        // the model once the viewer attaches. Keys other than the water key fall through with no
        // redraw.
        if (complicationViewer == null) {
            return;
        } else if (key.matches(DataSourceType.HEALTH_WATER_VALUE)) {
            updateContent();
        }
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
    public void setComplicationViewer(IComplicationViewer viewer) {
        complicationViewer = viewer;
        complicationViewer.setComplicationBaseSlotInfo(ComplicationBaseData.Complication.WATER);

        updateTitle();
        // The title is drawn before the content each time a viewer is attached.
        updateContent();
    }

    @Override
    public void setPreviewMode(boolean previewMode) {
        // The flag is stored before the redraw so that isPreviewMode sees the new value.
        this.previewMode = previewMode;
        updateContent();
    }
}
