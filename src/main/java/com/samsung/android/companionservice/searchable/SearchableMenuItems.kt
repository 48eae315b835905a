/*
 * Maps each searchable menu entry to a pair made of an asset string and an integer menuId, and
 * turns such a pair back into its constant. The asset string groups entries and the menuId picks
 * one entry inside that group. The same menuId recurs across assets, so a lookup must supply both
 * values. getItem scans every constant in declaration order, keeps the last one whose pair
 * matches, and returns null when none matches. getAllConditionalItemList returns every constant as
 * a list in declaration order, and since nothing here holds mutable state, the two calls need no
 * particular order.
 */
package com.samsung.android.companionservice.searchable

/**
 * itemMap<asset, int: menuId> <- please match this
 */
enum class SearchableMenuItems(val asset: String, val menuId: Int) {
    // Drawer
    ADD_NEW_DEVICE("drawer", 1),
    /**
     * MANAGE_DEVICE shares menuId 2 with APP_SCREEN, AUTO_BRIGHTNESS and several others, so
     * getItem tells them apart only by the asset string. That string must match exactly, because
     * the comparison is case-sensitive String equality.
     */
    MANAGE_DEVICE("drawer", 2),

    // Galaxy Wearable settings
    AUTO_UPDATE_GALAXY_WEARABLE("galaxy_wearable_settings", 1),
    /**
     * This group has no ids 2 or 3. A lookup such as getItem("galaxy_wearable_settings", 2)
     * matches no constant and returns null rather than throwing.
     */
    AUTO_SWITCH("galaxy_wearable_settings", 4),
    CONTACT_US("galaxy_wearable_settings", 5),
    HELP("galaxy_wearable_settings", 6),
    FAQ("galaxy_wearable_settings", 7),
    ABOUT_GALAXY_WEARABLE("galaxy_wearable_settings", 8),

    // Home
    WATCH_FACE("home", 1),
    /**
     * Home ids run from 1 to 9 with no gaps, so any menuId in that range paired with "home"
     * resolves to exactly one constant. For example, ("home", 6) gives FIND_MY_WATCH.
     */
    APP_SCREEN("home", 2),
    TILES("home", 3),
    QUICK_PANEL("home", 4),
    WATCH_SETTINGS("home", 5),
    FIND_MY_WATCH("home", 6),
    TIPS_AND_USER_MANUAL("home", 7),
    STORE("home", 8),
    TIPS_AND_USER_GUIDE("home", 9),

    // Watch face
    WATCH_FACE_CUSTOMIZE("watch_face", 1),

    // Find my watch
    FMW_SET_SECURITY("find_my_watch", 1),
    FMW_LOCK_WATCH("find_my_watch", 2),
    FMW_RESET_LOCK("find_my_watch", 3),

    // Notifications
    SYNC_DO_NOT_DISTURB("notifications", 4),
    /**
     * Notifications only uses ids 4 and 10, so every other id under "notifications" resolves to
     * null.
     */
    SHOW_WITH_DETAILS("notifications", 10),

    // Display
    AUTO_BRIGHTNESS("display", 2),
    /**
     * Display ids are sparse (2, 5, 6, 7, 12, 13), so a new display entry needs a free id such as
     * 3 to keep its pair distinct.
     */
    WAKE_ON_TOUCH_SCREEN("display", 5),
    WAKE_UP_ON_TURNING_BEZEL("display", 6),
    SHOW_MEDIA_CONTROL("display", 7),
    FONT_SIZE("display", 12),
    ADAPTIVE_BRIGHTNESS("display", 13),

