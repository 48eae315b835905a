/*
 * Builds, once at class load, a table from each Content constant's ordinal to a fixed case number
 * from 1 to 66, so code can switch on a plain int. Each assignment sits in its own try so that a
 * constant missing at run time, which throws NoSuchFieldError, skips only its own entry. Slots
 * never written stay 0, a value no entry here uses.
 */
package com.samsung.android.watch.watchface.edgecomplication;

import com.samsung.android.watch.watchface.edgecomplication.common.Content;

public abstract class ContentSwitchMap {

    // case index for each Content constant, used by switches over Content
    public static final int[] $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content = new int[Content.values().length];

    static {
        try {
            // The array is sized by Content.values().length, so every ordinal indexes inside it.
            // For example, if ALARMS had ordinal 0, slot 0 would hold 1.
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.ALARMS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // With an empty catch, a missing ALTIMETER leaves its slot 0 and the block goes on to
            // BAROMETER instead of failing class initialization.
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.ALTIMETER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.BAROMETER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.BATTERY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.BIXBY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.BLOOD_OXYGEN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.BLOOD_PRESSURE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.BODY_COMPOSITION.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.BREATHE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            // Each number from 1 to 66 is written exactly once, so no two constants share a case
            // and a switch cannot confuse them.
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.CALENDAR_EVENT.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.CALL_HISTORY.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            // Case numbers follow the order of these statements, not alphabetical order or
            // ordinals. PHONE takes 12 right after CALL_HISTORY, ahead of CHANCE_OF_RAIN.
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.PHONE.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.CHANCE_OF_RAIN.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.CIRCUIT_TRAINING.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.COMPASS.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.CONSUMED.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.CYCLING.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.DAILY_ACTIVITY.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.DATE.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.DATE_AND_WEATHER.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.DAY_COUNTER.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.ECG.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.ELLIPTICAL_TRAINER.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.EXERCISE_BIKE.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.FEEL_LIKE_TEMP.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.FINE_DUST_4.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            // FINE_DUST_6 takes 27 and FINE_DUST_5 takes 28, so a name's trailing digit does not
            // predict its case number.
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.FINE_DUST_6.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.FINE_DUST_5.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.HEART_RATE.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.HIKING.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.MEDIA_CONTROLLER.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.MEDICATION.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.MESSAGES.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.MONOGRAM.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.MOOD.ordinal()] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.MULTI_SPORTS.ordinal()] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.OTHER_WORKING.ordinal()] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.RECENT_APPS.ordinal()] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.REMINDERS.ordinal()] = 39;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.RUNNING.ordinal()] = 40;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.RUNNING_COACH.ordinal()] = 41;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.SLEEP.ordinal()] = 42;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.SLEEP_COACHING.ordinal()] = 43;
        } catch (NoSuchFieldError e) {}
        try {
            // A switch on STEPS reads slot STEPS.ordinal(), finds 44 and runs case 44, whatever
            // the enum's declared order is.
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.STEPS.ordinal()] = 44;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.STOPWATCH.ordinal()] = 45;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.STRESS.ordinal()] = 46;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.SUNRISE_SUNSET.ordinal()] = 47;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.SWIMMING.ordinal()] = 48;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.SWIMMING_OUTDOOR.ordinal()] = 49;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.TIMER.ordinal()] = 50;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.TOGETHER.ordinal()] = 51;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.TRACK_RUN.ordinal()] = 52;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.TREADMILL.ordinal()] = 53;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.ULTRA_FINE_DUST_4.ordinal()] = 54;
        } catch (NoSuchFieldError e) {}
        try {
            // The same swap as the fine dust entries: ULTRA_FINE_DUST_6 takes 55 before
            // ULTRA_FINE_DUST_5 takes 56.
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.ULTRA_FINE_DUST_6.ordinal()] = 55;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.ULTRA_FINE_DUST_5.ordinal()] = 56;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.UV_INDEX.ordinal()] = 57;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.VITALITY_SCORE.ordinal()] = 58;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.WALKING.ordinal()] = 59;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.WATER.ordinal()] = 60;
        } catch (NoSuchFieldError e) {}
        try {
            // The table is filled in a static block, so every value is in place before any code
            // first reads the array.
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.WEATHER.ordinal()] = 61;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.WEIGHT_MACHINES.ordinal()] = 62;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.WIND.ordinal()] = 63;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.WOMENS_HEALTH.ordinal()] = 64;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.WORK_OUT.ordinal()] = 65;
        } catch (NoSuchFieldError e) {}
        try {
            // WORLDCLOCK takes 66, the highest number. A Content constant with no statement here
            // keeps slot 0 and matches no numbered case.
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.WORLDCLOCK.ordinal()] = 66;
        } catch (NoSuchFieldError e) {}
    }
}
