/*
 * Health readings from the watch's health content provider are held here as one Cloneable holder
 * per kind, and each holder extends HealthData for its error and link strings. Runnables fetch a
 * kind through HealthDataModel and post the resulting holder to HealthUpdateDataHandler, with
 * HealthType.getInt() as the message code. When the type is not yet in the model's supportedTypes,
 * a "register" ContentResolver.call is made instead of a query, and the Bundle it returns is
 * parsed as the data. The handler runs on the main looper and does one of two things: it merges
 * the new holder into the model's current one field by field and feeds the changed entries to
 * DataSourceConsumer, or it stores the new holder whole and dispatches its key at once. The
 * register, unregister and update paths share supportedTypes, and in this code they read and
 * change it only while holding the model's monitor.
 */
package com.samsung.android.watch.watchface.data;

import androidx.browser.trusted.c;
import java.util.ArrayList;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import unnamed.StringFormatter;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import com.hadoopz.MyDroidLib.orm.core.AppLog;
import androidx.media3.session.legacy.a_2;

/**
 * Holds the types nested in ModelHealth.
 */
public final class ModelHealth {
    /**
     * Private, so no code outside ModelHealth can create an instance; the class only groups the
     * nested types, which are all static and are used without any outer object.
     */
    private ModelHealth() {
    }

    /**
     * Blood-oxygen reading in two parts: a spot measurement (value, min, max, timeInMillis,
     * ranges) and a continuous one (spo2Min, spo2Max, startTimeInMillis, endTimeInMillis) with its
     * measure_mode. The handler passes holders arriving under message code 2 straight to
     * HealthDataModel.diffAndNotify rather than merging them itself, so which of these fields get
     * published is decided there.
     */
    public static class BloodOxygenData extends ModelHealth.HealthData implements Cloneable {
        private long endTimeInMillis;
        private float max;
        private String measure_mode;
        private float min;
        /**
         * Shared by reference through getRange and setRange; clone gives the copy a new list, but
         * the RangedFloatValue elements inside stay the same objects in both holders.
         */
        private ArrayList<RangedFloatValue> ranges;
        private float spo2Max;
        private float spo2Min;
        private long startTimeInMillis;
        private long timeInMillis;
        private long timeOffset;
        private float value;

        /** The measurement status the watch reports; copied on merge, published under no source of its own. */
        private String status = "";

        /**
         * Accessors here and in the other holders are static and take the holder as their first
         * argument, so a call reads BloodOxygenData.getValue(data); passing null throws
         * NullPointerException at the field access.
         */
        public static float getValue(ModelHealth.BloodOxygenData data) {
            return data.value;
        }

        public static void setValue(ModelHealth.BloodOxygenData data, float value) {
            data.value = value;
        }

        public static float getMinValue(ModelHealth.BloodOxygenData data) {
            return data.min;
        }

        public static void setMinValue(ModelHealth.BloodOxygenData data, float value) {
            data.min = value;
        }

        public static float getMaxValue(ModelHealth.BloodOxygenData data) {
            return data.max;
        }

        public static void setMaxValue(ModelHealth.BloodOxygenData data, float value) {
            data.max = value;
        }

        public static long getTimestamp(ModelHealth.BloodOxygenData data) {
            return data.timeInMillis;
        }

        public static void setTimestamp(ModelHealth.BloodOxygenData data, long value) {
            data.timeInMillis = value;
        }

        public static ArrayList<RangedFloatValue> getRange(ModelHealth.BloodOxygenData data) {
            return data.ranges;
        }

        public static void setRange(ModelHealth.BloodOxygenData data, ArrayList<RangedFloatValue> value) {
            data.ranges = value;
        }

        public static String getMeasureMode(ModelHealth.BloodOxygenData data) {
            return data.measure_mode;
        }

        public static void setMeasureMode(ModelHealth.BloodOxygenData data, String value) {
            data.measure_mode = value;
        }

        public static float getContinuousMinValue(ModelHealth.BloodOxygenData data) {
            return data.spo2Min;
        }

        public static void setContinuousMinValue(ModelHealth.BloodOxygenData data, float value) {
            data.spo2Min = value;
        }

        public static float getContinuousMaxValue(ModelHealth.BloodOxygenData data) {
            return data.spo2Max;
        }

        public static void setContinuousMaxValue(ModelHealth.BloodOxygenData data, float value) {
            data.spo2Max = value;
        }

        public static long getContinuousStartTimestamp(ModelHealth.BloodOxygenData data) {
            return data.startTimeInMillis;
        }

        public static void setContinuousStartTimestamp(ModelHealth.BloodOxygenData data, long value) {
            data.startTimeInMillis = value;
        }

        public static long getContinuousEndTimestamp(ModelHealth.BloodOxygenData data) {
            return data.endTimeInMillis;
        }

        public static void setContinuousEndTimestamp(ModelHealth.BloodOxygenData data, long value) {
            data.endTimeInMillis = value;
        }

        public static String getStatus(ModelHealth.BloodOxygenData data) {
            return data.status;
        }

        public static void setStatus(ModelHealth.BloodOxygenData data, String value) {
            data.status = value;
        }

        /**
         * Every number starts at -1 except min and max, which keep Java's default 0 because the
         * constructor never sets them; the strings start empty and ranges starts as an empty list.
         * With -1 marking a value not yet reported, a != comparison against a first real reading
         * such as 97 always finds a change, while a real 0 for min or max looks unchanged against
         * a fresh holder.
         */
        public BloodOxygenData() {
            this.value = -1.0f;
            this.timeInMillis = -1;
            // An empty list rather than null, so clone's new ArrayList(this.ranges) and any
            // containsAll check against it work on a freshly built holder.
            this.ranges = new ArrayList<>();
            this.measure_mode = "";
            this.spo2Min = -1.0f;
            this.spo2Max = -1.0f;
            this.startTimeInMillis = -1;
            this.endTimeInMillis = -1;
            this.timeOffset = -1;
        }

        @Override
        public final Object clone() {
            try {
                // Object.clone copies field by field. The primitives become independent and the
                // Strings are shared but immutable. ranges would also be shared, which the next
                // line undoes.
                ModelHealth.BloodOxygenData modelHealth$BloodOxygenData = (ModelHealth.BloodOxygenData) super.clone();
                // Without this copy, sorting or replacing the clone's ranges list would also
                // change this holder's list.
                modelHealth$BloodOxygenData.ranges = new ArrayList<>(this.ranges);
                return modelHealth$BloodOxygenData;
            } catch (CloneNotSupportedException unused) {
                // Object.clone throws CloneNotSupportedException only for classes that do not
                // implement Cloneable, and this one does, so the catch cannot run. The same holds
                // for every clone in ModelHealth even though the HealthData base is not Cloneable,
                // because the check is made on the runtime class.
                throw new AssertionError();
            }
        }

        /**
         * Debug text listing the fields in a fixed order, followed by the inherited error and
         * link; status is not part of it.
         */
        public final String toString() {
            StringBuilder sb = new StringBuilder("BloodOxygenData{value=");
            sb.append(this.value);
            sb.append(", min=");
            sb.append(this.min);
            sb.append(", max=");
            sb.append(this.max);
            sb.append(", timeInMillis=");
            sb.append(this.timeInMillis);
            sb.append(", ranges=");
            sb.append(this.ranges);
            sb.append(", measure_mode='");
            sb.append(this.measure_mode);
            sb.append("', spo2Min=");
            sb.append(this.spo2Min);
            sb.append(", spo2Max=");
            sb.append(this.spo2Max);
            sb.append(", startTimeInMillis=");
            sb.append(this.startTimeInMillis);
            sb.append(", endTimeInMillis=");
            sb.append(this.endTimeInMillis);
            sb.append(", timeOffset=");
            sb.append(this.timeOffset);
            sb.append(", error='");
            sb.append(this.error);
            sb.append("', link='");
            return c.D(sb, this.link, "'}");
        }
    }

    /**
     * Body-composition reading: the value, its change diff, the min and max bounds and a list of
     * ranges. Message code 1 merges it into the model's holder and puts each changed field under
     * its own HEALTH_BODY_COMPOSITION key.
     */
    public static class BodyCompositionData extends ModelHealth.HealthData implements Cloneable {
        private float diff;
        private float max;
        private float min;
        /**
         * The handler sorts this list in place when it adopts a new one; Collections.sort compiles
         * on it only because RangedFloatValue is Comparable.
         */
        private ArrayList<RangedFloatValue> ranges;
        private float value;

        public static float getValue(ModelHealth.BodyCompositionData data) {
            return data.value;
        }

        public static void setValue(ModelHealth.BodyCompositionData data, float value) {
            data.value = value;
        }

        public static float getValueMin(ModelHealth.BodyCompositionData data) {
            return data.min;
        }

        public static void setValueMin(ModelHealth.BodyCompositionData data, float value) {
            data.min = value;
        }

        public static float getValueMax(ModelHealth.BodyCompositionData data) {
            return data.max;
        }

        public static void setValueMax(ModelHealth.BodyCompositionData data, float value) {
            data.max = value;
        }

        public static float getDiff(ModelHealth.BodyCompositionData data) {
            return data.diff;
        }

        public static void setDiff(ModelHealth.BodyCompositionData data, float value) {
            data.diff = value;
        }

        public static ArrayList<RangedFloatValue> getRange(ModelHealth.BodyCompositionData data) {
            return data.ranges;
        }

        public static void setRange(ModelHealth.BodyCompositionData data, ArrayList<RangedFloatValue> value) {
            data.ranges = value;
        }

        /**
         * Only value gets the -1 marker; diff, min and max start at 0. If the first message
         * reports a diff of 0.0, the handler finds 0.0 equal to 0.0 and puts no DIFF entry, while
         * a first value of 24.5 differs from -1 and is put.
         */
        public BodyCompositionData() {
            this.value = -1.0f;
            this.ranges = new ArrayList<>();
        }

        @Override
        public final Object clone() {
            try {
                ModelHealth.BodyCompositionData modelHealth$BodyCompositionData = (ModelHealth.BodyCompositionData) super.clone();
                // Copies the list so that the handler's in-place sort of one holder's ranges
                // cannot reorder the other's; the elements stay shared.
                modelHealth$BodyCompositionData.ranges = new ArrayList<>(this.ranges);
                return modelHealth$BodyCompositionData;
            } catch (CloneNotSupportedException unused) {
                throw new AssertionError();
            }
        }

        /**
         * Debug text with value first, then diff, bounds, ranges and the inherited error and link.
         */
        public final String toString() {
            StringBuilder sb = new StringBuilder("BodyCompositionData{value=");
            sb.append(this.value);
            sb.append(", diff=");
            sb.append(this.diff);
            sb.append(", min=");
            sb.append(this.min);
            sb.append(", max=");
            sb.append(this.max);
            sb.append(", ranges=");
            sb.append(this.ranges);
            sb.append(", error='");
            sb.append(this.error);
            sb.append("', link='");
            return c.D(sb, this.link, "'}");
        }
    }

    /**
     * Holds one int, default 0, with no accessors. Message code 20 stores the whole object as
     * provider.breath and dispatches HEALTH_BREATHE with a fixed DataValue(0), so the number
     * itself travels only in the stored object.
     */
    public static class BreathData extends ModelHealth.HealthData implements Cloneable {
        public int value;

        @Override
        public final Object clone() {
            try {
                // No lists or nested objects, so the shallow copy from Object.clone is already
                // independent.
                return (ModelHealth.BreathData) super.clone();
            } catch (CloneNotSupportedException unused) {
                throw new AssertionError();
            }
        }

        public final String toString() {
            StringBuilder sb = new StringBuilder("BreathData{value=");
            sb.append(this.value);
            sb.append(", error='");
            sb.append(this.error);
            sb.append("', link='");
            return c.D(sb, this.link, "'}");
        }
    }

    public enum DailyActivityCaloriesType {
        ACTIVITY,
        EXERCISE
    }

    /**
     * Daily activity totals: steps, active minutes and calories, three current/goal pairs for
     * movement, duration and energy with an icon and a type code each, the distance, and the
     * achieved days. Message code 9 replaces the model's whole holder with the arriving one and
     * dispatches each pair, so nothing here is compared field by field.
     */
    public static class DailyActivityData extends ModelHealth.HealthData implements Cloneable {
        /**
         * Day strings as received. getAchievedDays returns this list itself, so edits made through
         * it change the holder.
         */
        private ArrayList<String> achieved;
        private float calories_current;
        private float calories_goal;
        private float duration_current;
        private float duration_goal;
        private int duration_icon;
        private int duration_type;
        private float energy_current;
        private float energy_goal;
        private int energy_icon;
        private int energy_type;
        private float mins_current;
        private float mins_goal;
        private float movement_current;
        private float movement_goal;
        private int movement_icon;
        private int movement_type;
        private float steps_current;
        private float steps_goal;

        /** Distance walked today; -1 until the watch reports one. */
        private float distance = -1.0f;

        /**
         * Public names and field names differ: getActiveTime reads mins_current, getCalories reads
         * calories_current and getStepCount reads steps_current, each of them -1 until reported.
         */
        public static float getActiveTime(ModelHealth.DailyActivityData data) {
            return data.mins_current;
        }

        public static float getCalories(ModelHealth.DailyActivityData data) {
            return data.calories_current;
        }

        public static float getStepCount(ModelHealth.DailyActivityData data) {
            return data.steps_current;
        }

        public static float getDistance(ModelHealth.DailyActivityData data) {
            return data.distance;
        }

        /**
         * getMovementType, getTimeType and getCaloriesType return the int codes movement_type,
         * duration_type and energy_type. These start at 0 rather than -1, so an unreported type
         * reads the same as a reported 0.
         */
        public static int getMovementType(ModelHealth.DailyActivityData data) {
            return data.movement_type;
        }

        public static int getTimeType(ModelHealth.DailyActivityData data) {
            return data.duration_type;
        }

        public static int getCaloriesType(ModelHealth.DailyActivityData data) {
            return data.energy_type;
        }

        public static ArrayList<String> getAchievedDays(ModelHealth.DailyActivityData data) {
            return data.achieved;
        }

        // The values shown while a reading is still -1 (not reported): none is known, so 0.
        public static float getActiveTimeDefault(ModelHealth.DailyActivityData data) {
            return 0.0f;
        }

        public static float getCaloriesDefault(ModelHealth.DailyActivityData data) {
            return 0.0f;
        }

        /**
         * Like the other default getters, this one never reads its argument, so null is accepted
         * and every holder gives the same 0.
         */
        public static float getTotalCaloriesDefault(ModelHealth.DailyActivityData data) {
            return 0.0f;
        }

        public static float getStepCountDefault(ModelHealth.DailyActivityData data) {
            return 0.0f;
        }

        public static float getMovementValueDefault(ModelHealth.DailyActivityData data) {
            return 0.0f;
        }

        public static float getDistanceDefault(ModelHealth.DailyActivityData data) {
            return 0.0f;
        }

        /**
         * All current and goal values start at -1 and all icon and type codes at 0. distance
         * already holds -1 from its field initializer, which runs before this body.
         */
        public DailyActivityData() {
            this.steps_current = -1.0f;
            this.steps_goal = -1.0f;
            this.mins_current = -1.0f;
            this.mins_goal = -1.0f;
            this.calories_current = -1.0f;
            this.calories_goal = -1.0f;
            this.duration_current = -1.0f;
            this.duration_goal = -1.0f;
            this.duration_icon = 0;
            this.duration_type = 0;
            this.energy_current = -1.0f;
            this.energy_goal = -1.0f;
            this.energy_icon = 0;
            this.energy_type = 0;
            this.movement_current = -1.0f;
            this.movement_goal = -1.0f;
            this.movement_icon = 0;
            this.movement_type = 0;
            // Empty rather than null, so clone and callers of getAchievedDays can iterate a
            // freshly built holder.
            this.achieved = new ArrayList<>();
        }

        /**
         * The ring accessors return the raw fields, -1 included. The handler's code-9 dispatch
         * calls provider.getMovementCurrent(), getMovementGoal() and their duration and energy
         * counterparts on HealthDataModel, not these methods.
         */
        public static float getMovementCurrent(ModelHealth.DailyActivityData data) {
            return data.movement_current;
        }

        public static float getMovementGoal(ModelHealth.DailyActivityData data) {
            return data.movement_goal;
        }

        public static int getMovementIcon(ModelHealth.DailyActivityData data) {
            return data.movement_icon;
        }

        public static float getDurationCurrent(ModelHealth.DailyActivityData data) {
            return data.duration_current;
        }

        public static float getDurationGoal(ModelHealth.DailyActivityData data) {
            return data.duration_goal;
        }

        public static int getDurationIcon(ModelHealth.DailyActivityData data) {
            return data.duration_icon;
        }

        public static float getEnergyCurrent(ModelHealth.DailyActivityData data) {
            return data.energy_current;
        }

        public static float getEnergyGoal(ModelHealth.DailyActivityData data) {
            return data.energy_goal;
        }

        public static int getEnergyIcon(ModelHealth.DailyActivityData data) {
            return data.energy_icon;
        }

        @Override
        public final Object clone() {
            try {
                ModelHealth.DailyActivityData modelHealth$DailyActivityData = (ModelHealth.DailyActivityData) super.clone();
                // Only achieved needs its own list; every other field is a primitive and copies by
                // value.
                modelHealth$DailyActivityData.achieved = new ArrayList<>(this.achieved);
                return modelHealth$DailyActivityData;
            } catch (CloneNotSupportedException unused) {
                throw new AssertionError();
            }
        }