    // Advanced features
    ADVANCED_FEATURE_ONE_UI_5("advanced_features", 0),
    /**
     * The advanced_features ids run unbroken from 0 (ADVANCED_FEATURE_ONE_UI_5) up to 19, and they
     * are declared in the same order as their ids.
     */
    CMC_PLUGIN_CALLING("advanced_features", 1),
    ADVANCE_QUICK_LAUNCH("advanced_features", 2),
    ADVANCE_DOUBLE_PRESS("advanced_features", 3),
    PRESS_AND_HOLD("advanced_features", 4),
    ADVANCE_DISMISS_ALERT("advanced_features", 5),
    ADVANCE_ANSWER_CALL("advanced_features", 6),
    ADVANCE_SHORT_PRESS("advanced_features", 7),
    BEDTIME_MODE("advanced_features", 8),
    SYNC_BEDTIME_MODE("advanced_features", 9),
    REMOTE_CONNECTION("advanced_features", 10),
    SLEEP_MODE("advanced_features", 11),
    SYNC_SLEEP_MODE("advanced_features", 12),
    DISCONNECTION_ALERTS("advanced_features", 13),
    STATUS_INDICATOR("advanced_features", 14),
    AUTO_LAUNCH_MEDIA_CONTROLS("advanced_features", 15),
    SHOW_ONGOING_ICON("advanced_features", 16),
    ADVANCED_FEATURE_ONE_UI_6("advanced_features", 17),
    ADVANCED_FEATURE_ONE_UI_4("advanced_features", 18),
    ADVANCED_FEATURE_NOW_BAR("advanced_features", 19),

    // Battery
    BATTERY("battery", 0),
    /**
     * "battery", "battery_and_device_care" and "device_care" are separate asset strings, and
     * matching compares whole strings rather than prefixes. So ("battery", 2) gives
     * SELF_DIAGNOSTICS, while ("battery_and_device_care", 2) gives STORAGE.
     */
    POWER_SAVING_MODE("battery", 1),
    SELF_DIAGNOSTICS("battery", 2),
    SLEEPING_APP_UOS("battery", 3),

    // Battery and Device care
    BATTERY_AND_DEVICE_CARE("battery_and_device_care", 0),
    BATTERY_TOS("battery_and_device_care", 1),
    STORAGE("battery_and_device_care", 2),
    MEMORY("battery_and_device_care", 3),
    SELF_DIAGNOSTICS_TOS("battery_and_device_care", 4),
    POWER_SAVING_MODE_TOS("battery_and_device_care", 5),
    SLEEPING_APP_TOS("battery_and_device_care", 6),

    // Device care
    DEVICE_CARE("device_care", 0),
    STORAGE_UOS("device_care", 1),
    MEMORY_UOS("device_care", 2),
    SELF_DIAGNOSTICS_UOS("device_care", 3),

    // Quick Launch
    QUICK_LAUNCH("", 100),

    // Manage content
    MANAGE_CONTENT("manage_contents", 0),
    /**
     * Manage content ids run from 0 to 7 with no gaps, and each pair under "manage_contents" is
     * unique.
     */
    ADD_TRACKS("manage_contents", 1),
    DELETE_TRACKS("manage_contents", 2),
    AUTO_SYNC_MUSIC("manage_contents", 3),
    COPY_IMAGES_TO_WATCH("manage_contents", 4),
    DELETE_IMAGES("manage_contents", 5),
    AUTO_SYNC("manage_contents", 6),
    MUSIC_TRACKS_ON_WATCH("manage_contents", 7),

    // Modes menu
    MODES_MENU_SYNC_MODE("menu_modes", 0),
    /**
     * The menu_modes ids run from 0 to 7 with no gaps, in declaration order, starting with
     * MODES_MENU_SYNC_MODE at 0.
     */
    MODES_MENU_SYNC_MODES("menu_modes", 1),
    MODES_BEDTIME_MODE("menu_modes", 2),
    MODES_SYNC_BEDTIME_MODE("menu_modes", 3),
    MODES_SLEEP_MODE("menu_modes", 4),
    MODES_SYNC_SLEEP_MODE("menu_modes", 5),
    MODES_MENU_MODES_FRAGMENT("menu_modes", 6),
    MODES_MENU_SYNC_MODES_WITH_PHONE_MODES_FRAGMENT("menu_modes", 7),

    // General
    TOUCH_BEZEL("general", 1),
    /**
     * General uses only ids 1, 2, 10 and 15. Ids between them are free for new "general" entries.
     */
    VIBRATION_FEEDBACK_BEZEL("general", 2),
    ORIENTATION("general", 10),
    TRANSFER_WATCH_TO_NEW_PHONE("general", 15),

