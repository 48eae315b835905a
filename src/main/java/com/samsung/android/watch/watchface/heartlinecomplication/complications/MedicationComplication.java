package com.samsung.android.watch.watchface.heartlinecomplication.complications;

import android.graphics.Rect;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.data.HealthPreviewModel;
import com.samsung.android.watch.watchface.data.ModelHealth;
import com.samsung.android.watch.watchface.data.ModelHub;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationStringIds;
import com.samsung.android.watch.watchface.heartlinecomplication.LineComplicationBaseItem;
import com.samsung.android.watch.watchface.heartlinecomplication.LineComplicationColorMap;
import com.samsung.android.watch.watchface.heartlinecomplication.LineComplicationItem;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.TextWidget;

import java.util.ArrayList;
import java.util.Locale;

import com.samsung.android.watch.watchface.text.TextBuilder;
/**
 * Line complication that shows the time of the next medication schedule entry and reloads whenever
 * the medication data or the time format settings change.
 */
public final class MedicationComplication extends LineComplicationBaseItem implements DataListener {
    public HealthDataModel healthModel;
    public HealthPreviewModel previewHealthModel;
    public String medicationText;
    public boolean hasMedications;
    public ModelHub dataModelManager;
    public TimeModel2 timeModel;

    @Override
    public final void createDataModel() {
        AppLog.log("LineComplicationMedication", "createDataModel");
        // Registers this item for medication data and for the three time settings that decide how
        // the schedule time is formatted.
        this.dataModelManager.addModel(ModelType.HEALTH, (DataListener) this, DataSourceType.HEALTH_MEDICATION);
        this.dataModelManager.addModel(ModelType.TIME, (DataListener) this, DataSourceType.IS_24HOUR_MODE, DataSourceType.AMPM_POSITION2, DataSourceType.TIMEZONE);
        this.healthModel = (HealthDataModel) this.dataModelManager.models.getModel(ModelType.HEALTH);
        this.previewHealthModel = (HealthPreviewModel) this.dataModelManager.models.getModel(ModelType.PREVIEW_HEALTH);
        this.timeModel = (TimeModel2) this.dataModelManager.models.getModel(ModelType.TIME);
        this.healthModel.readMedicationLink();
        this.healthModel.getMedicationError();
    }

    @Override
    public final void destroyDataModel() {
        AppLog.log("LineComplicationMedication", "destroyDataModel");
        // After this every model field is null. refresh and updateComplicationData must not run
        // again until createDataModel has been called.
        this.dataModelManager.releaseAll();
        this.dataModelManager = null;
        this.healthModel = null;
        this.previewHealthModel = null;
        this.timeModel = null;
    }

    @Override
    public final void refresh() {
        String str = this.medicationText;
        // dataReady is set true when there is nothing to show: the text is null or empty, or,
        // outside preview, the status is "no_data". An empty schedule still yields non-empty text,
        // the complication name.
        if (str != null && !str.isEmpty() && (!"no_data".equals(this.healthModel.getMedicationError()) || isPreviewMode())) {
            this.dataReady = false;
        } else {
            this.dataReady = true;
        }
        TextWidget textWidget = this.textWidget;
        boolean isDirty = needsCombinedTint();
        boolean isNodata = false;
        // The placeholder is used when there is no data or the device is locked, but never in
        // preview. Here preview overrides the lock.
        if ((this.dataReady || isDeviceLocked()) && !isPreviewMode()) {
            isNodata = true;
        }
        boolean isNoData = isNodata;
        String textString;
        if (isNoData) {
            if (isDeviceLocked()) {
                textString = "--";
            } else {
                textString = this.context.getString(EdgeComplicationStringIds.health_no_data);
            }
            this.fontSize = this.type.getStringFontSize();
            this.baseLine = this.type.getStringBaseLine();
            // The placeholder uses the string font sizes, and the schedule time uses the regular
            // sizes. Each switches to its small variant only when the text exceeds that type's
            // maximum length.
            if (this.type.isVariableFontLength() && textString.length() > this.type.getMaxStringFontLength()) {
                this.fontSize = this.type.getSmallStringFontSize();
                this.baseLine = this.type.getSmallStringBaseLine();
            }
        } else {
            textString = this.medicationText;
            this.fontSize = this.type.getFontSize();
            this.baseLine = this.type.getBaseLine();
            if (this.type.isVariableFontLength() && textString.length() > this.type.getMaxFontLength()) {
                this.fontSize = this.type.getSmallFontSize();
                this.baseLine = this.type.getSmallBaseLine();
            }
        }
        // The icon node is added before the text, so it always leads the line.
        buildIconData();
        TextBuilder builder = new TextBuilder(12);
        builder.pushTypeface(createFont(this.fontSize));
        BitmapNode iconData = this.iconData;
        ((ArrayList) builder.nodes).add(iconData);
        builder.addSpace(this.layoutType);
        builder.pushColor(this.textColor);
        // The shadow wraps only the appended text and is cleared before the line ends.
        if (isDirty) {
            builder.pushShadow(WatchUtils.parseHexColor("#00000060%"));
        }
        builder.append(textString);
        if (isDirty) {
            builder.popShadow();
        }
        builder.closeNode();
        builder.closeNode();
        textWidget.setTextNodes(new TextNodeArray(builder));
        this.textWidget.setEllipsis(true);
        // The detailed spoken text (true) is used only when data is shown or in preview, and only
        // if a schedule exists. Otherwise the short form is spoken.
        setScreenReaderDescription((!this.dataReady && !isDeviceLocked() || isPreviewMode()) && this.hasMedications ? this.healthModel.getMedicationText(true, this.timeModel) : this.healthModel.getMedicationText(false, this.timeModel));
        AppLog.log("LineComplicationMedication", "textString = " + this.medicationText);
    }

