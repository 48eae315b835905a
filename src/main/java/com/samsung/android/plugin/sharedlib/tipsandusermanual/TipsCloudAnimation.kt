/*
 * Enumerates tip animations, pairing each constant with a lowercase string key and a flag saying
 * whether a dark-mode variant is supported. The key is written out by hand rather than derived
 * from the constant name, so the two can differ, as they do for the back-key entry. Every constant
 * passes true for the flag.
 */
package com.samsung.android.plugin.sharedlib.tipsandusermanual

/**
 * Both properties are fixed per constant at compile time. Kotlin's valueOf resolves only by
 * constant name, so finding an entry by cloudTipsName means scanning the entries. Nothing here
 * checks that those strings are unique.
 */
enum class TipsCloudAnimation(val cloudTipsName: String, val supportsDarkMode: Boolean) {
    SPEAK_NATURALLY_AND_GET_MORE_DONE_WITH_GEMINI("speak_naturally_and_get_more_done_with_gemini", true),
    START_SPEAKING_RIGHT_AWAY("start_speaking_right_away", true),
    QUICK_ACTIONS_AT_THE_PRESS_OF_A_BUTTON_ONEUI8("quick_actions_at_the_press_of_a_button_oneui8", true),
    CREATE_YOUR_OWN_TILES("create_your_own_tiles", true),
    /**
     * These two keys differ only by their trailing model word, so each watch variant needs its own
     * entry.
     */
    TRY_NIGHT_MODE_WATCH_ULTRA("try_night_mode_watch_ultra", true),
    TRY_NIGHT_MODE_WATCH_CLASSIC("try_night_mode_watch_classic", true),
    TAKE_YOUR_RUNNING_TO_THE_NEXT_LEVEL("take_your_running_to_the_next_level", true),
    MAKE_MINDFULNESS_A_HABIT("make_mindfulness_a_habit", true),
    TRACK_YOUR_ANTIOXIDANT_INDEX("track_your_antioxidant_index", true),
    TRACK_YOUR_VASCULAR_LOAD("track_your_vascular_load", true),
    CUSTOMIZE_HW_BUTTON("customize_hw_button", true),
    TOUCH_ON_ALWAYS_ON_DISPLAY("touch_on_always_on_display", true),
    LET_BIXBY_READ_YOUR_NOTIFICATIONS("let_bixby_read_your_notifications", true),
    SET_AN_ALBUM_OR_STORY_AS_WATCHFACE("set_an_album_or_story_as_watchface", true),
    SAVE_YOUR_FAVOURITE_WATCHFACES("save_your_favourite_watchfaces", true),
    OPEN_APP_WITH_HOME_KEY("open_app_with_home_key", true),
    /**
     * Here the key ends in back_button while the constant ends in BACK_KEY, so lowercasing the
     * constant name would not produce this key.
     */
    SHOW_RECENT_APPS_WITH_BACK_KEY("show_recent_apps_with_back_button", true),
    SOUND_A_SIREN("sound_a_siren", true),
    CHILDS_WATCH_DISTRACTION_FREE("childs_watch_distraction_free", true),
    PARENT_MANAGED_CONTACTS("parent_managed_contacts", true),
    USING_SAMSUNG_WALLET_ON_YOUR_WATCH("using_samsung_wallet_on_your_watch", true),
    YOU_CAN_FIND_WHERE_YOUR_PHONE_IS_ON_A_MAP("you_can_find_where_your_phone_is_on_a_map", true),
    CONTROL_CALLS_FROM_YOUR_WATCH("control_calls_from_your_watch", true),
    RESPOND_TO_CHATS_WITH_AN_EMOJI("respond_to_chats_with_an_emoji", true),
    USE_HOME_BUTTON_TO_DICTATE("use_home_button_to_dictate", true),
    TRANSFER_YOUR_WATCH_WITHOUT_RESETTING("transfer_your_watch_without_resetting", true),
    DO_THINGS_FASTER_WITH_QUICK_COMMANDS("do_things_faster_with_quick_commands", true),
    GET_AND_MAKE_CALLS_ON_YOUR_WATCH("get_and_make_calls_on_your_watch", true),
    GET_COMPANION_APPS_AUTOMATICALLY("get_companion_apps_automatically", true),
    TAKE_A_SCREENSHOT("take_a_screenshot", true),
    DOUBLE_PINCH_TO_CONTROL_YOUR_WATCH("double_pinch_to_control_your_watch", true),
    SHAKE_TO_DISMISS_ALERTS("shake_to_dismiss_alerts", true),
    QUICK_LAUNCH_WITH_A_KNOCK_KNOCK_GESTURE("quick_launch_with_a_knock_knock_gesture", true),
    UNIVERSAL_GESTURES("universal_gestures", true),
    RECORD_MULTISPORT_WORKOUT_QUICKLY("record_multisport_workout_quickly", true),
    EXTEND_BATTERY_LIFE_DURING_LONG_WORKOUTS("extend_battery_life_during_long_workouts", true),
    CREATE_CUSTOM_WORKOUT_ROUTINE("create_custom_workout_routine", true),
    FIND_YOUR_SLEEP_APNEA("find_your_sleep_apnea", true),
    CHECK_YOUR_BODYS_ENERGY_SCORE("check_your_bodys_energy_score", true),
    MONITOR_YOUR_CHILDS_HEALTH_DATA("monitor_your_childs_health_data", true),
    EXCERCISE_MORE_EFFECTIVELY_WITH_HEART_RATE_ZONE("excercise_more_effectively_with_heart_rate_zone", true),
    IRREGULAR_HEART_RHYTHM_NOTIFICATION("irregular_heart_rhythm_notification",true),
    SET_A_ROUTE_FOR_YOUR_WORKOUT("set_a_route_for_your_workout", true),
    FIND_YOUR_WAY_BACK_TO_THE_START("find_your_way_back_to_the_start", true),
    CONTROL_WORKOUT_WITH_THE_BACK_KEY("control_workout_with_the_back_key", true),
    GET_SLEEP_INSIGHT_AND_COACHING("get_sleep_insight_and_coaching", true),
    /**
     * Ordinals follow declaration order, starting at 0 for the first entry. Inserting a constant
     * above this one shifts the ordinal of every later entry, while appending after it leaves
     * existing ordinals unchanged.
     */
    MEASURE_BODY_COMPOSITION("measure_body_composition", true),
}
