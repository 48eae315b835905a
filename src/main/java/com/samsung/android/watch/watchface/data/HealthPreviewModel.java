package com.samsung.android.watch.watchface.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.icu.util.Calendar;

import com.hadoopz.MyDroidLib.orm.core.AppLog;

import java.io.InputStream;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * Preview counterpart of HealthDataModel (ModelType.PREVIEW_HEALTH): the sample health values a
 * face draws in the editor's preview. Binned values and sleep times are offsets from the start of
 * the preview day; callers add getTodayStartMillis() to them. The preview day runs to 10:08 (see
 * TimeModel.setPreviewTime), so the day's bins cover the hours before it.
 */
public final class HealthPreviewModel extends ModelPreviewBase
{
    public static final long HOUR = 3600000L;

    /** Hourly heart-rate bins (average, min, max) from 00:00 to 10:00. */
    public static final ArrayList heartRateBinningValues = new ArrayList(Arrays.asList(
            new ModelHealth.HeartRateBinningValue(62, 55, 70, 0L, 0L),
            new ModelHealth.HeartRateBinningValue(58, 52, 66, HOUR, 0L),
            new ModelHealth.HeartRateBinningValue(56, 49, 63, 2 * HOUR, 0L),
            new ModelHealth.HeartRateBinningValue(57, 50, 64, 3 * HOUR, 0L),
            new ModelHealth.HeartRateBinningValue(59, 51, 67, 4 * HOUR, 0L),
            new ModelHealth.HeartRateBinningValue(61, 54, 69, 5 * HOUR, 0L),
            new ModelHealth.HeartRateBinningValue(72, 60, 88, 6 * HOUR, 0L),
            new ModelHealth.HeartRateBinningValue(95, 78, 128, 7 * HOUR, 0L),
            new ModelHealth.HeartRateBinningValue(84, 70, 102, 8 * HOUR, 0L),
            new ModelHealth.HeartRateBinningValue(89, 76, 110, 9 * HOUR, 0L)));

    /** Resting heart rate of the same hours, inside the preview resting range 80 to 100. */
    public static final ArrayList restingHeartRateBinningValues = new ArrayList(Arrays.asList(
            new ModelHealth.HeartRateBinningValue(82, 80, 84, 6 * HOUR, 0L),
            new ModelHealth.HeartRateBinningValue(85, 82, 88, 8 * HOUR, 0L),
            new ModelHealth.HeartRateBinningValue(84, 81, 87, 9 * HOUR, 0L)));

    /** Hours without a reading: every value 0. */
    public static final ArrayList emptyHeartRateBinningValues = new ArrayList(Arrays.asList(
            new ModelHealth.HeartRateBinningValue(0, 0, 0, 10 * HOUR, 0L)));

    /** Hourly step counts from 00:00 to 10:00; they add up to baseSteps. */
    public static final ArrayList stepsBinningValues = new ArrayList(Arrays.asList(
            new ModelHealth.StepsBinningValue(0, 0L, 0L),
            new ModelHealth.StepsBinningValue(0, HOUR, 0L),
            new ModelHealth.StepsBinningValue(0, 2 * HOUR, 0L),
            new ModelHealth.StepsBinningValue(0, 3 * HOUR, 0L),
            new ModelHealth.StepsBinningValue(0, 4 * HOUR, 0L),
            new ModelHealth.StepsBinningValue(0, 5 * HOUR, 0L),
            new ModelHealth.StepsBinningValue(420, 6 * HOUR, 0L),
            new ModelHealth.StepsBinningValue(2180, 7 * HOUR, 0L),
            new ModelHealth.StepsBinningValue(1650, 8 * HOUR, 0L),
            new ModelHealth.StepsBinningValue(1750, 9 * HOUR, 0L)));

    /**
     * Sleep stages of last night, 23:00 to 06:30 (offsets before midnight are negative), with the
     * four categories of a level-4 session.
     */
    public static final ArrayList sleepBinningValues = new ArrayList(Arrays.asList(
            new ModelHealth.SleepBinningValue(0, -HOUR, -HOUR / 2),
            new ModelHealth.SleepBinningValue(1, -HOUR / 2, HOUR),
            new ModelHealth.SleepBinningValue(2, HOUR, 3 * HOUR),
            new ModelHealth.SleepBinningValue(3, 3 * HOUR, 4 * HOUR),
            new ModelHealth.SleepBinningValue(1, 4 * HOUR, 5 * HOUR + HOUR / 2),
            new ModelHealth.SleepBinningValue(2, 5 * HOUR + HOUR / 2, 6 * HOUR),
            new ModelHealth.SleepBinningValue(0, 6 * HOUR, 6 * HOUR + HOUR / 2)));