    @Override
    public final void notify(DataSourceKey key, DataValue value) {
        if (key.matches(DataSourceType.HEALTH_MEDICATION) || key.matches(DataSourceType.IS_24HOUR_MODE) || key.matches(DataSourceType.AMPM_POSITION2) || key.matches(DataSourceType.TIMEZONE)) {
            AppLog.log("LineComplicationMedication", "update notify");
            updateComplicationData();
        }
    }

    public MedicationComplication(InstanceContext context, String itemId, Target target, Rect bound, LineComplicationItem.LineComplicationType type2, LineComplicationColorMap colorSet) {
        super(context, itemId, target, bound, type2, colorSet);
    }

    /**
     * Sets hasMedications and medicationText from the schedule list. The list must not be null,
     * and only its first entry is shown.
     */
    public final void applyScheduleData(ArrayList medicationScheduleDataList) {
        String timePattern;
        TimeModel2 timeModel2 = this.timeModel;
        // 24-hour mode has no AM/PM marker. In 12-hour mode, position 0 puts the marker before the
        // time and any other value puts it after.
        if (timeModel2.timeState.is24Hour) {
            timePattern = "HH:mm";
        } else if (timeModel2.getAmPmPosition() == 0) {
            timePattern = "aahh:mm";
        } else {
            timePattern = "hh:mmaa";
        }
        if (medicationScheduleDataList.size() > 0) {
            this.hasMedications = true;
            // Uppercasing with Locale.ENGLISH keeps the case mapping independent of the device
            // locale.
            this.medicationText = this.timeModel.formatTime(((ModelHealth.MedicationScheduleData) medicationScheduleDataList.get(0)).scheduleTime, timePattern, null, null).toUpperCase(Locale.ENGLISH);
        } else {
            // With no schedule, the complication name is shown as the text.
            this.hasMedications = false;
            this.medicationText = this.context.getString(EdgeComplicationStringIds.compl_name_medications);
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        setComplicationBaseSlotInfo(ComplicationBaseData.Complication.MEDICATION);
    }

    @Override
    public final void updateComplicationData() {
        // Updates that arrive before onCreate are dropped and not queued, so nothing is drawn
        // until a later update.
        if (!this.created) {
            WatchFaceUtils.logTargetInfo(new StringBuilder("can't update complication due to item not created yet : "), this.target, "LineComplicationMedication");
            return;
        }
        // Live health data is used only when the target allows normal model data and the item is
        // not in preview. Otherwise the preview model supplies the schedule.
        if (this.target.canUseNormalModelData() && !isPreviewMode()) {
            ArrayList medicationSchedules = this.healthModel.getMedicationSchedules();
            int tileState = this.healthModel.medication.tileState;
            applyScheduleData(medicationSchedules);
            this.healthModel.readMedicationLink();
            this.healthModel.getMedicationError();
        } else {
            ArrayList medicationSchedules = this.previewHealthModel.getMedicationSchedule();
            applyScheduleData(medicationSchedules);
        }
        // Colors are updated before refresh, which reads textColor while building the text.
        updateColors();
        refresh();
    }
}
