/*
 * Shows the latest blood oxygen reading in a circular icon-and-text complication. setDataModel
 * subscribes to four blood oxygen keys on the shared health model, and any change to them calls
 * updateComplicationData. updateModelData then turns the reading, the min/max range and the
 * measure mode into valueText2 and a screen reader description, and updateValueText and
 * updateUnitText draw that text with a "%" unit. The device lock state chooses between the value
 * group and a single status image. setDataModel must run before updateModelData, which must run
 * before updateValueText, because both later steps read state the earlier one sets.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontexttext;

import com.samsung.android.watch.watchface.data.DataModel2;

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
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.data.HealthPreviewModel;
import com.samsung.android.watch.watchface.data.ModelHealth;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationStyle;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationStringIds;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.common.BaseValue;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.common.SizeTable;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.SpacerNode;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.TypefaceNode;
import com.samsung.android.watch.watchface.util.ImageLoader;
import com.samsung.android.watch.watchface.widget.TextWidget;

import java.util.ArrayList;
import java.util.Locale;

import com.samsung.android.watch.watchface.text.TextBuilder;
public final class BloodOxygenComplication extends IconTextComplicationBase implements DataListener {
    /**
     * Live health source, set from setDataModel until releaseDataModel. updateModelData reads its
     * bloodOxygen record even in preview mode, so it must not be null there.
     */
    public HealthDataModel healthModel;
    public HealthPreviewModel previewHealthModel;
    /**
     * Copied from the model by updateModelData, where -1 marks a missing reading. Min and max are
     * only checked in continuous mode and keep their old values in preview.
     */
    public float bloodOxygenValue, minBloodOxygenValue, maxBloodOxygenValue;
    /**
     * Set again on every updateModelData from the measure mode. When true, the text shows a
     * min-max range and updateValueLayout uses its own fixed geometry.
     */
    public boolean isContinuousMode = false;
    /**
     * The drawn value: "--", one integer, or "min-max". updateValueText calls length() on it, so
     * updateModelData must have set it first.
     */
    public String valueText2;

    public BloodOxygenComplication(int id, final XE complicationSpec,
                                   final Target target, final InstanceContext context, final CircleComplicationStyle settings) {
        super(id, complicationSpec, target, context, settings);
    }

    @Override
    public final boolean isCreated() {
        return this.created;
    }

    @Override
    public final void notify(DataSourceKey key, DataValue data) {
        // The key and value are not inspected, so a change to any of the four subscribed keys
        // causes a full refresh.
        super.updateComplicationData();
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // A new slot info is built from the base's b_3 and tagged as blood oxygen before it is
        // passed back to the base.
        final ComplicationSlotInfo complicationInfo = new ComplicationSlotInfo(this.complicationInfo.b_3);
        complicationInfo.complication = ComplicationBaseData.Complication.BLOOD_OXYGEN;
        // Scales the base's f rect from the 360x360 layout space to the real display.
        ComplicationSlotInfo.scaleRectToDisplay(this.context, new Size(360, 360), (Rect) this.complicationInfo.f);
        setComplicationBaseSlotInfo(complicationInfo);

        setScreenReaderDescription(this.context.getString(EdgeComplicationStringIds.compl_name_blood_oxygen));
    }

    @Override
    public final void onDeviceLockedChanged(boolean isLocked) {
        super.onDeviceLockedChanged(isLocked);
        this.updateVisibility(isLocked);
    }

    @Override
    public final void releaseDataModel() {
        if (this.healthModel != null) {
            // Ends change notification and detaches the same four keys that setDataModel attached.
            // Setting the field to null makes a second release a no-op.
            DataModel2.endChangeNotify(this.healthModel, this.target);
            this.healthModel.removeListener(DataSourceType.HEALTH_BLOOD_OXYGEN_VALUE, this);
            this.healthModel.removeListener(DataSourceType.HEALTH_BLOOD_OXYGEN_MEASURE_MODE, this);
            this.healthModel.removeListener(DataSourceType.HEALTH_BLOOD_OXYGEN_VALUE_MAX, this);
            this.healthModel.removeListener(DataSourceType.HEALTH_BLOOD_OXYGEN_VALUE_MIN, this);
            this.healthModel = null;
        }
        if (this.previewHealthModel != null) {
            // Balances the acquire made in setDataModel.
            this.previewHealthModel.release();
            this.previewHealthModel = null;
        }
    }

    @Override
    public final void setDataModel() {
        this.healthModel = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
        DataModel2.beginChangeNotify(this.healthModel, this.target);
        this.healthModel.addListener(DataSourceType.HEALTH_BLOOD_OXYGEN_VALUE, this);
        this.healthModel.addListener(DataSourceType.HEALTH_BLOOD_OXYGEN_MEASURE_MODE, this);
        this.healthModel.addListener(DataSourceType.HEALTH_BLOOD_OXYGEN_VALUE_MAX, this);
        this.healthModel.addListener(DataSourceType.HEALTH_BLOOD_OXYGEN_VALUE_MIN, this);

        this.previewHealthModel = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
        this.previewHealthModel.acquire();

        this.healthModel.readBloodOxygenLink();
        this.healthModel.getBloodOxygenError();

    }

    @Override
    public final void createComponents() {
        super.createComponents();

        String maskPath = this.settings.getIconMaskingImagePath();

        // One mask is applied to all four containers so the value view and the status view are
        // clipped the same way. With no mask path, all four stay unmasked.
        if(maskPath != null) {
            Bitmap mask = this.imageLoader.loadBitmap(maskPath);
            this.iconContainer.setMask(mask);
            this.statusContainer.setMask(mask);
            this.valueContainer.setMask(mask);
            this.unitContainer.setMask(mask);
        }

        // The same asset is loaded twice: a quarter-size copy for the small icon and a full-size
        // copy for the locked status image.
        Bitmap bitmap = this.imageLoader.loadBitmapResized("Circle_type/Health/oxygen_saturation.png", ImageLoader.ResizeOption.QUARTER);
        this.iconImage.setImage(bitmap);
        this.statusImage.setImage(this.imageLoader.loadBitmap("Circle_type/Health/oxygen_saturation.png"));
        // Starts with the unlocked layout until onDeviceLockedChanged reports a lock.
        updateVisibility(false);
    }

    @Override
    public final void updateValueText() {
        TypefaceNode valueNode;
        // With sec-medium, the size comes from SizeTable using the character count, so "97" looks
        // up 2 and "92-98" looks up 5. Other font families use the configured font at
        // valueTextSize.
        if (settings.getFontFamily().equals("sec-medium")) {
            BaseValue bv = SizeTable.findLargeSize(this.valueText2.length());
            valueNode = FontFactory.createSecNode(bv.value, this.valueTextSize,600 );

        } else {
            valueNode = new TypefaceNode(this.settings.getFont(), this.valueTextSize);
        }

        final TextBuilder textBuffer = WatchFaceUtils.createTextBuffer(valueNode);
        textBuffer.pushColor(this.textColorProvider);
        textBuffer.appendText(this.valueText2);
        // The spacer is added straight to the node list after the text, inside the open spans.
        SpacerNode space = new SpacerNode(0, this.valueTextSize);
        ((ArrayList) textBuffer.nodes).add(space);

        // Both spans are closed before the buffer is turned into a TextNodeArray. updateUnitText
        // follows the same push-then-close-twice pattern.
        textBuffer.closeSpan();
        textBuffer.closeSpan();
        final TextNodeArray tf = new TextNodeArray(textBuffer);
        this.valueText.setTextNodes(tf);
    }

    @Override
    public final void updateUnitText() {
        BaseValue bv = SizeTable.size18;
        TypefaceNode tb = FontFactory.createSecNode(bv.value, this.unitTextSize, 600);
        TextBuilder textBuffer = WatchFaceUtils.createTextBuffer(tb);
        textBuffer.pushColor(this.subTextColorProvider);
        textBuffer.appendText("%");
        textBuffer.closeSpan();
        textBuffer.closeSpan();
        final TextNodeArray tf = new TextNodeArray(textBuffer);
        this.unitText.setTextNodes(tf);
    }

    @Override
    public final void updateValueLayout() {
        // Continuous mode places the container at (6,44), 104x35, with text size 28. The text
        // fills the container from (0,0) and is centred. Other modes use the base layout.
        if (isContinuousMode) {
            this.valueX = 6;
            this.valueY = 44;
            this.valueWidth = 104;
            this.valueHeight = 35;
            this.valueTextSize = 28;

            this.valueContainer.setGeometry(this.valueX, this.valueY, this.valueWidth, this.valueHeight);
            this.valueText.setGeometry(0,0, this.valueWidth, this.valueHeight);
            this.valueText.setAlign(TextWidget.Align.CENTER);

        } else {
            super.updateValueLayout();
        }

    }

    @Override
    public final void updateModelData() {
        // Live readings are used only when the target allows normal model data and preview is off.
        // Otherwise the fixed 97 is used and min/max are left as they were.
        if (this.target.canUseNormalModelData() && !this.isPreviewMode()) {
            this.bloodOxygenValue = ModelHealth.BloodOxygenData.getValue(healthModel.bloodOxygen);
            this.minBloodOxygenValue = ModelHealth.BloodOxygenData.getContinuousMinValue(healthModel.bloodOxygen);
            this.maxBloodOxygenValue = ModelHealth.BloodOxygenData.getContinuousMaxValue(healthModel.bloodOxygen);
        } else {
            // Sample value shown in preview
            this.bloodOxygenValue = 97.0F;
        }
        // The mode is always read from the live model, even in preview. In that case the text
        // still stays the single sample value set at the end of this method.
        if ("continuous".equals(ModelHealth.BloodOxygenData.getMeasureMode(healthModel.bloodOxygen))) {
            isContinuousMode = true;
        } else {
            isContinuousMode = false;
        }
        if (this.target.canUseNormalModelData()  && !this.isPreviewMode() ) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(this.context.getString(EdgeComplicationStringIds.compl_name_blood_oxygen)).append(", ");
            this.noDataFlag = false;
            if (isContinuousMode) {
                // In continuous mode, either bound at -1 means no data. For example, min 92.0 and
                // max 98.0 give "92-98", and the description reads the minimum and then the
                // maximum.
                if (minBloodOxygenValue == -1 || maxBloodOxygenValue == -1) {
                    this.noDataFlag = true;
                    this.valueText2 = "--";
                    setScreenReaderDescription(stringBuilder.append(this.context.getString(EdgeComplicationStringIds.health_no_data)).toString());
                } else {
                    // The int casts drop the fraction, so 97.9 is shown as 97.
                    this.valueText2 = (int)minBloodOxygenValue + "-" + (int)maxBloodOxygenValue;

                    setScreenReaderDescription(stringBuilder.append(String.format(Locale.getDefault(), this.context.getString(EdgeComplicationStringIds.compl_data_minimum_blood_oxygen_during_sleep_percentage), ((int)minBloodOxygenValue))).append(", ").append(String.format(Locale.getDefault(), this.context.getString(EdgeComplicationStringIds.compl_data_maximum_blood_oxygen_during_sleep_percentage), ((int)maxBloodOxygenValue))).toString());
                }
            } else {
                // In single mode, a reading of -1 gives "--" and the no-data description.
                if (bloodOxygenValue == -1) {
                    this.noDataFlag = true;
                    this.valueText2 = "--";
                    setScreenReaderDescription(stringBuilder.append(this.context.getString(EdgeComplicationStringIds.health_no_data)).toString());
                } else {
                    this.valueText2 = String.valueOf((int)bloodOxygenValue);
                    setScreenReaderDescription(stringBuilder.append(String.format(Locale.getDefault(), this.context.getString(EdgeComplicationStringIds.health_percentage), (int) bloodOxygenValue)).toString());
                }

            }
        } else {
            // Preview shows "97" and leaves noDataFlag and the description unchanged.
            this.valueText2 = String.valueOf((int)bloodOxygenValue);
        }
    }

    /**
     * When locked, only the status image is visible. When unlocked, the icon, value and unit are
     * shown and the status image is hidden.
     */
    public final void updateVisibility(boolean isLocked) {
        valueContainer.setVisible(!isLocked);
        unitContainer.setVisible(!isLocked);
        iconContainer.setVisible(!isLocked);
        statusContainer.setVisible(isLocked);
    }

    @Override
    public final void launchComplicationIntent() {
        // Only logs; no intent is started here.
        AppLog.v("ComplicationSpo2", "launchComplicationIntent()");
    }
}
