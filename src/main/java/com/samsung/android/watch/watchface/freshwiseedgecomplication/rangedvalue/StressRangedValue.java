/*
 * Shows stress as a positioned edge graph scaled between a minimum and a maximum reported with the
 * value. create subscribes to the value, min and max keys, acquires the preview health model and
 * loads all three numbers. Any notification reloads the whole set from the model and redraws.
 * destroy undoes the subscriptions and must follow create. While the model is unavailable, fixed
 * sample numbers are used and notifications are ignored.
 */
package com.samsung.android.watch.watchface.freshwiseedgecomplication.rangedvalue;

import com.samsung.android.watch.watchface.data.DataModel2;

import android.content.Context;

import com.samsung.android.watch.watchface.config.Target;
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

public final class StressRangedValue extends PositionedRangedValueBase {
    public HealthDataModel healthModel;
    public HealthPreviewModel previewHealthModel;

    public float stressValue;
    /**
     * stressMin and stressMax bound the progress scale and are reloaded together with the value.
     */
    public float stressMax;
    public float stressMin;

    public StressRangedValue(Context context, Target target,
                                 Position position, CurvedGraphWidget.GraphType graphType) {
        super(context, target, position, graphType);
    }

    @Override
    public final void create() {
        healthModel = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
        DataModel2.beginChangeNotify(healthModel, target);
        // Three keys are listened to, and any of them triggers the same reload in notify.
        healthModel.addListener(DataSourceType.HEALTH_STRESS_VALUE, this);
        healthModel.addListener(DataSourceType.HEALTH_STRESS_VALUE_MIN, this);
        healthModel.addListener(DataSourceType.HEALTH_STRESS_VALUE_MAX, this);

        previewHealthModel = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
        previewHealthModel.acquire();

        refreshData();
    }

    @Override
    public final void destroy() {
        DataModel2.endChangeNotify(healthModel, target);
        healthModel.removeListener(DataSourceType.HEALTH_STRESS_VALUE, this);
        healthModel.removeListener(DataSourceType.HEALTH_STRESS_VALUE_MIN, this);
        healthModel.removeListener(DataSourceType.HEALTH_STRESS_VALUE_MAX, this);
        healthModel = null;

        previewHealthModel.release();
        previewHealthModel = null;
    }

    @Override
    public final void refreshData() {
        if (isModelUnavailable()) {
            // sample values shown in the preview
            stressValue = 25.0F;
            // The sample scale runs from 0 to 100, so the sample value 25 maps directly to 25
            // percent.
            stressMax = 100.0F;
            stressMin = 0.0F;
        } else {
            stressValue = ModelHealth.StressData.getValue(healthModel.stress);
            stressMax = ModelHealth.StressData.getMax(healthModel.stress);
            stressMin = ModelHealth.StressData.getMin(healthModel.stress);
        }
    }

    @Override
    public final void notify(DataSourceKey key, DataValue value) {
        if (widget == null) {
            return;
        }

        if (isModelUnavailable()) {
            return;
        }

        // The delivered value is not used. Value, min and max are re-read together from the model,
        // so the progress is computed from one matching set.
        refreshData();
        updateWidget();
    }

    @Override
    public final void onVisibilityChanged() {
    }

    @Override
    public final String getContentDescription() {
        return healthModel.getStressText(true);
    }

    @Override
    public final String getDisplayText() {
        // When a value exists and the complication is unlocked, the text is empty and only the
        // graph shows; -1 or a locked state shows the no-info string.
        return (stressValue != -1 && !isLocked())
                ? ""
                : context.getString(StringResourceIds.compl_data_no_info);
    }

    @Override
    public final String getImagePath() {
        return "QuartEdge/Health/edge_stress.png";
    }

    @Override
    public final float getProgress() {
        // Only -1 gives an empty graph, and the locked state is not checked here. For the sample
        // values: (25 - 0) / (100 - 0) * 100 = 25.
        return (stressValue == -1)
        ? 0.f
        : (stressValue - stressMin) / (stressMax - stressMin) * 100;
    }

    @Override
    public final String[] getImagePaths() {
        return new String[] {
            "QuartEdge/Stress/quart_edge_stress_progress_01.png",
            "QuartEdge/Stress/quart_edge_stress_progress_02.png",
            "QuartEdge/Stress/quart_edge_stress_progress_04.png",
            "QuartEdge/Stress/quart_edge_stress_progress_03.png"
        };
    }
}
