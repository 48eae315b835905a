/*
 * Shows the next calendar event as curved text with a schedule icon, with its start time in front
 * when one is known. onAttach gets the shared calendar, preview-calendar and time models and
 * registers this object for calendar, time-format and timezone changes. It then creates and adds
 * the curved-text view and calls refreshValue. refreshValue and notify both load eventTitle and
 * eventStart, from the preview model when useFallback() is true and from the calendar model
 * otherwise, and then call onUpdate, which formats the text and hands it to the view. updateData
 * undoes the onAttach registrations and releases the preview, and it dereferences the models that
 * onAttach set.
 */
package com.samsung.android.watch.watchface.edgecomplication.data.curvedtext;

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
import com.samsung.android.watch.watchface.edgecomplication.ComplicationData2;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationListener;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationStringIds;
import com.samsung.android.watch.watchface.edgecomplication.common.Content;
import com.samsung.android.watch.watchface.edgecomplication.common.Position;
import com.samsung.android.watch.watchface.edgecomplication.data.NumericEdgeComplicationData;
import com.samsung.android.watch.watchface.edgecomplication.view.CurvedTextComplicationViewer;

import unnamed.StringFormatter;

public final class CalendarScheduleText extends NumericEdgeComplicationData {

    public CalendarModel2 calendarModel;
    public TimeModel2 timeModel;
    public ModelPreviewCalendar calendarPreview;
    /**
     * Start time passed to TimeModel2.formatTime; onUpdate treats 0 as no start time and shows
     * only eventTitle.
     */
    public long eventStart;
    public String eventTitle;

    public CalendarScheduleText(InstanceContext instanceContext,
                                   Target target,
                                   Position position,
                                   EdgeComplicationListener watchFaceListener,
                                   Content content) {
        super(instanceContext, target, position, watchFaceListener, content);
    }

    @Override
    public void onAttach() {
        // Models are looked up under the "default" key; each beginChangeNotify and addListener
        // here is undone by endChangeNotify and removeListener in updateData, and acquire is
        // paired with release.
        calendarModel = (CalendarModel2) ModelManager.instance.getOrCreateModel(ModelType.CALENDAR, "default");
        DataModel2.beginChangeNotify(calendarModel, target);
        calendarModel.addListener(DataSourceType.CALENDAR, this);
        calendarPreview = (ModelPreviewCalendar) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_CALENDAR, "default");
        calendarPreview.acquire();

        timeModel = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
        DataModel2.beginChangeNotify(timeModel, target);
        // The 12/24-hour and AM/PM-position listeners let notify re-render with the stored event
        // when the time format changes.
        timeModel.addListener(DataSourceType.IS_24HOUR_MODE, this);
        timeModel.addListener(DataSourceType.AMPM_POSITION2, this);
        timeModel.addListener(DataSourceType.TIMEZONE, this);

        // The view is created and added to the face before refreshValue, because onUpdate writes
        // into view.
        view = new CurvedTextComplicationViewer(context, target, position, content);
        view.create();
        controller.addFaceItem(position, view);
        onDestroy();
        refreshValue();
    }

    @Override
    public void updateData() {
        // Reverses onAttach model by model, nulling each field after its listeners are removed,
        // then takes the view off the face.
        DataModel2.endChangeNotify(calendarModel, target);
        calendarModel.removeListener(DataSourceType.CALENDAR, this);
        calendarModel = null;
        calendarPreview.release();
        calendarPreview = null;

        DataModel2.endChangeNotify(timeModel, target);
        timeModel.removeListener(DataSourceType.IS_24HOUR_MODE, this);
        timeModel.removeListener(DataSourceType.AMPM_POSITION2, this);
        timeModel.removeListener(DataSourceType.TIMEZONE, this);
        timeModel = null;

        controller.removeFaceItem(position, view);
    }

    @Override
    public String getLabel() {
        return "description";
    }

    @Override
    public void onConfigChanged() {
        // Values are reloaded and re-rendered before the superclass handles the change.
        refreshValue();
        super.onConfigChanged();
    }

    @Override
    public void onUpdate() {
        ComplicationData2 data = new ComplicationData2();
        String value;
        // A locked device hides event details behind the no-upcoming-events string; eventStart 0
        // shows only the title; otherwise the formatted start time and the title are joined with a
        // space.
        if (isDeviceLocked()) {
            value = context.getString(EdgeComplicationStringIds.compl_data_no_upcoming_events);
        } else if (eventStart == 0) {
            value = eventTitle;
        } else {
            // Pattern is HH:mm in 24-hour mode; in 12-hour mode the AM/PM marker comes first when
            // getAmPmPosition() is 0 and last otherwise, so 14:05 with position 0 gives "PM 02:05"
            // in an English locale.
            String startTime = timeModel.formatTime(eventStart,
                            timeModel.timeState.is24Hour ? "HH:mm" :(timeModel.getAmPmPosition() == 0) ? "aa hh:mm" : "hh:mm aa",
                            null, null);
            value = StringFormatter.join(startTime, " ", eventTitle);
        }

        data.text = value;
        data.iconPath = "HeartEdge/Time_date/edge_schedule.png";
        data.maxViewBox = com.bumptech.glide.f_2.A(position);
        view.attachDrawer(data);
        view.setScreenReaderDescription(getLabel());
    }

    @Override
    public void onDestroy() {
        if (view == null) {
            return;
        }
    }

    @Override
    public void refreshValue() {
        // Fallback uses a fixed sample meeting title and the preview model's next update time as
        // the start; live mode reads both from calendarModel.calendarInfo.
        if (useFallback()) {
            setEventTitle(calendarPreview.context.getString(StringIds.calendar_project_meeting));
            eventStart = calendarPreview.getNextUpdateTime();
        } else {
            setEventTitle(calendarModel.calendarInfo.title);
            eventStart = calendarModel.calendarInfo.startTime;
        }
        onUpdate();
    }

    /**
     * In fallback the title is stored as given; in live mode the argument is used only when
     * neither special case applies, checked from calendarInfo rather than from the argument.
     */
    public void setEventTitle(String title) {
        if (useFallback()) {
            eventTitle = title;
        } else {
            // An event with a start time but an empty title is shown with the generic my-event
            // string.
            boolean myDayEvent = TextUtils.isEmpty(calendarModel.calendarInfo.title) &&
                                    calendarModel.calendarInfo.startTime != 0;
            eventTitle = myDayEvent
                            ? context.getString(EdgeComplicationStringIds.calendar_my_event)
                            : (calendarModel.hasNoEvents())
                              ? context.getString(EdgeComplicationStringIds.compl_data_no_upcoming_events)
                              : title;
        }
    }

    @Override
    public void notify(DataSourceKey key, DataValue value) {
        // Changes are ignored until onAttach has created the view, and in fallback mode, where the
        // values set by refreshValue stay on screen.
        if (view == null) {
            return;
        } else if (useFallback()) {
            return;
        }
        // Only calendar and timezone changes reload title and start; 24-hour and AM/PM changes
        // just re-render the stored values with the new pattern.
        if (key.matches(DataSourceType.CALENDAR) ||
            key.matches(DataSourceType.TIMEZONE)) {
            setEventTitle(calendarModel.calendarInfo.title);
            eventStart = calendarModel.calendarInfo.startTime;
        }
        onUpdate();
    }
}
