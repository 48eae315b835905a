/*
 * Builds the data for a date box complication and pushes it into a DateViewer. updateData fills
 * the formatted date, the weekday labels, the dates of the current week, the position of today in
 * that week, per-day event lists, and a three-day strip. It reads preview models when
 * shouldUseFallback is true and the live time and calendar models otherwise. onBind gets the
 * models, registers for calendar, date and timezone changes, then computes once; onUnbind reverses
 * this and nulls the fields, so updateData must not run after onUnbind. notify recomputes and
 * redraws only for a live, attached complication.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder;

import android.content.Context;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.CalendarModel2;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelPreviewCalendar;
import com.samsung.android.watch.watchface.data.ModelTime;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationBase;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.DateViewer;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.text.TextBuilder;
import java.util.ArrayList;
import java.util.Calendar;

public final class CalendarDataFeeder extends BoxComplicationBase implements DataListener {
    public CalendarModel2 calendarModel;
    public String[] dayOfWeekLabels;
    public int[] dayOfMonthWeek;
    /**
     * Per-day event buckets copied from a calendar model, or null when the complication is locked
     * or the live model has no buckets.
     */
    public ArrayList[] eventLists;
    /**
     * Distance from the first day of the week to today's day of week, which the viewer uses to
     * place today in the week row.
     */
    public int weekOffset;
    public String dateText;
    /**
     * Three slots each, in the order yesterday, today, tomorrow; sized in the constructor and
     * refilled in place by updateData.
     */
    public String[] weekdayNames;
    public int[] dayNumbers;
    public TimeModel2 timeModel;
    public ModelPreviewCalendar previewCalendar;
    public TimeModel previewTime;

    public CalendarDataFeeder(Context context, Target target) {
        super(context, target);
        this.weekdayNames = new String[3];
        this.dayNumbers = new int[3];
    }

    @Override
    public void bindViews() {
        updateData();
    }

    @Override
    public void refreshViews() {
        BoxComplicationViewer current = viewer;
        // Only a DateViewer has the header and week widgets written here; any other viewer is left
        // unchanged.
        if (current != null && current instanceof DateViewer) {
            DateViewer date = (DateViewer) current;
            String titleText = dateText;

            ImageWidget header = date.headerImage;
            if (header != null) {
                header.setImage(date.assetLoader.loadBitmap("Box/Time_date/box_date.png"));
                date.headerImage.setColor(date.getAccentColor(date.content));
            }

            if (date.headerText != null) {
                // The typeface and color are pushed first and closed in reverse order, so the date
                // text is drawn at size 18, weight 600 in the theme color.
                TextBuilder builder = new TextBuilder(12);
                builder.pushTypeface(FontFactory.createNode(18.0F, 600));
                builder.pushColor(date.themeStyle);
                builder.append(titleText);
                builder.closeSpan();
                builder.closeNode();
                TextNodeArray nodes = new TextNodeArray(builder);
                date.headerText.setTextNodes(nodes);
            }

            // These fields come from the last updateData call, so a refresh without a prior update
            // redraws stale or null values.
            date.updateViews(dayOfMonthWeek, dayOfWeekLabels, weekOffset, eventLists);
            date.updateSmall(weekdayNames, dayNumbers);

            String desc = getLabel();
            date.setScreenReaderDescription(desc);
        }
    }

    public void updateData() {
        // In fallback mode every field comes from the preview time and preview calendar models, so
        // the box shows sample data instead of live data.
        if (shouldUseFallback()) {
            final long previewEpoch = previewTime.calendar.getTimeInMillis();
            // getBestPattern reorders the month, day and year skeleton for the locale, so the same
            // template can print as day-month-year in one locale and month-day-year in another.
            final String template = timeModel.patternGenerator.getBestPattern("MMM dd, yyyy");
            dateText = timeModel.formatTime(previewEpoch, template, null, null);

            dayOfWeekLabels = TimeModel2.getDayNames(context, previewTime.calendar.getFirstDayOfWeek(),
                    ModelTime.DayOfWeekPattern.EXTRA_SHORT, true);
            dayOfMonthWeek = previewTime.getWeekDayDates();
            weekOffset = TimeModel2.dayOfWeekDiff(previewTime.getDayOfWeek(), previewTime.calendar.getFirstDayOfWeek());
            // clone copies only the array, so replacing a slot in the model does not change this
            // copy, but the lists inside are still shared with the model.
            eventLists = (ArrayList[]) previewCalendar.eventsByDay.clone();

            // Yesterday, today and tomorrow
            final Calendar cal = Calendar.getInstance();
            // The strip starts one day back and then steps in fixed 86,400,000 ms units rather
            // than calendar days. For example, noon today minus one step gives noon yesterday, and
            // two more steps give noon today and noon tomorrow.
            cal.setTimeInMillis(previewEpoch - 24 * 3600 * 1000);
            for (int i = 0; i < 3; ++i) {
                dayNumbers[i] = cal.get(Calendar.DAY_OF_MONTH);
                weekdayNames[i] = timeModel.formatTime(cal.getTimeInMillis(), "EEE", null, null).toUpperCase();
                cal.setTimeInMillis(cal.getTimeInMillis() + 24 * 3600 * 1000);
            }
        } else {
            final long epochMillis = timeModel.timeState.timeMillis;
            final String template = timeModel.patternGenerator.getBestPattern("MMM dd, yyyy");
            dateText = timeModel.formatTime(epochMillis, template, null, null);

            dayOfWeekLabels = TimeModel2.getDayNames(context, timeModel.calendar.getFirstDayOfWeek(),
                    ModelTime.DayOfWeekPattern.EXTRA_SHORT, true);
            dayOfMonthWeek = timeModel.getWeekDayDates();
            weekOffset = TimeModel2.dayOfWeekDiff(timeModel.timeState.dayOfWeek, timeModel.calendar.getFirstDayOfWeek());
            // A locked complication gets no events, so the viewer draws the week without event
            // data.
            if (isComplicationLocked()) {
                eventLists = null;
            } else {
                // An empty bucket array is turned into null, so the viewer sees the same value as
                // in the locked case and never receives a zero-length array.
                if (((ArrayList[]) calendarModel.dayBuckets.clone()).length == 0) {
                    eventLists = null;
                } else {
                    eventLists = (ArrayList[]) calendarModel.dayBuckets.clone();
                }
            }

            // Yesterday, today and tomorrow
            final Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(epochMillis - 24 * 3600 * 1000);
            for (int i = 0; i < 3; ++i) {
                dayNumbers[i] = cal.get(Calendar.DAY_OF_MONTH);
                weekdayNames[i] = this.timeModel.formatTime(cal.getTimeInMillis(), "EEE", null, null).toUpperCase();
                cal.setTimeInMillis(cal.getTimeInMillis() + 24 * 3600 * 1000);
            }
        }

    }

    @Override
    public void createViews() {
    }

    @Override
    public void onBind() {
        // Models are shared through ModelManager under the "default" key; the matching end, remove
        // and release calls in onUnbind must stay paired with these.
        calendarModel = (CalendarModel2) ModelManager.instance.getOrCreateModel(ModelType.CALENDAR, "default");
        DataModel2.beginChangeNotify(calendarModel, this.target);
        calendarModel.addListener(DataSourceType.CALENDAR, this);

        previewCalendar = (ModelPreviewCalendar) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_CALENDAR, "default");
        previewCalendar.acquire();

        timeModel = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
        timeModel.addListener(DataSourceType.YEAR_MONTH_DAY, this);
        timeModel.addListener(DataSourceType.TIMEZONE, this);
        DataModel2.beginChangeNotify(timeModel, target);

        previewTime = (TimeModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, "default");
        previewTime.acquire();

        // Computing here fills every field before the first bindViews or refreshViews call.
        updateData();
    }

    @Override
    public void onUnbind() {
        DataModel2.endChangeNotify(this.calendarModel, this.target);
        this.calendarModel.removeListener(DataSourceType.CALENDAR, this);
        calendarModel = null;

        previewCalendar.release();
        previewCalendar = null;

        DataModel2.endChangeNotify(timeModel, target);
        timeModel.removeListener(DataSourceType.YEAR_MONTH_DAY, this);
        timeModel.removeListener(DataSourceType.TIMEZONE, this);
        timeModel = null;

        previewTime.release();
        previewTime = null;
    }

    @Override
    public String getLabel() {
        return "description";
    }

    @Override
    public void notify(DataSourceKey sourceKey, DataValue value) {
        // Without a viewer there is nothing to redraw. In fallback mode the preview data does not
        // follow live changes, so the notification is ignored.
        if (viewer == null) {
            return;
        }
        if (shouldUseFallback()) {
            return;
        }

        updateData();
        refreshViews();
    }

    @Override
    public void onPause() {
        // Recomputing before the superclass pause leaves the paused display with current values.
        updateData();
        super.onPause();
    }

}
