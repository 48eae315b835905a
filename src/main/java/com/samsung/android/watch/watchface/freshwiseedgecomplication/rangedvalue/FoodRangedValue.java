/*
 * Shows calories eaten against a goal as a ranged complication backed by the shared health model.
 * create listens for the food value and goal and seeds both through refreshData, and each
 * notification replaces one of them from the notified value and redraws. Progress is the share of
 * the goal capped at 100, and a locked state or a value of -1 switches the text to no-info.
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
import com.samsung.android.watch.watchface.freshwiseedgecomplication.rangedvalue.common.RangedValueBase;
import com.samsung.android.watch.watchface.widget.CurvedGraphWidget;

public final class FoodRangedValue extends RangedValueBase {
    public HealthDataModel healthData;
    public HealthPreviewModel previewHealthData;

    public float foodValue;
    public float foodGoal;

    public FoodRangedValue(Context context, Target target, CurvedGraphWidget.GraphType type) {
        super(context, target, type);
    }

    @Override
    public final String getImagePath() {
        return "QuartEdge/Health/edge_food.png";
    }

    @Override
    public final float getProgress() {
        // A locked state shows an empty arc.
        if (isLocked() == true) {
            return 0;
        }

        // 350 eaten of a 2400 goal gives about 14.58, while 3000 of 2400 would give 125 and is
        // capped to 100.
        return Math.min((this.foodValue / this.foodGoal) * 100, 100);
    }

    @Override
    public final void create() {
        this.healthData = (HealthDataModel) ModelManager.instance.
                getOrCreateModel(ModelType.HEALTH, "default");
        DataModel2.beginChangeNotify(this.healthData, this.target);
        this.healthData.addListener(DataSourceType.HEALTH_FOOD_VALUE, this);
        this.healthData.addListener(DataSourceType.HEALTH_FOOD_GOAL, this);

        this.previewHealthData = (HealthPreviewModel) ModelManager.instance.
                getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
        this.previewHealthData.acquire();

        refreshData();
    }

    @Override
    public final String getDisplayText() {
        // -1 marks no food record; a locked state shows the same no-info text.
        if (this.foodValue == -1 || isLocked() == true) {
            return this.context.getString(StringResourceIds.compl_data_no_info);
        }

        StringBuilder builder = new StringBuilder();
        // The value is truncated before formatting, so 350.9 is shown as 350 through the base
        // class's numberFormat, followed by a space and the kcal unit text.
        int value = (int) this.foodValue;
        builder.append(this.numberFormat.format(value))
                .append(" ")
                .append(this.context.getString(StringResourceIds.compl_data_units_kcal));

        return builder.toString();
    }

    @Override
    public final void destroy() {
        DataModel2.endChangeNotify(this.healthData, this.target);
        this.healthData.removeListener(DataSourceType.HEALTH_FOOD_VALUE, this);
        this.healthData.removeListener(DataSourceType.HEALTH_FOOD_GOAL, this);
        this.healthData = null;
        this.previewHealthData.release();
        this.previewHealthData = null;
    }

    @Override
    public final void refreshData() {
        if (isModelUnavailable()) {
            // Sample values shown in preview mode
            this.foodValue = 350.0f;
            this.foodGoal = 2400.0f;
        } else {
            this.foodValue = ModelHealth.FoodData.getValue(this.healthData.food);
            this.foodGoal = ModelHealth.FoodData.getGoal(this.healthData.food);
        }
    }

    @Override
    public final String getContentDescription() {
        String contentDescription = null;
        contentDescription = this.healthData.getFoodTextWithTarget(true, true);
        return contentDescription;
    }

    @Override
    public final void onVisibilityChanged() {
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

        // The value and the goal are updated separately from the notified value, so progress
        // always uses the latest of each.
        if (dataSourceKey.matches(DataSourceType.HEALTH_FOOD_VALUE)) {
            this.foodValue = dataValue.asFloat();
            updateWidget();
        } else if (dataSourceKey.matches(DataSourceType.HEALTH_FOOD_GOAL)) {
            this.foodGoal = dataValue.asFloat();
            updateWidget();
        }
    }
}
