/*
 * Shows the distance of the last running workout in a circular icon-and-text complication.
 * setDataModel subscribes to the health model's last-running-workout key, and only changes to that
 * key trigger a refresh. updateModelData copies the distance, unit and error status, or uses
 * sample values in preview. updateValueText then either marks no data or draws the distance and
 * sets the screen reader text. setNoData uses the base's no-data check to choose between the value
 * group and the status image.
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
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationStyle;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationStringIds;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.TypefaceNode;
import com.samsung.android.watch.watchface.util.ImageLoader;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.common.BaseValue;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.common.SizeTable;
import com.samsung.android.watch.watchface.text.FontFactory;

import com.samsung.android.watch.watchface.text.TextBuilder;
public final class LastRunningWorkoutComplication extends IconTextComplicationBase implements DataListener {
    public HealthDataModel healthModel;
    public HealthPreviewModel previewHealthModel;
    /**
     * -1 marks a missing distance.
     */
    public float distance;
    public String distanceUnit;
    /**
     * The workout's error string, where "not_supported" or "no_data" count as no data. It is set
     * in setDataModel and in live updateModelData, while preview keeps the earlier value.
     */
    public String status;

    @Override
    public final boolean isCreated() {
        return created;
    }

    @Override
    public final void updateModelData() {
        if (target.canUseNormalModelData()  && !this.isPreviewMode() ) {
            // Each field is read from a separate clone of the workout record.
            this.distance = healthModel.lastRunningWorkout.clone().distance;
            this.distanceUnit = healthModel.lastRunningWorkout.clone().distance_unit;
            String link = healthModel.lastRunningWorkout.clone().link;
            this.status = healthModel.lastRunningWorkout.clone().error;
        }else{
            // Sample values shown in preview
            this.distance = 12.01F;
            // The sample unit is the localized form of "km", shown with the 12.01 sample distance.
            this.distanceUnit = HealthDataModel.getLocalizedUnit(this.context, "km");
        }
    }

    @Override
    public final void updateValueText() {
        // The no-data test is skipped in preview. Example: status "no_data" with distance 5.2
        // still counts as no data. In that branch the text nodes are not rebuilt, so the earlier
        // value widget content stays.
        if (("not_supported".equals(this.status) || "no_data".equals(this.status) || this.distance == -1) && !this.isPreviewMode()) {
            AppLog.d("ComplicationLastRunningWorkout", "no data");
            this.noDataFlag = true;
        } else {
            AppLog.d("ComplicationLastRunningWorkout", "set data");
            this.noDataFlag = false;
            // Builds the displayed string from the distance with an empty prefix.
            String valueText = androidx.browser.trusted.c.l(new StringBuilder(), "", this.distance);

            TypefaceNode valueNode;
            if (settings.getFontFamily().equals("sec-medium")) {
                // The size lookup uses Float.toString's length, so 12.01f gives "12.01", which is
                // 5 characters.
                BaseValue bv = SizeTable.findLargeSize(Float.toString(this.distance).length());
                valueNode = FontFactory.createSecNode(bv.value, this.valueTextSize, 600);
            }else {
                valueNode = new TypefaceNode(this.settings.getFont(), this.valueTextSize);
            }
            final TextBuilder textBuffer = WatchFaceUtils.createTextBuffer(valueNode);
            textBuffer.pushColor(this.textColorProvider);
            textBuffer.appendText(valueText);
            textBuffer.closeSpan();
            textBuffer.closeSpan();
            final TextNodeArray tf = new TextNodeArray(textBuffer);
            this.valueText.setTextNodes(tf);

            // Joins the label, distance and unit with no separators, for example a label followed
            // by "12.01km".
            setScreenReaderDescription(context.getString(EdgeComplicationStringIds.compl_name_barometer) + this.distance + this.distanceUnit);
        }
    }

    @Override
    public final void updateUnitText() {
        BaseValue bv = SizeTable.size18;
        TypefaceNode tb =FontFactory.createSecNode(bv.value, this.unitTextSize, 600);
        TextBuilder textBuffer = WatchFaceUtils.createTextBuffer(tb);
        textBuffer.pushColor(this.subTextColorProvider);
        // The unit widget shows distanceUnit, styled by the font node and the colour pushed above.
        // The same buffer is passed to the helper twice.
        final TextNodeArray tf = WatchFaceUtils.createTextWidgetWithText(textBuffer, this.distanceUnit, textBuffer);
        this.unitText.setTextNodes(tf);
    }

    public LastRunningWorkoutComplication(int id, XE complicationSpec, Target target, InstanceContext context, CircleComplicationStyle style) {
        super(id, complicationSpec, target, context, style);
    }

    @Override
    public final void launchComplicationIntent() {
        AppLog.v("ComplicationLastRunningWorkout", "launchComplicationIntent()");
    }

    @Override
    public final void notify(DataSourceKey key, DataValue data) {
        // Other keys are ignored, so only a last-running-workout change causes a refresh.
        if (key.sourceType == DataSourceType.HEALTH_LAST_RUNNING_WORKOUT) {
            super.updateComplicationData();
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // A new slot info is built from the base's b_3 and tagged as the latest running distance.
        final ComplicationSlotInfo complicationInfo = new ComplicationSlotInfo(this.complicationInfo.b_3);
        complicationInfo.complication = ComplicationBaseData.Complication.LATEST_DISTANCE_RUN;
        ComplicationSlotInfo.scaleRectToDisplay(this.context, new Size(360, 360), (Rect) this.complicationInfo.f);

        setComplicationBaseSlotInfo(complicationInfo);
    }

    @Override
    public final void releaseDataModel() {
        AppLog.v("ComplicationLastRunningWorkout", "releaseDataModel");
        if (this.healthModel != null) {
            // Undoes setDataModel in reverse: ends notification, removes the listener, and sets
            // the field to null so a repeat release does nothing.
            DataModel2.endChangeNotify(this.healthModel, this.target);
            this.healthModel.removeListener(DataSourceType.HEALTH_LAST_RUNNING_WORKOUT, this);
            this.healthModel = null;
        }
        if (this.previewHealthModel != null) {
            this.previewHealthModel.release();
            this.previewHealthModel = null;
        }
    }

    @Override
    public final void setDataModel() {
        AppLog.v("ComplicationLastRunningWorkout", "setDataModel");
        this.healthModel = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
        DataModel2.beginChangeNotify(this.healthModel, this.target);
        this.healthModel.addListener(DataSourceType.HEALTH_LAST_RUNNING_WORKOUT, this);

        this.previewHealthModel = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
        this.previewHealthModel.acquire();

        // Reads the status at setup so updateValueText has a value before the first live update.
        String link = this.healthModel.lastRunningWorkout.clone().link;
        this.status = this.healthModel.lastRunningWorkout.clone().error;
    }

    @Override
    public final void createComponents() {
        super.createComponents();

        String maskPath = this.settings.getIconMaskingImagePath();

        // One mask is applied to all four containers. With no mask path, they stay unmasked.
        if(maskPath != null) {
            Bitmap mask = this.imageLoader.loadBitmap(maskPath);
            this.iconContainer.setMask(mask);
            this.statusContainer.setMask(mask);
            this.valueContainer.setMask(mask);
            this.unitContainer.setMask(mask);
        }

        // The same asset is loaded as a quarter-size icon and as a full-size status image.
        Bitmap bitmap = this.imageLoader.loadBitmapResized("Circle_type/Apps/total_distance.png", ImageLoader.ResizeOption.QUARTER);
        this.iconImage.setImage(bitmap);
        this.statusImage.setImage(this.imageLoader.loadBitmap("Circle_type/Apps/total_distance.png"));
    }

    @Override
    public final void setNoData() {
        // The base's checkNoDataSet decides the layout. No data shows only the status image;
        // otherwise the value, unit and icon are shown and the status image is hidden.
        if (checkNoDataSet()) {
            valueContainer.setVisible(false);
            unitContainer.setVisible(false);
            iconContainer.setVisible(false);
            statusContainer.setVisible(true);
        } else {
            valueContainer.setVisible(true);
            unitContainer.setVisible(true);
            iconContainer.setVisible(true);
            statusContainer.setVisible(false);
        }
    }
}
