/*
 * Fills an int table indexed by Content ordinal with the case numbers 1 to 60, once when the class
 * initialises, giving each listed constant one distinct number. A switch can then branch on values
 * that stay fixed even if Content's declaration order changes. The array is sized from
 * Content.values(), so a constant added to Content gets a slot automatically but reads 0 until it
 * is given a number here. A lookup reads table[content.ordinal()] and the result picks the case,
 * while a 0 matches none of 1 to 60.
 */
package com.samsung.android.watch.watchface.freshwiseedgecomplication;

import com.samsung.android.watch.watchface.freshwiseedgecomplication.type.Content;

// Maps Content ordinals to switch case indices.
public abstract class ContentSwitchMap {
    /**
     * Starts as all zeros. After the static block, the slot at FINE_DUST.ordinal() holds 1 and the
     * slot at VITALITY_SCORE.ordinal() holds 60, whatever those ordinals are. Class initialisation
     * finishes this block before any thread can read the array.
     */
    public static final int[] $SwitchMap$com$samsung$android$watch$watchface$freshwiseedgecomplication$type$Content = new int[Content.values().length];

    static {
        // Every assignment sits in its own try. If one constant cannot be resolved at load time,
        // the NoSuchFieldError is swallowed, that slot stays 0, and the following entries are
        // still written.
        try {
            // Cases 1 to 4 are the dust readings. Each _CN constant gets its own number (2 and 4)
            // rather than sharing its base constant's case, so code switching on them must list
            // both.
            $SwitchMap$com$samsung$android$watch$watchface$freshwiseedgecomplication$type$Content[Content.FINE_DUST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$freshwiseedgecomplication$type$Content[Content.FINE_DUST_CN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$freshwiseedgecomplication$type$Content[Content.ULTRA_FINE_DUST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$freshwiseedgecomplication$type$Content[Content.ULTRA_FINE_DUST_CN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            // Case numbers follow this block's order, not Content's declaration order. Changing a
            // number here changes which branch every user of the table reaches for that constant.
            $SwitchMap$com$samsung$android$watch$watchface$freshwiseedgecomplication$type$Content[Content.BLOOD_OXYGEN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$freshwiseedgecomplication$type$Content[Content.UV_INDEX.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            // Worked example: if ALARMS were Content's third constant, ALARMS.ordinal() would be
            // 2, slot 2 would hold 7 after this line, and a lookup for ALARMS would yield case 7.
            $SwitchMap$com$samsung$android$watch$watchface$freshwiseedgecomplication$type$Content[Content.ALARMS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$freshwiseedgecomplication$type$Content[Content.ALTIMETER.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$freshwiseedgecomplication$type$Content[Content.BATTERY.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            // Lookups go through the ordinal at run time, so reordering Content's constants keeps
            // every constant on its case; only renaming or removing one affects this block.
            $SwitchMap$com$samsung$android$watch$watchface$freshwiseedgecomplication$type$Content[Content.BAROMETER.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$freshwiseedgecomplication$type$Content[Content.BIXBY.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$freshwiseedgecomplication$type$Content[Content.BLOOD_PRESSURE.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            // Every number from 1 to 60 appears exactly once. Giving a second constant the same
            // number would send both to the same case.
            $SwitchMap$com$samsung$android$watch$watchface$freshwiseedgecomplication$type$Content[Content.BODY_COMPOSITION.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$freshwiseedgecomplication$type$Content[Content.BREATHE.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$freshwiseedgecomplication$type$Content[Content.CALENDAR_EVENT.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            // DATE takes 16 and DATE_AND_WEATHER takes 21. They are distinct cases, so a lookup
            // for the combined content never lands on the DATE case.
            $SwitchMap$com$samsung$android$watch$watchface$freshwiseedgecomplication$type$Content[Content.DATE.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$freshwiseedgecomplication$type$Content[Content.PHONE.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            // PHONE (17) and CALL_HISTORY (18) are separate constants with adjacent numbers.
            // Adjacency lets a switch stack them as consecutive case labels but does not merge
            // them.
            $SwitchMap$com$samsung$android$watch$watchface$freshwiseedgecomplication$type$Content[Content.CALL_HISTORY.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$freshwiseedgecomplication$type$Content[Content.CHANCE_OF_RAIN.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$freshwiseedgecomplication$type$Content[Content.DAILY_ACTIVITY.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$freshwiseedgecomplication$type$Content[Content.DATE_AND_WEATHER.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$freshwiseedgecomplication$type$Content[Content.DAY_COUNTER.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$freshwiseedgecomplication$type$Content[Content.ECG.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            // Cases 24 to 35 run from EXERCISE_BIKE to WALKING without a break, and most entries
            // in that run are named after exercises.
            $SwitchMap$com$samsung$android$watch$watchface$freshwiseedgecomplication$type$Content[Content.EXERCISE_BIKE.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$freshwiseedgecomplication$type$Content[Content.CIRCUIT_TRAINING.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$freshwiseedgecomplication$type$Content[Content.CYCLING.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$freshwiseedgecomplication$type$Content[Content.ELLIPTICAL_TRAINER.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            // FEEL_LIKE_TEMP takes 28, inside that exercise-named run. Grouping by range 24 to 35
            // would therefore include it.
            $SwitchMap$com$samsung$android$watch$watchface$freshwiseedgecomplication$type$Content[Content.FEEL_LIKE_TEMP.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$freshwiseedgecomplication$type$Content[Content.HIKING.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$freshwiseedgecomplication$type$Content[Content.RUNNING.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$freshwiseedgecomplication$type$Content[Content.RUNNING_COACH.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$freshwiseedgecomplication$type$Content[Content.SWIMMING.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$freshwiseedgecomplication$type$Content[Content.SWIMMING_OUTDOOR.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$freshwiseedgecomplication$type$Content[Content.TREADMILL.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$freshwiseedgecomplication$type$Content[Content.WALKING.ordinal()] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$freshwiseedgecomplication$type$Content[Content.CONSUMED.ordinal()] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$freshwiseedgecomplication$type$Content[Content.HEART_RATE.ordinal()] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            // MESSAGES takes 38 and MEDIA_CONTROLLER 39. The numbers only need to be distinct;
            // their order here is not tied to names or ordinals.
            $SwitchMap$com$samsung$android$watch$watchface$freshwiseedgecomplication$type$Content[Content.MESSAGES.ordinal()] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$freshwiseedgecomplication$type$Content[Content.MEDIA_CONTROLLER.ordinal()] = 39;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$freshwiseedgecomplication$type$Content[Content.MEDICATION.ordinal()] = 40;
        } catch (NoSuchFieldError e) {}
        try {
            // WORK_OUT (41) and OTHER_WORKING (42) get cases outside 24 to 35, so a lookup for
            // either never lands in that run.
            $SwitchMap$com$samsung$android$watch$watchface$freshwiseedgecomplication$type$Content[Content.WORK_OUT.ordinal()] = 41;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$freshwiseedgecomplication$type$Content[Content.OTHER_WORKING.ordinal()] = 42;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$freshwiseedgecomplication$type$Content[Content.RECENT_APPS.ordinal()] = 43;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$freshwiseedgecomplication$type$Content[Content.REMINDERS.ordinal()] = 44;
        } catch (NoSuchFieldError e) {}
        try {
            // STEPS, STOPWATCH, SLEEP and SLEEP_COACHING take 45 to 48. Like the _CN pairs, SLEEP
            // and SLEEP_COACHING are separate constants with separate cases.
            $SwitchMap$com$samsung$android$watch$watchface$freshwiseedgecomplication$type$Content[Content.STEPS.ordinal()] = 45;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$freshwiseedgecomplication$type$Content[Content.STOPWATCH.ordinal()] = 46;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$freshwiseedgecomplication$type$Content[Content.SLEEP.ordinal()] = 47;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$freshwiseedgecomplication$type$Content[Content.SLEEP_COACHING.ordinal()] = 48;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$freshwiseedgecomplication$type$Content[Content.STRESS.ordinal()] = 49;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$freshwiseedgecomplication$type$Content[Content.SUNRISE_SUNSET.ordinal()] = 50;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$freshwiseedgecomplication$type$Content[Content.TIMER.ordinal()] = 51;
        } catch (NoSuchFieldError e) {}
        try {
            // TOGETHER (52) through WOMENS_HEALTH (56) continue the sequence with no gaps, so
            // every integer from 1 to 60 is used.
            $SwitchMap$com$samsung$android$watch$watchface$freshwiseedgecomplication$type$Content[Content.TOGETHER.ordinal()] = 52;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$freshwiseedgecomplication$type$Content[Content.WATER.ordinal()] = 53;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$freshwiseedgecomplication$type$Content[Content.WEATHER.ordinal()] = 54;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$freshwiseedgecomplication$type$Content[Content.WEIGHT_MACHINES.ordinal()] = 55;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$freshwiseedgecomplication$type$Content[Content.WOMENS_HEALTH.ordinal()] = 56;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$freshwiseedgecomplication$type$Content[Content.WORLDCLOCK.ordinal()] = 57;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$freshwiseedgecomplication$type$Content[Content.COMPASS.ordinal()] = 58;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$freshwiseedgecomplication$type$Content[Content.WIND.ordinal()] = 59;
        } catch (NoSuchFieldError e) {}
        try {
            // 60 is the highest case number and nothing above it is stored, so a switch on these
            // values meets only 0 and 1 to 60.
            $SwitchMap$com$samsung$android$watch$watchface$freshwiseedgecomplication$type$Content[Content.VITALITY_SCORE.ordinal()] = 60;
        } catch (NoSuchFieldError e) {}
    }
}
