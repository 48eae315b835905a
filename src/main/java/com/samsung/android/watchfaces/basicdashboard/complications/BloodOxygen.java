/*
 * Shows a blood oxygen reading in a dashboard slot: one whole-number value for on-demand
 * measurements, a "min-max" range in continuous mode, or "--" when the reading is -1. create
 * subscribes to four blood oxygen sources on the shared health model and acquires the preview
 * health model, and destroy undoes both, so each create must be paired with one destroy. Attaching
 * a viewer, toggling preview, lock and locale changes, and data notifications all end in
 * setBloodOxygen. setBloodOxygen builds a fresh text buffer and hands it to the viewer. While in
 * preview, fixed sample values replace the live model data.
 */
package com.samsung.android.watchfaces.basicdashboard.complications;

import com.samsung.android.watch.watchface.text.TextBuilder;
import android.content.Context;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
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
import com.samsung.android.watch.watchface.data.ModelHealth;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watchfaces.R;
import com.samsung.android.watchfaces.basicdashboard.IComplicationData;
import com.samsung.android.watchfaces.basicdashboard.IComplicationViewer;
import com.samsung.android.watchfaces.basicdashboard.complications.util.Utils;

public class BloodOxygen implements IComplicationData, DataListener {
    // Log tag
    private static final String TAG = "BloodOxygen";

    // context and target
    private final Context context;
    private final Target target;

    // complication viewer
    private IComplicationViewer complicationViewer = null;

    // DataModel
    private HealthDataModel modelHealth;

    // Preview DataModel
    private HealthPreviewModel modelPreviewHealth;

    // preview mode
    private boolean previewMode = true;

    // image
    private BitmapNode percentNode;

    public BloodOxygen(Context context, Target target) {
        this.context = context;
        this.target = target;
    }

    /**
     * False until a viewer is attached, so a render before setComplicationViewer counts as
     * unlocked.
     */
    private boolean isLocked() {
        return complicationViewer != null && complicationViewer.isLocked();
    }

    /**
     * True whenever the target cannot use normal model data, even after setPreviewMode(false);
     * previewMode starts true, so live data appears only once setPreviewMode(false) is called on a
     * capable target.
     */
    private boolean isPreviewMode() {
        return !target.canUseNormalModelData() || previewMode;
    }

    /**
     * A value of -1 means no reading and gives "--" whatever the mode. The casts truncate:
     * continuous with min 95.7 and max 98.2 gives "95-98", and on-demand 97.6 gives "97". In
     * continuous mode the single value is ignored, and in other modes min and max are ignored.
     */
    private void setBloodOxygen(String mode, float value, float spo2Min, float spo2Max) {
        boolean isLocked = isLocked();
        // A new builder on each call, so nodes from the previous render are never carried over.
        TextBuilder tempView = new TextBuilder(12);
        String content = "--";
        if (value != -1) {
            AppLog.v(TAG, "setBloodOxygen()::mode: " + mode);
            if("continuous".equals(mode)) {
                content = (int)spo2Min + "-" + (int)spo2Max;
            } else {
                content = String.valueOf((int)value);
            }
        }
        tempView.appendText(content);

        // The percent image is left off while the device is locked, so a locked screen shows only
        // the number; onDeviceLockedChanged re-renders so the image comes back on unlock.
        if (!isLocked) tempView.addNode(percentNode);
        WatchFaceUtils.setViewerContent(tempView, complicationViewer);
    }

    private void updateComplicationData() {
        AppLog.v(TAG, "updateComplicationData()::isPreviewMode(): " + isPreviewMode());
        // Preview passes "onDemand", so only the 97 is shown and the 96/98 range values are
        // unused.
        if (isPreviewMode()) {
            // fixed sample values for preview
            setBloodOxygen(
                    "onDemand",
                    97.0F,
                    96.0F,
                    98.0F
            );
        } else {
            // All four fields are read from the same bloodOxygen record; modelHealth is set only
            // between create and destroy, so this branch needs create to have run.
            setBloodOxygen(
                    ModelHealth.BloodOxygenData.getMeasureMode(modelHealth.bloodOxygen),
                    ModelHealth.BloodOxygenData.getValue(modelHealth.bloodOxygen),
                    ModelHealth.BloodOxygenData.getContinuousMinValue(modelHealth.bloodOxygen),
                    ModelHealth.BloodOxygenData.getContinuousMaxValue(modelHealth.bloodOxygen)
            );
        }
    }