        /**
         * Debug text of the step, minute, calorie and ring fields and achieved; distance is not
         * part of it.
         */
        public final String toString() {
            StringBuilder sb = new StringBuilder("DailyActivityData{steps_current=");
            sb.append(this.steps_current);
            sb.append(", steps_goal=");
            sb.append(this.steps_goal);
            sb.append(", mins_current=");
            sb.append(this.mins_current);
            sb.append(", mins_goal=");
            sb.append(this.mins_goal);
            sb.append(", calories_current=");
            sb.append(this.calories_current);
            sb.append(", calories_goal=");
            sb.append(this.calories_goal);
            sb.append(", duration_current=");
            sb.append(this.duration_current);
            sb.append(", duration_goal=");
            sb.append(this.duration_goal);
            sb.append(", duration_icon=");
            sb.append(this.duration_icon);
            sb.append(", duration_type=");
            sb.append(this.duration_type);
            sb.append(", energy_current=");
            sb.append(this.energy_current);
            sb.append(", energy_goal=");
            sb.append(this.energy_goal);
            sb.append(", energy_icon=");
            sb.append(this.energy_icon);
            sb.append(", energy_type=");
            sb.append(this.energy_type);
            sb.append(", movement_current=");
            sb.append(this.movement_current);
            sb.append(", movement_goal=");
            sb.append(this.movement_goal);
            sb.append(", movement_icon=");
            sb.append(this.movement_icon);
            sb.append(", movement_type=");
            sb.append(this.movement_type);
            sb.append(", achieved=");
            sb.append(this.achieved);
            sb.append(", error='");
            sb.append(this.error);
            sb.append("', link='");
            return c.D(sb, this.link, "'}");
        }
    }

    public enum DailyActivityMovementType {
        STEPS,
        FLOOR,
        ACTIVE_HOURS
    }

    /**
     * The kinds of health data the watch's health provider serves, in the order of their
     * DataSourceType blocks. getInt() (ordinal + 1) is the message code HealthUpdateDataHandler
     * switches on; getTypeString() names the provider method that reads or registers the type.
     * Each type owns the sources from its HEALTH_X constant up to, not including, HEALTH_X_MAX.
     */
    public enum HealthType {
        /**
         * Declaration order fixes the message codes: BODY_COMPOSITION is 1, BLOOD_OXYGEN 2, FOOD 3
         * and so on up to LAST_HIKING_WORKOUT at 28, each matching the handler case of the same
         * number. Inserting or moving a constant shifts every later code, so the handler would
         * test for the wrong holder class and drop the message. New types therefore go at the end,
         * each with a new case.
         */
        BODY_COMPOSITION(DataSourceType.HEALTH_BODY_COMPOSITION, DataSourceType.HEALTH_BODY_COMPOSITION_MAX),
        BLOOD_OXYGEN(DataSourceType.HEALTH_BLOOD_OXYGEN, DataSourceType.HEALTH_BLOOD_OXYGEN_MAX),
        FOOD(DataSourceType.HEALTH_FOOD, DataSourceType.HEALTH_FOOD_MAX),
        HEART_RATE(DataSourceType.HEALTH_HEART_RATE, DataSourceType.HEALTH_HEART_RATE_MAX),
        SLEEP(DataSourceType.HEALTH_SLEEP, DataSourceType.HEALTH_SLEEP_MAX),
        STRESS(DataSourceType.HEALTH_STRESS, DataSourceType.HEALTH_STRESS_MAX),
        STEPS(DataSourceType.HEALTH_STEPS, DataSourceType.HEALTH_STEPS_MAX),
        WATER(DataSourceType.HEALTH_WATER, DataSourceType.HEALTH_WATER_MAX),
        DAILY_ACTIVITY(DataSourceType.HEALTH_DAILY_ACTIVITY, DataSourceType.HEALTH_DAILY_ACTIVITY_MAX),
        TOGETHER(DataSourceType.HEALTH_TOGETHER, DataSourceType.HEALTH_TOGETHER_MAX),
        FLOOR(DataSourceType.HEALTH_FLOOR, DataSourceType.HEALTH_FLOOR_MAX),
        ONGOING(DataSourceType.HEALTH_ONGOING, DataSourceType.HEALTH_ONGOING_MAX),
        STEPS_TODAY_HOURLY(DataSourceType.HEALTH_STEPS_TODAY_HOURLY, DataSourceType.HEALTH_STEPS_TODAY_HOURLY_MAX),
        HEART_RATE_TODAY_HOURLY(DataSourceType.HEALTH_HEART_RATE_TODAY_HOURLY, DataSourceType.HEALTH_HEART_RATE_TODAY_HOURLY_MAX),
        SLEEP_TODAY_DETAIL(DataSourceType.HEALTH_SLEEP_TODAY_DETAIL, DataSourceType.HEALTH_SLEEP_TODAY_DETAIL_MAX),
        LAST_WORKOUT(DataSourceType.HEALTH_LAST_WORKOUT, DataSourceType.HEALTH_LAST_WORKOUT_MAX),
        MEDICATION(DataSourceType.HEALTH_MEDICATION, DataSourceType.HEALTH_MEDICATION_MAX),
        STRESS_TODAY_HOURLY(DataSourceType.HEALTH_STRESS_TODAY_HOURLY, DataSourceType.HEALTH_STRESS_TODAY_HOURLY_MAX),
        VITALITY_SCORE(DataSourceType.HEALTH_VITALITY_SCORE, DataSourceType.HEALTH_VITALITY_SCORE_MAX),
        BREATHE(DataSourceType.HEALTH_BREATHE, DataSourceType.HEALTH_BREATHE_MAX),
        WORKOUT_THIS_WEEK(DataSourceType.HEALTH_WORKOUT_THIS_WEEK, DataSourceType.HEALTH_WORKOUT_THIS_WEEK_MAX),
        MULTI_SPORT_THIS_WEEK(DataSourceType.HEALTH_MULTI_SPORT_THIS_WEEK, DataSourceType.HEALTH_MULTI_SPORT_THIS_WEEK_MAX),
        MOOD(DataSourceType.HEALTH_MOOD, DataSourceType.HEALTH_MOOD_MAX),
        LAST_RUNNING_VO2MAX(DataSourceType.HEALTH_LAST_RUNNING_VO2MAX, DataSourceType.HEALTH_LAST_RUNNING_VO2MAX_MAX),
        LAST_CYCLING_VO2MAX(DataSourceType.HEALTH_LAST_CYCLING_VO2MAX, DataSourceType.HEALTH_LAST_CYCLING_VO2MAX_MAX),
        LAST_CYCLING_FTP(DataSourceType.HEALTH_LAST_CYCLING_FTP, DataSourceType.HEALTH_LAST_CYCLING_FTP_MAX),
        LAST_RUNNING_WORKOUT(DataSourceType.HEALTH_LAST_RUNNING_WORKOUT, DataSourceType.HEALTH_LAST_RUNNING_WORKOUT_MAX),
        LAST_HIKING_WORKOUT(DataSourceType.HEALTH_LAST_HIKING_WORKOUT, DataSourceType.HEALTH_LAST_HIKING_WORKOUT_MAX);

        private final DataSourceType startSource;
        private final DataSourceType endSource;

        HealthType(DataSourceType startSource, DataSourceType endSource) {
            this.startSource = startSource;
            this.endSource = endSource;
        }

        /** The type whose block holds the source, or null for a source outside every block. */
        public static ModelHealth.HealthType getType(DataSourceType source) {
            // Compares int codes rather than enum positions. For a block whose start has code 10
            // and whose _MAX has code 15, sources 10 to 14 map to that type and 15 does not. The
            // scan returns the first block that matches, so overlapping blocks would resolve to
            // the earlier constant.
            int value = source.getInt();
            // values() builds a fresh array on each call, so every lookup allocates and then scans
            // the 28 constants in order.
            for (ModelHealth.HealthType type : values()) {
                if (value >= type.startSource.getInt() && value < type.endSource.getInt()) {
                    return type;
                }
            }
            return null;
        }

        /**
         * Static accessor for the inclusive bound, taking the constant as its argument in the same
         * style as the holders' accessors.
         */
        public static DataSourceType getStartSource(ModelHealth.HealthType type) {
            return type.startSource;
        }

        public static DataSourceType getEndSource(ModelHealth.HealthType type) {
            return type.endSource;
        }

        /**
         * Example: BODY_COMPOSITION has ordinal 0 and returns 1, and LAST_HIKING_WORKOUT returns
         * 28; the +1 means no type uses code 0.
         */
        public final int getInt() {
            return ordinal() + 1;
        }

        public final String getTypeString() {
            return name().toLowerCase(java.util.Locale.ROOT);
        }

        /** Every type is read from the provider, so every one registers. */
        public final boolean canRegister() {
            return true;
        }

        /** No type stays registered while the model is stopped. */
        public final boolean skipPause() {
            return false;
        }
    }

    public enum DailyActivityTimeType {
        ACTIVE_TIME,
        EXERCISE_TIME,
        RAISED_HR_ACTIVE_TIME
    }

    /**
     * One point of a workout's elevation chart, holding a dur and an elv value; LastWorkoutData
     * keeps a list of these and clones each point.
     */
    public static class ElevationChartData implements Cloneable {
        public int dur;
        public float elv;

        /**
         * Returns its own type rather than Object, so the copy needs no further cast where it is
         * added to a typed list.
         */
        public final ModelHealth.ElevationChartData clone() {
            try {
                return (ModelHealth.ElevationChartData) super.clone();
            } catch (CloneNotSupportedException unused) {
                throw new AssertionError();
            }
        }

        public final String toString() {
            StringBuilder sb = new StringBuilder("ElevationChartData{dur=");
            sb.append(this.dur);
            sb.append(", elv=");
            sb.append(this.elv);
            sb.append("}");
            return sb.toString();
        }
    }

    /**
     * A single float value, -1 until reported. Message code 11 merges it, putting
     * HEALTH_FLOOR_VALUE and HEALTH_FLOOR_ERROR entries when those change.
     */
    public static class FloorData extends ModelHealth.HealthData implements Cloneable {
        private float value;

        public static float getValue(ModelHealth.FloorData data) {
            return data.value;
        }

        public static void setValue(ModelHealth.FloorData data, float value) {
            data.value = value;
        }

        public FloorData() {
            this.value = -1.0f;
        }

        @Override
        public final Object clone() {
            try {
                return (ModelHealth.FloorData) super.clone();
            } catch (CloneNotSupportedException unused) {
                throw new AssertionError();
            }
        }

        public final String toString() {
            StringBuilder sb = new StringBuilder("FloorData{value=");
            sb.append(this.value);
            sb.append(", error='");
            sb.append(this.error);
            sb.append("', link='");
            return c.D(sb, this.link, "'}");
        }
    }

    /**
     * Food value and goal. value starts at -1 and goal at 0, so under message code 3 any first
     * value is put but a first goal of 0 is not. Error changes are published as HEALTH_FOOD_ERROR.
     */
    public static class FoodData extends ModelHealth.HealthData implements Cloneable {
            private float goal;
            private float value = -1;

            public static float getGoal(ModelHealth.FoodData foodData) {
                return foodData.goal;
            }

            public static float getValue(ModelHealth.FoodData foodData) {
                return foodData.value;
            }

            public static void setGoal(ModelHealth.FoodData foodData, float goal) {
                foodData.goal = goal;
            }

            public static void setValue(ModelHealth.FoodData foodData, float value) {
                foodData.value = value;
            }

            @Override
            public final Object clone() {
                try {
                    return (ModelHealth.FoodData) super.clone();
                } catch (CloneNotSupportedException e) {
                    throw new AssertionError();
                }
            }

            @Override
            public final String toString() {
                StringBuilder stringBuilder = new StringBuilder("FoodData{value=");
                stringBuilder.append(this.value);
                stringBuilder.append(", goal=");
                stringBuilder.append(this.goal);
                stringBuilder.append(", error='");
                stringBuilder.append(this.error);
                stringBuilder.append('\'');
                stringBuilder.append(", link='");
                return androidx.browser.trusted.c.D(stringBuilder, this.link, "'}");
            }
        }

    /**
     * Base of every holder the handler merges or replaces. Both strings start empty rather than
     * null, so a comparison such as current.error.equals(newData.error) on a holder built with
     * these defaults has a non-null receiver.
     */
    static class HealthData {
            public String error = "";
            /**
             * Every merge case copies link into the model's holder when it differs, but none puts
             * it into its change map, so a link change alone sends nothing.
             */
            public String link = "";

            public HealthData() {}
        }

    /**
     * Handler that applies health updates to a HealthDataModel. message.what selects the kind of data
     * and message.obj carries the new data. Most kinds are merged field by field, with only changed
     * fields dispatched; the rest are replaced whole and always dispatched.
     */
    static class HealthUpdateDataHandler extends Handler {

        /**
         * Weak, so a message still queued on the main looper does not keep a discarded
         * HealthDataModel reachable; once the model is collected, get() returns null and
         * handleMessage drops the message.
         */
        private final WeakReference<HealthDataModel> mWeakReference;

        /**
         * Bound to the main looper whatever thread constructs it, so merges run on the main thread
         * one message at a time, and runnables on other threads can post to it with sendMessage.
         */
        public HealthUpdateDataHandler(HealthDataModel provider) {
            super(Looper.getMainLooper());
            this.mWeakReference = new WeakReference<>(provider);
        }

