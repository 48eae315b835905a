/*
 * Supplies step-count content for a large complication slot: an icon followed by a
 * locale-formatted count, plus a locked-state variant showing the icon and "--". Counts come from
 * the shared health model when the target can use normal model data and preview is off, otherwise
 * from the preview model's baseSteps. At 10000 steps or more the icon shrinks to 50 x 54 with a
 * lower baseline and the number uses a 40-pixel font, so loadIcon rebuilds its cached icon
 * whenever the count crosses that threshold. create() must precede setComplicationViewer, which
 * must precede notify and setDeviceLockedMode, because content building reads both modelHealth and
 * the viewer.
 */
package com.samsung.android.watchfaces.large;

import com.samsung.android.watch.watchface.data.DataModel2;

import com.samsung.android.watch.watchface.text.TextBuilder;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.VisibleForTesting;

import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.data.HealthPreviewModel;
import com.samsung.android.watch.watchface.data.ModelHealth;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.BitmapLoader;

import java.text.NumberFormat;
import java.util.ArrayList;

public class LargeComplicationSteps implements IComplicationData, IPrivacyComplicationData, DataListener {
  public static final String ICON_PATH = "Normal/steps.png";
  public static final int SMALL_FONT_SIZE = 40;
  public static final int SMALL_ICON_WIDTH = 50;
  public static final int SMALL_ICON_HEIGHT = 54;
  private static final int STEP_SMALL_THRESHOLD = 10000;
  private static final int ICON_HEIGHT = 64;
  private static final int ICON_BASELINE = 54;
  /**
   * 54 / 64 = 0.84375, the baseline fraction for the full-height icon.
   */
  private static final float ICON_BASELINE_POS = ICON_BASELINE / (float) ICON_HEIGHT;
  private static final float ICON_SMALL_TEXT_BASELINE = 49.6f;
  /**
   * 49.6 / 64 = 0.775, the baseline fraction used with the small-font count.
   */
  private static final float ICON_SMALL_TEXT_BASELINE_POS = ICON_SMALL_TEXT_BASELINE / ICON_HEIGHT;
  IComplicationViewer complicationViewer = null;

  private Bitmap iconBitmap = null;
  private BitmapNode iconNode = null;
  private int steps = 0;
  /**
   * Step count at the time the cached icon was built, compared with steps to detect a threshold
   * crossing.
   */
  private int iconNodeStep = 0;

  private HealthDataModel modelHealth = null;

  private HealthPreviewModel modelPreviewHealth = null;

  private boolean previewMode = true;
  private boolean deviceLocked = false;

  private Context mContext = null;
  private Target target = null;

  public LargeComplicationSteps(Context context, Target target) {
    this.mContext = context;
    this.target = target;
  }

  private void loadIcon() {
    if (iconNode != null) {
      // Reload the icon when steps cross STEP_SMALL_THRESHOLD
      if ((iconNodeStep < STEP_SMALL_THRESHOLD && steps >= STEP_SMALL_THRESHOLD) ||
          (iconNodeStep >= STEP_SMALL_THRESHOLD && steps < STEP_SMALL_THRESHOLD)) {
        // For example, icon built at 9,990 steps and steps now 10,020: the node is dropped and
        // rebuilt at the small size.
        iconNode = null;
      }
    }
    if (iconNode == null) {
      float imageBaseLinePos = ICON_BASELINE_POS;
      if (steps >= STEP_SMALL_THRESHOLD) {
        imageBaseLinePos = ICON_SMALL_TEXT_BASELINE_POS;
      }
      // Recorded before building so the next call compares against the count this icon was made
      // for.
      iconNodeStep = steps;
      BitmapLoader bitmapLoader = new BitmapLoader(mContext);
      iconBitmap = bitmapLoader.loadBitmap(ICON_PATH);
      if (steps >= STEP_SMALL_THRESHOLD) {
        // Fixed 50 x 54 size; baseline is 54 * 0.775 = 41.85, truncated to 41.
        iconNode = complicationViewer.getImageNode(iconBitmap, imageBaseLinePos, SMALL_ICON_WIDTH, SMALL_ICON_HEIGHT);
      }
      else {
        // Default overload scales to height 64, giving baseline 64 * 0.84375 = 54.
        iconNode = complicationViewer.getImageNode(iconBitmap, imageBaseLinePos);
      }
    }
  }

