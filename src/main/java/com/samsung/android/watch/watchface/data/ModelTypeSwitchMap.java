/*
 * Gives each ModelType a case number from 1 to 16, looked up by the constant's ordinal, so a
 * switch on these numbers can choose behavior per model type. Constants not assigned here, such as
 * DEVICE, keep the default 0, which no case uses. Each assignment sits in its own try, so a
 * NoSuchFieldError for one constant leaves only that slot at 0 while the class still initializes.
 * The order is not alphabetical: CALENDAR is 3 and BATTERY is 4.
 */
package com.samsung.android.watch.watchface.data;

public abstract class ModelTypeSwitchMap {
    /**
     * The length is read from ModelType.values() when this class initializes, so every ordinal is
     * a valid index.
     */
    public static final int[] $SwitchMap$com$samsung$android$watch$watchface$data$ModelType = new int[ModelType.values().length];

    static {
        try {
            $SwitchMap$com$samsung$android$watch$watchface$data$ModelType[ModelType.ALARM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$data$ModelType[ModelType.ALTIMETER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$data$ModelType[ModelType.CALENDAR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$data$ModelType[ModelType.BATTERY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$data$ModelType[ModelType.HEALTH.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$data$ModelType[ModelType.MOONPHASE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$data$ModelType[ModelType.SENSOR.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$data$ModelType[ModelType.TIME.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$data$ModelType[ModelType.WEATHER.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            // DAYCOUNT is 10 here but 6 in ModelTypeSwitchMapFull, so a case number only has
            // meaning together with the table that produced it.
            $SwitchMap$com$samsung$android$watch$watchface$data$ModelType[ModelType.DAYCOUNT.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$data$ModelType[ModelType.MONOGRAM.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$data$ModelType[ModelType.REMINDERS.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$data$ModelType[ModelType.STOPWATCH.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$data$ModelType[ModelType.TIMER.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$data$ModelType[ModelType.NOTIFICATION.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$data$ModelType[ModelType.CALLLOGS.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
    }
}
