/*
 * Builds a lookup table that turns each Content constant into a small case number for switch
 * statements over Content, so a switch can branch on a dense int from 1 to 65 instead of on the
 * enum itself. The table is filled once, by the static initializer, when the class is first
 * initialized, which happens on the first read of CONTENT_SWITCH_INDEX. Callers index it with a
 * constant's ordinal() and switch on the stored value. Each entry is set in its own guarded block,
 * so one absent constant does not stop the rest from loading, and any slot that no block sets
 * keeps the int default of zero.
 */
package com.samsung.android.watch.watchface.edgecomplication.data;

import com.samsung.android.watch.watchface.edgecomplication.common.Content;

/**
 * Has no instance state or methods; being abstract, no object of it can be created directly, so
 * the table is reached only through the class name.
 */
public abstract class ContentSwitchMap {
    // Maps each Content ordinal to its case number in switches over Content
    public static final int[] CONTENT_SWITCH_INDEX = new int[Content.values().length];

    static {
        // Each assignment sits in its own try block: if the Content class linked at runtime has no
        // constant of the referenced name, reading that static field throws NoSuchFieldError,
        // which is swallowed here so that slot stays zero and the next block still runs. A switch
        // that reads zero matches no case numbered 1 to 65.
        try {
            // The array index is the enum's ordinal, not the case number: whatever position ALARMS
            // holds in Content.values(), say ordinal 0, that slot receives 1, so
            // CONTENT_SWITCH_INDEX[Content.ALARMS.ordinal()] reads back 1.
            CONTENT_SWITCH_INDEX[Content.ALARMS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_SWITCH_INDEX[Content.ALTIMETER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_SWITCH_INDEX[Content.BAROMETER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_SWITCH_INDEX[Content.BATTERY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_SWITCH_INDEX[Content.BIXBY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_SWITCH_INDEX[Content.BLOOD_OXYGEN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_SWITCH_INDEX[Content.BLOOD_PRESSURE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_SWITCH_INDEX[Content.BODY_COMPOSITION.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_SWITCH_INDEX[Content.BREATHE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_SWITCH_INDEX[Content.CALENDAR_EVENT.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_SWITCH_INDEX[Content.CALL_HISTORY.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_SWITCH_INDEX[Content.CHANCE_OF_RAIN.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_SWITCH_INDEX[Content.CIRCUIT_TRAINING.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_SWITCH_INDEX[Content.COMPASS.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_SWITCH_INDEX[Content.CONSUMED.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_SWITCH_INDEX[Content.CYCLING.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_SWITCH_INDEX[Content.DAILY_ACTIVITY.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_SWITCH_INDEX[Content.DATE.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_SWITCH_INDEX[Content.DATE_AND_WEATHER.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            // Case numbers follow the order of these blocks, not the alphabetical order of the
            // names or the ordinals: MONOGRAM takes 20 between DATE_AND_WEATHER at 19 and
            // DAY_COUNTER at 21, so inserting or reordering a block shifts every later number, and
            // any switch keyed on these numbers must change with it.
            CONTENT_SWITCH_INDEX[Content.MONOGRAM.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_SWITCH_INDEX[Content.DAY_COUNTER.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_SWITCH_INDEX[Content.ECG.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_SWITCH_INDEX[Content.ELLIPTICAL_TRAINER.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_SWITCH_INDEX[Content.EXERCISE_BIKE.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_SWITCH_INDEX[Content.FEEL_LIKE_TEMP.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_SWITCH_INDEX[Content.HEART_RATE.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_SWITCH_INDEX[Content.HIKING.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_SWITCH_INDEX[Content.MEDIA_CONTROLLER.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_SWITCH_INDEX[Content.MEDICATION.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_SWITCH_INDEX[Content.MESSAGES.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_SWITCH_INDEX[Content.MULTI_SPORTS.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_SWITCH_INDEX[Content.OTHER_WORKING.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_SWITCH_INDEX[Content.PHONE.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_SWITCH_INDEX[Content.RECENT_APPS.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_SWITCH_INDEX[Content.REMINDERS.ordinal()] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_SWITCH_INDEX[Content.RUNNING.ordinal()] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_SWITCH_INDEX[Content.RUNNING_COACH.ordinal()] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_SWITCH_INDEX[Content.SLEEP.ordinal()] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_SWITCH_INDEX[Content.SLEEP_COACHING.ordinal()] = 39;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_SWITCH_INDEX[Content.STEPS.ordinal()] = 40;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_SWITCH_INDEX[Content.STOPWATCH.ordinal()] = 41;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_SWITCH_INDEX[Content.STRESS.ordinal()] = 42;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_SWITCH_INDEX[Content.SUNRISE_SUNSET.ordinal()] = 43;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_SWITCH_INDEX[Content.SWIMMING.ordinal()] = 44;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_SWITCH_INDEX[Content.SWIMMING_OUTDOOR.ordinal()] = 45;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_SWITCH_INDEX[Content.TIMER.ordinal()] = 46;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_SWITCH_INDEX[Content.TOGETHER.ordinal()] = 47;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_SWITCH_INDEX[Content.TRACK_RUN.ordinal()] = 48;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_SWITCH_INDEX[Content.TREADMILL.ordinal()] = 49;
        } catch (NoSuchFieldError e) {}
        try {
            // The three fine-dust variants are numbered in the suffix order 4, 6, 5, getting 50,
            // 51 and 52; each number is tied to the constant it names, so FINE_DUST_5 reads 52,
            // not 51.
            CONTENT_SWITCH_INDEX[Content.FINE_DUST_4.ordinal()] = 50;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_SWITCH_INDEX[Content.FINE_DUST_6.ordinal()] = 51;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_SWITCH_INDEX[Content.FINE_DUST_5.ordinal()] = 52;
        } catch (NoSuchFieldError e) {}
        try {
            // The ultra-fine variants repeat the same 4, 6, 5 order, so ULTRA_FINE_DUST_6 reads 54
            // and ULTRA_FINE_DUST_5 reads 55.
            CONTENT_SWITCH_INDEX[Content.ULTRA_FINE_DUST_4.ordinal()] = 53;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_SWITCH_INDEX[Content.ULTRA_FINE_DUST_6.ordinal()] = 54;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_SWITCH_INDEX[Content.ULTRA_FINE_DUST_5.ordinal()] = 55;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_SWITCH_INDEX[Content.UV_INDEX.ordinal()] = 56;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_SWITCH_INDEX[Content.VITALITY_SCORE.ordinal()] = 57;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_SWITCH_INDEX[Content.WALKING.ordinal()] = 58;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_SWITCH_INDEX[Content.WATER.ordinal()] = 59;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_SWITCH_INDEX[Content.WEATHER.ordinal()] = 60;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_SWITCH_INDEX[Content.WEIGHT_MACHINES.ordinal()] = 61;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_SWITCH_INDEX[Content.WIND.ordinal()] = 62;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_SWITCH_INDEX[Content.WOMENS_HEALTH.ordinal()] = 63;
        } catch (NoSuchFieldError e) {}
        try {
            CONTENT_SWITCH_INDEX[Content.WORK_OUT.ordinal()] = 64;
        } catch (NoSuchFieldError e) {}
        try {
            // WORLDCLOCK gets 65, the highest case number; if Content has more constants than the
            // 65 named in these blocks, their slots keep zero, because the array is sized from
            // Content.values().length rather than from this list.
            CONTENT_SWITCH_INDEX[Content.WORLDCLOCK.ordinal()] = 65;
        } catch (NoSuchFieldError e) {}
    }
}
