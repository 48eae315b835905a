/*
 * Builds one on-face box by turning a tag name into a Content value and, for that content, pairing
 * a viewer with a data feeder. rebuild creates the pair, registers the viewer with the host, binds
 * and loads the feeder, and makes the feeder report to the viewer; setContent (while attached) and
 * detach tear the pair down first. attach must come before content changes have any visible
 * effect, and the attached flag is the state they all consult. setColors and setPreviewMode push
 * their values into the live pair and also store them so the next rebuild picks them up.
 */
package com.samsung.android.watch.watchface.heartboxcomplication;

import static com.samsung.android.watch.watchface.heartboxcomplication.type.Content.*;

import android.graphics.Rect;

import androidx.wear.watchface.ComplicationSlotsManager;

import com.fasterxml.jackson.databind.deser.g_2;
import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionservice.service.settings.wearable.ModelChangeListener;
import com.samsung.android.sdk.smp.common.preference.PreferenceCache;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.ModelHealth;
import com.samsung.android.watch.watchface.data.ModelHub;
import com.samsung.android.watch.watchface.data.ModelSensor;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationBase;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.ComplicationListener;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder.AlarmTimerDataFeeder;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder.BloodOxygenDataFeeder;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder.BreatheDataFeeder;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder.CalendarDataFeeder;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder.CompassDataFeeder;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder.DailyActivityDataFeeder;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder.EventsDataFeeder;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder.HealthFoodFeeder;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder.HealthTogetherFeeder;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder.HeartBoxDataFeeder;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder.HeartRateDataFeeder;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder.HeartRateFeeder;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder.HourlyStressFeeder;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder.LastWorkoutComplication;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder.RainChanceFeeder;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder.SimpleDataFeeder;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder.SleepCoachingFeeder;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder.SleepDataFeeder;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder.StepsDataFeeder;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder.StepsDataFeeder2;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder.StressDataFeeder;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder.SunriseSunsetFeeder;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder.TemperatureFeeder;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder.VitalityScoreDataFeeder;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder.VitalityScoreFeeder;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder.WaterFeeder;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder.WeatherComplication;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder.WeatherDataFeeder;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder.WorkoutDataFeeder;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder.WorldClockDataFeeder;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.AirQualityViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.AlarmViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.BloodOxygenComplication;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.BreatheComplication;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.CalendarViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.ChanceOfRainViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.CompassViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.DailyActivityComplication;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.DateViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.DetailedWeatherViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.FoodComplicationViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.HeartRateComplicationViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.HourlyHeartRateViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.HourlyStepsViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.HourlyStressViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.LastWorkoutViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.MedicationViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.MoonPhaseViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.ReminderViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.SleepCoachingViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.SleepViewerComplication;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.StepsViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.StressViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.SunriseViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.TemperatureViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.TimerViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.TogetherViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.VitalityScoreViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.WaterViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.WeatherViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.WeeklyActivityViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.WeeklyStepsViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.WeeklyVitalityScoreViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.WorkoutThisWeekViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.WorldClockViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Content;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Type;

import unnamed.StringFormatter;

import java.util.HashMap;

/**
 * Also receives slot taps from the complication slots manager and passes the matching ones on to
 * the current viewer.
 */