        @Override // android.os.Handler
        public final void handleMessage(Message message) {
            HealthDataModel provider = this.mWeakReference.get();
            if (provider != null) {
                // message.obj must be a HealthData or null; any other object throws
                // ClassCastException here, before the type switch.
                ModelHealth.HealthData healthData = (ModelHealth.HealthData) message.obj;
                // UpdateRunnable posts whatever queryHealthData returned, so a null result ends at
                // this check and leaves the model's holders as they were.
                if (healthData == null) {
                    com.hadoopz.MyDroidLib.orm.core.c.n0("ModelHealth", "HealthData is null");
                    return;
                }
                // message.what is the HealthType.getInt() of the type that was fetched. Each case
                // first checks the holder class, and then either merges into the model's current
                // holder or stores the new one outright.
                switch (message.what) {
                    case 1:
                        // A holder of another class under code 1 is ignored without any trace, and
                        // every case below behaves the same way on a mismatch.
                        if (healthData instanceof ModelHealth.BodyCompositionData) {
                            ModelHealth.BodyCompositionData newData = (ModelHealth.BodyCompositionData) healthData;
                            // Collects only the fields whose stored value changes in this message.
                            // HashMap iteration order is unspecified, so the consumer receives the
                            // changed keys in no fixed order.
                            HashMap changes = new HashMap();
                            // current is the model's live holder and is updated in place; after
                            // the merge the model keeps nothing of newData except lists it adopts.
                            ModelHealth.BodyCompositionData current = provider.bodyComposition;
                            // Floats are compared with !=. A current -1.0 against a new 24.5
                            // differs, so the value is stored and put. A NaN never equals itself
                            // and would be put on every message.
                            if (ModelHealth.BodyCompositionData.getValue(current) != ModelHealth.BodyCompositionData.getValue(newData)) {
                                ModelHealth.BodyCompositionData.setValue(current, ModelHealth.BodyCompositionData.getValue(newData));
                                // The DataValue is built from current after the set, so it matches
                                // what the model now holds.
                                changes.put(new DataSourceKey(DataSourceType.HEALTH_BODY_COMPOSITION_VALUE), new DataValue(ModelHealth.BodyCompositionData.getValue(current)));
                            }
                            if (ModelHealth.BodyCompositionData.getDiff(current) != ModelHealth.BodyCompositionData.getDiff(newData)) {
                                ModelHealth.BodyCompositionData.setDiff(current, ModelHealth.BodyCompositionData.getDiff(newData));
                                changes.put(new DataSourceKey(DataSourceType.HEALTH_BODY_COMPOSITION_DIFF), new DataValue(ModelHealth.BodyCompositionData.getDiff(current)));
                            }
                            if (ModelHealth.BodyCompositionData.getValueMin(current) != ModelHealth.BodyCompositionData.getValueMin(newData)) {
                                ModelHealth.BodyCompositionData.setValueMin(current, ModelHealth.BodyCompositionData.getValueMin(newData));
                                changes.put(new DataSourceKey(DataSourceType.HEALTH_BODY_COMPOSITION_VALUE_MIN), new DataValue(ModelHealth.BodyCompositionData.getValueMin(current)));
                            }
                            if (ModelHealth.BodyCompositionData.getValueMax(current) != ModelHealth.BodyCompositionData.getValueMax(newData)) {
                                ModelHealth.BodyCompositionData.setValueMax(current, ModelHealth.BodyCompositionData.getValueMax(newData));
                                changes.put(new DataSourceKey(DataSourceType.HEALTH_BODY_COMPOSITION_VALUE_MAX), new DataValue(ModelHealth.BodyCompositionData.getValueMax(current)));
                            }
                            // The list is replaced only when the new one holds a range not already
                            // in the current one, judged by equals. Example: current [a, b] with
                            // new [a] keeps [a, b] and puts nothing, while new [a, c] is adopted.
                            // An empty new list is contained in any list, so it never clears the
                            // ranges.
                            if (!ModelHealth.BodyCompositionData.getRange(current).containsAll(ModelHealth.BodyCompositionData.getRange(newData))) {
                                // From here on the model holds the list object that came in the
                                // message, not a copy of it.
                                ModelHealth.BodyCompositionData.setRange(current, ModelHealth.BodyCompositionData.getRange(newData));
                                // Sorts that list in place, and since it is the same object,
                                // newData's list is reordered too.
                                Collections.sort(ModelHealth.BodyCompositionData.getRange(current));
                                // A fresh ArrayList is published, so later sorts or replacements
                                // of the model's list do not alter what the consumer received; the
                                // range elements are still shared.
                                changes.put(new DataSourceKey(DataSourceType.HEALTH_BODY_COMPOSITION_RANGE), new DataValue(new ArrayList(ModelHealth.BodyCompositionData.getRange(current))));
                            }
                            // No error key is used for body composition: the error is stored, but
                            // an error change alone puts nothing into the map.
                            if (!current.error.equals(newData.error)) {
                                current.error = newData.error;
                            }
                            if (!current.link.equals(newData.link)) {
                                current.link = newData.link;
                            }
                            // Each changed key and value is handed to DataSourceConsumer, built with
                            // the provider and this case's number. An empty map means nothing is sent.
                            changes.forEach(new DataSourceConsumer(provider, 7));
                            return;
                        }
                        return;
                    // No instanceof check is made for code 2, so a holder of any HealthData class
                    // under this code reaches diffAndNotify.
                    case 2:
                        // Case 2 does its comparison in HealthDataModel.diffAndNotify instead of here.
                        HealthDataModel.diffAndNotify(provider, healthData);
                        return;
                    case 3:
                        if (healthData instanceof ModelHealth.FoodData) {
                            ModelHealth.FoodData newData = (ModelHealth.FoodData) healthData;
                            HashMap changes = new HashMap();
                            ModelHealth.FoodData current = provider.food;
                            // A fresh food value of -1 differs from any reported number, so the
                            // first message always puts HEALTH_FOOD_VALUE; after that only a real
                            // change is put.
                            if (ModelHealth.FoodData.getValue(current) != ModelHealth.FoodData.getValue(newData)) {
                                ModelHealth.FoodData.setValue(current, ModelHealth.FoodData.getValue(newData));
                                changes.put(new DataSourceKey(DataSourceType.HEALTH_FOOD_VALUE), new DataValue(ModelHealth.FoodData.getValue(current)));
                            }
                            // goal starts at 0 in a fresh holder, so a first reported goal of 0
                            // puts no HEALTH_FOOD_GOAL entry.
                            if (ModelHealth.FoodData.getGoal(current) != ModelHealth.FoodData.getGoal(newData)) {
                                ModelHealth.FoodData.setGoal(current, ModelHealth.FoodData.getGoal(newData));
                                changes.put(new DataSourceKey(DataSourceType.HEALTH_FOOD_GOAL), new DataValue(ModelHealth.FoodData.getGoal(current)));
                            }
                            // Food publishes its error: the new string is both stored and put
                            // under HEALTH_FOOD_ERROR, so a return to the empty string after an
                            // error is published as well.
                            if (!current.error.equals(newData.error)) {
                                String error = newData.error;
                                current.error = error;
                                changes.put(new DataSourceKey(DataSourceType.HEALTH_FOOD_ERROR), new DataValue(error));
                            }
                            if (!current.link.equals(newData.link)) {
                                current.link = newData.link;
                            }
                            // The consumer is built with the provider and a number, 3 here. In
                            // most merge cases this number is not the message code (body
                            // composition passes 7, heart rate 8, steps 6), so each one is kept
                            // exactly as written; how DataSourceConsumer uses it is defined in
                            // that class.
                            changes.forEach(new DataSourceConsumer(provider, 3));
                            return;
                        }
                        return;
                    case 4:
                        if (healthData instanceof ModelHealth.HeartRateData) {
                            ModelHealth.HeartRateData newData = (ModelHealth.HeartRateData) healthData;
                            HashMap changes = new HashMap();
                            ModelHealth.HeartRateData current = provider.heartRate;
                            if (ModelHealth.HeartRateData.getValue(current) != ModelHealth.HeartRateData.getValue(newData)) {
                                ModelHealth.HeartRateData.setValue(current, ModelHealth.HeartRateData.getValue(newData));
                                changes.put(new DataSourceKey(DataSourceType.HEALTH_HEART_RATE_VALUE), new DataValue(ModelHealth.HeartRateData.getValue(current)));
                            }
                            // min and max start at 0, unlike value, so a first message with min 0
                            // leaves HEALTH_HEART_RATE_VALUE_MIN unpublished.
                            if (ModelHealth.HeartRateData.getMin(current) != ModelHealth.HeartRateData.getMin(newData)) {
                                ModelHealth.HeartRateData.setMin(current, ModelHealth.HeartRateData.getMin(newData));
                                changes.put(new DataSourceKey(DataSourceType.HEALTH_HEART_RATE_VALUE_MIN), new DataValue(ModelHealth.HeartRateData.getMin(current)));
                            }
                            if (ModelHealth.HeartRateData.getMax(current) != ModelHealth.HeartRateData.getMax(newData)) {
                                ModelHealth.HeartRateData.setMax(current, ModelHealth.HeartRateData.getMax(newData));
                                changes.put(new DataSourceKey(DataSourceType.HEALTH_HEART_RATE_VALUE_MAX), new DataValue(ModelHealth.HeartRateData.getMax(current)));
                            }
                            // The timestamp and time offset are longs that both start at -1, so
                            // the first real reading puts HEALTH_HEART_RATE_TIMESTAMP and
                            // HEALTH_HEART_RATE_TIME_OFFSET together, even when the offset is 0.
                            if (ModelHealth.HeartRateData.getTimeInMillis(current) != ModelHealth.HeartRateData.getTimeInMillis(newData)) {
                                ModelHealth.HeartRateData.setTimeInMillis(current, ModelHealth.HeartRateData.getTimeInMillis(newData));
                                changes.put(new DataSourceKey(DataSourceType.HEALTH_HEART_RATE_TIMESTAMP), new DataValue(ModelHealth.HeartRateData.getTimeInMillis(current)));
                            }
                            if (ModelHealth.HeartRateData.getTimeOffset(current) != ModelHealth.HeartRateData.getTimeOffset(newData)) {
                                ModelHealth.HeartRateData.setTimeOffset(current, ModelHealth.HeartRateData.getTimeOffset(newData));
                                changes.put(new DataSourceKey(DataSourceType.HEALTH_HEART_RATE_TIME_OFFSET), new DataValue(ModelHealth.HeartRateData.getTimeOffset(current)));
                            }
                            // Heart-rate errors are published under HEALTH_HEART_RATE_ERROR, empty
                            // strings included.
                            if (!current.error.equals(newData.error)) {
                                String error = newData.error;
                                current.error = error;
                                changes.put(new DataSourceKey(DataSourceType.HEALTH_HEART_RATE_ERROR), new DataValue(error));
                            }
                            if (!current.link.equals(newData.link)) {
                                current.link = newData.link;
                            }
                            changes.forEach(new DataSourceConsumer(provider, 8));
                            return;
                        }
                        return;
                    case 5:
                        if (healthData instanceof ModelHealth.SleepData) {
                            ModelHealth.SleepData newData = (ModelHealth.SleepData) healthData;
                            HashMap changes = new HashMap();
                            ModelHealth.SleepData current = provider.sleep;
                            // value is a long starting at -1 and is compared exactly.
                            if (ModelHealth.SleepData.getValue(current) != ModelHealth.SleepData.getValue(newData)) {
                                ModelHealth.SleepData.setValue(current, ModelHealth.SleepData.getValue(newData));
                                changes.put(new DataSourceKey(DataSourceType.HEALTH_SLEEP_VALUE), new DataValue(ModelHealth.SleepData.getValue(current)));
                            }
                            // Sessions are replaced when the new list holds a RangedLongValue not
                            // found in the current one by equals, or when the new list is empty.
                            // Example: current [s1, s2] with new [s1] keeps [s1, s2], while new []
                            // is adopted and put on every such message, even if current is already
                            // empty.
                            if (!ModelHealth.SleepData.getSessions(current).containsAll(ModelHealth.SleepData.getSessions(newData)) || ModelHealth.SleepData.getSessions(newData).isEmpty()) {
                                // As with body-composition ranges, the message's own list is
                                // adopted and then sorted in place; the sort needs RangedLongValue
                                // to be Comparable.
                                ModelHealth.SleepData.setSessions(current, ModelHealth.SleepData.getSessions(newData));
                                Collections.sort(ModelHealth.SleepData.getSessions(current));
                                // Published as a copy, so the consumer's list does not follow
                                // later changes to the model's list.
                                changes.put(new DataSourceKey(DataSourceType.HEALTH_SLEEP_SESSIONS), new DataValue(new ArrayList(ModelHealth.SleepData.getSessions(current))));
                            }
                            if (ModelHealth.SleepData.getFrom(current) != ModelHealth.SleepData.getFrom(newData)) {
                                ModelHealth.SleepData.setFrom(current, ModelHealth.SleepData.getFrom(newData));
                                changes.put(new DataSourceKey(DataSourceType.HEALTH_SLEEP_START_TIME), new DataValue(ModelHealth.SleepData.getFrom(current)));
                            }
                            if (ModelHealth.SleepData.getTo(current) != ModelHealth.SleepData.getTo(newData)) {
                                ModelHealth.SleepData.setTo(current, ModelHealth.SleepData.getTo(newData));
                                changes.put(new DataSourceKey(DataSourceType.HEALTH_SLEEP_END_TIME), new DataValue(ModelHealth.SleepData.getTo(current)));

                            }
                            // sleep_coaching is compared by reference, not by content. A different
                            // SleepCoachingData object with equal fields still counts as changed
                            // and puts all five coaching entries below.
                            if (ModelHealth.SleepData.getSleepCoaching(current) != ModelHealth.SleepData.getSleepCoaching(newData)) {
                                ModelHealth.SleepData.setSleepCoaching(current, ModelHealth.SleepData.getSleepCoaching(newData));
                                // Each entry reads from current after the swap. coaching_msg must
                                // be non-null here, or new ArrayList throws NullPointerException;
                                // a coaching block built by SleepData's constructor meets that.
                                changes.put(new DataSourceKey(DataSourceType.HEALTH_SLEEP_COACHING_MSG), new DataValue(new ArrayList(ModelHealth.SleepData.getSleepCoaching(current).coaching_msg)));
                                changes.put(new DataSourceKey(DataSourceType.HEALTH_SLEEP_COACHING_NUM_OF_CHECKED_HABIT), new DataValue(ModelHealth.SleepData.getSleepCoaching(current).number_of_checked_habit));
                                changes.put(new DataSourceKey(DataSourceType.HEALTH_SLEEP_COACHING_NUM_OF_TOTAL_HABIT), new DataValue(ModelHealth.SleepData.getSleepCoaching(current).number_total_habit));
                                changes.put(new DataSourceKey(DataSourceType.HEALTH_SLEEP_ANIMAL_TYPE), new DataValue(ModelHealth.SleepData.getSleepCoaching(current).animal_type));
                                changes.put(new DataSourceKey(DataSourceType.HEALTH_SLEEP_COACHING_LINK), new DataValue(ModelHealth.SleepData.getSleepCoaching(current).deeplink));
                            }
                            // score and efficiency are ints starting at -1, compared exactly.
                            if (ModelHealth.SleepData.getScore(current) != ModelHealth.SleepData.getScore(newData)) {
                                ModelHealth.SleepData.setScore(current, ModelHealth.SleepData.getScore(newData));
                                changes.put(new DataSourceKey(DataSourceType.HEALTH_SLEEP_SCORE), new DataValue(ModelHealth.SleepData.getScore(current)));
                            }
                            if (ModelHealth.SleepData.getEfficiency(current) != ModelHealth.SleepData.getEfficiency(newData)) {
                                ModelHealth.SleepData.setEfficiency(current, ModelHealth.SleepData.getEfficiency(newData));
                                changes.put(new DataSourceKey(DataSourceType.HEALTH_SLEEP_EFFICIENCY), new DataValue(ModelHealth.SleepData.getEfficiency(current)));
                            }
                            if (!current.error.equals(newData.error)) {
                                String error = newData.error;
                                current.error = error;
                                changes.put(new DataSourceKey(DataSourceType.HEALTH_SLEEP_ERROR), new DataValue(error));
                            }
                            if (!current.link.equals(newData.link)) {
                                current.link = newData.link;
                            }
                            changes.forEach(new DataSourceConsumer(provider, 5));
                            return;
                        }
                        return;
                    case 6:
                        if (healthData instanceof ModelHealth.StressData) {
                            ModelHealth.StressData newData = (ModelHealth.StressData) healthData;
                            HashMap changes = new HashMap();
                            ModelHealth.StressData current = provider.stress;
                            // The first of two steps that can write HEALTH_STRESS_VALUE in this
                            // merge; the scaled step below can overwrite both the stored value and
                            // the published one.
                            if (ModelHealth.StressData.getValue(current) != ModelHealth.StressData.getValue(newData)) {
                                ModelHealth.StressData.setValue(current, ModelHealth.StressData.getValue(newData));
                                changes.put(new DataSourceKey(DataSourceType.HEALTH_STRESS_VALUE), new DataValue(ModelHealth.StressData.getValue(current)));
                            }
                            if (ModelHealth.StressData.getMin(current) != ModelHealth.StressData.getMin(newData)) {
                                ModelHealth.StressData.setMin(current, ModelHealth.StressData.getMin(newData));
                                changes.put(new DataSourceKey(DataSourceType.HEALTH_STRESS_VALUE_MIN), new DataValue(ModelHealth.StressData.getMin(current)));
                            }
                            if (ModelHealth.StressData.getMax(current) != ModelHealth.StressData.getMax(newData)) {
                                ModelHealth.StressData.setMax(current, ModelHealth.StressData.getMax(newData));
                                changes.put(new DataSourceKey(DataSourceType.HEALTH_STRESS_VALUE_MAX), new DataValue(ModelHealth.StressData.getMax(current)));
                            }
                            // A new current value also replaces the reported stress value
                            if (ModelHealth.StressData.getScaledValue(current) != ModelHealth.StressData.getScaledValue(newData)) {
                                ModelHealth.StressData.setScaledValue(current, ModelHealth.StressData.getScaledValue(newData));
                                // After this line current.value holds the int scaledValue as a
                                // float, so the next message's value comparison is made against
                                // that scaled number.
                                ModelHealth.StressData.setValue(current, ModelHealth.StressData.getScaledValue(current));
                                changes.put(new DataSourceKey(DataSourceType.HEALTH_STRESS_VALUE), new DataValue(ModelHealth.StressData.getValue(current)));
                            }
                            // Status strings compare by content with equals; a fresh holder starts
                            // with the empty string, so the first non-empty status is always put.
                            if (!ModelHealth.StressData.getStressStatus(current).equals(ModelHealth.StressData.getStressStatus(newData))) {
                                ModelHealth.StressData.setStressStatus(current, ModelHealth.StressData.getStressStatus(newData));
                                changes.put(new DataSourceKey(DataSourceType.HEALTH_STRESS_STATUS), new DataValue(ModelHealth.StressData.getStressStatus(current)));
                            }
                            if (ModelHealth.StressData.getTimeInMillis(current) != ModelHealth.StressData.getTimeInMillis(newData)) {
                                ModelHealth.StressData.setTimeInMillis(current, ModelHealth.StressData.getTimeInMillis(newData));
                                changes.put(new DataSourceKey(DataSourceType.HEALTH_STRESS_TIMESTAMP), new DataValue(ModelHealth.StressData.getTimeInMillis(current)));
                            }
                            if (ModelHealth.StressData.getTimeOffset(current) != ModelHealth.StressData.getTimeOffset(newData)) {
                                ModelHealth.StressData.setTimeOffset(current, ModelHealth.StressData.getTimeOffset(newData));
                                changes.put(new DataSourceKey(DataSourceType.HEALTH_STRESS_TIME_OFFSET), new DataValue(ModelHealth.StressData.getTimeOffset(current)));
                            }
                            if (!current.error.equals(newData.error)) {
                                String error = newData.error;
                                current.error = error;
                                changes.put(new DataSourceKey(DataSourceType.HEALTH_STRESS_ERROR), new DataValue(error));
                            }
                            if (!current.link.equals(newData.link)) {
                                current.link = newData.link;
                            }
                            // Stress passes 0 as the consumer's number.
                            changes.forEach(new DataSourceConsumer(provider, 0));
                            // When any field changed, the overall HEALTH_STRESS key is also
                            // dispatched with DataValue(0), straight to the provider and after the
                            // per-field entries. Together adds its overall key to the map instead.
                            if (!changes.isEmpty()) {
                                provider.dispatch(new DataSourceKey(DataSourceType.HEALTH_STRESS), new DataValue(0));
                                return;
                            }
                            return;
                        }
                        return;
                    case 7:
                        if (healthData instanceof ModelHealth.StepsData) {
                            ModelHealth.StepsData newData = (ModelHealth.StepsData) healthData;
                            HashMap changes = new HashMap();
                            ModelHealth.StepsData current = provider.steps;
                            if (ModelHealth.StepsData.getValue(current) != ModelHealth.StepsData.getValue(newData)) {
                                ModelHealth.StepsData.setValue(current, ModelHealth.StepsData.getValue(newData));
                                changes.put(new DataSourceKey(DataSourceType.HEALTH_STEPS_VALUE), new DataValue(ModelHealth.StepsData.getValue(current)));
                            }
                            // goal starts at 0 in a fresh StepsData while value starts at -1, so a
                            // first goal of 0 is not put.
                            if (ModelHealth.StepsData.getGoal(current) != ModelHealth.StepsData.getGoal(newData)) {
                                ModelHealth.StepsData.setGoal(current, ModelHealth.StepsData.getGoal(newData));
                                changes.put(new DataSourceKey(DataSourceType.HEALTH_STEPS_GOAL), new DataValue(ModelHealth.StepsData.getGoal(current)));
                            }
                            // ArrayList.equals compares element by element in order, so the same
                            // days in another order count as a change. The new list is then
                            // adopted by reference and published as a copy.
                            if (!ModelHealth.StepsData.getAchieved(current).equals(ModelHealth.StepsData.getAchieved(newData))) {
                                ModelHealth.StepsData.setAchieved(current, ModelHealth.StepsData.getAchieved(newData));
                                changes.put(new DataSourceKey(DataSourceType.HEALTH_STEPS_ACHIEVED), new DataValue(new ArrayList(ModelHealth.StepsData.getAchieved(current))));
                            }
                            if (!current.error.equals(newData.error)) {
                                String error = newData.error;
                                current.error = error;
                                changes.put(new DataSourceKey(DataSourceType.HEALTH_STEPS_ERROR), new DataValue(error));
                            }
                            if (!current.link.equals(newData.link)) {
                                current.link = newData.link;
                            }
                            changes.forEach(new DataSourceConsumer(provider, 6));
                            return;
                        }
                        return;
                    case 8:
                        if (healthData instanceof ModelHealth.WaterData) {
                            ModelHealth.WaterData newData = (ModelHealth.WaterData) healthData;
                            HashMap changes = new HashMap();
                            ModelHealth.WaterData current = provider.water;
                            // Because of the else, water_value is compared only when the int value
                            // is unchanged. Example: if a message moves value from 1 to 2 and
                            // water_value from 0.25 to 0.5, only value is stored now; water_value
                            // stays 0.25 until a later message repeats value 2, when the else
                            // branch stores 0.5. Both branches put the same key with
                            // provider.getWaterValue(), not with the raw field.
                            if (ModelHealth.WaterData.getValue(current) != ModelHealth.WaterData.getValue(newData)) {
                                ModelHealth.WaterData.setValue(current, ModelHealth.WaterData.getValue(newData));
                                changes.put(new DataSourceKey(DataSourceType.HEALTH_WATER_VALUE), new DataValue(provider.getWaterValue()));
                            } else if (ModelHealth.WaterData.getWaterValue(current) != ModelHealth.WaterData.getWaterValue(newData)) {
                                ModelHealth.WaterData.setWaterValue(current, ModelHealth.WaterData.getWaterValue(newData));
                                changes.put(new DataSourceKey(DataSourceType.HEALTH_WATER_VALUE), new DataValue(provider.getWaterValue()));
                            }
                            // The goal follows the same pattern as the value. The secondary goal is
                            // checked only when the main goal is equal, and the dispatched goal comes
                            // from provider.getWaterTarget().
                            if (ModelHealth.WaterData.getGoal(current) != ModelHealth.WaterData.getGoal(newData)) {
                                ModelHealth.WaterData.setGoal(current, ModelHealth.WaterData.getGoal(newData));
                                changes.put(new DataSourceKey(DataSourceType.HEALTH_WATER_GOAL), new DataValue(provider.getWaterTarget()));
                            } else if (ModelHealth.WaterData.getWaterGoal(current) != ModelHealth.WaterData.getWaterGoal(newData)) {
                                ModelHealth.WaterData.setWaterGoal(current, ModelHealth.WaterData.getWaterGoal(newData));
                                changes.put(new DataSourceKey(DataSourceType.HEALTH_WATER_GOAL), new DataValue(provider.getWaterTarget()));
                            }
                            // water_unit compares with equals and starts empty, so the first
                            // reported unit is always put.
                            if (!ModelHealth.WaterData.getWaterUnit(current).equals(ModelHealth.WaterData.getWaterUnit(newData))) {
                                ModelHealth.WaterData.setWaterUnit(current, ModelHealth.WaterData.getWaterUnit(newData));
                                changes.put(new DataSourceKey(DataSourceType.HEALTH_WATER_UNIT), new DataValue(ModelHealth.WaterData.getWaterUnit(current)));
                            }
                            if (!current.error.equals(newData.error)) {
                                String error = newData.error;
                                current.error = error;
                                changes.put(new DataSourceKey(DataSourceType.HEALTH_WATER_ERROR), new DataValue(error));
                            }
                            if (!current.link.equals(newData.link)) {
                                current.link = newData.link;
                            }
                            // 11 is the consumer number for water.
                            changes.forEach(new DataSourceConsumer(provider, 11));
                            return;
                        }
                        return;
                    case 9:
                        if (healthData instanceof ModelHealth.DailyActivityData) {
                            // Replaces the model's holder outright. Nothing is compared, so every
                            // code-9 message dispatches all eight keys below, even when the data
                            // has not changed.
                            provider.dailyActivity = (ModelHealth.DailyActivityData) healthData;
                            // The dispatches come after the holder is replaced, so the provider
                            // getters called below run against the new state;
                            // HEALTH_DAILY_ACTIVITY itself carries a fixed 0.
                            provider.dispatch(new DataSourceKey(DataSourceType.HEALTH_DAILY_ACTIVITY), new DataValue(0));
                            provider.dispatch(new DataSourceKey(DataSourceType.HEALTH_DAILY_ACTIVITY_MOVEMENT_CURRENT), new DataValue(provider.getMovementCurrent()));
                            provider.dispatch(new DataSourceKey(DataSourceType.HEALTH_DAILY_ACTIVITY_MOVEMENT_GOAL), new DataValue(provider.getMovementGoal()));
                            provider.dispatch(new DataSourceKey(DataSourceType.HEALTH_DAILY_ACTIVITY_DURATION_CURRENT), new DataValue(provider.getDurationCurrent()));
                            provider.dispatch(new DataSourceKey(DataSourceType.HEALTH_DAILY_ACTIVITY_DURATION_GOAL), new DataValue(provider.getDurationGoal()));
                            provider.dispatch(new DataSourceKey(DataSourceType.HEALTH_DAILY_ACTIVITY_ENERGY_CURRENT), new DataValue(provider.getEnergyCurrent()));
                            provider.dispatch(new DataSourceKey(DataSourceType.HEALTH_DAILY_ACTIVITY_ENERGY_GOAL), new DataValue(provider.getEnergyGoal()));
                            // The error is dispatched on every code-9 message, the empty string
                            // included.
                            provider.dispatch(new DataSourceKey(DataSourceType.HEALTH_DAILY_ACTIVITY_ERROR), new DataValue(provider.dailyActivity.error));
                            return;
                        }
                        return;
                    case 10:
                        if (healthData instanceof ModelHealth.TogetherData) {
                            ModelHealth.TogetherData newData = (ModelHealth.TogetherData) healthData;
                            HashMap changes = new HashMap();
                            ModelHealth.TogetherData current = provider.together;
                            // Title, rival name and status are Strings compared with equals.
                            // Steps, goal, rank, participant and rival steps are ints compared
                            // exactly; steps starts at -1 and the others at 0.
                            if (!ModelHealth.TogetherData.getTitle(current).equals(ModelHealth.TogetherData.getTitle(newData))) {
                                ModelHealth.TogetherData.setTitle(current, ModelHealth.TogetherData.getTitle(newData));
                                changes.put(new DataSourceKey(DataSourceType.HEALTH_TOGETHER_TITLE), new DataValue(ModelHealth.TogetherData.getTitle(current)));
                            }
                            if (ModelHealth.TogetherData.getSteps(current) != ModelHealth.TogetherData.getSteps(newData)) {
                                ModelHealth.TogetherData.setSteps(current, ModelHealth.TogetherData.getSteps(newData));
                                changes.put(new DataSourceKey(DataSourceType.HEALTH_TOGETHER_STEPS), new DataValue(ModelHealth.TogetherData.getSteps(current)));
                            }
                            if (ModelHealth.TogetherData.getGoal(current) != ModelHealth.TogetherData.getGoal(newData)) {
                                ModelHealth.TogetherData.setGoal(current, ModelHealth.TogetherData.getGoal(newData));
                                changes.put(new DataSourceKey(DataSourceType.HEALTH_TOGETHER_GOAL), new DataValue(ModelHealth.TogetherData.getGoal(current)));
                            }
                            if (ModelHealth.TogetherData.getRank(current) != ModelHealth.TogetherData.getRank(newData)) {
                                ModelHealth.TogetherData.setRank(current, ModelHealth.TogetherData.getRank(newData));
                                changes.put(new DataSourceKey(DataSourceType.HEALTH_TOGETHER_RANK), new DataValue(ModelHealth.TogetherData.getRank(current)));
                            }
                            if (ModelHealth.TogetherData.getParticipant(current) != ModelHealth.TogetherData.getParticipant(newData)) {
                                ModelHealth.TogetherData.setParticipant(current, ModelHealth.TogetherData.getParticipant(newData));
                                changes.put(new DataSourceKey(DataSourceType.HEALTH_TOGETHER_PARTICIPANT), new DataValue(ModelHealth.TogetherData.getParticipant(current)));
                            }
                            if (!ModelHealth.TogetherData.getRivalName(current).equals(ModelHealth.TogetherData.getRivalName(newData))) {
                                ModelHealth.TogetherData.setRivalName(current, ModelHealth.TogetherData.getRivalName(newData));
                                changes.put(new DataSourceKey(DataSourceType.HEALTH_TOGETHER_RIVAL_NAME), new DataValue(ModelHealth.TogetherData.getRivalName(current)));
                            }
                            if (ModelHealth.TogetherData.getRivalSteps(current) != ModelHealth.TogetherData.getRivalSteps(newData)) {
                                ModelHealth.TogetherData.setRivalSteps(current, ModelHealth.TogetherData.getRivalSteps(newData));
                                changes.put(new DataSourceKey(DataSourceType.HEALTH_TOGETHER_RIVAL_STEPS), new DataValue(ModelHealth.TogetherData.getRivalSteps(current)));
                            }
                            if (!ModelHealth.TogetherData.getStatus(current).equals(ModelHealth.TogetherData.getStatus(newData))) {
                                ModelHealth.TogetherData.setStatus(current, ModelHealth.TogetherData.getStatus(newData));
                                changes.put(new DataSourceKey(DataSourceType.HEALTH_TOGETHER_STATUS), new DataValue(ModelHealth.TogetherData.getStatus(current)));
                            }
                            if (!current.error.equals(newData.error)) {
                                String error = newData.error;
                                current.error = error;
                                changes.put(new DataSourceKey(DataSourceType.HEALTH_TOGETHER_ERROR), new DataValue(error));
                            }
                            if (!current.link.equals(newData.link)) {
                                current.link = newData.link;
                            }
                            // When anything changed, the overall HEALTH_TOGETHER key with
                            // DataValue(0) joins the same map, so it reaches the consumer mixed
                            // with the field entries in HashMap order; an unchanged message adds
                            // nothing.
                            if (!changes.isEmpty()) {
                                changes.put(new DataSourceKey(DataSourceType.HEALTH_TOGETHER), new DataValue(0));
                            }
                            changes.forEach(new DataSourceConsumer(provider, 10));
                            return;
                        }
                        return;
                    case 11:
                        if (healthData instanceof ModelHealth.FloorData) {
                            ModelHealth.FloorData newData = (ModelHealth.FloorData) healthData;
                            HashMap changes = new HashMap();
                            ModelHealth.FloorData current = provider.floor;
                            // A fresh floor value of -1 makes the first reported count, even 0, a
                            // change.
                            if (ModelHealth.FloorData.getValue(current) != ModelHealth.FloorData.getValue(newData)) {
                                ModelHealth.FloorData.setValue(current, ModelHealth.FloorData.getValue(newData));
                                changes.put(new DataSourceKey(DataSourceType.HEALTH_FLOOR_VALUE), new DataValue(ModelHealth.FloorData.getValue(current)));
                            }
                            if (!current.error.equals(newData.error)) {
                                String error = newData.error;
                                current.error = error;
                                changes.put(new DataSourceKey(DataSourceType.HEALTH_FLOOR_ERROR), new DataValue(error));
                            }
                            if (!current.link.equals(newData.link)) {
                                current.link = newData.link;
                            }
                            changes.forEach(new DataSourceConsumer(provider, 9));
                            return;
                        }
                        return;
                    case 12:
                        if (healthData instanceof ModelHealth.OngoingData) {
                            ModelHealth.OngoingData newData = (ModelHealth.OngoingData) healthData;
                            HashMap changes = new HashMap();
                            ModelHealth.OngoingData current = provider.ongoing;
                            if (!ModelHealth.OngoingData.getValue(current).equals(ModelHealth.OngoingData.getValue(newData))) {
                                ModelHealth.OngoingData.setValue(current, ModelHealth.OngoingData.getValue(newData));
                                // Stored as received but published as "none" when null or empty,
                                // so an empty stored value is never put as an empty string; any
                                // non-empty value is put as it is.
                                changes.put(new DataSourceKey(DataSourceType.HEALTH_ONGOING_VALUE), new DataValue((ModelHealth.OngoingData.getValue(current) == null || ModelHealth.OngoingData.getValue(current).isEmpty()) ? "none" : ModelHealth.OngoingData.getValue(current)));
                            }
                            if (!current.error.equals(newData.error)) {
                                String error = newData.error;
                                current.error = error;
                                changes.put(new DataSourceKey(DataSourceType.HEALTH_ONGOING_ERROR), new DataValue(error));
                            }
                            if (!current.link.equals(newData.link)) {
                                current.link = newData.link;
                            }
                            changes.forEach(new DataSourceConsumer(provider, 4));
                            return;
                        }
                        return;
                    case 13:
                        if (healthData instanceof ModelHealth.StepsTodayHourlyData) {
                            ModelHealth.StepsTodayHourlyData hourlyData = (ModelHealth.StepsTodayHourlyData) healthData;
                            // The whole holder is replaced first, so the lines below modify the
                            // object the message brought, which the model now owns.
                            provider.stepsTodayHourly = hourlyData;
                            // value is rebuilt only when binningData has entries; an empty
                            // binningData leaves value exactly as the message sent it.
                            if (!ModelHealth.StepsTodayHourlyData.getBinningData(hourlyData).isEmpty()) {
                                // Clearing first means value ends up with one new
                                // StepsBinningValue per binning entry, in the same order. The new
                                // objects copy stepCount, time and timeOffset, so later edits to
                                // binningData do not reach value.
                                ModelHealth.StepsTodayHourlyData.getValue(provider.stepsTodayHourly).clear();
                                Iterator<ModelHealth.StepsBinningValue> it = ModelHealth.StepsTodayHourlyData.getBinningData(provider.stepsTodayHourly).iterator();
                                while (it.hasNext()) {
                                    ModelHealth.StepsBinningValue next = it.next();
                                    ModelHealth.StepsTodayHourlyData.getValue(provider.stepsTodayHourly).add(new ModelHealth.StepsBinningValue(next.stepCount, next.time, next.timeOffset));
                                }
                            }
                            // Dispatched on every code-13 message, changed or not, with
                            // provider.getHourlySteps() as the value.
                            provider.dispatch(new DataSourceKey(DataSourceType.HEALTH_STEPS_TODAY_HOURLY), new DataValue(provider.getHourlySteps()));
                            return;
                        }
                        return;
                    case 14:
                        if (healthData instanceof ModelHealth.HeartRateTodayHourlyData) {
                            // Stored whole and announced with a fixed 0; the DataValue carries no
                            // heart-rate numbers.
                            provider.heartRateTodayHourly = (ModelHealth.HeartRateTodayHourlyData) healthData;
                            provider.dispatch(new DataSourceKey(DataSourceType.HEALTH_HEART_RATE_TODAY_HOURLY), new DataValue(0));
                            return;
                        }
                        return;
                    case 15:
                        if (healthData instanceof ModelHealth.SleepTodayDetailData) {
                            ModelHealth.SleepTodayDetailData newData = (ModelHealth.SleepTodayDetailData) healthData;
                            HashMap changes = new HashMap();
                            ModelHealth.SleepTodayDetailData current = provider.sleepTodayDetail;
                            // Sessions are compared by list reference, so a message whose holder
                            // brings its own list counts as changed. That list is adopted without
                            // a copy and published as a new ArrayList of the same SleepSessionData
                            // objects.
                            if (ModelHealth.SleepTodayDetailData.getSessions(current) != ModelHealth.SleepTodayDetailData.getSessions(newData)) {
                                ModelHealth.SleepTodayDetailData.setSessions(current, ModelHealth.SleepTodayDetailData.getSessions(newData));
                                changes.put(new DataSourceKey(DataSourceType.HEALTH_SLEEP_TODAY_DETAIL), new DataValue(new ArrayList(ModelHealth.SleepTodayDetailData.getSessions(current))));
                            }
                            // As for body composition, the error is stored but no error key is
                            // put.
                            if (!current.error.equals(newData.error)) {
                                current.error = newData.error;
                            }
                            if (!current.link.equals(newData.link)) {
                                current.link = newData.link;
                            }
                            // 2 is the consumer number for sleep detail.
                            changes.forEach(new DataSourceConsumer(provider, 2));
                            return;
                        }
                        return;
                    case 16:
                        if (healthData instanceof ModelHealth.LastWorkoutData) {
                            provider.lastWorkout = (ModelHealth.LastWorkoutData) healthData;
                            // The icon is reloaded only when the workout's icon resource id
                            // differs from the cached fourthIconResId, so repeated messages for
                            // the same workout skip the load.
                            if (provider.fourthIconResId != provider.lastWorkout.workout_icon_r_id) {
                                provider.fourthIconResId = provider.lastWorkout.workout_icon_r_id;
                                // loadIcon gets the new id, a path string and the context, and its
                                // result becomes fourthIcon; the id is cached on the line before.
                                provider.fourthIcon = HealthDataModel.loadIcon(provider.fourthIconResId, "health_icon/last_workout/box_running.png", provider.context);
                            }
                            // Dispatched on every code-16 message, whether or not the icon
                            // changed.
                            provider.dispatch(new DataSourceKey(DataSourceType.HEALTH_LAST_WORKOUT), new DataValue(0));
                            return;
                        }
                        return;
                    // From here to code 28, every case stores the arriving holder in its model
                    // field and dispatches that type's key with DataValue(0), without comparing
                    // anything.
                    case 17:
                        if (healthData instanceof ModelHealth.MedicationData) {
                            provider.medication = (ModelHealth.MedicationData) healthData;
                            provider.dispatch(new DataSourceKey(DataSourceType.HEALTH_MEDICATION), new DataValue(0));
                            return;
                        }
                        return;
                    case 18:
                        if (healthData instanceof ModelHealth.StressChartData) {
                            provider.stressChart = (ModelHealth.StressChartData) healthData;
                            // If levelValue has entries, value is rebuilt from the scaled figures
                            // and averageOfDay is overwritten with scaledAverageOfDay. With an
                            // empty levelValue both are left as sent. StressChartData does not
                            // initialize its lists, so levelValue and value must both be non-null
                            // here.
                            if (!provider.stressChart.levelValue.isEmpty()) {
                                provider.stressChart.value.clear();
                                Iterator<ModelHealth.StressBinningLevelValue> it = provider.stressChart.levelValue.iterator();
                                while (it.hasNext()) {
                                    ModelHealth.StressBinningLevelValue next = it.next();
                                    // The arguments follow StressBinningValue's order: average,
                                    // min, max, time, timeOffset. Example: a level entry with
                                    // scaledAverage 2, scaledMin 1 and scaledMax 3 becomes a value
                                    // entry with average 2, min 1 and max 3.
                                    provider.stressChart.value.add(new ModelHealth.StressBinningValue(next.scaledAverage, next.scaledMin, next.scaledMax, next.time, next.timeOffset));
                                }
                                ModelHealth.StressChartData chartData = provider.stressChart;
                                // Done only inside the non-empty branch, so a chart without level
                                // data keeps its own averageOfDay.
                                chartData.averageOfDay = chartData.scaledAverageOfDay;
                            }
                            provider.dispatch(new DataSourceKey(DataSourceType.HEALTH_STRESS_TODAY_HOURLY), new DataValue(0));
                            return;
                        }
                        return;
                    case 19:
                        if (healthData instanceof ModelHealth.VitalityScoreData) {
                            provider.vitalityScore = (ModelHealth.VitalityScoreData) healthData;
                            provider.dispatch(new DataSourceKey(DataSourceType.HEALTH_VITALITY_SCORE), new DataValue(0));
                            return;
                        }
                        return;
                    case 20:
                        if (healthData instanceof ModelHealth.BreathData) {
                            provider.breath = (ModelHealth.BreathData) healthData;
                            provider.dispatch(new DataSourceKey(DataSourceType.HEALTH_BREATHE), new DataValue(0));
                            return;
                        }
                        return;
                    case 21:
                        if (healthData instanceof ModelHealth.WorkoutThisWeekData) {
                            // Codes 21 and 22 both carry WorkoutThisWeekData; the code alone
                            // decides whether it lands in workoutThisWeek or in
                            // multiSportThisWeek.
                            provider.workoutThisWeek = (ModelHealth.WorkoutThisWeekData) healthData;
                            provider.dispatch(new DataSourceKey(DataSourceType.HEALTH_WORKOUT_THIS_WEEK), new DataValue(0));
                            return;
                        }
                        return;
                    case 22:
                        if (healthData instanceof ModelHealth.WorkoutThisWeekData) {
                            provider.multiSportThisWeek = (ModelHealth.WorkoutThisWeekData) healthData;
                            provider.dispatch(new DataSourceKey(DataSourceType.HEALTH_MULTI_SPORT_THIS_WEEK), new DataValue(0));
                            return;
                        }
                        return;
                    case 23:
                        if (healthData instanceof ModelHealth.MoodData) {
                            provider.mood = (ModelHealth.MoodData) healthData;
                            provider.dispatch(new DataSourceKey(DataSourceType.HEALTH_MOOD), new DataValue(0));
                            return;
                        }
                        return;
                    case 24:
                        if (healthData instanceof ModelHealth.LastRunningVO2MaxData) {
                            provider.lastRunningVo2Max = (ModelHealth.LastRunningVO2MaxData) healthData;
                            provider.dispatch(new DataSourceKey(DataSourceType.HEALTH_LAST_RUNNING_VO2MAX), new DataValue(0));
                            return;
                        }
                        return;
                    case 25:
                        if (healthData instanceof ModelHealth.LastCyclingVO2MaxData) {
                            provider.lastCyclingVo2Max = (ModelHealth.LastCyclingVO2MaxData) healthData;
                            provider.dispatch(new DataSourceKey(DataSourceType.HEALTH_LAST_CYCLING_VO2MAX), new DataValue(0));
                            return;
                        }
                        return;
                    case 26:
                        if (healthData instanceof ModelHealth.LastCyclingFTPData) {
                            provider.lastCyclingFtp = (ModelHealth.LastCyclingFTPData) healthData;
                            provider.dispatch(new DataSourceKey(DataSourceType.HEALTH_LAST_CYCLING_FTP), new DataValue(0));
                            return;
                        }
                        return;
                    case 27:
                        if (healthData instanceof ModelHealth.LastRunningWorkoutData) {
                            provider.lastRunningWorkout = (ModelHealth.LastRunningWorkoutData) healthData;
                            provider.dispatch(new DataSourceKey(DataSourceType.HEALTH_LAST_RUNNING_WORKOUT), new DataValue(0));
                            return;
                        }
                        return;
                    case 28:
                        if (healthData instanceof ModelHealth.LastHikingWorkoutData) {
                            provider.lastHikingWorkout = (ModelHealth.LastHikingWorkoutData) healthData;
                            provider.dispatch(new DataSourceKey(DataSourceType.HEALTH_LAST_HIKING_WORKOUT), new DataValue(0));
                            return;
                        }
                        return;
                    default:
                        // Codes outside 1 to 28 throw on the main thread. The exception is not
                        // caught in this handler, so it propagates out of the main Looper's
                        // dispatch.
                        throw new IllegalStateException("Unexpected value: " + message.what);
                }
            }
        }
    }

