/*
 * Drives a step-count complication. It listens for step-value and step-goal changes on a shared
 * health model, copies either live or preview figures into currentSteps and targetSteps, and
 * renders the count as locale-formatted text plus a ring filled by the share of the goal reached.
 * setDataModel must run before updateModelData, updateStepsDisplay or releaseDataModel, because
 * all three dereference healthModel. releaseDataModel undoes setDataModel's registrations.
 * Listener callbacks, preview-mode changes and lock changes all funnel into the base class's
 * updateComplicationData.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.golfedition23;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Size;

import com.google.android.gms.internal.wear_companion.XE;
import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.complicationbase.ComplicationSlotInfo;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.data.HealthPreviewModel;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelHealth;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationStyle;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationItem;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.TypefaceNode;
import com.samsung.android.watch.watchface.util.ImageLoader;

import java.text.NumberFormat;

import com.samsung.android.watch.watchface.text.TextBuilder;
public final class StepsComplication extends ProgressComplicationBase implements DataListener {
    public float currentSteps;
    public HealthDataModel healthModel;
    public NumberFormat numberFormat;
    public HealthPreviewModel previewModel;
    public float targetSteps;

    /**
     * Only the step-value and step-goal keys trigger a refresh; any other key the health model
     * reports is ignored.
     */
    @Override
    public final void notify(DataSourceKey key, DataValue value) {
        if (key.matches(DataSourceType.HEALTH_STEPS_VALUE) || key.matches(DataSourceType.HEALTH_STEPS_GOAL)) {
            updateComplicationData();
        }
    }

    public StepsComplication(InstanceContext context, Target target, XE complicationSlotBase, CircleComplicationStyle complicationStyle) {
        super(context, target, complicationSlotBase, complicationStyle);
    }

    @Override
    public final void updateModelData() {
        // Live figures are read only when the target allows normal model data and preview is off;
        // every other case falls back to the preview model's fixed baseSteps and stepGoal.
        if (target.canUseNormalModelData() && !isPreviewMode()) {
            currentSteps = ModelHealth.StepsData.getValue(healthModel.steps);
            targetSteps = ModelHealth.StepsData.getGoal(healthModel.steps);
            AppLog.debug("ComplicationStepTargetForGolfEdition23", "normal model: currentSteps: " + currentSteps + " targetSteps: " + targetSteps);
        } else {
            currentSteps = previewModel.baseSteps;
            targetSteps = previewModel.stepGoal;
            AppLog.debug("ComplicationStepTargetForGolfEdition23", "preview model: currentSteps: " + currentSteps + " targetSteps: " + targetSteps);
        }
        // The cast truncates toward zero, so 1234.7 steps becomes 1234. This integer is what gets
        // shown as text, not currentSteps itself.
        modelValue = (int) currentSteps;
        // The formatter is rebuilt on every model read, so updateStepsDisplay always has one once
        // data has been read.
        numberFormat = NumberFormat.getIntegerInstance();
        setScreenReaderDescription(healthModel.getStepsText(true, true));
    }

    @Override
    public final void applyOptions() {
        super.applyOptions();
        // The ring is first set to modelValue / 100, for example 50 steps gives 0.5.
        // updateStepsDisplay then overwrites this with the goal-based fraction, but only when data
        // is present.
        graphWidget.setValue(modelValue / 100.0f);
        updateStepsDisplay();
    }

    @Override
    public final void createComponents() {
        super.createComponents();
        // The same asset is loaded twice: a quarter-size copy for the graph container's background
        // and a full-size copy for the icon widget, which is then hidden.
        Bitmap bitmap = imageLoader.loadBitmapResized("Circle_type/Health/steps.png", ImageLoader.ResizeOption.QUARTER);
        backgroundBitmap = bitmap;
        graphContainer.setImage(bitmap);
        iconWidget.setImage(imageLoader.loadBitmap("Circle_type/Health/steps.png"));
        iconWidget.setVisible(false);
        // At the 194 slot size the separate background widget is hidden, leaving the graph
        // container's image as the backdrop.
        if (slotSize == CircleComplicationItem.SIZE_194) {
            backgroundWidget.setVisible(false);
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        XE slot = slotInfo;
        ComplicationSlotInfo complicationSlotInfo = new ComplicationSlotInfo(slot.b_3);
        complicationSlotInfo.complication = ComplicationBaseData.Complication.STEPS;
        // The slot rectangle is scaled against a 360x360 reference size.
        ComplicationSlotInfo.scaleRectToDisplay(context, new Size(360, 360), (Rect) slot.f);
        setComplicationBaseSlotInfo(complicationSlotInfo);
    }

    @Override
    public final void onPreviewModeChanged(boolean mode) {
        super.onPreviewModeChanged(mode);
        // updateModelData picks its data source from isPreviewMode(), so the update is re-run as
        // soon as the mode flips.
        super.updateComplicationData();
    }

    @Override
    public final boolean isCreated() {
        return created;
    }

    @Override
    public final void onDeviceLockedChanged(boolean locked) {
        super.onDeviceLockedChanged(locked);
        // checkNoDataSet treats a locked device as having no data outside preview, so the display
        // is refreshed on every lock change.
        super.updateComplicationData();
    }

    @Override
    public final void onLocaleChanged() {
        super.onLocaleChanged();
        AppLog.debug("ComplicationStepTargetForGolfEdition23", "onLocaleChanged ");
        // Rebuilding the integer formatter makes digit grouping follow the new locale; the text is
        // then redrawn without re-reading the model.
        numberFormat = NumberFormat.getIntegerInstance();
        updateStepsDisplay();
    }

    @Override
    public final void onChanged(Object data) {
        // Any change notification triggers a full refresh from the model, and the payload must be
        // an Integer or the cast throws.
        Integer value = (Integer) data;
        updateComplicationData();
    }

    @Override
    public final boolean checkNoDataSet() {
        // Preview mode always reports data present, even when noData is set or the device is
        // locked.
        return (noData || isDeviceLocked()) && !isPreviewMode();
    }

    @Override
    public final void setLayout() {
        // The base layout runs first, so these fixed text-box and font values override whatever it
        // set.
        super.setLayout();
        textLeft = 20;
        textTop = 43;
        textWidth = 76;
        textHeight = 30;
        fontSize = 26;
    }

    @Override
    public final void releaseDataModel() {
        // Both blocks check for null and then clear the field, so a second call does nothing. The
        // teardown mirrors setDataModel: stop notifications, remove both listeners, release the
        // preview model.
        if (healthModel != null) {
            DataModel2.endChangeNotify(healthModel, target);
            healthModel.removeListener(DataSourceType.HEALTH_STEPS_VALUE, this);
            healthModel.removeListener(DataSourceType.HEALTH_STEPS_GOAL, this);
            healthModel = null;
        }
        if (previewModel != null) {
            previewModel.release();
            previewModel = null;
        }
    }

    // Shows the step count and fills the ring toward the goal, or flags missing data
    public void updateStepsDisplay() {
        // No data is flagged for a negative step count, or for a "no_data" error outside preview.
        // Preview ignores the model's error state.
        if (currentSteps < 0.0f || (healthModel.getStepsError().equals("no_data") && !isPreviewMode())) {
            noData = true;
        } else {
            noData = false;
            String valueString = numberFormat.format(modelValue);
            TextBuilder builder = new TextBuilder(12);
            builder.pushTypeface(new TypefaceNode(complicationHost.getFont(), fontSize));
            builder.pushColor(textColor);
            builder.append(valueString);
            builder.popColor();
            builder.popTypeface();
            valueWidget.setTextNodes(new TextNodeArray(builder));
            // The percentage is capped at 100. 4000 of 8000 gives 50, so the ring is 0.5; 12000 of
            // 8000 gives 150, capped to a full ring. A zero goal with positive steps yields
            // Infinity, which is also capped to 100.
            float f = Math.min((currentSteps / targetSteps) * 100.0f, 100.0f);
            AppLog.debug("ComplicationStepTargetForGolfEdition23", "step percent = " + f);
            graphWidget.setValue(f / 100.0f);
        }
        // The screen-reader text is refreshed whether or not data is present.
        setScreenReaderDescription(healthModel.getStepsText(true, true));
    }

    @Override
    public final void setDataModel() {
        // The "default" instance is shared through ModelManager, so other users of the same model
        // see the same data.
        healthModel = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
        DataModel2.beginChangeNotify(healthModel, target);
        healthModel.addListener(DataSourceType.HEALTH_STEPS_VALUE, this);
        healthModel.addListener(DataSourceType.HEALTH_STEPS_GOAL, this);
        previewModel = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
        // This acquire is balanced by the release call in releaseDataModel.
        previewModel.acquire();
        healthModel.readStepsLink();
        healthModel.getStepsError();
    }
}