public final class BoxComplication implements ComplicationSlotsManager.TapCallback {
    // Maps complication tag names to the content they show.
    public static final HashMap CONTENT_BY_TAG = new HashMap();
    /**
     * Every viewer built by rebuild gets this object as its colorSettings, so it carries over
     * across content changes; setColors replaces it for the box and its viewer.
     */
    public g_2 colorSettings = new g_2();
    /**
     * Host the viewer is added to in rebuild and removed from in setContent and detach.
     */
    public final ComplicationFaceHost listener;
    /**
     * Current viewer; null before the first build, after a rebuild for NONE_OR_PUBLIC and after
     * detach.
     */
    public BoxComplicationViewer complication = null;
    /**
     * Feeder paired with complication; it is nulled in the same cases as the viewer.
     */
    public BoxComplicationBase dataFeeder = null;
    /**
     * Starts at NONE_OR_PUBLIC, so attaching before any setContent builds nothing.
     */
    public Content content = NONE_OR_PUBLIC;
    /**
     * Passed to every viewer; the MEDICATION feeder also derives its Type from this rect's width
     * and height.
     */
    public final Rect bounds;
    /**
     * Set by attach and cleared by detach; while false, setContent only records the new content.
     */
    public boolean attached = false;
    /**
     * Copied into the feeder's useFallback during rebuild, and by setPreviewMode into a feeder
     * already built: true shows the feeder's sample data instead of the live data.
     */
    public boolean visible = true;
    /**
     * Target and context are handed unchanged to every viewer and feeder that rebuild creates.
     */
    public final Target target;
    public final InstanceContext context;

    static {
        // Tag keys do not always spell the Content name, e.g. box_detail_hr gives
        // HOURLY_HEART_RATE, box_temperature gives WEATHER_TEMPERATURE and box_air_quality gives
        // AIR_QUALITY_4.
        CONTENT_BY_TAG.put("box_air_quality", AIR_QUALITY_4);
        CONTENT_BY_TAG.put("box_alarm", ALARM);
        CONTENT_BY_TAG.put("box_blood_oxygen", BLOOD_OXYGEN);
        CONTENT_BY_TAG.put("box_breathe", BREATHE);
        CONTENT_BY_TAG.put("box_calendar", CALENDAR);
        CONTENT_BY_TAG.put("box_chance_of_rain", CHANCE_OF_RAIN);
        CONTENT_BY_TAG.put("box_compass", COMPASS);
        CONTENT_BY_TAG.put("box_daily", DAILY_ACTIVITY);
        CONTENT_BY_TAG.put("box_date", DATE);
        CONTENT_BY_TAG.put("box_detail_hr", HOURLY_HEART_RATE);
        CONTENT_BY_TAG.put("box_detail_sleep", HOURLY_SLEEP);
        CONTENT_BY_TAG.put("box_detail_weather", DETAILED_WEATHER);
        CONTENT_BY_TAG.put("box_food", FOOD);
        CONTENT_BY_TAG.put("box_hourly_steps", HOURLY_STEPS);
        CONTENT_BY_TAG.put("box_hourly_stress", HOURLY_STRESS);
        CONTENT_BY_TAG.put("box_hr", HEART_RATE);
        CONTENT_BY_TAG.put("box_last_workout", LAST_WORKOUT);
        CONTENT_BY_TAG.put("box_medication", MEDICATION);
        CONTENT_BY_TAG.put("box_moonphase", MOON_PHASE);
        CONTENT_BY_TAG.put("box_multisports_this_week", MULTI_SPORTS_THIS_WEEK);
        CONTENT_BY_TAG.put("box_reminder", REMINDER);
        CONTENT_BY_TAG.put("box_steps", STEPS);
        CONTENT_BY_TAG.put("box_stress", STRESS);
        CONTENT_BY_TAG.put("box_sleep_coaching", SLEEP_COACHING);
        CONTENT_BY_TAG.put("box_sunrise", SUNRISE_SUNSET);
        CONTENT_BY_TAG.put("box_timer", TIMER);
        CONTENT_BY_TAG.put("box_temperature", WEATHER_TEMPERATURE);
        CONTENT_BY_TAG.put("box_together", TOGETHER);
        CONTENT_BY_TAG.put("box_vitality_score", VITALITY_SCORE);
        CONTENT_BY_TAG.put("box_water", WATER);
        CONTENT_BY_TAG.put("box_weather", WEATHER);
        CONTENT_BY_TAG.put("box_weekly_activity", WEEKLY_ACTIVITY);
        CONTENT_BY_TAG.put("box_weekly_steps", WEEKLY_STEPS);
        CONTENT_BY_TAG.put("box_weekly_vitality_score", WEEKLY_VITALITY_SCORE);
        CONTENT_BY_TAG.put("box_workout_this_week", WORKOUTS_THIS_WEEK);
        CONTENT_BY_TAG.put("box_worldclock", WORLD_CLOCK);
    }

