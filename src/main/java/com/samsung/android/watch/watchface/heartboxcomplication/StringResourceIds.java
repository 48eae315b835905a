/*
 * Holds a flat table of named int constants, one per text key, with no methods, state or behaviour
 * of its own. Callers read the fields directly. Each value is a compile-time constant, so the Java
 * compiler copies the number into every class that uses it instead of reading this class at run
 * time. Names run in alphabetical order, and the numbers rise with them, but with gaps between
 * some neighbours. Similar names are separate constants with different values.
 */
package com.samsung.android.watch.watchface.heartboxcomplication;

/**
 * The class is abstract and declares only static fields, so nothing here needs an instance.
 * Because no constructor is declared, the default one exists and a subclass could still be
 * written. Each field is a static final int set from a literal, which makes it a constant
 * variable: it can serve as a switch case label, and code that uses it keeps its own copy of the
 * number. After changing a value here, recompile every class that references it, or those classes
 * will keep the old number.
 */
public abstract class StringResourceIds {
    /**
     * The constants are sorted by name, not by value or meaning, and the numbers rise down the
     * list. Here the three a11y_ entries are consecutive, 2132082802 to 2132082804. The next block
     * starts at 2132082812, a jump of 8, so code must never find a neighbouring key by adding or
     * subtracting one.
     */
    public static final int a11y_no_data = 2132082802;
    public static final int a11y_no_permission = 2132082803;
    public static final int a11y_template_range = 2132082804;
    /**
     * The abc_ group runs without gaps from 2132082812 to 2132082838, which is 27 values for 27
     * names. That is true only inside this group: the following app_name_alarm is 2132083028, so
     * the spacing across group borders is arbitrary.
     */
    public static final int abc_action_bar_home_description = 2132082812;
    public static final int abc_action_bar_up_description = 2132082813;
    public static final int abc_action_menu_overflow_description = 2132082814;
    public static final int abc_action_mode_done = 2132082815;
    public static final int abc_activity_chooser_view_see_all = 2132082816;
    public static final int abc_activitychooserview_choose_application = 2132082817;
    public static final int abc_capital_off = 2132082818;
    public static final int abc_capital_on = 2132082819;
    public static final int abc_menu_alt_shortcut_label = 2132082820;
    public static final int abc_menu_ctrl_shortcut_label = 2132082821;
    public static final int abc_menu_delete_shortcut_label = 2132082822;
    public static final int abc_menu_enter_shortcut_label = 2132082823;
    public static final int abc_menu_function_shortcut_label = 2132082824;
    public static final int abc_menu_meta_shortcut_label = 2132082825;
    public static final int abc_menu_shift_shortcut_label = 2132082826;
    public static final int abc_menu_space_shortcut_label = 2132082827;
    public static final int abc_menu_sym_shortcut_label = 2132082828;
    public static final int abc_prepend_shortcut_label = 2132082829;
    public static final int abc_search_hint = 2132082830;
    public static final int abc_searchview_description_clear = 2132082831;
    public static final int abc_searchview_description_query = 2132082832;
    public static final int abc_searchview_description_search = 2132082833;
    public static final int abc_searchview_description_submit = 2132082834;
    public static final int abc_searchview_description_voice = 2132082835;
    public static final int abc_shareactionprovider_share_with = 2132082836;
    public static final int abc_shareactionprovider_share_with_application = 2132082837;
    public static final int abc_toolbar_collapse_description = 2132082838;
    /**
     * The app_name_ values are not consecutive: alarm is 2132083028 and the next, bixby, is
     * 2132083034. Treat each field as an opaque key and refer to it by name.
     */
    public static final int app_name_alarm = 2132083028;
    public static final int app_name_bixby = 2132083034;
    public static final int app_name_calendar = 2132083035;
    public static final int app_name_compass = 2132083038;
    public static final int app_name_message = 2132083044;
    public static final int app_name_recentapps = 2132083056;
    public static final int app_name_reminder = 2132083057;
    public static final int app_name_samsung_health = 2132083058;
    public static final int app_name_samsung_health_monitor = 2132083059;
    public static final int app_name_stopwatch = 2132083064;
    public static final int app_name_timer = 2132083068;
    public static final int app_name_weather = 2132083075;
    public static final int app_name_workout = 2132083077;
    public static final int app_name_worldclock = 2132083079;
    public static final int appbar_scrolling_view_behavior = 2132083088;
    /**
     * at_pd_am and at_pd_pm sit next to each other at 2132083154 and 2132083155. Any code that
     * picks one of them must branch on the condition and name the field, not compute an offset
     * from at_pd_am.
     */
    public static final int at_pd_am = 2132083154;
    public static final int at_pd_pm = 2132083155;
    public static final int bottom_sheet_behavior = 2132083592;
    public static final int bottomsheet_action_expand_halfway = 2132083595;
    /**
     * The five calendar_ keys run 2132083620, then 2132083622 to 2132083625, with one step of two
     * in between. They are listed alphabetically, so their order says nothing about when each
     * applies.
     */
    public static final int calendar_allday_events = 2132083620;
    public static final int calendar_my_event = 2132083622;
    public static final int calendar_no_events = 2132083623;
    public static final int calendar_no_upcoming_events = 2132083624;
    public static final int calendar_project_meeting = 2132083625;
    /**
     * The seven call_notification_ fields are consecutive, 2132083630 to 2132083636, ordered by
     * the text after the prefix.
     */
    public static final int call_notification_answer_action = 2132083630;
    public static final int call_notification_answer_video_action = 2132083631;
    public static final int call_notification_decline_action = 2132083632;
    public static final int call_notification_hang_up_action = 2132083633;
    public static final int call_notification_incoming_text = 2132083634;
    public static final int call_notification_ongoing_text = 2132083635;
    public static final int call_notification_screening_text = 2132083636;
    /**
     * calories_burned (2132083647) is a separate key from compl_data_units_kcal (2132084260) and
     * health_kcal (2132085183). All three compile wherever an int is expected, so choosing the
     * wrong one only shows up in the displayed text.
     */
    public static final int calories_burned = 2132083647;
    public static final int character_counter_content_description = 2132083703;
    public static final int character_counter_overflowed_content_description = 2132083704;
    public static final int character_counter_pattern = 2132083705;
    public static final int city_name_london = 2132083744;
    public static final int clear_text_end_icon_content_description = 2132083753;
    /**
     * The color_name_ block is long and alphabetical, so related shades are scattered:
     * color_name_blue is 2132083815, while color_name_dark_blue is 2132083834. A lookup table from
     * a colour value to one of these keys has to list each pairing by name.
     */
    public static final int color_name_beige = 2132083813;
    public static final int color_name_black = 2132083814;
    public static final int color_name_blue = 2132083815;
    public static final int color_name_blueish_white = 2132083816;
    public static final int color_name_bluish_gray = 2132083817;
    public static final int color_name_bluish_green = 2132083818;
    public static final int color_name_bluish_green_white = 2132083819;
    public static final int color_name_brilliant_blue = 2132083820;
    public static final int color_name_brilliant_bluish_green = 2132083821;
    public static final int color_name_brilliant_green = 2132083822;
    public static final int color_name_brilliant_greenish_blue = 2132083823;
    /**
     * The values skip here, from brilliant_greenish_blue at 2132083823 to brilliant_orange_yellow
     * at 2132083825. Counting the color_name_ fields will not give the size of their number range.
     */
    public static final int color_name_brilliant_orange_yellow = 2132083825;
    public static final int color_name_brilliant_pink = 2132083826;
    public static final int color_name_brilliant_purple = 2132083827;
    public static final int color_name_brilliant_red = 2132083828;
    public static final int color_name_brilliant_reddish_orange = 2132083829;
    public static final int color_name_brilliant_violet = 2132083830;
    public static final int color_name_brilliant_yellow = 2132083831;
    public static final int color_name_brilliant_yellow_green = 2132083832;
    public static final int color_name_brown = 2132083833;
    public static final int color_name_dark_blue = 2132083834;
    public static final int color_name_dark_bluish_green = 2132083835;
    public static final int color_name_dark_gray = 2132083836;
    public static final int color_name_dark_grayish_blue = 2132083837;
    public static final int color_name_dark_grayish_green = 2132083838;
    public static final int color_name_dark_grayish_olive = 2132083839;
    public static final int color_name_dark_grayish_purple = 2132083840;
    public static final int color_name_dark_grayish_violet = 2132083841;
    public static final int color_name_dark_green = 2132083843;
    public static final int color_name_dark_greenish_blue = 2132083844;
    public static final int color_name_dark_orange = 2132083845;
    public static final int color_name_dark_orange_yellow = 2132083846;
    public static final int color_name_dark_pink = 2132083847;
    public static final int color_name_dark_purple = 2132083848;
    public static final int color_name_dark_red = 2132083849;
    public static final int color_name_dark_reddish_brown = 2132083850;
    public static final int color_name_dark_reddish_orange = 2132083851;
    public static final int color_name_dark_violet = 2132083852;
    public static final int color_name_dark_yellow = 2132083853;
    public static final int color_name_dark_yellow_green = 2132083854;
    public static final int color_name_deep_blue = 2132083855;
    public static final int color_name_deep_bluish_green = 2132083856;
    public static final int color_name_deep_green = 2132083857;
    public static final int color_name_deep_greenish_blue = 2132083858;
    public static final int color_name_deep_orange = 2132083859;
    public static final int color_name_deep_orange_yellow = 2132083860;
    public static final int color_name_deep_pink = 2132083861;
    public static final int color_name_deep_purple = 2132083862;
    public static final int color_name_deep_red = 2132083863;
    public static final int color_name_deep_reddish_orange = 2132083864;
    public static final int color_name_deep_violet = 2132083865;
    public static final int color_name_deep_yellow = 2132083866;
    public static final int color_name_deep_yellow_green = 2132083867;
    public static final int color_name_gray = 2132083869;
    public static final int color_name_grayish_blue = 2132083870;
    public static final int color_name_grayish_brown = 2132083871;
    public static final int color_name_grayish_greenish_yellow = 2132083872;
    public static final int color_name_grayish_olive = 2132083873;
    public static final int color_name_grayish_pink = 2132083874;
    public static final int color_name_grayish_purple = 2132083876;
    public static final int color_name_grayish_red = 2132083877;
    public static final int color_name_grayish_reddish_brown = 2132083878;
    public static final int color_name_grayish_violet = 2132083879;
    public static final int color_name_grayish_yellow_green = 2132083880;
    public static final int color_name_green = 2132083881;
    public static final int color_name_greenish_blue = 2132083882;
    public static final int color_name_greenish_blue_white = 2132083883;
    public static final int color_name_greenish_gray = 2132083884;
    public static final int color_name_greenish_white = 2132083885;
    public static final int color_name_light_blue = 2132083886;
    public static final int color_name_light_bluish_gray = 2132083887;
    public static final int color_name_light_bluish_green = 2132083888;
    public static final int color_name_light_brownish_gray = 2132083889;
    public static final int color_name_light_gray = 2132083890;
    public static final int color_name_light_grayish_brown = 2132083891;
    public static final int color_name_light_grayish_olive = 2132083892;
    public static final int color_name_light_grayish_orange = 2132083893;
    public static final int color_name_light_grayish_purple = 2132083894;
    public static final int color_name_light_grayish_red = 2132083895;
    public static final int color_name_light_grayish_reddish_brown = 2132083896;
    public static final int color_name_light_grayish_yellowish_brown = 2132083897;
    public static final int color_name_light_green = 2132083898;
    public static final int color_name_light_greenish_blue = 2132083899;
    public static final int color_name_light_greenish_gray = 2132083900;
    public static final int color_name_light_olive_gray = 2132083901;
    public static final int color_name_light_orange = 2132083902;
    public static final int color_name_light_orange_yellow = 2132083903;
    public static final int color_name_light_pink = 2132083904;
    public static final int color_name_light_purple = 2132083905;
    public static final int color_name_light_red = 2132083906;
    public static final int color_name_light_reddish_brown = 2132083907;
    public static final int color_name_light_reddish_orange = 2132083908;
    public static final int color_name_light_violet = 2132083909;
    public static final int color_name_light_yellow = 2132083910;
    public static final int color_name_light_yellow_green = 2132083911;
    public static final int color_name_light_yellowish_brown = 2132083912;
    public static final int color_name_lime_green = 2132083913;
    public static final int color_name_medium_gray = 2132083914;
    public static final int color_name_moderate_greenish_yellow = 2132083915;
    public static final int color_name_orange = 2132083917;
    public static final int color_name_orange_yellow = 2132083918;
    public static final int color_name_orange_yellowish_white = 2132083919;
    public static final int color_name_orangish_white = 2132083920;
    public static final int color_name_pale_blue = 2132083921;
    public static final int color_name_pale_bluish_gray = 2132083922;
    public static final int color_name_pale_green = 2132083923;
    public static final int color_name_pale_greenish_gray = 2132083924;
    public static final int color_name_pale_orange_yellow = 2132083925;
    public static final int color_name_pale_pink = 2132083926;
    public static final int color_name_pale_purple = 2132083927;
    public static final int color_name_pale_red = 2132083929;
    public static final int color_name_pale_violet = 2132083930;
    public static final int color_name_pink = 2132083931;
    public static final int color_name_pinkish_white = 2132083932;
    public static final int color_name_purple = 2132083933;
    public static final int color_name_purplish_white = 2132083934;
    public static final int color_name_red = 2132083935;
    public static final int color_name_reddish_gray = 2132083936;
    public static final int color_name_reddish_orange = 2132083937;
    public static final int color_name_reddish_orange_white = 2132083938;
    public static final int color_name_reddish_white = 2132083939;
    public static final int color_name_silver = 2132083940;
    public static final int color_name_smoke = 2132083941;
    public static final int color_name_strong_blue = 2132083942;
    public static final int color_name_strong_bluish_green = 2132083943;
    public static final int color_name_strong_green = 2132083944;
    public static final int color_name_strong_greenish_blue = 2132083945;
    public static final int color_name_strong_orange = 2132083946;
    public static final int color_name_strong_orange_yellow = 2132083947;
    public static final int color_name_strong_pink = 2132083948;
    public static final int color_name_strong_purple = 2132083949;
    public static final int color_name_strong_red = 2132083950;
    public static final int color_name_strong_reddish_orange = 2132083951;
    public static final int color_name_strong_violet = 2132083952;
    public static final int color_name_strong_yellow = 2132083953;
    public static final int color_name_strong_yellow_green = 2132083954;
    public static final int color_name_very_dark_blue = 2132083955;
    public static final int color_name_very_dark_gray = 2132083957;
    public static final int color_name_very_dark_grayish_blue = 2132083958;
    public static final int color_name_very_dark_greenish_blue = 2132083960;
    public static final int color_name_very_dark_orange_yellow = 2132083962;
    public static final int color_name_very_dark_red = 2132083965;
    public static final int color_name_very_dark_reddish_orange = 2132083966;
    public static final int color_name_very_dark_violet = 2132083967;
    public static final int color_name_very_pale_blue = 2132083970;
    public static final int color_name_very_pale_purple = 2132083971;
    public static final int color_name_very_pale_red = 2132083973;
    public static final int color_name_very_pale_violet = 2132083974;
    public static final int color_name_violet = 2132083975;
    public static final int color_name_violet_white = 2132083976;
    public static final int color_name_vivid_blue = 2132083977;
    public static final int color_name_vivid_green = 2132083979;
    public static final int color_name_vivid_greenish_blue = 2132083980;
    public static final int color_name_vivid_orange = 2132083981;
    public static final int color_name_vivid_orange_yellow = 2132083982;
    public static final int color_name_vivid_pink = 2132083983;
    public static final int color_name_vivid_purple = 2132083984;
    public static final int color_name_vivid_red = 2132083985;
    public static final int color_name_vivid_violet = 2132083987;
    public static final int color_name_vivid_yellow = 2132083988;
    public static final int color_name_vivid_yellow_green = 2132083989;
    public static final int color_name_white = 2132083990;
    public static final int color_name_yellow = 2132083991;
    public static final int color_name_yellow_green = 2132083992;
    public static final int color_name_yellow_green_white = 2132083993;
    public static final int color_name_yellowish_white = 2132083994;
    /**
     * comp_name_alarm (2132084028), compl_name_alarm (2132084280) and app_name_alarm (2132083028)
     * are three distinct constants whose names differ by only a few letters. Check the prefix
     * carefully when referencing any of them.
     */
    public static final int comp_name_alarm = 2132084028;
    /**
     * The compl_battery_percent and compl_battery_percent_charging pair are adjacent values,
     * 2132084237 and 2132084238. Code that switches between them should branch on the state and
     * name each field.
     */
    public static final int compl_battery_percent = 2132084237;
    public static final int compl_battery_percent_charging = 2132084238;
    public static final int compl_data_feels_like = 2132084240;
    public static final int compl_data_format_name_data = 2132084241;
    public static final int compl_data_maximum_blood_oxygen_during_sleep_percentage = 2132084242;
    public static final int compl_data_minimum_blood_oxygen_during_sleep_percentage = 2132084243;
    public static final int compl_data_no_alarms = 2132084244;
    public static final int compl_data_no_alcohol_3_hours_before_bad = 2132084245;
    public static final int compl_data_no_caffeine_6_hours_before_bad = 2132084246;
    public static final int compl_data_no_info = 2132084248;
    public static final int compl_data_no_timer_set = 2132084249;
    public static final int compl_data_no_upcoming_events = 2132084250;
    /**
     * The three compl_data_sleep_format_ fields are consecutive: hour is 2132084252, hour_min is
     * 2132084253 and min is 2132084254. Alphabetical order puts hour_min between the other two.
     */
    public static final int compl_data_sleep_format_hour = 2132084252;
    public static final int compl_data_sleep_format_hour_min = 2132084253;
    public static final int compl_data_sleep_format_min = 2132084254;
    public static final int compl_data_unable_play = 2132084255;
    public static final int compl_data_units_kcal = 2132084260;
    public static final int compl_data_within_1_hour_after_wakeup = 2132084261;
    public static final int compl_data_within_30_min_after_wakeup = 2132084262;
    public static final int compl_data_within_30_min_target_time = 2132084263;
    /**
     * The compl_day_ block holds 14 constants, and each base name and its _uc_3 twin are adjacent
     * numbers, e.g. fri is 2132084264 and fri_uc_3 is 2132084265. The pairs are sorted
     * alphabetically as fri, mon, sat, sun, thu, tue, wed, not in week order. A table indexed by
     * day must therefore list each field explicitly: it cannot be built from compl_day_fri plus
     * twice an index.
     */
    public static final int compl_day_fri = 2132084264;
    public static final int compl_day_fri_uc_3 = 2132084265;
    public static final int compl_day_mon = 2132084266;
    public static final int compl_day_mon_uc_3 = 2132084267;
    public static final int compl_day_sat = 2132084268;
    public static final int compl_day_sat_uc_3 = 2132084269;
    public static final int compl_day_sun = 2132084270;
    public static final int compl_day_sun_uc_3 = 2132084271;
    public static final int compl_day_thu = 2132084272;
    public static final int compl_day_thu_uc_3 = 2132084273;
    public static final int compl_day_tue = 2132084274;
    public static final int compl_day_tue_uc_3 = 2132084275;
    public static final int compl_day_wed = 2132084276;
    public static final int compl_day_wed_uc_3 = 2132084277;
    /**
     * The compl_name_ block is alphabetical from air_quality (2132084279) to world_clock
     * (2132084378), with gaps in between. Counting the fields does not match the width of that
     * range.
     */
    public static final int compl_name_air_quality = 2132084279;
    public static final int compl_name_alarm = 2132084280;
    public static final int compl_name_altimeter = 2132084282;
    public static final int compl_name_barometer = 2132084283;
    public static final int compl_name_battery = 2132084284;
    public static final int compl_name_bixby = 2132084286;
    public static final int compl_name_blood_oxygen = 2132084287;
    public static final int compl_name_blood_pressure = 2132084288;
    public static final int compl_name_body_composition = 2132084289;
    public static final int compl_name_breathe = 2132084290;
    public static final int compl_name_calendar_event = 2132084291;
    public static final int compl_name_call_history = 2132084292;
    public static final int compl_name_chance_of_rain = 2132084294;
    public static final int compl_name_circuit_training = 2132084295;
    public static final int compl_name_cycling = 2132084297;
    public static final int compl_name_daily_activity = 2132084298;
    public static final int compl_name_date = 2132084299;
    public static final int compl_name_date_and_weather = 2132084300;
    public static final int compl_name_day_counter = 2132084302;
    public static final int compl_name_detailed_weather = 2132084303;
    public static final int compl_name_ecg = 2132084305;
    public static final int compl_name_elliptical_trainer = 2132084306;
    public static final int compl_name_energy_score = 2132084308;
    public static final int compl_name_exercise_bike = 2132084309;
    public static final int compl_name_feels_like_temp = 2132084310;
    public static final int compl_name_fine_dust = 2132084311;
    public static final int compl_name_food = 2132084313;
    public static final int compl_name_heart_rate = 2132084315;
    public static final int compl_name_hiking = 2132084316;
    public static final int compl_name_media_controller = 2132084318;
    public static final int compl_name_medications = 2132084320;
    public static final int compl_name_messages = 2132084321;
    public static final int compl_name_monogram = 2132084323;
    public static final int compl_name_mood = 2132084325;
    public static final int compl_name_multi_sports = 2132084327;
    public static final int compl_name_multi_sports_this_week = 2132084328;
    public static final int compl_name_other_workout = 2132084333;
    public static final int compl_name_phone = 2132084335;
    public static final int compl_name_recent_apps = 2132084338;
    /**
     * compl_name_reminder (2132084339) and compl_name_reminders (2132084340) differ only by a
     * final s and are separate keys. So are compl_name_steps and compl_name_steps_this_week
     * (2132084348 and 2132084349).
     */
    public static final int compl_name_reminder = 2132084339;
    public static final int compl_name_reminders = 2132084340;
    public static final int compl_name_running = 2132084342;
    public static final int compl_name_running_coach = 2132084343;
    public static final int compl_name_sleep = 2132084346;
    public static final int compl_name_sleep_coaching = 2132084347;
    public static final int compl_name_steps = 2132084348;
    public static final int compl_name_steps_this_week = 2132084349;
    public static final int compl_name_stopwatch = 2132084350;
    public static final int compl_name_stress = 2132084351;
    public static final int compl_name_sunrise = 2132084352;
    public static final int compl_name_sunset = 2132084354;
    public static final int compl_name_swimming_outdoor = 2132084355;
    public static final int compl_name_swimming_pool = 2132084356;
    public static final int compl_name_temperature = 2132084357;
    public static final int compl_name_time = 2132084358;
    public static final int compl_name_timer = 2132084359;
    public static final int compl_name_together = 2132084360;
    public static final int compl_name_track_run = 2132084361;
    public static final int compl_name_treadmill = 2132084362;
    public static final int compl_name_ultra_fine_dust = 2132084363;
    public static final int compl_name_uv_index = 2132084364;
    public static final int compl_name_walking = 2132084366;
    public static final int compl_name_water = 2132084367;
    public static final int compl_name_weather = 2132084368;
    public static final int compl_name_weekly_activity = 2132084370;
    public static final int compl_name_weight_machine = 2132084373;
    public static final int compl_name_wind = 2132084374;
    public static final int compl_name_womens_health = 2132084375;
    public static final int compl_name_work_out = 2132084376;
    public static final int compl_name_workouts_this_week = 2132084377;
    public static final int compl_name_world_clock = 2132084378;
    /**
     * compl_now, compl_today and compl_weather_today are consecutive, 2132084379 to 2132084381,
     * and close the compl_ range. The next field, copy, jumps to 2132084416.
     */
    public static final int compl_now = 2132084379;
    public static final int compl_today = 2132084380;
    public static final int compl_weather_today = 2132084381;
    public static final int copy = 2132084416;
    /**
     * The three distance_in_ keys, 2132084609 to 2132084611, are ordered kilometers, meters, miles
     * by name. The unit choice has to map explicitly to a field, not to an offset.
     */
    public static final int distance_in_kilometers = 2132084609;
    public static final int distance_in_meters = 2132084610;
    public static final int distance_in_miles = 2132084611;
    public static final int error_icon_content_description = 2132084717;
    public static final int expand_button_title = 2132084876;
    public static final int exposed_dropdown_menu_content_description = 2132084882;
    public static final int fab_transformation_scrim_behavior = 2132084883;
    public static final int fab_transformation_sheet_behavior = 2132084884;
    /**
     * The health_ block runs alphabetically from health_activity_time (2132085151) to
     * health_working_out (2132085315), with gaps. Several names repeat ideas found in other
     * groups, so the health_ and compl_name_ forms of one topic are separate constants with
     * unrelated numbers, e.g. health_sleep 2132085218 against compl_name_sleep 2132084346.
     */
    public static final int health_activity_time = 2132085151;
    public static final int health_backpacking = 2132085152;
    public static final int health_beats_per_minute = 2132085153;
    public static final int health_bed_time = 2132085154;
    public static final int health_blood_oxygen = 2132085155;
    public static final int health_blood_pressure = 2132085156;
    public static final int health_body_composition = 2132085157;
    /**
     * health_bpm (2132085158) and health_beats_per_minute (2132085153) are two different keys
     * despite overlapping names.
     */
    public static final int health_bpm = 2132085158;
    public static final int health_breathe = 2132085159;
    /**
     * The health_breathe_hours, _mins and _secs fields are consecutive, 2132085161 to 2132085163,
     * in alphabetical rather than size order.
     */
    public static final int health_breathe_hours = 2132085161;
    public static final int health_breathe_mins = 2132085162;
    public static final int health_breathe_secs = 2132085163;
    public static final int health_breathe_take_a_moment_to_breathe = 2132085164;
    public static final int health_breathe_total_time_for_all_session = 2132085165;
    public static final int health_circuit_training = 2132085167;
    public static final int health_cycling = 2132085169;
    public static final int health_daily_activity = 2132085170;
    public static final int health_duration = 2132085171;
    public static final int health_ecg = 2132085172;
    public static final int health_elliptical_trainer = 2132085173;
    public static final int health_energy_score = 2132085174;
    public static final int health_exercise = 2132085175;
    public static final int health_exercise_bike = 2132085176;
    public static final int health_feet = 2132085177;
    public static final int health_food = 2132085178;
    public static final int health_food_calories_consumed_today = 2132085179;
    public static final int health_food_calories_target = 2132085180;
    public static final int health_heart_rate = 2132085181;
    public static final int health_hiking = 2132085182;
    public static final int health_kcal = 2132085183;
    public static final int health_kilometer = 2132085184;
    public static final int health_last_workout = 2132085185;
    public static final int health_last_workout_no_workouts_recorded = 2132085186;
    public static final int health_maximum_heart_rate = 2132085187;
    public static final int health_medication_no_scheduled_medications = 2132085188;
    public static final int health_medication_no_scheduled_medications_for_today = 2132085189;
    public static final int health_medication_no_scheduled_meds = 2132085190;
    public static final int health_medication_took_all_scheduled_medications = 2132085191;
    public static final int health_medications = 2132085192;
    public static final int health_meter = 2132085193;
    public static final int health_mile = 2132085194;
    public static final int health_minimum_heart_rate = 2132085195;
    public static final int health_mins = 2132085196;
    /**
     * The base key health_mood (2132085200) comes just before its five variants.
     */
    public static final int health_mood = 2132085200;
    /**
     * The five health_mood_ variants are consecutive, 2132085201 to 2132085205, sorted by name:
     * bad, good, neutral, terrible, very_good. That is not the order of a scale, so a numeric mood
     * level cannot be turned into a key by adding it to health_mood_bad. Each level needs its own
     * explicit mapping.
     */
    public static final int health_mood_bad = 2132085201;
    public static final int health_mood_good = 2132085202;
    public static final int health_mood_neutral = 2132085203;
    public static final int health_mood_terrible = 2132085204;
    public static final int health_mood_very_good = 2132085205;
    public static final int health_multi_sports = 2132085206;
    public static final int health_my_vitality_score = 2132085207;
    public static final int health_no_data = 2132085208;
    public static final int health_no_sleep_record_today = 2132085209;
    public static final int health_orienteering = 2132085210;
    public static final int health_other_workout = 2132085211;
    public static final int health_percentage = 2132085212;
    public static final int health_running = 2132085216;
    public static final int health_running_coach = 2132085217;
    public static final int health_sleep = 2132085218;
    public static final int health_sleep_coaching = 2132085219;
    public static final int health_sleep_coaching_initial_msg = 2132085220;
    public static final int health_sleep_coaching_msg_extra_1 = 2132085221;
    public static final int health_sleep_coaching_msg_extra_2 = 2132085222;
    public static final int health_sleep_coaching_msg_main_1 = 2132085223;
    public static final int health_sleep_coaching_msg_main_2 = 2132085224;
    public static final int health_sleep_efficiency = 2132085228;
    public static final int health_sleep_hour = 2132085229;
    public static final int health_sleep_min = 2132085230;
    public static final int health_sleep_score = 2132085231;
    public static final int health_sleep_time = 2132085232;
    public static final int health_steps = 2132085233;
    /**
     * The health_stress_ variants run high 2132085235, low 2132085236, relaxed 2132085238, and
     * health_stress_with_value is 2132085239. The step from 236 to 238 is another reason never to
     * derive these by arithmetic.
     */
    public static final int health_stress = 2132085234;
    public static final int health_stress_high = 2132085235;
    public static final int health_stress_low = 2132085236;
    public static final int health_stress_relaxed = 2132085238;
    public static final int health_stress_with_value = 2132085239;
    public static final int health_swimming_outdoor = 2132085240;
    public static final int health_swimming_pool = 2132085241;
    public static final int health_together = 2132085242;
    public static final int health_together_challenges = 2132085244;
    public static final int health_together_get_healthier_with_friends = 2132085248;
    public static final int health_together_get_there_first = 2132085249;
    public static final int health_together_me = 2132085250;
    public static final int health_together_my = 2132085252;
    /**
     * The health_together_rank_ fields cover the suffixes 1 to 30, which is 30 constants, but they
     * are sorted as text, not as numbers. rank_1 is 2132085253, rank_10 is 2132085254, and rank_2
     * comes only after rank_19, at 2132085264. So rank n is not rank_1 plus n minus 1: for n equal
     * to 2 that sum gives 2132085254, which is rank_10.
     */
    public static final int health_together_rank_1 = 2132085253;
    /**
     * Following the text order, the run goes rank_10 to rank_19 (2132085254 to 2132085263), then
     * rank_2 and rank_20 to rank_29, then rank_3 at 2132085275 and rank_30 at 2132085276. Code
     * that needs rank n should index a table written out field by field.
     */
    public static final int health_together_rank_10 = 2132085254;
    public static final int health_together_rank_11 = 2132085255;
    public static final int health_together_rank_12 = 2132085256;
    public static final int health_together_rank_13 = 2132085257;
    public static final int health_together_rank_14 = 2132085258;
    public static final int health_together_rank_15 = 2132085259;
    public static final int health_together_rank_16 = 2132085260;
    public static final int health_together_rank_17 = 2132085261;
    public static final int health_together_rank_18 = 2132085262;
    public static final int health_together_rank_19 = 2132085263;
    /**
     * rank_2 is 2132085264, immediately followed by rank_20 at 2132085265. This is the point where
     * a sequence computed from rank_1 goes wrong.
     */
    public static final int health_together_rank_2 = 2132085264;
    public static final int health_together_rank_20 = 2132085265;
    public static final int health_together_rank_21 = 2132085266;
    public static final int health_together_rank_22 = 2132085267;
    public static final int health_together_rank_23 = 2132085268;
    public static final int health_together_rank_24 = 2132085269;
    public static final int health_together_rank_25 = 2132085270;
    public static final int health_together_rank_26 = 2132085271;
    public static final int health_together_rank_27 = 2132085272;
    public static final int health_together_rank_28 = 2132085273;
    public static final int health_together_rank_29 = 2132085274;
    public static final int health_together_rank_3 = 2132085275;
    public static final int health_together_rank_30 = 2132085276;
    public static final int health_together_rank_4 = 2132085277;
    public static final int health_together_rank_5 = 2132085278;
    public static final int health_together_rank_6 = 2132085279;
    public static final int health_together_rank_7 = 2132085280;
    public static final int health_together_rank_8 = 2132085281;
    public static final int health_together_rank_9 = 2132085282;
    /**
     * team_blue (2132085286) and team_green (2132085287) are adjacent. After them the numbering
     * jumps to health_total_sleep_time at 2132085292.
     */
    public static final int health_together_team_blue = 2132085286;
    public static final int health_together_team_green = 2132085287;
    public static final int health_total_sleep_time = 2132085292;
    public static final int health_track_run = 2132085293;
    public static final int health_treadmill = 2132085294;
    /**
     * The four health_vitality_grade_ keys are consecutive, 2132085295 to 2132085298, in the
     * alphabetical order excellent, fair, good, need_attentions. This differs from a ranking of
     * the grades, so mapping a grade to a key has to name each field.
     */
    public static final int health_vitality_grade_excellent = 2132085295;
    public static final int health_vitality_grade_fair = 2132085296;
    public static final int health_vitality_grade_good = 2132085297;
    public static final int health_vitality_grade_need_attentions = 2132085298;
    public static final int health_wake_up_time = 2132085304;
    public static final int health_walking = 2132085305;
    public static final int health_water = 2132085306;
    /**
     * The health_water_ keys for glasses, fluid ounces and milliliters are consecutive, 2132085307
     * to 2132085310. Choosing among them depends on the unit in use, which must be matched by
     * name.
     */
    public static final int health_water_target_in_glasses = 2132085307;
    public static final int health_water_value_and_target_in_fluid_ounces = 2132085308;
    public static final int health_water_value_and_target_in_milliliters = 2132085309;
    public static final int health_water_value_in_fluid_ounces = 2132085310;
    public static final int health_watts = 2132085311;
    public static final int health_weight_machine = 2132085312;
    public static final int health_women_health = 2132085313;
    public static final int health_work_out = 2132085314;
    public static final int health_working_out = 2132085315;
    public static final int hide_bottom_view_on_scroll_behavior = 2132085329;
    public static final int highest_elevation_gain = 2132085334;
    public static final int icon_content_description = 2132085361;
    public static final int item_view_role_description = 2132085483;
    public static final int lock_mode_content_hidden = 2132085688;
    /**
     * The material_ block runs from 2132085725 to 2132085746 with single gaps, e.g. from
     * material_clock_toggle_content_description at 2132085726 to material_hour_selection at
     * 2132085728.
     */
    public static final int material_clock_display_divider = 2132085725;
    public static final int material_clock_toggle_content_description = 2132085726;
    public static final int material_hour_selection = 2132085728;
    public static final int material_hour_suffix = 2132085729;
    public static final int material_minute_selection = 2132085730;
    public static final int material_minute_suffix = 2132085731;
    public static final int material_motion_easing_accelerated = 2132085732;
    public static final int material_motion_easing_decelerated = 2132085733;
    public static final int material_motion_easing_emphasized = 2132085734;
    public static final int material_motion_easing_linear = 2132085735;
    public static final int material_motion_easing_standard = 2132085736;
    public static final int material_slider_range_end = 2132085737;
    public static final int material_slider_range_start = 2132085738;
    public static final int material_timepicker_am = 2132085740;
    public static final int material_timepicker_clock_mode_description = 2132085741;
    public static final int material_timepicker_hour = 2132085742;
    public static final int material_timepicker_minute = 2132085743;
    public static final int material_timepicker_pm = 2132085744;
    public static final int material_timepicker_select_time = 2132085745;
    public static final int material_timepicker_text_input_mode_description = 2132085746;
    /**
     * The eight moon_phase_ values are contiguous, 2132085993 to 2132086000, but follow
     * alphabetical order: first_quarter, full_moon, last_quarter, new_moon, waning_crescent,
     * waning_gibbous, waxing_crescent, waxing_gibbous. Indexing them by a phase count, e.g. phase
     * 0 as moon_phase_first_quarter plus 0, gives keys out of cycle order, so a phase table must
     * list the fields by name.
     */
    public static final int moon_phase_first_quarter = 2132085993;
    public static final int moon_phase_full_moon = 2132085994;
    public static final int moon_phase_last_quarter = 2132085995;
    public static final int moon_phase_new_moon = 2132085996;
    public static final int moon_phase_waning_crescent = 2132085997;
    public static final int moon_phase_waning_gibbous = 2132085998;
    public static final int moon_phase_waxing_crescent = 2132085999;
    public static final int moon_phase_waxing_gibbous = 2132086000;
    /**
     * The mtrl_ block starts here at 2132086018. Its values have gaps, e.g. from 2132086018 to
     * mtrl_chip_close_icon_content_description at 2132086030.
     */
    public static final int mtrl_badge_numberless_content_description = 2132086018;
    public static final int mtrl_chip_close_icon_content_description = 2132086030;
    public static final int mtrl_exceed_max_badge_number_content_description = 2132086031;
    public static final int mtrl_exceed_max_badge_number_suffix = 2132086032;
    /**
     * The mtrl_picker_ group spans 2132086033 to 2132086069, skipping a value now and then, e.g.
     * from 2132086034 to 2132086036.
     */
    public static final int mtrl_picker_a11y_next_month = 2132086033;
    public static final int mtrl_picker_a11y_prev_month = 2132086034;
    public static final int mtrl_picker_announce_current_selection = 2132086036;
    public static final int mtrl_picker_cancel = 2132086038;
    public static final int mtrl_picker_confirm = 2132086039;
    public static final int mtrl_picker_date_header_selected = 2132086040;
    public static final int mtrl_picker_date_header_title = 2132086041;
    public static final int mtrl_picker_date_header_unselected = 2132086042;
    public static final int mtrl_picker_day_of_week_column_header = 2132086043;
    public static final int mtrl_picker_invalid_format = 2132086045;
    public static final int mtrl_picker_invalid_format_example = 2132086046;
    public static final int mtrl_picker_invalid_format_use = 2132086047;
    public static final int mtrl_picker_invalid_range = 2132086048;
    public static final int mtrl_picker_navigate_to_year_description = 2132086050;
    public static final int mtrl_picker_out_of_range = 2132086051;
    public static final int mtrl_picker_range_header_only_end_selected = 2132086052;
    public static final int mtrl_picker_range_header_only_start_selected = 2132086053;
    public static final int mtrl_picker_range_header_selected = 2132086054;
    public static final int mtrl_picker_range_header_title = 2132086055;
    public static final int mtrl_picker_range_header_unselected = 2132086056;
    public static final int mtrl_picker_save = 2132086057;
    public static final int mtrl_picker_text_input_date_hint = 2132086059;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2132086060;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2132086061;
    public static final int mtrl_picker_text_input_day_abbr = 2132086062;
    public static final int mtrl_picker_text_input_month_abbr = 2132086063;
    public static final int mtrl_picker_text_input_year_abbr = 2132086064;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2132086066;
    public static final int mtrl_picker_toggle_to_day_selection = 2132086067;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2132086068;
    public static final int mtrl_picker_toggle_to_year_selection = 2132086069;
    /**
     * no_reminder (2132086171) and not_set (2132086219) are unrelated keys far apart in number
     * despite similar names.
     */
    public static final int no_reminder = 2132086171;
    public static final int not_set = 2132086219;
    /**
     * The odd-looking names in this region, such as p1ss_from_p2ss_to_p3ss and pd_degrees, are
     * ordinary int constants like the rest. Refer to them exactly as spelled.
     */
    public static final int p1ss_from_p2ss_to_p3ss = 2132086384;
    public static final int pace_per_kilometer = 2132086387;
    public static final int pace_per_mile = 2132086388;
    public static final int password_toggle_content_description = 2132086391;
    public static final int path_password_eye = 2132086392;
    public static final int path_password_eye_mask_strike_through = 2132086393;
    public static final int path_password_eye_mask_visible = 2132086394;
    public static final int path_password_strike_through = 2132086395;
    public static final int pd_degrees = 2132086409;
    public static final int plus_pd_more = 2132086453;
    public static final int preference_copied = 2132086488;
    public static final int reminder_buy_milk = 2132086692;
    public static final int reminder_call_mom = 2132086693;
    public static final int reminder_laundry = 2132086694;
    public static final int search_menu_title = 2132087216;
    /**
     * The speed_in_ pair is adjacent, 2132087891 and 2132087892, like the pace_per_ pair at
     * 2132086387 and 2132086388. The unit decides which field to use.
     */
    public static final int speed_in_kilometers_per_hour = 2132087891;
    public static final int speed_in_miles_per_hour = 2132087892;
    public static final int status_bar_notification_info_overflow = 2132087933;
    public static final int summary_collapsed_preference_list = 2132087995;
    /**
     * The three time_difference_ keys are consecutive, 2132088184 to 2132088186, and sorted as
     * now, short_days_and_hours, short_hours_and_minutes.
     */
    public static final int time_difference_now = 2132088184;
    public static final int time_difference_short_days_and_hours = 2132088185;
    public static final int time_difference_short_hours_and_minutes = 2132088186;
    /**
     * v7_preference_off (2132088591) and v7_preference_on (2132088592) are adjacent. Code should
     * choose the field by name and not add a boolean to the off value.
     */
    public static final int v7_preference_off = 2132088591;
    public static final int v7_preference_on = 2132088592;
    /**
     * The weather_ block runs alphabetically to the end of the table, at 2132088970. Several names
     * repeat compl_name_ topics, e.g. weather_name_sunrise 2132088953 against compl_name_sunrise
     * 2132084352, and each pair is two separate keys.
     */
    public static final int weather_data_with_high_low = 2132088936;
    public static final int weather_format_km_per_hour = 2132088939;
    public static final int weather_format_m_per_hour = 2132088940;
    public static final int weather_format_pd_m_s = 2132088941;
    /**
     * The weather_format_ keys for km, m and pd_m_s are consecutive, 2132088939 to 2132088941, and
     * sit just before weather_good_kor at 2132088943.
     */
    public static final int weather_good_kor = 2132088943;
    public static final int weather_low = 2132088948;
    public static final int weather_name_fine_dust = 2132088952;
    public static final int weather_name_sunrise = 2132088953;
    public static final int weather_name_sunset = 2132088954;
    public static final int weather_name_ultra_fine_dust = 2132088955;
    public static final int weather_name_uv_index = 2132088956;
    public static final int weather_name_wind = 2132088957;
    public static final int weather_no_info = 2132088959;
    public static final int weather_partly_sunny = 2132088963;
    public static final int weather_pd_percent_chance_of_rain = 2132088969;
    /**
     * weather_sunny is the last and largest value, 2132088970, still well inside the int range,
     * since Integer.MAX_VALUE is 2147483647. New fields can be added anywhere in the class: only
     * the names matter to callers, not where a field sits in the list.
     */
    public static final int weather_sunny = 2132088970;
}
