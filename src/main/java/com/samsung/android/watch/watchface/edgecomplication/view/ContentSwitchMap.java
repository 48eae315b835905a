/*
 * Builds a lookup table from Content ordinals to small case numbers, filled once when the class is
 * initialised. Code that switches over Content can index the table with a constant's ordinal() and
 * switch on the int it gets back. The 61 listed constants receive the distinct numbers 1 through
 * 61 in the order below, and any constant not listed keeps the default 0.
 */
package com.samsung.android.watch.watchface.edgecomplication.view;

import com.samsung.android.watch.watchface.edgecomplication.common.Content;

// Maps each Content constant to its case index for switches over Content
public abstract class ContentSwitchMap
{
    /**
     * Sized by Content.values().length, so every ordinal is a valid index; 0 is never assigned
     * below, so an entry of 0 marks a constant that has no case number.
     */
    public static final int[] $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content = new int[Content.values().length];

    static {
        // Each store sits in its own try, so a NoSuchFieldError, raised when a named constant is
        // absent from the Content class loaded at run time, skips only that entry; it stays 0 and
        // the remaining stores still run.
        try {
            // Example: a lookup for FINE_DUST_4 reads the slot at FINE_DUST_4.ordinal() and gets
            // 1, whatever ordinal the enum gives that constant.
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.FINE_DUST_4.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.FINE_DUST_6.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.FINE_DUST_5.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // The ultra fine dust variants take 4 to 6 in the same 4, 6, 5 order as the fine dust
        // variants above.
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.ULTRA_FINE_DUST_4.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.ULTRA_FINE_DUST_6.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.ULTRA_FINE_DUST_5.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        // From here on each constant takes the next number in sequence, one per try block, with no
        // gaps up to 61.
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.BLOOD_OXYGEN.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.UV_INDEX.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.VITALITY_SCORE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.STRESS.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.ALARMS.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.ALTIMETER.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        // The numbers come from the order of these blocks, not from enum ordinals: moving a block
        // changes the number a lookup returns for that constant.
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.BATTERY.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.BAROMETER.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.BIXBY.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.BLOOD_PRESSURE.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.BODY_COMPOSITION.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.BREATHE.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.CALENDAR_EVENT.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.DATE.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.PHONE.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.CALL_HISTORY.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        // Inserting a new block in the middle would shift every later number by one; taking the
        // next free number, 62, at the end leaves the existing numbers as they are.
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.CHANCE_OF_RAIN.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.DAILY_ACTIVITY.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.DATE_AND_WEATHER.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.WEATHER.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.DAY_COUNTER.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        // Only NoSuchFieldError is caught, so any other error thrown during these stores still
        // fails class initialisation.
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.ECG.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.EXERCISE_BIKE.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.CIRCUIT_TRAINING.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.CYCLING.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.ELLIPTICAL_TRAINER.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.FEEL_LIKE_TEMP.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.HIKING.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.RUNNING.ordinal()] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.RUNNING_COACH.ordinal()] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.SWIMMING.ordinal()] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.SWIMMING_OUTDOOR.ordinal()] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.TREADMILL.ordinal()] = 39;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.WALKING.ordinal()] = 40;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.CONSUMED.ordinal()] = 41;
        } catch (NoSuchFieldError e) {}
        // Ordinals pick the slot and case numbers are the stored values, so two constants never
        // share a slot; only the values must stay distinct, and they are distinct for all 61
        // entries.
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.HEART_RATE.ordinal()] = 42;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.MESSAGES.ordinal()] = 43;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.MEDIA_CONTROLLER.ordinal()] = 44;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.WORK_OUT.ordinal()] = 45;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.OTHER_WORKING.ordinal()] = 46;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.RECENT_APPS.ordinal()] = 47;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.REMINDERS.ordinal()] = 48;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.STEPS.ordinal()] = 49;
        } catch (NoSuchFieldError e) {}
        // Adding a constant to Content grows the table through values().length, but its slot stays
        // 0 until a block like this one gives it a number.
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.STOPWATCH.ordinal()] = 50;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.SLEEP.ordinal()] = 51;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.SLEEP_COACHING.ordinal()] = 52;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.SUNRISE_SUNSET.ordinal()] = 53;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.TIMER.ordinal()] = 54;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.TOGETHER.ordinal()] = 55;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.WATER.ordinal()] = 56;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.WEIGHT_MACHINES.ordinal()] = 57;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.WOMENS_HEALTH.ordinal()] = 58;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.WORLDCLOCK.ordinal()] = 59;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.WIND.ordinal()] = 60;
        } catch (NoSuchFieldError e) {}
        // Last and highest number, 61; a further constant would take 62 to keep the values
        // distinct.
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[Content.COMPASS.ordinal()] = 61;
        } catch (NoSuchFieldError e) {}
    }
}