    /**
     * Only stores references; nothing is built until attach is called.
     */
    public BoxComplication(InstanceContext instanceContext, Target target, Rect rect, ComplicationFaceHost listener) {
        this.context = instanceContext;
        this.target = target;
        this.bounds = rect;
        this.listener = listener;
    }

    /**
     * Tags absent from the table give NONE_OR_PUBLIC, and so does null, because HashMap accepts a
     * null key; e.g. "box_hr" gives HEART_RATE and "box_heart" gives NONE_OR_PUBLIC. Every lookup
     * is logged at debug level.
     */
    public static Content contentFor(String name) {
        Content result = (Content) CONTENT_BY_TAG.getOrDefault(name, NONE_OR_PUBLIC);
        AppLog.debug("BoxComplication", "name:" + name + " content:" + result);
        return result;
    }

    /**
     * Creates the viewer and feeder for the current content and wires them up; it expects any
     * previous pair to have been removed from the host and unbound already, which setContent and
     * detach do.
     */
    public final void rebuild() {
        // No content means no viewer and no feeder, and nothing is added to the host.
        if (this.content == NONE_OR_PUBLIC) {
            this.complication = null;
            this.dataFeeder = null;
            return;
        }
        Rect rect = this.bounds;
        Target target = this.target;
        InstanceContext instanceContext = this.context;
        BoxComplicationViewer calendarViewer;
        BoxComplicationBase simpleDataFeeder;
        // Each branch chooses a viewer class and its feeder; some feeders have fields set straight
        // after construction, before onBind runs below, so their first refresh starts from empty
        // text and zero values.
        if (this.content == ALARM) {
            calendarViewer = new AlarmViewer(instanceContext, target, rect, this.content);
            // The same feeder class also serves TIMER, which passes 1 instead of 0.
            AlarmTimerDataFeeder alarmFeeder = new AlarmTimerDataFeeder(instanceContext, target, 0);
            simpleDataFeeder = alarmFeeder;
            alarmFeeder.progress = 0.0F;
        } else if (this.content == BLOOD_OXYGEN) {
            calendarViewer = new BloodOxygenComplication(instanceContext, target, rect, this.content);
            simpleDataFeeder = new BloodOxygenDataFeeder(instanceContext, target);
        } else if (this.content == BREATHE) {
            calendarViewer = new BreatheComplication(instanceContext, target, rect, this.content);
            BreatheDataFeeder breatheFeeder = new BreatheDataFeeder(instanceContext, target);
            simpleDataFeeder = breatheFeeder;
        } else if (this.content == CALENDAR) {
            calendarViewer = new CalendarViewer(instanceContext, target, rect, this.content);
            // REMINDER uses the same feeder class with 1 instead of 0.
            simpleDataFeeder = new EventsDataFeeder(instanceContext, target, 0);
        } else if (this.content == Content.DATE) {
            calendarViewer = new DateViewer(instanceContext, target, rect, this.content);
            CalendarDataFeeder dateFeeder = new CalendarDataFeeder(instanceContext, target);
            simpleDataFeeder = dateFeeder;
            // The DATE feeder gets new arrays of 7 and 3 slots and a null dateText before it is
            // bound.
            dateFeeder.dayOfWeekLabels = new String[7];
            dateFeeder.dayOfMonthWeek = new int[7];
            dateFeeder.weekOffset = 0;
            dateFeeder.weekdayNames = new String[3];
            dateFeeder.dayNumbers = new int[3];
            dateFeeder.dateText = null;
        } else if (this.content == COMPASS) {
            calendarViewer = new CompassViewer(instanceContext, target, rect, this.content);
            CompassDataFeeder compassFeeder = new CompassDataFeeder(instanceContext, target);
            simpleDataFeeder = compassFeeder;
            ModelSensor.DisplayOrientation orientation = ModelSensor.DisplayOrientation.DISPLAY_UP;
        } else if (this.content == DAILY_ACTIVITY) {
            calendarViewer = new DailyActivityComplication(instanceContext, target, rect, this.content);
            DailyActivityDataFeeder dailyFeeder = new DailyActivityDataFeeder(instanceContext, target);
            simpleDataFeeder = dailyFeeder;
            // Every text starts empty and every value and goal starts at 0 until the feeder loads
            // data.
            dailyFeeder.stepsText = "";
            dailyFeeder.steps = 0.0F;
            dailyFeeder.stepsGoal = 0.0F;
            dailyFeeder.clockText = "";
            dailyFeeder.clock = 0.0F;
            dailyFeeder.clockGoal = 0.0F;
            dailyFeeder.caloriesText = "";
            dailyFeeder.calories = 0.0F;
            dailyFeeder.caloriesGoal = 0.0F;
        } else if (this.content == FOOD) {
            calendarViewer = new FoodComplicationViewer(instanceContext, target, rect, this.content);
            HealthFoodFeeder foodFeeder = new HealthFoodFeeder(instanceContext, target);
            simpleDataFeeder = foodFeeder;
            foodFeeder.valueText = "";
            foodFeeder.goalText = "";
            foodFeeder.progress = 0.0F;
            // The FOOD feeder is fixed to Type.SMALL whatever the box bounds are.
            foodFeeder.type = Type.SMALL;
        } else if (this.content == HEART_RATE) {
            calendarViewer = new HeartRateComplicationViewer(instanceContext, target, rect, this.content);
            HeartRateFeeder heartRateFeeder = new HeartRateFeeder(instanceContext, target);
            simpleDataFeeder = heartRateFeeder;
            heartRateFeeder.timestamp = "";
            heartRateFeeder.value = 0;
            heartRateFeeder.minValue = 0;
            heartRateFeeder.maxValue = 0;
            heartRateFeeder.timeText = "";
        } else if (this.content == HOURLY_HEART_RATE) {
            calendarViewer = new HourlyHeartRateViewer(instanceContext, target, rect, this.content);
            simpleDataFeeder = new HeartRateDataFeeder(instanceContext, target);
        } else if (this.content == HOURLY_STEPS) {
            calendarViewer = new HourlyStepsViewer(instanceContext, target, rect, this.content);
            simpleDataFeeder = new StepsDataFeeder2(instanceContext, target);
        } else if (this.content == HOURLY_STRESS) {
            calendarViewer = new HourlyStressViewer(instanceContext, target, rect, this.content);
            simpleDataFeeder = new HourlyStressFeeder(instanceContext, target);
        } else if (this.content == HOURLY_SLEEP) {
            calendarViewer = new SleepViewerComplication(instanceContext, target, rect, this.content);
            SleepDataFeeder sleepFeeder = new SleepDataFeeder(instanceContext, target);
            simpleDataFeeder = sleepFeeder;
            // The sleep feeder gets a new PreferenceCache before it is bound.
            sleepFeeder.sleepInfo = new PreferenceCache();
        } else if (this.content == LAST_WORKOUT) {
            calendarViewer = new LastWorkoutViewer(instanceContext, target, rect, this.content);
            LastWorkoutComplication lastWorkoutFeeder = new LastWorkoutComplication(instanceContext, target);
            simpleDataFeeder = lastWorkoutFeeder;
            lastWorkoutFeeder.lastWorkout = new ModelHealth.LastWorkoutData();
            // Min starts at the largest int and max at the smallest, so any real reading is below
            // the first and above the second.
            lastWorkoutFeeder.minHeartRate = Integer.MAX_VALUE;
            lastWorkoutFeeder.maxHeartRate = Integer.MIN_VALUE;
        } else if (this.content == MEDICATION) {
            calendarViewer = new MedicationViewer(instanceContext, target, rect, this.content);
            // Type.getType picks a layout type from the box size here, while AIR_QUALITY_4 builds
            // a SimpleDataFeeder without one.
            simpleDataFeeder = new SimpleDataFeeder(instanceContext, target, Type.getType(rect.width(), rect.height()));
        } else if (this.content == MULTI_SPORTS_THIS_WEEK) {
            calendarViewer = new WorkoutThisWeekViewer(instanceContext, target, rect, this.content);
            // MULTI_SPORTS_THIS_WEEK and WORKOUTS_THIS_WEEK share this viewer and feeder class;
            // only the content passed to the feeder tells them apart.
            simpleDataFeeder = new WorkoutDataFeeder(instanceContext, target, this.content);
        } else if (this.content == STEPS) {
            calendarViewer = new StepsViewer(instanceContext, target, rect, this.content);
            StepsDataFeeder stepsFeeder = new StepsDataFeeder(instanceContext, target);
            simpleDataFeeder = stepsFeeder;
            stepsFeeder.steps = 0;
            stepsFeeder.goal = 0;
            stepsFeeder.progress = 0.0F;
        } else if (this.content == STRESS) {
            calendarViewer = new StressViewer(instanceContext, target, rect, this.content);
            StressDataFeeder stressFeeder = new StressDataFeeder(instanceContext, target);
            simpleDataFeeder = stressFeeder;
        } else if (this.content == SLEEP_COACHING) {
            calendarViewer = new SleepCoachingViewer(instanceContext, target, rect, this.content);
            simpleDataFeeder = new SleepCoachingFeeder(instanceContext, target);
        } else if (this.content == TOGETHER) {
            calendarViewer = new TogetherViewer(instanceContext, target, rect, this.content);
            simpleDataFeeder = new HealthTogetherFeeder(instanceContext, target);
        } else if(this.content == WEEKLY_STEPS) {
            calendarViewer = new WeeklyStepsViewer(instanceContext, target, rect, this.content);
            // HeartBoxDataFeeder serves three contents, separated by the int argument: 1 for
            // WEEKLY_STEPS, 2 for MOON_PHASE and 0 for WEEKLY_ACTIVITY.
            simpleDataFeeder = new HeartBoxDataFeeder(instanceContext, target, 1);
        } else if (this.content == MOON_PHASE) {
            calendarViewer = new MoonPhaseViewer(instanceContext, target, rect, this.content);
            simpleDataFeeder = new HeartBoxDataFeeder(instanceContext, target, 2);
        } else if (this.content == REMINDER) {
            calendarViewer = new ReminderViewer(instanceContext, target, rect, this.content);
            simpleDataFeeder = new EventsDataFeeder(instanceContext, target, 1);
        } else if (this.content == TIMER) {
            calendarViewer = new TimerViewer(instanceContext, target, rect, this.content);
            AlarmTimerDataFeeder timerFeeder = new AlarmTimerDataFeeder(instanceContext, target, 1);
            simpleDataFeeder = timerFeeder;
            timerFeeder.progress = 0.0F;
        } else if (this.content == AIR_QUALITY_4) {
            calendarViewer = new AirQualityViewer(instanceContext, target, rect, this.content);
            simpleDataFeeder = new SimpleDataFeeder(instanceContext, target);
        } else if (this.content == CHANCE_OF_RAIN) {
            calendarViewer = new ChanceOfRainViewer(instanceContext, target, rect, this.content);
            simpleDataFeeder = new RainChanceFeeder(instanceContext, target);
        } else if (this.content == DETAILED_WEATHER) {
            calendarViewer = new DetailedWeatherViewer(instanceContext, target, rect, this.content);
            simpleDataFeeder = new WeatherDataFeeder(instanceContext, target);
        } else if (this.content == WATER) {
            calendarViewer = new WaterViewer(instanceContext, target, rect, this.content);
            WaterFeeder waterFeeder = new WaterFeeder(instanceContext, target);
            simpleDataFeeder = waterFeeder;
            // The water texts start empty and the icon fill at 0.
            waterFeeder.waterValueText = "";
            waterFeeder.waterGoalText = "";
            waterFeeder.iconFillLevel = 0.0F;
        } else if (this.content == WEATHER) {
            calendarViewer = new WeatherViewer(instanceContext, target, rect, this.content);
            simpleDataFeeder = new WeatherComplication(instanceContext, target);
        } else if (this.content == WEATHER_TEMPERATURE) {
            calendarViewer = new TemperatureViewer(instanceContext, target, rect, this.content);
            simpleDataFeeder = new TemperatureFeeder(instanceContext, target);
        } else if (this.content == SUNRISE_SUNSET) {
            calendarViewer = new SunriseViewer(instanceContext, target, rect, this.content);
            simpleDataFeeder = new SunriseSunsetFeeder(instanceContext, target);
        } else if (this.content == VITALITY_SCORE) {
            calendarViewer = new VitalityScoreViewer(instanceContext, target, rect, this.content);
            VitalityScoreFeeder vitalityFeeder = new VitalityScoreFeeder(instanceContext, target);
            simpleDataFeeder = vitalityFeeder;
        } else if (this.content == WEEKLY_ACTIVITY) {
            calendarViewer = new WeeklyActivityViewer(instanceContext, target, rect, this.content);
            simpleDataFeeder = new HeartBoxDataFeeder(instanceContext, target, 0);
        } else if (this.content == WEEKLY_VITALITY_SCORE) {
            calendarViewer = new WeeklyVitalityScoreViewer(instanceContext, target, rect, this.content);
            VitalityScoreDataFeeder weeklyVitalityFeeder = new VitalityScoreDataFeeder(instanceContext, target);
            simpleDataFeeder = weeklyVitalityFeeder;
            // The score starts at 0 and hasData at false before binding.
            weeklyVitalityFeeder.totalScore = 0;
            weeklyVitalityFeeder.hasData = false;
        } else if (this.content == WORKOUTS_THIS_WEEK) {
            calendarViewer = new WorkoutThisWeekViewer(instanceContext, target, rect, this.content);
            simpleDataFeeder = new WorkoutDataFeeder(instanceContext, target, this.content);
        } else if (this.content == WORLD_CLOCK) {
            calendarViewer = new WorldClockViewer(instanceContext, target, rect, this.content);
            WorldClockDataFeeder worldClockFeeder = new WorldClockDataFeeder(instanceContext, target);
            simpleDataFeeder = worldClockFeeder;
            // WORLD_CLOCK is the only branch that builds its own ModelHub; the hub reports changes
            // through a ModelChangeListener wrapping this feeder with 25.
            ModelHub modelHub = new ModelHub(instanceContext, target);
            worldClockFeeder.dataHub = modelHub;
            modelHub.setChangeListener(new ModelChangeListener(simpleDataFeeder, 25));
        } else {
            // A content with no branch leaves complication and dataFeeder as they were and adds
            // nothing to the host.
            return;
        }
        this.complication = calendarViewer;
        // The viewer shares the box's colorSettings object, so a later setColors changes what it
        // draws with.
        this.complication.colorSettings = this.colorSettings;
        // A freshly built viewer may already hold a delegate feeder; that feeder's listener is
        // cleared before the new feeder is wired to this viewer at the end.
        BoxComplicationBase previousFeeder = this.complication.delegate;
        if (previousFeeder != null) {
            previousFeeder.setListener(null);
        }
        // The viewer is reset and created before it is given its selection id and handed to the
        // host, so the host only receives a created viewer.
        this.complication.activeId = 0;
        this.complication.create();
        this.complication.setSelectionId("complication-box");
        this.listener.addFaceItem(this.complication);
        this.dataFeeder = simpleDataFeeder;
        // The preview flag is copied after onBind but before bindViews and onDataChanged, so the
        // very first data load already knows whether to use sample or live data.
        this.dataFeeder.onBind();
        this.dataFeeder.useFallback = this.visible;
        this.dataFeeder.bindViews();
        this.dataFeeder.onDataChanged();
        this.dataFeeder.refreshViews();
        // The listener is set only after the first refresh; the viewer must implement
        // ComplicationListener or this cast throws ClassCastException.
        this.dataFeeder.setListener((ComplicationListener) this.complication);
        // The screen reader text comes from the feeder's label after its data has loaded.
        this.complication.setScreenReaderDescription(this.dataFeeder.getLabel());
    }

