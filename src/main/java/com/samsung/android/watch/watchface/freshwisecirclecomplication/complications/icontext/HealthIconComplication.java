/*
 * Shows one health figure in a circular icon-and-text complication, and every overridden method
 * branches on healthType to pick food, steps or water. setDataModel attaches to the shared HEALTH
 * and PREVIEW_HEALTH models and subscribes to the chosen type's value and error keys. notify
 * answers those keys by calling updateComplicationData. updateModelData copies a live or sample
 * reading into value (food, steps) or displayValue (water), and updateText turns it into sized,
 * colored text and a screen reader description. displayValue is shared state whose type depends on
 * healthType: a NumberFormat for food and steps, a String for water.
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
import com.samsung.android.watch.watchface.freshwisecirclecomplication.common.BaseValue;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.common.SizeTable;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.TypefaceNode;
import com.samsung.android.watch.watchface.util.ImageLoader;

import com.samsung.android.watch.watchface.text.TextBuilder;

import java.io.Serializable;
import java.text.NumberFormat;

/**
 * Implements DataListener so the health model can call notify; value, noData, created, the layers,
 * images and config used below are inherited from the base class.
 */
public final class HealthIconComplication extends IconTextComplicationBase implements DataListener {
    /**
     * The shared HEALTH model, set in setDataModel and nulled in releaseDataModel; updateText and
     * updateModelData dereference it without a null check, so they need setDataModel to have run
     * first.
     */
    public HealthDataModel dataModel;
    /**
     * Acquired in setDataModel and released in releaseDataModel; steps previews read baseSteps
     * from it in updateModelData.
     */
    public HealthPreviewModel previewModel;
    /**
     * Holds a NumberFormat for food and steps, set in setDataModel and onLocaleChanged, and a
     * String for water, set in updateModelData or replaced in updateText; updateText casts it to
     * the type its healthType expects, so the matching setter must run first.
     */
    public Serializable displayValue;
    // 0: food, 1: steps, otherwise water
    public final int healthType;

    /**
     * Hands the slot arguments to the base constructor in its own order and stores healthType,
     * which is final and so fixed for the object's life.
     */
    public HealthIconComplication(InstanceContext instanceContext, Target target, XE xe, int i, CircleComplicationStyle circleComplicationStyle, int healthType) {
        super(i, xe, target, instanceContext, circleComplicationStyle);
        this.healthType = healthType;
    }

    /**
     * Returns true only when the device is locked and preview mode is off; a preview on a locked
     * device returns false.
     */
    @Override
    public final boolean checkNoDataSet() {
        return isDeviceLocked() && !isPreviewMode();
    }

    @Override
    public final void createComponents() {
        // Every branch runs the base setup first, so the layers and images exist before masks and
        // bitmaps are set; the branches differ only in the icon file.
        switch (this.healthType) {
            case 0: {
                super.createComponents();
                // When the config gives a mask path, one loaded bitmap is set as the mask of the
                // icon, no-data and text layers alike; with a null path no mask is set here.
                String iconMaskingImagePath = this.complicationConfig.getIconMaskingImagePath();
                if (iconMaskingImagePath != null) {
                    Bitmap maskBitmap = this.imageLoader.loadBitmap(iconMaskingImagePath);
                    this.iconLayer.setMask(maskBitmap);
                    this.noDataLayer.setMask(maskBitmap);
                    this.textLayer.setMask(maskBitmap);
                }
                // The normal icon is loaded with the QUARTER resize option, while the no-data
                // image below loads the same file without resizing.
                this.iconBitmap = this.imageLoader.loadBitmapResized("Circle_type/Health/food.png", ImageLoader.ResizeOption.QUARTER);
                this.iconImage.setImage(this.iconBitmap);
                this.noDataImage.setImage(this.imageLoader.loadBitmap("Circle_type/Health/food.png"));
                return;
            }
            case 1: {
                super.createComponents();
                String iconMaskingImagePath = this.complicationConfig.getIconMaskingImagePath();
                if (iconMaskingImagePath != null) {
                    Bitmap maskBitmap = this.imageLoader.loadBitmap(iconMaskingImagePath);
                    this.iconLayer.setMask(maskBitmap);
                    this.noDataLayer.setMask(maskBitmap);
                    this.textLayer.setMask(maskBitmap);
                }
                this.iconBitmap = this.imageLoader.loadBitmapResized("Circle_type/Health/steps.png", ImageLoader.ResizeOption.QUARTER);
                this.iconImage.setImage(this.iconBitmap);
                this.noDataImage.setImage(this.imageLoader.loadBitmap("Circle_type/Health/steps.png"));
                return;
            }
            default: {
                super.createComponents();
                String iconMaskingImagePath = this.complicationConfig.getIconMaskingImagePath();
                if (iconMaskingImagePath != null) {
                    Bitmap maskBitmap = this.imageLoader.loadBitmap(iconMaskingImagePath);
                    this.iconLayer.setMask(maskBitmap);
                    this.noDataLayer.setMask(maskBitmap);
                    this.textLayer.setMask(maskBitmap);
                }
                this.iconBitmap = this.imageLoader.loadBitmapResized("Circle_type/Health/water.png", ImageLoader.ResizeOption.QUARTER);
                this.iconImage.setImage(this.iconBitmap);
                this.noDataImage.setImage(this.imageLoader.loadBitmap("Circle_type/Health/water.png"));
                return;
            }
        }
    }

