/*
 * Renders a VO2max complication for either running or cycling. It shows a number and a dot that
 * rotates along a gauge image, and shows the icon container instead when there is no usable value.
 * setDataModel subscribes to the matching health key, and notify or onChanged lead into
 * updateComplicationData. That method refreshes the value and zone bounds, recolors the widgets,
 * positions the dot and text, then toggles no-data visibility. vo2maxValue, zoneBounds, errorState
 * and the inherited isUpdating flag carry state between those steps; setLayout must run before
 * createComponents, and preview mode shows a fixed sample value.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.withprogresscircle;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Size;
import android.view.animation.PathInterpolator;

import com.samsung.android.watch.watchface.text.TextBuilder;
import com.google.android.gms.internal.wear_companion.XE;
import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionservice.service.settings.wearable.ModelChangeListener;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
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
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationStyle;
import com.samsung.android.watch.watchface.heartlinecomplication.ColorResources;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.TypefaceNode;
import com.samsung.android.watch.watchface.util.ImageLoader;
import com.samsung.android.watch.watchface.widget.ImageWidget;

import java.util.ArrayList;

public final class Vo2MaxComplication extends ComplicationProgressTextIconBase implements DataListener {
    public ImageWidget dotWidget;
    /**
     * dotX, dotWidth and dotHeight are set in setLayout and read once in createComponents to place
     * the dot widget.
     */
    public int dotX;
    public int dotWidth;
    public HealthDataModel healthModel;
    public HealthPreviewModel previewModel;
    public int textColor;
    public int dotHeight;
    /**
     * Fixed at construction; it picks the data key, icons and complication id used throughout.
     */
    public final boolean running;
    /**
     * Index 0 holds the full-color gauge and index 1 the mono gauge that gets tinted; both are
     * filled in createComponents.
     */
    public final Bitmap[] gaugeBitmaps = new Bitmap[2];
    /**
     * Compared against "not_supported" and "no_data" in refreshView to decide whether the value is
     * shown.
     */
    public String errorState;
    /**
     * -1 marks "no value"; updateModelData clamps every other value to 0..100.
     */
    public float vo2maxValue = -1;
    /**
     * Seven bounds define six gauge zones; 0 at the start stays fixed while updateModelData
     * overwrites the entries from index 1 with a zone list.
     */
    public final Float[] zoneBounds = new Float[]{0.0f, 30.5f, 35.7f, 40.3f, 46.7f, 55.6f, 100.0f};
    /**
     * Handed to pushColor in refreshView as the color source of the value text.
     */
    public final ModelChangeListener textListener = new ModelChangeListener(this, 22);

    public Vo2MaxComplication(InstanceContext instanceContext, Target target, XE complicationData, CircleComplicationStyle style) {
        super(instanceContext.getColor(ColorResources.complication_icon_vo2max_color), complicationData, target, instanceContext, style);
        // running is true only when the string from complicationData equals "circle_vo2_max_run";
        // any other value, null included, selects cycling.
        this.running = "circle_vo2_max_run".equals((String) complicationData.c_3);
    }

    @Override
    public final void createComponents() {
        super.createComponents();
        Bitmap gaugeImage = this.bitmapProvider.loadBitmap("Circle_type/VO2max/circle_vo2max_gauge.png");
        this.gaugeBitmaps[0] = gaugeImage;
        Bitmap monoGaugeImage = this.bitmapProvider.loadBitmap("Circle_type/VO2max/circle_vo2max_gauge_6_mono.png");
        this.gaugeBitmaps[1] = monoGaugeImage;
        // barImage covers the full complication, while the dot widget added with it gets its own
        // narrower geometry just after.
        this.barImage = new ImageWidget();
        this.barImage.setGeometry(0, 0, this.defaultWidth, this.defaultHeight);
        this.dotWidget = WatchFaceUtils.addImageWidget(this.baseWidget, this.barImage);
        this.dotWidget.setGeometry(this.dotX, 0, this.dotWidth, this.dotHeight);
        // With the pivot at the widget's center, setOrientation in refreshView rotates the dot
        // image about that center.
        this.dotWidget.setPivot(this.dotWidth / 2, this.dotHeight / 2);
        Bitmap dotImage = this.bitmapProvider.loadBitmap("Circle_type/VO2max/vo2max_dot.png");
        this.dotWidget.setImage(dotImage);
        this.baseWidget.add(this.dotWidget);
        String complicationImagePath = this.complicationState.getIconMaskingImagePath();
        // One mask bitmap goes on all three containers; updateBackground later switches its use on
        // or off.
        if (complicationImagePath != null) {
            Bitmap iconImage = this.bitmapProvider.loadBitmap(complicationImagePath);
            this.barContainer.setMask(iconImage);
            this.iconContainer.setMask(iconImage);
            this.textContainer.setMask(iconImage);
        }
        // The icon widget gets a quarter-size copy of the sport's image, while maskImage below
        // gets the full-size bitmap of the same file.
        Bitmap exerciseIcon = this.running ? this.bitmapProvider.loadBitmapResized("Circle_type/Exercise/exercise_vo2max_running.png", ImageLoader.ResizeOption.QUARTER) : this.bitmapProvider.loadBitmapResized("Circle_type/Exercise/exercise_vo2max_cycling.png", ImageLoader.ResizeOption.QUARTER);
        this.iconImage.setImage(exerciseIcon);
        Bitmap maskImage = this.running ? this.bitmapProvider.loadBitmap("Circle_type/Exercise/exercise_vo2max_running.png") : this.bitmapProvider.loadBitmap("Circle_type/Exercise/exercise_vo2max_cycling.png");
        this.maskImage.setImage(maskImage);
    }

    /**
     * Reports ready as soon as the components exist; missing health data is handled later by
     * refreshView and setNoData.
     */
    @Override
    public final boolean isDataReady() {
        return this.isCreated;
    }

    /**
     * Both blocks below set isUpdating and the second one wins, so with "no_data" the dot angle is
     * still computed but setNoData then hides the value.
     */
    @Override
    public final void refreshView() {
        float angle;
        int zone;
        // Outside preview, "not_supported" or the -1 marker skip the dot; in preview the sample
        // value is always drawn.
        if (("not_supported".equals(this.errorState) || this.vo2maxValue == -1) && !isPreviewMode()) {
            this.isUpdating = true;
        } else {
            this.isUpdating = false;
            // 0 maps to zone 0 and exactly 100 to zone 5, because the loop's upper bound is
            // exclusive and 100 would match no zone; for example 42.5 with the default bounds
            // falls in [40.3, 46.7), zone 3.
            if (this.vo2maxValue != 0.0f) {
                if (this.vo2maxValue == 100.0f) {
                    zone = 5;
                } else {
                    zone = 0;
                    for (int i = 0; i < this.zoneBounds.length; i++) {
                        if (this.vo2maxValue >= this.zoneBounds[i] && this.vo2maxValue < this.zoneBounds[i + 1]) {
                            zone = i;
                            break;
                        }
                    }
                }
            } else {
                zone = 0;
            }
            // The gauge spans -142..142 degrees, split into six equal zones
            float zoneStartAngle = (zone * 47.333332f) + -142.0f;
            float zoneFractionAngle = ((this.vo2maxValue - this.zoneBounds[zone]) / (this.zoneBounds[zone + 1] - this.zoneBounds[zone])) * 47.333332f;
            angle = zoneStartAngle + zoneFractionAngle;
            AppLog.info("ComplicationVo2Max", "zone = " + zone + "/ zoneStartAngle = " + zoneStartAngle + "/ zoneFractionAngle = " + zoneFractionAngle);
            // The clamps keep the angle inside the gauge; 100 gives about 94.67 + 47.33, which
            // lands at or near 142 and is pinned there, and 0 gives −142.
            if (angle <= -142.0f) {
                angle = -142.0f;
            }
            if (angle >= 142.0f) {
                angle = 142.0f;
            }
            AppLog.debug("ComplicationVo2Max", "val = " + this.vo2maxValue + " angle = " + angle);
            this.dotWidget.setOrientation(angle);
        }
        // Same test as above plus "no_data"; it overwrites the isUpdating value just set, and
        // setNoData reads this final result.
        if ((("not_supported".equals(this.errorState) || "no_data".equals(this.errorState)) || this.vo2maxValue == -1) && !isPreviewMode()) {
            this.isUpdating = true;
        } else {
            this.isUpdating = false;
            // The "sec-medium" family gets a fixed 28-size, weight-600 node; any other family uses
            // the style's font at textSize.
            TypefaceNode textNode = this.complicationState.getFontFamily().equals("sec-medium") ? FontFactory.createSecNode(28.0f, 28.0f, 600) : new TypefaceNode(this.complicationState.getFont(), this.textSize);
            TextBuilder stringBuilder = WatchFaceUtils.createTextBuffer(textNode);
            stringBuilder.pushColor(this.textListener);
            // Float.toString prints the clamped value, so 42.5 shows "42.5" and 40 shows "40.0".
            stringBuilder.append(Float.toString(this.vo2maxValue));
            stringBuilder.closeSpan();
            stringBuilder.closeNode();
            TextNodeArray textNodeArray = new TextNodeArray(stringBuilder);
            this.textWidget.setTextNodes(textNodeArray);
        }
        // Runs on every path, including no-data, and reads healthModel, so setDataModel must have
        // run first.
        setScreenReaderDescription(this.healthModel.getStressText(false));
    }

    /**
     * Both branches end in updateBackground; only normal, non-preview targets add a debug log, and
     * nothing is animated here.
     */
    @Override
    public final void startColorTransition() {
        if (this.target != Target.NORMAL || isPreviewMode()) {
            updateBackground();
            return;
        }
        AppLog.debug("ComplicationVo2Max", "startColorTransition");
        updateBackground();
    }

    /**
     * Icon masking forces one masking color onto text, icon, gauge and mask and turns the
     * container masks on; otherwise ambient or normal style colors apply with masks off.
     */
    @Override
    public final void updateBackground() {
        super.updateBackground();
        int maskColor = 0;
        if (this.complicationState.isIconMasking()) {
            this.textColor = this.complicationState.getIconMaskingColor();
            this.activeColors[0] = this.complicationState.getIconMaskingColor();
            // activeColors[1] is written only in this masking branch and otherwise keeps its
            // previous value.
            this.activeColors[1] = this.complicationState.getIconMaskingColor();
            maskColor = this.complicationState.getIconMaskingColor();
            this.barContainer.setUseMask(true);
            this.iconContainer.setUseMask(true);
            this.textContainer.setUseMask(true);
        } else {
            if (isInAmbientMode()) {
                this.activeColors[0] = this.complicationState.getAmbientIconColor(this.index);
                this.textColor = this.complicationState.getAmbientTextColor();
                maskColor = this.complicationState.getAmbientIconColor(this.index);
            } else {
                this.activeColors[0] = this.complicationState.getIconColor(this.index);
                this.textColor = this.complicationState.getTextColor();
                maskColor = this.complicationState.getIconColor(this.index);
            }
            this.barContainer.setUseMask(false);
            this.iconContainer.setUseMask(false);
            this.textContainer.setUseMask(false);
        }
        // In ambient with mono icons, applyGaugeStyle tints the mono gauge and the next line
        // retints it to the icon color, so bar and icon match.
        if (isInAmbientMode() && this.complicationState.useMonoColorIconForAmbientMode()) {
            applyGaugeStyle(false);
            this.barImage.setColor(this.activeColors[0]);
        } else {
            applyGaugeStyle(this.complicationState.useDefaultProgressColor());
        }
        this.iconImage.setColor(this.activeColors[0]);
        this.maskImage.setColor(maskColor);
        // The dot color comes from the style alone, whatever the masking or ambient state.
        this.dotWidget.setColor(this.complicationState.getProgressBgDotColor());
    }

    /**
     * true shows the full-color gauge with its tint cleared; false shows the mono gauge tinted
     * with the first color the style derives from activeColors.
     */
    public final void applyGaugeStyle(boolean useDefault) {
        if (useDefault) {
            this.barImage.setImage(this.gaugeBitmaps[0]);
            this.barImage.resetColor();
            return;
        }
        this.barImage.setImage(this.gaugeBitmaps[1]);
        int[] colors = this.complicationState.getProgressActiveColor(this.activeColors);
        this.barImage.setColor(colors[0]);
    }

    /**
     * Only stores the run or bike complication id on the slot info, the same choice onCreate
     * makes.
     */
    @Override
    public final void launchComplicationIntent() {
        AppLog.debug("ComplicationVo2Max", "launchComplicationIntent()");
        getComplicationBaseSlotInfo().complication = this.running ? ComplicationBaseData.Complication.LATEST_VO2_MAX_RUN : ComplicationBaseData.Complication.LATEST_VO2_MAX_BIKE;
    }

    @Override
    public final void notify(DataSourceKey key, DataValue value) {
        if (key.matches(DataSourceType.HEALTH_LAST_CYCLING_VO2MAX) || key.matches(DataSourceType.HEALTH_LAST_RUNNING_VO2MAX)) {
            updateComplicationData();
        }
    }

    /**
     * With icon masking, or when normal and ambient gradient, text and icon colors all match,
     * nothing happens beyond the base and renderer calls. When fromCreated is true, 500 ms
     * animators are appended to list rather than started here. Otherwise updateBackground applies
     * the new colors at once.
     */
    @Override
    public final void onAmbientModeChanged(boolean isAmbientMode, boolean fromCreated, ArrayList list) {
        super.onAmbientModeChanged(isAmbientMode, fromCreated, list);
        this.complicationRenderer.setAmbient(isAmbientMode, fromCreated, list);
        if (this.complicationState.isIconMasking()) {
            return;
        }
        // Only the first color of each gradient set is compared and animated.
        int defaultGradientColor = this.complicationState.getGradientColor(this.index)[0];
        int ambientGradientColor = this.complicationState.getAmbientGradientColor(this.index)[0];
        boolean gradientChanged = defaultGradientColor != ambientGradientColor;
        int defaultTextColor = this.complicationState.getTextColor();
        int ambientTextColor = this.complicationState.getAmbientTextColor();
        boolean textChanged = defaultTextColor != ambientTextColor;
        int defaultGradientColor2 = this.complicationState.getIconColor(this.index);
        int ambientGradientColor2 = this.complicationState.getAmbientIconColor(this.index);
        boolean iconColorChanged = defaultGradientColor2 != ambientGradientColor2;
        if (!gradientChanged && !textChanged && !iconColorChanged) {
            return;
        }
        if (fromCreated) {
            PathInterpolator interpolator;
            // Entering ambient uses ease-in-out; leaving it uses the emphasized curve.
            if (isAmbientMode) {
                interpolator = AnimationInterpolators.easeInOutInterpolator;
            } else {
                interpolator = AnimationInterpolators.emphasizedInterpolator;
            }
            if (gradientChanged) {
                int fromColor = isAmbientMode ? defaultGradientColor : ambientGradientColor;
                int toColor = isAmbientMode ? ambientGradientColor : defaultGradientColor;
                // The gauge bitmap swaps at once, to mono when entering ambient and back to full
                // color when leaving, while its tint animates.
                if (this.complicationState.useDefaultIconColor() && this.complicationState.useMonoColorIconForAmbientMode()) {
                    this.barImage.setImage(this.gaugeBitmaps[isAmbientMode ? 1 : 0]);
                }
                ValueAnimator gaugeColorAnimator = ValueAnimator.ofArgb(fromColor, toColor);
                gaugeColorAnimator.setDuration(500L);
                gaugeColorAnimator.setInterpolator(interpolator);
                gaugeColorAnimator.addUpdateListener(new UvIndexAnimatorListener(this, 0));
                list.add(gaugeColorAnimator);
            }
            if (textChanged) {
                ValueAnimator textColorAnimator = ValueAnimator.ofArgb(isAmbientMode ? defaultTextColor : ambientTextColor, isAmbientMode ? ambientTextColor : defaultTextColor);
                textColorAnimator.setDuration(500L);
                textColorAnimator.setInterpolator(interpolator);
                textColorAnimator.addUpdateListener(new UvIndexAnimatorListener(this, 1));
                list.add(textColorAnimator);
            }
            if (iconColorChanged) {
                int toIconColor = isAmbientMode ? ambientGradientColor2 : defaultGradientColor2;
                // Given a single value, the ObjectAnimator starts from the mask image's current
                // color and ends at the target icon color.
                ObjectAnimator iconColorAnimator = ObjectAnimator.ofArgb(this.maskImage, "color", new int[]{toIconColor});
                iconColorAnimator.setDuration(500L);
                iconColorAnimator.setInterpolator(interpolator);
                list.add(iconColorAnimator);
                return;
            }
            return;
        }
        updateBackground();
    }

    @Override
    public final void onChanged(Integer value) {
        Integer integer = (Integer) value;
        updateComplicationData();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        XE data = this.complicationColor;
        ComplicationSlotInfo slotInfo = new ComplicationSlotInfo(data.b_3);
        slotInfo.complication = this.running ? ComplicationBaseData.Complication.LATEST_VO2_MAX_RUN : ComplicationBaseData.Complication.LATEST_VO2_MAX_BIKE;
        // The data's rect is scaled against a 360×360 reference size.
        ComplicationSlotInfo.scaleRectToDisplay(this.context, new Size(360, 360), (Rect) data.f);
        setComplicationBaseSlotInfo(slotInfo);
    }

    @Override
    public final void releaseDataModel() {
        DataModel2.endChangeNotify(this.healthModel, this.target);
        this.healthModel.removeListener(this.running ? DataSourceType.HEALTH_LAST_RUNNING_VO2MAX : DataSourceType.HEALTH_LAST_CYCLING_VO2MAX, this);
        this.healthModel = null;
        this.previewModel.release();
        this.previewModel = null;
    }

    @Override
    public final void setDataModel() {
        this.healthModel = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
        DataModel2.beginChangeNotify(this.healthModel, this.target);
        this.healthModel.addListener(this.running ? DataSourceType.HEALTH_LAST_RUNNING_VO2MAX : DataSourceType.HEALTH_LAST_CYCLING_VO2MAX, this);
        this.previewModel = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
        this.previewModel.acquire();
        if (this.running) {
            this.healthModel.lastRunningVo2Max.clone();
        } else {
            this.healthModel.lastCyclingVo2Max.clone();
        }
        this.errorState = this.running ? this.healthModel.lastRunningVo2Max.clone().error : this.healthModel.lastCyclingVo2Max.clone().error;
    }

    @Override
    public final void setLayout() {
        super.setLayout();
        this.textY = 40;
        this.textHeight = 35;
        this.dotHeight = this.defaultHeight;
        this.dotX = 43;
        this.dotWidth = 30;
    }

    @Override
    public final void setNoData() {
        boolean hasNoData = this.isUpdating && !isPreviewMode();
        this.barImage.setVisible(!hasNoData);
        this.dotWidget.setVisible(!hasNoData);
        this.textContainer.setVisible(!hasNoData);
        this.barContainer.setVisible(!hasNoData);
        this.iconContainer.setVisible(hasNoData);
    }

    @Override
    public final void updateComplicationData() {
        if (!this.isCreated) {
            AppLog.info("ComplicationVo2Max", "can't update complication due to item not created yet");
            return;
        }
        updateModelData();
        updateBackground();
        refreshView();
        setNoData();
    }

    @Override
    public final void updateModelData() {
        // Live data is read only when the target allows normal data outside preview; otherwise a
        // 42.5 sample with the default interior bounds is used, which lands in zone 3.
        if (this.target.canUseNormalModelData() && !isPreviewMode()) {
            HealthDataModel healthDataModel = this.healthModel;
            this.vo2maxValue = this.running ? healthDataModel.lastRunningVo2Max.clone().vo2max : healthDataModel.lastCyclingVo2Max.clone().vo2max;
            HealthDataModel healthDataModel2 = this.healthModel;
            Float[] zoneInfoList = (this.running ? healthDataModel2.lastRunningVo2Max.clone().zone : healthDataModel2.lastCyclingVo2Max.clone().zone).toArray(new Float[0]);
            // The model's zone list fills zoneBounds from index 1; with five entries index 6 keeps
            // 100, and the list must have at most six entries to fit the seven slots.
            System.arraycopy(zoneInfoList, 0, this.zoneBounds, 1, zoneInfoList.length);
            HealthDataModel healthDataModel3 = this.healthModel;
            if (this.running) {
                healthDataModel3.lastRunningVo2Max.clone();
            } else {
                healthDataModel3.lastCyclingVo2Max.clone();
            }
            HealthDataModel healthDataModel4 = this.healthModel;
            this.errorState = this.running ? healthDataModel4.lastRunningVo2Max.clone().error : healthDataModel4.lastCyclingVo2Max.clone().error;
        } else {
            this.vo2maxValue = 42.5f;
            Float[] newZoneList = this.running ? new Float[]{Float.valueOf(30.5f), Float.valueOf(35.7f), Float.valueOf(40.3f), Float.valueOf(46.7f), Float.valueOf(55.6f)} : new Float[]{Float.valueOf(30.5f), Float.valueOf(35.7f), Float.valueOf(40.3f), Float.valueOf(46.7f), Float.valueOf(55.6f)};
            System.arraycopy(newZoneList, 0, this.zoneBounds, 1, newZoneList.length);
        }
        // -1 passes through as the no-value marker; anything else is clamped, so 120 becomes 100
        // and -0.5 becomes 0.
        if (this.vo2maxValue != -1) {
            this.vo2maxValue = this.vo2maxValue < 0.0f ? 0.0f : this.vo2maxValue;
            this.vo2maxValue = this.vo2maxValue > 100.0f ? 100.0f : this.vo2maxValue;
        }
    }
}
