/*
 * Shows the blood-oxygen (SpO2) reading on a ranged dash edge widget split into three colour
 * levels. onAttach takes the shared health model, starts change notification for the target,
 * listens to the four blood-oxygen keys, acquires the preview health model and builds the viewer.
 * refreshValue and notify read the value, continuous minimum and maximum and measure mode, or
 * fixed preview values in fallback mode, through setOxygenData before onUpdate builds the text and
 * level. updateData undoes onAttach in the same order: it ends notification, removes the
 * listeners, releases the preview model and removes the view.
 */
package com.samsung.android.watch.watchface.edgecomplication.data.dash;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.data.HealthPreviewModel;
import com.samsung.android.watch.watchface.data.ModelHealth;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.edgecomplication.ComplicationData2;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationListener;
import com.samsung.android.watch.watchface.edgecomplication.common.Content;
import com.samsung.android.watch.watchface.edgecomplication.common.Position;
import com.samsung.android.watch.watchface.edgecomplication.data.NumericEdgeComplicationData;
import com.samsung.android.watch.watchface.edgecomplication.view.EdgeComplicationWidget;
import com.samsung.android.watch.watchface.edgecomplication.view.RangedDashValueViewer;

import unnamed.StringFormatter;

public final class BloodOxygenComplication extends NumericEdgeComplicationData {
    public HealthDataModel healthModel;
    public HealthPreviewModel previewHealthModel;
    /**
     * "continuous" makes onUpdate show a min-max range; any other mode shows the single value, and
     * an empty mode means no data.
     */
    public String measureMode;
    public float oxygenMax;
    public float oxygenMin;
    /**
     * A value of -1 in any of the three oxygen fields means no data; setOxygenData sets all three
     * to -1 together.
     */
    public float oxygenValue;

    public BloodOxygenComplication(InstanceContext instanceContext, Target target, Position position, EdgeComplicationListener edgeComplicationListener, Content content) {
        super(instanceContext, target, position, edgeComplicationListener, content);
    }

    @Override
    public final void onAttach() {
        // The "default" key makes every caller share one health model instance.
        this.healthModel = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
        Target target = this.target;
        // Paired with endChangeNotify for the same target in updateData.
        DataModel2.beginChangeNotify(this.healthModel, target);
        this.healthModel.addListener(DataSourceType.HEALTH_BLOOD_OXYGEN_MEASURE_MODE, this);
        this.healthModel.addListener(DataSourceType.HEALTH_BLOOD_OXYGEN_VALUE, this);
        this.healthModel.addListener(DataSourceType.HEALTH_BLOOD_OXYGEN_CONTINUOUS_VALUE_MIN, this);
        this.healthModel.addListener(DataSourceType.HEALTH_BLOOD_OXYGEN_CONTINUOUS_VALUE_MAX, this);
        this.previewHealthModel = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
        // Paired with release in updateData.
        this.previewHealthModel.acquire();
        Position position;
        RangedDashValueViewer rangedDashValueViewer = new RangedDashValueViewer(this.context, target, position = this.position, this.content);
        this.view = rangedDashValueViewer;
        // Slices 0 to 2 match the three levels computed in onUpdate.
        rangedDashValueViewer.setSliceRange(0, 2);
        this.view.create();
        this.controller.addFaceItem(position, this.view);
        refreshValue();
    }

    @Override
    public final void updateData() {
        DataModel2.endChangeNotify(this.healthModel, this.target);
        this.healthModel.removeListener(DataSourceType.HEALTH_BLOOD_OXYGEN_MEASURE_MODE, this);
        this.healthModel.removeListener(DataSourceType.HEALTH_BLOOD_OXYGEN_VALUE, this);
        this.healthModel.removeListener(DataSourceType.HEALTH_BLOOD_OXYGEN_CONTINUOUS_VALUE_MIN, this);
        this.healthModel.removeListener(DataSourceType.HEALTH_BLOOD_OXYGEN_CONTINUOUS_VALUE_MAX, this);
        this.healthModel = null;
        this.previewHealthModel.release();
        this.previewHealthModel = null;
        Position position = this.position;
        EdgeComplicationWidget edgeComplicationWidget = this.view;
        this.controller.removeFaceItem(position, edgeComplicationWidget);
    }

    @Override
    public final String getLabel() {
        this.healthModel.getClass();
        return "";
    }

    @Override
    public final void onDestroy() {
        throw null;
    }

