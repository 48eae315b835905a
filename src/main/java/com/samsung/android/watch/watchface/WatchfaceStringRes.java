/*
 * Collects integer resource identifiers as static constants for watch-face text, grouped by name
 * prefix into compass headings, complication values, health metrics, notification items, relative
 * time and weather readings.
 */
package com.samsung.android.watch.watchface;

public abstract class WatchfaceStringRes {
   /**
    * Eight compass constants follow, one per cardinal and intercardinal heading, all with the same
    * _pd_degrees suffix.
    */
   public static final int compass_east_pd_degrees = 2131951644;
   public static final int compass_north_pd_degrees = 2131951645;
   public static final int compass_northeast_pd_degrees = 2131951646;
   public static final int compass_northwest_pd_degrees = 2131951647;
   public static final int compass_south_pd_degrees = 2131951648;
   public static final int compass_southeast_pd_degrees = 2131951649;
   public static final int compass_southwest_pd_degrees = 2131951650;
   public static final int compass_west_pd_degrees = 2131951651;
   /**
    * Complication values come as two day-counter entries (gone and remain) and three timer entries
    * for hours, minutes and seconds.
    */
   public static final int compl_value_day_counter_gone = 2131951652;
   public static final int compl_value_day_counter_remain = 2131951653;
   public static final int compl_value_timer_hours = 2131951654;
   public static final int compl_value_timer_minutes = 2131951655;
   public static final int compl_value_timer_seconds = 2131951656;
   /**
    * Eleven health entries cover activity, exercise, floors, goal, heart rate, steps and water;
    * water has one constant per unit, glasses and milliliters.
    */
   public static final int health_active_hours = 2131951673;
   public static final int health_activity_calories = 2131951674;
   public static final int health_exercise_calories = 2131951675;
   public static final int health_exercise_time = 2131951676;
   public static final int health_floor = 2131951677;
   public static final int health_goal_met = 2131951678;
   public static final int health_raised_heart_rate_activity_time = 2131951679;
   public static final int health_step_count = 2131951680;
   public static final int health_step_target = 2131951681;
   public static final int health_water_value_in_glasses = 2131951682;
   public static final int health_water_value_in_milliliters = 2131951683;
   public static final int mtrl_badge_content_description = 2131951691;
   /**
    * Two entries for notification items, one for missed calls and one for reminders.
    */
   public static final int pd_missed_call = 2131951701;
   public static final int pd_reminders = 2131951702;
   /**
    * Relative time comes in two styles, short and words, each with its own days, hours and minutes
    * constant.
    */
   public static final int time_difference_short_days = 2131951740;
   public static final int time_difference_short_hours = 2131951741;
   public static final int time_difference_short_minutes = 2131951742;
   public static final int time_difference_words_days = 2131951743;
   public static final int time_difference_words_hours = 2131951744;
   public static final int time_difference_words_minutes = 2131951745;
   public static final int weather_feels_like_pd_degrees = 2131951757;
   public static final int weather_p1s_and_p2d_degrees = 2131951758;
}
