/*
 * Shows either the next alarm (modelKind 0) or the next calendar event (any other kind) as one
 * line of icon plus time text on a watch face. createDataModel registers this object as a listener
 * on a shared alarm or calendar model and on the shared time model, and acquires the matching
 * preview models. Each notify outside preview mode calls updateComplicationData. That method picks
 * a time from the live or preview model, formats it into dataText and suffixText, and chooses
 * fonts. refresh then builds the text nodes. destroyDataModel undoes the registrations and
 * releases what createDataModel acquired.
 */
package com.samsung.android.watch.watchface.heartlinecomplication.complications;

import android.graphics.Rect;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.AlarmModel2;
import com.samsung.android.watch.watchface.data.CalendarModel2;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelPreviewAlarm;
import com.samsung.android.watch.watchface.data.ModelPreviewBase;
import com.samsung.android.watch.watchface.data.ModelPreviewCalendar;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.heartlinecomplication.ColorResources;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationStringIds;
import com.samsung.android.watch.watchface.heartlinecomplication.LineComplicationBaseItem;
import com.samsung.android.watch.watchface.heartlinecomplication.LineComplicationColorMap;
import com.samsung.android.watch.watchface.heartlinecomplication.LineComplicationItem;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.text.TextBuilder;
import java.util.ArrayList;

/** Line complication showing either the next alarm (kind 0) or the next calendar event (any other kind). */
public final class LineComplicationAlarmEvent extends LineComplicationBaseItem implements DataListener {
    /**
     * Alarm model for kind 0 and calendar model otherwise; each use casts it to the type its kind
     * expects.
     */
    public DataModel2 dataModel;
    /**
     * Epoch milliseconds of the alarm trigger or event start, read from the live model or from the
     * preview model.
     */
    public long dataTimeMillis;
    /**
     * Either a formatted clock time or the localized "no alarms" or "no upcoming events" string;
     * refresh compares it against those strings, so it must be set before refresh runs.
     */
    public String dataText;
    /**
     * Copied from the time model on every update; the unboxing in updateComplicationData needs it
     * to be non-null.
     */
    public Boolean is24HourMode;
    /**
     * 0 selects the alarm behavior in every switch; any other value selects the calendar behavior.
     */
    public final int modelKind;
    /**
     * Preview source used when the target cannot use normal model data or preview mode is on;
     * acquired in createDataModel and released in destroyDataModel.
     */
    public ModelPreviewBase previewModel;
    /**
     * Supplies the "now" time in the preview path of the alarm branch; acquired and released as a
     * pair like previewModel.
     */
    public TimeModel previewTime;
    /**
     * A space plus the AM/PM marker in 12-hour mode, and empty in 24-hour mode or when there is no
     * data; it is drawn in a smaller typeface after the main text.
     */
    public String suffixText;
    public TimeModel2 timeModel;
    /**
     * What refresh actually draws: "--" when checkNoDataSet holds, otherwise dataText.
     */
    public String textValue;

    /**
     * The constructor only stores modelKind; models are created later through createDataModel.
     */
    public LineComplicationAlarmEvent(InstanceContext instanceContext, String name, Target target, Rect rect, LineComplicationItem.LineComplicationType lineComplicationType, LineComplicationColorMap lineComplicationColorMap, int modelKind) {
        super(instanceContext, name, target, rect, lineComplicationType, lineComplicationColorMap);
        this.modelKind = modelKind;
    }

    /**
     * True when there is nothing to show or the device is locked, and the item is not in preview
     * mode. With dataReady false and the device unlocked it returns false at once. With dataReady
     * true it returns true unless preview mode is on, because preview always shows the sample
     * time.
     */
    public boolean checkNoDataSet() {
        if (!this.dataReady && !isDeviceLocked()) {
            return false;
        }
        return !isPreviewMode();
    }

