/*
 * Defines string keys naming each complication type, as interface constants that are implicitly
 * public, static and final. The selection filter builds its candidate lists from them, and its
 * helper matches keys as substrings of a complication name. A key contained in another, such as
 * finedust inside ultra_finedust, therefore matches both. The values are compared as text, so
 * changing one changes which names it matches.
 */
package com.samsung.android.watchfaces.basicdashboard;

public interface BasicDashboardConstants {
    String COMPLICATION_NONE = "none";
    String COMPLICATION_DATE = "calendar";
    String COMPLICATION_STEPS = "steps";
    String COMPLICATION_BATTERY = "battery";
    String COMPLICATION_REMINDER = "reminder";
    String COMPLICATION_ALARM = "alarm";
    String COMPLICATION_HEART_RATE = "heartrate";
    String COMPLICATION_DAILY_ACTIVITY = "daily";
    String COMPLICATION_MESSAGES = "messages";
    String COMPLICATION_WEATHER = "weather";
    String COMPLICATION_SUNRISE = "sunrise";
    String COMPLICATION_UV_INDEX = "uv_index";
    String COMPLICATION_CHANCE_OF_RAIN = "chance_of_rain";
    String COMPLICATION_WORKOUT = "workout";
    String COMPLICATION_STOPWATCH = "stopwatch";
    String COMPLICATION_TIMER = "timer";
    String COMPLICATION_WATER = "water";
    String COMPLICATION_FOOD = "food";
    String COMPLICATION_MEDICATION = "medication";
    String COMPLICATION_SLEEP = "sleep";
    String COMPLICATION_STRESS = "stress";
    String COMPLICATION_FINEDUST = "finedust";
    String COMPLICATION_ULTRA_FINEDUST = "ultra_finedust";
    String COMPLICATION_DAY_COUNTER = "d_day";
    String COMPLICATION_BLOOD_OXYGEN = "blood_oxygen";
    String COMPLICATION_BLOOD_PRESSURE = "blood_pressure";
    String COMPLICATION_BREATHE = "breathe";
    String COMPLICATION_ECG = "ecg";
    String COMPLICATION_VITALITY_SCORE = "vitality_score";
    String COMPLICATION_WORLDCLOCK = "worldclock";
    String COMPLICATION_TOGETHER = "together";
    String COMPLICATION_WOMEN_HEALTH = "women_health";
    String COMPLICATION_BODY_COMPOSITION = "body_composition";
    String COMPLICATION_SLEEP_COACHING = "sleep_coaching";
    /**
     * The only mixed-case value here; String.contains is case-sensitive, so matching needs the
     * exact casing.
     */
    String COMPLICATION_RECENT_APP = "recentApp";
    String COMPLICATION_BAROMETER = "barometer";
    String COMPLICATION_CALL_HISTORY = "call_history";
    String COMPLICATION_ALTIMETER = "altimeter";
    String COMPLICATION_MEDIA_CONTROLLER = "media_controller";
}
