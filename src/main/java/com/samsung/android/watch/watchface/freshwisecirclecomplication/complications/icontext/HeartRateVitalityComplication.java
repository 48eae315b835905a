/*
 * Drives one icon-and-number complication in one of two modes fixed at construction. Mode 0 tracks
 * heart rate, and any other mode tracks the vitality score from the same shared health model.
 * Every override switches on mode, and the base class calls them in a fixed order: onCreate runs
 * setDataModel, setLayout and createComponents, then updateComplicationData, which reads the
 * number through updateModelData and renders it through updateText. notify reruns that update only
 * for the data keys this mode registered, and releaseDataModel removes exactly the registrations
 * that setDataModel made.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontext;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Size;

import com.google.android.gms.internal.wear_companion.XE;
import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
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
import com.samsung.android.watch.watchface.data.ModelPreviewBase;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationStyle;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.common.SizeTable;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.TypefaceNode;
import com.samsung.android.watch.watchface.util.ImageLoader;
import com.samsung.android.watch.watchface.text.TextBuilder;
/**
 * Icon-and-value complication; mode 0 shows heart rate, any other mode the vitality score.
 */
public final class HeartRateVitalityComplication extends IconTextComplicationBase implements DataListener {
    /**
     * Selects the branch in every override: 0 means heart rate and any other value means vitality
     * score. It is final, so the keys added in setDataModel always match the keys removed in
     * releaseDataModel.
     */
    public final int mode;
    /**
     * Shared health model obtained from ModelManager under the key "default". It is null until
     * setDataModel and null again after releaseDataModel, and updateText dereferences it in both
     * modes.
     */
    public HealthDataModel dataModel;
    /**
     * Acquired in setDataModel and released in releaseDataModel; updateModelData shows fixed
     * numbers instead of reading values from it.
     */
    public HealthPreviewModel previewModel;

    public HeartRateVitalityComplication(InstanceContext instanceContext, Target target, XE slotConfig, int colorIndex,
            CircleComplicationStyle complicationStyle, int mode) {
        super(colorIndex, slotConfig, target, instanceContext, complicationStyle);
        this.mode = mode;
    }

    @Override
    public boolean checkNoDataSet() {
        // In heart-rate mode the no-data layer depends only on the lock state, never on the noData
        // flag: locked and not previewing shows the no-data image. Other modes use the base rule.
        switch (mode) {
            case 0:
                return isDeviceLocked() && !isPreviewMode();
            default:
                return super.checkNoDataSet();
        }

    }

    @Override
    public final void createComponents() {
        switch (mode) {
            case 0:
                super.createComponents();
                // A configured mask image is attached to all three layers here, but whether the
                // mask is applied is switched later by updateIconColors according to
                // isIconMasking.
                String iconMaskingImagePath = this.complicationConfig.getIconMaskingImagePath();
                if (iconMaskingImagePath != null) {
                    Bitmap bitmap = this.imageLoader.loadBitmap(iconMaskingImagePath);
                    this.iconLayer.setMask(bitmap);
                    this.noDataLayer.setMask(bitmap);
                    this.textLayer.setMask(bitmap);
                }
                // The same asset is loaded twice: a quarter-size copy for the 36x36 icon layer and
                // an unresized copy for the 68x68 no-data layer (sizes come from setLayout).
                ImageLoader.ResizeOption resizeOption = ImageLoader.ResizeOption.QUARTER;
                this.iconBitmap = this.imageLoader.loadBitmapResized("Circle_type/Health/hr.png",
                        resizeOption);
                this.noDataImage.setImage(this.imageLoader.loadBitmap("Circle_type/Health/hr.png"));
                this.iconImage.setImage(this.iconBitmap);
                break;
            default:
                super.createComponents();
                String iconMaskingImagePath2 = this.complicationConfig.getIconMaskingImagePath();
                if (iconMaskingImagePath2 != null) {
                    Bitmap bitmap2 = this.imageLoader.loadBitmap(iconMaskingImagePath2);
                    this.iconLayer.setMask(bitmap2);
                    this.noDataLayer.setMask(bitmap2);
                    this.textLayer.setMask(bitmap2);
                }
                // Same construction as mode 0, using the vitality asset.
                ImageLoader.ResizeOption resizeOption2 = ImageLoader.ResizeOption.QUARTER;
                this.iconBitmap = this.imageLoader.loadBitmapResized("Circle_type/Apps/energy_score.png",
                        resizeOption2);
                this.noDataImage.setImage(this.imageLoader.loadBitmap("Circle_type/Apps/energy_score.png"));
                this.iconImage.setImage(this.iconBitmap);
                break;
        }
    }

