/*
 * Shows the next calendar event as curved edge text, with its start time when one is known. b()
 * acquires the calendar and preview-calendar models and listens to calendar changes, plus the time
 * model's 24-hour, am/pm position and timezone keys. refreshData() and notify() fill eventTitle
 * and eventTime, routing titles through setDisplayText() so that empty or missing events get
 * substitute strings. h() reads the clock settings from the time model at render time, so a
 * time-format change needs only a redraw and no refetch.
 */
package com.samsung.android.watch.watchface.freshwiseedgecomplication.curvedtext;

import android.text.TextUtils;

import com.samsung.android.watch.watchface.StringIds;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.CalendarModel2;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelPreviewCalendar;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.data.calendar.CalendarEventData;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.StringResourceIds;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.curvedtext.common.CurvedTextComplicationBase;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.TextBuilder;
import unnamed.StringFormatter;

public final class CalendarCurvedText
extends CurvedTextComplicationBase {
    public CalendarModel2 calendarModel;
    public String eventTitle;
    /**
     * Event start in epoch milliseconds, as passed to formatTime. The value 0 makes h() show the
     * title with no time prefix.
     */
    public long eventTime;
    public ModelPreviewCalendar previewCalendar;
    public TimeModel2 timeModel;

    public CalendarCurvedText(InstanceContext instanceContext, Target target) {
        super(instanceContext, target);
    }

    @Override
    public void b() {
        this.calendarModel = (CalendarModel2) ModelManager.instance.getOrCreateModel(ModelType.CALENDAR, "default");
        DataModel2.beginChangeNotify(this.calendarModel, this.target);
        this.calendarModel.addListener(DataSourceType.CALENDAR, this);
        this.previewCalendar = (ModelPreviewCalendar) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_CALENDAR, "default");
        this.previewCalendar.acquire();
        this.timeModel = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
        DataModel2.beginChangeNotify(this.timeModel, this.target);
        this.timeModel.addListener(DataSourceType.IS_24HOUR_MODE, this);
        this.timeModel.addListener(DataSourceType.AMPM_POSITION2, this);
        this.timeModel.addListener(DataSourceType.TIMEZONE, this);
        this.refreshData();
    }

    @Override
    public void e() {
        DataModel2.endChangeNotify(this.calendarModel, this.target);
        this.calendarModel.removeListener(DataSourceType.CALENDAR, this);
        this.calendarModel = null;
        this.previewCalendar.release();
        this.previewCalendar = null;
        DataModel2.endChangeNotify(this.timeModel, this.target);
        this.timeModel.removeListener(DataSourceType.IS_24HOUR_MODE, this);
        this.timeModel.removeListener(DataSourceType.AMPM_POSITION2, this);
        this.timeModel.removeListener(DataSourceType.TIMEZONE, this);
        this.timeModel = null;
    }

    @Override
    public void s() {
    }

    @Override
    public String f() {
        return "description";
    }

    @Override
    public TextNodeArray h() {
        String text;
        TextBuilder textBuilder = new TextBuilder(12);
        textBuilder.setBaseStyle((TextNodeArray) d_3);
        // On a locked device only the calendar app name is shown, so neither the event title nor
        // the time is revealed.
        if (this.isDeviceLocked()) {
            text = ((InstanceContext) this.b).getString(StringResourceIds.app_name_calendar);
        } else {
            String formattedTime;
            String pattern;
            if (this.eventTime == 0L) {
                text = this.eventTitle;
            } else {
                // The pattern follows the current clock settings. For an event at 14:05 titled
                // "Sync", 24-hour mode gives "14:05 Sync", am/pm position 0 gives "PM 02:05 Sync",
                // and otherwise the result is "02:05 PM Sync".
                if (this.timeModel.timeState.is24Hour) {
                    pattern = "HH:mm";
                } else if (this.timeModel.getAmPmPosition() == 0) {
                    pattern = "a hh:mm";
                } else {
                    pattern = "hh:mm a";
                }
                formattedTime = this.timeModel.formatTime(this.eventTime, pattern, null, null);
                text = StringFormatter.join(formattedTime, " ", this.eventTitle);
            }
        }
        textBuilder.append(text);
        return new TextNodeArray(textBuilder);
    }

    @Override
    public String j() {
        return "QuartEdge/Time_date/edge_schedule.png";
    }

    @Override
    public void n() {
        this.refreshData();
        r();
    }

    @Override
    public void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        if (this.c_3 == null) {
            return;
        }
        if (this.shouldUseCachedData()) {
            return;
        }
        // Only calendar changes update the stored title and time. The time model keys skip
        // straight to r(), because h() formats the time from the time model itself.
        if (dataSourceKey.matches(DataSourceType.CALENDAR)) {
            this.setDisplayText(this.calendarModel.calendarInfo.title);
            CalendarEventData calendarEventData = this.calendarModel.calendarInfo;
            this.eventTime = calendarEventData.startTime;
        }
        r();
    }

    @Override
    public void refreshData() {
        if (this.shouldUseCachedData()) {
            // Preview mode shows a fixed sample meeting title and uses the preview model's next
            // update time as the event time.
            this.setDisplayText(this.previewCalendar.context.getString(StringIds.calendar_project_meeting));
            this.eventTime = this.previewCalendar.getNextUpdateTime();
        } else {
            this.setDisplayText(this.calendarModel.calendarInfo.title);
            CalendarEventData calendarEventData = this.calendarModel.calendarInfo;
            this.eventTime = calendarEventData.startTime;
        }
    }

    /**
     * In preview mode the given title is kept as it is. In live mode the method checks the model's
     * calendarInfo rather than the argument: an empty title with a nonzero start gives the "my
     * event" string; otherwise hasNoEvents() gives the "no upcoming events" string; only after
     * both checks is the argument used.
     */
    public void setDisplayText(String title) {
        if (this.shouldUseCachedData()) {
            this.eventTitle = title;
        } else {
            CalendarEventData calendarEventData = this.calendarModel.calendarInfo;
            boolean untitledEvent = TextUtils.isEmpty(calendarEventData.title) && calendarEventData.startTime != 0L;
            this.eventTitle = untitledEvent ? ((InstanceContext) this.b).getString(StringResourceIds.calendar_my_event) : (this.calendarModel.hasNoEvents() ? ((InstanceContext) this.b).getString(StringResourceIds.compl_data_no_upcoming_events) : title);
        }
    }
}