    // Accessibility
    FUNCTIONS_IN_USE("accessibility", 1),
    INTERACTION_AND_DEXTERITY("accessibility", 2),
    VISIBILITY_ENHANCEMENT("accessibility", 3),
    GRAYSCALE("accessibility", 7),
    COLOR_INVERSION("accessibility", 8),
    COLOR_LENS("accessibility", 9),
    COLOR_FILTER("accessibility", 10),
    MAGNIFICATION("accessibility", 11),
    HIGH_CONTRAST_FONTS("accessibility", 12),
    COLOR_CORRECTION("accessibility", 13),
    FONT_SIZE_VIEW("accessibility", 15),
    REMOVE_ANIMATION("accessibility", 16),
    REDUCE_TRANSPARENCY_AND_BLUR("accessibility", 17),
    VIBRATION_WATCH_OFF_DESCRIPTION("accessibility", 22),
    VIBRATION_WATCH_ON_DESCRIPTION("accessibility", 23),
    TWO_FINGER_TRIPLE_TAP("accessibility", 24),
    ACCESSIBILITY_SHORTCUTS("accessibility", 25),
    TIME_TO_TAKE_ACTION("accessibility", 26),
    UNIVERSAL_GESTURE("accessibility", 27),

    /**
     * This block continues the accessibility ids at 28 to 31, after the earlier entries that stop
     * at 27.
     */
    TAP_DURATION("accessibility", 28),
    IGNORE_REPEATED_TOUCHES("accessibility", 29),
    TOUCH_AND_HOLD_DELAY("accessibility", 30),
    VIBRATION_SPEED("accessibility", 31),

    /**
     * Accessibility id 33 is skipped, so getItem("accessibility", 33) returns null. The block then
     * carries on from 34 to 42.
     */
    VISION_ENHANCEMENT("accessibility", 32),
    COLOR_INVERSION_UOS("accessibility", 34),
    COLOR_LENS_UOS("accessibility", 35),
    COLOR_FILTER_UOS("accessibility", 36),
    MAGNIFICATION_UOS("accessibility", 37),
    HIGH_CONTRAST_FONTS_UOS("accessibility", 38),
    COLOR_CORRECTION_UOS("accessibility", 39),
    FONT_SIZE_VIEW_UOS("accessibility", 40),
    REMOVE_ANIMATION_UOS("accessibility", 41),
    REDUCE_TRANSPARENCY_AND_BLUR_UOS("accessibility", 42),

    // Mobile plans
    MOBILE_PLANS("mobile_plans", 0),

    // Safety and Emergency
    SAFETY_AND_EMERGENCY("safety_and_emergency", 0),
    /**
     * Safety and emergency ids run unbroken from 0 to 25, in declaration order.
     */
    SEND_SOSES("safety_and_emergency", 1),
    DETECT_FALLS("safety_and_emergency", 2),
    SEND_MESSAGE_TO_SINGLE_TEXT("safety_and_emergency", 3),
    MAKE_SOS_CALL_SINGLE_TEXT("safety_and_emergency", 4),
    COUNTDOWN_BEFORE_SENDING("safety_and_emergency", 5),
    SOS_MEDICAL_INFO("safety_and_emergency", 6),
    EMERGENCY_CONTACTS_SINGLE_TEXT("safety_and_emergency", 7),
    SEND_MESSAGE_TO_DOUBLE_TEXT("safety_and_emergency", 8),
    EMERGENCY_CONTACTS_DOUBLE_TEXT("safety_and_emergency", 9),
    MAKE_SOS_CALL_DOUBLE_TEXT("safety_and_emergency", 10),
    SAFETY_AND_EMERGENCY_V4_V5("safety_and_emergency", 11),
    SOS_MEDICAL_INFO_V4_V5("safety_and_emergency", 12),
    EMERGENCY_CONTACTS_DOUBLE_TEXT_V4_V5("safety_and_emergency", 13),
    EMERGENCY_SOS_V4_V5("safety_and_emergency", 14),
    HEARD_FALL_DETECTION_V4_V5("safety_and_emergency", 15),
    COUNTDOWN_V4("safety_and_emergency", 16),
    EMERGENCY_NUMBER_TO_CAll_SINGLE_TEXT_V4("safety_and_emergency", 17),
    EMERGENCY_NUMBER_TO_CAll_DOUBLE_TEXT_V4("safety_and_emergency", 18),
    SHARE_INFO_WITH_EMERGENCY_CALL_V4("safety_and_emergency", 19),
    SOS_REQUIRE_SWIPE_TO_CALL_V5("safety_and_emergency", 20),
    COUNTDOWN_V5("safety_and_emergency", 21),
    PLAY_WARNING_SOUND_V5("safety_and_emergency", 22),
    EMERGENCY_NUMBER_TO_CALL_SINGLE_TEXT_V5("safety_and_emergency", 23),
    EMERGENCY_NUMBER_TO_CALL_DOUBLE_TEXT_V5("safety_and_emergency", 24),
    SHARING_EMERGENCY_STATUS_V5("safety_and_emergency", 25),