    /**
     * Heart-rate alert point: a heartrate with its time and timeOffset, all zero by default. It is
     * used for each hr_alert entry and for daily_resting_hr in HeartRateTodayHourlyData.
     */
    public static class HeartRateAlertValue implements Cloneable {
            public int heartrate = 0;
            public long time = 0;
            public long timeOffset = 0;

            public HeartRateAlertValue() {}

            /**
             * Typed clone used by HeartRateTodayHourlyData.clone; all fields are primitives, so
             * the shallow copy is complete.
             */
            @Override
            public final ModelHealth.HeartRateAlertValue clone() {
                try {
                    return (ModelHealth.HeartRateAlertValue) super.clone();
                } catch (CloneNotSupportedException e) {
                    throw new AssertionError();
                }
            }

            @Override
            public final String toString() {
                return StringFormatter.appendAndBuild(new StringBuilder("HeartRateAlertValue{heartrate=").append(this.heartrate)
                        .append(", time=").append(this.time).append(", timeOffset="), this.timeOffset, '}');
            }

            /**
             * The int argument is not read; the result matches the no-argument constructor.
             */
            public HeartRateAlertValue(int ignored) {}
        }

    /**
     * One binned heart-rate sample with average, min, max, time and timeOffset; the constructor
     * takes them in that order, min before max.
     */
    public static class HeartRateBinningValue implements Cloneable {
            public int average;
            public int max;
            public int min;
            public long time;
            public long timeOffset;

