/*
 * Holds Android color resource ids as public static final int fields, each marked @ColorRes, for
 * use by other code in the watch face. The class has no methods and keeps no state beyond these
 * fixed values, so callers only read fields such as ColorResources.complication_dark_color. Most
 * fields get their value inline and are compile-time constants. Three fields have no initializer
 * and are set once in the static block at the end, so their values are read at run time. Each
 * value is a resource reference, not a color, and must be resolved through a color lookup before
 * drawing.
 */
package com.samsung.android.watch.watchface.heartlinecomplication;

import androidx.annotation.ColorRes;

/**
 * Being abstract keeps the class from being instantiated directly; with no instance members, the
 * fields are reached statically through the class name.
 */
public abstract class ColorResources {

    @ColorRes
    public static final int complication_dark_color = 2131100437;
    /**
     * Because these two fields are constant variables, javac copies 2131100437 and 2131100493 into
     * every class that reads them. If a value changes here, those classes must be recompiled to
     * pick up the new id.
     */
    @ColorRes
    public static final int complication_light_color = 2131100493;

    // complication_icon_
    @ColorRes
    public static final int complication_icon_alarm_color;
    /**
     * The alarm field declared just above has no initializer and gets its value in the static
     * block at the end. It is therefore not a constant variable, cannot be used as a switch case
     * label or annotation value, and is read at run time rather than inlined.
     */
    @ColorRes
    public static final int complication_icon_altibarometer_color = 2131100451;
    @ColorRes
    public static final int complication_icon_bp_color = 2131100452;
    @ColorRes
    public static final int complication_icon_breath_color = 2131100453;
    @ColorRes
    public static final int complication_icon_caffeine_color = 2131100454;
    @ColorRes
    public static final int complication_icon_call_color = 2131100455;
    @ColorRes
    public static final int complication_icon_calorie_color = 2131100456;
    /**
     * The ids in this group climb but are not contiguous: calorie is 2131100456 and compass is
     * 2131100465. Code should name each field rather than derive one icon id by adding an offset
     * to another.
     */
    @ColorRes
    public static final int complication_icon_compass_color = 2131100465;
    @ColorRes
    public static final int complication_icon_ecg_color = 2131100467;
    @ColorRes
    public static final int complication_icon_email_color = 2131100469;
    @ColorRes
    public static final int complication_icon_exercise_color = 2131100470;
    @ColorRes
    public static final int complication_icon_food_color = 2131100471;
    /**
     * The heart-rate icon id 2131100472 is followed by 2131100473 further down the class, so ids
     * that are neighbours in value can be declared far apart in the source.
     */
    @ColorRes
    public static final int complication_icon_hr_color = 2131100472;
    @ColorRes
    public static final int complication_icon_meditation_color = 2131100475;
    @ColorRes
    public static final int complication_icon_message_color = 2131100476;
    @ColorRes
    public static final int complication_icon_music_color = 2131100477;
    @ColorRes
    public static final int complication_icon_oxygen_saturation_color = 2131100478;
    @ColorRes
    public static final int complication_icon_ppt_controller_color = 2131100479;
    @ColorRes
    public static final int complication_icon_reminder_color = 2131100480;
    /**
     * Like the alarm field, the sleep icon field below is a blank final that only the static block
     * assigns. Any read of it happens at run time, so it cannot appear where Java requires a
     * constant expression.
     */
    @ColorRes
    public static final int complication_icon_sleep_color;
    @ColorRes
    public static final int complication_icon_stopwatch_color = 2131100482;
    @ColorRes
    public static final int complication_icon_stress_color = 2131100483;
    @ColorRes
    public static final int complication_icon_timer_color = 2131100484;
    @ColorRes
    public static final int complication_icon_voice_recorder_color = 2131100488;
    @ColorRes
    public static final int complication_icon_water_color = 2131100489;
    /**
     * Women-health at 2131100491 is the highest id in the icon group here; the world-clock icon
     * added later in the class, at 2131100492, sits just above it.
     */
    @ColorRes
    public static final int complication_icon_women_health_color = 2131100491;

    // complication_text_
    @ColorRes
    public static final int complication_text_date_color;
    /**
     * The date text field declared just above is a blank final, assigned in the static block,
     * while the number text color below is an ordinary inlined constant.
     */
    @ColorRes
    public static final int complication_text_num_color = 2131100524;

