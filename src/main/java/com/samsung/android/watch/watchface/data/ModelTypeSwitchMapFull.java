/*
 * Maps each ModelType, by ordinal, to a case number from 1 to 37. The regular types take 1 to 21
 * and the PREVIEW_ types take 22 to 37, each run in alphabetical order of the names. The array is
 * sized from ModelType.values() at class initialization, and any ordinal left unassigned reads 0.
 * Each assignment is wrapped on its own, so a NoSuchFieldError for one constant leaves only that
 * slot at 0 and the remaining entries still load.
 */
package com.samsung.android.watch.watchface.data;

public abstract class ModelTypeSwitchMapFull {
    /**
     * Every ordinal is a valid index. A ModelType constant without an entry below reads 0, which
     * matches no number used here.
     */
    public static final int[] $SwitchMap$com$samsung$android$watch$watchface$data$ModelType = new int[ModelType.values().length];

    static {
        try {
            // ALARM gets 1, the lowest number. 0 is never assigned, so it marks an unmapped type.
            $SwitchMap$com$samsung$android$watch$watchface$data$ModelType[ModelType.ALARM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$data$ModelType[ModelType.ALTIMETER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            // BATTERY is 3 here but 4 in ModelTypeSwitchMap, where CALENDAR is 3, so a case number
            // must be read against the table that produced it.
            $SwitchMap$com$samsung$android$watch$watchface$data$ModelType[ModelType.BATTERY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$data$ModelType[ModelType.CALENDAR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$data$ModelType[ModelType.CALLLOGS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$data$ModelType[ModelType.DAYCOUNT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            // DEVICE has a number only in this table, not in ModelTypeSwitchMap.
            $SwitchMap$com$samsung$android$watch$watchface$data$ModelType[ModelType.DEVICE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$data$ModelType[ModelType.HEALTH.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            // LANGUAGE, MEDIACONTROLLER, TACHYMETER and WORLDCLOCK, like DEVICE, are numbered only
            // in this table and have no PREVIEW_ entry.
            $SwitchMap$com$samsung$android$watch$watchface$data$ModelType[ModelType.LANGUAGE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$data$ModelType[ModelType.MEDIACONTROLLER.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$data$ModelType[ModelType.MONOGRAM.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$data$ModelType[ModelType.MOONPHASE.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$data$ModelType[ModelType.NOTIFICATION.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$data$ModelType[ModelType.REMINDERS.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$data$ModelType[ModelType.SENSOR.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$data$ModelType[ModelType.STOPWATCH.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$data$ModelType[ModelType.TACHYMETER.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            // TIME is 18 and TIMER is 19 because TIME sorts first; in ModelTypeSwitchMap TIME is 8
            // and TIMER is 14.
            $SwitchMap$com$samsung$android$watch$watchface$data$ModelType[ModelType.TIME.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$data$ModelType[ModelType.TIMER.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$data$ModelType[ModelType.WEATHER.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            // WORLDCLOCK ends the regular run at 21, and the next number starts the PREVIEW_ run.
            $SwitchMap$com$samsung$android$watch$watchface$data$ModelType[ModelType.WORLDCLOCK.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            // No fixed offset links a preview number to its regular one. PREVIEW_ALARM is 22,
            // which is ALARM plus 21, but PREVIEW_HEALTH is 28, which is HEALTH plus 20, because
            // DEVICE sorts between them and has no PREVIEW_ entry.
            $SwitchMap$com$samsung$android$watch$watchface$data$ModelType[ModelType.PREVIEW_ALARM.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$data$ModelType[ModelType.PREVIEW_ALTIMETER.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$data$ModelType[ModelType.PREVIEW_BATTERY.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$data$ModelType[ModelType.PREVIEW_CALENDAR.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$data$ModelType[ModelType.PREVIEW_CALLLOGS.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$data$ModelType[ModelType.PREVIEW_DAYCOUNT.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$data$ModelType[ModelType.PREVIEW_HEALTH.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$data$ModelType[ModelType.PREVIEW_MONOGRAM.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$data$ModelType[ModelType.PREVIEW_MOONPHASE.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$data$ModelType[ModelType.PREVIEW_NOTIFICATION.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$data$ModelType[ModelType.PREVIEW_REMINDERS.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$data$ModelType[ModelType.PREVIEW_SENSOR.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$data$ModelType[ModelType.PREVIEW_STOPWATCH.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$data$ModelType[ModelType.PREVIEW_TIME.ordinal()] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$data$ModelType[ModelType.PREVIEW_TIMER.ordinal()] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            // PREVIEW_WEATHER takes 37, the highest number in either table.
            $SwitchMap$com$samsung$android$watch$watchface$data$ModelType[ModelType.PREVIEW_WEATHER.ordinal()] = 37;
        } catch (NoSuchFieldError e) {}
    }
}
