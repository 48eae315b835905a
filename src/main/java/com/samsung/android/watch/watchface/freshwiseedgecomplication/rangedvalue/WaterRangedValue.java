/*
 * Feeds an edge complication with water intake against a daily goal, showing the intake text and
 * the intake as a percentage of the goal. No copy of the data is kept: every getter reads the
 * health model each time, which is why refreshData is empty. create subscribes to both the intake
 * value and the goal, notify redraws through the base updateWidget when either changes, and
 * destroy removes both listeners and releases the preview model.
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
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.StringResourceIds;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.rangedvalue.common.RangedValueBase;
import com.samsung.android.watch.watchface.widget.CurvedGraphWidget;

public final class WaterRangedValue extends RangedValueBase {
  private static final String IMAGE_PATH = "QuartEdge/Health/edge_water.png";

  public HealthDataModel healthModel;
  public HealthPreviewModel previewModel;

  public WaterRangedValue(Context context, Target target, CurvedGraphWidget.GraphType graphType) {
    super(context, target, graphType);
  }

  @Override
  public final String getImagePath() {
    return IMAGE_PATH;
  }

  @Override
  public final float getProgress() {
    // Returns intake as a percentage of the goal with no cap: 1500 of 2000 gives 75, and 2500 of
    // 2000 gives 125. A locked device gives 0 before the model is read.
    float progress = 0f;
    if (isLocked()) return progress;

    if (isModelUnavailable()) {
      // Preview values: 250 of a 2000 goal
      progress = (float) 250 / 2000 * 100f;
      return progress;
    }

    float goal = healthModel.getWaterTarget();
    // A zero or unknown (-1) goal leaves progress at 0 instead of dividing by it.
    if (goal > 0f) {
      float value = healthModel.getWaterValue();
      progress = (value / goal) * 100f;
    }

    return progress;
  }

  @Override
  public final void create() {
    healthModel = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
    DataModel2.beginChangeNotify(healthModel, target);
    healthModel.addListener(DataSourceType.HEALTH_WATER_VALUE, this);
    healthModel.addListener(DataSourceType.HEALTH_WATER_GOAL, this);

    previewModel = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
    previewModel.acquire();
  }

  @Override
  public final String getDisplayText() {
    // The preview check comes before the lock check, so the preview text 250 shows even while the
    // device is locked. A live value of -1 means no reading and shows the no-info string.
    if (isModelUnavailable()) {
      return String.valueOf(250);
    } else if (healthModel.getWaterValue() != -1 && !isLocked()) {
      return healthModel.getWaterValueText();
    } else {
      return context.getString(StringResourceIds.compl_data_no_info);
    }
  }

  @Override
  public final void destroy() {
    DataModel2.endChangeNotify(healthModel, target);
    healthModel.removeListener(DataSourceType.HEALTH_WATER_VALUE, this);
    healthModel.removeListener(DataSourceType.HEALTH_WATER_GOAL, this);
    healthModel = null;

    previewModel.release();
    previewModel = null;
  }

  @Override
  public final String getContentDescription() {
    // Dereferences healthModel, so it is valid only between create and destroy.
    return healthModel.getWaterText(false, true);
  }

  @Override
  public final void refreshData() {}

  @Override
  public final void onVisibilityChanged() {}

  @Override
  public final void notify(DataSourceKey dataSourceKey, DataValue value) {
    if(widget == null)
      return;

    if (this.isModelUnavailable()) {
      return;
    }

    // Only the two subscribed keys trigger a redraw; any other key is ignored.
    if (dataSourceKey.matches(DataSourceType.HEALTH_WATER_VALUE) || dataSourceKey.matches(DataSourceType.HEALTH_WATER_GOAL)) {
      updateWidget();
    }
  }
}
