/*
 * Associates each tip shown on square watches with a thumbnail identifier string, one constant per
 * tip. Every constant passes a String literal, yet the imageResource property is typed Any, so
 * callers need a cast or type check before treating the value as text.
 */
package com.samsung.android.waterplugin.tipsandusermanual.enums

enum class TipsThumbnailForSquareWatch(val imageResource: Any) {

    /**
     * Blank lines group the constants. Ordinals follow declaration order, so inserting or
     * reordering entries shifts the ordinal of every later constant.
     */
    SWIPE_BEZEL_TO_SCROLL("thumbnail_square_swipe_bezel_to_scroll"),
    TOUCH_ON_ALWAYS_ON_DISPLAY("thumbnail_square_touch_on_aod"),
    SET_AN_ALBUM_OR_STORY_AS_WATCHFACE("thumbnail_square_set_an_album_or_story_as_your_watch_face"),

    SAVE_YOUR_FAVOURITE_WATCHFACES("thumbnail_square_save_your_favorite_watch_faces"),

    OPEN_APP_WITH_HOME_KEY("thumbnail_square_open_app_with_home_button"),
    SHOW_RECENT_APPS_WITH_BACK_KEY("thumbnail_square_show_recent_apps_with_back_button"),
    MAKE_YOUR_CHILDS_WATCH_DISTRACTION_FREE_DURING_SCHOOL("thumbnail_square_make_childs_watch_distraction_free_during_school"),
    PARENT_MANAGED_CONTACTS("thumbnail_square_tips_parent_managed_contacts"),
    SET_A_WATCH_FOR_YOUR_CHILD("thumbnal_square_set_a_watch_for_your_child"),
    USING_SAMSUNG_WALLET_ON_YOUR_WATCH("thumbnail_square_using_samsung_wallet_on_your_watch"),

    YOU_CAN_FIND_WHERE_YOUR_PHONE_IS_ON_A_MAP("thumbnail_square_you_can_find_where_your_phone_is_on_a_map"),
    CONTROL_CALLS_FROM_YOUR_WATCH("thumbnail_square_control_calls_from_your_watch"),
    RESPOND_TO_CHATS_WITH_AN_EMOJI("thumbnail_square_respond_to_chats_with_an_emoji"),
    USE_HOME_BUTTON_TO_DICTATE("thumbnail_square_use_home_button_to_dictate"),
    MAKE_SURE_YOUR_WATCH_DATA_GETS_BACKED_UP("thumbnail_square_make_sure_your_data_gets_backed_up"),
    TRANSFER_YOUR_WATCH_WITHOUT_RESETTING("thumbnail_square_transfer_your_watch_without_resetting"),
    DO_THINGS_FASTER_WITH_QUICK_COMMANDS("thumbnail_square_do_things_faster_with_quick_commands"),
    GET_AND_MAKE_CALLS_ON_YOUR_WATCH("thumbnail_square_get_and_make_calls_on_your_watch"),
    GET_COMPANION_APPS_AUTOMATICALLY("thumbnail_square_get_companion_apps_automatically"),

    TAKE_A_SCREENSHOT("thumbnail_square_take_a_screenshot"),
    /**
     * This identifier does not echo the constant name. Renaming the constant leaves its thumbnail
     * untouched, and the string must be edited separately to change the image.
     */
    DOUBLE_PINCH_TO_CONTROL_YOUR_WATCH("thumbnail_square_quickly_control_with_gestures"),
    UNIVERSAL_GESTURES("thumbnail_square_universal_gestures"),

    CREATE_CUSTOM_WORKOUT_ROUTINE("thumbnail_square_create_custom_workout_routine"),
    FIND_OUT_IF_YOU_ARE_AT_RISK_FOR_SLEEP_APNEA("thumbnail_square_find_your_sleep_apnea"),
    /**
     * Here too the string names an energy score while the constant says battery level. Match
     * thumbnails by imageResource rather than rebuilding the string from the constant name.
     */
    CHECK_YOUR_BODYS_BATTERY_LEVEL("thumbnail_square_check_your_bodys_energy_score"),
    MONITOR_YOUR_CHILDS_HEALTH_DATA("thumbnail_square_monitor_your_childs_health_data"),

    EXCERCISE_MORE_EFFECTIVELY_WITH_HEART_RATE_ZONE("thumbnail_square_use_your_heart_rate_to_exercise_more_efficiently"),
    IRREGULAR_HEART_RHYTHM_NOTIFICATION("thumbnail_square_irregular_heart_rhythm_notification"),
    CONTROL_WORKOUT_WITH_THE_BACK_BUTTON("thumbnail_square_control_workout_with_the_back_button"),
    GET_SLEEP_INSIGHT_AND_COACHING("thumbnail_square_get_sleep_insight_and_coaching"),

    MEASURE_BODY_COMPOSITION("thumbnail_square_measure_body_composition"),
    CALIBRATE_THE_WATCH("thumbnail_square_calibrate_the_watch"),
    TAKE_YOUR_BLOOD_PRESSURE("thumbnail_square_take_your_blood_pressure"),
    CHOOSE_THE_WRIST_THAT_SUITS_YOU("thumbnail_square_choose_the_wrist_that_suits_you"),
    /**
     * This last constant has no trailing comma, so a new entry appended after it needs a comma
     * added here.
     */
    GET_GOOD_MEASUREMENTS("thumbnail_square_get_good_measurements")

    ;
}