    // complication_battery_
    @ColorRes
    public static final int complication_battery_bottom_color = 2131100222;
    /**
     * The battery colors use ids 2131100222 and 2131100223, well below the icon group, so source
     * grouping by prefix says nothing about the numeric order of ids.
     */
    @ColorRes
    public static final int complication_battery_color = 2131100223;

    // complication_sleep_
    @ColorRes
    public static final int complication_sleep_dot_active_color = 2131100496;
    /**
     * The default dot id 2131100498 comes right before the plain gradient ids 2131100499 and
     * 2131100500, and active is 2131100496.
     */
    @ColorRes
    public static final int complication_sleep_dot_default_color = 2131100498;
    /**
     * The three normal gradient ids run 2131100501, 2131100502, 2131100503 in the same order as
     * their suffixes. Nothing in this class depends on that order.
     */
    @ColorRes
    public static final int complication_sleep_gradient_normal_1_color = 2131100501;
    @ColorRes
    public static final int complication_sleep_gradient_normal_2_color = 2131100502;
    @ColorRes
    public static final int complication_sleep_gradient_normal_3_color = 2131100503;

    /**
     * These two gradient ids, 2131100499 and 2131100500, are lower than the normal gradient ids
     * declared above them, so the order of declaration does not follow the order of values.
     */
    @ColorRes
    public static final int complication_sleep_gradient_1_color = 2131100499;
    @ColorRes
    public static final int complication_sleep_gradient_2_color = 2131100500;

    // complication_spo_
    @ColorRes
    public static final int complication_spo_gauge_color_1 = 2131100505;
    /**
     * The three gauge colors are consecutive ids from 2131100505 to 2131100507. Each one still has
     * to be referenced by its own field name.
     */
    @ColorRes
    public static final int complication_spo_gauge_color_2 = 2131100506;
    @ColorRes
    public static final int complication_spo_gauge_color_3 = 2131100507;

    // complication_stress_
    @ColorRes
    public static final int complication_stress_gauge_color_1 = 2131100511;
    /**
     * The six stress gauge ids run from 2131100511 to 2131100516 in step with their numeric
     * suffixes.
     */
    @ColorRes
    public static final int complication_stress_gauge_color_2 = 2131100512;
    @ColorRes
    public static final int complication_stress_gauge_color_3 = 2131100513;
    @ColorRes
    public static final int complication_stress_gauge_color_4 = 2131100514;
    @ColorRes
    public static final int complication_stress_gauge_color_5 = 2131100515;
    @ColorRes
    public static final int complication_stress_gauge_color_6 = 2131100516;
    /**
     * The pin id 2131100521 does not follow gauge 6 at 2131100516. Adding one to the last gauge id
     * would give 2131100517, not the pin.
     */
    @ColorRes
    public static final int complication_stress_pin_color = 2131100521;

    // complication_bg_daily_activity_
    @ColorRes
    public static final int complication_bg_daily_activity_1_color = 2131100285;
    /**
     * The three numbered daily-activity ids are 2131100285 to 2131100287, and the base id comes
     * next at 2131100288.
     */
    @ColorRes
    public static final int complication_bg_daily_activity_2_color = 2131100286;
    @ColorRes
    public static final int complication_bg_daily_activity_3_color = 2131100287;
    @ColorRes
    public static final int complication_bg_daily_activity_base_color = 2131100288;

    // complication_compass_
    @ColorRes
    public static final int complication_compass_hands_color = 2131100434;

    // complication_bg_line_
    @ColorRes
    public static final int complication_bg_line_color = 2131100289;
    /**
     * Light is declared before dark, yet dark has the lower id, 2131100290 against 2131100291.
     * Only the values matter to callers, not where the fields appear.
     */
    @ColorRes
    public static final int complication_bg_line_light_color = 2131100291;
    @ColorRes
    public static final int complication_bg_line_dark_color = 2131100290;

    /**
     * The mask id 2131100292 follows the other three line ids, 2131100289 to 2131100291, as the
     * next value in that run.
     */
    @ColorRes
    public static final int complication_bg_line_mask_color = 2131100292;

    /**
     * These fields sit together in the source without a section comment. Their ids range from
     * 2131100445 to 2131100532 and are not in source order.
     */
    @ColorRes
    public static final int complication_ultra_finedust_color = 2131100527;
    @ColorRes
    public static final int complication_finedust_color = 2131100445;
    @ColorRes
    public static final int complication_uv_color = 2131100528;
    @ColorRes
    public static final int complication_water_rain_color = 2131100529;
    @ColorRes
    public static final int complication_worldtime_color = 2131100532;

