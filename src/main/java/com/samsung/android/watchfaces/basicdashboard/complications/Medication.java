/*
 * Shows the time of the first medication schedule entry in a complication slot. It falls back to
 * "--" when the device is locked or the list is empty, and shows "--" without a time when the tile
 * state is 1. create() registers with a live health model, a preview health model and a time
 * model, and destroy() undoes each of these and nulls the fields, so every update path must run
 * between the two calls. Lifecycle callbacks and notify() all end in setMedicationValue(). In
 * preview it gets the preview list with tile state 0; otherwise it gets the live list and the live
 * tile state.
 */
package com.samsung.android.watchfaces.basicdashboard.complications;

import com.samsung.android.watch.watchface.text.TextBuilder;
import android.content.Context;

import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.HealthPreviewModel;
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.data.ModelHealth;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watchfaces.R;
import com.samsung.android.watchfaces.basicdashboard.IComplicationData;
import com.samsung.android.watchfaces.basicdashboard.IComplicationViewer;
import com.samsung.android.watchfaces.util.WFLog;

import java.util.ArrayList;
import java.util.Locale;

public class Medication implements IComplicationData, DataListener {

    private static final String TAG = "Medication";
    private IComplicationViewer complicationViewer = null;
    /**
     * Starts true, so the preview list is shown until setPreviewMode(false) arrives, even on a
     * target that allows normal data.
     */
    private boolean previewMode = true;

    private HealthDataModel modelHealth;
    private HealthPreviewModel modelPreviewHealth;
    private TimeModel2 modelTime;

    private final Context context;
    private final Target target;
    private final BitmapLoader imageLoader;
    /**
     * Holds the last content string; every non-empty update resets it to "--" before any time is
     * formatted.
     */
    private String scheduleTime;

    public Medication(Context context, Target target) {
        this.context = context;
        this.target = target;
        imageLoader = new BitmapLoader(context);
    }

    private boolean isLocked() {
        return (complicationViewer != null && complicationViewer.isLocked());
    }

    /**
     * Live data is read only when the target can use normal model data and the preview flag is
     * false; either condition alone forces preview.
     */
    private boolean isPreviewMode() {
        return !target.canUseNormalModelData() || previewMode;
    }

    /**
     * The lock check comes before the list check, so a locked device shows "--" even when
     * schedules exist. Only entry 0 of the list is formatted. A null list would throw on
     * isEmpty().
     */
    private void setMedicationValue(ArrayList<ModelHealth.MedicationScheduleData> medicationScheduleList, int tileState) {
        if (isLocked()) {
            WFLog.i(TAG, "setMedicationValue()::device is locked");
            WatchFaceUtils.setViewerContent(
                    WatchFaceUtils.createNamedBuffer("--"),
                    complicationViewer);
        } else if (medicationScheduleList.isEmpty()) {
            WFLog.i(TAG, "setMedicationValue()::medication list is empty");
            WatchFaceUtils.setViewerContent(
                    WatchFaceUtils.createNamedBuffer("--"),
                    complicationViewer);
        } else {
            // Stays as the shown value when tileState is 1, so that state displays "--" instead of
            // a schedule time.
            scheduleTime = "--";
            if (tileState != 1) {
                // A 24-hour clock uses "HH:mm". A 12-hour clock puts the AM/PM marker before the
                // hours when getAmPmPosition() returns 0, and after the minutes otherwise.
                String timeFormat = modelTime.timeState.is24Hour ? "HH:mm" :
                        modelTime.getAmPmPosition() == 0 ?
                                "aahh:mm" : "hh:mmaa";
                // Upper-casing with Locale.ENGLISH keeps the case mapping the same whatever the
                // device locale is.
                scheduleTime = modelTime.formatTime(medicationScheduleList.get(0).scheduleTime,
                        timeFormat, null, null).toUpperCase(Locale.ENGLISH);
                WFLog.i(TAG, "setMedicationValue()::state != 1");
            }

            TextBuilder textBuilder = new TextBuilder(12);
            textBuilder.append(scheduleTime);
            complicationViewer.setContent(new TextNodeArray(textBuilder));
        }
    }