    // Button and gesture
    BUTTON_AND_GESTURE("button_and_gesture", 0),
    BUTTON_AND_GESTURE_DOUBLE_PRESS("button_and_gesture", 1),
    BUTTON_AND_GESTURE_PRESS_AND_HOLDS("button_and_gesture", 2),
    BUTTON_AND_GESTURE_SHORT_PRESS("button_and_gesture", 3),
    BUTTON_AND_GESTURE_ANSWER_CALLS("button_and_gesture", 4),
    BUTTON_AND_GESTURE_DOUBLE_PINCH("button_and_gesture", 5),
    BUTTON_AND_GESTURE_SHAKE_TO_DISMISS("button_and_gesture", 6),
    BUTTON_AND_GESTURE_QUICK_LAUNCH("button_and_gesture", 7),
    BUTTON_AND_GESTURE_SIREN("button_and_gesture", 9),
    /**
     * BUTTON_AND_GESTURE_ACTION (8) is declared after BUTTON_AND_GESTURE_SIREN (9).
     * getAllConditionalItemList follows declaration order, so it lists SIREN first. getItem is
     * unaffected because each of these pairs occurs once.
     */
    BUTTON_AND_GESTURE_ACTION("button_and_gesture", 8),


    // Sounds and Vibration
    SYSTEM_VIBRATION("sounds_and_vibration", 7),
    SYSTEM_SOUND("sounds_and_vibration", 9),
    VIBRATE_WHILE_RINGTONE("sounds_and_vibration", 10),
    SYSTEM_SOUND_TOUCH("sounds_and_vibration", 11),
    SYSTEM_SOUND_UNLOCK("sounds_and_vibration", 14),
    SYSTEM_SOUND_CHARGING("sounds_and_vibration", 15),
    /**
     * SYSTEM_SOUND_CHARGING and SYSTEM_SOUND_DIALING both carry ("sounds_and_vibration", 15).
     * getItem reaches CHARGING first and then overwrites the result with DIALING, so that pair
     * resolves to SYSTEM_SOUND_DIALING.
     */
    SYSTEM_SOUND_DIALING("sounds_and_vibration", 15),

    // Sounds and Vibration v2
    SYSTEM_VIBRATION_V2("sounds_and_vibration", 17),
    SYSTEM_SOUND_V2("sounds_and_vibration", 18),
    SYSTEM_SOUND_V2_TOUCH("sounds_and_vibration", 19),
    SYSTEM_SOUND_V2_DIALING("sounds_and_vibration", 20),
    SYSTEM_SOUND_V2_UNLOCK("sounds_and_vibration", 21),
    SYSTEM_SOUND_V2_CHARGING("sounds_and_vibration", 22),
    SYSTEM_SOUND_V2_SAMSUNG_KEYBOARD("sounds_and_vibration", 23),
    SYSTEM_VIBRATION_V2_TOUCH("sounds_and_vibration", 24),
    SYSTEM_VIBRATION_V2_DIALING("sounds_and_vibration", 25),
    SYSTEM_VIBRATION_V2_CHARGING("sounds_and_vibration", 26),
    SYSTEM_VIBRATION_V2_SAMSUNG_KEYBOARD("sounds_and_vibration", 27),

