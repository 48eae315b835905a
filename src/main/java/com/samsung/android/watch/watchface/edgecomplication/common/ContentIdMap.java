/*
 * Translates string content ids into Content values, builds asset paths for weather icons, and
 * tells whether a Content belongs to the fixed set that isLiveContent tests. idToContent is a
 * shared static map filled once when the class loads. The two methods are static and keep no state
 * of their own, so they can be called in any order.
 */
package com.samsung.android.watch.watchface.edgecomplication.common;

import com.samsung.android.watch.watchface.data.ModelWeather;
import com.samsung.android.watch.watchface.edgecomplication.view.EdgeComplicationWidget;

import java.util.HashMap;

public abstract class ContentIdMap {

    /**
     * HashMap.get returns null for an id not listed here, so callers need a fallback. Several ids
     * don't follow the enum names: edge_call_history yields PHONE rather than CALL_HISTORY, and
     * edge_food yields CONSUMED. edge_finedust and edge_ultra_finedust yield only the _4 variants,
     * so no id reaches FINE_DUST_5, FINE_DUST_6 or ALTIMETER.
     */
    public static final HashMap<String, Content> idToContent = new HashMap<>();

    static {
        idToContent.put("edge_alarm", Content.ALARMS);
        idToContent.put("edge_barometer", Content.BAROMETER);
        idToContent.put("edge_battery", Content.BATTERY);
        idToContent.put("edge_bike", Content.EXERCISE_BIKE);
        idToContent.put("edge_bixby", Content.BIXBY);
        idToContent.put("edge_blood_oxygen", Content.BLOOD_OXYGEN);
        idToContent.put("edge_blood_pressure", Content.BLOOD_PRESSURE);
        idToContent.put("edge_body_composition", Content.BODY_COMPOSITION);
        idToContent.put("edge_breathe", Content.BREATHE);
        idToContent.put("edge_calendar", Content.CALENDAR_EVENT);
        idToContent.put("edge_call_history", Content.PHONE);
        idToContent.put("edge_chance_of_rain", Content.CHANCE_OF_RAIN);
        idToContent.put("edge_circuit_training", Content.CIRCUIT_TRAINING);
        idToContent.put("edge_compass", Content.COMPASS);
        idToContent.put("edge_cycling", Content.CYCLING);
        idToContent.put("edge_daily", Content.DAILY_ACTIVITY);
        idToContent.put("edge_date", Content.DATE);
        idToContent.put("edge_date_weather", Content.DATE_AND_WEATHER);
        idToContent.put("edge_ecg", Content.ECG);
        idToContent.put("edge_elliptical", Content.ELLIPTICAL_TRAINER);
        idToContent.put("edge_feel_like_temp", Content.FEEL_LIKE_TEMP);
        idToContent.put("edge_finedust", Content.FINE_DUST_4);
        idToContent.put("edge_food", Content.CONSUMED);
        idToContent.put("edge_hiking", Content.HIKING);
        idToContent.put("edge_hr", Content.HEART_RATE);
        idToContent.put("edge_media_controller", Content.MEDIA_CONTROLLER);
        idToContent.put("edge_medication", Content.MEDICATION);
        idToContent.put("edge_messages", Content.MESSAGES);
        idToContent.put("edge_mood", Content.MOOD);
        idToContent.put("edge_multi_sports", Content.MULTI_SPORTS);
        idToContent.put("edge_other_workout", Content.OTHER_WORKING);
        idToContent.put("edge_recentApp", Content.RECENT_APPS);
        idToContent.put("edge_reminder", Content.REMINDERS);
        idToContent.put("edge_running", Content.RUNNING);
        idToContent.put("edge_running_coach", Content.RUNNING_COACH);
        idToContent.put("edge_sleep", Content.SLEEP);
        idToContent.put("edge_sleep_coaching", Content.SLEEP_COACHING);
        idToContent.put("edge_steps", Content.STEPS);
        idToContent.put("edge_stopwatch", Content.STOPWATCH);
        idToContent.put("edge_stress", Content.STRESS);
        idToContent.put("edge_sunrise", Content.SUNRISE_SUNSET);
        idToContent.put("edge_swimming", Content.SWIMMING);
        idToContent.put("edge_swimming_outside", Content.SWIMMING_OUTDOOR);
        idToContent.put("edge_timer", Content.TIMER);
        idToContent.put("edge_together", Content.TOGETHER);
        idToContent.put("edge_track_run", Content.TRACK_RUN);
        idToContent.put("edge_treadmill", Content.TREADMILL);
        idToContent.put("edge_ultra_finedust", Content.ULTRA_FINE_DUST_4);
        idToContent.put("edge_uv_index", Content.UV_INDEX);
        idToContent.put("edge_vitality_score", Content.VITALITY_SCORE);
        idToContent.put("edge_walking", Content.WALKING);
        idToContent.put("edge_water", Content.WATER);
        idToContent.put("edge_weather", Content.WEATHER);
        idToContent.put("edge_weight_machine", Content.WEIGHT_MACHINES);
        idToContent.put("edge_wind", Content.WIND);
        idToContent.put("edge_women_health", Content.WOMENS_HEALTH);
        idToContent.put("edge_workout", Content.WORK_OUT);
        idToContent.put("edge_worldclock", Content.WORLDCLOCK);
        // The literal id "none" maps to NONE_OR_PUBLIC, which has an entry in every single-color
        // map.
        idToContent.put("none", Content.NONE_OR_PUBLIC);
    }

    /**
     * Picks a folder and a suffix from the widget, then places ModelWeather's icon name for the
     * given code between them. A null widget keeps the full-color defaults, giving
     * HeartEdge/Weather/ + name + .png, while a non-customized widget gets HeartEdge/Weather_mono/
     * + name + _mono.png.
     */
    public static String weatherIconPath(EdgeComplicationWidget widget, int icon) {
        String fullPath = "HeartEdge/Weather/";
        String suffix = ".png";

        // Non-customized widgets use the monochrome icon set
        if (widget != null) {
            boolean isFull = widget.isCustomized();
            fullPath = isFull ? "HeartEdge/Weather/" : "HeartEdge/Weather_mono/";
            suffix = isFull ? ".png" : "_mono.png";
        }

        return fullPath + ModelWeather.getWeatherIconName(icon) + suffix;
    }

    /**
     * Returns true for exactly eighteen contents, including NONE_OR_PUBLIC and every dust variant.
     * Each test calls equals on the enum constant rather than on the argument, so a null content
     * returns false instead of throwing.
     */
    public static boolean isLiveContent(Content content) {
        return Content.FINE_DUST_4.equals(content) || Content.FINE_DUST_6.equals(content) ||
                Content.FINE_DUST_5.equals(content) || Content.HEART_RATE.equals(content) ||
                Content.SUNRISE_SUNSET.equals(content) || Content.UV_INDEX.equals(content) ||
                Content.ULTRA_FINE_DUST_4.equals(content) || Content.ULTRA_FINE_DUST_6.equals(content) ||
                Content.ULTRA_FINE_DUST_5.equals(content) || Content.BIXBY.equals(content) ||
                Content.ECG.equals(content) || Content.BLOOD_PRESSURE.equals(content) ||
                Content.DAILY_ACTIVITY.equals(content) || Content.FEEL_LIKE_TEMP.equals(content) ||
                Content.WEATHER.equals(content) || Content.DATE_AND_WEATHER.equals(content) ||
                Content.NONE_OR_PUBLIC.equals(content) || Content.MOOD.equals(content);
    }
}