    /**********************************
     * Theme color
     **********************************/

    @ColorRes
    public static final int app_background = 2131099794;
    /**
     * Theme ids here range widely, from 2131099794 to 2131103043, so they sit far from the
     * complication block.
     */
    @ColorRes
    public static final int popup_subtext_color = 2131102030;
    @ColorRes
    public static final int preference_fallback_accent_color = 2131102035;

    // theme color
    @ColorRes
    public static final int theme_color = 2131103043;

    /**********************************
     * Rendering
     **********************************/
    // Public Complication Icon Color
    @ColorRes
    public static final int public_complication_icon_text_default_color = 2131102063;

    /**
     * The rendering section holds just this field and the public icon text color above it.
     */
    @ColorRes
    public static final int rounded_corner_color = 2131102170;

    /**********************************
     * Text
     **********************************/
    // complication_sub_text_
    @ColorRes
    public static final int complication_sub_text_color = 2131100522;

    // complication_time_
    @ColorRes
    public static final int complication_time_num_color = 2131100526;

    /**********************************
     * ETC
     **********************************/
    @ColorRes
    public static final int dark_mode_bg_color = 2131100628;   // dark theme bg color

    // steps_
    @ColorRes
    public static final int complication_step_color = 2131100508;

    /**
     * From here the ids come in no sorted order, for example 2131101916 followed by 2131101611.
     * Callers should treat each value as opaque and refer to it only by its field name.
     */
    @ColorRes
    public static final int notification_icon_bg_color = 2131101916;
    @ColorRes
    public static final int material_grey_300 = 2131101611;
    @ColorRes
    public static final int notification_action_color_filter = 2131101912;
    @ColorRes
    public static final int material_deep_teal_200 = 2131101534;
    @ColorRes
    public static final int androidx_core_secondary_text_default_material_light = 2131099792;
    /**
     * The black id 2131099978 is an ordinary resource reference like the others. It is not the
     * integer value of the color black, so it cannot be compared with a resolved ARGB int.
     */
    @ColorRes
    public static final int black = 2131099978;
    @ColorRes
    public static final int material_on_surface_emphasis_medium = 2131101629;
    @ColorRes
    public static final int material_timepicker_clock_text_color = 2131101691;
    @ColorRes
    public static final int material_slider_halo_color = 2131101685;
    @ColorRes
    public static final int mtrl_scrim_color = 2131101821;
    @ColorRes
    public static final int design_box_stroke_color = 2131100689;
    @ColorRes
    public static final int cardview_shadow_start_color = 2131100074;
    @ColorRes
    public static final int material_deep_teal_500 = 2131101535;
    @ColorRes
    public static final int abc_tint_btn_checkable = 2131099650;
    @ColorRes
    public static final int mtrl_navigation_bar_item_tint = 2131101811;
    @ColorRes
    public static final int call_notification_answer_color = 2131100057;
    @ColorRes
    public static final int mtrl_error = 2131101801;
    @ColorRes
    public static final int switch_thumb_normal_material_light = 2131103024;
    @ColorRes
    public static final int material_timepicker_button_stroke = 2131101690;
    /**
     * This complication background id, 2131100224, sits in the same run of values as the battery
     * ids 2131100222 and 2131100223, even though it is declared far from them.
     */
    @ColorRes
    public static final int complication_bg_color = 2131100224;
    @ColorRes
    public static final int androidx_core_ripple_material_light = 2131099791;
    @ColorRes
    public static final int material_on_primary_emphasis_medium = 2131101626;
    @ColorRes
    public static final int secondary_text_default_material_dark = 2131102278;
    @ColorRes
    public static final int material_grey_850 = 2131101615;
    @ColorRes
    public static final int primary_text_default_material_dark = 2131102042;
    @ColorRes
    public static final int material_grey_100 = 2131101610;
    @ColorRes
    public static final int material_on_surface_stroke = 2131101630;
    @ColorRes
    public static final int design_icon_tint = 2131100724;
    @ColorRes
    public static final int design_fab_shadow_start_color = 2131100719;
    @ColorRes
    public static final int permission_list_text_color = 2131102014;
    @ColorRes
    public static final int mtrl_chip_close_icon_tint = 2131101795;
    @ColorRes
    public static final int design_fab_stroke_top_inner_color = 2131100722;
    @ColorRes
    public static final int mtrl_choice_chip_background_color = 2131101798;
    @ColorRes
    public static final int material_grey_600 = 2131101613;
    @ColorRes
    public static final int mtrl_navigation_item_background_color = 2131101813;
    @ColorRes
    public static final int material_slider_inactive_tick_marks_color = 2131101686;
    @ColorRes
    public static final int permission_list_icon_tint_color = 2131102013;
    @ColorRes
    public static final int material_grey_800 = 2131101614;
    @ColorRes
    public static final int mtrl_textinput_disabled_color = 2131101828;
    @ColorRes
    public static final int mtrl_chip_surface_color = 2131101796;
    @ColorRes
    public static final int primary_dark_material_light = 2131102038;
    @ColorRes
    public static final int abc_decor_view_status_guard = 2131099648;
    @ColorRes
    public static final int cardview_light_background = 2131100072;
    @ColorRes
    public static final int cardview_shadow_end_color = 2131100073;
    @ColorRes
    public static final int material_on_surface_disabled = 2131101627;
    @ColorRes
    public static final int design_fab_stroke_top_outer_color = 2131100723;
    @ColorRes
    public static final int material_on_primary_emphasis_high_type = 2131101625;
    @ColorRes
    public static final int material_blue_grey_800 = 2131101530;
    @ColorRes
    public static final int abc_decor_view_status_guard_light = 2131099649;
    @ColorRes
    public static final int mtrl_btn_ripple_color = 2131101785;
    @ColorRes
    public static final int material_timepicker_clockface = 2131101692;
    @ColorRes
    public static final int material_blue_grey_900 = 2131101531;
    @ColorRes
    public static final int material_on_surface_emphasis_high_type = 2131101628;
    @ColorRes
    public static final int material_grey_50 = 2131101612;
    @ColorRes
    public static final int mtrl_choice_chip_ripple_color = 2131101799;
    @ColorRes
    public static final int mtrl_text_btn_text_color_selector = 2131101826;
    @ColorRes
    public static final int accent_material_light = 2131099735;
    @ColorRes
    public static final int material_on_primary_disabled = 2131101624;
    @ColorRes
    public static final int mtrl_calendar_item_stroke_color = 2131101790;
    @ColorRes
    public static final int background_material_light = 2131099855;
    @ColorRes
    public static final int mtrl_indicator_text_color = 2131101808;
    @ColorRes
    public static final int design_default_color_primary = 2131100710;
    @ColorRes
    public static final int material_on_background_emphasis_high_type = 2131101622;
    /**
     * The cursor color id 2131101533 falls between the deep teal ids 2131101534 and 2131101535 and
     * the blue-grey ids 2131101530 and 2131101532.
     */
    @ColorRes
    public static final int material_cursor_color = 2131101533;
    @ColorRes
    public static final int mtrl_textinput_focused_box_stroke_color = 2131101829;
    @ColorRes
    public static final int design_dark_default_color_primary = 2131100697;
    @ColorRes
    public static final int material_timepicker_button_background = 2131101689;
    @ColorRes
    public static final int call_notification_decline_color = 2131100058;
    @ColorRes
    public static final int design_default_color_on_surface = 2131100709;
    @ColorRes
    public static final int material_slider_active_track_color = 2131101684;
    @ColorRes
    public static final int material_timepicker_modebutton_tint = 2131101693;
    @ColorRes
    public static final int mtrl_chip_background_color = 2131101794;
    @ColorRes
    public static final int mtrl_filled_icon_tint = 2131101806;
    @ColorRes
    public static final int primary_material_dark = 2131102039;
    @ColorRes
    public static final int material_slider_active_tick_marks_color = 2131101683;
    @ColorRes
    public static final int primary_material_light = 2131102040;
    @ColorRes
    public static final int design_fab_shadow_end_color = 2131100717;
    @ColorRes
    public static final int material_on_background_disabled = 2131101621;
    @ColorRes
    public static final int mtrl_navigation_bar_ripple_color = 2131101812;
    @ColorRes
    public static final int mtrl_textinput_default_box_stroke_color = 2131101827;
    @ColorRes
    public static final int switch_thumb_normal_material_dark = 2131103023;
    @ColorRes
    public static final int primary_dark_material_dark = 2131102037;
    @ColorRes
    public static final int mtrl_card_view_foreground = 2131101792;
    @ColorRes
    public static final int mtrl_btn_text_color_selector = 2131101789;
    @ColorRes
    public static final int design_fab_stroke_end_outer_color = 2131100721;
    @ColorRes
    public static final int material_slider_thumb_color = 2131101688;
    @ColorRes
    public static final int design_default_color_error = 2131100704;
    @ColorRes
    public static final int design_dark_default_color_primary_dark = 2131100698;
    @ColorRes
    public static final int material_grey_900 = 2131101616;
    @ColorRes
    public static final int mtrl_fab_icon_text_color_selector = 2131101803;
    @ColorRes
    public static final int secondary_text_default_material_light = 2131102279;
    @ColorRes
    public static final int material_slider_inactive_track_color = 2131101687;
    @ColorRes
    public static final int mtrl_navigation_bar_colored_ripple_color = 2131101810;
    @ColorRes
    public static final int background_floating_material_light = 2131099853;
    @ColorRes
    public static final int material_on_background_emphasis_medium = 2131101623;
    /**
     * The white id 2131103307 is the largest value in the class; like black, it refers to a color
     * resource and is not itself a color value.
     */
    @ColorRes
    public static final int white = 2131103307;
    /**
     * The purple ids 2131102064 to 2131102066 are consecutive, and the teal ids further down are
     * 2131103033 and 2131103034.
     */
    @ColorRes
    public static final int purple_200 = 2131102064;
    @ColorRes
    public static final int purple_500 = 2131102065;
    @ColorRes
    public static final int purple_700 = 2131102066;
    @ColorRes
    public static final int teal_200 = 2131103033;
    @ColorRes
    public static final int teal_700 = 2131103034;
    @ColorRes
    public static final int stylizer_background_color = 2131103013;
    @ColorRes
    public static final int accent_material_dark = 2131099734;
    @ColorRes
    public static final int background_floating_material_dark = 2131099852;
    @ColorRes
    public static final int background_material_dark = 2131099854;
    @ColorRes
    public static final int cardview_dark_background = 2131100071;
    /**
     * The dark default design ids run from 2131100690 to 2131100702 across this run of
     * declarations. The light default ids that follow use 2131100703 to 2131100715.
     */
    @ColorRes
    public static final int design_dark_default_color_background = 2131100690;
    @ColorRes
    public static final int design_dark_default_color_error = 2131100691;
    @ColorRes
    public static final int design_dark_default_color_on_background = 2131100692;
    @ColorRes
    public static final int design_dark_default_color_on_error = 2131100693;
    @ColorRes
    public static final int design_dark_default_color_on_primary = 2131100694;
    @ColorRes
    public static final int design_dark_default_color_on_secondary = 2131100695;
    @ColorRes
    public static final int design_dark_default_color_on_surface = 2131100696;
    @ColorRes
    public static final int design_dark_default_color_primary_variant = 2131100699;
    @ColorRes
    public static final int design_dark_default_color_secondary = 2131100700;
    @ColorRes
    public static final int design_dark_default_color_secondary_variant = 2131100701;
    @ColorRes
    public static final int design_dark_default_color_surface = 2131100702;
    @ColorRes
    public static final int design_default_color_background = 2131100703;
    @ColorRes
    public static final int design_default_color_on_background = 2131100705;
    @ColorRes
    public static final int design_default_color_on_error = 2131100706;
    @ColorRes
    public static final int design_default_color_on_primary = 2131100707;
    @ColorRes
    public static final int design_default_color_on_secondary = 2131100708;
    @ColorRes
    public static final int design_default_color_primary_dark = 2131100711;
    @ColorRes
    public static final int design_default_color_primary_variant = 2131100712;
    @ColorRes
    public static final int design_default_color_secondary = 2131100713;
    @ColorRes
    public static final int design_default_color_secondary_variant = 2131100714;
    @ColorRes
    public static final int design_default_color_surface = 2131100715;
    @ColorRes
    public static final int design_error = 2131100716;
    @ColorRes
    public static final int design_fab_shadow_mid_color = 2131100718;
    @ColorRes
    public static final int design_fab_stroke_end_inner_color = 2131100720;
    @ColorRes
    public static final int design_snackbar_background_color = 2131100725;
    @ColorRes
    public static final int foreground_material_dark = 2131100904;
    @ColorRes
    public static final int foreground_material_light = 2131100905;
    @ColorRes
    public static final int material_blue_grey_950 = 2131101532;
    @ColorRes
    public static final int mtrl_btn_bg_color_selector = 2131101784;
    @ColorRes
    public static final int mtrl_btn_stroke_color_selector = 2131101786;
    @ColorRes
    public static final int mtrl_btn_text_btn_bg_color_selector = 2131101787;
    @ColorRes
    public static final int mtrl_btn_text_btn_ripple_color = 2131101788;
    @ColorRes
    public static final int mtrl_calendar_selected_range = 2131101791;
    @ColorRes
    public static final int mtrl_card_view_ripple = 2131101793;
    @ColorRes
    public static final int mtrl_chip_text_color = 2131101797;
    @ColorRes
    public static final int mtrl_choice_chip_text_color = 2131101800;
    @ColorRes
    public static final int mtrl_fab_bg_color_selector = 2131101802;
    @ColorRes
    public static final int mtrl_fab_ripple_color = 2131101804;
    @ColorRes
    public static final int mtrl_filled_background_color = 2131101805;
    @ColorRes
    public static final int mtrl_filled_stroke_color = 2131101807;
    @ColorRes
    public static final int mtrl_navigation_bar_colored_item_tint = 2131101809;
    @ColorRes
    public static final int mtrl_navigation_item_icon_tint = 2131101814;
    @ColorRes
    public static final int mtrl_navigation_item_text_color = 2131101815;
    @ColorRes
    public static final int mtrl_on_primary_text_btn_text_color_selector = 2131101816;
    @ColorRes
    public static final int mtrl_on_surface_ripple_color = 2131101817;
    @ColorRes
    public static final int mtrl_outlined_icon_tint = 2131101818;
    @ColorRes
    public static final int mtrl_outlined_stroke_color = 2131101819;
    @ColorRes
    public static final int mtrl_popupmenu_overlay_color = 2131101820;
    @ColorRes
    public static final int mtrl_textinput_hovered_box_stroke_color = 2131101830;
    /**
     * This is the last of the inlined theme and library ids; the complication fields that follow
     * are also inlined constants.
     */
    @ColorRes
    public static final int primary_text_default_material_light = 2131102043;