            public HeartRateBinningValue(int average, int min, int max, long time, long timeOffset) {
                this.average = average;
                this.min = min;
                this.max = max;
                this.time = time;
                this.timeOffset = timeOffset;
            }

            @Override
            public final ModelHealth.HeartRateBinningValue clone() {
                try {
                    return (ModelHealth.HeartRateBinningValue) super.clone();
                } catch (CloneNotSupportedException e) {
                    throw new AssertionError();
                }
            }

            @Override
            public final String toString() {
                return StringFormatter.appendAndBuild(new StringBuilder("HeartRateBinningValue{average=").append(this.average)
                        .append(", min=").append(this.min).append(", max=").append(this.max).append(", time=")
                        .append(this.time).append(", timeOffset="), this.timeOffset, '}');
            }
        }

    /**
     * Heart-rate chart point of a workout: a dur and an hr int, one per entry of
     * LastWorkoutData.heart_rate_chart.
     */
    public static class HeartRateChartData implements Cloneable {
            public int dur;
            public int hr;

            @Override
            public final ModelHealth.HeartRateChartData clone() {
                try {
                    return (ModelHealth.HeartRateChartData) super.clone();
                } catch (CloneNotSupportedException e) {
                    throw new AssertionError();
                }
            }

            @Override
            public final String toString() {
                return StringFormatter.appendAndBuild(new StringBuilder("HeartRateChartData{dur=").append(this.dur)
                        .append(", hr="), this.hr, '}');
            }
        }

    /**
     * Latest heart-rate reading. value, timeInMillis and timeOffset start at -1, and min and max
     * at 0. Message code 4 merges all five fields and the error.
     */
    public static class HeartRateData extends ModelHealth.HealthData implements Cloneable {
            private float max;
            private float min;
            private long timeInMillis = -1;
            private long timeOffset = -1;
            private float value = -1;

            public static float getMax(ModelHealth.HeartRateData heartRateData) {
                return heartRateData.max;
            }

            public static float getMin(ModelHealth.HeartRateData heartRateData) {
                return heartRateData.min;
            }

            public static long getTimeInMillis(ModelHealth.HeartRateData heartRateData) {
                return heartRateData.timeInMillis;
            }

            public static long getTimeOffset(ModelHealth.HeartRateData heartRateData) {
                return heartRateData.timeOffset;
            }

            public static float getValue(ModelHealth.HeartRateData heartRateData) {
                return heartRateData.value;
            }

            public static void setMax(ModelHealth.HeartRateData heartRateData, float max) {
                heartRateData.max = max;
            }

            public static void setMin(ModelHealth.HeartRateData heartRateData, float min) {
                heartRateData.min = min;
            }

            public static void setTimeInMillis(ModelHealth.HeartRateData heartRateData, long timeInMillis) {
                heartRateData.timeInMillis = timeInMillis;
            }

            public static void setTimeOffset(ModelHealth.HeartRateData heartRateData, long timeOffset) {
                heartRateData.timeOffset = timeOffset;
            }

            public static void setValue(ModelHealth.HeartRateData heartRateData, float value) {
                heartRateData.value = value;
            }

            @Override
            public final Object clone() {
                try {
                    return (ModelHealth.HeartRateData) super.clone();
                } catch (CloneNotSupportedException e) {
                    throw new AssertionError();
                }
            }

            @Override
            public final String toString() {
                StringBuilder stringBuilder = new StringBuilder("HeartRateData{value=");
                stringBuilder.append(this.value);
                stringBuilder.append(", min=");
                stringBuilder.append(this.min);
                stringBuilder.append(", max=");
                stringBuilder.append(this.max);
                stringBuilder.append(", timeInMillis=");
                stringBuilder.append(this.timeInMillis);
                stringBuilder.append(", timeOffset=");
                stringBuilder.append(this.timeOffset);
                stringBuilder.append(", error='");
                stringBuilder.append(this.error);
                stringBuilder.append('\'');
                stringBuilder.append(", link='");
                return androidx.browser.trusted.c.D(stringBuilder, this.link, "'}");
            }
        }

    /**
     * Resting heart-rate bounds min and max, both 0 by default; HeartRateTodayHourlyData clones
     * this object as part of its own copy.
     */
    public static class HeartRateRestingRange implements Cloneable {
            public int max;
            public int min;

            @Override
            public final ModelHealth.HeartRateRestingRange clone() {
                try {
                    return (ModelHealth.HeartRateRestingRange) super.clone();
                } catch (CloneNotSupportedException e) {
                    throw new AssertionError();
                }
            }

            @Override
            public final String toString() {
                return StringFormatter.appendAndBuild(new StringBuilder("HeartRateRestingRange{min=").append(this.min)
                        .append(", max="), this.max, '}');
            }
        }

    /**
     * Today's heart-rate detail: the binned value, sleep_value and exercise_value lists, hr_alert
     * points, daily_resting_hr, resting_range and measure_mode. Every field has a non-null initial
     * value, so clone works on a fresh holder. Message code 14 stores it whole without comparing.
     */
    public static class HeartRateTodayHourlyData extends ModelHealth.HealthData implements Cloneable {
            private ArrayList<ModelHealth.HeartRateAlertValue> hr_alert = new ArrayList();
            private ModelHealth.HeartRateAlertValue daily_resting_hr = new ModelHealth.HeartRateAlertValue();
            private String measure_mode = "";
            private ArrayList<ModelHealth.HeartRateBinningValue> exercise_value = new ArrayList();
            private ArrayList<ModelHealth.HeartRateBinningValue> sleep_value = new ArrayList();
            private ModelHealth.HeartRateRestingRange resting_range = new ModelHealth.HeartRateRestingRange();
            private ArrayList<ModelHealth.HeartRateBinningValue> value = new ArrayList();

            public static ModelHealth.HeartRateAlertValue getDailyRestingHr(ModelHealth.HeartRateTodayHourlyData heartRateTodayHourlyData) {
                return heartRateTodayHourlyData.daily_resting_hr;
            }

            /**
             * The list getters return raw ArrayList types holding HeartRateBinningValue or
             * HeartRateAlertValue objects, and they return the holder's own lists, not copies.
             */
            public static ArrayList getExerciseValue(ModelHealth.HeartRateTodayHourlyData heartRateTodayHourlyData) {
                return heartRateTodayHourlyData.exercise_value;
            }

            public static ArrayList getHrAlert(ModelHealth.HeartRateTodayHourlyData heartRateTodayHourlyData) {
                return heartRateTodayHourlyData.hr_alert;
            }

            public static String getMeasureMode(ModelHealth.HeartRateTodayHourlyData heartRateTodayHourlyData) {
                return heartRateTodayHourlyData.measure_mode;
            }

            public static ModelHealth.HeartRateRestingRange getRestingRange(ModelHealth.HeartRateTodayHourlyData heartRateTodayHourlyData) {
                return heartRateTodayHourlyData.resting_range;
            }

            public static ArrayList getSleepValue(ModelHealth.HeartRateTodayHourlyData heartRateTodayHourlyData) {
                return heartRateTodayHourlyData.sleep_value;
            }

            public static ArrayList getValue(ModelHealth.HeartRateTodayHourlyData heartRateTodayHourlyData) {
                return heartRateTodayHourlyData.value;
            }

            /**
             * Deep copy: each list is rebuilt from clones of its elements and both nested objects
             * are cloned, so the copy shares nothing mutable with this holder; measure_mode is an
             * immutable String and is shared.
             */
            @Override
            public final Object clone() {
                try {
                    ModelHealth.HeartRateTodayHourlyData heartRateTodayHourlyData = (ModelHealth.HeartRateTodayHourlyData) super.clone();
                    heartRateTodayHourlyData.value = new ArrayList();
                    Iterator it = this.value.iterator();
                    while (it.hasNext()) {
                        heartRateTodayHourlyData.value.add(((ModelHealth.HeartRateBinningValue) it.next()).clone());
                    }
                    heartRateTodayHourlyData.resting_range = this.resting_range.clone();
                    heartRateTodayHourlyData.sleep_value = new ArrayList();
                    it = this.sleep_value.iterator();
                    while (it.hasNext()) {
                        heartRateTodayHourlyData.sleep_value.add(((ModelHealth.HeartRateBinningValue) it.next()).clone());
                    }
                    heartRateTodayHourlyData.exercise_value = new ArrayList();
                    it = this.exercise_value.iterator();
                    while (it.hasNext()) {
                        heartRateTodayHourlyData.exercise_value.add(((ModelHealth.HeartRateBinningValue) it.next()).clone());
                    }
                    heartRateTodayHourlyData.daily_resting_hr = this.daily_resting_hr.clone();
                    heartRateTodayHourlyData.hr_alert = new ArrayList();
                    it = this.hr_alert.iterator();
                    while (it.hasNext()) {
                        heartRateTodayHourlyData.hr_alert.add(((ModelHealth.HeartRateAlertValue) it.next()).clone());
                    }
                    return heartRateTodayHourlyData;
                } catch (CloneNotSupportedException e) {
                    throw new AssertionError();
                }
            }

            @Override
            public final String toString() {
                StringBuilder stringBuilder = new StringBuilder("HeartRateTodayHourlyData{value=");
                stringBuilder.append(this.value);
                stringBuilder.append(", measure_mode='");
                stringBuilder.append(this.measure_mode);
                stringBuilder.append('\'');
                stringBuilder.append(", resting_range=");
                stringBuilder.append(this.resting_range);
                stringBuilder.append(", sleep_value=");
                stringBuilder.append(this.sleep_value);
                stringBuilder.append(", exercise_value=");
                stringBuilder.append(this.exercise_value);
                stringBuilder.append(", daily_resting_hr=");
                stringBuilder.append(this.daily_resting_hr);
                stringBuilder.append(", hr_alert=");
                stringBuilder.append(this.hr_alert);
                stringBuilder.append(", error='");
                stringBuilder.append(this.error);
                stringBuilder.append('\'');
                stringBuilder.append(", link='");
                return androidx.browser.trusted.c.D(stringBuilder, this.link, "'}");
            }
        }

    /**
     * Heart-rate zone bounds lower_bound and upper_bound. Its clone returns Object, and
     * LastWorkoutData.clone does not call it, so hr_zone1 to hr_zone5 are shared between a workout
     * and its clone.
     */
    public static class HeartRateZoneData implements Cloneable {
            public int lower_bound;
            public int upper_bound;

            @Override
            public final Object clone() {
                try {
                    return (ModelHealth.HeartRateZoneData) super.clone();
                } catch (CloneNotSupportedException e) {
                    throw new AssertionError();
                }
            }

            @Override
            public final String toString() {
                return StringFormatter.appendAndBuild(new StringBuilder("HeartRateZoneData{lower_bound=")
                        .append(this.lower_bound).append(", upper_bound="), this.upper_bound, '}');
            }
        }

    /**
     * Cycling FTP holder with one float ftp, 0 by default; message code 26 stores it whole.
     */
    public static class LastCyclingFTPData extends ModelHealth.HealthData implements Cloneable {
            public float ftp = 0.0f;

            @Override
            public final ModelHealth.LastCyclingFTPData clone() {
                try {
                    return (ModelHealth.LastCyclingFTPData) super.clone();
                } catch (CloneNotSupportedException e) {
                    throw new AssertionError();
                }
            }

            @Override
            public final String toString() {
                StringBuilder stringBuilder = new StringBuilder("LastCyclingFTPData{ftp=");
                stringBuilder.append(this.ftp);
                stringBuilder.append(", error='");
                stringBuilder.append(this.error);
                stringBuilder.append('\'');
                stringBuilder.append(", link='");
                return androidx.browser.trusted.c.D(stringBuilder, this.link, "'}");
            }
        }

    /**
     * Cycling VO2max with a zone list that starts null. clone runs new ArrayList(this.zone), which
     * throws NullPointerException unless zone was set first. Message code 25 stores it whole.
     */
    public static class LastCyclingVO2MaxData extends ModelHealth.HealthData implements Cloneable {
            public float vo2max = 0.0f;
            public ArrayList<Float> zone;

            @Override
            public final ModelHealth.LastCyclingVO2MaxData clone() {
                try {
                    ModelHealth.LastCyclingVO2MaxData lastCyclingVO2MaxData = (ModelHealth.LastCyclingVO2MaxData) super.clone();
                    lastCyclingVO2MaxData.zone = new ArrayList(this.zone);
                    return lastCyclingVO2MaxData;
                } catch (CloneNotSupportedException e) {
                    throw new AssertionError();
                }
            }

            @Override
            public final String toString() {
                StringBuilder stringBuilder = new StringBuilder("LastCyclingVO2MaxData{vo2max=");
                stringBuilder.append(this.vo2max);
                stringBuilder.append(", zone=");
                stringBuilder.append(this.zone);
                stringBuilder.append(", error='");
                stringBuilder.append(this.error);
                stringBuilder.append('\'');
                stringBuilder.append(", link='");
                return androidx.browser.trusted.c.D(stringBuilder, this.link, "'}");
            }
        }

