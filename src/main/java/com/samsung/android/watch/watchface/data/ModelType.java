/*
 * Lists the kinds of data model a watch face can use, plus a preview counterpart for some of them,
 * and maps each live kind to its preview kind so callers can switch from real data to preview data
 * with one call.
 */
package com.samsung.android.watch.watchface.data;

public enum ModelType {
    NONE,
    ALARM,
    ALTIMETER,
    CALENDAR,
    BATTERY,
    DEVICE,
    HEALTH,
    LANGUAGE,
    MOONPHASE,
    WORLDCLOCK,
    SENSOR,
    TIME,
    WEATHER,
    DAYCOUNT,
    MONOGRAM,
    REMINDERS,
    STOPWATCH,
    TIMER,
    MEDIACONTROLLER,
    NOTIFICATION,
    TACHYMETER,
    CALLLOGS,
    /**
     * The sixteen preview constants mirror, one for one, the live kinds that getPreviewType maps.
     * A new preview kind needs a matching case there, or it stays unreachable.
     */
    PREVIEW_ALARM,
    PREVIEW_ALTIMETER,
    PREVIEW_CALENDAR,
    PREVIEW_BATTERY,
    PREVIEW_HEALTH,
    PREVIEW_MOONPHASE,
    PREVIEW_SENSOR,
    PREVIEW_TIME,
    PREVIEW_WEATHER,
    PREVIEW_DAYCOUNT,
    PREVIEW_MONOGRAM,
    PREVIEW_REMINDERS,
    PREVIEW_STOPWATCH,
    PREVIEW_TIMER,
    PREVIEW_NOTIFICATION,
    PREVIEW_CALLLOGS;

    /**
     * Maps by a switch on this constant. For example, WEATHER gives PREVIEW_WEATHER. Never returns
     * null.
     */
    public ModelType getPreviewType() {
        switch (this) {
            case ALARM:
                return PREVIEW_ALARM;
            case ALTIMETER:
                return PREVIEW_ALTIMETER;
            case CALENDAR:
                return PREVIEW_CALENDAR;
            case BATTERY:
                return PREVIEW_BATTERY;
            case HEALTH:
                return PREVIEW_HEALTH;
            case MOONPHASE:
                return PREVIEW_MOONPHASE;
            case SENSOR:
                return PREVIEW_SENSOR;
            case TIME:
                return PREVIEW_TIME;
            case WEATHER:
                return PREVIEW_WEATHER;
            case DAYCOUNT:
                return PREVIEW_DAYCOUNT;
            case MONOGRAM:
                return PREVIEW_MONOGRAM;
            case REMINDERS:
                return PREVIEW_REMINDERS;
            case STOPWATCH:
                return PREVIEW_STOPWATCH;
            case TIMER:
                return PREVIEW_TIMER;
            case NOTIFICATION:
                return PREVIEW_NOTIFICATION;
            case CALLLOGS:
                return PREVIEW_CALLLOGS;
            // Kinds without a preview (NONE, DEVICE, LANGUAGE, WORLDCLOCK, MEDIACONTROLLER,
            // TACHYMETER) and every PREVIEW_ constant itself fall here, so the result is NONE.
            default:
                return NONE;
        }
    }
}
