/*
 * Shows a stress reading on a watch-face complication. A dot rotates along a gauge arc, and a
 * status label and an icon sit beside it. setDataModel subscribes to four stress keys on the
 * shared health model, and notify or onChanged then call updateComplicationData. That method runs
 * updateModelData (read or preview values, then clamp), updateBackground (colors and masks),
 * refreshView (dot angle, label sizing) and setNoData (visibility), in that order. Nothing updates
 * until isCreated is set, and releaseDataModel undoes the subscriptions that setDataModel made. On
 * ambient switches the class queues color animators into a list the caller passes in.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.withprogresscircle;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Size;
import android.view.animation.PathInterpolator;

import com.google.android.gms.internal.wear_companion.XE;
import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionservice.service.settings.wearable.ModelChangeListener;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.StringIds;
import com.samsung.android.watch.watchface.animation.AnimationInterpolators;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.complicationbase.ComplicationSlotInfo;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.data.HealthPreviewModel;
import com.samsung.android.watch.watchface.data.ModelHealth;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.ModelWeather;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationStyle;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.widget.MaskingWidget;
import com.samsung.android.watch.watchface.heartlinecomplication.ColorResources;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationStringIds;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TypefaceNode;
import com.samsung.android.watch.watchface.util.ImageLoader;
import com.samsung.android.watch.watchface.widget.ImageWidget;

import java.util.ArrayList;

import com.samsung.android.watch.watchface.text.TextBuilder;
public final class StressComplication extends ComplicationProgressTextIconBase implements DataListener {
    /**
     * Dot geometry, filled by setLayout and read by createComponents when the dot widget is built,
     * so setLayout has to run first or the dot gets zero size.
     */
    public int dotHeight;
    public int dotWidth;
    public int dotX;
    public HealthDataModel healthModel;
    public ImageWidget gaugeWidget;
    public ImageWidget dotWidget;
    public HealthPreviewModel previewHealthModel;
    /**
     * -1 means no reading for the dot angle, and 999 means no reading for the label; the
     * constructor starts all three values at -1.
     */
    public float stressValue;
    public float minValue;
    public float maxValue;
    public String relaxedLabel;
    public String statusText;
    public int textColor;
    /**
     * Index 0 is the full-color gauge and index 1 is the mono gauge that gets tinted;
     * updateGaugeStyle and the ambient animation pick between them by these indexes.
     */
    public final Bitmap[] gaugeBitmaps;
    /** The icon alone, shown in place of the gauge while there is no data. */
    public MaskingWidget noDataLayer;
    public ImageWidget noDataImage;
    /**
     * Passed to the text builder as its color source each time refreshView rebuilds the label.
     */
    public final ModelChangeListener changeListener;

    public StressComplication(final InstanceContext context, final Target target, final XE xe, final CircleComplicationStyle activeStyle) {
        super(context.getColor(ColorResources.complication_icon_stress_color), xe, target, context, activeStyle);
        // With min and max both -1 they are equal, so refreshView skips the angle math and reports
        // no data until updateModelData has run.
        stressValue = -1;
        minValue = -1;
        maxValue = -1;
        relaxedLabel = "";
        statusText = "";
        gaugeBitmaps = new Bitmap[2];
        changeListener = new ModelChangeListener(this, 19);
    }

    @Override
    public final void createComponents() {
        super.createComponents();

        textWidget.setEllipsis(true);

        final Bitmap allColor = this.bitmapProvider.loadBitmap("Circle_type/Stress/circle_stress_gauge_all_color.png");
        gaugeBitmaps[0] = allColor;
        gaugeBitmaps[1] = this.bitmapProvider.loadBitmap("Circle_type/Stress/circle_stress_gauge_all_mono.png");

        gaugeWidget = new ImageWidget();
        gaugeWidget.setGeometry(0, 0, defaultWidth, defaultHeight);

        // The pivot is set at the dot's center so that setOrientation in refreshView spins it in
        // place rather than around its corner.
        this.dotWidget = WatchFaceUtils.addImageWidget(this.barContainer, this.gaugeWidget);
        this.dotWidget.setGeometry(this.dotX, 0, this.dotWidth, this.dotHeight);
        this.dotWidget.setPivot(this.dotWidth / 2, this.dotHeight / 2);
        this.dotWidget.setImage(this.bitmapProvider.loadBitmap("Circle_type/Stress/Stress_dot.png"));
        this.barContainer.add(this.dotWidget);

        this.noDataLayer = new MaskingWidget();
        this.noDataLayer.setGeometry(this.iconX, this.iconY, this.iconWidth, this.iconHeight);
        this.baseWidget.add(this.noDataLayer);
        this.noDataImage = new ImageWidget();
        this.noDataImage.setGeometry(0, 0, this.iconWidth, this.iconHeight);
        this.noDataLayer.setContent(this.noDataImage);
        // Masking starts off; updateBackground turns it on for all three masked containers when
        // the state asks for icon masking.
        this.noDataLayer.setUseMask(false);

        // One mask bitmap is shared by the icon, no-data and text containers; with no path, none
        // of them receives a mask.
        final String iconMaskingImagePath = this.complicationState.getIconMaskingImagePath();
        if (iconMaskingImagePath != null) {
            final Bitmap maskBitmap = this.bitmapProvider.loadBitmap(iconMaskingImagePath);
            iconContainer.setMask(maskBitmap);
            noDataLayer.setMask(maskBitmap);
            textContainer.setMask(maskBitmap);
        }
        // The visible icon uses the quarter-size bitmap, while the mask and no-data images load
        // the same file at full size.
        final Bitmap iconBitmap = this.bitmapProvider.loadBitmapResized("Circle_type/Health/stress.png", ImageLoader.ResizeOption.QUARTER);
        iconImage.setImage(iconBitmap);
        maskImage.setImage(this.bitmapProvider.loadBitmap("Circle_type/Health/stress.png"));
        noDataImage.setImage(this.bitmapProvider.loadBitmap("Circle_type/Health/stress.png"));
    }

    @Override
    public final boolean isDataReady() {
        // Reports only that the widgets exist, not that a stress value has arrived.
        return this.isCreated;
    }

    @Override
    public final void refreshView() {
        // The min != max check keeps the division below from dividing by zero. The value maps
        // linearly onto a 264-degree span: value 25 in 0..100 gives 25 * 264 / 100 - 132 = -66
        // degrees. Results are clamped to -132..132. The isUpdating set here is overwritten by the
        // 999 check below, so that check decides what setNoData sees.
        if (this.stressValue != -1 && this.minValue != this.maxValue) {
            this.isUpdating = false;
            // map the value onto the gauge arc from -132 to 132 degrees
            final float abs = Math.abs(-132 - 132);
            final float n = this.stressValue - this.minValue;
            final float n2 = this.maxValue - this.minValue;
            float n3 = -132;
            float n4 = n * abs / n2 + n3;
            if (n4 <= n3) {
                n4 = n3;
            }
            if (n4 >= 132) {
                n4 = 132;
            }
            AppLog.info("ComplicationStress", "val = " + this.stressValue + " angle = " + n4);
            this.dotWidget.setOrientation(n4);
        } else {
            this.isUpdating = true;
        }

        final int[] iconNumberMap = ModelWeather.iconNumberMap;
        // 999 means no stress value is available
        if (this.stressValue != 999 && this.minValue != this.maxValue) {
            this.isUpdating = false;
            // With a reading, the label is the status string from the model; without one, it falls
            // back to the complication's name.
            this.statusText = this.relaxedLabel;
        } else {
            this.isUpdating = true;
            this.statusText = this.context.getString(EdgeComplicationStringIds.compl_name_stress);
        }

        // Labels longer than five characters switch to the small layout (size 18, y 47, height
        // 23), so a 7-character label gets size 18 and a 5-character one stays at size 28.
        if (this.statusText.length() > 5) {
            this.textSize = 18;
            this.textY = 47;
            this.textHeight = 23;
        } else {
            this.textSize = 28;
            this.textY = 40;
            this.textHeight = 36;
        }
        // The container and the text widget are resized together because textY and textHeight
        // change with the label length.
        this.textContainer.setGeometry(this.textX, this.textY, this.textWidth, this.textHeight);
        this.textWidget.setGeometry(0, 0, this.textWidth, this.textHeight);

        TypefaceNode typefaceNode;
        // The "sec-medium" family goes through FontFactory with weight 600; any other family uses
        // the state's font at the chosen size.
        if (this.complicationState.getFontFamily().equals("sec-medium")) {
            final float size = this.textSize;
            typefaceNode = FontFactory.createSecNode(size, size, 600);
        } else {
            typefaceNode = new TypefaceNode(this.complicationState.getFont(), this.textSize);
        }
        final TextBuilder textBuilder = WatchFaceUtils.createTextBuffer(typefaceNode);
        textBuilder.pushColor(this.changeListener);
        this.textWidget.setTextNodes(WatchFaceUtils.createTextWidgetWithText(textBuilder, this.statusText, textBuilder));
        // Screen readers always get the live model's stress text, even when the view shows preview
        // values.
        this.setScreenReaderDescription(this.healthModel.getStressText(false));
    }

    @Override
    public final void startColorTransition() {
        // Only the log line depends on target and preview mode; the background is recolored in
        // every case.
        if (this.target == Target.NORMAL && !this.isPreviewMode()) {
            AppLog.info("ComplicationStress", "startColorTransition");
        }
        this.updateBackground();
    }

    @Override
    public final void updateBackground() {
        super.updateBackground();

        int maskingColor;
        // Icon masking forces the text color and both active colors to the single masking color,
        // and turns on all three masks.
        if (this.complicationState.isIconMasking()) {
            this.textColor = this.complicationState.getIconMaskingColor();
            final int[] activeColors = this.activeColors;
            activeColors[0] = this.complicationState.getIconMaskingColor();
            final int[] activeColors2 = this.activeColors;
            activeColors2[1] = this.complicationState.getIconMaskingColor();
            maskingColor = this.complicationState.getIconMaskingColor();
            this.iconContainer.setUseMask(true);
            this.noDataLayer.setUseMask(true);
            this.textContainer.setUseMask(true);
        } else {
            // Without masking, only activeColors[0] changes, picked per slot index from the
            // ambient or normal palette; activeColors[1] keeps whatever value it had before.
            final boolean inAmbientMode = this.isInAmbientMode();
            final int index = this.index;
            if (inAmbientMode) {
                final int[] activeColors3 = this.activeColors;
                activeColors3[0] = this.complicationState.getAmbientIconColor(index);
                this.textColor = this.complicationState.getAmbientTextColor();
                maskingColor = this.complicationState.getAmbientIconColor(index);
            } else {
                final int[] activeColors4 = this.activeColors;
                activeColors4[0] = this.complicationState.getIconColor(index);
                this.textColor = this.complicationState.getTextColor();
                maskingColor = this.complicationState.getIconColor(index);
            }
            this.iconContainer.setUseMask(false);
            this.noDataLayer.setUseMask(false);
            this.textContainer.setUseMask(false);
        }

        // In ambient mode with a mono icon, the mono gauge is tinted with the icon color, which
        // overrides the progress color that updateGaugeStyle(false) just applied.
        if (this.isInAmbientMode() && this.complicationState.useMonoColorIconForAmbientMode()) {
            this.updateGaugeStyle(false);
            this.gaugeWidget.setColor(this.activeColors[0]);
        } else {
            this.updateGaugeStyle(this.complicationState.useDefaultProgressColor());
        }

        this.iconImage.setColor(activeColors[0]);
        this.maskImage.setColor(maskingColor);
        // The dot takes the progress background-dot color in every mode, so masking and ambient
        // changes leave it alone.
        this.dotWidget.setColor(this.complicationState.getProgressBgDotColor());
    }

    /**
     * true shows the full-color gauge with any tint cleared; false shows the mono gauge tinted
     * with the first progress active color derived from activeColors.
     */
    public final void updateGaugeStyle(final boolean b) {
        if (b) {
            this.gaugeWidget.setImage(this.gaugeBitmaps[0]);
            this.gaugeWidget.resetColor();
        } else {
            this.gaugeWidget.setImage(this.gaugeBitmaps[1]);
            this.gaugeWidget.setColor(this.complicationState.getProgressActiveColor(this.activeColors)[0]);
        }
    }

    @Override
    public final void launchComplicationIntent() {
        AppLog.info("ComplicationStress", "launchComplicationIntent()");
    }

    @Override
    public final void notify(final DataSourceKey dataSourceKey, final DataValue dataValue) {
        // Only the four stress keys registered in setDataModel trigger a refresh; any other key is
        // ignored.
        if (dataSourceKey.matches(DataSourceType.HEALTH_STRESS_VALUE) || dataSourceKey.matches(DataSourceType.HEALTH_STRESS_VALUE_MAX) || dataSourceKey.matches(DataSourceType.HEALTH_STRESS_VALUE_MIN) || dataSourceKey.matches(DataSourceType.HEALTH_STRESS_STATUS)) {
            this.updateComplicationData();
        }
    }

    @Override
    public final void onAmbientModeChanged(final boolean ambientMode, final boolean ambient, final ArrayList list) {
        super.onAmbientModeChanged(ambientMode, ambient, list);
        this.complicationRenderer.setAmbient(ambientMode, ambient, list);

        // With icon masking, the same masking color is used in both modes, so no animation is
        // queued.
        final boolean b = this.complicationState.isIconMasking();
        if (b) {
            return;
        }

        final int index = this.index;
        final int gradientColor = this.complicationState.getGradientColor(index)[0];
        final int ambientGradientColor = this.complicationState.getAmbientGradientColor(index)[0];
        final boolean b2 = gradientColor != ambientGradientColor;
        final int normalTextColor = this.complicationState.getTextColor();
        final int ambientTextColor = this.complicationState.getAmbientTextColor();
        final boolean b3 = normalTextColor != ambientTextColor;
        final int iconColor = this.complicationState.getIconColor(index);
        final int ambientIconColor = this.complicationState.getAmbientIconColor(index);
        final boolean b4 = iconColor != ambientIconColor;
        // When gradient, text and icon colors match between the two modes, nothing would visibly
        // change, so nothing is queued.
        if (!b2 && !b3 && !b4) {
            return;
        }
        // When the second flag is false, colors jump straight to the new mode through
        // updateBackground instead of being animated.
        if (!ambient) {
            this.updateBackground();
            return;
        }

        final PathInterpolator pathInterpolator = AnimationInterpolators.easeInOutInterpolator;

        if (b2) {
            // Entering ambient mode animates from the normal color to the ambient color, and
            // leaving it runs the reverse.
            final int startColor = ambientMode ? gradientColor : ambientGradientColor;
            final int endColor = ambientMode ? ambientGradientColor : gradientColor;

            if (this.complicationState.useDefaultIconColor() && this.complicationState.useMonoColorIconForAmbientMode()) {
                // The gauge bitmap is swapped at once, before the color animation starts: mono
                // when entering ambient mode, full color when leaving it.
                this.gaugeWidget.setImage(this.gaugeBitmaps[(ambientMode ? 1 : 0)]);
            }
            final ValueAnimator ofArgb = ValueAnimator.ofArgb(startColor, endColor);
            ofArgb.setDuration(500L);
            ofArgb.setInterpolator(pathInterpolator);
            ofArgb.addUpdateListener(new ProgressAnimationListener(this, 0));
            // Animators are added to the caller's list rather than started here, so the caller can
            // run them together.
            list.add(ofArgb);
        }
        if (b3) {
            final int startColor2 = ambientMode ? normalTextColor : ambientTextColor;
            final int endColor2 = ambientMode ? ambientTextColor : normalTextColor;
            final ValueAnimator ofArgb2 = ValueAnimator.ofArgb(new int[]{startColor2, endColor2});
            ofArgb2.setDuration(500L);
            ofArgb2.setInterpolator(pathInterpolator);
            ofArgb2.addUpdateListener(new ProgressAnimationListener(this, 1));
            list.add(ofArgb2);
        }
        if (b4) {
            final int startColor3 = ambientMode ? ambientIconColor : iconColor;
            // Given a single value, ObjectAnimator reads the current "color" of maskImage as the
            // start and animates to the target mode's icon color.
            final ObjectAnimator ofArgb3 = ObjectAnimator.ofArgb(this.maskImage, "color", new int[]{startColor3});
            ofArgb3.setDuration(500L);
            ofArgb3.setInterpolator(pathInterpolator);
            list.add(ofArgb3);
        }
    }

    @Override
    public final void onChanged(final Integer o) {
        // Any change from the model listener runs the full update chain, the same as notify.
        this.updateComplicationData();
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // The slot is tagged as the stress complication, and its rect is scaled from a 360x360
        // reference size to the actual display.
        final ComplicationSlotInfo complicationSlotInfo = new ComplicationSlotInfo(this.complicationColor.b_3);
        complicationSlotInfo.complication = ComplicationBaseData.Complication.STRESS;
        ComplicationSlotInfo.scaleRectToDisplay(this.context, new Size(360, 360), (Rect) this.complicationColor.f);
        this.setComplicationBaseSlotInfo(complicationSlotInfo);
        // The tap area covers the complication's whole bounds.
        this.setTapAreaRectangle(this.bounds, false);
    }

    @Override
    public final void releaseDataModel() {
        // Undoes each step of setDataModel. Afterwards both models are null, so
        // updateComplicationData must not run again until setDataModel has been called.
        DataModel2.endChangeNotify(this.healthModel, this.target);
        this.healthModel.removeListener(DataSourceType.HEALTH_STRESS_VALUE, this);
        this.healthModel.removeListener(DataSourceType.HEALTH_STRESS_VALUE_MIN, this);
        this.healthModel.removeListener(DataSourceType.HEALTH_STRESS_VALUE_MAX, this);
        this.healthModel.removeListener(DataSourceType.HEALTH_STRESS_STATUS, this);
        this.healthModel = null;

        this.previewHealthModel.release();
        this.previewHealthModel = null;
    }

    @Override
    public final void setDataModel() {
        // Both models are shared instances looked up by the "default" key; acquire here is paired
        // with release in releaseDataModel.
        this.healthModel = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
        DataModel2.beginChangeNotify(this.healthModel, this.target);
        this.healthModel.addListener(DataSourceType.HEALTH_STRESS_VALUE, this);
        this.healthModel.addListener(DataSourceType.HEALTH_STRESS_VALUE_MIN, this);
        this.healthModel.addListener(DataSourceType.HEALTH_STRESS_VALUE_MAX, this);
        this.healthModel.addListener(DataSourceType.HEALTH_STRESS_STATUS, this);

        this.previewHealthModel = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
        this.previewHealthModel.acquire();
        // Asks the model to read the stress link and error state when the complication subscribes,
        // alongside the four value listeners.
        this.healthModel.readStressLink();
        this.healthModel.readStressError();
    }

    @Override
    public final void setLayout() {
        super.setLayout();
        // The dot is 30 wide at x 43 and as tall as the complication, so with the pivot set in
        // createComponents it rotates around (15, height / 2).
        this.dotHeight = defaultHeight;
        this.dotX = 43;
        this.dotWidth = 30;
    }

    @Override
    public final void setNoData() {
        // Data counts as present when isUpdating is false, and preview mode always counts as
        // present; when absent, only the plain no-data icon stays visible.
        final boolean b = !this.isUpdating || this.isPreviewMode();
        this.dotWidget.setVisible(b);
        this.textContainer.setVisible(b);
        this.iconContainer.setVisible(b);
        this.noDataLayer.setVisible(!b);
        this.gaugeWidget.setVisible(b);
    }

    @Override
    public final void updateComplicationData() {
        // Widgets are built in createComponents, and updating before then would touch unset
        // fields.
        if (!this.isCreated) {
            AppLog.warn("ComplicationStress", "can't update complication due to item not created yet");
            return;
        }
        // Model values are read first so colors and layout use them, and setNoData runs last
        // because it reads the isUpdating that refreshView sets.
        this.updateModelData();
        this.updateBackground();
        this.refreshView();
        this.setNoData();
    }

    @Override
    public final void updateModelData() {
        // Preview mode, or a target that can't use normal model data, shows a fixed sample: value
        // 25 on a 0..100 scale with the relaxed label.
        if (this.target.canUseNormalModelData() && !this.isPreviewMode()) {
            this.stressValue = ModelHealth.StressData.getValue(this.healthModel.stress);
            this.minValue = ModelHealth.StressData.getMin(this.healthModel.stress);
            this.maxValue = ModelHealth.StressData.getMax(this.healthModel.stress);
            this.relaxedLabel = ModelHealth.StressData.getStressStatus(this.healthModel.stress);
        } else {
            this.previewHealthModel.getClass();
            this.stressValue = 25;
            this.previewHealthModel.getClass();
            this.minValue = 0;
            this.previewHealthModel.getClass();
            this.maxValue = 100;
            this.relaxedLabel = this.previewHealthModel.context.getString(StringIds.health_stress_relaxed);
        }

        final int[] iconNumberMap = ModelWeather.iconNumberMap;
        // A real reading is clamped into min..max, so 120 with max 100 becomes 100; the 999
        // no-data marker is left as is for refreshView.
        if (this.stressValue != 999) {
            if (this.stressValue < this.minValue) {
                this.stressValue = this.minValue;
            }
            if (this.stressValue > this.maxValue) {
                this.stressValue = this.maxValue;
            }
        }
        // The ratio is value / (max - min), so the preview's 25 / (100 - 0) gives 0.25.
        this.strokeWidth = this.stressValue / (this.maxValue - this.minValue);
        AppLog.info("ComplicationStress", "[stress] minValue =  " + this.minValue + " maxValue =  " + this.maxValue + " curValue =  " + this.stressValue);
        this.setScreenReaderDescription(this.healthModel.getStressText(false));
    }
}
