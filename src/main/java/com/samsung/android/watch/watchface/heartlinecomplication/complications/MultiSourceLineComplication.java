/*
 * Draws one watch-face line complication that shows a battery percentage, a heart rate or a
 * reminder count, chosen by the kind given to the constructor. Every lifecycle method switches on
 * kind: 0 is battery, 1 is heart rate, and any other number falls to the reminder branch.
 * createDataModel subscribes to that kind's model and acquires its preview model, and
 * destroyDataModel removes exactly those. notify forwards matching source changes to
 * updateComplicationData, which stores a reading in the single value field, updates colors and
 * calls refresh. refresh chooses between the number and a "--" placeholder and rebuilds the text
 * widget from an icon, a space and the text.
 */
package com.samsung.android.watch.watchface.heartlinecomplication.complications;

import android.graphics.Rect;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.BatteryModel2;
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
import com.samsung.android.watch.watchface.data.ModelPreviewBattery;
import com.samsung.android.watch.watchface.data.ModelPreviewReminders;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.ReminderModel;
import com.samsung.android.watch.watchface.heartlinecomplication.ColorResources;
import com.samsung.android.watch.watchface.heartlinecomplication.LineComplicationBaseItem;
import com.samsung.android.watch.watchface.heartlinecomplication.LineComplicationColorMap;
import com.samsung.android.watch.watchface.heartlinecomplication.LineComplicationItem;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.TextWidget;
import com.samsung.android.watch.watchface.text.TextBuilder;
import unnamed.StringFormatter;

import java.util.ArrayList;

/**
 * The instance is itself the listener, so the same object that was added must be the one removed
 * in destroyDataModel.
 */
public final class MultiSourceLineComplication extends LineComplicationBaseItem implements DataListener {
    /**
     * Kind codes for the switches below; any kind other than these two gets the reminder behavior
     * everywhere.
     */
    final static int LINE_COMPLICATION_BATTERY = 0;
    final static int LINE_COMPLICATION_HR = 1;

    // Model
    public DataModel2 dataModel;

    // Preview Model
    public ModelPreviewBase previewModel;

    // Data
    public int value;
    /**
     * Being final, kind makes createDataModel and destroyDataModel always take the same branch, so
     * the listeners removed match the ones added.
     */
    public final int kind;

    /**
     * kind is not checked here; for example 5 or -1 behaves as a reminder complication.
     */
    public MultiSourceLineComplication(InstanceContext context, String name, Target target, Rect region,
                      LineComplicationItem.LineComplicationType type, LineComplicationColorMap colorMap,
                      int kind) {
        super(context, name, target, region, type, colorMap);
        this.kind = kind;
    }