    /**
     * Hiking workout with elevation_gain (0 by default) and its unit string (null until set). Both
     * are primitive or immutable, so the shallow clone is complete. Code 28 stores it whole.
     */
    public static class LastHikingWorkoutData extends ModelHealth.HealthData implements Cloneable {
            public float elevation_gain = 0.0f;
            public String elevation_gain_unit;

            @Override
            public final ModelHealth.LastHikingWorkoutData clone() {
                try {
                    return (ModelHealth.LastHikingWorkoutData) super.clone();
                } catch (CloneNotSupportedException e) {
                    throw new AssertionError();
                }
            }

            @Override
            public final String toString() {
                StringBuilder stringBuilder = new StringBuilder("LastHikingWorkoutData{elevation_gain=");
                stringBuilder.append(this.elevation_gain);
                stringBuilder.append(", elevation_gain_unit='");
                stringBuilder.append(this.elevation_gain_unit);
                stringBuilder.append('\'');
                stringBuilder.append(", error='");
                stringBuilder.append(this.error);
                stringBuilder.append('\'');
                stringBuilder.append(", link='");
                return androidx.browser.trusted.c.D(stringBuilder, this.link, "'}");
            }
        }

    /**
     * Running VO2max, laid out like the cycling one, so zone must also be non-null before clone.
     * Code 24 stores it whole.
     */
    public static class LastRunningVO2MaxData extends ModelHealth.HealthData implements Cloneable {
            public float vo2max = 0.0f;
            public ArrayList<Float> zone;

            @Override
            public final ModelHealth.LastRunningVO2MaxData clone() {
                try {
                    ModelHealth.LastRunningVO2MaxData lastRunningVO2MaxData = (ModelHealth.LastRunningVO2MaxData) super.clone();
                    lastRunningVO2MaxData.zone = new ArrayList(this.zone);
                    return lastRunningVO2MaxData;
                } catch (CloneNotSupportedException e) {
                    throw new AssertionError();
                }
            }

            @Override
            public final String toString() {
                StringBuilder stringBuilder = new StringBuilder("LastRunningVO2MaxData{vo2max=");
                stringBuilder.append(this.vo2max);
                stringBuilder.append(", zone=");
                stringBuilder.append(this.zone);
                stringBuilder.append(", error='");
                stringBuilder.append(this.error);
                stringBuilder.append('\'');
                stringBuilder.append(", link='");
                return androidx.browser.trusted.c.D(stringBuilder, this.link, "'}");
            }
        }

    /**
     * Running workout distance and its unit; code 27 stores it whole, and the shallow clone is
     * complete.
     */
    public static class LastRunningWorkoutData extends ModelHealth.HealthData implements Cloneable {
            public float distance = 0.0f;
            public String distance_unit;

            @Override
            public final ModelHealth.LastRunningWorkoutData clone() {
                try {
                    return (ModelHealth.LastRunningWorkoutData) super.clone();
                } catch (CloneNotSupportedException e) {
                    throw new AssertionError();
                }
            }

            @Override
            public final String toString() {
                StringBuilder stringBuilder = new StringBuilder("LastRunningWorkoutData{distance=");
                stringBuilder.append(this.distance);
                stringBuilder.append(", distance_unit='");
                stringBuilder.append(this.distance_unit);
                stringBuilder.append('\'');
                stringBuilder.append(", error='");
                stringBuilder.append(this.error);
                stringBuilder.append('\'');
                stringBuilder.append(", link='");
                return androidx.browser.trusted.c.D(stringBuilder, this.link, "'}");
            }
        }

    /**
     * Last workout summary: name, icon resource id, start time, offset, duration and totals, five
     * heart-rate zones, three chart lists and the data_type_priorities strings. Message code 16
     * stores it whole and uses workout_icon_r_id to decide whether the cached icon is reloaded.
     */
    public static class LastWorkoutData extends ModelHealth.HealthData implements Cloneable {
            public int avg_pace = 0;
            public float avg_speed = 0.0f;
            public float calorie = 0.0f;
            public String chart_data_type;
            public float distance = 0.0f;
            public String distance_unit;
            public ArrayList<ModelHealth.ElevationChartData> elevation_chart;
            public ArrayList<ModelHealth.HeartRateChartData> heart_rate_chart;
            public ModelHealth.HeartRateZoneData hr_zone1;
            public ModelHealth.HeartRateZoneData hr_zone2;
            public ModelHealth.HeartRateZoneData hr_zone3;
            public ModelHealth.HeartRateZoneData hr_zone4;
            public ModelHealth.HeartRateZoneData hr_zone5;
            public float max_elevation = 0.0f;
            public ArrayList<ModelHealth.SpeedChartData> speed_chart;
            public int step_count = 0;
            public long start_time = 0;
            public long time_offset = 0;
            public String workout_name;
            /**
             * Compared with provider.fourthIconResId under message code 16; 0 by default.
             */
            public int workout_icon_r_id = 0;
            public ArrayList<String> data_type_priorities;
            public long duration = 0;

            public LastWorkoutData() {}

            /**
             * data_type_priorities, speed_chart, elevation_chart and heart_rate_chart all start
             * null and must be set before cloning, or new ArrayList or iterator() throws
             * NullPointerException. The three chart lists are copied element by element, and
             * data_type_priorities gets a new list of the same Strings.
             */
            @Override
            public final Object clone() {
                try {
                    ModelHealth.LastWorkoutData lastWorkoutData = (ModelHealth.LastWorkoutData) super.clone();
                    lastWorkoutData.data_type_priorities = new ArrayList(this.data_type_priorities);
                    lastWorkoutData.speed_chart = new ArrayList();
                    Iterator it = this.speed_chart.iterator();
                    while (it.hasNext()) {
                        lastWorkoutData.speed_chart.add(((ModelHealth.SpeedChartData) it.next()).clone());
                    }
                    lastWorkoutData.elevation_chart = new ArrayList();
                    it = this.elevation_chart.iterator();
                    while (it.hasNext()) {
                        lastWorkoutData.elevation_chart.add(((ModelHealth.ElevationChartData) it.next()).clone());
                    }
                    lastWorkoutData.heart_rate_chart = new ArrayList();
                    it = this.heart_rate_chart.iterator();
                    while (it.hasNext()) {
                        lastWorkoutData.heart_rate_chart.add(((ModelHealth.HeartRateChartData) it.next()).clone());
                    }
                    return lastWorkoutData;
                } catch (CloneNotSupportedException e) {
                    throw new AssertionError();
                }
            }

            /**
             * Debug text of the scalar fields, zones and priorities; the three chart lists are
             * left out.
             */
            @Override
            public final String toString() {
                StringBuilder stringBuilder = new StringBuilder("LastWorkoutData{workout_icon_r_id=");
                stringBuilder.append(this.workout_icon_r_id);
                stringBuilder.append(", workout_name='");
                stringBuilder.append(this.workout_name);
                stringBuilder.append('\'');
                stringBuilder.append(", data_type_priorities=");
                stringBuilder.append(this.data_type_priorities);
                stringBuilder.append(", chart_data_type='");
                stringBuilder.append(this.chart_data_type);
                stringBuilder.append('\'');
                stringBuilder.append(", start_time=");
                stringBuilder.append(this.start_time);
                stringBuilder.append(", time_offset=");
                stringBuilder.append(this.time_offset);
                stringBuilder.append(", duration=");
                stringBuilder.append(this.duration);
                stringBuilder.append(", calorie=");
                stringBuilder.append(this.calorie);
                stringBuilder.append(", distance_unit='");
                stringBuilder.append(this.distance_unit);
                stringBuilder.append('\'');
                stringBuilder.append(", hr_zone1=");
                stringBuilder.append(this.hr_zone1);
                stringBuilder.append(", hr_zone2=");
                stringBuilder.append(this.hr_zone2);
                stringBuilder.append(", hr_zone3=");
                stringBuilder.append(this.hr_zone3);
                stringBuilder.append(", hr_zone4=");
                stringBuilder.append(this.hr_zone4);
                stringBuilder.append(", hr_zone5=");
                stringBuilder.append(this.hr_zone5);
                stringBuilder.append(", distance=");
                stringBuilder.append(this.distance);
                stringBuilder.append(", avg_speed=");
                stringBuilder.append(this.avg_speed);
                stringBuilder.append(", avg_pace=");
                stringBuilder.append(this.avg_pace);
                stringBuilder.append(", step_count=");
                stringBuilder.append(this.step_count);
                stringBuilder.append(", max_elevation=");
                stringBuilder.append(this.max_elevation);
                stringBuilder.append(", error='");
                stringBuilder.append(this.error);
                stringBuilder.append('\'');
                stringBuilder.append(", link='");
                return androidx.browser.trusted.c.D(stringBuilder, this.link, "'}");
            }

            /**
             * The int argument is not read; the result matches the no-argument constructor.
             */
            public LastWorkoutData(int ignored) {}
        }

    /**
     * Medication state: a tileState int and a schedule list that starts null. Message code 17
     * stores it whole.
     */
    public static class MedicationData extends ModelHealth.HealthData implements Cloneable {
            public int tileState = 0;
            public ArrayList<ModelHealth.MedicationScheduleData> schedules;

            /**
             * Each schedule is cloned, so the copy's list and entries are independent; schedules
             * must be non-null first.
             */
            @Override
            public final Object clone() {
                try {
                    ModelHealth.MedicationData medicationData = (ModelHealth.MedicationData) super.clone();
                    medicationData.schedules = new ArrayList();
                    Iterator it = this.schedules.iterator();
                    while (it.hasNext()) {
                        medicationData.schedules.add(((ModelHealth.MedicationScheduleData) it.next()).clone());
                    }
                    return medicationData;
                } catch (CloneNotSupportedException e) {
                    throw new AssertionError();
                }
            }

            @Override
            public final String toString() {
                StringBuilder stringBuilder = new StringBuilder("MedicationData{schedules=");
                stringBuilder.append(this.schedules);
                stringBuilder.append(", tileState=");
                stringBuilder.append(this.tileState);
                stringBuilder.append(", error='");
                stringBuilder.append(this.error);
                stringBuilder.append('\'');
                stringBuilder.append(", link='");
                return androidx.browser.trusted.c.D(stringBuilder, this.link, "'}");
            }
        }

    /**
     * One scheduled entry: a medicineName and a scheduleTime long, set through the constructor in
     * that order.
     */
    public static class MedicationScheduleData implements Cloneable {
            public String medicineName;
            public long scheduleTime;

            public MedicationScheduleData(String medicineName, long scheduleTime) {
                this.medicineName = medicineName;
                this.scheduleTime = scheduleTime;
            }

            @Override
            public final ModelHealth.MedicationScheduleData clone() {
                try {
                    return (ModelHealth.MedicationScheduleData) super.clone();
                } catch (CloneNotSupportedException e) {
                    throw new AssertionError();
                }
            }

            @Override
            public final String toString() {
                return StringFormatter.appendAndBuild(new StringBuilder("MedicationScheduleData{medicineName='")
                        .append(this.medicineName).append("', scheduleTime="), this.scheduleTime, '}');
            }
        }

    /**
     * Mood as an int, 0 by default; code 23 stores it whole.
     */
    public static class MoodData extends ModelHealth.HealthData implements Cloneable {
            public int mood = 0;

            @Override
            public final ModelHealth.MoodData clone() {
                try {
                    return (ModelHealth.MoodData) super.clone();
                } catch (CloneNotSupportedException e) {
                    throw new AssertionError();
                }
            }

            @Override
            public final String toString() {
                StringBuilder stringBuilder = new StringBuilder("MoodData{mood=");
                stringBuilder.append(this.mood);
                stringBuilder.append(", error='");
                stringBuilder.append(this.error);
                stringBuilder.append('\'');
                stringBuilder.append(", link='");
                return androidx.browser.trusted.c.D(stringBuilder, this.link, "'}");
            }
        }

    public enum MoodType {
            NONE,
            VERY_GOOD,
            GOOD,
            NEUTRAL,
            BAD,
            TERRIBLE
        }

    /**
     * Ongoing state as a String, empty by default. Message code 12 merges it and publishes an
     * empty or null value as "none".
     */
    public static class OngoingData extends ModelHealth.HealthData implements Cloneable {
            private String value = "";

            public static String getValue(ModelHealth.OngoingData ongoingData) {
                return ongoingData.value;
            }

            public static void setValue(ModelHealth.OngoingData ongoingData, String value) {
                ongoingData.value = value;
            }

            @Override
            public final Object clone() {
                try {
                    return (ModelHealth.OngoingData) super.clone();
                } catch (CloneNotSupportedException e) {
                    throw new AssertionError();
                }
            }

            @Override
            public final String toString() {
                StringBuilder stringBuilder = new StringBuilder("OngoingData{value='");
                stringBuilder.append(this.value);
                stringBuilder.append('\'');
                stringBuilder.append(", error='");
                stringBuilder.append(this.error);
                stringBuilder.append('\'');
                stringBuilder.append(", link='");
                return androidx.browser.trusted.c.D(stringBuilder, this.link, "'}");
            }
        }

    /**
     * Registers a health type with the provider if the model has not yet done so, and otherwise
     * just queries it; either way the resulting holder is posted to the main-looper handler.
     * Construction only stores references, and all the work happens in run, on whatever thread
     * runs it.
     */
    static class RegisterAndUpdateRunnable implements Runnable {
            private Context context;
            private ModelHealth.HealthUpdateDataHandler handler;
            private ModelHealth.RegisteredHealthTypeWrapper registeredHealthTypeWrapper;
            private ModelHealth.HealthType type;

            public RegisterAndUpdateRunnable(Context context, ModelHealth.HealthType type, ModelHealth.HealthUpdateDataHandler handler, ModelHealth.RegisteredHealthTypeWrapper registeredHealthTypeWrapper) {
                this.context = context;
                this.type = type;
                this.handler = handler;
                this.registeredHealthTypeWrapper = registeredHealthTypeWrapper;
            }

            @Override
            public final void run() {
                try {
                    // The model is reached through the wrapper; its monitor guards supportedTypes.
                    HealthDataModel model = this.registeredHealthTypeWrapper.healthProvider;
                    boolean isAlreadySubscribed;
                    // the set of registered types is guarded by the model's lock
                    synchronized (model) {
                        isAlreadySubscribed = model.supportedTypes.contains(this.type);
                    }
                    ModelHealth.HealthData queryHealthData;
                    // Registration state was read under the lock, but the provider calls below are
                    // made after releasing it, so they never run while the model's monitor is
                    // held.
                    if (isAlreadySubscribed) {
                        AppLog.info("ModelHealth", "Begin fetching health data!! " + this.type);
                        // Already registered: a plain query through HealthDataModel returns the
                        // holder.
                        queryHealthData = HealthDataModel.queryHealthData(this.context.getContentResolver(), this.type);
                    } else {
                        AppLog.info("ModelHealth", "Register and update!! " + this.type);
                        ContentResolver contentResolver = this.context.getContentResolver();
                        Uri callUri = HealthDataModel.getCallUri();
                        // The type string is the method and "register" the arg; the Bundle
                        // returned by this call is parsed with fromBundle instead of making a
                        // separate query.
                        Bundle call = contentResolver.call(callUri, this.type.getTypeString(), "register", null);
                        // The type is recorded as registered as soon as the call returns, before
                        // the Bundle is checked, so a null Bundle still leaves it registered and
                        // the next run takes the query path.
                        this.registeredHealthTypeWrapper.updateRegistration(this.type, true);
                        AppLog.debug("ModelHealth", "returned bundle : " + call);
                        // A null Bundle gives null data, which is logged below and never posted.
                        if (call != null) {
                            queryHealthData = HealthDataModel.fromBundle(this.type, call);
                        } else {
                            queryHealthData = null;
                        }
                    }
                    if (queryHealthData != null) {
                        AppLog.info("ModelHealth", "Send health data to main thread!!");
                        ModelHealth.HealthUpdateDataHandler healthUpdateDataHandler = this.handler;
                        // what is the type's getInt(), the code HealthUpdateDataHandler switches
                        // on, and obj is the holder.
                        healthUpdateDataHandler.sendMessage(healthUpdateDataHandler.obtainMessage(this.type.getInt(), queryHealthData));
                        return;
                    }
                    AppLog.error("ModelHealth", "HealthData is null!! " + this.type);
                } catch (NullPointerException | IllegalArgumentException e) {
                    AppLog.error("ModelHealth", "health content provider is not ready " + e.getLocalizedMessage());
                }
            }
        }

    /**
     * Gives the runnables the model whose supportedTypes they read and change; every change goes
     * through updateRegistration.
     */
    static class RegisteredHealthTypeWrapper {
        final HealthDataModel healthProvider;

        public RegisteredHealthTypeWrapper(HealthDataModel healthProvider2) {
            this.healthProvider = healthProvider2;
        }

        /**
         * Adds the type when registered is true and removes it otherwise, inside synchronized on
         * the model. The runnables take the same lock when reading, so reads and writes of the set
         * are serialized.
         */
        public final void updateRegistration(ModelHealth.HealthType healthType, boolean registered) {
            HealthDataModel healthProvider2 = this.healthProvider;
            synchronized (healthProvider2) {
                AppLog.log("ModelHealth", "healthType:" + healthType + " registered:" + registered);
                if (registered) {
                    healthProvider2.supportedTypes.add(healthType);
                } else {
                    healthProvider2.supportedTypes.remove(healthType);
                }
            }
        }
    }

    /**
     * Sleep stage segment: a category int with from and to times, taken by the constructor in that
     * order.
     */
    public static class SleepBinningValue implements Cloneable {
        public int category;
        public long from;
        public long to;

        public SleepBinningValue(int category, long from, long to) {
            this.category = category;
            this.from = from;
            this.to = to;
        }

        @Override
        public final ModelHealth.SleepBinningValue clone() {
            try {
                return (ModelHealth.SleepBinningValue) super.clone();
            } catch (CloneNotSupportedException unused) {
                throw new AssertionError();
            }
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("SleepBinningValue{category=");
            sb.append(this.category);
            sb.append(", from=");
            sb.append(this.from);
            sb.append(", to=");
            return StringFormatter.appendAndBuild(sb, this.to, '}');
        }
    }