    @Override
    public final boolean isCreated() {
        // Both modes report the flag that the base onCreate sets after createComponents and
        // onDestroy clears; updateComplicationData returns early while it is false.
        switch (mode) {
            case 0:
                return this.created;
            default:
                return this.created;
        }

    }

    @Override
    public final void updateText() {
        switch (mode) {
            case 0:
                // Reset on every heart-rate pass, and nothing in this mode sets it back to true.
                this.noData = false;
                // Because of the grouping, a value of 0 or less always picks the short
                // description, even in preview. An error of "no_data" or a raw reading of -1 picks
                // it only outside preview. Example: preview with value 89 calls
                // getHeartRateText(true).
                if (this.value <= 0 || ((this.dataModel.getHeartRateError().equals("no_data")
                        || ModelHealth.HeartRateData.getValue(this.dataModel.heartRate) == -1.0f)
                        && !isPreviewMode())) {
                    setScreenReaderDescription(this.dataModel.getHeartRateText(false));
                } else {
                    setScreenReaderDescription(this.dataModel.getHeartRateText(true));
                }
                // Shows "--" when updateModelData stored -1 or the model reports "no_data". The
                // error check also applies in preview. Example: value 72 with no error renders
                // "72".
                String num = (this.value == -1 || "no_data".equals(
                        this.dataModel.getHeartRateError())) ? "--" : Integer.toString(this.value);
                TypefaceNode typefaceNode;
                // For the "sec-medium" family, the size class comes from the digit count ("72"
                // gives length 2) at weight 600. Otherwise the configured font is used at
                // textSize, which updateTextLayout set just before this call.
                if (this.complicationConfig.getFontFamily().equals("sec-medium")) {
                    typefaceNode = FontFactory.createSecNode(
                            SizeTable.findLargeSize(num.length()).value,
                            this.textSize, 600);
                } else {
                    typefaceNode = new TypefaceNode(this.complicationConfig.getFont(),
                            this.textSize);
                }
                // Builds one colored span holding only the number, closing the span before the
                // node; the resulting node array replaces whatever valueText showed before.
                TextBuilder createTextBuffer = WatchFaceUtils.createTextBuffer(typefaceNode);
                createTextBuffer.pushColor(this.settingsListener);
                createTextBuffer.append(num);
                createTextBuffer.closeSpan();
                createTextBuffer.closeNode();
                TextNodeArray textNodeArray = new TextNodeArray(createTextBuffer);
                this.valueText.setTextNodes(textNodeArray);
                WatchFaceUtils.logAppendedInt(new StringBuilder("textVal = "), "ComplicationHr",
                        this.value);
                break;
            default:
                // Unlike heart rate, only -1 produces "--", so a score of 0 renders as "0".
                String num2 = this.value == -1 ? "--" : Integer.toString(this.value);
                TypefaceNode typefaceNode2;
                if (this.complicationConfig.getFontFamily().equals("sec-medium")) {
                    typefaceNode2 = FontFactory.createSecNode(
                            SizeTable.findLargeSize(num2.length()).value,
                            this.textSize, 600);
                } else {
                    typefaceNode2 = new TypefaceNode(this.complicationConfig.getFont(),
                            this.textSize);
                }
                TextBuilder createTextBuffer2 = WatchFaceUtils.createTextBuffer(typefaceNode2);
                createTextBuffer2.pushColor(this.settingsListener);
                createTextBuffer2.append(num2);
                createTextBuffer2.closeSpan();
                createTextBuffer2.closeNode();
                TextNodeArray textNodeArray2 = new TextNodeArray(createTextBuffer2);
                this.valueText.setTextNodes(textNodeArray2);
                setScreenReaderDescription(this.dataModel.getEnergyScoreText());
                WatchFaceUtils.logAppendedInt(new StringBuilder("textVal = "),
                        "ComplicationVitality", this.value);
                break;
        }
    }

