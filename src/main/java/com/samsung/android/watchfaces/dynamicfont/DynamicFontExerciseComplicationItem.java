/*
 * Shows a fixed exercise icon in a 68 by 68 circle at (4, 146), picked by the string key passed to
 * the constructor and recolored with the color set's primary color whenever the color index
 * changes. Two static maps take the same sixteen keys to an asset path and to a complication
 * constant. onCreate loads the icon, registers as a color observer, creates the tap filter and
 * fetches the health data model whose context supplies localized exercise names. onDestroy removes
 * the observer and tap filter unless the key is "none".
 */
package com.samsung.android.watchfaces.dynamicfont;

import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBase;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.StringIds;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;

import java.util.HashMap;
import java.util.Map;

public class DynamicFontExerciseComplicationItem extends ComplicationBase
    implements Observer<Integer> {

  private static final String ID = "DynamicFontExerciseComplicationItem";

  private static final String TAG = "DynamicFontExerciseComplicationItem";

  public static final String EDIT_ID_COMPLICATION_LEFT_CIRCLE = "complication-left-circle";

  /**
   * Both maps are filled in the static block with the same sixteen "circle_" keys, so a key found
   * in one is found in the other.
   */
  private static final Map<String, String> EXERCISE_IMAGE_MAP =
      new HashMap<>();
  private static final Map<String, ComplicationBaseData.Complication> EXERCISE_COMPLICATION_MAP =
      new HashMap<>();

  private final ColorStorage colorStorage;
  private ImageWidget icon;
  /**
   * Only its context is used, to resolve the localized exercise names.
   */
  private HealthDataModel modelHealth;
  /**
   * Key into both static maps, such as "circle_running"; "none" is handled separately in
   * onDestroy.
   */
  private final String complication;

  private FaceWidget touchFeedbackBase;

  static {
    // Asset names do not always match their keys: circle_track_run loads
    // exercise_track_running.png and circle_weight_machine loads exercise_weight_machines.png.
    EXERCISE_IMAGE_MAP.put("circle_circuit_training", "GUI/Icon/Exercise/exercise_circuit_training.png");
    EXERCISE_IMAGE_MAP.put("circle_cycling", "GUI/Icon/Exercise/exercise_cycling.png");
    EXERCISE_IMAGE_MAP.put("circle_elliptical", "GUI/Icon/Exercise/exercise_elliptical.png");
    EXERCISE_IMAGE_MAP.put("circle_bike", "GUI/Icon/Exercise/exercise_bike.png");
    EXERCISE_IMAGE_MAP.put("circle_hiking", "GUI/Icon/Exercise/exercise_hiking.png");
    EXERCISE_IMAGE_MAP.put("circle_other_workout", "GUI/Icon/Exercise/exercise_other_workout.png");
    EXERCISE_IMAGE_MAP.put("circle_running", "GUI/Icon/Exercise/exercise_running.png");
    EXERCISE_IMAGE_MAP.put("circle_running_coach", "GUI/Icon/Exercise/exercise_running_coach.png");
    EXERCISE_IMAGE_MAP.put("circle_swimming", "GUI/Icon/Exercise/exercise_swimming.png");
    EXERCISE_IMAGE_MAP.put("circle_swimming_outside", "GUI/Icon/Exercise/exercise_swimming_outside.png");
    EXERCISE_IMAGE_MAP.put("circle_track_run", "GUI/Icon/Exercise/exercise_track_running.png");
    EXERCISE_IMAGE_MAP.put("circle_treadmill", "GUI/Icon/Exercise/exercise_treadmill.png");
    EXERCISE_IMAGE_MAP.put("circle_walking", "GUI/Icon/Exercise/exercise_walking.png");
    EXERCISE_IMAGE_MAP.put("circle_weight_machine", "GUI/Icon/Exercise/exercise_weight_machines.png");
    EXERCISE_IMAGE_MAP.put("circle_workout", "GUI/Icon/Exercise/exercise_workout.png");
    EXERCISE_IMAGE_MAP.put("circle_multi_sports", "GUI/Icon/Exercise/exercise_multisports.png");

    // Not every constant carries the EXERCISE_ prefix: circle_other_workout maps to OTHER_WORKOUT,
    // circle_weight_machine to WEIGHT_MACHINES and circle_multi_sports to MULTI_SPORT.
    EXERCISE_COMPLICATION_MAP.put("circle_circuit_training", ComplicationBaseData.Complication.EXERCISE_CIRCUIT_TRAINING);
    EXERCISE_COMPLICATION_MAP.put("circle_cycling", ComplicationBaseData.Complication.EXERCISE_CYCLING);
    EXERCISE_COMPLICATION_MAP.put("circle_elliptical", ComplicationBaseData.Complication.EXERCISE_ELLIPTICAL);
    EXERCISE_COMPLICATION_MAP.put("circle_bike", ComplicationBaseData.Complication.EXERCISE_BIKE);
    EXERCISE_COMPLICATION_MAP.put("circle_hiking", ComplicationBaseData.Complication.EXERCISE_HIKING);
    EXERCISE_COMPLICATION_MAP.put("circle_other_workout", ComplicationBaseData.Complication.OTHER_WORKOUT);
    EXERCISE_COMPLICATION_MAP.put("circle_running", ComplicationBaseData.Complication.EXERCISE_RUNNING);
    EXERCISE_COMPLICATION_MAP.put("circle_running_coach", ComplicationBaseData.Complication.EXERCISE_RUNNING_COACH);
    EXERCISE_COMPLICATION_MAP.put("circle_swimming_outside", ComplicationBaseData.Complication.EXERCISE_SWIMMING_OUTDOOR);
    EXERCISE_COMPLICATION_MAP.put("circle_swimming", ComplicationBaseData.Complication.EXERCISE_SWIMMING);
    EXERCISE_COMPLICATION_MAP.put("circle_track_run", ComplicationBaseData.Complication.EXERCISE_TRACK_RUN);
    EXERCISE_COMPLICATION_MAP.put("circle_treadmill", ComplicationBaseData.Complication.EXERCISE_TREADMILL);
    EXERCISE_COMPLICATION_MAP.put("circle_walking", ComplicationBaseData.Complication.EXERCISE_WALKING);
    EXERCISE_COMPLICATION_MAP.put("circle_weight_machine", ComplicationBaseData.Complication.WEIGHT_MACHINES);
    EXERCISE_COMPLICATION_MAP.put("circle_workout", ComplicationBaseData.Complication.EXERCISE_WORKOUT);
    EXERCISE_COMPLICATION_MAP.put("circle_multi_sports", ComplicationBaseData.Complication.MULTI_SPORT);
  }

  public DynamicFontExerciseComplicationItem(
      @NonNull InstanceContext context,
      Target target,
      ColorStorage colorStorage,
      String complication) {
    super(context, ID, target);
    this.colorStorage = colorStorage;
    this.complication = complication;
    AppLog.verbose(TAG, "complication:" + complication);
  }

  @Override
  public void onCreate() {
    FaceWidget baseWidget = getBaseWidget();

    // The circle is 68 by 68 at (4, 146), and the icon fills all of it from its own origin.
    int w = 68;
    int h = 68;
    int x = 4;
    int y = 146;

    baseWidget.setPosition(x, y);
    baseWidget.setSize(w, h);

    icon = new ImageWidget();
    icon.setPosition(0, 0);
    icon.setSize(w, h);

    // The bitmap is loaded once here and not reloaded later; a key with no map entry, "none"
    // included, hands null to the loader.
    icon.setImage(new BitmapLoader(context).loadBitmap(EXERCISE_IMAGE_MAP.get(complication)));
    baseWidget.add(icon);

    // From here on each color index change recolors the icon through onChanged.
    colorStorage.getIndex().addObserver(this);

    // Paired with destroyTapFilter in onDestroy.
    createTapFilter();

    // Added after the icon and covering the same 68 by 68 area.
    touchFeedbackBase = new FaceWidget();
    touchFeedbackBase.setPosition(0, 0);
    touchFeedbackBase.setSize(w, h);
    baseWidget.add(touchFeedbackBase);

    // Fetched or created under the "default" key and cast to HealthDataModel;
    // getExerciseScreenReaderDescription reads its context, so that method depends on onCreate
    // having run.
    modelHealth = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");

    // Read after the position and size above are set, so the tap area is the full 68 by 68
    // rectangle at (4, 146).
    Rect tapRectArea = getBaseWidget().getGeometryRect();
    setSelectionId(EDIT_ID_COMPLICATION_LEFT_CIRCLE);
    setTapAreaRectangle(tapRectArea, false);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // For the key "none" it returns before removing the color observer and destroying the tap
    // filter.
    if (complication.equals("none")) {
      return;
    }

    colorStorage.getIndex().removeObserver(this);
    destroyTapFilter();
  }

  @Override
  public void onChanged(Integer s) {
    ColorStorage.ColorSet colorSet = colorStorage.getColorSet();
    icon.setColor(colorSet.primaryColor);
  }

  @Override
  public void onVisibilityChanged(boolean visible) {
    super.onVisibilityChanged(visible);
  }

  /**
   * Maps a complication constant to a localized name through the health model's context. Fifteen
   * constants have strings; any other, MULTI_SPORT included, leaves the switch and gets an empty
   * string.
   */
  private String getExerciseScreenReaderDescription(ComplicationBaseData.Complication data) {
    switch (data) {
      case EXERCISE_CIRCUIT_TRAINING:
        return modelHealth.context.getString(StringIds.health_circuit_training);
      case EXERCISE_CYCLING:
        return modelHealth.context.getString(StringIds.health_cycling);
      case EXERCISE_ELLIPTICAL:
        return modelHealth.context.getString(StringIds.health_elliptical_trainer);
      case EXERCISE_BIKE:
        return modelHealth.context.getString(StringIds.health_exercise_bike);
      case EXERCISE_HIKING:
        return modelHealth.context.getString(StringIds.health_hiking);
      case OTHER_WORKOUT:
        return modelHealth.context.getString(StringIds.health_other_workout);
      case EXERCISE_RUNNING:
        return modelHealth.context.getString(StringIds.health_running);
      case EXERCISE_RUNNING_COACH:
        return modelHealth.context.getString(StringIds.health_running_coach);
      case EXERCISE_SWIMMING_OUTDOOR:
        return modelHealth.context.getString(StringIds.health_swimming_outdoor);
      // Plain swimming reads the pool string, while EXERCISE_SWIMMING_OUTDOOR above reads the
      // outdoor one.
      case EXERCISE_SWIMMING:
        return modelHealth.context.getString(StringIds.health_swimming_pool);
      case EXERCISE_TRACK_RUN:
        return modelHealth.context.getString(StringIds.health_track_run);
      case EXERCISE_TREADMILL:
        return modelHealth.context.getString(StringIds.health_treadmill);
      case EXERCISE_WALKING:
        return modelHealth.context.getString(StringIds.health_walking);
      case WEIGHT_MACHINES:
        return modelHealth.context.getString(StringIds.health_weight_machine);
      case EXERCISE_WORKOUT:
        return modelHealth.context.getString(StringIds.health_work_out);
    }
    return "";
  }
}
