/*
 * Pairs each tip with its picture, either as a compiled drawable id or as a drawable name held in
 * a String. Ids are checked when the code builds, while names are only looked up at run time.
 * TipsSelectionAdapter resolves a String background with getIdentifier and uses an Int one
 * directly.
 */
package com.samsung.android.waterplugin.tipsandusermanual.enums

import com.samsung.android.heartplugin.R

// Either a drawable resource id or the name of a drawable resource
enum class TipsImage(val imageResource: Any) {
    /**
     * These entries carry R.drawable ids, so a missing drawable stops the build rather than
     * showing a blank image.
     */
    SPEAK_NATURALLY_AND_GET_MORE_DONE_WITH_GEMINI(R.drawable.speak_naturally_and_get_more_done_with_gemini),
    START_SPEAKING_RIGHT_AWAY(R.drawable.start_speaking_right_away),
    /**
     * Has its own drawable, separate from the one CUSTOMIZE_HOME_BUTTON uses further down.
     */
    QUICK_ACTIONS_AT_THE_PRESS_OF_A_BUTTON_ONEUI8(R.drawable.customize_hw_button_oneui8),
    CREATE_YOUR_OWN_TILES(R.drawable.create_your_own_tiles),
    /**
     * The two low-mode tips share a topic but point at different drawables, one per watch variant
     * named in the constant.
     */
    TRY_LOW_MODE_FOR_EASIER_VIEWING_IN_THE_DARK_WATCH_ULTRA(R.drawable.try_low_mode_in_the_dark_for_watch_ultra),
    TRY_LOW_MODE_FOR_EASIER_VIEWING_IN_THE_DARK_WATCH_CLASSIC(R.drawable.try_low_mode_in_the_dark_for_watch_classic),
    TAKE_YOUR_RUNNING_TO_THE_NEXT_LEVEL(R.drawable.take_your_running_to_the_next_level),
    MAKE_MINDFULNESS_A_HABIT(R.drawable.make_mindfulness_a_habit),
    TRACK_YOUR_ANTIOXIDANT_INDEX(R.drawable.track_your_antioxidant_index),
    TRACK_YOUR_VASCULAR_LOAD(R.drawable.track_your_vascular_load),
    SEE_WHAT_MATTERS_NOW(R.drawable.see_what_matters_now),
    SHAKE_TO_DISMISS_ALERTS(R.drawable.shake_to_dismiss_alerts),
    QUICK_LAUNCH_WITH_A_KNOCK_KNOCK_GESTURE(R.drawable.quick_launch_with_a_knock_knock_gesture),

    CUSTOMIZE_HOME_BUTTON(R.drawable.customize_hw_button),
    SOUND_A_SIREN_WHEN_YOU_NEED_HELP(R.drawable.sound_a_siren),

    TRY_NIGHT_MODE_FOR_EASIER_NIGHT_VIEWING(R.drawable.try_night_mode),

    MOVE_THROUGH_EXERCISES_WITH_EASE(R.drawable.move_through_exercises_multisport),
    GET_MORE_BATTERY_LIFE_DURING_LONG_WORKOUTS(R.drawable.get_more_battery_life_during_workouts),
    /**
     * From here on, some entries use plain string names. A typo or a renamed drawable is not
     * caught at build time and only shows up when the run-time lookup finds nothing.
     */
    CREATE_CUSTOM_WORKOUT_ROUTINE("create_custom_workout_routine"),
    /**
     * The drawable name need not match the constant: TRACK_TRIATHLONS points at
     * record_multisport_workout_quickly.
     */
    TRACK_TRIATHLONS("record_multisport_workout_quickly"),

    /**
     * Both names here differ from their constants, so search by the string, not the constant, when
     * looking for the file.
     */
    FIND_OUT_IF_YOU_ARE_AT_RISK_FOR_SLEEP_APNEA("find_your_sleep_apnea"),
    CHECK_YOUR_BODYS_BATTERY_LEVEL("check_your_bodys_energy_score"),

    DOUBLE_PINCH_TO_CONTROL_YOUR_WATCH("quickly_control_with_gestures"),
    TOUCH_ON_ALWAYS_ON_DISPLAY("touch_on_aod"),

    MAKE_YOUR_CHILDS_WATCH_DISTRACTION_FREE_DURING_SCHOOL(R.drawable.make_childs_watch_distraction_free_during_school),
    /**
     * This name carries a tips_ prefix, unlike its neighbours.
     */
    PARENT_MANAGED_CONTACTS("tips_parent_managed_contacts"),
    MONITOR_YOUR_CHILDS_HEALTH_DATA(R.drawable.monitor_your_childs_health_data),

    SET_A_WATCH_FOR_YOUR_CHILD(R.drawable.set_a_watch_for_your_child),

    /**
     * Another name that differs from its constant.
     */
    EXCERCISE_MORE_EFFECTIVELY_WITH_HEART_RATE_ZONE("use_your_heart_rate_to_exercise_more_efficiently"),
    IRREGULAR_HEART_RHYTHM_NOTIFICATION("irregular_heart_rhythm_notification"),
    USING_SAMSUNG_WALLET_ON_YOUR_WATCH("using_samsung_wallet_on_your_watch"),