    /** The night's one session, bed 23:00, wake-up 06:30, level 4, holding the stages above. */
    public static final ArrayList sleepSessions = new ArrayList(Arrays.asList(
            new ModelHealth.SleepSessionData(-HOUR, 6 * HOUR + HOUR / 2, 7 * HOUR + HOUR / 2, 4, 85, 92, 0L,
                    new ArrayList<ModelHealth.SleepBinningValue>(sleepBinningValues))));

    /** The week's vitality scores (index, score, grade), the last one today's 92. */
    public static final ArrayList vitalityScoreBinningValues = new ArrayList(Arrays.asList(
            new ModelHealth.VitalityScoreBinningData(0, 74, 2),
            new ModelHealth.VitalityScoreBinningData(1, 81, 3),
            new ModelHealth.VitalityScoreBinningData(2, 68, 2),
            new ModelHealth.VitalityScoreBinningData(3, 85, 3),
            new ModelHealth.VitalityScoreBinningData(4, 79, 2),
            new ModelHealth.VitalityScoreBinningData(5, 88, 3),
            new ModelHealth.VitalityScoreBinningData(6, 92, 4)));

    /** Preview step count and goal: 6,000 of 8,000. */
    public float baseSteps;
    public float stepGoal;
    public final NumberFormat numberFormat;
    /** A running workout of this morning. */
    public final ModelHealth.LastWorkoutData lastWorkout;
    public Bitmap stepsIcon;
    public Bitmap clockIcon;
    public Bitmap caloriesIcon;
    public Bitmap runningIcon;

    public HealthPreviewModel(Context context, String name) {
        super(context, name);
        this.baseSteps = 6000.0f;
        this.stepGoal = 8000.0f;
        this.numberFormat = NumberFormat.getInstance(Locale.getDefault());
        ModelHealth.LastWorkoutData workout = new ModelHealth.LastWorkoutData();
        workout.workout_name = "running";
        workout.start_time = 7 * HOUR;
        workout.duration = HOUR / 2;
        workout.distance = 5.2f;
        workout.distance_unit = "km";
        workout.step_count = 4800;
        workout.calorie = 320.0f;
        workout.avg_speed = 10.4f;
        workout.avg_pace = 346;
        workout.data_type_priorities = new ArrayList<>(Arrays.asList("duration", "distance", "pace", "steps"));
        workout.speed_chart = new ArrayList<>();
        workout.elevation_chart = new ArrayList<>();
        workout.heart_rate_chart = new ArrayList<>();
        this.lastWorkout = workout;
    }

    /** Midnight of the preview day, in local time. */
    public static long getTodayStartMillis() {
        Calendar calendar = Calendar.getInstance();
        TimeModel.setPreviewTime(calendar);
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        return calendar.getTimeInMillis();
    }

    /** The time the preview's measurements count from: the start of the preview day. */
    public static long getBaseTimeMillis() {
        return getTodayStartMillis();
    }

    /** Two doses of today, at 09:00 and 21:00. */
    public final ArrayList<ModelHealth.MedicationScheduleData> getMedicationSchedule() {
        long todayStart = getTodayStartMillis();
        ArrayList<ModelHealth.MedicationScheduleData> list = new ArrayList<>();
        list.add(new ModelHealth.MedicationScheduleData("Vitamin D", todayStart + 9 * HOUR));
        list.add(new ModelHealth.MedicationScheduleData("Omega 3", todayStart + 21 * HOUR));
        return list;
    }

    private Bitmap loadAsset(String path) {
        try (InputStream stream = this.context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(stream);
        } catch (Exception e) {
            AppLog.warn("ModelPreviewHealth", "can't load " + path + " " + e.getLocalizedMessage());
            return null;
        }
    }

    @Override
    public final void onActiveChanged(boolean active) {
    }

    /** Loads the preview icons: the daily-activity ones and the running one of the last workout. */
    @Override
    public final void onCreate() {
        AppLog.debug("ModelPreviewHealth", "create");
        this.stepsIcon = loadAsset("health_icon/daily_activity/box_small_steps.png");
        this.clockIcon = loadAsset("health_icon/daily_activity/box_small_clock.png");
        this.caloriesIcon = loadAsset("health_icon/daily_activity/box_small_calories.png");
        this.runningIcon = loadAsset("GUI/Icon/Exercise/exercise_running.png");
    }

    @Override
    public final void onDestroy() {
        AppLog.debug("ModelPreviewHealth", "destroy");
    }

    @Override
    public final void onHide() {
    }

    @Override
    public final void onListenerAdded(DataSourceType dataSourceType) {
    }

    @Override
    public final void onListenerRemoved(DataSourceType dataSourceType) {
    }

    @Override
    public final void onShow() {
    }
}