    // Assigned here rather than inline, so these are not compile-time constants
    // Names the circle complications read, at the ids between their alphabetical neighbours above.
    @ColorRes
    public static final int complication_icon_elevation_gain_color = 2131100468;
    /**
     * This id, 2131100473, sits between the heart-rate icon at 2131100472 and the medication icon
     * at 2131100474 below.
     */
    @ColorRes
    public static final int complication_icon_hr_ftp_color = 2131100473;
    @ColorRes
    public static final int complication_icon_medication_color = 2131100474;
    /**
     * Total distance at 2131100485 comes just after the timer icon at 2131100484, and the next two
     * fields take 2131100486 and 2131100487.
     */
    @ColorRes
    public static final int complication_icon_total_distance_color = 2131100485;
    @ColorRes
    public static final int complication_icon_vitality_score_color = 2131100486;
    @ColorRes
    public static final int complication_icon_vo2max_color = 2131100487;
    /**
     * Wind at 2131100490 falls between water at 2131100489 and women-health at 2131100491.
     */
    @ColorRes
    public static final int complication_icon_wind_color = 2131100490;
    @ColorRes
    public static final int complication_icon_world_clock_color = 2131100492;
    /**
     * The world-clock text id 2131100525 lies between the number text id 2131100524 and the time
     * number id 2131100526.
     */
    @ColorRes
    public static final int complication_text_world_clock_color = 2131100525;

    static {
        // Java runs static initializers in textual order when the class is first initialized, so
        // this block runs after every inline field initializer above it. The three blank finals
        // would read 0 only if code ran during this class's own initialization. Each must be
        // assigned exactly once here, or the class will not compile.
        complication_icon_alarm_color = 2131100450;
        // This value, 2131100481, falls between the reminder icon at 2131100480 and the stopwatch
        // icon at 2131100482.
        complication_icon_sleep_color = 2131100481;
        // This value, 2131100523, sits just below the number text id 2131100524. Because it is
        // assigned here, readers load it at run time instead of inlining it.
        complication_text_date_color = 2131100523;
    }
}
