/*
 * Feeds a weekly workout box for one of two health sources, workouts-this-week or
 * multi-sport-this-week, chosen by content at construction. bindViews and notify pick a total
 * duration and a list of per-day workout entries, taken from the live health model or, in fallback
 * mode, from fixed preview data, and pass them to updateDisplay. updateDisplay turns them into
 * cached duration text, seven workout flags, day labels, day dates and today's index. refreshViews
 * then draws those fields into a WorkoutThisWeekViewer. Models are obtained and listeners
 * registered in onBind and dropped in onUnbind, and most methods read these models, so they need
 * the feeder to be bound.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder;

import android.content.Context;

import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.data.HealthPreviewModel;
import com.samsung.android.watch.watchface.data.ModelHealth;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelTime;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.heartboxcomplication.StringResourceIds;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationBase;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.WorkoutThisWeekViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Content;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Type;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.text.ColorSource;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import com.samsung.android.watch.watchface.text.TextBuilder;
import unnamed.StringFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public final class WorkoutDataFeeder extends BoxComplicationBase implements DataListener {
    public HealthDataModel healthModel;
    public HealthPreviewModel previewHealthModel;
    public TimeModel2 timeModel;
    public TimeModel previewTimeModel;
    public final Content content;
    public final DataSourceType dataSourceType;
    /**
     * Built by formatDuration; in live mode it is left empty when there is no total or the
     * complication is locked.
     */
    public String durationText = "";
    /**
     * Position of today among the seven day slots; refreshViews hides the slots after it.
     */
    public int todayIndex = 0;
    public boolean[] hasWorkoutByDay = new boolean[7];
    public String[] dayLabels = new String[7];
    /**
     * Filled from getWeekDayDates and printed as the day values under the labels.
     */
    public int[] dayDurations = new int[7];
    /**
     * Set true by updateDisplay when live data has a total of -1 or the complication is locked.
     */
    public boolean noData = false;

    public WorkoutDataFeeder(Context context, Target target, Content content) {
        super(context, target);
        this.content = content;
        // Any content other than WORKOUTS_THIS_WEEK, including null, selects the multi-sport
        // source.
        this.dataSourceType = content == Content.WORKOUTS_THIS_WEEK ?
                DataSourceType.HEALTH_WORKOUT_THIS_WEEK : DataSourceType.HEALTH_MULTI_SPORT_THIS_WEEK;
    }

    /**
     * Splits seconds into hours, minutes and seconds: 2017 gives 0 h, 33 min, 37 s and prints
     * "33:37", and 3725 gives 1 h, 2 min, 5 s and prints "1:02:05". Zero alone prints the
     * three-field "00:00:00", while any other total under an hour prints two fields.
     */
    public static String formatDuration(long totalSeconds) {
        if (totalSeconds == 0) {
            return "00:00:00";
        }
        long hours = totalSeconds / 3600;
        totalSeconds -= 3600 * hours;
        long minutes = totalSeconds / 60;
        totalSeconds -= 60 * minutes;
        long seconds = totalSeconds;

        if (hours > 0) {
            // Hours are not zero-padded, and the digits follow the default locale.
            return String.format(Locale.getDefault(), "%d:%02d:%02d",
                    hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    @Override
    public final void onBind() {
        ModelType healthType = ModelType.HEALTH;
        String groupId = "default";
        this.healthModel = (HealthDataModel) ModelManager.instance.getOrCreateModel(healthType, groupId);
        HealthDataModel healthModel = this.healthModel;
        Target target = this.target;
        // Change notification starts against this feeder's target and ends in onUnbind with the
        // same target.
        DataModel2.beginChangeNotify(healthModel, target);

        // Listens only on the source chosen in the constructor.
        this.healthModel.addListener(this.dataSourceType, this);

        ModelType preview = ModelType.PREVIEW_HEALTH;
        this.previewHealthModel = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(preview, groupId);
        this.previewHealthModel.acquire();

        ModelType type = ModelType.TIME;
        this.timeModel = (TimeModel2) ModelManager.instance.getOrCreateModel(type, groupId);
        this.timeModel.addListener(DataSourceType.YEAR_MONTH_DAY, this);

        this.timeModel.addListener(DataSourceType.TIMEZONE, this);
        TimeModel2 model = this.timeModel;
        DataModel2.beginChangeNotify(model, target);

        preview = ModelType.PREVIEW_TIME;
        this.previewTimeModel = (TimeModel) ModelManager.instance.getOrCreateModel(preview, groupId);
        this.previewTimeModel.acquire();

        // Fills the cached fields at bind time without drawing anything.
        this.bindViews();
    }

    @Override
    public final void onUnbind() {
        HealthDataModel healthModel = this.healthModel;
        Target target = this.target;
        // Teardown mirrors onBind and then nulls each model, so getLabel, bindViews and notify
        // need a new onBind before they can read the models again.
        DataModel2.endChangeNotify(healthModel, target);

        this.healthModel.removeListener(this.dataSourceType, this);
        this.healthModel = null;

        this.previewHealthModel.release();
        this.previewHealthModel = null;

        TimeModel2 model = this.timeModel;
        DataModel2.endChangeNotify(model, target);

        this.timeModel.removeListener(DataSourceType.YEAR_MONTH_DAY, this);
        this.timeModel.removeListener(DataSourceType.TIMEZONE, this);
        this.timeModel = null;

        this.previewTimeModel.release();
        this.previewTimeModel = null;
    }

    @Override
    public final String getLabel() {
        Context context = this.context;
        // The resource name and the week's total both follow the same content choice.
        boolean workoutThisWeek = (this.content == Content.WORKOUTS_THIS_WEEK);
        int id = workoutThisWeek ?
                StringResourceIds.health_exercise : StringResourceIds.compl_name_multi_sports;
        String modelText = context.getString(id);

        HealthDataModel healthModel = this.healthModel;
        // Reads the live health model even when preview data is in use, so the model must be
        // bound.
        int totalDuration = workoutThisWeek ?
                healthModel.workoutThisWeek.total_duration : healthModel.multiSportThisWeek.total_duration;

        String label = modelText;
        // A total of -1 leaves only the resource name. Otherwise a builder starts from the name
        // and the ", " separator, and the model's duration text is appended.
        if (totalDuration != -1) {
            healthModel = this.healthModel;
            String durationText = healthModel.getDurationText(totalDuration);

            StringBuilder builder = StringFormatter.newBuilder(modelText, ", ");
            builder.append(durationText);

            label = builder.toString();
        }

        return label;
    }

    @Override
    public final void onPause() {
        // Recomputes the cached fields before the base pause handling runs.
        this.bindViews();
        super.onPause();
    }

    @Override
    public final void refreshViews() {
        BoxComplicationViewer viewer = this.viewer;
        String durationText = this.durationText;
        boolean[] hasWorkoutByDay = this.hasWorkoutByDay;
        int todayIndex = this.todayIndex;
        String[] dayLabels = this.dayLabels;
        int[] dayDurations = this.dayDurations;
        boolean noData = this.noData;
        // Only a WorkoutThisWeekViewer is drawn; any other viewer is ignored.
        if (viewer != null && viewer instanceof WorkoutThisWeekViewer) {
            WorkoutThisWeekViewer workoutViewer = (WorkoutThisWeekViewer) viewer;

            TextWidget titleText = workoutViewer.titleWidget;
            BitmapLoader bitmapLoader = workoutViewer.imageLoader;
            if (titleText != null) {
                // The title starts with a typeface node and the accent colour, then the workout
                // icon bitmap and two spaces, and WatchFaceUtils adds durationText after them.
                TextBuilder builder = new TextBuilder(12);
                builder.pushTypeface(FontFactory.createNode(18.0F, 600));
                ColorSource accentColor = workoutViewer.accentColor;
                builder.pushColor(accentColor);
                BitmapNode icon = new BitmapNode(bitmapLoader.loadBitmap("Box/Exercise/box_workout.png"),
                        28, 28, 20, 0);
                ((ArrayList) builder.nodes).add(icon);
                builder.addSpace(4);
                builder.addSpace(4);
                // The duration uses the highlight colour unless the viewer is single-colour, in
                // which case it uses the accent colour.
                TextNodeArray nodes = WatchFaceUtils.createTextWidget(builder,
                        !workoutViewer.isSingleColor() ? workoutViewer.highlightColor : accentColor,
                        durationText, builder);
                workoutViewer.titleWidget.setTextNodes(nodes);
            }

            HashMap iconLayouts = WorkoutThisWeekViewer.dayRects;
            Type type = workoutViewer.type;
            // Icons are drawn only when the viewer's type has day rectangles. For example, with
            // todayIndex 3, slots 0 to 3 get an image and slots 4 to 6 get alpha 0.
            if (iconLayouts.get(type) != null) {
                for (int index = 0; index < 7; index++) {
                    if (index <= todayIndex) {
                        ImageWidget widget = workoutViewer.iconWidgets[index];
                        boolean isToday = index == todayIndex;
                        boolean hasWorkout = hasWorkoutByDay[index];
                        if (widget != null) {
                            Content viewerContent = workoutViewer.content;
                            // A day with a workout shows the goal image in the accent colour at
                            // full alpha.
                            if (hasWorkout) {
                                widget.setImage(bitmapLoader.loadBitmap("Box/Exercise/exercise_bg_goal.png"));
                                widget.setAlpha(1.0F);
                                widget.setColor(workoutViewer.getAccentColor(viewerContent));
                            } else {
                                widget.setImage(bitmapLoader.loadBitmap("Box/Exercise/exercise_bg.png"));
                                // Today without a workout stays at full alpha, while earlier days
                                // without one are dimmed to 0.3.
                                if (isToday) {
                                    // Today's colour is the accent colour on single-colour viewers
                                    // and -1 otherwise.
                                    if (workoutViewer.isSingleColor()) {
                                        widget.setColor(workoutViewer.getAccentColor(viewerContent));
                                    } else {
                                        widget.setColor(-1);
                                    }
                                    widget.setAlpha(1.0F);
                                } else {
                                    // Earlier days use -1 when the viewer uses default colours and
                                    // the accent colour otherwise.
                                    if (workoutViewer.usesDefaultColors()) {
                                        widget.setColor(-1);
                                    } else {
                                        widget.setColor(workoutViewer.getAccentColor(viewerContent));
                                    }
                                    widget.setAlpha(0.3F);
                                }
                            }
                        }
                    } else {
                        workoutViewer.iconWidgets[index].setAlpha(0.0F);
                    }
                }
            }
            // Day labels at size 16 and, below, day values at size 18 are written for all seven
            // slots, with the today flag passed only at todayIndex. This runs regardless of the
            // icon loop's hiding.
            if (WorkoutThisWeekViewer.dayLabelRects.get(type) != null) {
                for (int index = 0; index < 7; index++) {
                    workoutViewer.setLabelText(workoutViewer.dayLabelWidgets[index], dayLabels[index], 16,
                            index == todayIndex);
                }
            }
            if (WorkoutThisWeekViewer.dayValueRects.get(type) != null) {
                for (int index = 0; index < 7; index++) {
                    workoutViewer.setLabelText(workoutViewer.dayValueWidgets[index], String.valueOf(dayDurations[index]), 18,
                            index == todayIndex);
                }
            }

            // The screen-reader text is the same label getLabel builds, which reads the live
            // health model.
            String desc = this.getLabel();
            workoutViewer.setScreenReaderDescription(desc);
        }
    }

    @Override
    public final void bindViews() {
        ArrayList dayInfoArray;
        int totalDuration;

        // Both content branches follow one pattern: a total and a day list come from preview data
        // when shouldUseFallback is true, otherwise from copies of the matching live weekly
        // record.
        if (this.content == Content.WORKOUTS_THIS_WEEK) {
            if (this.shouldUseFallback()) {
                HealthPreviewModel previewModel = this.previewHealthModel;
                previewModel.getClass();
                // The preview total is fixed at 2017 seconds, which formatDuration prints as
                // "33:37".
                totalDuration = 2017;
            } else {
                HealthDataModel healthModel = this.healthModel;
                totalDuration = healthModel.workoutThisWeek.total_duration;
            }

            if (this.shouldUseFallback()) {
                HealthPreviewModel previewModel = this.previewHealthModel;
                previewModel.getClass();

                // getTodayStartMillis is read again for each entry. The offsets are multiples of
                // 86400000 ms, so the seven entries run from five days before todayStart to one
                // day after, flagged true, true, false, true, false, true, false.
                long todayStart = HealthPreviewModel.getTodayStartMillis();
                ModelHealth.WorkoutDailyInfo info0 = new ModelHealth.WorkoutDailyInfo(todayStart - 432000000L, true);
                todayStart = HealthPreviewModel.getTodayStartMillis();
                ModelHealth.WorkoutDailyInfo info1 = new ModelHealth.WorkoutDailyInfo(todayStart - 345600000L, true);
                todayStart = HealthPreviewModel.getTodayStartMillis();
                ModelHealth.WorkoutDailyInfo info2 = new ModelHealth.WorkoutDailyInfo(todayStart - 259200000L, false);
                todayStart = HealthPreviewModel.getTodayStartMillis();
                ModelHealth.WorkoutDailyInfo info3 = new ModelHealth.WorkoutDailyInfo(todayStart - 172800000L, true);
                todayStart = HealthPreviewModel.getTodayStartMillis();
                ModelHealth.WorkoutDailyInfo info4 = new ModelHealth.WorkoutDailyInfo(todayStart - 86400000L, false);
                todayStart = HealthPreviewModel.getTodayStartMillis();
                ModelHealth.WorkoutDailyInfo info5 = new ModelHealth.WorkoutDailyInfo(todayStart, true);
                todayStart = HealthPreviewModel.getTodayStartMillis();
                ModelHealth.WorkoutDailyInfo info6 = new ModelHealth.WorkoutDailyInfo(todayStart + 86400000, false);

                // Arrays.asList is fixed-size, so the entries are wrapped in a new ArrayList.
                dayInfoArray = new ArrayList<>(Arrays.asList(new ModelHealth.WorkoutDailyInfo[] { info0, info1, info2, info3, info4, info5, info6 }));
            } else {
                HealthDataModel healthModel = this.healthModel;
                // The live daily list is copied shallowly into a new ArrayList.
                dayInfoArray = new ArrayList<>(healthModel.workoutThisWeek.daily_info);
            }
        } else {
            if (this.shouldUseFallback()) {
                HealthPreviewModel previewModel = this.previewHealthModel;
                previewModel.getClass();
                // Multi-sport uses the same preview total and day pattern as workouts.
                totalDuration = 2017;
            } else {
                HealthDataModel healthModel = this.healthModel;
                totalDuration = healthModel.multiSportThisWeek.total_duration;
            }

            if (this.shouldUseFallback()) {
                HealthPreviewModel previewModel = this.previewHealthModel;
                previewModel.getClass();

                long todayStart = HealthPreviewModel.getTodayStartMillis();
                ModelHealth.WorkoutDailyInfo info0 = new ModelHealth.WorkoutDailyInfo(todayStart - 432000000L, true);
                todayStart = HealthPreviewModel.getTodayStartMillis();
                ModelHealth.WorkoutDailyInfo info1 = new ModelHealth.WorkoutDailyInfo(todayStart - 345600000L, true);
                todayStart = HealthPreviewModel.getTodayStartMillis();
                ModelHealth.WorkoutDailyInfo info2 = new ModelHealth.WorkoutDailyInfo(todayStart - 259200000L, false);
                todayStart = HealthPreviewModel.getTodayStartMillis();
                ModelHealth.WorkoutDailyInfo info3 = new ModelHealth.WorkoutDailyInfo(todayStart - 172800000L, true);
                todayStart = HealthPreviewModel.getTodayStartMillis();
                ModelHealth.WorkoutDailyInfo info4 = new ModelHealth.WorkoutDailyInfo(todayStart - 86400000L, false);
                todayStart = HealthPreviewModel.getTodayStartMillis();
                ModelHealth.WorkoutDailyInfo info5 = new ModelHealth.WorkoutDailyInfo(todayStart, true);
                todayStart = HealthPreviewModel.getTodayStartMillis();
                ModelHealth.WorkoutDailyInfo info6 = new ModelHealth.WorkoutDailyInfo(todayStart + 86400000, false);

                dayInfoArray = new ArrayList<>(Arrays.asList(new ModelHealth.WorkoutDailyInfo[] { info0, info1, info2, info3, info4, info5, info6 }));
            } else {
                HealthDataModel healthModel = this.healthModel;
                dayInfoArray = new ArrayList<>(healthModel.multiSportThisWeek.daily_info);
            }
        }

        // updateDisplay fills the cached fields; bindViews itself never redraws.
        this.updateDisplay(totalDuration, dayInfoArray);
    }

    @Override
    public final void createViews() {
    }

    // com.samsung.android.watch.watchface.data.DataListener
    @Override
    public final void notify(DataSourceKey key, DataValue dataValue) {
        BoxComplicationViewer viewer = this.viewer;
        // Changes are ignored when there is no viewer or preview mode is active. Otherwise any key
        // rereads the live record for this content, recomputes and redraws.
        if (viewer != null && !this.shouldUseFallback()) {
            int totalDuration;
            ArrayList dailyInfo;

            if (this.content == Content.WORKOUTS_THIS_WEEK) {
                HealthDataModel healthModel = this.healthModel;
                totalDuration = healthModel.workoutThisWeek.total_duration;

                dailyInfo = new ArrayList<>(healthModel.workoutThisWeek.daily_info);
            } else {
                HealthDataModel healthModel = this.healthModel;
                totalDuration = healthModel.multiSportThisWeek.total_duration;

                dailyInfo = new ArrayList<>(healthModel.multiSportThisWeek.daily_info);
            }

            this.updateDisplay(totalDuration, dailyInfo);
            this.refreshViews();
        }
    }

    /**
     * In fallback mode, copies the flags, formats the total and takes labels, dates and todayIndex
     * from the preview time model. In live mode, takes labels, dates and todayIndex from the live
     * time model, but fills duration and flags only when the total is not -1 and the complication
     * is not locked.
     */
    public final void updateDisplay(int totalDuration, ArrayList infos) {
        boolean[] hasWorkout;
        Iterator iterator;
        Context context = this.context;
        if (this.shouldUseFallback()) {
            this.durationText = formatDuration(totalDuration);
            // Flags go in list order into a fresh seven-slot array, so at most seven entries fit;
            // a shorter list leaves the remaining slots false.
            hasWorkout = new boolean[7];
            iterator = infos.iterator();
            int i = 0;
            while (true) {
                if (!iterator.hasNext()) {
                    this.hasWorkoutByDay = hasWorkout;

                    TimeModel previewModel = this.previewTimeModel;
                    // Labels are requested from the preview calendar's first weekday, using the
                    // extra-short pattern.
                    int id = previewModel.calendar.getFirstDayOfWeek();
                    this.dayLabels = TimeModel2.getDayNames(context, id,
                            ModelTime.DayOfWeekPattern.EXTRA_SHORT, true);

                    previewModel = this.previewTimeModel;
                    this.dayDurations = previewModel.getWeekDayDates();

                    previewModel = this.previewTimeModel;
                    int value = previewModel.getDayOfWeek();
                    id = previewModel.calendar.getFirstDayOfWeek();
                    // todayIndex comes from dayOfWeekDiff of today's weekday and that first
                    // weekday, and refreshViews uses it as the slot index.
                    this.todayIndex = TimeModel2.dayOfWeekDiff(value, id);
                    this.noData = false;
                    return;
                }
                boolean hasWorkoutValue = ((ModelHealth.WorkoutDailyInfo) iterator.next()).has_workout;
                hasWorkout[i] = hasWorkoutValue;
                i += 1;
            }
        }

        // Live mode first clears the text and the existing flag array in place, so a missing total
        // or a locked complication shows no workouts.
        this.durationText = "";
        hasWorkout = this.hasWorkoutByDay;
        Arrays.fill(hasWorkout, false);

        TimeModel2 timeModel = this.timeModel;
        int id = timeModel.calendar.getFirstDayOfWeek();
        this.dayLabels = TimeModel2.getDayNames(context, id,
                ModelTime.DayOfWeekPattern.EXTRA_SHORT, true);

        timeModel = this.timeModel;
        this.dayDurations = timeModel.getWeekDayDates();

        TimeModel2 time = this.timeModel;
        int value = time.timeState.dayOfWeek;
        id = time.calendar.getFirstDayOfWeek();
        this.todayIndex = TimeModel2.dayOfWeekDiff(value, id);
        // A total of -1 marks missing data. For example, a total of 2017 with five entries gives
        // "33:37", sets five flags and leaves the last two false.
        if (totalDuration != -1 && !this.isComplicationLocked()) {
            this.durationText = formatDuration(totalDuration);

            hasWorkout = new boolean[7];
            iterator = infos.iterator();
            int i = 0;
            while (iterator.hasNext()) {
                boolean hasWorkoutValue = ((ModelHealth.WorkoutDailyInfo) iterator.next()).has_workout;
                hasWorkout[i] = hasWorkoutValue;
                i += 1;
            }

            this.hasWorkoutByDay = hasWorkout;
            this.noData = false;
        } else {
            // The day labels, dates and todayIndex set above stay in place even when noData is
            // true.
            this.noData = true;
        }
    }
}
