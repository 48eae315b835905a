/*
 * Shows the day's steps against a goal as an edge graph, with the goal as extra text. create
 * subscribes to the step value and step goal keys, acquires the preview health model and loads
 * both numbers through refreshData. notify then updates whichever number changed and redraws.
 * destroy undoes this and must follow create. When the model is unavailable, both numbers come
 * from the preview model, and live notifications are ignored.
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
import com.samsung.android.watch.watchface.freshwiseedgecomplication.rangedvalue.common.RangedValueBase;
import com.samsung.android.watch.watchface.widget.CurvedGraphWidget;

public final class StepsRangedValue extends RangedValueBase {
    public HealthDataModel healthModel;
    public HealthPreviewModel previewHealthModel;

    /**
     * Current step count; getDisplayText treats -1 as no reading.
     */
    public float steps;
    /**
     * Goal the progress is measured against, also shown by getExtraText.
     */
    public float stepsGoal;

    public StepsRangedValue(Context context, Target target, CurvedGraphWidget.GraphType graphType) {
        super(context, target, graphType);
    }

    @Override
    public final void create() {
        healthModel = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
        DataModel2.beginChangeNotify(healthModel, target);

        healthModel.addListener(DataSourceType.HEALTH_STEPS_VALUE, this);
        // Both keys are listened to because the progress depends on both numbers.
        healthModel.addListener(DataSourceType.HEALTH_STEPS_GOAL, this);

        previewHealthModel = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
        previewHealthModel.acquire();

        refreshData();
    }

    @Override
    public final void destroy() {
        DataModel2.endChangeNotify(healthModel, target);
        healthModel.removeListener(DataSourceType.HEALTH_STEPS_VALUE, this);
        healthModel.removeListener(DataSourceType.HEALTH_STEPS_GOAL, this);
        healthModel = null;

        previewHealthModel.release();
        previewHealthModel = null;
    }

    @Override
    public final void refreshData() {
        if (isModelUnavailable()) {
            // Preview numbers come from the acquired preview model rather than fixed constants.
            HealthPreviewModel previewHealthModel = this.previewHealthModel;
            steps = previewHealthModel.baseSteps;
            stepsGoal = previewHealthModel.stepGoal;
        } else {
            // Value and goal are both read from the same healthModel.steps entry.
            steps = ModelHealth.StepsData.getValue(healthModel.steps);
            stepsGoal = ModelHealth.StepsData.getGoal(healthModel.steps);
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

        // Each key updates only its own field; the other keeps its previous value.
        if (key.matches(DataSourceType.HEALTH_STEPS_VALUE)) {
            this.steps = value.asFloat();
            updateWidget();
        } else if (key.matches(DataSourceType.HEALTH_STEPS_GOAL)) {
            this.stepsGoal = value.asFloat();
            updateWidget();
        }
    }

    @Override
    public final void onVisibilityChanged() {
    }

    @Override
    public final String getImagePath() {
        return "QuartEdge/Health/edge_steps.png";
    }

    @Override
    public final String getContentDescription() {
        return healthModel.getStepsText(true, true);
    }

    @Override
    public final String getDisplayText() {
        // The count is cast to int before formatting with the base class's numberFormat.
        return (steps == -1 || isLocked())
                ? context.getString(StringResourceIds.compl_data_no_info)
                : numberFormat.format((int) steps);
    }

    @Override
    public final String getExtraText() {
        // A locked complication shows "0" as the goal.
        return (isLocked()) ? "0" : numberFormat.format((int) stepsGoal);
    }

    @Override
    public final float getProgress() {
        // The progress is capped at 100: 3000 of 6000 gives 50, and 9000 of 6000 gives 150, which
        // is clamped to 100; locked gives 0.
        return isLocked() ? 0.f : Math.min(steps / stepsGoal * 100, 100);
    }
}