    // About watch
    ABOUT_WATCH_STORAGE("about_watch", 1),
    STORAGE_APPS_AND_WATCH_FACES("about_watch", 2),
    /**
     * About watch ids are 1, 2 and then 16 to 19. A lookup of any id from 3 to 15 under
     * "about_watch" returns null.
     */
    RF_EXPOSER("about_watch", 16),
    SAMSUNG_VOICE_INPUT_OLD("about_watch", 17),
    SAMSUNG_VOICE_INPUT_CHINA("about_watch", 18),
    CMC_PRIVACY_NOTICE("about_watch", 19),

    // Accounts and Backup
    CLOUD_AUTO_BACK_UP("accounts_and_backup", 2),
    /**
     * Accounts and backup ids run from 2 to 10 with no gaps.
     */
    CLOUD_BACK_UP("accounts_and_backup", 3),
    CLOUD_RESTORE_BACK_UP("accounts_and_backup", 4),
    CLOUD_DELETE_BACK_UP("accounts_and_backup", 5),
    GOOGLE_ACCOUNT("accounts_and_backup", 6),
    SMART_SWITCH_BACK_UP("accounts_and_backup", 7),
    SMART_SWITCH_RESTORE("accounts_and_backup", 8),
    SS_LAST_BACK_UP("accounts_and_backup", 9),
    SS_COPY_BACK_UP_TO_SAMSUNG_CLOUD("accounts_and_backup", 10),

    // Health app
    APP_NAME_S_HEALTH("samsung_health", 0),
    /**
     * "samsung_health" and "samsung_health_jp" are different assets. Both entries can therefore
     * use menuId 0 without clashing.
     */
    APP_NAME_S_HEALTH_JP("samsung_health_jp", 0),

    // Watch software update
    WATCH_SOFTWARE_UPDATE("watch_software_update", 0),
    /**
     * Watch software update ids run from 0 to 2.
     */
    DOWNLOAD_AND_INSTALL("watch_software_update", 1),
    AUTO_INSTALL("watch_software_update", 2),

    // Tips and user manual
    TIPS_USER_MANUAL_ONE_UI_6_1("tips_and_user_manual", 5),
    /**
     * Every remaining constant shares the asset "tips_and_user_manual", so only the menuId
     * separates them. The ids are grouped into ranges: 5 to 8, 101 to 141, 202 to 208, 301 to 310,
     * 401 to 417, 502 to 518, 601, 701 to 704, and 801 to 804. A new tip must take an id unused
     * anywhere in this asset.
     */
    E_SIM_MANUAL("tips_and_user_manual", 6),
    BASIC_FEATURES_SETTINGS("tips_and_user_manual", 7),//Basic Features
    TIPS_GESTURE("tips_and_user_manual", 8),

