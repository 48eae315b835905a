/*
 * Gathers R resource ids in one class so complication code reads plural and string ids from a
 * single place. Each field copies its id when the class initializes. The class is abstract and
 * holds no state beyond these constants.
 */
package com.samsung.android.watch.watchface.edgecomplication;

/**
 * edge complication 관련 Resource id 값들.
 */
@SuppressWarnings("WeakerAccess")
public abstract class EdgeComplicationResources {

    /**
     * A plurals id, unlike every other field here, so it needs a quantity-aware lookup such as
     * getQuantityString.
     */
    public final static int pd_missed_call = R.plurals.pd_missed_call;
    public final static int pd_reminders = R.string.pd_reminders;

    // compl text or label string resources

    public final static int health_step_count = R.string.health_step_count;
    public final static int health_step_target = R.string.health_step_target;
    public final static int health_activity_calories = R.string.health_activity_calories;
    public final static int health_exercise_calories = R.string.health_exercise_calories;
    public final static int health_floor = R.string.health_floor;
    public final static int health_exercise_time = R.string.health_exercise_time;
    public final static int health_active_hours = R.string.health_active_hours;
    public final static int health_raised_heart_rate_activity_time = R.string.health_raised_heart_rate_activity_time;
    /**
     * Timer values have separate ids for hours, minutes and seconds, and the reader picks which
     * one applies.
     */
    public final static int compl_value_timer_hours = R.string.compl_value_timer_hours;
    public final static int compl_value_timer_minutes = R.string.compl_value_timer_minutes;
    public final static int compl_value_timer_seconds = R.string.compl_value_timer_seconds;
    /**
     * The day counter has one id for time remaining and one for time gone.
     */
    public final static int compl_value_day_counter_remain = R.string.compl_value_day_counter_remain;
    public final static int compl_value_day_counter_gone = R.string.compl_value_day_counter_gone;
    public final static int health_goal_met = R.string.health_goal_met;
    /**
     * Water intake has one string per unit, milliliters or glasses.
     */
    public final static int health_water_value_in_milliliters = R.string.health_water_value_in_milliliters;
    public final static int health_water_value_in_glasses = R.string.health_water_value_in_glasses;

    /**
     * One id per compass direction, eight in all, running clockwise from north to northwest.
     */
    public final static int compass_north_pd_degrees = R.string.compass_north_pd_degrees;
    public final static int compass_northeast_pd_degrees = R.string.compass_northeast_pd_degrees;
    public final static int compass_east_pd_degrees = R.string.compass_east_pd_degrees;
    public final static int compass_southeast_pd_degrees = R.string.compass_southeast_pd_degrees;
    public final static int compass_south_pd_degrees = R.string.compass_south_pd_degrees;
    public final static int compass_southwest_pd_degrees = R.string.compass_southwest_pd_degrees;
    public final static int compass_west_pd_degrees = R.string.compass_west_pd_degrees;
    public final static int compass_northwest_pd_degrees = R.string.compass_northwest_pd_degrees;
    public final static int weather_p1s_and_p2d_degrees = R.string.weather_p1s_and_p2d_degrees;
    public final static int weather_feels_like_pd_degrees = R.string.weather_feels_like_pd_degrees;

    /**
     * Time differences come in a short form and a words form, each for minutes, hours and days:
     * six ids in all.
     */
    public final static int time_difference_short_minutes = R.string.time_difference_short_minutes;
    public final static int time_difference_short_hours = R.string.time_difference_short_hours;
    public final static int time_difference_short_days = R.string.time_difference_short_days;
    public final static int time_difference_words_minutes = R.string.time_difference_words_minutes;
    public final static int time_difference_words_hours = R.string.time_difference_words_hours;
    public final static int time_difference_words_days = R.string.time_difference_words_days;
    /**
     * Badge content-description id kept alongside the complication ids.
     */
    public final static int mtrl_badge_content_description = R.string.mtrl_badge_content_description;
}