    private void updateTitle() {
        TextBuilder titleView = new TextBuilder(12);
        WatchFaceUtils.setViewerTitle(context, R.string.compl_name_blood_oxygen, titleView, titleView, complicationViewer);
    }

    /**
     * Must run before the viewer is attached, because rendering needs percentNode and, outside
     * preview, modelHealth.
     */
    @Override
    public void create() {
        AppLog.v(TAG, "create(" + target + ")");

        // HealthDataModel
        modelHealth = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
        // Paired with endChangeNotify in destroy for the same target.
        DataModel2.beginChangeNotify(modelHealth, target);
        modelHealth.addListener(DataSourceType.HEALTH_BLOOD_OXYGEN_MEASURE_MODE, this);
        modelHealth.addListener(DataSourceType.HEALTH_BLOOD_OXYGEN_VALUE, this);
        modelHealth.addListener(DataSourceType.HEALTH_BLOOD_OXYGEN_CONTINUOUS_VALUE_MIN, this);
        modelHealth.addListener(DataSourceType.HEALTH_BLOOD_OXYGEN_CONTINUOUS_VALUE_MAX, this);

        // Preview Health DataModel
        modelPreviewHealth = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
        // Paired with release in destroy.
        modelPreviewHealth.acquire();

        // Setup Image Nodes
        percentNode = Utils.getBatteryPercentImageNode(context);
    }

    @Override
    public void destroy() {
        AppLog.v(TAG, "destroy(" + target + ")");

        // HealthDataModel
        DataModel2.endChangeNotify(modelHealth, target);
        modelHealth.removeListener(DataSourceType.HEALTH_BLOOD_OXYGEN_MEASURE_MODE, this);
        modelHealth.removeListener(DataSourceType.HEALTH_BLOOD_OXYGEN_VALUE, this);
        modelHealth.removeListener(DataSourceType.HEALTH_BLOOD_OXYGEN_CONTINUOUS_VALUE_MIN, this);
        modelHealth.removeListener(DataSourceType.HEALTH_BLOOD_OXYGEN_CONTINUOUS_VALUE_MAX, this);
        // Cleared here, so live-mode rendering must not be triggered again until create runs.
        modelHealth = null;

        // Preview Health DataModel
        modelPreviewHealth.release();
        modelPreviewHealth = null;
    }

    @Override
    public void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        // Returns early with no viewer or in preview so the sample values are not overwritten. The
        // changed key is ignored and all four values are reread.
        if (complicationViewer == null || isPreviewMode()) return;
        setBloodOxygen(
                ModelHealth.BloodOxygenData.getMeasureMode(modelHealth.bloodOxygen),
                ModelHealth.BloodOxygenData.getValue(modelHealth.bloodOxygen),
                ModelHealth.BloodOxygenData.getContinuousMinValue(modelHealth.bloodOxygen),
                ModelHealth.BloodOxygenData.getContinuousMaxValue(modelHealth.bloodOxygen)
        );
    }

    @Override
    public void onDeviceLockedChanged() {
        AppLog.v(TAG, "onDeviceLockedChanged()");
        updateComplicationData();
    }

    /**
     * The title string is reloaded so it follows the new language.
     */
    @Override
    public void onLocaleChanged() {
        AppLog.v(TAG, "onLocaleChanged()");
        updateTitle();
        updateComplicationData();
    }


    /**
     * The viewer is used right away, so it must not be null. The slot type is set before the title
     * and the content are drawn.
     */
    @Override
    public void setComplicationViewer(IComplicationViewer complicationViewer) {
        AppLog.v(TAG, "setComplicationViewer()");
        this.complicationViewer = complicationViewer;
        complicationViewer.setComplicationBaseSlotInfo(ComplicationBaseData.Complication.BLOOD_OXYGEN);
        updateTitle();
        updateComplicationData();
    }

    @Override
    public void setPreviewMode(boolean previewMode) {
        WatchFaceUtils.logBoolean("setPreviewMode()::", TAG, previewMode);
        // Stored before redrawing so that updateComplicationData sees the new mode.
        this.previewMode = previewMode;
        updateComplicationData();
    }
}