    /**
     * The WHATS_NEW ids run unbroken from 101 to 141, including 130, whose arguments are wrapped
     * over several lines.
     */
    WHATS_NEW_SAVE_FAVOURITE_WATCH_FACES("tips_and_user_manual", 101),
    WHATS_NEW_LOTS_OF_WAYS("tips_and_user_manual", 102),
    WHATS_NEW_TRY_ROUTE_TARGET("tips_and_user_manual", 103),
    WHATS_NEW_GET_DIRECTION_ON_BACK("tips_and_user_manual", 104),
    WHATS_NEW_DO_THINGS_FASTER_WITH_QUICK_COMMAND("tips_and_user_manual", 105),
    WHATS_NEW_RUN_COMMANDS_ON_YOUR_WATCH("tips_and_user_manual", 106),
    WHATS_NEW_USE_SMART_SWITCH("tips_and_user_manual", 107),
    WHATS_NEW_EXERCISE_MORE_EFFECTIVELY("tips_and_user_manual", 108),
    WHATS_NEW_IRREGULAR_HEAR_RHYTHM("tips_and_user_manual", 109),
    WHATS_NEW_SAMSUNG_WALLET("tips_and_user_manual", 110),
    WHATS_NEW_FIND_YOUR_PHONE("tips_and_user_manual", 111),
    WHATS_NEW_CONTROL_CALLS_FROM_WATCH("tips_and_user_manual", 112),
    WHATS_NEW_RESPOND_TO_CHAT("tips_and_user_manual", 113),
    WHATS_NEW_USE_HOME_BUTTON("tips_and_user_manual", 114),
    WHATS_NEW_BIXBY_READ_NOTIFICATION("tips_and_user_manual", 115),
    WHATS_NEW_SET_ALBUM("tips_and_user_manual", 116),
    WHATS_NEW_UNIVERSAL_GESTURE("tips_and_user_manual", 117),
    WHATS_NEW_KEEP_WATCH_DATA_WHEN_RESET("tips_and_user_manual", 118),
    WHATS_NEW_TRANSFER_WATCH_WITHOUT_RESET("tips_and_user_manual", 119),
    WHATS_NEW_CUSTOMIZE_HOME_BUTTON("tips_and_user_manual", 120),
    WHATS_NEW_SOUND_A_SIREN_WHEN_YOU_NEED_HELP("tips_and_user_manual", 121),
    WHATS_NEW_TRY_NIGHT_MODE_FOR_EASIER_NIGHT_VIEWING("tips_and_user_manual", 122),
    WHATS_NEW_TRACK_TRIATHLONS("tips_and_user_manual", 123),
    WHATS_NEW_GET_MORE_BATTERY_LIFE_DURING_LONG_WORKOUTS("tips_and_user_manual", 124),
    WHATS_NEW_CREATE_CUSTOM_WORKOUT_ROUTINE("tips_and_user_manual", 125),
    WHATS_NEW_FIND_OUT_IF_YOU_ARE_AT_RISK_FOR_SLEEP_APNEA("tips_and_user_manual", 126),
    WHATS_NEW_CHECK_YOUR_BODYS_BATTERY_LEVEL("tips_and_user_manual", 127),
    WHATS_NEW_DOUBLE_PINCH_TO_CONTROL_YOUR_WATCH("tips_and_user_manual", 128),
    WHATS_NEW_TOUCH_ON_ALWAYS_ON_DISPLAY("tips_and_user_manual", 129),
    WHATS_NEW_MAKE_YOUR_CHILDS_WATCH_DISTRACTION_FREE_DURING_SCHOOL(
        "tips_and_user_manual",
        130
    ),
    WHATS_NEW_PARENT_MANAGED_CONTACTS("tips_and_user_manual", 131),
    WHATS_NEW_MONITOR_YOUR_CHILDS_HEALTH_DATA("tips_and_user_manual", 132),
    WHATS_NEW_GET_MORE_DONE_WITH_GEMINI("tips_and_user_manual", 133),
    WHATS_NEW_QUICK_ACTION("tips_and_user_manual", 134),
    WHATS_NEW_CREATE_OWN_TILES("tips_and_user_manual", 135),
    WHATS_NEW_TRY_DARK_MODE_WATCH_ULTRA("tips_and_user_manual", 136),
    WHATS_NEW_TRY_DARK_MODE_WATCH_CLASSIC("tips_and_user_manual", 137),
    WHATS_NEW_TAKE_YOUR_RUNNING_TITLE("tips_and_user_manual", 138),
    WHATS_NEW_MAKE_MINDFULNESS_TITLE("tips_and_user_manual", 139),
    WHATS_NEW_TRACK_ANTIOXIDANT_TITLE("tips_and_user_manual", 140),
    WHATS_NEW_TRACK_VASCULAR_LOAD_TITLE("tips_and_user_manual", 141),

