/*
 * Feeds an edge complication with the health model's vitality score, shown both as a number and as
 * the graph's progress, with colors picked from the score's grade. create subscribes to the score
 * and reads it once, notify re-reads it and redraws on each change, and destroy unsubscribes. The
 * score and grade fields are the shared state that every getter reads. While model data is
 * unavailable, fixed preview values are used instead.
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

public final class EnergyScoreRangedValue extends RangedValueBase {
  private static final String IMAGE_PATH = "QuartEdge/Apps/edge_energy_score.png";

  /**
   * create sets these and destroy clears them; getContentDescription and updateWidget dereference
   * healthModel, so they may run only between those two calls.
   */
  public HealthDataModel healthModel;
  public HealthPreviewModel previewModel;

  /**
   * A score of -1 means no reading: getProgress then returns 0 and getDisplayText returns the
   * no-info string.
   */
  public int score;
  public int grade;

  public EnergyScoreRangedValue(Context context,
      Target target, CurvedGraphWidget.GraphType graphType) {
    super(context, target, graphType);
  }

  @Override
  public final String getImagePath() {
    return IMAGE_PATH;
  }

  @Override
  public final float getProgress() {
    // The raw score is used directly as progress, so a score of 92 gives progress 92; a locked
    // device or a -1 score gives 0.
    if (score != -1 && !isLocked()) {
      return score;
    }
    return 0f;
  }

  @Override
  public final void create() {
    healthModel = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
    DataModel2.beginChangeNotify(healthModel, target);
    healthModel.addListener(DataSourceType.HEALTH_VITALITY_SCORE, this);

    previewModel = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
    previewModel.acquire();

    // Reading once here fills score and grade before any notify arrives, so the first draw has
    // real or preview values.
    refreshData();
  }

  @Override
  public final String getDisplayText() {
    if (score != -1 && !isLocked()) {
      String str = String.valueOf(score);
      return str;
    }
    String str = context.getString(StringResourceIds.compl_data_no_info);
    return str;
  }

  @Override
  public final void destroy() {
    // Reverses create: notifications and the listener are removed first, then the preview model
    // acquired in create is released.
    DataModel2.endChangeNotify(healthModel, target);
    healthModel.removeListener(DataSourceType.HEALTH_VITALITY_SCORE, this);
    healthModel = null;

    previewModel.release();
    previewModel = null;
  }

  @Override
  public final String getContentDescription() {
    return healthModel.getEnergyScoreText();
  }

  @Override
  public final void refreshData() {
    if (this.isModelUnavailable()) {
      // Preview values
      score = 92;
      grade = 0;
      return;
    }

    ModelHealth.VitalityScoreData vitalityScore = healthModel.vitalityScore;
    int score = vitalityScore.total_score;
    int grade = vitalityScore.total_grade;
    this.score = score;
    this.grade = grade;
  }

  @Override
  public final void onVisibilityChanged() {}

  @Override
  public final void updateWidget() {
    // Overrides the base updateWidget completely, so no extra text is set and the text is never
    // hidden.
    if (widget == null) {
      return;
    }

    widget.updateText(getDisplayText(), false);

    // Style colors and indicator color by energy score grade
    int[] gradeColors = new int[] {-1};
    int indicatorColor = -1;

    // Grade 0 picks the first palette, grades 1 and 2 share the second, and grade 3 picks the
    // third; any other grade keeps the single-entry {-1} array. For example, grade 2 yields the
    // second four-entry palette and indicator -3552815.
    if (grade != 0) {
      if (grade != 1 && grade != 2) {
        if (grade == 3) {
          gradeColors = new int[] {-2273536, -38095, -38095, -33487};
        }
      } else {
        gradeColors = new int[] {-2759437, -6641224, -6641224, -6641224};
      }
    } else {
      gradeColors = new int[] {-11548439, -11821313, -11821313, -15174688};
    }

    // The indicator follows the same grade branches and stays -1 for grades outside 0 to 3.
    if (grade != 0) {
      if (grade != 1 && grade != 2) {
        if (grade == 3) {
          indicatorColor = -38095;
        }
      } else {
        indicatorColor = -3552815;
      }
    } else {
      indicatorColor = -11821313;
    }

    widget.updateStyle(indicatorColor, gradeColors);
    widget.setProgress(getProgress());
    widget.setScreenReaderDescription(healthModel.getEnergyScoreText());
  }

  @Override
  public final void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
    // The key is not checked, because only the vitality score is subscribed. Without a widget it
    // returns before reading, so score and grade keep their last values until refreshData or a
    // later notify.
    if(widget == null)
      return;

    if (this.isModelUnavailable()) {
      return;
    }

    ModelHealth.VitalityScoreData vitalityScore = healthModel.vitalityScore;
    int score = vitalityScore.total_score;
    int grade = vitalityScore.total_grade;
    this.score = score;
    this.grade = grade;
    updateWidget();
  }
}