    @Override
    public final void launchComplicationIntent() {
        switch (mode) {
            case 0:
                AppLog.log("ComplicationHr", "launchComplicationIntent()");
                break;
            default:
                AppLog.log("ComplicationVitality", "launchComplicationIntent()");
                break;
        }
    }

    @Override
    public final void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        // Callbacks trigger a full base update only for the keys this mode registered: value or
        // error for heart rate, and score for vitality. Any other key is ignored.
        switch (mode) {
            case 0:
                if (dataSourceKey.matches(DataSourceType.HEALTH_HEART_RATE_VALUE)
                        || dataSourceKey.matches(DataSourceType.HEALTH_HEART_RATE_ERROR)) {
                    super.updateComplicationData();
                }
                break;
            default:
                if (!dataSourceKey.matches(DataSourceType.HEALTH_VITALITY_SCORE)) {
                    break;
                } else {
                    super.updateComplicationData();
                    break;
                }
        }
    }

    @Override
    public final void onCreate() {
        switch (mode) {
            case 0:
                // The base onCreate runs first, so the first update has already happened before
                // this slot info is set.
                super.onCreate();
                XE config = this.slotConfig;
                ComplicationSlotInfo complicationSlotInfo = new ComplicationSlotInfo(
                        config.b_3);
                complicationSlotInfo.complication =
                        ComplicationBaseData.Complication.HEART_RATE;
                ComplicationSlotInfo.scaleRectToDisplay(this.context, new Size(360, 360),
                        (Rect) config.f);
                setComplicationBaseSlotInfo(complicationSlotInfo);
                break;
            default:
                super.onCreate();
                XE config2 = this.slotConfig;
                ComplicationSlotInfo complicationSlotInfo2 = new ComplicationSlotInfo(
                        config2.b_3);
                complicationSlotInfo2.complication =
                        ComplicationBaseData.Complication.VITALITY_SCORE;
                ComplicationSlotInfo.scaleRectToDisplay(this.context, new Size(360, 360),
                        (Rect) config2.f);
                setComplicationBaseSlotInfo(complicationSlotInfo2);
                break;
        }
    }

    @Override
    public void onDeviceLockedChanged(boolean z) {
        // In heart-rate mode the base handler already calls updateComplicationData, and this calls
        // it a second time. The other mode relies on the base call alone.
        switch (mode) {
            case 0:
                super.onDeviceLockedChanged(z);
                super.updateComplicationData();
                break;
            default:
                super.onDeviceLockedChanged(z);
                break;
        }
    }

    @Override
    public final void releaseDataModel() {
        // Ends change notification and removes both heart-rate listeners before dropping the
        // reference, then releases the preview model. The null checks let this run before
        // setDataModel, or twice, without touching a model.
        switch (mode) {
            case 0:
                AppLog.log("ComplicationHr", "releaseDataModel");
                HealthDataModel healthDataModel = this.dataModel;
                if (healthDataModel != null) {
                    DataModel2.endChangeNotify(healthDataModel, this.target);
                    this.dataModel.removeListener(DataSourceType.HEALTH_HEART_RATE_VALUE, this);
                    this.dataModel.removeListener(DataSourceType.HEALTH_HEART_RATE_ERROR, this);
                    this.dataModel = null;
                }
                ModelPreviewBase modelPreviewBase = this.previewModel;
                if (modelPreviewBase != null) {
                    modelPreviewBase.release();
                    this.previewModel = null;
                }
                break;
            default:
                AppLog.log("ComplicationVitality", "releaseDataModel");
                HealthDataModel healthDataModel2 = this.dataModel;
                // The key removed here must be the same one that setDataModel added for this mode.
                if (healthDataModel2 != null) {
                    DataModel2.endChangeNotify(healthDataModel2, this.target);
                    this.dataModel.removeListener(DataSourceType.HEALTH_VITALITY_SCORE, this);
                    this.dataModel = null;
                }
                ModelPreviewBase modelPreviewBase2 = this.previewModel;
                if (modelPreviewBase2 != null) {
                    modelPreviewBase2.release();
                    this.previewModel = null;
                }
                break;
        }

    }

    @Override
    public final void setDataModel() {
        // Runs from the base onCreate before createComponents, so the model exists before the
        // first update reads it. Heart-rate mode listens to both the value key and the error key,
        // so a change in the error alone also redraws.
        switch (mode) {
            case 0:
                AppLog.log("ComplicationHr", "setDataModel");
                HealthDataModel healthDataModel =
                        (HealthDataModel) ModelManager.instance.getOrCreateModel(
                                ModelType.HEALTH, "default");
                this.dataModel = healthDataModel;
                DataModel2.beginChangeNotify(healthDataModel, this.target);
                this.dataModel.addListener(DataSourceType.HEALTH_HEART_RATE_VALUE, this);
                this.dataModel.addListener(DataSourceType.HEALTH_HEART_RATE_ERROR, this);
                this.previewModel =
                        (HealthPreviewModel) ModelManager.instance.getOrCreateModel(
                                ModelType.PREVIEW_HEALTH, "default");
                // Matched by release() in releaseDataModel.
                this.previewModel.acquire();
                this.dataModel.readHeartRateLink();
                this.dataModel.getHeartRateError();
                break;
            default:
                AppLog.log("ComplicationVitality", "setDataModel");
                HealthDataModel healthDataModel2 =
                        (HealthDataModel) ModelManager.instance.getOrCreateModel(
                                ModelType.HEALTH, "default");
                this.dataModel = healthDataModel2;
                DataModel2.beginChangeNotify(healthDataModel2, this.target);
                this.dataModel.addListener(DataSourceType.HEALTH_VITALITY_SCORE, this);
                this.previewModel =
                        (HealthPreviewModel) ModelManager.instance.getOrCreateModel(
                                ModelType.PREVIEW_HEALTH, "default");
                this.previewModel.acquire();
                this.dataModel.vitalityScore.clone();
                this.dataModel.vitalityScore.clone();
                break;
        }
    }

    @Override
    public final void updateModelData() {
        // Live model data is used only when the target allows normal model data and the face is
        // not in preview. Otherwise the fixed numbers 89 (heart rate) or 92 (vitality) are shown.
        switch (mode) {
            case 0:
                if (this.target.canUseNormalModelData() && !isPreviewMode()) {
                    // The float reading is truncated by the cast: 72.9 becomes 72, and -1.0
                    // becomes -1, which updateText renders as "--".
                    this.value = (int) ModelHealth.HeartRateData.getValue(
                            this.dataModel.heartRate);
                    break;
                } else {
                    this.previewModel.getClass();
                    this.value = 89;
                    break;
                }
            default:
                if (this.target.canUseNormalModelData() && !isPreviewMode()) {
                    this.value = this.dataModel.vitalityScore.total_score;
                    break;
                } else {
                    this.previewModel.getClass();
                    this.value = 92;
                    break;
                }
        }
    }
}