    @Override
    public final void onComplicationSlotTapped(int i) {
        // Only slot id 2001 is handled, and only while a viewer exists; e.g. a tap on 2001 while
        // content is NONE_OR_PUBLIC is logged and dropped.
        if (i != 2001 || this.complication == null) {
            AppLog.debug("BoxComplication", "onComplicationSlotTapped id:" + i + ", ignored!!");
            return;
        }
        // The log line records the tap id together with the current content.
        AppLog.info("BoxComplication", StringFormatter.builderOf(i, "complication tapped!! id:", " content:").append(this.content).toString());
        ((ComplicationSlotsManager.TapCallback) this.complication).onComplicationSlotTapped(i);
    }

    /**
     * Setting the same content again does nothing, so repeated calls never rebuild; while
     * detached, the new content is only stored until attach builds it.
     */
    public final void setContent(Content content) {
        if (this.content == content) {
            return;
        }
        this.content = content;
        // While attached, the old viewer leaves the host and is destroyed and the old feeder is
        // unhooked and unbound before rebuild makes the new pair.
        if (this.attached) {
            if (this.complication != null) {
                this.listener.removeFaceItem(this.complication);
                this.complication.destroy();
            }
            if (this.dataFeeder != null) {
                this.dataFeeder.setListener(null);
                this.dataFeeder.onUnbind();
            }
            rebuild();
        }
    }