    /**
     * Sleep coaching block: the message list, habit counts, animal_type, condition and deeplink.
     * Although it extends HealthData, its toString leaves out error and link. Message code 5
     * publishes its messages, counts, animal_type and deeplink whenever the SleepData carries a
     * different coaching object.
     */
    public static class SleepCoachingData extends ModelHealth.HealthData implements Cloneable {
        public int animal_type;
        public ArrayList<ModelHealth.SleepCoachingMsgData> coaching_msg;
        public String condition;
        public String deeplink;
        public int number_of_checked_habit;
        public int number_total_habit;

        /**
         * The message list is rebuilt from clones, so the copy is independent; coaching_msg must
         * be non-null first.
         */
        @Override
        public final ModelHealth.SleepCoachingData clone() {
            try {
                ModelHealth.SleepCoachingData sleepCoachingData = (ModelHealth.SleepCoachingData) super.clone();
                sleepCoachingData.coaching_msg = new ArrayList<>();
                Iterator<ModelHealth.SleepCoachingMsgData> it = this.coaching_msg.iterator();
                while (it.hasNext()) {
                    sleepCoachingData.coaching_msg.add(it.next().clone());
                }
                return sleepCoachingData;
            } catch (CloneNotSupportedException unused) {
                throw new AssertionError();
            }
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("SleepCoachingData{coaching_msg=");
            sb.append(this.coaching_msg);
            sb.append(", number_of_checked_habit=");
            sb.append(this.number_of_checked_habit);
            sb.append(", number_total_habit=");
            sb.append(this.number_total_habit);
            sb.append(", animal_type=");
            sb.append(this.animal_type);
            sb.append(", condition='");
            sb.append(this.condition);
            sb.append("', deeplink='");
            return androidx.browser.trusted.c.D(sb, this.deeplink, "'}");
        }
    }

    /**
     * One coaching message with main and extra strings, both empty by default.
     */
    public static class SleepCoachingMsgData implements Cloneable {
        public String extra = "";
        public String main = "";

        @Override
        public final ModelHealth.SleepCoachingMsgData clone() {
            try {
                return (ModelHealth.SleepCoachingMsgData) super.clone();
            } catch (CloneNotSupportedException unused) {
                throw new AssertionError();
            }
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("SleepCoachingMsgData{extra='");
            sb.append(this.extra);
            sb.append("', main='");
            return androidx.browser.trusted.c.D(sb, this.main, "'}");
        }
    }

    /**
     * Sleep summary: total value, sessions as RangedLongValue, from and to times, score,
     * efficiency and a coaching block. Message code 5 merges it field by field.
     */
    public static class SleepData extends ModelHealth.HealthData implements Cloneable {
        private int efficiency;
        private long from;
        private int score;
        private ModelHealth.SleepCoachingData sleep_coaching;
        private ArrayList<RangedLongValue> sessions = new ArrayList<>();
        private long to = -1;
        private long value = -1;

        /**
         * Every number starts at -1, and the coaching object is built with an empty message list,
         * -1 counts and animal_type, and empty strings, so a fresh holder can be cloned and its
         * coaching fields published without null checks.
         */
        public SleepData() {
            ModelHealth.SleepCoachingData sleepCoachingData = new ModelHealth.SleepCoachingData();
            sleepCoachingData.coaching_msg = new ArrayList<>();
            sleepCoachingData.number_of_checked_habit = -1;
            sleepCoachingData.number_total_habit = -1;
            sleepCoachingData.animal_type = -1;
            sleepCoachingData.condition = "";
            sleepCoachingData.deeplink = "";
            this.sleep_coaching = sleepCoachingData;
            this.from = -1;
            this.score = -1;
            this.efficiency = -1;
        }

        public static int getEfficiency(ModelHealth.SleepData data) {
            return data.efficiency;
        }

        public static long getFrom(ModelHealth.SleepData data) {
            return data.from;
        }

        public static int getScore(ModelHealth.SleepData data) {
            return data.score;
        }

        public static ArrayList<RangedLongValue> getSessions(ModelHealth.SleepData data) {
            return data.sessions;
        }

        public static ModelHealth.SleepCoachingData getSleepCoaching(ModelHealth.SleepData data) {
            return data.sleep_coaching;
        }

        public static long getTo(ModelHealth.SleepData data) {
            return data.to;
        }

        public static long getValue(ModelHealth.SleepData data) {
            return data.value;
        }

        public static void setEfficiency(ModelHealth.SleepData data, int efficiency) {
            data.efficiency = efficiency;
        }

        public static void setFrom(ModelHealth.SleepData data, long from) {
            data.from = from;
        }

        public static void setScore(ModelHealth.SleepData data, int score) {
            data.score = score;
        }

        public static void setSessions(ModelHealth.SleepData data, ArrayList<RangedLongValue> sessions) {
            data.sessions = sessions;
        }

        public static void setSleepCoaching(ModelHealth.SleepData data, ModelHealth.SleepCoachingData sleepCoaching) {
            data.sleep_coaching = sleepCoaching;
        }

        public static void setTo(ModelHealth.SleepData data, long to) {
            data.to = to;
        }

        public static void setValue(ModelHealth.SleepData data, long value) {
            data.value = value;
        }

        /**
         * sessions gets a new list that shares the RangedLongValue elements, while sleep_coaching
         * is deep-copied through its own clone.
         */
        @Override
        public final Object clone() {
            try {
                ModelHealth.SleepData copy = (ModelHealth.SleepData) super.clone();
                copy.sessions = new ArrayList<>(this.sessions);
                copy.sleep_coaching = this.sleep_coaching.clone();
                return copy;
            } catch (CloneNotSupportedException unused) {
                throw new AssertionError();
            }
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("SleepData{value=");
            sb.append(this.value);
            sb.append(", sessions=");
            sb.append(this.sessions);
            sb.append(", from=");
            sb.append(this.from);
            sb.append(", to=");
            sb.append(this.to);
            sb.append(", score=");
            sb.append(this.score);
            sb.append(", efficiency=");
            sb.append(this.efficiency);
            sb.append(", sleep_coaching=");
            sb.append(this.sleep_coaching);
            sb.append(", error='");
            sb.append(this.error);
            sb.append("', link='");
            return androidx.browser.trusted.c.D(sb, this.link, "'}");
        }
    }

    /**
     * One night's sleep detail: bed and wake-up times, duration, level, score, efficiency,
     * timeOffset and the stage segments. The constructor takes them in that order, binningData
     * last, and stores that list by reference.
     */
    public static class SleepSessionData implements Cloneable {
        public ArrayList<ModelHealth.SleepBinningValue> binningData;
        public long bedTime;
        public long duration;
        public int efficiency;
        public int level;
        public int score;
        public long timeOffset;
        public long wakeupTime;

        public SleepSessionData(long bedTime, long wakeupTime, long duration, int level, int score, int efficiency, long timeOffset, ArrayList<ModelHealth.SleepBinningValue> binningData) {
            this.bedTime = bedTime;
            this.wakeupTime = wakeupTime;
            this.duration = duration;
            this.level = level;
            this.score = score;
            this.efficiency = efficiency;
            this.timeOffset = timeOffset;
            this.binningData = binningData;
        }

        /**
         * Deep-copies binningData, which must be non-null.
         */
        @Override
        public final ModelHealth.SleepSessionData clone() {
            try {
                ModelHealth.SleepSessionData copy = (ModelHealth.SleepSessionData) super.clone();
                copy.binningData = new ArrayList<>();
                Iterator<ModelHealth.SleepBinningValue> it = this.binningData.iterator();
                while (it.hasNext()) {
                    copy.binningData.add(it.next().clone());
                }
                return copy;
            } catch (CloneNotSupportedException unused) {
                throw new AssertionError();
            }
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("SleepSessionData{bedTime=");
            sb.append(this.bedTime);
            sb.append(", wakeupTime=");
            sb.append(this.wakeupTime);
            sb.append(", duration=");
            sb.append(this.duration);
            sb.append(", level=");
            sb.append(this.level);
            sb.append(", score=");
            sb.append(this.score);
            sb.append(", efficiency=");
            sb.append(this.efficiency);
            sb.append(", timeOffset=");
            sb.append(this.timeOffset);
            sb.append(", binningData=");
            // toString is called on the list directly, so a null binningData throws
            // NullPointerException here instead of printing null.
            sb.append(this.binningData.toString());
            sb.append("}");
            return sb.toString();
        }
    }

    /**
     * Today's sleep sessions. Message code 15 compares the list by reference and publishes it
     * under HEALTH_SLEEP_TODAY_DETAIL; the error is stored but not published.
     */
    public static class SleepTodayDetailData extends ModelHealth.HealthData implements Cloneable {
        private ArrayList<ModelHealth.SleepSessionData> sessions = new ArrayList<>();

        public static ArrayList<ModelHealth.SleepSessionData> getSessions(ModelHealth.SleepTodayDetailData data) {
            return data.sessions;
        }

        public static void setSessions(ModelHealth.SleepTodayDetailData data, ArrayList<ModelHealth.SleepSessionData> sessions) {
            data.sessions = sessions;
        }

        /**
         * Each session is cloned, and each session clone copies its own segments, so nothing
         * mutable is shared.
         */
        @Override
        public final Object clone() {
            try {
                ModelHealth.SleepTodayDetailData copy = (ModelHealth.SleepTodayDetailData) super.clone();
                copy.sessions = new ArrayList<>();
                Iterator<ModelHealth.SleepSessionData> it = this.sessions.iterator();
                while (it.hasNext()) {
                    copy.sessions.add(it.next().clone());
                }
                return copy;
            } catch (CloneNotSupportedException unused) {
                throw new AssertionError();
            }
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("SleepTodayDetailData{sessions=");
            sb.append(this.sessions);
            sb.append(", error='");
            sb.append(this.error);
            sb.append("', link='");
            return androidx.browser.trusted.c.D(sb, this.link, "'}");
        }
    }

    /**
     * Speed chart point of a workout: dur and spd, one per entry of LastWorkoutData.speed_chart.
     */
    public static class SpeedChartData implements Cloneable {
        public int dur;
        public float spd;

        @Override
        public final ModelHealth.SpeedChartData clone() {
            try {
                return (ModelHealth.SpeedChartData) super.clone();
            } catch (CloneNotSupportedException unused) {
                throw new AssertionError();
            }
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("SpeedChartData{dur=");
            sb.append(this.dur);
            sb.append(", spd=");
            sb.append(this.spd);
            sb.append("}");
            return sb.toString();
        }
    }

    /**
     * Steps in one time bin: count, time and timeOffset, in constructor order. Message code 13
     * copies these three fields into new objects when it rebuilds value from binningData.
     */
    public static class StepsBinningValue implements Cloneable {
        public int stepCount;
        public long time;
        public long timeOffset;

        public StepsBinningValue(int stepCount, long time, long timeOffset) {
            this.stepCount = stepCount;
            this.time = time;
            this.timeOffset = timeOffset;
        }

        @Override
        public final ModelHealth.StepsBinningValue clone() {
            try {
                return (ModelHealth.StepsBinningValue) super.clone();
            } catch (CloneNotSupportedException unused) {
                throw new AssertionError();
            }
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("StepsBinningValue{stepCount=");
            sb.append(this.stepCount);
            sb.append(", time=");
            sb.append(this.time);
            sb.append(", timeOffset=");
            return StringFormatter.appendAndBuild(sb, this.timeOffset, '}');
        }
    }

    /**
     * Step count, goal and achieved days. value starts at -1, goal at 0 and achieved empty;
     * message code 7 merges all three and the error.
     */
    public static class StepsData extends ModelHealth.HealthData implements Cloneable {
        private ArrayList<String> achieved = new ArrayList<>();
        private float goal;
        private float value = -1.0f;

        public static ArrayList<String> getAchieved(ModelHealth.StepsData data) {
            return data.achieved;
        }

        public static float getGoal(ModelHealth.StepsData data) {
            return data.goal;
        }

        public static float getValue(ModelHealth.StepsData data) {
            return data.value;
        }

        public static void setAchieved(ModelHealth.StepsData data, ArrayList<String> achieved) {
            data.achieved = achieved;
        }

        public static void setGoal(ModelHealth.StepsData data, float goal) {
            data.goal = goal;
        }

        public static void setValue(ModelHealth.StepsData data, float value) {
            data.value = value;
        }

        @Override
        public final Object clone() {
            try {
                ModelHealth.StepsData copy = (ModelHealth.StepsData) super.clone();
                // achieved gets its own list; its Strings are immutable, so the copy is complete.
                copy.achieved = new ArrayList<>(this.achieved);
                return copy;
            } catch (CloneNotSupportedException unused) {
                throw new AssertionError();
            }
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("StepsData{value=");
            sb.append(this.value);
            sb.append(", goal=");
            sb.append(this.goal);
            sb.append(", achieved=");
            sb.append(this.achieved);
            sb.append(", error='");
            sb.append(this.error);
            sb.append("', link='");
            return androidx.browser.trusted.c.D(sb, this.link, "'}");
        }
    }

    /**
     * Hourly steps for today. binningData is the list the message brings, and value is the list
     * that message code 13 rebuilds from binningData whenever binningData is non-empty.
     */
    static class StepsTodayHourlyData extends ModelHealth.HealthData implements Cloneable {
        private ArrayList<ModelHealth.StepsBinningValue> binningData = new ArrayList<>();
        private ArrayList<ModelHealth.StepsBinningValue> value = new ArrayList<>();

        public StepsTodayHourlyData() {}

        public static ArrayList<ModelHealth.StepsBinningValue> getBinningData(ModelHealth.StepsTodayHourlyData data) {
            return data.binningData;
        }

        public static ArrayList<ModelHealth.StepsBinningValue> getValue(ModelHealth.StepsTodayHourlyData data) {
            return data.value;
        }

        @Override
        public final Object clone() {
            try {
                ModelHealth.StepsTodayHourlyData copy = (ModelHealth.StepsTodayHourlyData) super.clone();
                // Both lists are rebuilt from element clones, so the handler's rebuild of one
                // holder's value cannot touch the other's.
                copy.value = new ArrayList<>();
                Iterator<ModelHealth.StepsBinningValue> it = this.value.iterator();
                while (it.hasNext()) {
                    copy.value.add(it.next().clone());
                }
                copy.binningData = new ArrayList<>();
                Iterator<ModelHealth.StepsBinningValue> it2 = this.binningData.iterator();
                while (it2.hasNext()) {
                    copy.binningData.add(it2.next().clone());
                }
                return copy;
            } catch (CloneNotSupportedException unused) {
                throw new AssertionError();
            }
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("StepsTodayHourlyData{value=");
            sb.append(this.value);
            sb.append(", binningData=");
            sb.append(this.binningData);
            sb.append(", error='");
            sb.append(this.error);
            sb.append("', link='");
            return androidx.browser.trusted.c.D(sb, this.link, "'}");
        }
    }

    /**
     * Stress level bin with scaled average, min and max plus time and timeOffset; message code 18
     * turns each into a StressBinningValue. No constructor is declared, so the fields start at 0.
     */
    public static class StressBinningLevelValue implements Cloneable {
        public int scaledAverage;
        public int scaledMax;
        public int scaledMin;
        public long time;
        public long timeOffset;

        @Override
        public final ModelHealth.StressBinningLevelValue clone() {
            try {
                return (ModelHealth.StressBinningLevelValue) super.clone();
            } catch (CloneNotSupportedException unused) {
                throw new AssertionError();
            }
        }