    /**
     * Both branches register on the same shared "default" time model for hour, minute, AM/PM,
     * 24-hour mode and timezone, so a clock-format or zone change also triggers a redraw. Each
     * acquire here pairs with a release in destroyDataModel.
     */
    @Override
    public final void createDataModel() {
        switch (this.modelKind) {
            case 0:
                AppLog.log("LineComplicationAlarm", "createDataModel");
                AlarmModel2 alarmModel2 = (AlarmModel2) ModelManager.instance.getOrCreateModel(ModelType.ALARM, "default");
                this.dataModel = alarmModel2;
                // beginChangeNotify is tied to this.target and is matched by endChangeNotify with
                // the same target in destroyDataModel.
                DataModel2.beginChangeNotify(alarmModel2, this.target);
                ((AlarmModel2) this.dataModel).addListener(DataSourceType.ALARM_TARGET, this);
                TimeModel2 timeModel2 = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
                this.timeModel = timeModel2;
                DataModel2.beginChangeNotify(timeModel2, this.target);
                this.timeModel.addListener(DataSourceType.HOUR_0_23, this);
                this.timeModel.addListener(DataSourceType.MINUTE, this);
                this.timeModel.addListener(DataSourceType.AMPM_STATE, this);
                this.timeModel.addListener(DataSourceType.IS_24HOUR_MODE, this);
                this.timeModel.addListener(DataSourceType.TIMEZONE, this);
                // The preview models are only acquired and not listened to; preview data is read
                // on demand in updateComplicationData.
                ModelPreviewAlarm modelPreviewAlarm = (ModelPreviewAlarm) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_ALARM, "default");
                this.previewModel = modelPreviewAlarm;
                modelPreviewAlarm.acquire();
                TimeModel timeModel = (TimeModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, "default");
                this.previewTime = timeModel;
                timeModel.acquire();
                return;
            default:
                AppLog.log("LineComplicationEvent", "createDataModel");
                // The calendar branch listens only to the CALENDAR source, so an event change and
                // a minute tick both end up in the same full update.
                CalendarModel2 calendarModel2 = (CalendarModel2) ModelManager.instance.getOrCreateModel(ModelType.CALENDAR, "default");
                this.dataModel = calendarModel2;
                DataModel2.beginChangeNotify(calendarModel2, this.target);
                ((CalendarModel2) this.dataModel).addListener(DataSourceType.CALENDAR, this);
                ModelPreviewCalendar modelPreviewCalendar = (ModelPreviewCalendar) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_CALENDAR, "default");
                this.previewModel = modelPreviewCalendar;
                modelPreviewCalendar.acquire();
                TimeModel2 timeModel22 = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
                this.timeModel = timeModel22;
                DataModel2.beginChangeNotify(timeModel22, this.target);
                this.timeModel.addListener(DataSourceType.HOUR_0_23, this);
                this.timeModel.addListener(DataSourceType.MINUTE, this);
                this.timeModel.addListener(DataSourceType.AMPM_STATE, this);
                this.timeModel.addListener(DataSourceType.IS_24HOUR_MODE, this);
                this.timeModel.addListener(DataSourceType.TIMEZONE, this);
                TimeModel previewTimeModel = (TimeModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, "default");
                this.previewTime = previewTimeModel;
                previewTimeModel.acquire();
                return;
        }
    }

    /**
     * Every model is null-checked before teardown and its field cleared afterward. A repeated
     * call, or one before createDataModel, skips models that are already null. Change notification
     * ends before listeners are removed, in the same per-model order that createDataModel used.
     */
    @Override
    public final void destroyDataModel() {
        switch (this.modelKind) {
            case 0:
                AppLog.log("LineComplicationAlarm", "destroyDataModel");
                AlarmModel2 dataModel2 = (AlarmModel2) this.dataModel;
                if (dataModel2 != null) {
                    DataModel2.endChangeNotify(dataModel2, this.target);
                    ((AlarmModel2) this.dataModel).removeListener(DataSourceType.ALARM_TARGET, this);
                    this.dataModel = null;
                }
                TimeModel2 timeModel2 = this.timeModel;
                if (timeModel2 != null) {
                    DataModel2.endChangeNotify(timeModel2, this.target);
                    this.timeModel.removeListener(DataSourceType.HOUR_0_23, this);
                    this.timeModel.removeListener(DataSourceType.MINUTE, this);
                    this.timeModel.removeListener(DataSourceType.AMPM_STATE, this);
                    this.timeModel.removeListener(DataSourceType.IS_24HOUR_MODE, this);
                    this.timeModel.removeListener(DataSourceType.TIMEZONE, this);
                    this.timeModel = null;
                }
                // Casting a null previewModel yields null, so the null check below still covers an
                // item that was never created.
                ModelPreviewAlarm modelPreviewAlarm = (ModelPreviewAlarm) this.previewModel;
                if (modelPreviewAlarm != null) {
                    modelPreviewAlarm.release();
                    this.previewModel = null;
                }
                TimeModel timeModel = this.previewTime;
                if (timeModel != null) {
                    timeModel.release();
                    this.previewTime = null;
                    return;
                }
                return;
            default:
                AppLog.log("LineComplicationEvent", "destroyDataModel");
                CalendarModel2 dataModel22 = (CalendarModel2) this.dataModel;
                if (dataModel22 != null) {
                    DataModel2.endChangeNotify(dataModel22, this.target);
                    ((CalendarModel2) this.dataModel).removeListener(DataSourceType.CALENDAR, this);
                    this.dataModel = null;
                }
                TimeModel2 timeModel23 = this.timeModel;
                if (timeModel23 != null) {
                    DataModel2.endChangeNotify(timeModel23, this.target);
                    this.timeModel.removeListener(DataSourceType.HOUR_0_23, this);
                    this.timeModel.removeListener(DataSourceType.MINUTE, this);
                    this.timeModel.removeListener(DataSourceType.AMPM_STATE, this);
                    this.timeModel.removeListener(DataSourceType.IS_24HOUR_MODE, this);
                    this.timeModel.removeListener(DataSourceType.TIMEZONE, this);
                    this.timeModel = null;
                }
                ModelPreviewCalendar modelPreviewCalendar = (ModelPreviewCalendar) this.previewModel;
                if (modelPreviewCalendar != null) {
                    modelPreviewCalendar.release();
                    this.previewModel = null;
                }
                TimeModel previewTimeModel = this.previewTime;
                if (previewTimeModel != null) {
                    previewTimeModel.release();
                    this.previewTime = null;
                    return;
                }
                return;
        }
    }

    /**
     * For alarms, the custom font is used only while a real time is shown; the "--" placeholder
     * falls back to the default font. Calendar items defer to the base class.
     */
    @Override
    public boolean isCustomFont() {
        switch (this.modelKind) {
            case 0:
                return !checkNoDataSet();
            default:
                return super.isCustomFont();
        }
    }

    /**
     * This method relies on dataText and suffixText having been set by updateComplicationData.
     * Both branches build the same node sequence: typeface, icon bitmap, spacing, color, optional
     * shadow, main text, optional suffix in a smaller typeface. They then pop in reverse order so
     * every push has a matching pop.
     */
    @Override
    public final void refresh() {
        boolean needsCombinedTint;
        TextNodeArray textNodeArray;
        switch (this.modelKind) {
            case 0:
                // dataReady is derived again from the text itself: it is true (the no-data state)
                // for an empty string or the exact "no alarms" string, and false for a formatted
                // time.
                if (this.dataText.isEmpty() || this.dataText.equals(this.context.getString(EdgeComplicationStringIds.compl_data_no_alarms))) {
                    this.dataReady = true;
                } else {
                    this.dataReady = false;
                }
                // In the placeholder case "--" is drawn. The alarm icon color is forced only for
                // TINTABLE_NONE; other tint types keep the textColor already set.
                if (checkNoDataSet()) {
                    this.textValue = "--";
                    if (this.type.getTintableType() == LineComplicationItem.TINTABLE_TYPE.TINTABLE_NONE) {
                        this.textColor = this.context.getColor(ColorResources.complication_icon_alarm_color);
                    }
                    // "--" has length 2, so the small string font is chosen only when the type is
                    // variable-length and its max string length is below 2.
                    if (this.type.isVariableFontLength().booleanValue() && this.textValue.length() > this.type.getMaxStringFontLength()) {
                        this.fontSize = this.type.getSmallStringFontSize();
                        this.baseLine = this.type.getSmallStringBaseLine();
                    }
                } else {
                    this.textValue = this.dataText;
                    // Main text and suffix are measured together. For example, "07:30" plus " PM"
                    // is 5 + 3 = 8 characters, which exceeds a max font length of 7 and switches
                    // to the small font and baseline.
                    if (this.type.isVariableFontLength().booleanValue() && this.dataText.length() + this.suffixText.length() > this.type.getMaxFontLength()) {
                        this.fontSize = this.type.getSmallFontSize();
                        this.baseLine = this.type.getSmallBaseLine();
                    }
                    if (this.type.getTintableType() == LineComplicationItem.TINTABLE_TYPE.TINTABLE_ALL) {
                        this.textColor = this.iconColor;
                    }
                }
                // Computed before the builder is filled because it decides both the pushShadow and
                // the matching popShadow further down.
                needsCombinedTint = needsCombinedTint();
                buildIconData();
                // The icon node is added straight into the builder's node list under the outer
                // typeface, before the color is pushed. The color therefore applies only to the
                // text.
                TextBuilder textBuilder = new TextBuilder(12);
                textBuilder.pushTypeface(createFont(this.fontSize));
                BitmapNode bitmapNode = this.iconData;
                ((ArrayList) textBuilder.nodes).add(bitmapNode);
                textBuilder.addSpace(this.layoutType);
                textBuilder.pushColor(this.textColor);
                if (needsCombinedTint) {
                    AppLog.log("LineComplicationAlarm", "push shadow");
                    textBuilder.pushShadow(WatchUtils.parseHexColorWithAlpha("#00000060%"));
                }
                textBuilder.appendText(this.textValue);
                // The suffix appears only when a real time is shown. Its typeface is four points
                // under the small string font size for variable-length types, or a fixed size 18
                // otherwise.
                if (!checkNoDataSet()) {
                    textBuilder.pushTypeface(this.type.isVariableFontLength().booleanValue() ? createFont(this.type.getSmallStringFontSize() - 4) : createFont(18));
                    textBuilder.appendText(this.suffixText);
                    textBuilder.popTypeface();
                }
                if (needsCombinedTint) {
                    textBuilder.popShadow();
                }
                textBuilder.popColor();
                textBuilder.popTypeface();
                textNodeArray = new TextNodeArray(textBuilder);
                // The finished node array replaces whatever the text widget showed before.
                this.textWidget.setTextNodes(textNodeArray);
                AppLog.log("LineComplicationAlarm", "textVal = " + this.textValue);
                return;
            default:
                // Same rule as the alarm branch, checked against the "no upcoming events" string.
                if (this.dataText.isEmpty() || this.dataText.equals(this.context.getString(EdgeComplicationStringIds.compl_data_no_upcoming_events))) {
                    this.dataReady = true;
                } else {
                    this.dataReady = false;
                }
                int showPlaceholder = 0;
                // Repeats the checkNoDataSet condition inline: placeholder when there are no
                // events or the device is locked, unless preview mode is on.
                if ((this.dataReady || isDeviceLocked()) && !isPreviewMode()) {
                    showPlaceholder = 1;
                }
                if (showPlaceholder != 0) {
                    this.textValue = "--";
                    if (this.type.isVariableFontLength().booleanValue() && this.textValue.length() > this.type.getMaxStringFontLength()) {
                        this.fontSize = this.type.getSmallStringFontSize();
                        this.baseLine = this.type.getSmallStringBaseLine();
                    }
                    if (this.type.getTintableType() == LineComplicationItem.TINTABLE_TYPE.TINTABLE_NONE) {
                        // For the calendar, the placeholder color comes from the date text color
                        // resource rather than the alarm icon color.
                        this.textColor = this.context.getColor(ColorResources.complication_text_date_color);
                    }
                } else {
                    this.textValue = this.dataText;
                    if (this.type.isVariableFontLength().booleanValue() && this.dataText.length() + this.suffixText.length() > this.type.getMaxFontLength()) {
                        this.fontSize = this.type.getSmallFontSize();
                        this.baseLine = this.type.getSmallBaseLine();
                    }
                    // When a time is shown, the text color follows the tint type: the icon color
                    // for TINTABLE_ALL, the color map's text color for TINTABLE_ICON, and
                    // otherwise -1, which as an ARGB int is opaque white.
                    if (this.type.getTintableType() == LineComplicationItem.TINTABLE_TYPE.TINTABLE_ALL) {
                        this.textColor = this.iconColor;
                    } else if (this.type.getTintableType() == LineComplicationItem.TINTABLE_TYPE.TINTABLE_ICON) {
                        this.textColor = this.colorMap.textColor;
                    } else {
                        this.textColor = -1;
                    }
                }
                needsCombinedTint = needsCombinedTint();
                buildIconData();
                TextBuilder textBuilder2 = new TextBuilder(12);
                textBuilder2.pushTypeface(createFont(this.fontSize));
                BitmapNode bitmapNode2 = this.iconData;
                ((ArrayList) textBuilder2.nodes).add(bitmapNode2);
                textBuilder2.addSpace(this.layoutType);
                textBuilder2.pushColor(this.textColor);
                if (needsCombinedTint) {
                    textBuilder2.pushShadow(WatchUtils.parseHexColorWithAlpha("#00000060%"));
                }
                textBuilder2.appendText(this.textValue);
                // This condition is the negation of the placeholder test above, so the suffix is
                // drawn exactly when the event time is shown.
                if (!this.dataReady && !isDeviceLocked() || isPreviewMode()) {
                    textBuilder2.pushTypeface(this.type.isVariableFontLength().booleanValue() ? createFont(this.type.getSmallStringFontSize() - 4) : createFont(18));
                    textBuilder2.appendText(this.suffixText);
                    textBuilder2.popTypeface();
                }
                if (needsCombinedTint) {
                    textBuilder2.popShadow();
                }
                textBuilder2.popColor();
                textBuilder2.popTypeface();
                textNodeArray = new TextNodeArray(textBuilder2);
                this.textWidget.setTextNodes(textNodeArray);
                AppLog.log("LineComplicationEvent", "textVal = " + this.textValue);
                return;
        }
    }

    /**
     * Any key from any registered source leads to the same full recompute. Changes are ignored in
     * preview mode, where preview data is shown instead.
     */
    @Override
    public final void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        switch (this.modelKind) {
            case 0:
                if (!isPreviewMode()) {
                    updateComplicationData();
                    return;
                }
                return;
            default:
                if (!isPreviewMode()) {
                    updateComplicationData();
                    return;
                }
                return;
        }
    }

    /**
     * The base onCreate runs first, then the slot is tagged as an alarm or calendar complication
     * according to modelKind.
     */
    @Override
    public final void onCreate() {
        switch (this.modelKind) {
            case 0:
                super.onCreate();
                setComplicationBaseSlotInfo(ComplicationBaseData.Complication.ALARM);
                return;
            default:
                super.onCreate();
                setComplicationBaseSlotInfo(ComplicationBaseData.Complication.CALENDAR);
                return;
        }
    }

    /**
     * Shared flow for both kinds: skip with a log line if the item is not created yet; take the
     * time from the live or preview model; choose between the no-data text and a formatted time;
     * then update colors and redraw.
     */
    @Override
    public final void updateComplicationData() {
        switch (this.modelKind) {
            case 0:
                if (!this.created) {
                    WatchFaceUtils.logTargetInfo(new StringBuilder("can't update complication due to item not created yet : "), this.target, "LineComplicationAlarm");
                } else {
                    // Read from the live time model even when preview data supplies the times, so
                    // the 12/24-hour choice always follows the current clock setting.
                    this.is24HourMode = this.timeModel.timeState.is24Hour;
                    long nowMillis;
                    // Live alarm data is used only when the target allows normal model data and
                    // preview mode is off. Otherwise the next alarm time comes from the preview
                    // alarm model.
                    if (this.target.canUseNormalModelData() && !isPreviewMode()) {
                        AppLog.log("ComplicationAlarm", "updateComplicationData from model");
                        this.dataTimeMillis = ((AlarmModel2) this.dataModel).triggerTime;
                    } else {
                        AppLog.log("ComplicationAlarm", "updateComplicationData from preview");
                        this.dataTimeMillis = ((ModelPreviewAlarm) this.previewModel).getNextAlarmTime();
                    }
                    // "Now" comes from the same live-or-preview source as the alarm time, so the
                    // within-a-day test compares two times from one source.
                    if (this.target.canUseNormalModelData() && !isPreviewMode()) {
                        nowMillis = this.timeModel.timeState.timeMillis;
                    } else {
                        nowMillis = this.previewTime.calendar.getTimeInMillis();
                    }
                    AlarmModel2 alarmModel2 = (AlarmModel2) this.dataModel;
                    // getClass() has no effect beyond throwing NullPointerException if the alarm
                    // model is null; isWithinDay itself is called statically.
                    alarmModel2.getClass();
                    // An alarm that isWithinDay rejects for this "now" is shown as "no alarms"
                    // with the string font and baseline, not as a time.
                    if (!AlarmModel2.isWithinDay(nowMillis, this.dataTimeMillis)) {
                        this.dataReady = true;
                        this.dataText = this.context.getString(EdgeComplicationStringIds.compl_data_no_alarms);
                        this.suffixText = "";
                        this.fontSize = this.type.getStringFontSize();
                        this.baseLine = this.type.getStringBaseLine();
                    } else {
                        this.dataReady = false;
                        this.fontSize = this.type.getFontSize();
                        this.baseLine = this.type.getBaseLine();
                        // Unboxes is24HourMode. 24-hour output carries no suffix; 12-hour output
                        // gets a separate " AM/PM" suffix built from the "a" pattern of the same
                        // trigger time.
                        if (this.is24HourMode) {
                            this.dataText = AlarmModel2.formatTime24(this.dataTimeMillis);
                            this.suffixText = "";
                        } else {
                            this.dataText = AlarmModel2.formatTime12(this.dataTimeMillis);
                            this.suffixText = " " + this.timeModel.formatTime(this.dataTimeMillis, "a", null, null);
                        }
                    }
                    AlarmModel2 alarmModel22 = (AlarmModel2) this.dataModel;
                    this.is24HourMode.getClass();
                    alarmModel22.getClass();
                    setScreenReaderDescription("description");
                    updateColors();
                    refresh();
                }
                return;
            default:
                if (!this.created) {
                    WatchFaceUtils.logTargetInfo(new StringBuilder("can't update complication due to item not created yet : "), this.target, "LineComplicationEvent");
                } else {
                    // The calendar branch takes no "now" time. Whether an event exists decides the
                    // no-data case, not its distance from the current time.
                    this.is24HourMode = this.timeModel.timeState.is24Hour;
                    if (this.target.canUseNormalModelData() && !isPreviewMode()) {
                        AppLog.log("ComplicationAlarm", "updateComplicationData from model");
                        // Live event start time from the calendar model, or the preview calendar's
                        // next update time when live data cannot be used.
                        this.dataTimeMillis = ((CalendarModel2) this.dataModel).calendarInfo.startTime;
                    } else {
                        AppLog.log("ComplicationAlarm", "updateComplicationData from preview");
                        this.dataTimeMillis = ((ModelPreviewCalendar) this.previewModel).getNextUpdateTime();
                    }
                    // Checked against the live calendar model even when dataTimeMillis came from
                    // preview. In preview mode this test never holds, so a time is always shown.
                    if (((CalendarModel2) this.dataModel).hasNoEvents() && !isPreviewMode()) {
                        AppLog.log("LineComplicationEvent", "no upcoming event");
                        this.dataReady = true;
                        this.dataText = this.context.getString(EdgeComplicationStringIds.compl_data_no_upcoming_events);
                        this.suffixText = "";
                        this.fontSize = this.type.getStringFontSize();
                        this.baseLine = this.type.getStringBaseLine();
                    } else {
                        this.dataReady = false;
                        this.fontSize = this.type.getFontSize();
                        this.baseLine = this.type.getBaseLine();
                        // Formatted with the time model's patterns: HH:mm for 24-hour, and hh:mm
                        // plus a separate "a" marker suffix for 12-hour.
                        if (this.is24HourMode) {
                            this.dataText = this.timeModel.formatTime(this.dataTimeMillis, "HH:mm", null, null);
                            this.suffixText = "";
                        } else {
                            this.dataText = this.timeModel.formatTime(this.dataTimeMillis, "hh:mm", null, null);
                            this.suffixText = " " + this.timeModel.formatTime(this.dataTimeMillis, "a", null, null);
                        }
                    }
                    ((CalendarModel2) this.dataModel).getClass();
                    setScreenReaderDescription("description");
                    updateColors();
                    // refresh runs last because it reads every field set above: dataText,
                    // suffixText, fontSize, baseLine, and the colors from updateColors.
                    refresh();
                }
                return;
        }
    }
}
