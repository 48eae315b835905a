/*
 * Draws a 238-degree arc gauge on a 360x360 face: a tinted background image, a CurvedGraphWidget
 * fill, six threshold dots plus one status dot, and a numeric label drawn onto an off-screen
 * bitmap whose covered part is recoloured to match the fill. onCreate wires everything in a fixed
 * order: data model, asset paths, the overridable updateModelData and updateGraphVal hooks that
 * set fixedGraphVal and textVal, widgets, then text. updateComplicationData repeats the refresh
 * without animation. Becoming visible runs a one-second ValueAnimator that eases the display from
 * animationStartVal to fixedGraphVal. Colour changes arrive through onChanged and
 * onAmbientModeChanged, which re-read BoldIndexColorStorage and repaint.
 */
package com.samsung.android.watchfaces.boldIndex.complications.gauge;

import com.samsung.android.watch.watchface.text.TextBuilder;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.animation.PathInterpolator;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBase;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.HealthPreviewModel;
import com.samsung.android.watch.watchface.text.TypefaceUtil;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.CurvedGraphWidget;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;
import com.samsung.android.watchfaces.boldIndex.BoldIndexColorStorage;

import java.text.NumberFormat;
import java.util.ArrayList;

public class GaugeComplicationBase
        extends ComplicationBase
        implements Observer<Integer> {
    /**
     * Assigned to both baseSteps and stepGoal of the preview health model in createDataModel.
     */
    private static final int BOLD_INDEX_STEPS_PREVIEW_VALUE = 6000;

    /**
     * Geometry variables for defining Gauge and Text position
     */
    public static final int GAUGE_COMP_HEIGHT = 252;
    public static final int GAUGE_COMP_START_X = 54;
    public static final int GAUGE_COMP_START_Y = 54;
    public static final int GAUGE_COMP_WIDTH = 252;
    /**
     * createProgressGraph writes these same literals into graphStartAngle, graphSweepAngle,
     * graphRadius and graphWidth; in updateTextWidget the start and sweep feed Canvas.drawArc,
     * where angles run clockwise from 3 o'clock, so the arc spans 151 to 389 (29) degrees.
     */
    public static final float GRAPH_PATH_START_ANGLE = 151.0F;
    public static final float GRAPH_PATH_SWEEP_ANGLE = 238.0F;
    public static final float GRAPH_RADIUS = 109.0F;
    public static final float GRAPH_WIDTH = 34.0F;
    private static final String ID = "GaugeComplicationBase";
    public static final float PROGRESS_BAR_START_ANGLE = -119.0F;
    private static final String TAG = "GaugeComplicationBase";
    /**
     * Text path angles and radius are measured around GRAPH_CENTER.
     */
    public static final float TEXT_PATH_START_ANGLE = -50.0F;
    public static final float TEXT_PATH_SWEEP_ANGLE = 75.0F;
    public static final float TEXT_RADIUS = 102.0F;

    /**
     * Geometry constants
     */
    public static final Point GRAPH_CENTER = new Point(0, 126);
    public int activeFontColor;
    /**
     * Latest eased fraction from valueAnimator; null until the animator first updates, so
     * updateGraphAnimation only works once the listener has stored a value.
     */
    private Float animationValue;
    private FaceWidget baseWidget;
    private ImageWidget canvasBaseWidget;
    private TextWidget complicationText;
    public BoldIndexColorStorage colorStorage;
    public ImageWidget gaugeBar;
    public ImageWidget gaugeBg;
    public String gaugeBgPath;

    /**
     * Complication Color variables.
     */
    public int fontColor;
    /**
     * Target fill in percent, set by updateGraphVal and turned into a 0..1 fraction by
     * setGraphVal.
     */
    public float fixedGraphVal;
    private ImageWidget gaugeBgDotBase;
    private int gaugeBgDotColor;

    private int gaugeBgDotBaseColor;

    /**
     * Indexes 0 to 5 mark progress thresholds; index 6 takes the base colour and is shown only
     * while checkNoDataSet is true.
     */
    private ImageWidget[] gaugeBgDots = new ImageWidget[]{null, null, null,
            null, null, null, null};

     public String gaugeBgDotPath;
    public String gaugeBgDotBasePath;
    public String gaugeBgDotBase1Path;

    private Bitmap gaugeProgressBitmap;
    private Bitmap gaugeProgressDotBaseBitmap;
    private Bitmap gaugeProgressDotBitmap;
    public HealthPreviewModel modelPreviewHealth;

    private NumberFormat numberFormat;
    private Path path;
    public Point graphCenter;
    public float graphRadius;
    public float graphStartAngle;
    public float graphSweepAngle;
    public float graphWidth;
    public int gaugeBgColor;
    public BitmapLoader imageLoader;
    private ImageWidget progressBar;
    public CurvedGraphWidget progressGraph;
    private Bitmap textBitmap;
    private Canvas textCanvas;
    private Bitmap textIcon;
    public String textIconResourcePath;

    private Paint textPaint;
    /**
     * Number drawn in the label; also compared with 10000 to choose the dot base asset and hide
     * dot 5.
     */
    public int textVal;
    /**
     * This array is handed by reference to the graph options as activeColor; setGraphColors
     * overwrites its two entries in place.
     */
    public int[] dashGraphActiveColors = {-1, -1};
    /**
     * Value reached by the last finished animation; starting at 0 makes the first animation rise
     * from empty.
     */
    public float animationStartVal = 0.0F;
    public boolean isNoData = false;
    private PathInterpolator interpolator = new PathInterpolator(0.4F, 0.2F, 0.0F, 1.0F);
    public ValueAnimator valueAnimator;

    /**
     * Touches the widgets, so it depends on onCreate having built them before registering this
     * observer.
     */
    public void onChanged(Integer param) {
        AppLog.log("GaugeComplicationBase", "update complication color");
        setVariables();
        updateGaugeColors();
        setResourceColors();
        setGraphOptions();
        setGraphVal(fixedGraphVal);
        updateTextWidget(fixedGraphVal);
    }

    public GaugeComplicationBase(@NonNull InstanceContext context, Target target,
                                 BoldIndexColorStorage colorStorage) {
        super(context, "GaugeComplicationBase", target);
        this.colorStorage = colorStorage;
        // Only fills colour fields; widgets don't exist until onCreate, which applies these values
        // later.
        this.updateGaugeColors();
    }

    private void createComponents() {
        baseWidget = getBaseWidget();
        baseWidget.setGeometry(0, 0, 360, 360);
        imageLoader = new BitmapLoader(context);
        gaugeBg = new ImageWidget();
        gaugeBg.setGeometry(0, 0, 360, 360);
        // The loaded background is kept in gaugeProgressBitmap as well as set on the widget.
        Bitmap gaugeBgBitmap =
                (gaugeProgressBitmap = imageLoader.loadBitmap(gaugeBgPath));
        gaugeBg.setImage(gaugeBgBitmap);
        baseWidget.add(gaugeBg);
        gaugeBg.setColor(this.colorStorage.getGaugeBgColor());
        gaugeBar = new ImageWidget();
        gaugeBar.setGeometry(178, 54, 4, 34);
        gaugeBar.setImage(imageLoader.loadBitmap("bold_index_progress_bar.png"));
        // Pivot (2,126) is relative to the bar origin (178,54), i.e. the face centre (180,180), so
        // the orientation swings the 34-pixel bar around the centre, starting at
        // PROGRESS_BAR_START_ANGLE.
        gaugeBar.setPivot(2, 126);
        gaugeBar.setOrientation(-119.0F);
        baseWidget.add(gaugeBar);
        gaugeBar.setColor(this.dashGraphActiveColors[0]);
        gaugeBar.setVisible(false);
        createExtraBg();
        createProgressGraph();
        createBgActiveDots();
        // The animator yields 0 to 1 over 1000 ms shaped by the path interpolator; the listener
        // stores the fraction before calling updateGraphAnimation, which reads it, so that order
        // matters.
        this.valueAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
        valueAnimator.setDuration(1000L);
        valueAnimator.setInterpolator(this.interpolator);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator paramAnonymousValueAnimator) {
                GaugeComplicationBase.setAnimationValue(GaugeComplicationBase.this,
                        (Float) paramAnonymousValueAnimator.getAnimatedValue());
                updateGraphAnimation();
            }
        });
    }

    /**
     * Must follow createComponents, which assigns the baseWidget and imageLoader used here.
     */
    private void createTextWidget() {
        canvasBaseWidget = new ImageWidget();
        // Covers the right half of the 252-pixel gauge square, from the face centre x=180 to
        // x=306.
        canvasBaseWidget.setGeometry(180, 54, 126, 252);
        baseWidget.add(canvasBaseWidget);
        textBitmap =
                Bitmap.createBitmap(canvasBaseWidget.getSize().getWidth(),
                        canvasBaseWidget.getSize().getHeight(), Bitmap.Config.ARGB_8888);
        canvasBaseWidget.setImage(textBitmap);
        this.textCanvas = new Canvas(this.textBitmap);
        this.textPaint = new Paint();
        // SRC_IN keeps only pixels already drawn, so the arc painted later recolours existing
        // glyphs instead of filling the area.
        textPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        complicationText = new TextWidget();
        complicationText.setGeometry(0, 0, 126, 252);
        complicationText.setAlign(TextWidget.Align.RIGHT);
        setTextDefaultPath();
        // Without an icon path textIcon stays null and is passed unchanged to the BitmapNode.
        if (this.textIconResourcePath != null) {
            textIcon = imageLoader.loadBitmap(this.textIconResourcePath);
        }
        // getTextNodeArray formats with numberFormat, so onCreate sets it before calling this
        // method.
        updateTextWidget(fixedGraphVal);
    }

    public static void setAnimationValue(GaugeComplicationBase gauge, Float value) {
        gauge.animationValue = value;
    }

    /**
     * Makes a same-size filtered copy with createScaledBitmap, then returns a new bitmap rotated
     * by orientation degrees, whose bounds grow to hold the rotated image.
     */
    private Bitmap getRotatedBitmap(Bitmap bitmap, int orientation) {
        Matrix matrix = new Matrix();
        matrix.postRotate(orientation);
        bitmap =
                Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,
                true);
    }

    private void setGraphVal(float val) {
        // Percent to fraction: 62.5 becomes 0.625.
        progressGraph.setValue(val / 100.0F);
    }

    private void setTextDefaultPath() {
        path = WatchUtils.createArcPath(GRAPH_CENTER.x, GRAPH_CENTER.y,
                TEXT_RADIUS, TEXT_PATH_START_ANGLE, TEXT_PATH_SWEEP_ANGLE);
        complicationText.setPath(path);
    }

    private void updateGaugeColors() {
        // Only reads storage; setResourceColors and setGraphOptions push the values onto the
        // widgets.
        setGraphColors(this.colorStorage.getGaugeGraphColors());
        gaugeBgColor = colorStorage.getGaugeBgColor();
        gaugeBgDotBaseColor = colorStorage.getGaugeDotBaseColor();
        gaugeBgDotColor = colorStorage.getGaugeDotActiveColor();
        fontColor = colorStorage.getFontColor(false);
        activeFontColor = colorStorage.getFontColor(true);
    }

    private void updateTextWidget(float graphVal) {
        // The bitmap is reused for every frame, so without clearing, old glyphs and earlier
        // recolouring would stay.
        textCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        TextNodeArray textNodes = getTextNodeArray();
        complicationText.setTextNodes(textNodes);
        complicationText.draw(textCanvas);
        textPaint.setColor(activeFontColor);
        // The oval (-126,0)-(126,252) is a circle of radius 126 around the face centre, so the
        // wedge tracks the graph: at graphVal 50 it sweeps 119 of 238 degrees from 151. With
        // useCenter true it is a pie slice, so any glyph inside it takes activeFontColor.
        textCanvas.drawArc(-126.0F, 0.0F, 126.0F, 252.0F,
                graphStartAngle, graphVal / 100.0F * graphSweepAngle, true, textPaint);
    }

    public boolean checkNoDataSet() {
        // No-data applies when flagged or when the device is locked, but preview mode always shows
        // data.
        return ((isNoData) || (isDeviceLocked())) && (!isPreviewMode());
    }

    public void createBgActiveDots() {
        // Orientations run 270, 300 and so on up to 450 degrees about the face centre, 30 apart.
        for (int i = 0; i < gaugeBgDots.length; i++) {
            this.gaugeBgDots[i] = new ImageWidget();
            this.gaugeBgDots[i].setGeometry(0, 0, 360, 360);
            Bitmap gaugeBgDotBitmap =
                    (gaugeProgressDotBitmap = imageLoader.loadBitmap(gaugeBgDotPath));
            this.gaugeBgDots[i].setImage(gaugeBgDotBitmap);
            this.gaugeBgDots[i].setPivot(180, 180);
            this.gaugeBgDots[i].setOrientation(i * 30 + 270);
            this.gaugeBgDots[i].setColor(i == gaugeBgDots.length - 1
                    ? colorStorage.getGaugeDotBaseColor() : colorStorage.getGaugeDotActiveColor());
            this.gaugeBgDots[i].setVisible(false);
            baseWidget.add(gaugeBgDots[i]);
        }
    }

    public void createDataModel() {
        modelPreviewHealth =
                ((HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH,
                        "default"));
        // Acquire is paired with release in destroyDataModel.
        modelPreviewHealth.acquire();
        modelPreviewHealth.baseSteps = BOLD_INDEX_STEPS_PREVIEW_VALUE;
        modelPreviewHealth.stepGoal = BOLD_INDEX_STEPS_PREVIEW_VALUE;
    }

    public void createExtraBg() {
        // Has no image yet; updateGaugeDotBase assigns one based on textVal.
        gaugeBgDotBase = new ImageWidget();
        gaugeBgDotBase.setGeometry(0, 0, 360, 360);
        baseWidget.add(gaugeBgDotBase);
        gaugeBgDotBase.setColor(this.colorStorage.getGaugeDotBaseColor());
    }

    public void createProgressGraph() {
        progressGraph = new CurvedGraphWidget();
        progressGraph.setGeometry(54, 54, 252, 252);
        // Local centre (126,126) of the 252 square placed at (54,54) is the face centre (180,180).
        graphCenter = new Point(126, 126);
        graphWidth = 34.0F;
        graphRadius = 109.0F;
        graphStartAngle = 151.0F;
        graphSweepAngle = 238.0F;
        baseWidget.add(progressGraph);
        // setGraphOptions reads the geometry fields assigned just above.
        setGraphOptions();
        setGraphVal(fixedGraphVal);
    }

    public void destroyDataModel() {
        if (modelPreviewHealth != null) {
            modelPreviewHealth.release();
            modelPreviewHealth = null;
        }
    }

    public TextNodeArray getTextNodeArray() {
        BitmapNode iconNode = new BitmapNode(textIcon, 25, 25, 23, 0);
        TextBuilder builder = new TextBuilder(12);
        builder.pushTypeface(
                FontFactory.createFaceNode(800, 22.0F, context, TypefaceUtil.Face.ROBOTO_BLACK,
                        22.0F));
        builder.pushColor(fontColor);
        builder.addNode(iconNode);
        // In the no-data state only the icon and the trailing space are built.
        if (!checkNoDataSet()) {
            builder.addSpace(3);
            // The integer instance applies locale grouping, so 6000 prints as "6,000" in a US
            // locale.
            builder.appendText(numberFormat.format(textVal));
        }
        builder.addSpace(5);
        builder.popColor();
        builder.popTypeface();
        return new TextNodeArray(builder);
    }

    public void onAmbientModeChanged(boolean isDarkMode, boolean isLightMode,
                                     ArrayList<Animator> animatorList) {
        // Unlike onChanged it does not rerun setVariables; it re-reads colours and repaints at
        // fixedGraphVal without animating.
        super.onAmbientModeChanged(isDarkMode, isLightMode, animatorList);
        updateGaugeColors();
        setResourceColors();
        setGraphOptions();
        setGraphVal(fixedGraphVal);
        updateTextWidget(fixedGraphVal);
    }

    public void onComplicationTapped() {
    }

    /**
     * setVariables precedes createComponents so asset paths exist. The data hooks run before the
     * widgets so the first draw uses the current value. numberFormat precedes createTextWidget.
     * The observer is added last so onChanged always finds the widgets.
     */
    public void onCreate() {
        createDataModel();
        setVariables();
        updateModelData();
        updateGraphVal();
        numberFormat = NumberFormat.getIntegerInstance();
        createComponents();
        createTextWidget();
        updateGaugeDotBase();
        updateGaugeDots(fixedGraphVal);
        colorStorage.getComplicationColorIndex().addObserver(this);
    }

    public void onDestroy() {
        super.onDestroy();
        destroyDataModel();
        // Matches the observer registration made at the end of onCreate.
        colorStorage.getComplicationColorIndex().removeObserver(this);
    }

    public void onPreviewModeChanged(boolean isPreviewMode) {
        super.onPreviewModeChanged(isPreviewMode);
        AppLog.log("GaugeComplicationBase", "onPreviewModeChanged :" + target);
        updateComplicationData();
    }

    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        // Animates only if the value changed since the last completed animation. Otherwise, or
        // when hidden, a running animator is ended, which jumps to fraction 1 and lets
        // updateGraphAnimation record animationStartVal.
        if ((isVisible) && (normalAnimationShouldPlay())) {
            if (this.animationStartVal != fixedGraphVal) {
                valueAnimator.start();
                return;
            }
            AppLog.log("GaugeComplicationBase", "no need to show animation");
            return;
        }
        if (valueAnimator.isRunning()) {
            valueAnimator.end();
        }
    }

    /**
     * Needs at least two colours; extra entries are ignored.
     */
    public void setGraphColors(int[] activeColors) {
        dashGraphActiveColors[0] = activeColors[0];
        dashGraphActiveColors[1] = activeColors[1];
    }

    public void setGraphOptions() {
        CurvedGraphWidget.Options localOptions = new CurvedGraphWidget.Options();
        localOptions.graphType = CurvedGraphWidget.GraphType.NORMAL_FILL_W_BUTTCAP;
        localOptions.center = graphCenter;
        localOptions.radius = graphRadius;
        localOptions.startAngle = graphStartAngle;
        localOptions.sweepAngle = graphSweepAngle;
        localOptions.width = graphWidth;
        localOptions.activeColor = dashGraphActiveColors;
        // A transparent base leaves the unfilled track to the gaugeBg image.
        localOptions.baseColor = new int[]{context.getColor(android.R.color.transparent)};
        localOptions.gradientRotationAngle = graphStartAngle;
        progressGraph.setOptions(localOptions);
    }

    public void setResourceColors() {
        gaugeBg.setColor(this.gaugeBgColor);
        gaugeBgDotBase.setColor(this.gaugeBgDotBaseColor);
        // All dots but the last take the active colour, as in createBgActiveDots.
        for (int i = 0; i < this.gaugeBgDots.length - 1; i++) {
            this.gaugeBgDots[i].setColor(this.gaugeBgDotColor);
        }
        this.gaugeBgDots[(this.gaugeBgDots.length - 1)].setColor(this.gaugeBgDotBaseColor);
        gaugeBar.setColor(this.dashGraphActiveColors[0]);
    }

    public void setVariables() {
        gaugeBgPath = "Bg/bold_index_progress_bg.png";
        gaugeBgDotBasePath = "Bg/bold_index_progress_bg_dot_all.png";
        gaugeBgDotBase1Path = "Bg/bold_index_progress_bg_dot_1.png";
        gaugeBgDotPath = "Bg/bold_index_progress_bg_dot.png";
    }

    /**
     * Repeats the steps of an animation frame at the final value, so data changes jump without
     * animating.
     */
    public void updateComplicationData() {
        updateModelData();
        updateGraphVal();
        setGraphVal(fixedGraphVal);
        updateTextWidget(fixedGraphVal);
        updateGaugeDotBase();
        updateGaugeDots(fixedGraphVal);
    }

    public void updateGaugeDotBase() {
        // Integer division makes this true only for textVal of 10000 or more; 9999/10000 is 0. The
        // asset is reloaded on every call, including each animation frame.
        if (textVal / 10000 >= 1) {
            gaugeProgressDotBaseBitmap =
                    (imageLoader.loadBitmap(gaugeBgDotBase1Path));
        } else {
            gaugeProgressDotBaseBitmap =
                    (imageLoader.loadBitmap(gaugeBgDotBasePath));
        }
        gaugeBgDotBase.setImage(gaugeProgressDotBaseBitmap);
    }

    public void updateGaugeDots(float validValue) {
        for (int i = 0; i < this.gaugeBgDots.length - 1; i++) {
            // Dot i shows once the value reaches (i+1)*30/240 of full: 12.5, 25, 37.5, 50, 62.5
            // and 75 percent, so 40 shows dots 0 to 2. Dot 5 also stays hidden when textVal is
            // 10000 or more, matching the dot_1 base asset.
            gaugeBgDots[i].setVisible(
                    !(((i == 5) && (textVal / 10000 >= 1)) || !(validValue / 100.0F >= (i * 30 + 30) / 240.0F)));
        }
        gaugeBgDots[(this.gaugeBgDots.length - 1)].setVisible(checkNoDataSet());
    }

    public void updateGraphAnimation() {
        // If the target dropped below the last start, the start moves down to it, so tmpVal equals
        // fixedGraphVal for the whole run and the fill never animates downward.
        if (this.animationStartVal > this.fixedGraphVal) {
            this.animationStartVal = this.fixedGraphVal;
        }
        float tmpVal =
                this.animationStartVal + (this.fixedGraphVal - this.animationStartVal) * this.animationValue.floatValue();

        setGraphVal(tmpVal);
        updateTextWidget(tmpVal);
        updateGaugeDotBase();
        updateGaugeDots(tmpVal);
        // Recording the target at fraction 1 makes onVisibilityChanged skip the next animation
        // unless the value changes.
        if (animationValue.floatValue() == 1.0F) {
            this.animationStartVal = fixedGraphVal;
        }
    }

    /**
     * Left empty here; the battery subclass overrides it to set fixedGraphVal and textVal,
     * otherwise both stay 0.
     */
    public void updateGraphVal() {
    }

    /**
     * Left empty here; the battery subclass overrides it to read the current reading before
     * updateGraphVal converts it.
     */
    public void updateModelData() {
    }
}