    @Override
    public final void onUpdate() {
        int level;
        ComplicationData2 complicationData2 = new ComplicationData2();
        complicationData2.imagePath = "HeartEdge/Health/edge_blood_oxygen.png";
        StringBuilder stringBuilder;
        Position position;
        // While locked the text is "--" without a unit, and the level below becomes -1.
        if (isDeviceLocked()) {
            complicationData2.text = "--";
        } else {
            float value = this.oxygenValue;
            float max;
            String suffix = "%";
            // The -1 sentinel set by setOxygenData for the "no_data" error.
            if (value == -1.0f) {
                complicationData2.text = "--%";
            } else if ("continuous".equals(this.measureMode)) {
                stringBuilder = new StringBuilder();
                stringBuilder.append((int) this.oxygenMin);
                stringBuilder.append("-");
                max = this.oxygenMax;
                position = this.position;
                // Quart, trio and inner positions omit the "%" suffix from the range.
                if (position.isQuartType() || position.isTrioType() || position.isInnerType()) {
                    suffix = "";
                }
                complicationData2.text = StringFormatter.build(stringBuilder, suffix, (int) max);
            } else {
                // A single reading, truncated to a whole number before the "%" unit is added.
                complicationData2.text = StringFormatter.build(new StringBuilder(), "%", (int) this.oxygenValue);
            }
        }
        // Example: 79.9 gives level 0, 85 gives 1, and 90 or more gives 2. No data or a locked
        // device gives -1, which draws no active slice level.
        if (this.oxygenValue != -1 && !isDeviceLocked()) {
            float value = this.oxygenValue;
            if (value < 80.0f) {
                level = 0;
            } else if (value < 90.0f) {
                level = 1;
            } else {
                level = 2;
            }
        } else {
            level = -1;
        }
        complicationData2.level = level;
        this.view.attachDrawer(complicationData2);
        this.view.setScreenReaderDescription(getLabel());
    }

    @Override
    public final void refreshValue() {
        // Fallback uses fixed values: 97 in "onDemand" mode with a 96-98 range, so onUpdate takes
        // its single-value branch and shows level 2.
        if (useFallback()) {
            this.previewHealthModel.getClass();
            this.previewHealthModel.getClass();
            this.previewHealthModel.getClass();
            this.previewHealthModel.getClass();
            setOxygenData(false, 97.0f, 96.0f, 98.0f, "onDemand");
        } else {
            // A "no_data" error overrides the stored readings, because setOxygenData then replaces
            // all of them with -1.
            boolean noData = "no_data".equals(this.healthModel.getBloodOxygenError());
            ModelHealth.BloodOxygenData bloodOxygenData = this.healthModel.bloodOxygen;
            float value = ModelHealth.BloodOxygenData.getValue(bloodOxygenData);
            bloodOxygenData = this.healthModel.bloodOxygen;
            float spo2Min = ModelHealth.BloodOxygenData.getContinuousMinValue(bloodOxygenData);
            bloodOxygenData = this.healthModel.bloodOxygen;
            setOxygenData(noData, value, spo2Min, ModelHealth.BloodOxygenData.getContinuousMaxValue(bloodOxygenData), ModelHealth.BloodOxygenData.getMeasureMode(this.healthModel.bloodOxygen));
        }
        onUpdate();
    }

    /**
     * Stores one consistent snapshot of the four readings; when noData is set, the passed values
     * are discarded in favour of -1 sentinels and an empty mode.
     */
    public final void setOxygenData(boolean noData, float value, float min, float max, String mode) {
        if (noData) {
            this.oxygenValue = -1.0f;
            this.oxygenMin = -1.0f;
            this.oxygenMax = -1.0f;
            this.measureMode = "";
            return;
        }
        this.oxygenValue = value;
        this.oxygenMin = min;
        this.oxygenMax = max;
        this.measureMode = mode;
    }

    @Override
    public final void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        if (this.view == null) {
            return;
        }
        // In fallback mode live updates are dropped, so the preview values set by refreshValue
        // stay on screen.
        if (useFallback()) {
            return;
        }
        // Any one of the four keys re-reads all four readings, the same way refreshValue's live
        // branch does, so the value, range and mode never mix snapshots.
        if (dataSourceKey.matches(DataSourceType.HEALTH_BLOOD_OXYGEN_VALUE)
                || dataSourceKey.matches(DataSourceType.HEALTH_BLOOD_OXYGEN_CONTINUOUS_VALUE_MIN)
                || dataSourceKey.matches(DataSourceType.HEALTH_BLOOD_OXYGEN_CONTINUOUS_VALUE_MAX)
                || dataSourceKey.matches(DataSourceType.HEALTH_BLOOD_OXYGEN_MEASURE_MODE)) {
            boolean noData = "no_data".equals(this.healthModel.getBloodOxygenError());
            ModelHealth.BloodOxygenData bloodOxygenData = this.healthModel.bloodOxygen;
            float value = ModelHealth.BloodOxygenData.getValue(bloodOxygenData);
            bloodOxygenData = this.healthModel.bloodOxygen;
            float spo2Min = ModelHealth.BloodOxygenData.getContinuousMinValue(bloodOxygenData);
            bloodOxygenData = this.healthModel.bloodOxygen;
            setOxygenData(noData, value, spo2Min, ModelHealth.BloodOxygenData.getContinuousMaxValue(bloodOxygenData), ModelHealth.BloodOxygenData.getMeasureMode(this.healthModel.bloodOxygen));
            onUpdate();
        }
    }
}
