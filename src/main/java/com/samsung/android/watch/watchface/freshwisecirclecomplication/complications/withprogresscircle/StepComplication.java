/*
 * Step-count complication with a curved progress arc, a formatted step number and icons.
 * setDataModel binds a health model and a preview model; updateModelData copies steps and goal
 * from one of them into currentSteps and targetSteps. refreshView and updateStepText turn those
 * into arc options, a capped fill ratio and a text node sized by digit count, and setNoData shows
 * only the large icon while the device is locked outside preview. Step and goal changes arrive
 * through notify, colour index changes through onChanged, and lifecycle calls through the base
 * class.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.withprogresscircle;

import com.samsung.android.watch.watchface.data.DataModel2;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Size;

import com.google.android.gms.internal.wear_companion.XE;
import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionservice.service.settings.wearable.ModelChangeListener;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.complicationbase.ComplicationSlotInfo;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.data.HealthPreviewModel;
import com.samsung.android.watch.watchface.data.ModelHealth;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationStyle;
import com.samsung.android.watch.watchface.heartlinecomplication.ColorResources;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.common.BaseValue;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.common.LevelValue;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.common.SizeTable;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.widget.RenderBitmapCacheWidget;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.TypefaceNode;
import com.samsung.android.watch.watchface.util.ImageLoader;
import com.samsung.android.watch.watchface.widget.CurvedGraphWidget;
import com.samsung.android.watch.watchface.text.TextBuilder;
import unnamed.StringFormatter;

import java.text.NumberFormat;
import java.util.Iterator;
import java.util.List;

public final class StepComplication extends ComplicationProgressTextIconBase implements DataListener {
    /**
     * Raw step count; updateStepText resets a negative value, or a no_data error outside preview,
     * to 0.
     */
    public float currentSteps;
    public CurvedGraphWidget curvedGraph;
    public HealthDataModel stepsModel;
    public float targetSteps;
    /**
     * With the 276 sweep the arc runs from -228 to 48 degrees, leaving an 84-degree gap.
     */
    public float startAngle;
    public float sweepAngle;
    public CurvedGraphWidget.GraphType graphType;
    public int baseColor;
    public int textColor;

    public float strokeWidthValue;
    public Point center;
    public NumberFormat numberFormat;

    /**
     * Pushed as the colour span of the step text in updateStepText.
     */
    public final ModelChangeListener textListener2 = new ModelChangeListener(this, 18);

    public float radius;

    public HealthPreviewModel previewStepsModel;

    @Override
    public final void createComponents() {
        super.createComponents();
        // Holds the curved graph and covers the full default size; it is added after the base
        // class's containers.
        RenderBitmapCacheWidget renderBitmapCacheWidget = new RenderBitmapCacheWidget();
        renderBitmapCacheWidget.setGeometry(0, 0, defaultWidth, defaultHeight);
        baseWidget.add(renderBitmapCacheWidget);

        curvedGraph = new CurvedGraphWidget();
        graphType = CurvedGraphWidget.GraphType.NORMAL_FILL;
        // Centre of the full base area; with radius 48 and stroke 10 from setLayout it defines the
        // ring.
        center = new Point(defaultWidth / 2, defaultHeight / 2);
        startAngle = -228.0f;
        sweepAngle = 276.0f;

        curvedGraph.setGeometry(0, 0, defaultWidth, defaultHeight);
        renderBitmapCacheWidget.setContent(curvedGraph);

        String iconMaskingImage = complicationState.getIconMaskingImagePath();
        Bitmap maskingImage;
        // With no masking image path no mask bitmap is set; updateBackground switches masking on
        // or off separately.
        if (iconMaskingImage != null) {
            maskingImage = bitmapProvider.loadBitmap(iconMaskingImage);
            barContainer.setMask(maskingImage);
            iconContainer.setMask(maskingImage);
            textContainer.setMask(maskingImage);
        }
        // The same step picture is used twice: a quarter-size copy for the small bar and the full
        // image for the large icon.
        Bitmap iconBitmap = bitmapProvider.loadBitmapResized("Circle_type/Health/steps.png", ImageLoader.ResizeOption.QUARTER);
        barImage.setImage(iconBitmap);
        Bitmap iconSrc = bitmapProvider.loadBitmap("Circle_type/Health/steps.png");
        maskImage.setImage(iconSrc);
    }

    @Override
    public final boolean isDataReady() {
        return isCreated;
    }

    @Override
    public final void refreshView() {
        // Options are rebuilt from fields on each call, so updateBackground must already have set
        // graphType, baseColor and activeColors.
        CurvedGraphWidget.Options options = new CurvedGraphWidget.Options();
        options.graphType = graphType;
        options.center = center;
        options.radius = radius;
        options.startAngle = startAngle;
        options.sweepAngle = sweepAngle;
        options.width = strokeWidthValue;
        options.activeColor = complicationState.getProgressActiveColor(activeColors);
        options.baseColor = new int[]{baseColor};
        options.gradientRotationAngle = 90.0f;
        curvedGraph.setOptions(options);

        // Uncapped ratio; updateStepText then sets the value again, capped at 1.0.
        curvedGraph.setValue(currentSteps / targetSteps);
        updateStepText();
    }

    @Override
    public final void startColorTransition() {
        AppLog.debug("ComplicationStepTarget", "startColorTransition");
        updateBackground();
    }

    @Override
    public final void updateBackground() {
        super.updateBackground();
        // Read before activeColors is replaced below. The ambient and normal branches then set
        // it again from the current colours.
        int[] activeColor = complicationState.getProgressActiveColor(activeColors);
        graphType = complicationState.getGradientProgressGraphType();
        // Without icon masking, colours come from the ambient or normal palette for this index and
        // masks are off; with masking, the text and both active colours take the masking colour
        // and all three containers use the mask.
        if (!complicationState.isIconMasking()) {
            boolean inAmbientMode = isInAmbientMode();
            int index2 = index;

            if (inAmbientMode) {
                baseColor = complicationState.getAmbientProgressBgColor();
                // In ambient mode the arc gets a single icon colour while the bar and icon follow
                // activeColors[0] from the ambient gradient.
                activeColor = new int[]{complicationState.getAmbientIconColor(-1)};
                textColor = complicationState.getAmbientTextColor();
                activeColors = complicationState.getAmbientGradientColor(index2);
            } else {
                baseColor = complicationState.getProgressBgColor();
                textColor = complicationState.getTextColor();
                activeColors = complicationState.getGradientColor(index2);
                activeColor = complicationState.getProgressActiveColor(activeColors);
            }
            barContainer.setUseMask(false);
            iconContainer.setUseMask(false);
            textContainer.setUseMask(false);
        } else {
            baseColor = complicationState.getProgressBgColor();
            textColor = complicationState.getIconMaskingColor();
            // Written in place, so the array from the previous call keeps its identity.
            activeColors[0] = complicationState.getIconMaskingColor();
            activeColors[1] = complicationState.getIconMaskingColor();

            barContainer.setUseMask(true);
            iconContainer.setUseMask(true);
            textContainer.setUseMask(true);
        }
        // Bar and icon tint always follow the first active colour, whichever branch ran.
        barImage.setColor(activeColors[0]);
        maskImage.setColor(activeColors[0]);
        curvedGraph.setColor(new int[]{baseColor}, activeColor);
    }

    public final void updateStepText() {
        isUpdating = false;
        // && binds tighter than ||, so a negative count always resets while a no_data error resets
        // only outside preview mode.
        if (currentSteps < 0.0f || stepsModel.getStepsError().equals("no_data") && !isPreviewMode()) {
            currentSteps = 0.0f;
            setScreenReaderDescription(stepsModel.getStepsText(false, false));
        }
        // Layout is chosen from the integer digit count, not the formatted string. For example
        // 12345 steps gives 5 digits, so the box is 80x29 at (16,42) with size 23; 999 gives 3 and
        // falls to 72x46 at (22,35) with size 36.
        int stepInT = Integer.toString((int) currentSteps).length();

        if (stepInT >= 6) {
            textX = 16;
            textY = 45;
            textWidth = 80;
            textHeight = 25;
            textSize = 20;
        } else if (stepInT == 5) {
            textX = 16;
            textY = 42;
            textWidth = 80;
            textHeight = 29;
            textSize = 23;
        } else if (stepInT == 4) {
            textX = 15;
            textY = 40;
            textWidth = 82;
            textHeight = 35;
            textSize = 28;
        } else {
            textX = 22;
            textY = 35;
            textWidth = 72;
            textHeight = 46;
            textSize = 36;
        }
        // Container and text widget are both resized so the text stays at the container's origin.
        textContainer.setGeometry(textX, textY, textWidth, textHeight);
        textWidget.setGeometry(0, 0, textWidth, textHeight);
        // Locale-aware integer formatting may add grouping separators, so the shown text can be
        // longer than the digit count.
        String text = numberFormat.format((int) currentSteps);
        TypefaceNode typeface;
        // For the sec-medium family the font value comes from SizeTable.largeSizes: the first
        // LevelValue whose level is at least the digit count, or the entry
        // StringFormatter.getFromEnd(1, levels) returns when none is.
        if (complicationState.getFontFamily().equals("sec-medium")) {
            int digitCount = Integer.toString((int) currentSteps).length();
            List levels = SizeTable.largeSizes;
            Iterator iterator = levels.iterator();
            BaseValue fontValue;
            LevelValue levelValue;
            // first level that holds this many digits, otherwise the fallback entry
            do {
                if (!iterator.hasNext()) {
                    fontValue = (BaseValue) StringFormatter.getFromEnd(1, levels);
                    break;
                }
                levelValue = (LevelValue) iterator.next();
                fontValue = levelValue;
            } while (levelValue.level < digitCount);
            typeface = FontFactory.createSecNode(fontValue.value, textSize, 600);
        } else {
            typeface = new TypefaceNode(complicationState.getFont(), textSize);
        }
        // One node: typeface, colour span from textListener2, the formatted number, then span and
        // node closed in that order.
        TextBuilder normalBuffer = WatchFaceUtils.createTextBuffer(typeface);
        normalBuffer.pushColor(textListener2);
        normalBuffer.append(text);
        normalBuffer.closeSpan();
        normalBuffer.closeNode();
        TextNodeArray nodes = new TextNodeArray(normalBuffer);
        textWidget.setTextNodes(nodes);
        // Percentage is capped at 100: 4000 of 8000 steps gives 50 and a fill of 0.5; 12000 of
        // 8000 gives 150, capped to 100 and a fill of 1.0.
        float stepPercentage = Math.min((currentSteps / targetSteps) * 100.0f, 100.0f);
        AppLog.debug("ComplicationStepTarget", "step percent = " + stepPercentage);
        curvedGraph.setValue(stepPercentage / 100.0f);
        // Replaces any description set earlier in this method or by updateModelData.
        setScreenReaderDescription(stepsModel.getStepsText(true, true));
    }

    @Override
    public final void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        // Only step value and goal changes are handled; they skip the background and graph option
        // rebuild and refresh just the numbers, text and visibility.
        if (dataSourceKey.matches(DataSourceType.HEALTH_STEPS_VALUE) || dataSourceKey.matches(DataSourceType.HEALTH_STEPS_GOAL)) {
            updateModelData();
            updateStepText();
            setNoData();
        }
    }

    @Override
    public final void onChanged(Integer integer) {
        // A colour index change reruns the full update, colours included.
        updateComplicationData();
    }

    @Override
    public final void onCreate() {
        // The base onCreate has already built the widgets and run the first update before the slot
        // info is set.
        super.onCreate();
        XE xe = complicationColor;
        ComplicationSlotInfo complicationSlotInfo = new ComplicationSlotInfo(xe.b_3);
        // The slot is tagged as STEPS before it is handed to the base class.
        complicationSlotInfo.complication = ComplicationBaseData.Complication.STEPS;
        Size size = new Size(360, 360);
        ComplicationSlotInfo.scaleRectToDisplay(context, size, (Rect) xe.f);
        setComplicationBaseSlotInfo(complicationSlotInfo);
    }

    @Override
    public final void releaseDataModel() {
        // Null checks make a repeated release harmless; each step undoes the matching call in
        // setDataModel.
        if (stepsModel != null) {
            DataModel2.endChangeNotify(stepsModel, target);
            stepsModel.removeListener(DataSourceType.HEALTH_STEPS_VALUE, this);
            stepsModel.removeListener(DataSourceType.HEALTH_STEPS_GOAL, this);
            stepsModel = null;
        }
        if (previewStepsModel != null) {
            // Pairs with acquire in setDataModel.
            previewStepsModel.release();
            previewStepsModel = null;
        }
    }

    @Override
    public final void setDataModel() {
        stepsModel = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
        // beginChangeNotify here is matched by endChangeNotify in releaseDataModel.
        DataModel2.beginChangeNotify(stepsModel, target);
        stepsModel.addListener(DataSourceType.HEALTH_STEPS_VALUE, this);
        stepsModel.addListener(DataSourceType.HEALTH_STEPS_GOAL, this);

        previewStepsModel = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
        previewStepsModel.acquire();
        // numberFormat is first set here, so updateStepText depends on setDataModel having run,
        // which the base onCreate ensures.
        numberFormat = NumberFormat.getIntegerInstance();

        stepsModel.readStepsLink();
        stepsModel.getStepsError();
    }

    public StepComplication(InstanceContext instanceContext, Target target, XE complicationItem, CircleComplicationStyle complicationState2) {
        // The step colour resource value is passed as the base's first constructor argument, which
        // becomes index.
        super(instanceContext.getColor(ColorResources.complication_step_color), complicationItem, target, instanceContext, complicationState2);
    }

    @Override
    public final void setLayout() {
        super.setLayout();
        // Ring geometry read by refreshView: stroke 10 and radius 48 around the base centre.
        strokeWidthValue = 10.0f;
        radius = 48.0f;
    }

    @Override
    public final void setNoData() {
        // Locked outside preview, only the large icon shows; otherwise the arc, text and small bar
        // show and the icon is hidden.
        if (isDeviceLocked() && !isPreviewMode()) {
            curvedGraph.setVisible(false);
            textContainer.setVisible(false);
            barContainer.setVisible(false);
            iconContainer.setVisible(true);
        } else {
            curvedGraph.setVisible(true);
            textContainer.setVisible(true);
            barContainer.setVisible(true);
            iconContainer.setVisible(false);
        }
    }

    @Override
    public final void updateModelData() {
        // Live values are used only when the target allows normal model data and preview is off;
        // otherwise the preview model's base steps and goal are shown.
        if (target.canUseNormalModelData() && !isPreviewMode()) {
            currentSteps = ModelHealth.StepsData.getValue(stepsModel.steps);
            targetSteps = ModelHealth.StepsData.getGoal(stepsModel.steps);

            AppLog.debug("ComplicationStepTarget", "normal model: currentSteps: " + currentSteps + " targetSteps: " + targetSteps);
        } else {
            currentSteps = previewStepsModel.baseSteps;
            targetSteps = previewStepsModel.stepGoal;

            AppLog.debug("ComplicationStepTarget", "preview model: currentSteps: " + currentSteps + " targetSteps: " + targetSteps);
        }
        setScreenReaderDescription(stepsModel.getStepsText(true, false));
    }
}
