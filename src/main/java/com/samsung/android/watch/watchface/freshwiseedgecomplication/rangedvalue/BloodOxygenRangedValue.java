/*
 * Shows blood oxygen as a positioned ranged complication backed by the shared health model. create
 * listens for four blood-oxygen keys, and refreshData copies the value, continuous min and max,
 * and measure mode out of the model's bloodOxygen record. Any of the four notifications re-reads
 * all four fields from that record rather than from the notified value, so they are refreshed
 * together. A locked state zeroes the progress and shows the no-info text, and the screen reader
 * description is empty.
 */
package com.samsung.android.watch.watchface.freshwiseedgecomplication.rangedvalue;

import android.content.Context;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.data.HealthPreviewModel;
import com.samsung.android.watch.watchface.data.ModelHealth;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.StringResourceIds;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.rangedvalue.common.PositionedRangedValueBase;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.type.Position;
import com.samsung.android.watch.watchface.widget.CurvedGraphWidget;

public final class BloodOxygenRangedValue extends PositionedRangedValueBase {
    public HealthDataModel healthData;
    public HealthPreviewModel previewHealthData;

    public float bloodOxygenValue;
    public float continuousMinValue;
    public float continuousMaxValue;
    public String measureMode;

    public BloodOxygenRangedValue(Context context, Target target, Position position,
                                 CurvedGraphWidget.GraphType type) {
        super(context, target, position, type);
    }

    @Override
    public final String getImagePath() {
        return "QuartEdge/Health/edge_blood_oxygen.png";
    }

    @Override
    public final String[] getImagePaths() {
        // Entries are listed 01, 02, 04, 03; callers get the array order, not the numbering of the
        // file names.
        String[] imageIds = {
                "QuartEdge/Blood_oxygen/quart_edge_blood_oxygen_progress_01.png",
                "QuartEdge/Blood_oxygen/quart_edge_blood_oxygen_progress_02.png",
                "QuartEdge/Blood_oxygen/quart_edge_blood_oxygen_progress_04.png",
                "QuartEdge/Blood_oxygen/quart_edge_blood_oxygen_progress_03.png"
        };
        return imageIds;
    }

    @Override
    public final float getProgress() {
        // While locked the arc shows 0 whatever is stored; otherwise the reading is used directly,
        // so 97 maps to a progress of 97.
        if (isLocked() == true) {
            return 0;
        }

        return this.bloodOxygenValue;
    }

    @Override
    public final void create() {
        this.healthData = (HealthDataModel) ModelManager.instance.
                getOrCreateModel(ModelType.HEALTH, "default");
        // Notifications start before the listeners are added, destroy undoes both, and refreshData
        // then seeds the fields.
        DataModel2.beginChangeNotify(this.healthData, this.target);
        this.healthData.addListener(DataSourceType.HEALTH_BLOOD_OXYGEN_MEASURE_MODE, this);
        this.healthData.addListener(DataSourceType.HEALTH_BLOOD_OXYGEN_VALUE, this);
        this.healthData.addListener(DataSourceType.HEALTH_BLOOD_OXYGEN_CONTINUOUS_VALUE_MIN, this);
        this.healthData.addListener(DataSourceType.HEALTH_BLOOD_OXYGEN_CONTINUOUS_VALUE_MAX, this);

        this.previewHealthData = (HealthPreviewModel) ModelManager.instance.
                getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
        this.previewHealthData.acquire();

        refreshData();
    }

    /**
     * Display data sample: single blood oxygen value
     * Display data sample: continuous blood oxygen value range
     */
    @Override
    public final String getDisplayText() {
        // -1 marks no reading; a locked state shows the same no-info text.
        if (this.bloodOxygenValue == -1 || isLocked() == true) {
            return this.context.getString(StringResourceIds.compl_data_no_info);
        }

        // Continuous mode shows the range, so min 96 and max 98 give "96-98%"; otherwise the
        // single value is shown, truncated by the int cast, so 97.6 shows "97%". A null mode falls
        // to the single value because equals is called on the constant.
        if ("continuous".equals(this.measureMode)) {
            return (int) this.continuousMinValue + "-" + (int) this.continuousMaxValue + "%";
        } else {
            return (int) this.bloodOxygenValue + "%";
        }
    }

    @Override
    public final void destroy() {
        // Must follow create exactly once, since the fields are nulled after release.
        DataModel2.endChangeNotify(this.healthData, this.target);
        this.healthData.removeListener(DataSourceType.HEALTH_BLOOD_OXYGEN_MEASURE_MODE, this);
        this.healthData.removeListener(DataSourceType.HEALTH_BLOOD_OXYGEN_VALUE, this);
        this.healthData.removeListener(DataSourceType.HEALTH_BLOOD_OXYGEN_CONTINUOUS_VALUE_MIN, this);
        this.healthData.removeListener(DataSourceType.HEALTH_BLOOD_OXYGEN_CONTINUOUS_VALUE_MAX, this);
        this.healthData = null;
        this.previewHealthData.release();
        this.previewHealthData = null;
    }

    @Override
    public final void onVisibilityChanged() {
    }

    @Override
    public final void refreshData() {
        // The preview uses on-demand mode, so it displays "97%" and the 96-98 range is not shown.
        if (isModelUnavailable()) {
            // Sample values shown in preview mode
            this.bloodOxygenValue = 97.0f;
            this.continuousMinValue = 96.0f;
            this.continuousMaxValue = 98.0f;
            this.measureMode = "onDemand";
        } else {
            this.bloodOxygenValue = ModelHealth.BloodOxygenData.getValue(this.healthData.bloodOxygen);
            this.continuousMinValue = ModelHealth.BloodOxygenData.getMinValue(this.healthData.bloodOxygen);
            this.continuousMaxValue = ModelHealth.BloodOxygenData.getMaxValue(this.healthData.bloodOxygen);
            this.measureMode = ModelHealth.BloodOxygenData.getMeasureMode(this.healthData.bloodOxygen);
        }
    }

    @Override
    public final String getContentDescription() {
        return "";
    }

    @Override
    public final void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        // No widget yet means nothing to redraw, and in preview the sample values are kept.
        if (this.widget == null) {
            return;
        }

        if (isModelUnavailable()) {
            return;
        }

        // All four keys trigger the same full re-read from healthData.bloodOxygen and ignore
        // dataValue, so a mode change and its range are never mixed with stale values.
        if (dataSourceKey.matches(DataSourceType.HEALTH_BLOOD_OXYGEN_VALUE)
                || dataSourceKey.matches(DataSourceType.HEALTH_BLOOD_OXYGEN_CONTINUOUS_VALUE_MIN)
                || dataSourceKey.matches(DataSourceType.HEALTH_BLOOD_OXYGEN_CONTINUOUS_VALUE_MAX)
                || dataSourceKey.matches(DataSourceType.HEALTH_BLOOD_OXYGEN_MEASURE_MODE)) {
            this.bloodOxygenValue = ModelHealth.BloodOxygenData.getValue(this.healthData.bloodOxygen);
            this.continuousMinValue = ModelHealth.BloodOxygenData.getMinValue(this.healthData.bloodOxygen);
            this.continuousMaxValue = ModelHealth.BloodOxygenData.getMaxValue(this.healthData.bloodOxygen);
            this.measureMode = ModelHealth.BloodOxygenData.getMeasureMode(this.healthData.bloodOxygen);
            updateWidget();
        }
    }
}
