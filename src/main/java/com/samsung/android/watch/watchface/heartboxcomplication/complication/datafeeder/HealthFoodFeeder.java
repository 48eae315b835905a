/*
 * Feeds a food-calorie box complication. It subscribes to the shared health model's food value and
 * goal, turns them into formatted value and goal strings, a progress ratio and a no-data flag, and
 * pushes these to a FoodComplicationViewer with a spoken label. onBind must run first, because it
 * sets both model fields that refreshValues and getLabel read, and onUnbind clears them again.
 * Data changes arrive through notify, which recomputes and redraws, while bindViews and onPause
 * only recompute. When shouldUseFallback() holds, fixed sample numbers formatted by the preview
 * model replace live data.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder;

import android.content.Context;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.data.HealthPreviewModel;
import com.samsung.android.watch.watchface.data.ModelHealth.FoodData;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.heartboxcomplication.StringResourceIds;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationBase;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.FoodComplicationViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Type;

import java.util.Locale;

public final class HealthFoodFeeder extends BoxComplicationBase
        implements DataListener
{
    public String valueText;
    public String goalText;
    public float progress;
    public boolean hasNoData;
    public HealthDataModel healthModel;
    public HealthPreviewModel previewModel;
    /**
     * Copied from the viewer in refreshViews, so it stays null until the first refresh; getLabel
     * treats null like any type other than SMALL.
     */
    public Type type;

    public HealthFoodFeeder(Context context, Target target) {
        super(context, target);
    }

    @Override
    public void notify(DataSourceKey key, DataValue val) {
        // With no viewer there is nothing to draw, and in fallback mode a live change must not
        // overwrite the sample values, so both cases return before any work.
        if (this.viewer == null) return;
        if (this.shouldUseFallback()) return;
        this.refreshValues();
        this.refreshViews();
    }

    @Override
    public void onBind() {
        this.healthModel = (HealthDataModel)
                ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
        DataModel2.beginChangeNotify(this.healthModel, this.target);
        this.healthModel.addListener(DataSourceType.HEALTH_FOOD_VALUE, this);
        this.healthModel.addListener(DataSourceType.HEALTH_FOOD_GOAL, this);
        this.previewModel = (HealthPreviewModel)
                ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
        // Balanced by the release in onUnbind; every bind holds the preview model once.
        this.previewModel.acquire();
        // Fills the fields at once so a viewer attached before the first data change still has
        // values to show.
        this.refreshValues();
    }

    @Override
    public void onUnbind() {
        DataModel2.endChangeNotify(this.healthModel, this.target);
        this.healthModel.removeListener(DataSourceType.HEALTH_FOOD_VALUE, this);
        this.healthModel.removeListener(DataSourceType.HEALTH_FOOD_GOAL, this);
        // From here until the next onBind, getLabel and the live branch of refreshValues would
        // dereference a null model.
        this.healthModel = null;
        this.previewModel.release();
        this.previewModel = null;
    }

    @Override
    public String getLabel() {
        StringBuilder sb = new StringBuilder(this.healthModel.getFoodText(true));
        // Only SMALL boxes get the food text alone. Any other type, including a still-null one,
        // also gets ", " and the goal resource string, which is filled with the goal cut to an
        // int, e.g. 2400 for a goal of 2400.0.
        if (this.type != Type.SMALL) {
            sb.append(", ").append(String.format(Locale.getDefault(),
                    this.context.getString(StringResourceIds.health_food_calories_target),
                            (int) FoodData.getGoal(this.healthModel.food)));
        }
        return sb.toString();
    }

    @Override
    public void onPause() {
        this.refreshValues();
        super.onPause();
    }

    @Override
    public void refreshViews() {
        if ((this.viewer != null) &&
                (this.viewer instanceof FoodComplicationViewer)) {
            FoodComplicationViewer viewer = (FoodComplicationViewer) this.viewer;
            viewer.updateValues(String.valueOf(this.valueText), String.valueOf(this.goalText),
                    this.progress, this.hasNoData);
            // The label is rebuilt on every refresh so the spoken text follows the same data as
            // the drawn values.
            viewer.setScreenReaderDescription(this.getLabel());

            this.type = viewer.type;
        }
    }

    @Override
    public void bindViews() {
        this.refreshValues();
    }

    @Override
    public void createViews() {
    }

    public void refreshValues() {
        if (this.shouldUseFallback()) {
            // Sample values shown in preview
            float kcal = 350.0f;
            float goal = 2400.0f;
            this.valueText = this.previewModel.numberFormat.format((int) kcal);
            this.goalText = this.previewModel.numberFormat.format((int) goal);
            // 350 / 2400 gives a progress of about 0.146.
            this.progress = kcal / goal;
            this.hasNoData = false;
        } else {
            // The formatter belongs to the health model, so this setting stays on it for every
            // other user of that model as well.
            this.healthModel.numberFormat.setMinimumFractionDigits(0);
            this.valueText = this.healthModel.numberFormat.format((int)
                    FoodData.getValue(this.healthModel.food));
            this.healthModel.numberFormat.setMinimumFractionDigits(0);
            this.goalText = this.healthModel.numberFormat.format((int)
                    FoodData.getGoal(this.healthModel.food));
            // A value of -1 marks a missing reading, and a zero goal would divide by zero. Either
            // case gives progress 0 and hasNoData true, while both texts are still formatted
            // above, so a missing value reads "-1". With a value of 1200 and a goal of 2400,
            // progress is 0.5. Progress is not capped, so 3000 against 2400 gives 1.25.
            if ((FoodData.getValue(this.healthModel.food) != -1.0f)
                    && (FoodData.getGoal(this.healthModel.food) != 0.0f)) {
                this.progress = FoodData.getValue(this.healthModel.food)
                        / FoodData.getGoal(this.healthModel.food);
                this.hasNoData = false;
            } else {
                this.progress = 0.0f;
                this.hasNoData = true;
            }
        }
    }
}
