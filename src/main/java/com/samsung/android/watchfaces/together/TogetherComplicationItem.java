/*
 * Draws a step-progress complication across a 360-by-360 dial. It shows either one ring of the
 * wearer's steps against their goal or, in contest mode, two half rings comparing the wearer's
 * together steps with a rival's. onCreate registers for six health data sources and builds the
 * widget tree. After that, every data notification, colour or complication option change, lock
 * change, locale change or preview change runs updateData and then setNoData. updateData loads
 * counts, rebuilds the count text, recolours by challenge outcome and places arcs, text path and
 * icons through setValue; setNoData then decides which widgets are shown.
 */
package com.samsung.android.watchfaces.together;

import com.samsung.android.watch.watchface.text.TextBuilder;
import com.samsung.android.watch.watchface.text.SpacerNode;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBase;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelHealth;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.HealthPreviewModel;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TypefaceUtil;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.CurvedGraphWidget;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;
import com.samsung.android.watchfaces.R;
import com.samsung.android.watchfaces.util.WFLog;

import java.text.NumberFormat;

/**
 * Receives option-index changes as an Observer and health updates as a DataListener; both paths
 * end in the same updateData and setNoData pair, so drawing logic lives in one place.
 */
public class TogetherComplicationItem extends ComplicationBase
    implements Observer<Integer>, DataListener {
  private static final String ID = "TogetherComplicationItem";
  private static final String TAG = "TogetherComplicationItem";
  /**
   * Passed to setSelectionId in onCreate.
   */
  public static final String EDIT_ID_COMPLICATION = "complication";

  /**
   * Compared with the status read from ModelHealth.TogetherData.getStatus; only STATUS_FINAL
   * changes the colouring, in updateProgressBgColor.
   */
  private static final String STATUS_INVALID = "invalid";
  private static final String STATUS_ONGOING = "ongoing";
  private static final String STATUS_FINAL = "final";

  public enum CHALLENGE_RESULT {
    ONGOING,
    WIN,
    LOSE,
    NONE,
  }

  private static final int ICON_WIDTH = 33;
  /**
   * The graph centre is the middle of the 360 square. Rings are drawn at radius 163 with width 33;
   * the count text runs on TEXT_RADIUS plus offsets chosen in setValue, and the bottom icon path
   * uses TEXT_RADIUS_BOTTOM.
   */
  private static final Point GRAPH_CENTER = new Point(180, 180);
  private static final float GRAPH_RADIUS = 163.0f;
  private static final float GRAPH_WIDTH = 33.0f;
  private static final float TEXT_RADIUS = 152.0f;

  /**
   * Angles are in degrees. The single ring starts at -90 and sweeps the full 360; the top and
   * bottom halves share the -180 start but sweep in opposite directions, so the two halves
   * together cover the circle.
   */
  private static final float GRAPH_START_ANGLE = -90.0f;
  private static final float GRAPH_SWEEP_ANGLE = 360.0f;
  private static final float TOP_GRAPH_START_ANGLE = -180.0f;
  private static final float TOP_GRAPH_SWEEP_ANGLE = 180.0f;
  private static final float BOTTOM_GRAPH_START_ANGLE = -180.0f;
  private static final float BOTTOM_GRAPH_SWEEP_ANGLE = -180.0f;
  private static final float TEXT_RADIUS_BOTTOM = 175.0f;

  /**
   * Filled once by setGraphAngles from the constants above, trimmed by angleDiff; the value arcs
   * and the text placement in setValue read them.
   */
  private float graphStarAngle;
  private float graphSweepAngle;
  private float graphStarAngleTop;
  private float graphSweepAngleTop;
  private float graphStarAngleBottom;
  private float graphSweepAngleBottom;

  /**
   * False exactly when the complication option id is 0; set in the constructor and again in
   * onChanged.
   */
  private boolean isContestMode = true;
  /**
   * updateData returns early until this is set in onCreate, after the widgets exist; onDestroy
   * clears it.
   */
  private boolean isItemCreated = false;
  /**
   * Both flags feed checkNoData: isNoData is set by updateComplicationText when the count is -1,
   * isBothLose by updateProgressBgColor.
   */
  private boolean isNoData = false;
  private boolean isBothLose = false;
  /**
   * Top values are the wearer's, bottom values the rival's, as loaded by updateData; the
   * currentValue and currentGoal fields hold what setValue last drew after clamping or wrapping.
   */
  private float stepsCntTop;
  private float stepsGoalTop;
  private float currentValueTop;
  private float currentGoalTop;
  private float stepsCntBottom;
  private float stepsGoalBottom;
  private float currentValueBottom;
  private float currentGoalBottom;
  /**
   * Angle trim set by setGraphAngles; it is also added back when placing text and when testing for
   * space.
   */
  private float angleDiff;
  private int selectedColorId;
  private int selectedCompId;

  private TogetherColorStorage togetherColorStorage;
  private TogetherComplicationOptions togetherComplicationOptions;
  private FaceWidget touchFeedbackBase;

  private HealthDataModel modelHealth;
  private HealthPreviewModel modelPreviewHealth;
  private NumberFormat numberFormat;

  private CurvedGraphWidget progressGraphBottom;
  private CurvedGraphWidget progressGraphTopBase;
  private CurvedGraphWidget progressGraphTop;
  private CurvedGraphWidget progressGraphBottomBase;
  private ImageWidget progressBg;
  private ImageWidget progressBgTop;
  private ImageWidget progressBgBottom;
  private ImageWidget progressShadeWidget;
  private TextWidget complicationTextTop;
  private Path path;
  private FaceWidget baseWidget;

  private FaceWidget iconBaseWidget;
  private FaceWidget iconBaseWidgetTop;
  private FaceWidget iconBaseWidgetBottom;
  private ImageWidget iconWidget;
  private ImageWidget topIconWidget;
  private ImageWidget bottomIconWidget;
  private Bitmap stepsIcon;
  private Bitmap winnerIcon;
  private Bitmap winnerIconBottom;
  private Bitmap meIcon;

  /**
   * Lengths given to the base graphs in setValue whenever the matching value is above zero; the
   * half variant is used for both rings in contest mode.
   */
  private static final float dummyLineVal = 0.021f;
  private static final float dummyLineValHalf = 0.041f;
  private static final float iconAngle = 12.439216f;
  private BitmapLoader imageLoader;

  /**
   * Updated only for the normal target outside preview, so preview passes keep the last status
   * read, starting at STATUS_INVALID.
   */
  private String togetherStatus = STATUS_INVALID;

  /**
   * Reads the initial colour and mode from the option stores and fetches both health models from
   * the shared ModelManager. The preview model is acquired here and released in releaseDataModel;
   * setDataModel re-acquires it only when it is null, so acquires and releases pair up.
   */
  public TogetherComplicationItem(@NonNull InstanceContext context, Target target,
      TogetherColorStorage colorIndex, TogetherComplicationOptions compIndex) {
    super(context, ID, target);
    togetherColorStorage = colorIndex;
    selectedColorId = togetherColorStorage.getBackgroundColorSet().colorId;
    togetherComplicationOptions = compIndex;

    selectedCompId = togetherComplicationOptions.getComplicationSet().id;
    if (selectedCompId == 0) {
      isContestMode = false;
    }

    modelHealth = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
    modelPreviewHealth =
        (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
    modelPreviewHealth.acquire();
    // Integer format for the current locale, used for the step count text; onLocaleChanged
    // recreates it.
    numberFormat = NumberFormat.getIntegerInstance();
  }

  /**
   * True when the count is missing (-1), when a final contest left both sides short of their goal,
   * or when the device is locked. Preview mode overrides all three, so preview shows the graphs.
   */
  private boolean checkNoData() {
    if ((isNoData || isBothLose || isDeviceLocked()) && !isPreviewMode()) {
      return true;
    }
    return false;
  }

  /**
   * Builds the three background images, the four curved graphs and the drop-shadow image, all
   * sized to the full dial.
   */
  private void createProgressPart() {
    {
      // progressBg is the single-ring background and progressBgTop and progressBgBottom the
      // contest halves, as setNoData shows one or the other group by mode.
      progressBg = new ImageWidget();
      progressBg.setGeometry(0, 0, 360, 360);
      progressBg.setImage(imageLoader.loadBitmap("Bg/steps_challenge_dial_circle_bg.png"));

      progressBgTop = WatchFaceUtils.addImageWidget(baseWidget, progressBg);
      progressBgTop.setGeometry(0, 0, 360, 360);
      progressBgTop.setImage(
          imageLoader.loadBitmap("Bg/steps_challenge_dial_circle_bg_top.png"));

      progressBgBottom = WatchFaceUtils.addImageWidget(baseWidget, progressBgTop);
      progressBgBottom.setGeometry(0, 0, 360, 360);
      progressBgBottom.setImage(
          imageLoader.loadBitmap("Bg/steps_challenge_dial_circle_bg_bottom.png"));

      baseWidget.add(progressBgBottom);

      // Needs all three background widgets, so it runs only after they have been created.
      setProgressBgColor();
    }

    {
      // Must run before the option setters below, because they read the trimmed angle fields;
      // without it those fields would still be zero.
      setGraphAngles();

      progressGraphTop = new CurvedGraphWidget();
      progressGraphTop.setGeometry(0, 0, 360, 360);
      setProgressGraphTopOptions(false);
      baseWidget.add(progressGraphTop);

      progressGraphTopBase = new CurvedGraphWidget();
      progressGraphTopBase.setGeometry(0, 0, 360, 360);
      setProgressGraphTopBaseOptions(false);
      baseWidget.add(progressGraphTopBase);

      progressGraphBottomBase = new CurvedGraphWidget();
      progressGraphBottomBase.setGeometry(0, 0, 360, 360);
      setProgressGraphBottomBaseOptions(false);
      baseWidget.add(progressGraphBottomBase);

      progressGraphBottom = new CurvedGraphWidget();
      progressGraphBottom.setGeometry(0, 0, 360, 360);
      setProgressGraphBottomOptions(false);
      baseWidget.add(progressGraphBottom);
    }

    // The shade is 60 wide at x 150, so its pivot (30, 180) lands on the dial centre (180, 180)
    // and rotating it moves it around the ring.
    progressShadeWidget = new ImageWidget();
    progressShadeWidget.setGeometry(150, 0, 60, 33);
    progressShadeWidget.setImage(imageLoader.loadBitmap("steps_ic_dropshadow.png"));
    progressShadeWidget.setPivot(30, 180);
    // Colours progressShadeWidget, so it can run only after the widget exists.
    updateBaseColor();
    baseWidget.add(progressShadeWidget);
    // Starts hidden; setValue shows it only for a full or overflowing single ring.
    progressShadeWidget.setVisible(false);
  }

  /**
   * Creates the count text widget, loads the four icon bitmaps and builds three rotating icon
   * holders, each with one image child.
   */
  private void createTextIcons() {
    complicationTextTop = new TextWidget();
    // Covers the whole dial; its text follows a path that setTextDefaultPath and setValue set.
    complicationTextTop.setGeometry(0, 0, 360, 360);
    complicationTextTop.setPivot(180, 180);
    baseWidget.add(complicationTextTop);

    stepsIcon = imageLoader.loadBitmap("steps_challenge_ic_steps.png");
    winnerIcon = imageLoader.loadBitmap("steps_challenge_ic_winner.png");
    winnerIconBottom = imageLoader.loadBitmap("steps_challenge_ic_winner_white.png");
    meIcon = imageLoader.loadBitmap("steps_challenge_ic_me.png");

    // Left edge (int)(180 - 16.5) = 163 and size 34 put the holder on the top edge of the ring.
    // Its pivot (17, 180) is the dial centre, so setOrientation in setValue swings it around the
    // ring while the child image is counter-rotated.
    iconBaseWidget = new FaceWidget();
    iconBaseWidget.setGeometry((int) (GRAPH_CENTER.x - ((GRAPH_WIDTH) / 2)), 0, (int) (GRAPH_WIDTH + 1),
        (int) (GRAPH_WIDTH + 1));
    iconBaseWidget.setPivot((int) ((GRAPH_WIDTH + 1) / 2), GRAPH_CENTER.y);
    baseWidget.add(iconBaseWidget);

    iconWidget = new ImageWidget();
    iconWidget.setGeometry(0, 0, (int) (GRAPH_WIDTH + 1), (int) (GRAPH_WIDTH + 1));
    iconWidget.setPivot((int) ((GRAPH_WIDTH + 1) / 2), (int) ((GRAPH_WIDTH + 1) / 2));
    iconWidget.setImage(stepsIcon);
    iconWidget.setColor(0xFF000000);
    iconBaseWidget.add(iconWidget);

    // Placed on the left edge at y 163 with pivot (180, 17), which again is the dial centre. This
    // rest position differs from iconBaseWidget, which is why setValue uses +180 here and +90
    // there.
    iconBaseWidgetTop = new FaceWidget();
    iconBaseWidgetTop.setGeometry(0, (int) (GRAPH_CENTER.y - ((GRAPH_WIDTH) / 2)), (int) (GRAPH_WIDTH + 1),
        (int) (GRAPH_WIDTH + 1));
    iconBaseWidgetTop.setPivot(GRAPH_CENTER.y, (int) ((GRAPH_WIDTH + 1) / 2));
    baseWidget.add(iconBaseWidgetTop);

    topIconWidget = new ImageWidget();
    topIconWidget.setGeometry(0, 0, (int) (GRAPH_WIDTH + 1), (int) (GRAPH_WIDTH + 1));
    topIconWidget.setPivot((int) ((GRAPH_WIDTH + 1) / 2), (int) ((GRAPH_WIDTH + 1) / 2));
    iconBaseWidgetTop.add(topIconWidget);

    iconBaseWidgetBottom = new FaceWidget();
    iconBaseWidgetBottom.setGeometry(0, (int) (GRAPH_CENTER.y - ((GRAPH_WIDTH) / 2)),
        (int) (GRAPH_WIDTH + 1), (int) (GRAPH_WIDTH + 1));
    iconBaseWidgetBottom.setPivot(GRAPH_CENTER.y, (int) ((GRAPH_WIDTH + 1) / 2));
    baseWidget.add(iconBaseWidgetBottom);

    bottomIconWidget = new ImageWidget();
    bottomIconWidget.setGeometry(0, 0, (int) (GRAPH_WIDTH + 1), (int) (GRAPH_WIDTH + 1));
    bottomIconWidget.setPivot((int) ((GRAPH_WIDTH + 1) / 2), (int) ((GRAPH_WIDTH + 1) / 2));
    // The bottom holder only ever shows the white winner image; the top image is chosen in
    // setComplicationIcon.
    bottomIconWidget.setImage(winnerIconBottom);
    bottomIconWidget.setColor(0xFFFFFFFF);
    iconBaseWidgetBottom.add(bottomIconWidget);
  }

  /**
   * Empty in contest mode, so the contest text consists only of the spacer; otherwise the top
   * count is truncated to int and formatted with the locale's grouping.
   */
  private String getComplicationTextString() {
    String complicationText = "";

    if (!isContestMode) {
      complicationText = numberFormat.format((int) stepsCntTop);
      WFLog.i(TAG, "text on progress = " + complicationText);
    }
    return complicationText;
  }

  /**
   * Compares the arc the top value covers with the arc the text needs. For example, 600 of 6000
   * steps gives 0.1 × 354.2 + 5.8 ≈ 41.2 degrees; a text 60 wide needs about 22.6 degrees, so
   * there is room.
   */
  private boolean isEnoughSpace() {
    float boundsWidth = complicationTextTop.getTextLimitedBounds().width();
    // circumference of the text circle (2 * PI * TEXT_RADIUS)
    double textCircumference = 955.044166691297;
    // Converts text width to degrees as a share of the text circle's circumference.
    float textAngle = (float) (360.0f * boundsWidth / textCircumference);

    // Uses the raw count over the raw goal, not the clamped or wrapped value that setValue draws.
    float graphAngle = (stepsCntTop / stepsGoalTop) * graphSweepAngle + angleDiff;

    WFLog.i(TAG, "isEnoughSpace? graphAngle = " + graphAngle + " textAngle = " + textAngle
        + " boundsWidth = " + boundsWidth);
    if (graphAngle > textAngle)
      return true;
    else
      return false;
  }

  /**
   * Undoes setDataModel: stops change notification for this target and removes the same six
   * listeners, then releases the preview model and nulls both references.
   */
  private void releaseDataModel() {
    if (modelHealth != null) {
      DataModel2.endChangeNotify(modelHealth, this.target);
      modelHealth.removeListener(DataSourceType.HEALTH_STEPS_VALUE, this);
      modelHealth.removeListener(DataSourceType.HEALTH_STEPS_GOAL, this);
      modelHealth.removeListener(DataSourceType.HEALTH_TOGETHER_STEPS, this);
      modelHealth.removeListener(DataSourceType.HEALTH_TOGETHER_GOAL, this);
      modelHealth.removeListener(DataSourceType.HEALTH_TOGETHER_RIVAL_STEPS, this);
      modelHealth.removeListener(DataSourceType.HEALTH_TOGETHER_STATUS, this);
      modelHealth = null;
    }
    if (modelPreviewHealth != null) {
      modelPreviewHealth.release();
      modelPreviewHealth = null;
    }
  }

  /**
   * Contest only. If the wearer leads or ties, the top shows the winner image and the bottom
   * holder is hidden; otherwise the top shows the me image and the bottom winner image is shown.
   */
  private void setComplicationIcon() {
    if (isContestMode) {
      if (stepsCntTop >= stepsCntBottom) {
        iconBaseWidgetBottom.setVisible(false);
        topIconWidget.setImage(winnerIcon);
      } else {
        iconBaseWidgetBottom.setVisible(true);
        topIconWidget.setImage(meIcon);
      }
      topIconWidget.setColor(0xFF000000);
    }
  }

  /**
   * Registers for all six health sources between beginChangeNotify and the listener additions;
   * releaseDataModel removes exactly this set.
   */
  private void setDataModel() {
    modelHealth =
        (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
    DataModel2.beginChangeNotify(modelHealth, this.target);
    modelHealth.addListener(DataSourceType.HEALTH_STEPS_VALUE, this);
    modelHealth.addListener(DataSourceType.HEALTH_STEPS_GOAL, this);
    modelHealth.addListener(DataSourceType.HEALTH_TOGETHER_STEPS, this);
    modelHealth.addListener(DataSourceType.HEALTH_TOGETHER_GOAL, this);
    modelHealth.addListener(DataSourceType.HEALTH_TOGETHER_RIVAL_STEPS, this);
    modelHealth.addListener(DataSourceType.HEALTH_TOGETHER_STATUS, this);
    if (modelPreviewHealth == null) {
      modelPreviewHealth = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH,
          "default");
      modelPreviewHealth.acquire();
    }
  }

  /**
   * With the fixed trim of 5.7998796 the single ring runs from -84.2001204 for 354.2001204. The
   * top value arc runs from -174.2001204 for 168.4002408, and the bottom one from -185.7998796 for
   * -168.4002408. Each half is shortened at both ends compared with its base half.
   */
  private void setGraphAngles() {
    float diff = 5.7998796f;
    angleDiff = diff;
    WFLog.i(TAG, "angleDiff = " + angleDiff);

    graphStarAngle = GRAPH_START_ANGLE + angleDiff;
    graphSweepAngle = GRAPH_SWEEP_ANGLE - angleDiff;

    graphStarAngleTop = TOP_GRAPH_START_ANGLE + angleDiff;
    graphSweepAngleTop = TOP_GRAPH_SWEEP_ANGLE - angleDiff * 2;

    graphStarAngleBottom = BOTTOM_GRAPH_START_ANGLE - angleDiff;
    graphSweepAngleBottom = BOTTOM_GRAPH_SWEEP_ANGLE + angleDiff * 2;
  }

  /**
   * Reapplies background colours and all four graph options after a colour or mode change; the
   * null checks skip work when the layout has not been built.
   */
  private void setGraphOptions() {
    if (progressBg != null && progressBgTop != null && progressBgBottom != null) {
      setProgressBgColor();
    }
    if (progressGraphTop != null && progressGraphBottom != null) {
      setProgressGraphTopOptions(false);
      setProgressGraphTopBaseOptions(false);
      setProgressGraphBottomOptions(false);
      setProgressGraphBottomBaseOptions(false);
    }
  }

  /**
   * The BitmapLoader is created before createProgressPart and createTextIcons, which load their
   * bitmaps through it. The plain background is added first.
   */
  private void setLayout() {
    baseWidget = this.getBaseWidget();
    baseWidget.setGeometry(0, 0, 360, 360);
    imageLoader = new BitmapLoader(context);

    ImageWidget background = new ImageWidget();
    background.setGeometry(0, 0, 360, 360);
    background.setImage(imageLoader.loadBitmap("Bg/steps_challenge_dial_bg.png"));
    baseWidget.add(background);

    createProgressPart();
    createTextIcons();
  }

  /**
   * Runs after updateData and has the last word on visibility. With no data it shows only the
   * background matching the mode. Otherwise it shows the graphs and text, adds the bottom ring in
   * contest mode and shows icons only for values above zero.
   */
  private void setNoData() {
    if (checkNoData()) {
      WFLog.i(TAG, "set NoData : true");
      progressBg.setVisible(!isContestMode);
      progressBgTop.setVisible(isContestMode);
      progressBgBottom.setVisible(isContestMode);
      progressGraphTop.setVisible(false);
      progressGraphTopBase.setVisible(false);
      progressGraphBottomBase.setVisible(false);
      progressGraphBottom.setVisible(false);
      complicationTextTop.setVisible(false);
      iconBaseWidget.setVisible(false);
      iconBaseWidgetTop.setVisible(false);
      iconBaseWidgetBottom.setVisible(false);
    } else {
      WFLog.i(TAG, "set NoData : false");
      progressBg.setVisible(false);
      progressBgTop.setVisible(false);
      progressBgBottom.setVisible(false);
      progressGraphTop.setVisible(true);
      progressGraphTopBase.setVisible(true);
      complicationTextTop.setVisible(true);
      progressGraphBottom.setVisible(isContestMode);
      progressGraphBottomBase.setVisible(isContestMode);
      iconBaseWidget.setVisible(!isContestMode && currentValueTop > 0);
      iconBaseWidgetTop.setVisible(isContestMode && currentValueTop > 0);
      // The bottom winner icon appears when the rival leads or ties, so on a tie both icons show.
      iconBaseWidgetBottom
          .setVisible(isContestMode && stepsCntBottom >= stepsCntTop && currentValueBottom > 0);
    }
  }

  /**
   * Colour id 0 selects the pink and green set; any other id selects yellow and blue.
   */
  private void setProgressBgColor() {
    if (selectedColorId == 0) {
      progressBg.setColor(context.getColor(R.color.app_background));
      progressBgTop.setColor(context.getColor(R.color.progress_bg_pink));
      progressBgBottom.setColor(context.getColor(R.color.progress_bg_green));
    } else {
      progressBg.setColor(context.getColor(R.color.progress_bg_yellow));
      progressBgTop.setColor(context.getColor(R.color.progress_bg_yellow));
      progressBgBottom.setColor(context.getColor(R.color.progress_bg_blue));
    }
  }

  /**
   * The bottom base spans the full untrimmed half with butt caps. The gray variant uses a gray
   * active colour on a transparent base for the side that lost.
   */
  private void setProgressGraphBottomBaseOptions(boolean isBackgroundGray) {
    CurvedGraphWidget.Options options = new CurvedGraphWidget.Options();
    options.graphType = CurvedGraphWidget.GraphType.NORMAL_FILL_W_BUTTCAP;
    options.center = GRAPH_CENTER;
    options.radius = GRAPH_RADIUS;
    options.startAngle = BOTTOM_GRAPH_START_ANGLE;
    options.sweepAngle = BOTTOM_GRAPH_SWEEP_ANGLE;
    options.width = GRAPH_WIDTH;
    if (isBackgroundGray) {
      options.activeColor = new int[] {context.getColor(R.color.progress_active_gray)};
      options.baseColor = new int[] {context.getColor(R.color.transparent)};
    } else {
      options.activeColor = (selectedColorId == 0)
          ? new int[] {context.getColor(R.color.progress_active_green)}
          : new int[] {context.getColor(R.color.progress_active_blue)};
      options.baseColor = (selectedColorId == 0) ? new int[] {context.getColor(R.color.progress_bg_green)}
                                                 : new int[] {context.getColor(R.color.progress_bg_blue)};
    }
    progressGraphBottomBase.setOptions(options);
  }

  /**
   * The bottom value arc uses the trimmed angles and a transparent base, so only its filled part
   * draws over the base arc.
   */
  private void setProgressGraphBottomOptions(boolean isBackgroundGray) {
    CurvedGraphWidget.Options options = new CurvedGraphWidget.Options();
    options.graphType = CurvedGraphWidget.GraphType.NORMAL_FILL;
    options.center = GRAPH_CENTER;
    options.radius = GRAPH_RADIUS;
    options.startAngle = graphStarAngleBottom;
    options.sweepAngle = graphSweepAngleBottom;
    options.width = GRAPH_WIDTH;

    if (isBackgroundGray) {
      options.activeColor = new int[] {context.getColor(R.color.progress_active_gray)};
    } else {
      options.activeColor = (selectedColorId == 0)
          ? new int[] {context.getColor(R.color.progress_active_green)}
          : new int[] {context.getColor(R.color.progress_active_blue)};
    }
    options.baseColor = new int[] {context.getColor(R.color.transparent)};
    progressGraphBottom.setOptions(options);
  }

  /**
   * Spans the top half in contest mode and the full circle otherwise. The gray branch, or the
   * colour branch after it, decides the final colours.
   */
  private void setProgressGraphTopBaseOptions(boolean isBackgroundGray) {
    CurvedGraphWidget.Options options = new CurvedGraphWidget.Options();
    options.graphType = CurvedGraphWidget.GraphType.NORMAL_FILL_W_BUTTCAP;
    options.center = GRAPH_CENTER;
    options.radius = GRAPH_RADIUS;
    options.startAngle = (isContestMode) ? TOP_GRAPH_START_ANGLE : GRAPH_START_ANGLE;
    options.sweepAngle = (isContestMode) ? TOP_GRAPH_SWEEP_ANGLE : GRAPH_SWEEP_ANGLE;
    options.width = GRAPH_WIDTH;
    options.activeColor = (selectedColorId == 0) ? new int[] {context.getColor(R.color.progress_active_pink)}
                                                 : new int[] {context.getColor(R.color.progress_active_yellow)};
    options.baseColor = (selectedColorId == 0) ? new int[] {context.getColor(R.color.progress_bg_pink)}
                                               : new int[] {context.getColor(R.color.progress_bg_yellow)};
    if (isBackgroundGray) {
      options.activeColor = new int[] {context.getColor(R.color.progress_active_gray)};
      options.baseColor = new int[] {context.getColor(R.color.transparent)};
    } else {
      options.activeColor = (selectedColorId == 0)
          ? new int[] {context.getColor(R.color.progress_active_pink)}
          : new int[] {context.getColor(R.color.progress_active_yellow)};
      options.baseColor = (selectedColorId == 0) ? new int[] {context.getColor(R.color.progress_bg_pink)}
                                                 : new int[] {context.getColor(R.color.progress_bg_yellow)};
    }
    progressGraphTopBase.setOptions(options);
  }

  /**
   * Used when the single ring's count exceeds its goal. Base and active colour are both the active
   * colour, so the whole circle appears filled beneath the wrapped value arc.
   */
  private void setProgressGraphTopBaseOptionsForStepsOverTarget() {
    CurvedGraphWidget.Options options = new CurvedGraphWidget.Options();
    options.graphType = CurvedGraphWidget.GraphType.NORMAL_FILL;
    options.center = GRAPH_CENTER;
    options.radius = GRAPH_RADIUS;
    options.startAngle = GRAPH_START_ANGLE;
    options.sweepAngle = GRAPH_SWEEP_ANGLE;
    options.width = GRAPH_WIDTH;
    options.activeColor = (selectedColorId == 0) ? new int[] {context.getColor(R.color.progress_active_pink)}
                                                 : new int[] {context.getColor(R.color.progress_active_yellow)};
    options.baseColor = (selectedColorId == 0) ? new int[] {context.getColor(R.color.progress_active_pink)}
                                               : new int[] {context.getColor(R.color.progress_active_yellow)};
    progressGraphTopBase.setOptions(options);
  }

  /**
   * The top value arc uses the trimmed half angles in contest mode and the trimmed full angles
   * otherwise, with a transparent base.
   */
  private void setProgressGraphTopOptions(boolean isBackgroundGray) {
    CurvedGraphWidget.Options options = new CurvedGraphWidget.Options();
    options.graphType = CurvedGraphWidget.GraphType.NORMAL_FILL;
    options.center = GRAPH_CENTER;
    options.radius = GRAPH_RADIUS;
    if (isContestMode) {
      options.startAngle = graphStarAngleTop;
      options.sweepAngle = graphSweepAngleTop;
    } else {
      options.startAngle = graphStarAngle;
      options.sweepAngle = graphSweepAngle;
    }
    options.width = GRAPH_WIDTH;
    if (isBackgroundGray) {
      options.activeColor = new int[] {context.getColor(R.color.progress_active_gray)};
    } else {
      options.activeColor = (selectedColorId == 0)
          ? new int[] {context.getColor(R.color.progress_active_pink)}
          : new int[] {context.getColor(R.color.progress_active_yellow)};
    }
    options.baseColor = new int[] {context.getColor(R.color.transparent)};
    progressGraphTop.setOptions(options);
  }

  /**
   * Gives the text a full-circle path before it is measured in updateComplicationText; setValue
   * later replaces the path.
   */
  private void setTextDefaultPath() {
    path = WatchUtils.createArcPath(GRAPH_CENTER.x, GRAPH_CENTER.y, TEXT_RADIUS, GRAPH_START_ANGLE,
        GRAPH_SWEEP_ANGLE);
    complicationTextTop.setPath(path);
  }

  /**
   * Draws the values and positions text and icons around the arc ends. It reads the text bounds
   * that updateComplicationText just set, so that call must come first.
   */
  private void setValue(float valueTop, float goalTop, float valueBottom, float goalBottom) {
    float clampedTop = 0.f;
    int flagBitmap = 0x00000000;

    if (isContestMode) {
      clampedTop = WatchUtils.clampToRange(0, goalTop, valueTop);
    } else {
      // Past the goal the single ring wraps. For example, 9000 of 6000 draws 3000, a normalised
      // value of 0.5, and flags the overflow; a count equal to the goal is not wrapped and draws
      // 1.0.
      if (valueTop > goalTop) {
        clampedTop = valueTop % goalTop;
        setProgressGraphTopBaseOptionsForStepsOverTarget();
        flagBitmap = 0x00000001;
      } else {
        clampedTop = valueTop;
        setProgressGraphTopBaseOptions(false);
      }
    }

    // Fraction of the value arc to fill.
    float normalizeTop = (float) (clampedTop / goalTop);
    progressGraphTop.setValue(normalizeTop);

    // For any value above zero the base graph gets its short segment and the mode's icon holder is
    // shown; at zero both icon holders are hidden.
    if (normalizeTop > 0) {
      progressGraphTopBase.setValue(isContestMode ? dummyLineValHalf : dummyLineVal);
      if (iconBaseWidget.getVisible() == false && !isContestMode) {
        iconBaseWidget.setVisible(true);
      }
      if (iconBaseWidgetTop.getVisible() == false && isContestMode) {
        iconBaseWidgetTop.setVisible(true);
      }
    } else {
      progressGraphTopBase.setValue(0);
      if (iconBaseWidget.getVisible() == true) {
        iconBaseWidget.setVisible(false);
      }
      if (iconBaseWidgetTop.getVisible() == true) {
        iconBaseWidgetTop.setVisible(false);
      }
    }

    // Width of the text currently set, converted below into degrees on the text circle.
    int txtWidth = complicationTextTop.getTextBounds().width();
    // circumference of the text circle (2 * PI * TEXT_RADIUS)
    double textCircumference = 955.044166691297;
    float txtAngle = 360.0f * (float) ((txtWidth / textCircumference));
    float txtStartAngle;
    if (isContestMode) {
      // The text ends where the value arc ends, then angleDiff is added. For example, on the
      // single ring at 0.5 with text 22.6 degrees wide: -84.2 + 354.2 × 0.5 - 22.6 + 5.8 ≈ 76.1.
      txtStartAngle = graphStarAngleTop + graphSweepAngleTop * normalizeTop - txtAngle;
      txtStartAngle += angleDiff;
    } else {
      txtStartAngle = graphStarAngle + graphSweepAngle * normalizeTop - txtAngle;
      txtStartAngle += angleDiff;
    }

    // A start between 0 and 190, like 76.1 above, takes the reverse layout: the spacer moves ahead
    // of the count and the arc sits at radius 171 and runs backwards. Any other start uses radius
    // 152, or 156 on the single ring.
    if ((txtStartAngle > 0) && (txtStartAngle < 190)) {
      // text on this side is drawn on an outer arc in the reverse direction
      updateComplicationTextReverse();
      float offset = 12.0f;
      path = WatchUtils.createArcPath(GRAPH_CENTER.x, GRAPH_CENTER.y, TEXT_RADIUS + 7 + offset,
          txtStartAngle + txtAngle, -txtAngle);
    } else {
      float radiusOffset = isContestMode ? 0.0f : 4.0f;
      path = WatchUtils.createArcPath(GRAPH_CENTER.x, GRAPH_CENTER.y, TEXT_RADIUS + radiusOffset,
          txtStartAngle, txtAngle);
    }

    // Both holders turn to the end of the text minus half the icon angle. The +90 and +180 offsets
    // account for their different rest positions, and iconWidget is counter-rotated by the same
    // angle.
    float iconRotationAngle = 90.0f + txtStartAngle + txtAngle - iconAngle / 2;
    iconBaseWidget.setOrientation(iconRotationAngle);
    iconWidget.setOrientation(-iconRotationAngle);
    float iconRotationAngleTop = txtStartAngle + 180.0f + txtAngle - iconAngle / 2;
    iconBaseWidgetTop.setOrientation(iconRotationAngleTop);
    // The winner image is counter-rotated like iconWidget; the me image keeps orientation 0
    // relative to its rotating holder.
    if (isContestMode && stepsCntTop >= stepsCntBottom) {
      topIconWidget.setOrientation(-iconRotationAngleTop);
    } else {
      topIconWidget.setOrientation(0.0f);
    }

    WFLog.i(TAG, "normalizeTop = " + normalizeTop + " txtWidth = " + txtWidth
        + ", txtAngle = " + txtAngle + ", txtStartAngle = " + txtStartAngle + " iconRotationAngle = "
        + iconRotationAngle + " iconRotationAngleTop = " + iconRotationAngleTop);

    complicationTextTop.setPath(path);
    complicationTextTop.setAlign(TextWidget.Align.CENTER);
    complicationTextTop.setOrientation(0.0f);

    // setNoData reads currentValueTop to decide icon visibility, so the wrapped value is what
    // counts there.
    currentValueTop = clampedTop;
    currentGoalTop = goalTop;
    progressShadeWidget.setVisible(false);
    if (!isContestMode) {
      // For example, at 0.98 the shade turns to (0.98 - 1) × 360 = -7.2 degrees; with overflow at
      // 0.5 it turns to (0.5 + 0.02) × 360 = 187.2.
      if (normalizeTop >= 0.98f || flagBitmap == 0x00000001) {
        progressShadeWidget.setVisible(true);
        if (flagBitmap == 0x00000001) {
          progressShadeWidget.setOrientation((normalizeTop + 0.02f) * 360.0f);
        } else {
          progressShadeWidget.setOrientation((normalizeTop - 1.0f) * 360.0f);
        }
      } else {
        progressShadeWidget.setVisible(false);
      }
    }

    // The rival half mirrors the top: clamp, normalise, set the base segment and show or hide the
    // bottom icon holder.
    if (isContestMode) {
      float clampedBottom = WatchUtils.clampToRange(0, goalBottom, valueBottom);
      float normalizeBottom = (float) (clampedBottom / goalBottom);
      progressGraphBottom.setValue(normalizeBottom);

      if (normalizeBottom > 0) {
        progressGraphBottomBase.setValue(dummyLineValHalf);
        if (iconBaseWidgetBottom.getVisible() == false) {
          iconBaseWidgetBottom.setVisible(true);
        }
      } else {
        progressGraphBottomBase.setValue(0);
        if (iconBaseWidgetBottom.getVisible() == true) {
          iconBaseWidgetBottom.setVisible(false);
        }
      }
      // A fixed width of 33 replaces the text width, since only the icon sits at the bottom arc's
      // end.
      txtWidth = 33;
      txtAngle = 360.0f * (float) (txtWidth / textCircumference);
      // The start moves back along the reversed sweep by the icon's arc and the trim, and the path
      // is drawn backwards at TEXT_RADIUS_BOTTOM.
      txtStartAngle =
          graphStarAngleBottom + graphSweepAngleBottom * normalizeBottom + txtAngle - angleDiff;
      path = WatchUtils.createArcPath(GRAPH_CENTER.x, GRAPH_CENTER.y, TEXT_RADIUS_BOTTOM,
          txtStartAngle, -txtAngle);
      float iconRotationAngleBottom = 0.0f;
      // The bottom icon is placed when the rival leads or ties; otherwise its holder is hidden.
      if (stepsCntTop <= stepsCntBottom) {
        iconRotationAngleBottom = txtStartAngle + 180.0f - iconAngle / 2;
        iconBaseWidgetBottom.setOrientation(iconRotationAngleBottom);
        bottomIconWidget.setOrientation(-iconRotationAngleBottom);
      } else {
        iconBaseWidgetBottom.setVisible(false);
      }

      WFLog.i(TAG, "normalizeBottom = " + normalizeBottom + "txtWidth = " + txtWidth
          + ", txtAngle = " + txtAngle + ", txtStartAngle = " + txtStartAngle
          + ", iconRotationAngleBottom = " + iconRotationAngleBottom);

      currentValueBottom = clampedBottom;
      currentGoalBottom = goalBottom;
    }
  }

  /**
   * Gives the drop shadow the active colour of the chosen set, matching the top ring.
   */
  private void updateBaseColor() {
    if (selectedColorId == 0) {
      progressShadeWidget.setColor(context.getColor(R.color.progress_active_pink));
    } else {
      progressShadeWidget.setColor(context.getColor(R.color.progress_active_yellow));
    }
  }

  /**
   * A count of -1 marks missing data and leaves the text untouched. Otherwise the text is rebuilt
   * with the count followed by a 33-wide spacer and measured. If it does not fit along the filled
   * arc, only the spacer is kept.
   */
  private void updateComplicationText() {
    if (stepsCntTop == -1) {
      isNoData = true;
    } else {
      isNoData = false;
      setTextDefaultPath();
      String complicationText = getComplicationTextString();
      WFLog.i(TAG, "step count = " + complicationText);
      TextBuilder textBuilder = new TextBuilder(12);
      textBuilder.pushTypeface(
          FontFactory.createFaceNode(700, 20.0f, context, TypefaceUtil.Face.SEC_BOLD, 20.0f));
      textBuilder.pushColor(-16777216);
      textBuilder.append(complicationText);
      textBuilder.addNode(new SpacerNode(0, 33));
      // The two closeSpan calls close the typeface and colour pushed above.
      textBuilder.closeSpan();
      textBuilder.closeSpan();
      TextNodeArray textArray = new TextNodeArray(textBuilder);
      complicationTextTop.setTextNodes(textArray);

      // isEnoughSpace measures the text nodes just set, so this check must follow setTextNodes.
      if (!isEnoughSpace()) {
        // no room for the count next to the graph: show empty text
        TextBuilder textBuilder2 = new TextBuilder(12);
        textBuilder2.pushTypeface(
            FontFactory.createFaceNode(700, 20.0f, context, TypefaceUtil.Face.SEC_BOLD, 20.0f));
        textBuilder2.pushColor(-16777216);
        textBuilder2.addNode(new SpacerNode(0, 33));
        textBuilder2.closeSpan();
        textBuilder2.closeSpan();
        TextNodeArray textArray2 = new TextNodeArray(textBuilder2);
        complicationTextTop.setTextNodes(textArray2);
      }

      // The text is shown only for a positive count when checkNoData does not hide everything.
      if (stepsCntTop > 0 && !checkNoData()) {
        complicationTextTop.setVisible(true);
      } else {
        complicationTextTop.setVisible(false);
      }
      setComplicationIcon();
    }
  }

  /**
   * Same text as updateComplicationText but with the spacer before the count, for the reversed
   * path chosen in setValue; it does not recheck space.
   */
  private void updateComplicationTextReverse() {
    if (complicationTextTop != null) {
      String complicationText = getComplicationTextString();
      TextBuilder textBuilder = new TextBuilder(12);
      textBuilder.pushTypeface(
          FontFactory.createFaceNode(700, 20.0f, context, TypefaceUtil.Face.SEC_BOLD, 20.0f));
      textBuilder.pushColor(-16777216);
      textBuilder.addNode(new SpacerNode(0, 33));
      textBuilder.append(complicationText);
      textBuilder.closeSpan();
      textBuilder.closeSpan();
      TextNodeArray textArray = new TextNodeArray(textBuilder);
      complicationTextTop.setTextNodes(textArray);
    }
  }

  /**
   * Preview mode, or any target other than NORMAL, uses sample values: 4000 of 6000 against 5000
   * of 6000 in contest mode, or the preview model's steps on the single ring. Otherwise it reads
   * the live health model.
   */
  private void updateData() {
    if (!isItemCreated) {
      WFLog.i(TAG, "not ready to get data");
      return;
    }

    if (target != Target.NORMAL || isPreviewMode()) {
      // fixed sample values for the preview
      if (isContestMode) {
        stepsCntTop = 4000;
        stepsGoalTop = 6000;
      } else {
        stepsCntTop = (int) modelPreviewHealth.baseSteps;
        stepsGoalTop = (int) modelPreviewHealth.stepGoal;
      }
      stepsCntBottom = 5000;
      stepsGoalBottom = 6000;
    } else {
      if (isContestMode) {
        stepsCntTop = ModelHealth.TogetherData.getSteps(modelHealth.together);
        stepsGoalTop = ModelHealth.TogetherData.getGoal(modelHealth.together);
      } else {
        stepsCntTop = (int) ModelHealth.StepsData.getValue(modelHealth.steps);
        stepsGoalTop = (int) ModelHealth.StepsData.getGoal(modelHealth.steps);
      }

      stepsCntBottom = ModelHealth.TogetherData.getRivalSteps(modelHealth.together);
      stepsGoalBottom = ModelHealth.TogetherData.getGoal(modelHealth.together);
      togetherStatus = ModelHealth.TogetherData.getStatus(modelHealth.together);
    }

    WFLog.i(TAG,
        "updateData" + " - stepsCntTop: " + stepsCntTop + ", stepsGoalTop: " + stepsGoalTop
            + ", stepsCntBottom: " + stepsCntBottom + ", stepsGoalBottom: " + stepsGoalBottom
            + ", togetherStatus = " + togetherStatus);
    // Order matters. The text must exist before setValue measures it, and updateProgressBgColor
    // sets graph options that setValue may replace for the single ring's top base.
    updateComplicationText();

    updateProgressBgColor();

    setValue(stepsCntTop, stepsGoalTop, stepsCntBottom, stepsGoalBottom);

    // The complication type and screen reader text follow the mode, both taken from the live
    // health model.
    if (!isContestMode) {
      setComplication(ComplicationBaseData.Complication.STEPS);
      setScreenReaderDescription(modelHealth.getStepsText(false, true));
    } else {
      setComplication(ComplicationBaseData.Complication.TOGETHER);
      setScreenReaderDescription(modelHealth.getTogetherText());
    }
  }

  /**
   * Clears isBothLose and restores the normal colours, then recolours only for a final contest.
   * The side that missed its goal gets a black background and gray graphs; if neither reached its
   * goal, isBothLose hides the graphs through checkNoData.
   */
  private void updateProgressBgColor() {
    isBothLose = false;
    setProgressBgColor();

    if (isContestMode && togetherStatus.equals(STATUS_FINAL)) {
      boolean oursReachedGoal = (stepsCntTop >= stepsGoalTop);
      boolean rivalsReachedGoal = (stepsCntBottom >= stepsGoalBottom);

      if (!oursReachedGoal && rivalsReachedGoal) { // case where only rival is the winner
        progressBgTop.setColor(context.getColor(R.color.black));

        setProgressGraphTopOptions(true);
        setProgressGraphTopBaseOptions(true);
        setProgressGraphBottomOptions(false);
        setProgressGraphBottomBaseOptions(false);
      } else if (oursReachedGoal && !rivalsReachedGoal) { // case where only I am the winner
        progressBgBottom.setColor(context.getColor(R.color.black));

        setProgressGraphTopOptions(false);
        setProgressGraphTopBaseOptions(false);

        setProgressGraphBottomOptions(true);
        setProgressGraphBottomBaseOptions(true);
      } else if (!oursReachedGoal && !rivalsReachedGoal) { // case where no one is the winner
        isBothLose = true;
      }
    } else {
      setProgressGraphTopOptions(false);
      setProgressGraphTopBaseOptions(false);
      setProgressGraphBottomOptions(false);
      setProgressGraphBottomBaseOptions(false);
    }
  }

  /**
   * Only the six registered health sources trigger a refresh.
   */
  @Override
  public void notify(DataSourceKey key, DataValue model) {
    if (key.matches(DataSourceType.HEALTH_STEPS_VALUE)
        || key.matches(DataSourceType.HEALTH_STEPS_GOAL)
        || key.matches(DataSourceType.HEALTH_TOGETHER_STEPS)
        || key.matches(DataSourceType.HEALTH_TOGETHER_GOAL)
        || key.matches(DataSourceType.HEALTH_TOGETHER_RIVAL_STEPS)
        || key.matches(DataSourceType.HEALTH_TOGETHER_STATUS)) {
      updateData();
      setNoData();
    }
  }

  /**
   * The integer is only logged. The current colour and mode are read back from the stores, and
   * options, shade colour, data and visibility are reapplied.
   */
  @Override
  public void onChanged(@NonNull Integer integer) {
    WFLog.i(TAG, "integer = " + integer);
    selectedColorId = togetherColorStorage.getBackgroundColorSet().colorId;
    selectedCompId = togetherComplicationOptions.getComplicationSet().id;

    WFLog.i(
        TAG, "onChanged :: bg color: " + selectedColorId + " complication: " + selectedCompId);
    isContestMode = (selectedCompId == 0) ? false : true;
    setGraphOptions();
    updateBaseColor();
    updateData();
    setNoData();
  }

  /**
   * Data registration and layout come before isItemCreated is set, because updateData needs both.
   * The option observers are attached last, after the widgets exist.
   */
  @Override
  public void onCreate() {
    super.onCreate();

    setSelectionId(EDIT_ID_COMPLICATION);
    Rect tapAreaRect = new Rect(0, 0, 360, 360);
    setTapAreaRectangle(tapAreaRect, false);

    setDataModel();
    setLayout();
    isItemCreated = true;
    updateData();
    setNoData();

    touchFeedbackBase = new FaceWidget();
    touchFeedbackBase.setPosition(0, 0);
    touchFeedbackBase.setSize(TogetherWatchface.NATURAL_SIZE);
    this.baseWidget.add(touchFeedbackBase);

    togetherColorStorage.getBackgroundColorIndex().addObserver(this);
    togetherComplicationOptions.getComplicationIndex().addObserver(this);
  }

  /**
   * Undoes onCreate's registrations, drops the option stores and releases both data models.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    isItemCreated = false;

    togetherColorStorage.getBackgroundColorIndex().removeObserver(this);
    togetherColorStorage = null;
    togetherComplicationOptions.getComplicationIndex().removeObserver(this);
    togetherComplicationOptions = null;

    releaseDataModel();
  }

  /**
   * Locking changes checkNoData's result, so data and visibility are refreshed.
   */
  @Override
  public void onDeviceLockedChanged(boolean deviceLocked) {
    super.onDeviceLockedChanged(deviceLocked);
    updateData();
    setNoData();
  }

  @Override
  public void onLocaleChanged() {
    super.onLocaleChanged();
    // A new integer format picks up the new locale's grouping before the text is rebuilt.
    numberFormat = NumberFormat.getIntegerInstance();
    updateData();
    setNoData();
  }

  @Override
  public void onPreviewModeChanged(boolean inPreviewMode) {
    // Preview mode changes both the data source in updateData and checkNoData's result.
    super.onPreviewModeChanged(inPreviewMode);
    WFLog.i(TAG, "onPreviewModeChanged" + " - inPreviewMode: " + inPreviewMode);
    updateData();
    setNoData();
  }

  @Override
  public void onVisibilityChanged(boolean visible) {
    super.onVisibilityChanged(visible);
  }
}