    /**
     * Forwards onResume to the current feeder; without one there is nothing to resume.
     */
    public final void update() {
        if (this.dataFeeder != null) {
            this.dataFeeder.onResume();
        }
    }

    /** Shows the box: from now on content changes build their viewer and feeder in the host. */
    public final void attach() {
        // A second attach is ignored, so the pair is not built twice and the host never gets the
        // same viewer twice.
        if (this.attached) {
            return;
        }
        this.attached = true;
        rebuild();
    }

    /** Removes the viewer from the host and unbinds the feeder; the content is kept. */
    public final void detach() {
        // Each part is skipped when already null, so a second detach only clears attached again.
        if (this.complication != null) {
            this.listener.removeFaceItem(this.complication);
            this.complication.destroy();
            this.complication = null;
        }
        if (this.dataFeeder != null) {
            // The listener is cleared before onUnbind, in the same order setContent uses.
            this.dataFeeder.setListener(null);
            this.dataFeeder.onUnbind();
            this.dataFeeder = null;
        }
        this.attached = false;
    }

    /** Takes the face's colours and draws the box in them. */
    public final void setColors(g_2 colors) {
        // Stored even when no viewer exists, so the next rebuild hands these colours to its
        // viewer.
        this.colorSettings = colors;
        if (this.complication != null) {
            this.complication.colorSettings = colors;
            // A redraw is asked for only when both a viewer and a feeder exist.
            if (this.dataFeeder != null) {
                this.dataFeeder.refreshViews();
            }
        }
    }

    /** Preview shows the feeder's sample data; leaving it shows the live data again. */
    public final void setPreviewMode(boolean preview) {
        // The flag is kept in visible so a later rebuild copies it into the new feeder.
        this.visible = preview;
        if (this.dataFeeder != null) {
            this.dataFeeder.useFallback = preview;
            // onDataChanged runs before refreshViews, so the views redraw from data chosen under
            // the new flag.
            this.dataFeeder.onDataChanged();
            this.dataFeeder.refreshViews();
        }
    }
}
