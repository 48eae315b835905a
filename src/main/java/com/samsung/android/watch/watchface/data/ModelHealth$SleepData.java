package com.samsung.android.watch.watchface.data;

import java.util.ArrayList;

/**
 * Until setters run, value, from, to, score and efficiency hold -1, sessions is an empty non-null
 * list and sleep_coaching is a default object. Accessors are static and take the instance
 * explicitly.
 */
public class ModelHealth$SleepData extends ModelHealth$HealthData implements Cloneable {
    private int efficiency;
    private long from;
    private int score;
    private ModelHealth$SleepCoachingData sleep_coaching;
    private ArrayList<RangedLongValue> sessions = new ArrayList<>();
    private long to = -1;
    private long value = -1;

    public ModelHealth$SleepData() {
        ModelHealth$SleepCoachingData sleepCoachingData = new ModelHealth$SleepCoachingData();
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

    public static int getEfficiency(ModelHealth$SleepData data) {
        return data.efficiency;
    }

    public static long getFrom(ModelHealth$SleepData data) {
        return data.from;
    }

    public static int getScore(ModelHealth$SleepData data) {
        return data.score;
    }

    /**
     * Returns the live list, not a copy, so changes made through it alter this object.
     */
    public static ArrayList<RangedLongValue> getSessions(ModelHealth$SleepData data) {
        return data.sessions;
    }

    public static ModelHealth$SleepCoachingData getSleepCoaching(ModelHealth$SleepData data) {
        return data.sleep_coaching;
    }

    public static long getTo(ModelHealth$SleepData data) {
        return data.to;
    }

    public static long getValue(ModelHealth$SleepData data) {
        return data.value;
    }

    public static void setEfficiency(ModelHealth$SleepData data, int efficiency) {
        data.efficiency = efficiency;
    }

    public static void setFrom(ModelHealth$SleepData data, long from) {
        data.from = from;
    }

    public static void setScore(ModelHealth$SleepData data, int score) {
        data.score = score;
    }

    /**
     * Stores the caller's list reference, so later edits by the caller show up here.
     */
    public static void setSessions(ModelHealth$SleepData data, ArrayList<RangedLongValue> sessions) {
        data.sessions = sessions;
    }

    /**
     * Null is accepted here but makes clone throw NullPointerException.
     */
    public static void setSleepCoaching(ModelHealth$SleepData data, ModelHealth$SleepCoachingData sleepCoaching) {
        data.sleep_coaching = sleepCoaching;
    }

    public static void setTo(ModelHealth$SleepData data, long to) {
        data.to = to;
    }

    public static void setValue(ModelHealth$SleepData data, long value) {
        data.value = value;
    }

    /**
     * The sessions list is new, but its RangedLongValue elements stay shared with the original.
     * sleep_coaching is cloned deeply.
     */
    @Override
    public final Object clone() {
        try {
            ModelHealth$SleepData copy = (ModelHealth$SleepData) super.clone();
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
