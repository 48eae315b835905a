/*
 * Shows the start time of the next calendar event in an icon-and-text circle complication, with an
 * AM/PM line in 12-hour mode. setDataModel subscribes to the calendar model and to the time
 * model's 24-hour mode, AM/PM state and time zone, and acquires the preview calendar;
 * releaseDataModel reverses these steps. Outside preview mode any notification, and every locale
 * change, calls the base updateComplicationData, where updateModelData sets is24HourMode,
 * timeText, ampm and noDataFlag for the text, layout and visibility methods. With no event, a
 * locked device or ambient mode, and outside preview, only the status image is shown.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontexttext;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;
import android.util.Size;

import com.google.android.gms.internal.wear_companion.XE;
import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.complicationbase.ComplicationSlotInfo;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.CalendarModel2;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelPreviewCalendar;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.data.calendar.CalendarEventData;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationStyle;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationStringIds;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.common.SizeTable;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.TypefaceNode;
import com.samsung.android.watch.watchface.util.ImageLoader;
import com.samsung.android.watch.watchface.text.TextBuilder;
public final class CalendarEventComplication extends IconTextComplicationBase implements DataListener {
    public TimeModel2 timeModel;
    public CalendarModel2 calendarModel;

    /**
     * Boxed flag read with unboxing in setLayout, updateValueLayout, setNoData and the value
     * methods, so it must be set by updateModelData before those run; unboxing null throws
     * NullPointerException.
     */
    public Boolean is24HourMode;
    /**
     * Start time of the next event, or the preview model's next update time, passed to
     * timeModel.formatTime.
     */
    public long calendarEventTime;
    /**
     * Formatted start time, or the localised "no upcoming events" text when the calendar has no
     * events.
     */
    public String timeText;
    /**
     * AM/PM marker from the "a" pattern; it is not updated when there are no events and keeps its
     * previous value.
     */
    public String ampm;
    public ModelPreviewCalendar previewCalendarModel;

    public CalendarEventComplication(int index, XE info, Target target, InstanceContext instanceContext, CircleComplicationStyle style) {
        super(index, info, target, instanceContext, style);
    }

    @Override
    public final boolean checkNoDataSet() {
        // For example a locked device outside preview gives true, while preview mode always gives
        // false, even with noDataFlag set.
        return (this.noDataFlag || this.isDeviceLocked() || this.isInAmbientMode()) && !this.isPreviewMode();
    }

    @Override
    public final void createComponents() {
        super.createComponents();
        String iconMaskingImagePath = this.settings.getIconMaskingImagePath();
        if (iconMaskingImagePath != null) {
            Bitmap bitmap = this.imageLoader.loadBitmap(iconMaskingImagePath);
            this.iconContainer.setMask(bitmap);
            this.statusContainer.setMask(bitmap);
            this.valueContainer.setMask(bitmap);
            this.unitContainer.setMask(bitmap);
        }
        Bitmap green = this.imageLoader.loadBitmapResized("Circle_type/Time_date/schedule.png", ImageLoader.ResizeOption.QUARTER);
        this.iconImage.setImage(green);
        this.statusImage.setImage(this.imageLoader.loadBitmap("Circle_type/Time_date/schedule.png"));
    }

    @Override
    public final void updateValueText() {
        // The value text is rebuilt only when data is shown; otherwise it keeps its old nodes and
        // setNoData hides its container.
        if (!this.checkNoDataSet()) {
            TypefaceNode typefaceNode;
            if (this.settings.getFontFamily().equals("sec-medium")) {
                // With "sec-medium" the size is always size28, since the time text is not sized by
                // digit count as the numeric complications are.
                typefaceNode = FontFactory.createSecNode(SizeTable.size28.value, this.valueTextSize, 600);
            } else {
                typefaceNode = new TypefaceNode(this.settings.getFont(), this.valueTextSize);
            }

            TextBuilder textBuilder = WatchFaceUtils.createTextBuffer(typefaceNode);
            textBuilder.pushColor(this.textColorProvider);
            TextNodeArray textNodes = WatchFaceUtils.createTextWidgetWithText(textBuilder, this.timeText, textBuilder);
            this.valueText.setTextNodes(textNodes);
        }
        this.calendarModel.getClass();
        // With no events or in 24-hour mode the spoken text is timeText alone; in 12-hour mode the
        // marker follows a space, for example "09:30" then " " then "AM".
        this.setScreenReaderDescription(this.noDataFlag || this.is24HourMode ? this.timeText : this.timeText + " " + this.ampm);
    }

    @Override
    public final void updateUnitText() {
        Log.d("ComplicationCalendarEvent", "setComplicationTextUnit");
        TextBuilder textBuilder = WatchFaceUtils.createTextBuffer(FontFactory.createSecNode((SizeTable.size18).value, this.unitTextSize, 600));
        textBuilder.pushColor(this.subTextColorProvider);
        // The unit row carries the AM/PM marker; setNoData hides it in 24-hour mode.
        TextNodeArray textNodes = WatchFaceUtils.createTextWidgetWithText(textBuilder, this.ampm, textBuilder);
        this.unitText.setTextNodes(textNodes);
    }

    @Override
    public final void updateValueLayout() {
        // The 12-hour layout leaves room below the time for the AM/PM text
        this.iconY = this.is24HourMode ? 17 : 10;
        this.valueY = this.is24HourMode ? 55 : 45;
        // In 12-hour mode the value spans y 45 to 79 with height 34, ending where the unit row
        // starts at 79.
        this.iconContainer.setGeometry(this.iconX, this.iconY, this.iconWidth, this.iconHeight);
        // Children sit at 0,0 and fill their containers, so only the container geometry carries
        // the shifted y positions.
        this.iconImage.setGeometry(0, 0, this.iconWidth, this.iconHeight);
        this.valueContainer.setGeometry(this.valueX, this.valueY, this.valueWidth, this.valueHeight);
        this.valueText.setGeometry(0, 0, this.valueWidth, this.valueHeight);
    }

    @Override
    public final void notify(DataSourceKey key, DataValue dataValue) {
        // In preview mode notifications are ignored so the preview sample stays on screen.
        if (!isPreviewMode()) {
            super.updateComplicationData();
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        XE info = this.complicationInfo;
        ComplicationSlotInfo complicationSlotInfo = new ComplicationSlotInfo(info.b_3);
        complicationSlotInfo.complication = ComplicationBaseData.Complication.CALENDAR_EVENT;
        ComplicationSlotInfo.scaleRectToDisplay(this.context, new Size(360, 360), (Rect) info.f);
        this.setComplicationBaseSlotInfo(complicationSlotInfo);
    }

    @Override
    public final void onLocaleChanged() {
        // The time text, marker and "no upcoming events" string come from formatTime and
        // getString, so they are rebuilt after the locale changes.
        super.onLocaleChanged();
        super.updateComplicationData();
    }

    @Override
    public final void releaseDataModel() {
        // Unlike the guarded releases elsewhere, every field is dereferenced directly here, so
        // setDataModel must have run since the last release.
        DataModel2.endChangeNotify(this.calendarModel, this.target);
        this.calendarModel.removeListener(DataSourceType.CALENDAR, this);
        this.calendarModel = null;
        this.previewCalendarModel.release();
        this.previewCalendarModel = null;
        DataModel2.endChangeNotify(this.timeModel, this.target);
        this.timeModel.removeListener(DataSourceType.IS_24HOUR_MODE, this);
        this.timeModel.removeListener(DataSourceType.AMPM_STATE, this);
        this.timeModel.removeListener(DataSourceType.TIMEZONE, this);
        this.timeModel = null;
    }

    @Override
    public final void setDataModel() {
        // Models are fetched from ModelManager under the "default" key; each beginChangeNotify
        // here is paired with an endChangeNotify for the same target in releaseDataModel.
        this.calendarModel = (CalendarModel2) ModelManager.instance.getOrCreateModel(ModelType.CALENDAR, "default");
        DataModel2.beginChangeNotify(this.calendarModel, this.target);
        this.calendarModel.addListener(DataSourceType.CALENDAR, this);
        this.previewCalendarModel = (ModelPreviewCalendar) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_CALENDAR, "default");
        this.previewCalendarModel.acquire();
        this.timeModel = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
        DataModel2.beginChangeNotify(this.timeModel, this.target);
        this.timeModel.addListener(DataSourceType.IS_24HOUR_MODE, this);
        this.timeModel.addListener(DataSourceType.AMPM_STATE, this);
        this.timeModel.addListener(DataSourceType.TIMEZONE, this);
    }

    @Override
    public final void setLayout() {
        // The icon (40 + 36 / 2), value row (6 + 104 / 2) and unit row (13 + 90 / 2) all centre on
        // x = 58; the unit row spans y 79 to 101, and the 68-pixel status image sits at 24,24.
        this.iconX = 40;
        this.iconY = this.is24HourMode ? 17 : 10;
        this.iconWidth = 36;
        this.iconHeight = 36;
        this.valueX = 6;
        this.valueY = this.is24HourMode ? 55 : 45;
        this.valueHeight = 34;
        this.valueWidth = 104;
        this.valueTextSize = 28;
        this.unitX = 13;
        this.unitY = 79;
        this.unitWidth = 90;
        this.unitHeight = 22;
        this.unitTextSize = 18;
        this.statusX = 24;
        this.statusY = 24;
        this.statusWidth = 68;
        this.statusHeight = 68;
    }

    @Override
    public final void setNoData() {
        if (this.checkNoDataSet()) {
            this.iconContainer.setVisible(false);
            this.valueContainer.setVisible(false);
            this.unitContainer.setVisible(false);
            this.statusContainer.setVisible(true);
        } else {
            this.iconContainer.setVisible(true);
            this.valueContainer.setVisible(true);
            // The unit row holds the AM/PM marker, so it shows only in 12-hour mode.
            this.unitContainer.setVisible(!this.is24HourMode);
            this.statusContainer.setVisible(false);
        }
    }

    @Override
    public final void updateModelData() {
        // The 24-hour flag is read from the live time model before the branch, so the preview
        // follows the device's clock setting too.
        this.is24HourMode = this.timeModel.timeState.is24Hour;
        if (!this.target.canUseNormalModelData() || this.isPreviewMode()) {
            AppLog.debug("ComplicationCalendarEvent", "updateComplicationData from preview");
            // Preview uses the preview model's next update time as the event time so that a time
            // is always formatted.
            this.calendarEventTime = this.previewCalendarModel.getNextUpdateTime();
            this.previewCalendarModel.getClass();
        } else {
            AppLog.debug("ComplicationCalendarEvent", "updateComplicationData from model");
            CalendarEventData eventData = this.calendarModel.calendarInfo;
            this.calendarEventTime = eventData.startTime;
            eventData.getClass();
        }

        // Outside preview mode an empty live calendar sets noDataFlag and the no-events text; in
        // preview mode this check is skipped and a time is always shown.
        if (this.calendarModel.hasNoEvents() && !this.isPreviewMode()) {
            AppLog.info("ComplicationCalendarEvent", "no upcoming event");
            this.noDataFlag = true;
            this.timeText = this.context.getString(EdgeComplicationStringIds.compl_data_no_upcoming_events);
        } else {
            this.noDataFlag = false;
            if (this.is24HourMode) {
                // In standard date patterns HH gives hours 00 to 23 and hh gives 01 to 12, so
                // 14:05 shows as "14:05" or as "02:05" with the marker "PM".
                this.timeText = this.timeModel.formatTime(this.calendarEventTime, "HH:mm", null, null);
            } else {
                this.timeText = this.timeModel.formatTime(this.calendarEventTime, "hh:mm", null, null);
            }

            // The marker is formatted in both modes, but it is shown and spoken only in 12-hour
            // mode.
            this.ampm = this.timeModel.formatTime(this.calendarEventTime, "a", null, null);
        }
        AppLog.debug("ComplicationCalendarEvent", "updateTimeMode: is24HrMode =  " + this.is24HourMode + ", ampm = " + this.ampm);
        AppLog.debug("ComplicationCalendarEvent", "updateTimeMode: calendarEventTime =  " + this.calendarEventTime);
    }
}