        /**
         * Short debug text with an lv prefix; timeOffset is not included.
         */
        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("lv{avg=");
            sb.append(this.scaledAverage);
            sb.append(", min=");
            sb.append(this.scaledMin);
            sb.append(", max=");
            sb.append(this.scaledMax);
            sb.append(", time=");
            return StringFormatter.appendAndBuild(sb, this.time, '}');
        }
    }

    /**
     * Stress bin with average, min, max, time and timeOffset; the constructor takes min before
     * max.
     */
    public static class StressBinningValue implements Cloneable {
        public int average;
        public int max;
        public int min;
        public long time;
        public long timeOffset;

        public StressBinningValue(int average, int min, int max, long time, long timeOffset) {
            this.average = average;
            this.min = min;
            this.max = max;
            this.time = time;
            this.timeOffset = timeOffset;
        }

        @Override
        public final ModelHealth.StressBinningValue clone() {
            try {
                return (ModelHealth.StressBinningValue) super.clone();
            } catch (CloneNotSupportedException unused) {
                throw new AssertionError();
            }
        }

        /**
         * Short debug text with a v prefix; timeOffset is not included.
         */
        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("v{avg=");
            sb.append(this.average);
            sb.append(", min=");
            sb.append(this.min);
            sb.append(", max=");
            sb.append(this.max);
            sb.append(", time=");
            return StringFormatter.appendAndBuild(sb, this.time, '}');
        }
    }

    /**
     * Today's stress chart: value bins, level bins, extra sections, measure_mode and the day's
     * average in plain and scaled form. None of the lists is initialized, so they must be set
     * before clone and before message code 18 reads them.
     */
    public static class StressChartData extends ModelHealth.HealthData implements Cloneable {
        public float averageOfDay;
        public ArrayList<ModelHealth.StressExtraSections> extraSections;
        public ArrayList<ModelHealth.StressBinningLevelValue> levelValue;
        public String measure_mode;
        public float scaledAverageOfDay;
        public ArrayList<ModelHealth.StressBinningValue> value;

        @Override
        public final Object clone() {
            try {
                ModelHealth.StressChartData copy = (ModelHealth.StressChartData) super.clone();
                copy.value = new ArrayList<>();
                Iterator<ModelHealth.StressBinningValue> it = this.value.iterator();
                while (it.hasNext()) {
                    copy.value.add(it.next().clone());
                }
                copy.levelValue = new ArrayList<>();
                Iterator<ModelHealth.StressBinningLevelValue> it2 = this.levelValue.iterator();
                while (it2.hasNext()) {
                    copy.levelValue.add(it2.next().clone());
                }
                copy.extraSections = new ArrayList<>();
                Iterator<ModelHealth.StressExtraSections> it3 = this.extraSections.iterator();
                while (it3.hasNext()) {
                    copy.extraSections.add(it3.next().clone());
                }
                return copy;
            } catch (CloneNotSupportedException unused) {
                throw new AssertionError();
            }
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("StressChartData{value=");
            sb.append(this.value);
            sb.append(", levelValue=");
            sb.append(this.levelValue);
            sb.append(", extraSections=");
            sb.append(this.extraSections);
            sb.append(", measure_mode='");
            sb.append(this.measure_mode);
            sb.append("', averageOfDay=");
            sb.append(this.averageOfDay);
            sb.append(", scaledAverageOfDay=");
            sb.append(this.scaledAverageOfDay);
            sb.append(", error='");
            sb.append(this.error);
            sb.append("', link='");
            return androidx.browser.trusted.c.D(sb, this.link, "'}");
        }
    }

    /**
     * Latest stress reading. value, scaledValue, timeInMillis and timeOffset start at -1, min and
     * max at 0, and the status empty. Message code 6 merges them and overwrites value with
     * scaledValue whenever scaledValue changes.
     */
    public static class StressData extends ModelHealth.HealthData implements Cloneable {
        private float max;
        private float min;
        private int scaledValue = -1;
        private String stressStatus = "";
        private long timeInMillis = -1;
        private long timeOffset = -1;
        private float value = -1.0f;

        public static float getMax(ModelHealth.StressData data) {
            return data.max;
        }

        public static float getMin(ModelHealth.StressData data) {
            return data.min;
        }

        public static int getScaledValue(ModelHealth.StressData data) {
            return data.scaledValue;
        }

        public static String getStressStatus(ModelHealth.StressData data) {
            return data.stressStatus;
        }

        public static long getTimeInMillis(ModelHealth.StressData data) {
            return data.timeInMillis;
        }

        public static long getTimeOffset(ModelHealth.StressData data) {
            return data.timeOffset;
        }

        public static float getValue(ModelHealth.StressData data) {
            return data.value;
        }

        public static void setMax(ModelHealth.StressData data, float max) {
            data.max = max;
        }

        public static void setMin(ModelHealth.StressData data, float min) {
            data.min = min;
        }

        public static void setScaledValue(ModelHealth.StressData data, int scaledValue) {
            data.scaledValue = scaledValue;
        }

        public static void setStressStatus(ModelHealth.StressData data, String stressStatus) {
            data.stressStatus = stressStatus;
        }

        public static void setTimeInMillis(ModelHealth.StressData data, long timeInMillis) {
            data.timeInMillis = timeInMillis;
        }

        public static void setTimeOffset(ModelHealth.StressData data, long timeOffset) {
            data.timeOffset = timeOffset;
        }

        public static void setValue(ModelHealth.StressData data, float value) {
            data.value = value;
        }

        @Override
        public final Object clone() {
            try {
                return (ModelHealth.StressData) super.clone();
            } catch (CloneNotSupportedException unused) {
                throw new AssertionError();
            }
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("StressData{value=");
            sb.append(this.value);
            sb.append(", scaledValue=");
            sb.append(this.scaledValue);
            sb.append(", stressStatus='");
            sb.append(this.stressStatus);
            sb.append("', min=");
            sb.append(this.min);
            sb.append(", max=");
            sb.append(this.max);
            sb.append(", timeInMillis=");
            sb.append(this.timeInMillis);
            sb.append(", timeOffset=");
            sb.append(this.timeOffset);
            sb.append(", error='");
            sb.append(this.error);
            sb.append("', link='");
            return androidx.browser.trusted.c.D(sb, this.link, "'}");
        }
    }

    /**
     * A section of the stress chart: a type string, start and end times and the offset. No
     * constructor is declared, so the numbers start at 0 and type at null.
     */
    public static class StressExtraSections implements Cloneable {
        public long endTime;
        public long startTime;
        public long timeOffset;
        public String type;

        @Override
        public final ModelHealth.StressExtraSections clone() {
            try {
                return (ModelHealth.StressExtraSections) super.clone();
            } catch (CloneNotSupportedException unused) {
                throw new AssertionError();
            }
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("StressExtraSections{type='");
            sb.append(this.type);
            sb.append("', startTime=");
            sb.append(this.startTime);
            sb.append(", endTime=");
            sb.append(this.endTime);
            sb.append(", timeOffset=");
            return StringFormatter.appendAndBuild(sb, this.timeOffset, '}');
        }
    }

    /**
     * Together challenge state: title, own steps, goal, rank, participant count, rival name and
     * steps, status and buddies. Message code 10 merges the int and String fields and the error.
     */
    public static class TogetherData extends ModelHealth.HealthData implements Cloneable {
        private int goal;
        private int participant;
        private int rank;
        private String rival_name = "";
        private int rival_steps;
        private String status = "";
        private int steps = -1;
        private String title = "";

        /** The buddies of the together challenge; empty until the watch reports them. */
        private ArrayList<String> buddies = new ArrayList<>();

        public static ArrayList<String> getBuddies(ModelHealth.TogetherData data) {
            return data.buddies;
        }

        public static int getGoal(ModelHealth.TogetherData data) {
            return data.goal;
        }

        public static int getParticipant(ModelHealth.TogetherData data) {
            return data.participant;
        }

        public static int getRank(ModelHealth.TogetherData data) {
            return data.rank;
        }

        public static String getRivalName(ModelHealth.TogetherData data) {
            return data.rival_name;
        }

        public static int getRivalSteps(ModelHealth.TogetherData data) {
            return data.rival_steps;
        }

        public static String getStatus(ModelHealth.TogetherData data) {
            return data.status;
        }

        public static int getSteps(ModelHealth.TogetherData data) {
            return data.steps;
        }

        public static String getTitle(ModelHealth.TogetherData data) {
            return data.title;
        }

        public static void setGoal(ModelHealth.TogetherData data, int goal) {
            data.goal = goal;
        }

        public static void setParticipant(ModelHealth.TogetherData data, int participant) {
            data.participant = participant;
        }

        public static void setRank(ModelHealth.TogetherData data, int rank) {
            data.rank = rank;
        }

        public static void setRivalName(ModelHealth.TogetherData data, String rivalName) {
            data.rival_name = rivalName;
        }

        public static void setRivalSteps(ModelHealth.TogetherData data, int rivalSteps) {
            data.rival_steps = rivalSteps;
        }

        public static void setStatus(ModelHealth.TogetherData data, String status) {
            data.status = status;
        }

        public static void setSteps(ModelHealth.TogetherData data, int steps) {
            data.steps = steps;
        }

        public static void setTitle(ModelHealth.TogetherData data, String title) {
            data.title = title;
        }

        /**
         * The buddies list is copied; the other declared fields are primitives and immutable Strings,
         * so the shallow copy from super.clone is an independent copy of them.
         */
        @Override
        public final Object clone() {
            try {
                ModelHealth.TogetherData copy = (ModelHealth.TogetherData) super.clone();
                copy.buddies = new ArrayList<>(this.buddies);
                return copy;
            } catch (CloneNotSupportedException unused) {
                throw new AssertionError();
            }
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("TogetherData{title='");
            sb.append(this.title);
            sb.append("', steps=");
            sb.append(this.steps);
            sb.append(", goal=");
            sb.append(this.goal);
            sb.append(", rank=");
            sb.append(this.rank);
            sb.append(", participant=");
            sb.append(this.participant);
            sb.append(", rival_name='");
            sb.append(this.rival_name);
            sb.append("', rival_steps=");
            sb.append(this.rival_steps);
            sb.append(", status='");
            sb.append(this.status);
            sb.append("', error='");
            sb.append(this.error);
            sb.append("', link='");
            return androidx.browser.trusted.c.D(sb, this.link, "'}");
        }
    }

    /**
     * Unregisters a type from the provider only if the model lists it in supportedTypes, and then
     * removes it from that set.
     */
    static class UnRegisterRunnable implements Runnable {
        private final Context context;
        private final ModelHealth.HealthType type;
        private final ModelHealth.RegisteredHealthTypeWrapper registeredHealthTypeWrapper;

        public UnRegisterRunnable(Context context, ModelHealth.HealthType type, ModelHealth.RegisteredHealthTypeWrapper registeredHealthTypeWrapper) {
            this.context = context;
            this.type = type;
            this.registeredHealthTypeWrapper = registeredHealthTypeWrapper;
        }

        @Override // java.lang.Runnable
        public final void run() {
            HealthDataModel owner = this.registeredHealthTypeWrapper.healthProvider;
            boolean contains;
            // The membership test holds the model's monitor; the provider call below runs without
            // it.
            synchronized (owner) {
                contains = owner.supportedTypes.contains(this.type);
            }
            if (contains) {
                AppLog.debug("ModelHealth", "run::unregisterHealthData = " + this.type);
                try {
                    // Same URI and method as registration, with "unregister" as the arg; the
                    // returned Bundle is not used.
                    this.context.getContentResolver().call(HealthDataModel.getCallUri(), this.type.getTypeString(), "unregister", null);
                } catch (IllegalArgumentException | NullPointerException e) {
                    AppLog.warn("ModelHealth", "health content provider is not ready " + e.getLocalizedMessage());
                }
                // Runs after the try, so the type leaves supportedTypes even when the provider
                // call failed; a later RegisterAndUpdateRunnable then finds it missing and calls
                // register again.
                this.registeredHealthTypeWrapper.updateRegistration(this.type, false);
            }
        }
    }

    /**
     * Fetches a type's data without touching registration and posts it to the handler. If
     * queryHealthData returns null the message is still sent, and the handler's null check ends
     * it.
     */
    static class UpdateRunnable implements Runnable {
        private Context context;
        private ModelHealth.HealthUpdateDataHandler handler;
        private ModelHealth.HealthType type;

        public UpdateRunnable(Context context, ModelHealth.HealthType type, ModelHealth.HealthUpdateDataHandler handler) {
            this.context = context;
            this.type = type;
            this.handler = handler;
        }

        @Override // java.lang.Runnable
        public final void run() {
            try {
                AppLog.debug("ModelHealth", "Begin fetching health data!! " + this.type);
                ModelHealth.HealthData queryHealthData = HealthDataModel.queryHealthData(this.context.getContentResolver(), this.type);
                AppLog.debug("ModelHealth", "Send health data to main thread!!");
                Message obtainMessage = this.handler.obtainMessage(this.type.getInt(), queryHealthData);
                this.handler.sendMessage(obtainMessage);
            } catch (IllegalArgumentException | NullPointerException e) {
                // Only IllegalArgumentException and NullPointerException are caught here; when
                // either is thrown, no message is sent.
                AppLog.warn("ModelHealth", "health content provider is not ready " + e.getLocalizedMessage());
            }
        }
    }

    /**
     * One entry of the weekly vitality score: index, score and grade, in constructor order.
     */
    public static class VitalityScoreBinningData implements Cloneable {
        public int grade;
        public int index;
        public int score;

        public VitalityScoreBinningData(int index, int score, int grade) {
            this.index = index;
            this.score = score;
            this.grade = grade;
        }

        @Override
        public final ModelHealth.VitalityScoreBinningData clone() {
            try {
                return (ModelHealth.VitalityScoreBinningData) super.clone();
            } catch (CloneNotSupportedException unused) {
                throw new AssertionError();
            }
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("VitalityScoreBinningData{index=");
            sb.append(this.index);
            sb.append(", score=");
            sb.append(this.score);
            sb.append(", grade=");
            return StringFormatter.appendAndClose(sb, this.grade, '}');
        }
    }

    /**
     * Vitality score: total score and grade, trend scores, sleeping heart-rate values and grades,
     * and the weekly list. Message code 19 stores it whole.
     */
    public static class VitalityScoreData extends ModelHealth.HealthData implements Cloneable {
        public int activity_grade;
        public int activity_trend_score;
        public int shr_grade;
        public int shrv_grade;
        public int sleep_grade;
        public int sleep_trend_score;
        public int sleeping_hr_value;
        public int sleeping_hrv_value;
        public int total_grade;
        public int total_score;
        public ArrayList<ModelHealth.VitalityScoreBinningData> weekly_total_score;

        /**
         * weekly_total_score starts null and must be set before clone; its entries are cloned one
         * by one.
         */
        @Override
        public final ModelHealth.VitalityScoreData clone() {
            try {
                ModelHealth.VitalityScoreData copy = (ModelHealth.VitalityScoreData) super.clone();
                copy.weekly_total_score = new ArrayList<>();
                Iterator<ModelHealth.VitalityScoreBinningData> it = this.weekly_total_score.iterator();
                while (it.hasNext()) {
                    copy.weekly_total_score.add(it.next().clone());
                }
                return copy;
            } catch (CloneNotSupportedException unused) {
                throw new AssertionError();
            }
        }

        @Override // com.samsung.android.watch.watchface.data.ModelHealth.HealthData
        public final String toString() {
            StringBuilder sb = new StringBuilder("VitalityScoreData{total_score=");
            sb.append(this.total_score);
            sb.append(", sleep_trend_score=");
            sb.append(this.sleep_trend_score);
            sb.append(", activity_trend_score=");
            sb.append(this.activity_trend_score);
            sb.append(", sleeping_hr_value=");
            sb.append(this.sleeping_hr_value);
            sb.append(", sleeping_hrv_value=");
            sb.append(this.sleeping_hrv_value);
            sb.append(", total_grade=");
            sb.append(this.total_grade);
            sb.append(", sleep_grade=");
            sb.append(this.sleep_grade);
            sb.append(", activity_grade=");
            sb.append(this.activity_grade);
            sb.append(", shrv_grade=");
            sb.append(this.shrv_grade);
            sb.append(", shr_grade=");
            sb.append(this.shr_grade);
            sb.append(", weekly_total_score=");
            sb.append(this.weekly_total_score);
            sb.append(", error='");
            sb.append(this.error);
            sb.append("', link='");
            return c.D(sb, this.link, "'}");
        }
    }

    /**
     * Water readings in two forms: an int value and goal, and a float water_value and water_goal
     * with water_unit. Message code 8 puts at most one HEALTH_WATER_VALUE and one
     * HEALTH_WATER_GOAL entry per message, whichever form changed, and takes their values from
     * provider methods.
     */
    public static class WaterData extends ModelHealth.HealthData implements Cloneable {
        /**
         * value and water_value start at -1, the two goals at 0 and the unit empty.
         */
        private int value = -1;
        private int goal = 0;
        private float water_value = -1.0f;
        private float water_goal = 0.0f;
        private String water_unit = "";

        public static int getGoal(ModelHealth.WaterData data) {
            return data.goal;
        }

        public static int getValue(ModelHealth.WaterData data) {
            return data.value;
        }

        public static float getWaterGoal(ModelHealth.WaterData data) {
            return data.water_goal;
        }

        public static String getWaterUnit(ModelHealth.WaterData data) {
            return data.water_unit;
        }

        public static float getWaterValue(ModelHealth.WaterData data) {
            return data.water_value;
        }

        public static void setGoal(ModelHealth.WaterData data, int goal) {
            data.goal = goal;
        }

        public static void setValue(ModelHealth.WaterData data, int value) {
            data.value = value;
        }

        public static void setWaterGoal(ModelHealth.WaterData data, float water_goal) {
            data.water_goal = water_goal;
        }

        public static void setWaterUnit(ModelHealth.WaterData data, String water_unit) {
            data.water_unit = water_unit;
        }

        public static void setWaterValue(ModelHealth.WaterData data, float water_value) {
            data.water_value = water_value;
        }

        /**
         * All fields are primitives or Strings, so the shallow copy is complete.
         */
        @Override
        public final Object clone() {
            try {
                return (ModelHealth.WaterData) super.clone();
            } catch (CloneNotSupportedException unused) {
                throw new AssertionError();
            }
        }

        @Override // com.samsung.android.watch.watchface.data.ModelHealth.HealthData
        public final String toString() {
            StringBuilder sb = new StringBuilder("WaterData{value=");
            sb.append(this.value);
            sb.append(", goal=");
            sb.append(this.goal);
            sb.append(", water_value=");
            sb.append(this.water_value);
            sb.append(", water_goal=");
            sb.append(this.water_goal);
            sb.append(", water_unit='");
            sb.append(this.water_unit);
            sb.append("', error='");
            sb.append(this.error);
            sb.append("', link='");
            return c.D(sb, this.link, "'}");
        }
    }

    /**
     * One day of the week's workout record: a local_day_time and whether a workout happened, with
     * the time first in the constructor.
     */
    public static class WorkoutDailyInfo implements Cloneable {
        public boolean has_workout;
        public long local_day_time;

        public WorkoutDailyInfo(long local_day_time, boolean has_workout) {
            this.local_day_time = local_day_time;
            this.has_workout = has_workout;
        }

        @Override
        public final ModelHealth.WorkoutDailyInfo clone() {
            try {
                return (ModelHealth.WorkoutDailyInfo) super.clone();
            } catch (CloneNotSupportedException unused) {
                throw new AssertionError();
            }
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("WorkoutDailyInfo{local_day_time=");
            sb.append(this.local_day_time);
            sb.append(", has_workout=");
            return a_2.o(sb, this.has_workout, '}');
        }
    }

    /**
     * This week's workouts: total_duration, -1 until set, and one WorkoutDailyInfo per day.
     * Message codes 21 and 22 both carry this class and store it in different model fields.
     */
    public static class WorkoutThisWeekData extends ModelHealth.HealthData implements Cloneable {
        public int total_duration = -1;
        public ArrayList<ModelHealth.WorkoutDailyInfo> daily_info = new ArrayList<>();

        /**
         * daily_info starts as an empty list and its entries are cloned, so the copy is
         * independent.
         */
        @Override
        public final Object clone() {
            try {
                ModelHealth.WorkoutThisWeekData copy = (ModelHealth.WorkoutThisWeekData) super.clone();
                copy.daily_info = new ArrayList<>();
                Iterator<ModelHealth.WorkoutDailyInfo> it = this.daily_info.iterator();
                while (it.hasNext()) {
                    copy.daily_info.add(it.next().clone());
                }
                return copy;
            } catch (CloneNotSupportedException unused) {
                throw new AssertionError();
            }
        }

        @Override // com.samsung.android.watch.watchface.data.ModelHealth.HealthData
        public final String toString() {
            StringBuilder sb = new StringBuilder("WorkoutThisWeekData{total_duration=");
            sb.append(this.total_duration);
            sb.append(", daily_info=");
            sb.append(this.daily_info);
            sb.append(", error='");
            sb.append(this.error);
            sb.append("', link='");
            return c.D(sb, this.link, "'}");
        }
    }
}