  /**
   * Goes through loadIcon, so the privacy icon size also follows the current count.
   */
  private void setPrivacyContent() {
    loadIcon();

    TextBuilder builder = new TextBuilder(12);
    ((ArrayList) builder.nodes).add(iconNode);
    builder.append("--");

    TextNodeArray privacyContentNode = new TextNodeArray(builder);
    complicationViewer.setPrivacyContent(privacyContentNode);
    complicationViewer.setScreenReaderDescription(modelHealth.getStepsText(!deviceLocked, false));
  }

  private void updateSteps(int stepsValue) {
    loadIcon();

    String str = "--";
    // Zero prints "0" and only negative values print "--"; the integer formatter adds the default
    // locale's grouping, e.g. 12345 becomes "12,345" with US English grouping.
    if (stepsValue >= 0) {
      NumberFormat numberFormat = NumberFormat.getIntegerInstance();
      str = numberFormat.format(stepsValue);
    }

    TextBuilder builder = new TextBuilder(12);
    ((ArrayList) builder.nodes).add(iconNode);
    // The icon is added before this push, so only the number takes the 40-pixel font; the pop uses
    // the same condition so the typeface stack stays balanced.
    if (stepsValue >= STEP_SMALL_THRESHOLD) {
      builder.pushTypeface(FontFactory.createNode(SMALL_FONT_SIZE, 600));
    }
    builder.append(str);

    if (stepsValue >= STEP_SMALL_THRESHOLD) {
      builder.popTypeface();
    }

    TextNodeArray contentNode = new TextNodeArray(builder);
    complicationViewer.setContent(contentNode);
    complicationViewer.setScreenReaderDescription(modelHealth.getStepsText(!deviceLocked, false));
  }

  @Override public void create() {
    modelHealth = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
    DataModel2.beginChangeNotify(modelHealth, target);
    modelHealth.addListener(DataSourceType.HEALTH_STEPS_VALUE, this);

    modelPreviewHealth =
        (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
    modelPreviewHealth.acquire();

    // Uses canUseNormalModelData rather than checking for a single target.
    if (target.canUseNormalModelData() && !previewMode) {
      steps = (int) ModelHealth.StepsData.getValue(modelHealth.steps);
    }
    else {
      steps = (int) modelPreviewHealth.baseSteps;
    }
  }

  @Override public void destroy() {
    DataModel2.endChangeNotify(modelHealth, target);
    modelHealth.removeListener(DataSourceType.HEALTH_STEPS_VALUE, this);
    modelHealth = null;
    modelPreviewHealth.release();
    modelPreviewHealth = null;
  }

  @VisibleForTesting
  public int getStepsValue() {
    return steps;
  }

  @Override public void notify(DataSourceKey key, DataValue value) {
    if (complicationViewer == null) {
      return;
    }

    if (target.canUseNormalModelData()) {
      if (!previewMode) {
        if (key.matches(DataSourceType.HEALTH_STEPS_VALUE)) {
          int newSteps = value.asInt();
          if (steps != newSteps) {
            steps = newSteps;
            updateSteps(newSteps);
            // Privacy content is rebuilt too, since a threshold crossing changes the shared icon
            // node.
            setPrivacyContent();
          }
        }
      }
    }
  }

  @Override public void setComplicationViewer(IComplicationViewer complicationViewer) {
    this.complicationViewer = complicationViewer;

    this.complicationViewer.setDetailViewCommand(DetailViewCommand.SHOW_STEPS);

    this.complicationViewer.setComplicationBaseSlotInfo(ComplicationBaseData.Complication.STEPS);

    // Both variants are built once on attach so the viewer has content for either lock state.
    updateSteps(steps);
    setPrivacyContent();
  }

  @Override
  public void setDeviceLockedMode(boolean locked) {
    deviceLocked = locked;
    setPrivacyContent();
  }

  @Override public void setPreviewMode(boolean preview) {
    previewMode = preview;

    if (target.canUseNormalModelData() && !previewMode) {
      steps = (int) ModelHealth.StepsData.getValue(modelHealth.steps);
    }
    else {
      steps = (int) modelPreviewHealth.baseSteps;
    }
    updateSteps(steps);
  }
}
