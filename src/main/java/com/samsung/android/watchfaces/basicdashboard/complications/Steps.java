/*
 * Shows a step count, formatted for the current locale, in a complication fed by the shared health
 * model. create gets the default health model, begins change notification, listens for the steps
 * value, acquires the preview health model and reads an initial count; destroy releases all of
 * these. updateContent picks either the preview base steps or the live model value. It then
 * overrides that value with "--" when locked, or with "0" when a normal target has no count yet.
 * Lock changes, locale changes, preview toggles and step notifications all redraw through
 * updateContent.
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
import com.samsung.android.watch.watchface.data.HealthPreviewModel;
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.data.ModelHealth;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watchfaces.R;
import com.samsung.android.watchfaces.basicdashboard.IComplicationData;
import com.samsung.android.watchfaces.basicdashboard.IComplicationViewer;

import java.text.NumberFormat;

public class Steps implements IComplicationData, DataListener {
    private final Context context;
    private final Target target;
    private HealthDataModel modelHealth;
    private HealthPreviewModel modelPreviewHealth;

    private IComplicationViewer complicationViewer = null;
    private boolean previewMode = true;
    /**
     * -1 marks that no step value has been received yet; hasNoData tests for it.
     */
    private int value = -1;
    private NumberFormat numberFormat;

    public Steps(Context context, Target target) {
        this.context = context;
        this.target = target;
    }

    @Override
    public void create() {
        // Created here and again on each locale change, so digit grouping follows the current
        // default locale; in a US locale, 12345 formats as "12,345".
        numberFormat = NumberFormat.getNumberInstance();
        modelHealth = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
        DataModel2.beginChangeNotify(modelHealth, target);
        modelHealth.addListener(DataSourceType.HEALTH_STEPS_VALUE, this);

        modelPreviewHealth = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
        modelPreviewHealth.acquire();

        // Seeds the field with the model's count at creation, so hasNoData reflects it before any
        // notification arrives.
        value = (int) ModelHealth.StepsData.getValue(modelHealth.steps);
    }

    @Override
    public void destroy() {
        DataModel2.endChangeNotify(modelHealth, target);
        modelHealth.removeListener(DataSourceType.HEALTH_STEPS_VALUE, this);
        modelHealth = null;
        modelPreviewHealth.release();
        modelPreviewHealth = null;

    }

    @Override
    public void onDeviceLockedChanged() {
        updateContent();
    }

    @Override
    public void onLocaleChanged() {
        numberFormat = NumberFormat.getNumberInstance();

        updateTitle();
        updateContent();
    }

    @Override
    public void setComplicationViewer(IComplicationViewer complicationViewer) {
        this.complicationViewer = complicationViewer;
        complicationViewer.setComplicationBaseSlotInfo(ComplicationBaseData.Complication.STEPS);
        updateTitle();
        updateContent();
    }

    @Override
    public void setPreviewMode(boolean previewMode) {
        this.previewMode = previewMode;
        updateContent();
    }

    @Override
    public void notify(DataSourceKey key, DataValue value) {
        // Only the steps source is handled; any other key leaves the field and the screen
        // unchanged.
        if (key.matches(DataSourceType.HEALTH_STEPS_VALUE)) {
            this.value = value.asInt();
            // Before a viewer is attached, the value is stored but not drawn;
            // setComplicationViewer draws it later.
            if (complicationViewer != null) {
                updateContent();
            }
        }
    }

    private boolean isPreviewMode() {
        // Preview applies while the flag is set, which it is from the start, or when the target
        // may not use real model data.
        return !target.canUseNormalModelData() || previewMode;
    }

    private boolean isLocked() {
        return complicationViewer != null && complicationViewer.isLocked();
    }

    private boolean hasNoData() {
        // Only the normal target can report missing data; other targets never reach the "0" case.
        return target == Target.NORMAL && value == -1;
    }

    private void updateTitle() {
        TextBuilder builder = new TextBuilder(12);
        WatchFaceUtils.setViewerTitle(context, R.string.compl_name_steps, builder, builder, complicationViewer);
    }

    private void updateContent() {
        String contentString =
                isPreviewMode()
                        ? getContentString((int) modelPreviewHealth.baseSteps)
                        : getContentString((int) ModelHealth.StepsData.getValue(modelHealth.steps));

        // Lock wins over both the formatted count and the no-data case.
        if (isLocked()) {
            contentString = "--";
        } else if (hasNoData()) {
            contentString = "0";
        }

        // The string is wrapped in a named buffer and replaces the viewer's content on every call.
        WatchFaceUtils.setViewerContent(WatchFaceUtils.createNamedBuffer(contentString), complicationViewer);
    }

    private String getContentString(long value) {
        return numberFormat.format(value);
    }
}
