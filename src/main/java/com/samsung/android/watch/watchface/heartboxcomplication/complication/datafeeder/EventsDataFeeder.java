/*
 * Fills a box complication with either reminder rows or calendar event rows, choosing by the type
 * given at construction: zero means calendar and any other value means reminders. onBind gets the
 * data, preview and time models for that branch and registers this object as a listener. bindViews
 * and notify then rebuild the shared items list, from cloned preview data in fallback mode or from
 * cloned live model lists otherwise, and refreshViews pushes that list to the matching viewer.
 * buildItems and buildEvents turn source entries into rows, formatting times from the time model's
 * 24-hour and AM/PM position settings. Every method other than the constructor reads the model
 * fields, so onBind must run before them and onUnbind only after.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder;

import android.content.Context;
import android.icu.util.Calendar;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.CalendarModel2;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelPreviewBase;
import com.samsung.android.watch.watchface.data.ModelPreviewCalendar;
import com.samsung.android.watch.watchface.data.ModelPreviewReminders;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.ReminderItem;
import com.samsung.android.watch.watchface.data.ReminderModel;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.data.calendar.CalendarEventData;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationBase;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.CalendarViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.ReminderViewer;
import com.samsung.android.watch.watchface.StringIds;
import com.samsung.android.watch.watchface.heartboxcomplication.StringResourceIds;

import java.util.ArrayList;
import java.util.Locale;

public final class EventsDataFeeder extends BoxComplicationBase implements DataListener {
    /**
     * Rows handed to the viewer: ValuePair entries for reminders, FeederRecord entries for
     * calendar events. The list is cleared and refilled in place, never replaced.
     */
    public final ArrayList items;
    /**
     * Fixed for the object's lifetime, so onBind, onUnbind and every other branching method always
     * take the same path for one instance.
     */
    public final int type;

    /**
     * Total shown by the viewer. For reminders it is the model's count, which need not match the
     * list size. For calendar it is the size of the merged event list.
     */
    public int itemCount;
    /**
     * Set by onBind to a ReminderModel or a CalendarModel2 depending on type. Null before bind and
     * after unbind.
     */
    public DataModel2 dataModel;
    public ModelPreviewBase previewModel;
    public TimeModel2 timeModel;

    public EventsDataFeeder(Context context, Target target, int type) {
        super(context, target);
        this.type = type;
        this.items = new ArrayList();
    }

    private final void prepareData() {
    }

    private final void releaseData() {
    }

    /**
     * Registers for data and time-format changes and acquires the preview model. onUnbind
     * undoes each step for the same branch, so the two methods must stay in step.
     */
    @Override
    public final void onBind() {
        if (this.type != 0) {
            this.dataModel = (ReminderModel) ModelManager.instance.getOrCreateModel(ModelType.REMINDERS, "default");
            // Change notification starts before the listener is added, and onUnbind reverses both
            // steps.
            DataModel2.beginChangeNotify(this.dataModel, this.target);
            ((ReminderModel) this.dataModel).addListener(DataSourceType.REMINDERS, this);
            this.previewModel = (ModelPreviewReminders) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_REMINDERS, "default");
            ((ModelPreviewReminders) this.previewModel).acquire();
            this.timeModel = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
            DataModel2.beginChangeNotify(this.timeModel, this.target);
            this.timeModel.addListener(DataSourceType.IS_24HOUR_MODE, this);
            this.timeModel.addListener(DataSourceType.AMPM_POSITION2, this);
            this.timeModel.addListener(DataSourceType.TIMEZONE, this);
            // Only the reminder branch builds its rows at bind time. The calendar branch leaves
            // items empty until bindViews runs from onPause or elsewhere.
            bindViews();
        } else {
            this.dataModel = (CalendarModel2) ModelManager.instance.getOrCreateModel(ModelType.CALENDAR, "default");
            DataModel2.beginChangeNotify(this.dataModel, this.target);
            ((CalendarModel2) this.dataModel).addListener(DataSourceType.CALENDAR, this);
            this.previewModel = (ModelPreviewCalendar) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_CALENDAR, "default");
            ((ModelPreviewCalendar) this.previewModel).acquire();
            this.timeModel = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
            DataModel2.beginChangeNotify(this.timeModel, this.target);
            this.timeModel.addListener(DataSourceType.IS_24HOUR_MODE, this);
            this.timeModel.addListener(DataSourceType.AMPM_POSITION2, this);
            this.timeModel.addListener(DataSourceType.TIMEZONE, this);
        }
    }


    /**
     * Mirror of onBind for the same type branch. Each acquire is matched by one release and
     * every field is nulled, so models must be attached again before any rebind.
     */
    @Override
    public final void onUnbind() {
        int i = this.type;
        if (i != 0) {
            DataModel2.endChangeNotify((ReminderModel) this.dataModel, this.target);
            ((ReminderModel) this.dataModel).removeListener(DataSourceType.REMINDERS, this);
            this.dataModel = null;
            ((ModelPreviewReminders) this.previewModel).release();
            this.previewModel = null;
            DataModel2.endChangeNotify(this.timeModel, this.target);
            this.timeModel.removeListener(DataSourceType.IS_24HOUR_MODE, this);
            this.timeModel.removeListener(DataSourceType.AMPM_POSITION2, this);
            this.timeModel.removeListener(DataSourceType.TIMEZONE, this);
            this.timeModel = null;
        } else {
            DataModel2.endChangeNotify((CalendarModel2) this.dataModel, this.target);
            ((CalendarModel2) this.dataModel).removeListener(DataSourceType.CALENDAR, this);
            this.dataModel = null;
            ((ModelPreviewCalendar) this.previewModel).release();
            this.previewModel = null;
            DataModel2.endChangeNotify(this.timeModel, this.target);
            this.timeModel.removeListener(DataSourceType.IS_24HOUR_MODE, this);
            this.timeModel.removeListener(DataSourceType.AMPM_POSITION2, this);
            this.timeModel.removeListener(DataSourceType.TIMEZONE, this);
            this.timeModel = null;
        }
    }


    @Override
    public final String getLabel() {
        if (this.type != 0) {
            ((ReminderModel) this.dataModel).getClass();
            return "description";
        }
        ((CalendarModel2) this.dataModel).getClass();
        return "description";
    }


    @Override
    public final void onPause() {
        int i = this.type;
        if (i != 0) {
            // Rows are rebuilt from the current source before the base class handles the pause.
            bindViews();
            super.onPause();
        } else {
            bindViews();
            super.onPause();
        }
    }


    @Override
    public final void refreshViews() {
        int i = this.type;
        if (i != 0) {
            // Returns quietly when no viewer is attached or it is not the reminder viewer, so a
            // mismatched viewer is never cast.
            if (this.viewer == null || !(this.viewer instanceof ReminderViewer)) {
                return;
            }
            ((ReminderViewer) this.viewer).updateReminders(this.context.getString(StringResourceIds.compl_name_reminder), this.context.getString(StringResourceIds.plus_pd_more), this.itemCount, this.items);
            ((ReminderViewer) this.viewer).updateSummary("Box/Time_date/box_reminders.png", this.context.getString(isComplicationLocked() ? StringResourceIds.lock_mode_content_hidden : StringResourceIds.no_reminder), this.context.getString(StringResourceIds.compl_name_reminder));
            // The label's value is discarded. The screen reader text on the next line is the same
            // literal.
            getLabel();
            ((ReminderViewer) this.viewer).setScreenReaderDescription("description");
            return;
        }
        if (this.viewer == null || !(this.viewer instanceof CalendarViewer)) {
            return;
        }
        // z is true only when there are rows and the complication is unlocked. In that case the
        // title is the "today" string and the last flag is false. With an empty list, z is false,
        // so the calendar app name is shown and the flag is true.
        boolean z = !this.items.isEmpty() && !isComplicationLocked();
        ((CalendarViewer) this.viewer).updateSchedule(this.context.getString(!z ? StringResourceIds.app_name_calendar : StringResourceIds.compl_today), this.items, this.itemCount, this.timeModel.timeState.is24Hour, true ^ z);
        ((CalendarViewer) this.viewer).updateSummary("Box/Time_date/box_schedule.png", this.context.getString(isComplicationLocked() ? StringResourceIds.lock_mode_content_hidden : StringResourceIds.calendar_no_events), this.context.getString(StringResourceIds.app_name_calendar));
        getLabel();
        ((CalendarViewer) this.viewer).setScreenReaderDescription("description");
    }


    @Override
    public final void bindViews() {
        int i = this.type;
        if (i != 0) {
            if (shouldUseFallback()) {
                // In fallback, the preview reminders go in as a clone so the merge in buildItems
                // cannot grow the preview list. An empty second list and the preview size are used
                // as the count.
                int size = ((ModelPreviewReminders) this.previewModel).reminders.size();
                ArrayList reminders = (ArrayList) ((ModelPreviewReminders) this.previewModel).reminders.clone();
                ((ModelPreviewReminders) this.previewModel).getClass();
                buildItems(reminders, new ArrayList<ReminderItem>(), size);
                return;
            }
            if (!isComplicationLocked()) {
                // The queued and scheduled lists are cloned so that addAll in buildItems merges
                // into a copy rather than into the model's own lists.
                buildItems((ArrayList) ((ReminderModel) this.dataModel).queued.clone(), (ArrayList) ((ReminderModel) this.dataModel).scheduled.clone(), ((ReminderModel) this.dataModel).count);
                return;
            }
        } else {
            if (shouldUseFallback()) {
                ModelPreviewCalendar modelPreviewCalendar = (ModelPreviewCalendar) this.previewModel;
                modelPreviewCalendar.getClass();
                // Sample event shown in preview mode
                CalendarEventData calendarEventData = new CalendarEventData();
                // The sample event starts at the preview model's next update time.
                calendarEventData.startTime = modelPreviewCalendar.getNextUpdateTime();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                // ICU Calendar fields 14, 13, 12, 11 and 5 are millisecond, second, minute, hour
                // of day and day of month. The end time becomes 16:00:00.000 on the 29th of the
                // current month.
                calendar.set(14, 0);
                calendar.set(13, 0);
                calendar.set(12, 0);
                calendar.set(11, 16);
                calendar.set(5, 29);
                calendar.getTime();
                calendarEventData.endTime = calendar.getTimeInMillis();
                calendarEventData.title = modelPreviewCalendar.context.getString(StringIds.calendar_project_meeting);
                ArrayList<CalendarEventData> arrayList = new ArrayList<>();
                arrayList.add(calendarEventData);
                // A null second list means only the sample event is shown.
                buildEvents(arrayList, null);
                return;
            }
            if (!isComplicationLocked()) {
                buildEvents((ArrayList) ((CalendarModel2) this.dataModel).eventList.clone(), (ArrayList) ((CalendarModel2) this.dataModel).upcomingList.clone());
                return;
            }
        }
        // Reached only when the complication is locked, because every other path returns. An empty
        // list makes refreshViews show the locked text.
        this.items.clear();
    }

    @Override
    public final void createViews() {
        int i = this.type;
    }


    /**
     * Rows from remainItems are appended after items. A null items list becomes an empty one, so
     * only remainItems remain. itemCount is taken as given rather than from the merged size.
     */
    public void buildItems(ArrayList<ReminderItem> items, ArrayList<ReminderItem> remainItems, int itemCount) {
        if (items == null) {
            items = new ArrayList<>();
        }
        if (remainItems != null) {
            items.addAll(remainItems);
        }
        this.itemCount = itemCount;
        String schedulePattern = "hh:mm aa";
        // Pattern choice: 24-hour mode gives "HH:mm". In 12-hour mode, a nonzero AM/PM position
        // puts the marker after the time and a zero position puts it before.
        if (this.timeModel.timeState.is24Hour) {
            schedulePattern = "HH:mm";
        } else if (this.timeModel.getAmPmPosition() != 0) {
            schedulePattern = "hh:mm aa";
        } else {
            schedulePattern = "aa hh:mm";
        }
        // The old rows are cleared after the pattern is chosen. An empty input therefore always
        // leaves an empty list.
        this.items.clear();
        for (ReminderItem item : items) {
            String timeString = "";
            // allDay 1 shows the "today" text instead of a time. A due time of zero or less
            // leaves the time blank.
            if (item.allDay == 1) {
                timeString = this.context.getString(StringResourceIds.compl_today);
            } else {
                long ts = item.startTime;
                if (ts > 0L) {
                    timeString = this.timeModel.formatTime(ts, schedulePattern, null, null);
                }
            }
            // Each row pairs the time text with the item's text, in source order.
            this.items.add(new ValuePair(timeString, item.text));
        }
    }


    @Override
    public final void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        int i = this.type;
        if (i != 0) {
            // The key is ignored, so a change from any registered source rebuilds the rows. This
            // covers reminders, 24-hour mode, AM/PM position and time zone. Fallback mode is
            // skipped, since preview rows come only from bindViews.
            if (this.viewer != null && !shouldUseFallback()) {
                buildItems((ArrayList) ((ReminderModel) this.dataModel).queued.clone(), (ArrayList) ((ReminderModel) this.dataModel).scheduled.clone(), ((ReminderModel) this.dataModel).count);
                refreshViews();
            }
            return;
        }
        // The calendar branch follows the same rule. Live events and upcoming events are merged
        // from clones and pushed to the viewer.
        if (this.viewer == null || shouldUseFallback()) {
            return;
        }
        buildEvents((ArrayList) ((CalendarModel2) this.dataModel).eventList.clone(), (ArrayList) ((CalendarModel2) this.dataModel).upcomingList.clone());
        refreshViews();
    }

    /**
     * Upcoming events are appended after events with no sorting. The count is the merged size; for
     * example, two events plus one upcoming event give itemCount 3.
     */
    public void buildEvents(ArrayList<CalendarEventData> events, ArrayList<CalendarEventData> pendingRemovals) {
        if (events == null) {
            events = new ArrayList<>();
        }
        if (pendingRemovals != null) {
            events.addAll(pendingRemovals);
        }
        this.itemCount = events.size();
        // Same choice as in buildItems but with no space between time and marker, for example
        // "aahh:mm" when the AM/PM position is zero.
        String timePattern = "hh:mmaa";
        if (this.timeModel.timeState.is24Hour) {
            timePattern = "HH:mm";
        } else if (this.timeModel.getAmPmPosition() == 0) {
            timePattern = "aahh:mm";
        } else {
            timePattern = "hh:mmaa";
        }
        this.items.clear();
        for (CalendarEventData event : events) {
            // Start and end texts are upper-cased with the English locale, so the result does not
            // depend on the device language.
            String startText = this.timeModel.formatTime(event.startTime, timePattern, null, null).toUpperCase(Locale.ENGLISH);
            String endText = this.timeModel.formatTime(event.endTime, timePattern, null, null).toUpperCase(Locale.ENGLISH);
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTimeInMillis(event.startTime);
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTimeInMillis(event.endTime);
            // Same year and same day of year
            boolean sameDay = startCalendar.get(1) == endCalendar.get(1) && startCalendar.get(6) == endCalendar.get(6);
            this.items.add(new FeederRecord(startText, endText, event.title, sameDay));
        }
    }
}