    YOU_CAN_FIND_WHERE_YOUR_PHONE_IS_ON_A_MAP("you_can_find_where_your_phone_is_on_a_map"),

    CONTROL_CALLS_FROM_YOUR_WATCH("control_calls_from_your_watch"),
    RESPOND_TO_CHATS_WITH_AN_EMOJI("respond_to_chats_with_an_emoji"),

    USE_HOME_BUTTON_TO_DICTATE("use_home_button_to_dictate"),

    LET_BIXBY_READ_YOUR_NOTIFICATIONS(R.drawable.let_bixby_read_your_watch_notifications),

    SET_AN_ALBUM_OR_STORY_AS_WATCHFACE(R.drawable.set_an_album_or_story_as_your_watch_face),

    UNIVERSAL_GESTURES("universal_gestures"),

    MAKE_SURE_YOUR_WATCH_DATA_GETS_BACKED_UP(R.drawable.make_sure_your_data_gets_backed_up),
    TRANSFER_YOUR_WATCH_WITHOUT_RESETTING("transfer_your_watch_without_resetting"),
    /**
     * The extra parentheses change nothing, and the value is still the String.
     */
    SAVE_YOUR_FAVOURITE_WATCHFACES(("save_your_favorite_watch_faces")),
    LOTS_OF_WAYS_TO_TYPE("lots_of_ways_to_type"),
    SET_A_ROUTE_FOR_YOUR_WORKOUT("set_a_route_for_your_workout"),
    FIND_YOUR_WAY_BACK_TO_THE_START("find_your_way_back_to_the_start"),
    DO_THINGS_FASTER_WITH_QUICK_COMMANDS("do_things_faster_with_quick_commands"),
    RUN_COMMANDS_ON_YOUR_PHONE_WITH_YOUR_WATCH(R.drawable.run_commands_on_your_phone_with_your_watch),
    USE_SMART_SWTICH_TO_KEEP_YOUR_WATCH_DATA(R.drawable.use_smart_switch_to_keep_your_watch_data),

    SWIPE_TO_NAVIGATE("swipe_to_navigate"),
    SWIPE_OR_PRESS_TO_GO_BACK("swipe_or_press_to_go_back"),
    SWIPE_BEZEL_TO_SCROLL("swipe_bezel_to_scroll"),
    /**
     * ROTATE_BEZEL_TO_SCROLL reuses SWIPE_BEZEL_TO_SCROLL's drawable name, so both tips show the
     * same picture.
     */
    ROTATE_BEZEL_TO_SCROLL("swipe_bezel_to_scroll"),
    QUICK_ACCESS_TO_ONGOING_EVENTS("quick_access_to_ongoing_events"),

    ALWAYS_ON_DISPLAY(R.drawable.always_on_display),

    /**
     * These names say button where the constants say key.
     */
    OPEN_APP_WITH_HOME_KEY("open_app_with_home_button"),
    SHOW_RECENT_APPS_WITH_BACK_KEY("show_recent_apps_with_back_button"),
    CONTROL_YOUR_WATCH_WITH_GESTURES(R.drawable.control_your_watch_with_gestures),

    GET_AND_MAKE_CALLS_ON_YOUR_WATCH("get_and_make_calls_on_your_watch"),

    GET_COMPANION_APPS_AUTOMATICALLY("get_companion_apps_automatically"),

    CONTROL_INTERRUPTIONS(R.drawable.control_interruptions),

    TAKE_A_SCREENSHOT("take_a_screenshot"),

    CHANGE_STOPWATCH_STYLE(R.drawable.change_stopwatch_style),

    CONTROL_WORKOUT_WITH_THE_BACK_BUTTON("control_workout_with_the_back_button"),

    GET_SLEEP_INSIGHT_AND_COACHING("get_sleep_insight_and_coaching"),
    /**
     * The sleep tips mix both forms: a name for the first, and drawable ids for this one and the
     * next.
     */
    USE_YOUR_WATCH_TO_IMPROVE_YOUR_SLEEP(R.drawable.use_your_watch_to_improve_your_sleep),
    LEARN_MORE_ABOUT_SLEEP(R.drawable.learn_more_about_sleep),

    MEASURE_BODY_COMPOSITION("measure_body_composition"),

    CALIBRATE_THE_WATCH("calibrate_the_watch"),

    TAKE_YOUR_BLOOD_PRESSURE("take_your_blood_pressure"),

    RECORD_YOUR_HEART_RHYTHM(R.drawable.record_your_heart_rhythm),

    CHOOSE_THE_WRIST_THAT_SUITS_YOU("choose_the_wrist_that_suits_you"),

    KEEP_A_SNUG_FIT("keep_a_snug_fit"),
    /**
     * Entries added after this one need a comma here, and because the enum has no body, no
     * semicolon follows.
     */
    GET_GOOD_MEASUREMENTS("get_good_measurements")
}