    /**
     * This range has 202 to 206 and 208, with no 207. So ("tips_and_user_manual", 207) returns
     * null.
     */
    BASIC_FEATURES_SWIPE_TO_PREV_SCREEN("tips_and_user_manual", 202),
    BASIC_FEATURES_SWIPE_BEZEL_TO_SCROLL("tips_and_user_manual", 203),
    BASIC_FEATURES_ROTATE_BEZEL_TO_SCROLL("tips_and_user_manual", 204),
    BASIC_FEATURES_QUICK_ACCESS_TO_ONGOING_ACTIVITIES("tips_and_user_manual", 205),
    BASIC_FEATURES_LOTS_OF_WAYS("tips_and_user_manual", 206),
    BASIC_FEATURE_SEE_WHATS_MATTER("tips_and_user_manual", 208),

    /**
     * This range has 301, 302 and 304 to 310. Id 303 is absent.
     */
    SETTINGS_AND_PERSONALIZATION_LAST_APP_USED("tips_and_user_manual", 301),
    SETTINGS_AND_PERSONALIZATION_OPEN_RECENT_APPS(
        "tips_and_user_manual",
        302
    ),
    SETTINGS_AND_PERSONALIZATION_SAVE_FAVORITE_WATCH_FACES("tips_and_user_manual", 304),
    SETTINGS_AND_PERSONALIZATION_OPEN_APPS_WITH_HOME_BUTTON("tips_and_user_manual", 305),
    SETTINGS_AND_PERSONALIZATION_SHOW_RECENT_APPS_WITH_BACK_KEY(
        "tips_and_user_manual",
        306
    ),
    SETTINGS_AND_PERSONALIZATION_QUICK_ACTION("tips_and_user_manual", 307),
    SETTINGS_AND_PERSONALIZATION_ALWAYS_ON_DISPLAY("tips_and_user_manual", 308),
    SETTINGS_AND_PERSONALIZATION_BIXBY_READ_NOTIFICATION("tips_and_user_manual", 309),
    SETTINGS_AND_PERSONALIZATION_SET_AN_ALBUM_AS_WATCH_FACE("tips_and_user_manual", 310),

    /**
     * This range covers 401 to 417 except 405.
     */
    APPS_AND_FEATURES_CONNECT_PHONE_AND_MAKE_CALL("tips_and_user_manual", 401),
    APP_AND_FEATURES_CHANGE_STOP_WATCH("tips_and_user_manual", 402),
    APPS_AND_FEATURES_GET_COMPANION_APPS_TITLE("tips_and_user_manual", 403),
    APPS_AND_FEATURES_DO_THINGS_FASTER_WITH_QUICK_COMMANDS("tips_and_user_manual", 404),
    APPS_AND_FEATURES_CONTROL_INTERRUPTIONS("tips_and_user_manual", 406),
    APPS_AND_FEATURES_SOUND_SIREN("tips_and_user_manual", 407),
    APPS_AND_FEATURES_MAKE_CHILD_S_WATCH_DISTRACTION("tips_and_user_manual", 408),
    APPS_AND_FEATURES_MANAGE_CHILD_S_CONTACTS("tips_and_user_manual", 409),
    APPS_AND_FEATURES_SET_A_WATCH_FOR_CHILD("tips_and_user_manual", 410),
    APPS_AND_FEATURES_USE_SAMSUNG_WALLET("tips_and_user_manual", 411),
    APPS_AND_FEATURES_FIND_YOUR_PHONE("tips_and_user_manual", 412),
    APPS_AND_FEATURES_CONTROL_CALLS_FROM_WATCH("tips_and_user_manual", 413),
    APPS_AND_FEATURES_RESPOND_TO_CHAT_WITH_EMOJI("tips_and_user_manual", 414),
    APPS_AND_FEATURES_HOME_BUTTON("tips_and_user_manual", 415),
    APPS_AND_FEATURES_KEEP_WATCH_DATA("tips_and_user_manual", 416),
    APPS_AND_FEATURES_TRANSFER_WATCH("tips_and_user_manual", 417),