    /**
     * Returns the inherited created flag unchanged.
     */
    @Override
    public final boolean isCreated() {
        return this.created;
    }

    @Override
    public final void updateText() {
        switch (this.healthType) {
            case 0: {
                // noData is cleared in every branch; a missing reading is instead drawn as 0
                // further down.
                this.noData = false;
                // Outside preview, a negative value or a no_data food error sets value to 0 and
                // gives the screen reader the model's food text; in preview neither case applies
                // and the sample value passes through.
                if ((this.value < 0 || "no_data".equals(this.dataModel.getFoodError())) && !isPreviewMode()) {
                    this.value = 0;
                    setScreenReaderDescription(this.dataModel.getFoodTextWithTarget(false, false));
                }
                // Formats through the locale's integer NumberFormat, so 12345 becomes "12,345" in
                // a US English locale; the length of that string, 6 here, is what the size lookup
                // below receives.
                String format = ((NumberFormat) this.displayValue).format((long) this.value);
                int length = format.length();
                TypefaceNode typefaceNode;
                // Only the sec-medium family sizes by string length through SizeTable, with the
                // fixed argument 600; any other family uses the configured font at textSize
                // whatever the length.
                if (this.complicationConfig.getFontFamily().equals("sec-medium")) {
                    BaseValue findLargeSize = SizeTable.findLargeSize(length);
                    typefaceNode = FontFactory.createSecNode(findLargeSize.value, this.textSize, 600);
                } else {
                    typefaceNode = new TypefaceNode(this.complicationConfig.getFont(), this.textSize);
                }
                TextBuilder textBuffer = WatchFaceUtils.createTextBuffer(typefaceNode);
                textBuffer.pushColor(this.settingsListener);
                textBuffer.append(format);
                textBuffer.closeSpan();
                textBuffer.closeSpan();
                TextNodeArray textNodes = new TextNodeArray(textBuffer);
                this.valueText.setTextNodes(textNodes);
                // Logs the value after any reset to 0.
                WatchFaceUtils.logAppendedInt(new StringBuilder("textVal = "), "ComplicationFood", this.value);
                return;
            }
            case 1: {
                this.noData = false;
                // The grouping differs from food: a negative value is set to 0 even in preview,
                // while the no_data error only does so outside preview.
                if (this.value < 0 || ("no_data".equals(this.dataModel.getStepsError()) && !isPreviewMode())) {
                    this.value = 0;
                    setScreenReaderDescription(this.dataModel.getStepsText(false, false));
                }
                String format = ((NumberFormat) this.displayValue).format((long) this.value);
                int length = format.length();
                TypefaceNode typefaceNode;
                if (this.complicationConfig.getFontFamily().equals("sec-medium")) {
                    BaseValue findLargeSize = SizeTable.findLargeSize(length);
                    typefaceNode = FontFactory.createSecNode(findLargeSize.value, this.textSize, 600);
                } else {
                    typefaceNode = new TypefaceNode(this.complicationConfig.getFont(), this.textSize);
                }
                TextBuilder textBuffer = WatchFaceUtils.createTextBuffer(typefaceNode);
                textBuffer.pushColor(this.settingsListener);
                textBuffer.append(format);
                textBuffer.closeSpan();
                textBuffer.closeSpan();
                TextNodeArray textNodes = new TextNodeArray(textBuffer);
                this.valueText.setTextNodes(textNodes);
                // Overwrites any description set in the reset above, so the screen reader always
                // ends up with getStepsText(true, false) for steps.
                setScreenReaderDescription(this.dataModel.getStepsText(true, false));
                WatchFaceUtils.logAppendedInt(new StringBuilder("textVal = "), "ComplicationStepCount", this.value);
                return;
            }
            default: {
                this.noData = false;
                // Outside preview, a "no_data" water error replaces the shown text with "0".
                if ("no_data".equals(this.dataModel.getWaterError()) && !isPreviewMode()) {
                    this.displayValue = "0";
                }
                // Requires displayValue to hold a String by now, from updateModelData or the line
                // above; "250" gives a length of 3, which drives the size lookup as in the other
                // branches.
                int length = ((String) this.displayValue).length();
                TypefaceNode typefaceNode;
                if (this.complicationConfig.getFontFamily().equals("sec-medium")) {
                    BaseValue findLargeSize = SizeTable.findLargeSize(length);
                    typefaceNode = FontFactory.createSecNode(findLargeSize.value, this.textSize, 600);
                } else {
                    typefaceNode = new TypefaceNode(this.complicationConfig.getFont(), this.textSize);
                }
                TextBuilder textBuffer = WatchFaceUtils.createTextBuffer(typefaceNode);
                textBuffer.pushColor(this.settingsListener);
                // Unlike food and steps, the water text goes through createTextWidgetWithText with
                // the builder passed twice, and this branch makes no closeSpan calls itself.
                TextNodeArray textNodes = WatchFaceUtils.createTextWidgetWithText(textBuffer, (String) this.displayValue, textBuffer);
                this.valueText.setTextNodes(textNodes);
                // The description comes from the model even when the shown text was replaced by
                // "0".
                setScreenReaderDescription(this.dataModel.getWaterText(true, false));
                AppLog.debug("ComplicationWater", "textData = " + (String) this.displayValue);
                return;
            }
        }
    }