    @Override
    public final void createDataModel() {
        // Each branch fetches its model under the "default" key and starts change notification
        // before registering listeners; the matching branch of destroyDataModel reverses these
        // steps.
        switch (kind) {
            case LINE_COMPLICATION_BATTERY:
                AppLog.log("LineComplicationBattery", "createDataModel");
                dataModel = (BatteryModel2) ModelManager.instance.getOrCreateModel(ModelType.BATTERY, "default");
                DataModel2.beginChangeNotify(dataModel, target);
                ((BatteryModel2)dataModel).addListener(DataSourceType.BATTERY_PERCENT, this);

                // The battery preview model is acquired here and released in the battery branch of
                // destroyDataModel.
                previewModel = (ModelPreviewBattery) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_BATTERY, "default");
                previewModel.acquire();
                break;

            case LINE_COMPLICATION_HR:
                AppLog.log("LineComplicationHr", "createDataModel");
                // Heart rate listens to both the value and the error source, because refresh reads
                // the error to decide whether a positive value is shown.
                dataModel = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
                DataModel2.beginChangeNotify(dataModel, target);
                ((HealthDataModel)dataModel).addListener(DataSourceType.HEALTH_HEART_RATE_VALUE, this);
                ((HealthDataModel)dataModel).addListener(DataSourceType.HEALTH_HEART_RATE_ERROR, this);

                // After the preview model is acquired, the link and error state are read once;
                // updateComplicationData repeats these reads on each live update.
                previewModel = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
                previewModel.acquire();
                ((HealthDataModel)dataModel).readHeartRateLink();
                ((HealthDataModel)dataModel).getHeartRateError();
                break;

            default:
                AppLog.log("LineComplicationReminder", "createDataModel");
                // The reminder branch uses a single REMINDERS source; its count is read later from
                // the model's count field.
                dataModel = (ReminderModel) ModelManager.instance.getOrCreateModel(ModelType.REMINDERS, "default");
                DataModel2.beginChangeNotify(dataModel, target);
                ((ReminderModel)dataModel).addListener(DataSourceType.REMINDERS, this);

                previewModel = (ModelPreviewReminders) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_REMINDERS, "default");
                previewModel.acquire();
                break;
        }
    }

    @Override
    public final void destroyDataModel() {
        switch (kind) {
            case LINE_COMPLICATION_BATTERY:
                AppLog.log("LineComplicationBattery", "destroyDataModel");
                // The null checks make a repeated destroy skip models that are already cleared, in
                // every branch.
                if (dataModel != null) {
                    DataModel2.endChangeNotify(dataModel, target);
                    ((BatteryModel2)dataModel).removeListener(DataSourceType.BATTERY_PERCENT, this);
                    dataModel = null;
                }
                if (previewModel != null) {
                    previewModel.release();
                    previewModel = null;
                }
                break;

            case LINE_COMPLICATION_HR:
                AppLog.log("LineComplicationHr", "destroyDataModel");
                if (dataModel != null) {
                    DataModel2.endChangeNotify(dataModel, target);
                    ((HealthDataModel)dataModel).removeListener(DataSourceType.HEALTH_HEART_RATE_VALUE, this);
                    ((HealthDataModel)dataModel).removeListener(DataSourceType.HEALTH_HEART_RATE_ERROR, this);
                    dataModel = null;
                }
                if (previewModel != null) {
                    previewModel.release();
                    previewModel = null;
                }
                break;

            default:
                AppLog.log("LineComplicationReminder", "destroyDataModel");
                if (dataModel != null) {
                    DataModel2.endChangeNotify(dataModel, target);
                    ((ReminderModel)dataModel).removeListener(DataSourceType.REMINDERS, this);
                    dataModel = null;
                }
                if (previewModel != null) {
                    previewModel.release();
                    previewModel = null;
                }
                break;
        }
    }

    @Override
    public final void refresh() {
        switch (kind) {
            case LINE_COMPLICATION_BATTERY:
                // A value in 0..100 inclusive sets dataReady false, the state that shows the
                // number. For example 150 or -1 sets it true and shows "--".
                if (value <= 100 && value >= 0) {
                    dataReady = false;
                } else {
                    dataReady = true;
                }

                TextWidget textWidget = this.textWidget;
                boolean isCustomFont = isCustomFont();
                String textVal;
                // The battery branch ignores the lock state: a valid percentage shows even when
                // the device is locked, and preview mode always shows the number.
                if (dataReady == false || isPreviewMode()){
                    // The number path uses the normal metrics and does no small-font check.
                    textVal = StringFormatter.build(new StringBuilder(), "%", value);
                    fontSize = type.getFontSize();
                    baseLine = type.getBaseLine();
                } else {
                    // Only the small-font case assigns metrics for "--"; otherwise fontSize and
                    // baseLine keep whatever an earlier refresh left in them.
                    textVal = "--";
                    if (type.isVariableFontLength() && (textVal.length() > type.getMaxStringFontLength())) {
                        fontSize = type.getSmallStringFontSize();
                        baseLine = type.getSmallStringBaseLine();
                    }
                }

                // The icon node goes straight into the builder's node list between the typeface
                // push and the space. The pops mirror the pushes in reverse, and both shadow calls
                // share the isCustomFont test.
                buildIconData();
                TextBuilder b = new TextBuilder(12);
                b.pushTypeface(createFont(fontSize));
                ((ArrayList) b.nodes).add(iconData);
                b.addSpace(layoutType);
                b.pushColor(textColor);
                if(isCustomFont){
                    b.pushShadow(WatchUtils.parseHexColorWithAlpha("#00000060%"));
                }
                b.appendText(textVal);
                if(isCustomFont){
                    b.popShadow();
                }
                b.popColor();
                b.popTypeface();
                TextNodeArray nodes = new TextNodeArray(b);
                textWidget.setTextNodes(nodes);
                AppLog.log("LineComplicationBattery", "textVal = " + value);
                break;

            case LINE_COMPLICATION_HR:
                // The value must be positive and, outside preview, the model's error must not be
                // "no_data". Because && short-circuits, the error is fetched only for positive
                // values. For example, 72 with error "no_data" shows "--" unless preview mode is
                // on.
                if ((value > 0) && (!((HealthDataModel)dataModel).getHeartRateError().equals("no_data") || isPreviewMode())){
                    dataReady = false;
                } else {
                    dataReady = true;
                }

                textWidget = this.textWidget;
                isCustomFont = isCustomFont();
                    // Preview shows the number whatever the lock state; otherwise a locked device
                    // shows "--". Unlike the other kinds, neither path here switches to the small
                    // font.
                    if (!dataReady && !isDeviceLocked() || isPreviewMode()) {
                        // The heart rate is shown as plain digits with no unit.
                        textVal = Integer.toString(value);
                        fontSize = type.getFontSize();
                        baseLine = type.getBaseLine();
                    } else {
                        textVal = "--";
                        fontSize = type.getStringFontSize();
                        baseLine = type.getStringBaseLine();
                    }

                    buildIconData();
                    b = new TextBuilder(12);
                    b.pushTypeface(createFont(fontSize));
                    ((ArrayList) b.nodes).add(iconData);
                    b.addSpace(layoutType);
                    b.pushColor(textColor);
                    if(isCustomFont){
                        b.pushShadow(WatchUtils.parseHexColorWithAlpha("#00000060%"));
                    }
                    b.appendText(textVal);
                    if(isCustomFont){
                        b.popShadow();
                    }
                    b.popColor();
                    b.popTypeface();
                    nodes = new TextNodeArray(b);
                    textWidget.setTextNodes(nodes);
                    AppLog.log("LineComplicationHr", "textVal = " + value);
                    break;

            default:
                // A count of zero, or a negative one, makes dataReady true and shows the
                // placeholder.
                if (value > 0){
                    dataReady = false;
                } else {
                    dataReady = true;
                }

                textWidget = this.textWidget;
                isCustomFont = isCustomFont();
                // The same precedence applies here: preview shows the count even when locked, and
                // outside preview a locked device shows "--".
                if (dataReady == false && !isDeviceLocked() || isPreviewMode() ){
                    textVal = Integer.toString(value);
                    fontSize = type.getFontSize();
                    baseLine = type.getBaseLine();
                    // A long count on a variable-length type drops to the small font and baseline.
                    if (type.isVariableFontLength() && (textVal.length() > type.getMaxFontLength())) {
                        fontSize =  type.getSmallFontSize();
                        baseLine = type.getSmallBaseLine();
                    }
                } else {
                    textVal = "--";
                    fontSize = type.getStringFontSize();
                    // For untinted types the placeholder is drawn in the alarm icon color. This
                    // overrides the color that updateComplicationData's updateColors call just
                    // set, and because textColor is a field the override outlives this call.
                    if (type.getTintableType() ==LineComplicationItem.TINTABLE_TYPE.TINTABLE_NONE) {
                        textColor=context.getColor(ColorResources.complication_icon_alarm_color);
                    }
                    baseLine = type.getStringBaseLine();
                    if (type.isVariableFontLength() && (textVal.length() > type.getMaxStringFontLength())) {
                        fontSize = type.getSmallStringFontSize();
                        baseLine = type.getSmallStringBaseLine();
                    }
                }

                buildIconData();
                b = new TextBuilder(12);
                b.pushTypeface(createFont(fontSize));
                ((ArrayList) b.nodes).add(iconData);
                b.addSpace(layoutType);
                b.pushColor(textColor);
                if(isCustomFont){
                    b.pushShadow(WatchUtils.parseHexColorWithAlpha("#00000060%"));
                }
                b.appendText(textVal);
                if(isCustomFont){
                    b.popShadow();
                }
                b.popColor();
                b.popTypeface();
                nodes = new TextNodeArray(b);
                textWidget.setTextNodes(nodes);
                AppLog.log("LineComplicationReminder", "textVal = " + value);
                break;
        }
    }

    @Override
    public final void onCreate() {
        // Every branch runs the base onCreate before assigning the slot type that matches the
        // kind.
        switch (kind) {
            case LINE_COMPLICATION_BATTERY:
                super.onCreate();
                setComplicationBaseSlotInfo(ComplicationBaseData.Complication.BATTERY);
                break;
            case LINE_COMPLICATION_HR:
                super.onCreate();
                setComplicationBaseSlotInfo(ComplicationBaseData.Complication.HEART_RATE);
                break;
            default:
                super.onCreate();
                setComplicationBaseSlotInfo(ComplicationBaseData.Complication.REMINDER);
                break;
        }
    }

    @Override
    public final void updateComplicationData() {
        switch (kind) {
            case LINE_COMPLICATION_BATTERY:
                // Each branch drops updates that arrive before creation, logging the target, so
                // value keeps its previous content.
                if (!created) {
                    WatchFaceUtils.logTargetInfo(new StringBuilder("can't update complication due to item not created yet : "), target, "LineComplicationBattery");
                    return;
                }

                // The spoken description comes from the model's own percent text and is set only
                // on live data; the preview path leaves the previous description in place.
                if (target.canUseNormalModelData() && !isPreviewMode()) {
                    value = ((BatteryModel2) dataModel).batteryPercent();
                    setScreenReaderDescription(((BatteryModel2)dataModel).percentText());
                } else {
                    // Preview value
                    value = 100;
                }

                AppLog.log("LineComplicationBattery", "battery Val = " + value);
                // Colors are updated before refresh so the text nodes are built with them.
                updateColors();
                refresh();
                break;

            case LINE_COMPLICATION_HR:
                if (!created) {
                    WatchFaceUtils.logTargetInfo(new StringBuilder("can't update complication due to item not created yet : "), target, "LineComplicationHr");
                    return;
                }

                if (target.canUseNormalModelData() && !isPreviewMode()) {
                    // The cast truncates the float reading, e.g. 72.9 becomes 72. A result of 0 or
                    // less later makes refresh show "--" outside preview.
                    value = (int)ModelHealth.HeartRateData.getValue(((HealthDataModel) dataModel).heartRate);
                    // The description uses the model's heart-rate text rather than the truncated
                    // value.
                    setScreenReaderDescription(((HealthDataModel) dataModel).getHeartRateText(true));
                    ((HealthDataModel) dataModel).readHeartRateLink();
                    ((HealthDataModel)dataModel).getHeartRateError();
                } else {
                    // Preview value
                    value = (int) 89.0F;
                }

                // On the preview path value is the fixed 89 and no model link or error read
                // happens before refresh.
                updateColors();
                refresh();
                break;

            default:
                if (!created) {
                    WatchFaceUtils.logTargetInfo(new StringBuilder("can't update complication due to item not created yet : "), target, "LineComplicationReminder");
                    return;
                }

                if (target.canUseNormalModelData() && !isPreviewMode()) {
                    // The live count doubles as the spoken description, as plain digits.
                    value = ((ReminderModel) dataModel).count;
                    setScreenReaderDescription(Integer.toString(value));
                } else {
                    // The preview count is the size of the preview model's reminder list. With
                    // zero entries, refresh still shows "0" when isPreviewMode() is true, but
                    // shows "--" when this branch was taken only because the target cannot use
                    // normal model data.
                    value =  ((ModelPreviewReminders) previewModel).reminders.size();
                }

                AppLog.log("LineComplicationReminder", "battery Val = " + value);
                updateColors();
                refresh();
                break;
        }
    }

    @Override
    public final void notify(DataSourceKey key, DataValue old) {
        switch (kind) {
            case LINE_COMPLICATION_BATTERY:
                // Each kind reacts only to the sources it registered in createDataModel; keys for
                // other sources are ignored.
                if ( key.matches(DataSourceType.BATTERY_PERCENT)) {
                    updateComplicationData();
                }
                break;

            case LINE_COMPLICATION_HR:
                // Heart rate also updates on an error change, so a switch to or from "no_data" is
                // reflected even when the value stays the same.
                if ( key.matches(DataSourceType.HEALTH_HEART_RATE_VALUE) ||
                     key.matches(DataSourceType.HEALTH_HEART_RATE_ERROR) ) {
                    updateComplicationData();
                }
                break;

            default:
                if ( key.matches(DataSourceType.REMINDERS) ) {
                    updateComplicationData();
                }
                break;
        }
    }
}