    /**
     * This range has 502 to 506 and 508 to 518. Ids 501 and 507 are absent.
     */
    HEALTH_LEARN_ABOUT_SLEEP("tips_and_user_manual", 502),
    HEALTH_TRACK_YOUR_HEALTH("tips_and_user_manual", 503),
    HEALTH_CALIBRATE_THE_WATCH("tips_and_user_manual", 504),
    HEALTH_TAKE_YOUR_BLOOD_PRESSURE("tips_and_user_manual", 505),
    HEALTH_RECORD_YOUR_HEART_RHYTHM("tips_and_user_manual", 506),
    HEALTH_SET_A_ROUTE_FOR_YOUR_WORKOUT("tips_and_user_manual", 508),
    HEALTH_FIND_YOUR_WAY_BACK_TO_THE_START("tips_and_user_manual", 509),
    HEALTH_TRACK_YOUR_HEALTH_WATCH6("tips_and_user_manual", 510),
    HEALTH_TRACK_TRIATHOLONS("tips_and_user_manual", 511),
    HEALTH_GET_MORE_BATTERY_DURING_WORKOUT("tips_and_user_manual", 512),
    HEALTH_CREATE_CUSTOM_WORKOUT_ROUTINES("tips_and_user_manual", 513),
    HEALTH_SLEEP_APNIA("tips_and_user_manual", 514),
    HEALTH_CHECK_BODY_S_BATTERY_LEVEL("tips_and_user_manual", 515),
    HEALTH_MONITOR_CHILD_S_HEALTH_DATA("tips_and_user_manual", 516),
    HEALTH_EXERCISE_MORE_EFFECTIVELY("tips_and_user_manual", 517),
    HEALTH_IRREGULAR_HEART_RHYTHM("tips_and_user_manual", 518),

    WEARING_YOUR_WATCH_CHOOSE_THE_WRIST("tips_and_user_manual", 601),

    /**
     * The 801 to 804 entries are declared before the 701 to 704 entries. So
     * getAllConditionalItemList returns them in that order, not sorted by id.
     */
    GESTURE_DOUBLE_PINCH("tips_and_user_manual", 801),
    GESTURE_SHAKE_TO_DISMISS_ALERT("tips_and_user_manual", 802),
    GESTURE_KNOCK_KNOCK("tips_and_user_manual", 803),
    GESTURE_UNIVERSAL_GESTURE("tips_and_user_manual", 804),

    TIPS_ENTRY_WHATS_NEW("tips_and_user_manual", 701),
    TIPS_ENTRY_BASIC_FEATURES("tips_and_user_manual", 702),
    TIPS_ENTRY_WHATS_NEW_ONE_UI_6("tips_and_user_manual", 703),
    /**
     * The semicolon after the last constant is required by Kotlin before an enum can declare a
     * body such as the companion object below.
     */
    TIPS_USER_GUIDE_ONE_UI_6_1("tips_and_user_manual", 704);


    companion object {
        // Returns the last item matching both asset and menuId, or null
        @JvmStatic
        fun getItem(asset: String, menuId: Int): SearchableMenuItems? {
            // The result stays null unless some constant matches, and that null is what callers
            // get for an unknown pair.
            var result: SearchableMenuItems? = null
            // values() builds a fresh array on every call, so each lookup allocates and scans
            // linearly. There is no early exit, so even a match on the first constant still visits
            // all the rest.
            values().forEach {
                // Both fields must match. Kotlin's == on String compares contents, so a
                // runtime-built "home" matches the literal. The comparison is case-sensitive, so
                // "Home" finds nothing.
                if (it.asset == asset && it.menuId == menuId) {
                    // Overwriting instead of returning means a later constant with the same pair
                    // replaces an earlier one. This is why declaration order decides which
                    // duplicate wins.
                    result = it
                }
            }
            // For example, getItem("home", 0) returns null because home ids start at 1.
            return result
        }

        /**
         * Returns every constant in declaration order, with no filtering. toList copies the array
         * into a new read-only list on each call.
         */
        @JvmStatic
        fun getAllConditionalItemList(): List<SearchableMenuItems> = values().toList()
    }
}
