/*
 * Shows the current date as a line complication: the weekday and the day of month, uppercased and
 * drawn into the inherited text widget. createDataModel gets the calendar, time and preview-time
 * models and subscribes to date and time-zone changes, and destroyDataModel undoes each of those
 * steps. Updates come from notify or onLocaleChanged into updateComplicationData, which takes a
 * timestamp from the live or preview model, updates colors and then rebuilds the text nodes in
 * refresh. refresh reads timestamp and timeModel, so createDataModel must run first and
 * updateComplicationData must set the timestamp before the drawn date is meaningful.
 */
package com.samsung.android.watch.watchface.heartlinecomplication.complications;

import android.graphics.Rect;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.CalendarModel2;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationStringIds;
import com.samsung.android.watch.watchface.heartlinecomplication.LineComplicationBaseItem;
import com.samsung.android.watch.watchface.heartlinecomplication.LineComplicationColorMap;
import com.samsung.android.watch.watchface.heartlinecomplication.LineComplicationItem;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.TextWidget;

import java.util.Locale;

import com.samsung.android.watch.watchface.text.TextBuilder;
public final class CalendarLineComplication extends LineComplicationBaseItem
        implements DataListener {

    public CalendarModel2 calendarModel;
    public TimeModel2 timeModel;
    /**
     * Milliseconds used for formatting in refresh; it stays 0 until updateComplicationData assigns
     * it from either the preview calendar or the live time state.
     */
    public long timestamp;
    /**
     * Acquired in createDataModel and released in destroyDataModel; it supplies the time shown in
     * preview mode or when the target cannot use normal model data.
     */
    public TimeModel previewTimeModel;

    public CalendarLineComplication(
            InstanceContext instanceContext,
            String name,
            Target target,
            Rect rect,
            LineComplicationItem.LineComplicationType lineComplicationType,
            LineComplicationColorMap lineComplicationColorMap) {
        super(instanceContext, name, target, rect, lineComplicationType, lineComplicationColorMap);
    }

    @Override
    public final void createDataModel() {
        AppLog.debug("LineComplicationCalendar", "createDataModel");
        this.calendarModel =
                (CalendarModel2)
                        ModelManager.instance.getOrCreateModel(ModelType.CALENDAR, "default");
        // Change notification begun here for this target is ended with endChangeNotify in
        // destroyDataModel, so the two calls must stay paired.
        DataModel2.beginChangeNotify(this.calendarModel, this.target);
        this.timeModel =
                (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
        DataModel2.beginChangeNotify(this.timeModel, this.target);
        // Both listeners lead to notify, so a date rollover or a time-zone change causes the date
        // to be redrawn.
        this.timeModel.addListener(DataSourceType.YEAR_MONTH_DAY, this);
        this.timeModel.addListener(DataSourceType.TIMEZONE, this);
        this.previewTimeModel =
                (TimeModel)
                        ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, "default");
        // Each acquire here is matched by exactly one release in destroyDataModel.
        this.previewTimeModel.acquire();
    }

    @Override
    public final void destroyDataModel() {
        AppLog.debug("LineComplicationCalendar", "destroyDataModel");
        // Each field is null-checked and then cleared, so calling destroyDataModel before
        // createDataModel, or twice, does nothing further.
        if (this.calendarModel != null) {
            DataModel2.endChangeNotify(this.calendarModel, this.target);
            this.calendarModel = null;
        }
        if (this.timeModel != null) {
            DataModel2.endChangeNotify(this.timeModel, this.target);
            this.timeModel.removeListener(DataSourceType.YEAR_MONTH_DAY, this);
            this.timeModel.removeListener(DataSourceType.TIMEZONE, this);
            this.timeModel = null;
        }
        if (this.previewTimeModel != null) {
            this.previewTimeModel.release();
            this.previewTimeModel = null;
        }
    }

    @Override
    public final void refresh() {
        TextWidget textWidget = this.textWidget;
        boolean needsCombinedTint = needsCombinedTint();
        TextBuilder textBuilder = new TextBuilder(12);
        LineComplicationItem.LineComplicationType lineComplicationType = this.type;
        // Icon-tintable layouts split the date into two runs, the weekday in the icon color and
        // the day in the text color; this branch keeps whatever fontSize setLayout or an earlier
        // refresh left.
        if (lineComplicationType.getTintableType()
                == LineComplicationItem.TINTABLE_TYPE.TINTABLE_ICON) {
            TimeModel2 timeModel2 = this.timeModel;
            // getBestPattern adapts the "EEE" and "d" skeletons through the time model's pattern
            // generator; uppercasing uses English case rules, so the result does not depend on the
            // default locale's casing.
            String weekDay = timeModel2.formatTime(this.timestamp, timeModel2.patternGenerator.getBestPattern("EEE"), null, null).toUpperCase(Locale.ENGLISH);
            String day = timeModel2.formatTime(this.timestamp, timeModel2.patternGenerator.getBestPattern("d"), null, null).toUpperCase(Locale.ENGLISH);
            AppLog.debug("LineComplicationCalendar", "week day = " + weekDay);
            AppLog.debug("LineComplicationCalendar", "day = " + day);
            setScreenReaderDescription(this.context.getString(EdgeComplicationStringIds.compl_name_date) + " " + weekDay + " " + day);
            textBuilder.pushTypeface(createFont(this.fontSize));
            textBuilder.pushColor(this.iconColor);
            // When a combined tint is needed, a second color parsed from this string is pushed
            // above the icon color and applies to the weekday run.
            if (needsCombinedTint) {
                textBuilder.pushColor(WatchUtils.parseHexColorWithAlpha("#00000060%"));
            }
            textBuilder.appendText(weekDay);
            textBuilder.pushColor(this.textColor);
            textBuilder.appendText(" " + day);
        } else {
            TimeModel2 timeModel2 = this.timeModel;
            String dateText = timeModel2.formatTime(this.timestamp, timeModel2.patternGenerator.getBestPattern("EEE d"), null, null).toUpperCase(Locale.ENGLISH);
            AppLog.debug("LineComplicationCalendar", "textVal = " + dateText);
            setScreenReaderDescription(this.context.getString(EdgeComplicationStringIds.compl_name_date) + " " + dateText);
            // The font size is reset on each refresh and then shrunk when the text is longer than
            // the max length plus one; for example, with a max length of 4, "MON 12" has 6
            // characters, 6 > 5, so the small font is used.
            this.fontSize = lineComplicationType.getFontSize();
            if (lineComplicationType.isVariableFontLength()
                    && dateText.length() > lineComplicationType.getMaxFontLength() + 1) {
                this.fontSize = lineComplicationType.getSmallFontSize();
            }
            textBuilder.pushTypeface(createFont(this.fontSize));
            textBuilder.pushColor(this.textColor);
            if (needsCombinedTint) {
                textBuilder.pushColor(WatchUtils.parseHexColorWithAlpha("#00000060%"));
            }
            textBuilder.appendText(dateText);
        }
        // The pop is guarded by the same flag as the tint push, so pushes and pops stay balanced
        // whether or not a tint was added.
        if (needsCombinedTint) {
            textBuilder.popColor();
        }
        textBuilder.closeNode();
        textBuilder.closeNode();
        textWidget.setTextNodes(new TextNodeArray(textBuilder));
    }

    @Override
    public final void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        // Date and time-zone changes are ignored in preview mode, so the preview keeps showing the
        // preview time; onLocaleChanged still calls updateComplicationData.
        if (isPreviewMode()) {
            return;
        }
        updateComplicationData();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // The calendar slot info is set after the base class creation has run.
        setComplicationBaseSlotInfo(ComplicationBaseData.Complication.CALENDAR);
    }

    @Override
    public final void onLocaleChanged() {
        super.onLocaleChanged();
        AppLog.debug("LineComplicationCalendar", "onLocaleChanged");
        // Rebuilds the date text after a locale change, going through the same created check and
        // timestamp choice as any other update.
        updateComplicationData();
    }

    @Override
    public final void setLayout() {
        // Sets the regular font size; a later refresh in the non-icon branch may replace it with
        // the small size for long text.
        this.fontSize = this.type.getFontSize();
    }

    @Override
    public final void updateComplicationData() {
        // Before creation the call only logs and returns, leaving timestamp and the drawn text
        // unchanged.
        if (!this.created) {
            WatchFaceUtils.logTargetInfo(
                    new StringBuilder("can't update complication due to item not created yet : "),
                    this.target,
                    "LineComplicationCalendar");
            return;
        }
        // The preview time is used when the target cannot use normal model data or when preview
        // mode is on; only otherwise is the live time state read.
        if (!this.target.canUseNormalModelData() || isPreviewMode()) {
            this.timestamp = this.previewTimeModel.calendar.getTimeInMillis();
        } else {
            this.timestamp = this.timeModel.timeState.timeMillis;
        }
        AppLog.debug(
                "LineComplicationCalendar",
                "timestamp Val = " + this.timestamp);
        // Colors are updated before refresh because refresh reads iconColor and textColor when it
        // builds the runs.
        updateColors();
        refresh();
    }
}