    /**
     * Only logs under the type's tag; no branch starts an intent.
     */
    @Override
    public final void launchComplicationIntent() {
        switch (this.healthType) {
            case 0:
                AppLog.debug("ComplicationFood", "launchComplicationIntent()");
                return;
            case 1:
                AppLog.debug("ComplicationStepCount", "launchComplicationIntent()");
                return;
            default:
                AppLog.debug("ComplicationWater", "launchComplicationIntent()");
                return;
        }
    }

    /**
     * Each branch reacts only to its own type's value and error keys; keys of the other two types,
     * and any other key, are ignored.
     */
    @Override
    public final void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        switch (this.healthType) {
            case 0:
                if (dataSourceKey.matches(DataSourceType.HEALTH_FOOD_VALUE) || dataSourceKey.matches(DataSourceType.HEALTH_FOOD_ERROR)) {
                    updateComplicationData();
                }
                return;
            case 1:
                if (dataSourceKey.matches(DataSourceType.HEALTH_STEPS_VALUE) || dataSourceKey.matches(DataSourceType.HEALTH_STEPS_ERROR)) {
                    updateComplicationData();
                }
                return;
            default:
                if (dataSourceKey.matches(DataSourceType.HEALTH_WATER_VALUE) || dataSourceKey.matches(DataSourceType.HEALTH_WATER_ERROR)) {
                    updateComplicationData();
                }
                return;
        }
    }

    /**
     * Each branch runs the base onCreate, builds slot info from the slot config, tags it FOOD,
     * STEPS or WATER, and hands it to setComplicationBaseSlotInfo.
     */
    @Override
    public final void onCreate() {
        switch (this.healthType) {
            case 0: {
                super.onCreate();
                ComplicationSlotInfo complicationSlotInfo = new ComplicationSlotInfo(this.slotConfig.b_3);
                complicationSlotInfo.complication = ComplicationBaseData.Complication.FOOD;
                // scaleRectToDisplay is given the context, a 360 by 360 reference size and the
                // slot config's rect.
                ComplicationSlotInfo.scaleRectToDisplay(this.context, new Size(360, 360), (Rect) this.slotConfig.f);
                setComplicationBaseSlotInfo(complicationSlotInfo);
                return;
            }
            case 1: {
                super.onCreate();
                ComplicationSlotInfo complicationSlotInfo = new ComplicationSlotInfo(this.slotConfig.b_3);
                complicationSlotInfo.complication = ComplicationBaseData.Complication.STEPS;
                ComplicationSlotInfo.scaleRectToDisplay(this.context, new Size(360, 360), (Rect) this.slotConfig.f);
                setComplicationBaseSlotInfo(complicationSlotInfo);
                return;
            }
            default: {
                super.onCreate();
                ComplicationSlotInfo complicationSlotInfo = new ComplicationSlotInfo(this.slotConfig.b_3);
                complicationSlotInfo.complication = ComplicationBaseData.Complication.WATER;
                ComplicationSlotInfo.scaleRectToDisplay(this.context, new Size(360, 360), (Rect) this.slotConfig.f);
                setComplicationBaseSlotInfo(complicationSlotInfo);
                return;
            }
        }
    }

    @Override
    public final void onLocaleChanged() {
        switch (this.healthType) {
            case 0:
                super.onLocaleChanged();
                AppLog.debug("ComplicationFood", "onLocaleChanged ");
                // A fresh integer NumberFormat picks up the new default locale's digits and
                // grouping before updateText redraws with it.
                this.displayValue = NumberFormat.getIntegerInstance();
                updateText();
                return;
            case 1:
                super.onLocaleChanged();
                AppLog.debug("ComplicationStepCount", "onLocaleChanged ");
                this.displayValue = NumberFormat.getIntegerInstance();
                updateText();
                return;
            // Water keeps its String displayValue, which is not reformatted for the locale here,
            // and only redraws.
            default:
                super.onLocaleChanged();
                updateText();
                return;
        }
    }

    /**
     * Reverses setDataModel for the same type: endChangeNotify pairs with beginChangeNotify, each
     * removeListener with an addListener, and release with acquire. Both fields are nulled, so a
     * second call finds nothing to release and does nothing.
     */
    @Override
    public final void releaseDataModel() {
        switch (this.healthType) {
            case 0: {
                AppLog.debug("ComplicationFood", "releaseDataModel");
                HealthDataModel healthDataModel = this.dataModel;
                if (healthDataModel != null) {
                    DataModel2.endChangeNotify(healthDataModel, this.target);
                    healthDataModel.removeListener(DataSourceType.HEALTH_FOOD_VALUE, this);
                    healthDataModel.removeListener(DataSourceType.HEALTH_FOOD_ERROR, this);
                    this.dataModel = null;
                }
                // The preview model is released even when the data model was already null, since
                // the two checks are independent.
                ModelPreviewBase modelPreviewBase = this.previewModel;
                if (modelPreviewBase != null) {
                    modelPreviewBase.release();
                    this.previewModel = null;
                }
                return;
            }
            case 1: {
                AppLog.debug("ComplicationStepCount", "releaseDataModel");
                HealthDataModel healthDataModel = this.dataModel;
                if (healthDataModel != null) {
                    DataModel2.endChangeNotify(healthDataModel, this.target);
                    healthDataModel.removeListener(DataSourceType.HEALTH_STEPS_VALUE, this);
                    healthDataModel.removeListener(DataSourceType.HEALTH_STEPS_ERROR, this);
                    this.dataModel = null;
                }
                ModelPreviewBase modelPreviewBase = this.previewModel;
                if (modelPreviewBase != null) {
                    modelPreviewBase.release();
                    this.previewModel = null;
                }
                return;
            }
            default: {
                AppLog.debug("ComplicationWater", "releaseDataModel");
                HealthDataModel healthDataModel = this.dataModel;
                if (healthDataModel != null) {
                    DataModel2.endChangeNotify(healthDataModel, this.target);
                    healthDataModel.removeListener(DataSourceType.HEALTH_WATER_VALUE, this);
                    healthDataModel.removeListener(DataSourceType.HEALTH_WATER_ERROR, this);
                    this.dataModel = null;
                }
                ModelPreviewBase modelPreviewBase = this.previewModel;
                if (modelPreviewBase != null) {
                    modelPreviewBase.release();
                    this.previewModel = null;
                }
                return;
            }
        }
    }

    @Override
    public final void setDataModel() {
        switch (this.healthType) {
            case 0: {
                AppLog.debug("ComplicationFood", "setDataModel");
                // All three types get the same HEALTH model registered under "default", so several
                // complications can hold one instance and rely on their own listener keys.
                this.dataModel = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
                HealthDataModel healthDataModel = this.dataModel;
                // beginChangeNotify is paired with endChangeNotify for the same target in
                // releaseDataModel.
                DataModel2.beginChangeNotify(healthDataModel, this.target);
                healthDataModel.addListener(DataSourceType.HEALTH_FOOD_VALUE, this);
                healthDataModel.addListener(DataSourceType.HEALTH_FOOD_ERROR, this);
                this.previewModel = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
                this.previewModel.acquire();
                // Food and steps need this formatter in place before updateText casts displayValue
                // to NumberFormat.
                this.displayValue = NumberFormat.getIntegerInstance();
                healthDataModel.readFoodLink();
                healthDataModel.getFoodError();
                return;
            }
            case 1: {
                AppLog.debug("ComplicationStepCount", "setDataModel");
                this.dataModel = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
                HealthDataModel healthDataModel = this.dataModel;
                DataModel2.beginChangeNotify(healthDataModel, this.target);
                healthDataModel.addListener(DataSourceType.HEALTH_STEPS_VALUE, this);
                healthDataModel.addListener(DataSourceType.HEALTH_STEPS_ERROR, this);
                this.previewModel = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
                this.previewModel.acquire();
                this.displayValue = NumberFormat.getIntegerInstance();
                healthDataModel.readStepsLink();
                healthDataModel.getStepsError();
                return;
            }
            default: {
                AppLog.debug("ComplicationWater", "setDataModel");
                this.dataModel = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
                HealthDataModel healthDataModel = this.dataModel;
                DataModel2.beginChangeNotify(healthDataModel, this.target);
                healthDataModel.addListener(DataSourceType.HEALTH_WATER_VALUE, this);
                healthDataModel.addListener(DataSourceType.HEALTH_WATER_ERROR, this);
                this.previewModel = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
                this.previewModel.acquire();
                // Water sets no displayValue here; updateModelData must store the model's string
                // before updateText reads it.
                healthDataModel.readWaterLink();
                healthDataModel.getWaterError();
                return;
            }
        }
    }

    @Override
    public final void updateModelData() {
        switch (this.healthType) {
            case 0:
                // Live data is read only when the target allows normal model data and preview mode
                // is off; otherwise the sample values apply.
                if (this.target.canUseNormalModelData() && !isPreviewMode()) {
                    this.value = (int) ModelHealth.FoodData.getValue(this.dataModel.food);
                } else {
                    // fixed sample value for previews
                    this.value = (int) 350.0F;
                }
                return;
            case 1:
                if (this.target.canUseNormalModelData() && !isPreviewMode()) {
                    this.value = (int) ModelHealth.StepsData.getValue(this.dataModel.steps);
                } else {
                    // Steps previews take baseSteps from the acquired preview model rather than a
                    // constant, so previewModel must be non-null here.
                    this.value = (int) this.previewModel.baseSteps;
                }
                return;
            default:
                if (this.target.canUseNormalModelData() && !isPreviewMode()) {
                    // Water stores the model's string as it comes, so its text skips the
                    // NumberFormat path in updateText.
                    this.displayValue = this.dataModel.getWaterValue();
                } else {
                    // fixed sample value for previews
                    this.displayValue = String.valueOf(250);
                }
                return;
        }
    }
}