    private void updateComplicationData() {
        WFLog.i(TAG, "updateComplicationData()::isPreviewMode(): " + isPreviewMode());
        if (isPreviewMode()) {
            // The preview path passes tile state 0, which is never 1, so preview always formats a
            // time from its first entry when the list is non-empty.
            setMedicationValue(modelPreviewHealth.getMedicationSchedule(), 0);
        } else {
            setMedicationValue(modelHealth.getMedicationSchedules(),
                    modelHealth.medication.tileState);
        }
    }

    private void updateTitle() {
        TextBuilder textBuilder = new TextBuilder(12);
        WatchFaceUtils.setViewerTitle(context, R.string.compl_name_medications,
                textBuilder, textBuilder,
                complicationViewer);
    }

    @Override
    public void create() {
        WFLog.i(TAG, "create(" + target + ")");
        // The "default" instance comes from ModelManager; beginChangeNotify for this target is
        // paired with endChangeNotify in destroy().
        modelHealth = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
        DataModel2.beginChangeNotify(modelHealth, target);
        modelHealth.addListener(DataSourceType.HEALTH_MEDICATION, this);

        modelPreviewHealth = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
        // acquire() here is paired with release() in destroy().
        modelPreviewHealth.acquire();

        modelTime = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
        DataModel2.beginChangeNotify(modelTime, target);
        // Changes to 24-hour mode, AM/PM position or time zone arrive through notify(), which
        // redraws so the schedule time is reformatted.
        modelTime.addListener(DataSourceType.IS_24HOUR_MODE, this);
        modelTime.addListener(DataSourceType.AMPM_POSITION2, this);
        modelTime.addListener(DataSourceType.TIMEZONE, this);
    }

    @Override
    public void destroy() {
        WFLog.i(TAG, "destroy(" + target + ")");

        // Teardown mirrors create(). After it the model fields are null, so notify() or any update
        // method called later would dereference null.
        DataModel2.endChangeNotify(modelHealth, target);
        modelHealth.removeListener(DataSourceType.HEALTH_MEDICATION, this);
        modelHealth = null;

        modelPreviewHealth.release();
        modelPreviewHealth = null;

        DataModel2.endChangeNotify(modelTime, target);
        modelTime.removeListener(DataSourceType.IS_24HOUR_MODE, this);
        modelTime.removeListener(DataSourceType.AMPM_POSITION2, this);
        modelTime.removeListener(DataSourceType.TIMEZONE, this);
        modelTime = null;
    }

    @Override
    public void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        // Every key triggers a full redraw from the live model. In preview mode notifications are
        // ignored, and the preview content changes only through setPreviewMode or the lifecycle
        // callbacks.
        if (complicationViewer != null && !isPreviewMode()) {
            setMedicationValue(modelHealth.getMedicationSchedules(),
                    modelHealth.medication.tileState);
        }
    }

    @Override
    public void onDeviceLockedChanged() {
        WFLog.i(TAG, "onDeviceLockedChanged()");
        updateComplicationData();
    }

    @Override
    public void onLocaleChanged() {
        WFLog.i(TAG, "onLocaleChanged()");
        // Both the title and the time format depend on locale, so both are redrawn.
        updateTitle();
        updateComplicationData();
    }

    @Override
    public void setComplicationViewer(IComplicationViewer viewer) {
        WFLog.i(TAG, "setComplicationViewer()");
        complicationViewer = viewer;
        // Attaching a viewer draws the title and content at once, so the models from create() must
        // already exist.
        complicationViewer.setComplicationBaseSlotInfo(ComplicationBaseData.Complication.MEDICATION);
        updateTitle();
        updateComplicationData();
    }

    @Override
    public void setPreviewMode(boolean enabled) {
        WFLog.i(TAG, "setPreviewMode()::" + enabled);
        previewMode = enabled;
        updateComplicationData();
    }
}
