/*
 * Defines a fixed catalogue of analytics events, each constant pairing an eventId string with a
 * readable eventName. The enum holds no logic: the constructor sets both fields once and they are
 * exposed as plain JVM fields, so Java and Kotlin callers read them directly. Constants are
 * grouped by settings area in declaration order, but the ids are neither sorted nor unique nor
 * uniformly formatted. Only the constant itself reliably tells one event apart from another.
 * Several eventName values also repeat under different ids.
 */
package com.samsung.android.companionservice.settings.analytics

enum class Event(@JvmField val eventId: String, @JvmField val eventName: String) {

    /**
     * Ids are opaque strings with no fixed prefix or length. This one is four digits with no
     * letters, TTS_MORE uses "0001", and others below have three or five digits after their
     * letters. Nothing in this enum supports splitting an id by position.
     */
    UP_BUTTON("1000", "Up button"),
    /**
     * SEARCH_BUTTON and GENERAL_SEARCH carry the same eventId and the same eventName. Reading only
     * the two fields cannot tell them apart; only the constant, its name() or its ordinal can.
     */
    SEARCH_BUTTON("MAIN1001", "Search"),
    RELATIVE_LINK("WAST0050", "Relative Link"),

    WATCH_SETTINGS("MAIN0005", "Watch settings"),
    FIND_MY_WATCH("MAIN0006", "Find my watch"),
    TIPS_AND_USER_MANUAL("MAIN0007", "Tips and user manual"),
    STORE("MAIN0008", "Store"),

    /**
     * Declaration order does not follow id order in this group. WAST0015 comes right after
     * WAST0004, and WAST0020 sits before WAST0017. Iterating values() yields entries in the order
     * written here, not sorted by id.
     */
    WATCH_SETTINGS_NOTIFICATION("WAST0001", "Notifications"),
    WATCH_SETTINGS_SOUND_AND_VIBRATION("WAST0002", "Sound and vibration"),
    WATCH_SETTINGS_DISPLAY("WAST0003", "Display"),
    WATCH_SETTINGS_ADVANCED("WAST0004", "Advanced"),
    WATCH_SETTINGS_APPS("WAST0015", "Apps"),
    WATCH_SETTINGS_DEVICE_CARE("WAST0005", "Device care"),
    WATCH_SETTINGS_MANAGE_CONTENTS("WAST0006", "Manage contents"),
    WATCH_SETTINGS_MOBILE_PLAN("WAST0007", "Mobile plans"),
    WATCH_SETTINGS_GENERAL("WAST0008", "General"),
    WATCH_SETTINGS_ACCESSIBILITY("WAST0009", "Accessibility"),
    WATCH_SETTINGS_ACCOUNTS_AND_BACKUP("WAST0010", "Accounts and backup"),
    WATCH_SETTINGS_WATCH_SOFTWARE_UPDATE("WAST0011", "Watch Software update"),
    WATCH_SETTINGS_LABS("WAST0012", "Labs"),
    WATCH_SETTINGS_ABOUT_WATCH("WAST0013", "About watch"),
    WATCH_SETTINGS_SAMSUNG_HEALTH("WAST0014", "Samsung Health"),
    WATCH_SETTINGS_SAMSUNG_ACCOUNT("WAST0016", "Samsung Account"),
    WATCH_SETTINGS_MODES("WAST0020", "Modes"),
    WATCH_SETTINGS_WALLET("WAST0017", "Samsung Wallet"),
    WATCH_SETTINGS_EMERGENCY("WAST0019", "Safety and emergency"),
    WATCH_SETTINGS_BATTERY("WAST0021", "Battery"),
    WATCH_SETTINGS_BUTTON_AND_GESTURES("WAST0022", "Button and gestures"),
    WATCH_SETTINGS_WIFI("WAST0023", "Wi-Fi"),

    SOUND_AND_VIBRATION_MAIN_PAGE_SOUND_MODE("WAST0100", "Sound mode"),
    SOUND_AND_VIBRATION_MAIN_PAGE_RINGTONE("WAST0101", "Ringtone"),
    SOUND_AND_VIBRATION_MAIN_PAGE_NOTIFICATION_SOUND("WAST0102", "Notification sound"),
    SOUND_AND_VIBRATION_MAIN_PAGE_VOLUME("WAST0103", "Volume"),
    SOUND_AND_VIBRATION_MAIN_PAGE_VIBRATION("WAST0104", "Vibration"),
    SOUND_AND_VIBRATION_MAIN_PAGE_RINGTONE_VIBRATION("WAST0105", "Ringtone vibration"),
    SOUND_AND_VIBRATION_MAIN_PAGE_NOTIFICATION_VIBRATION("WAST0106", "Notification vibration"),
    SOUND_AND_VIBRATION_MAIN_PAGE_SYSTEM_VIBRATION("WAST0107", "System vibration"),
    SOUND_AND_VIBRATION_MAIN_PAGE_SYSTEM_SOUND("WAST0108", "System sound"),
    /**
     * This entry and VIBRATION_WITH_SOUND share the eventName "Vibration while ringing" but use
     * different ids, WAST0142 and WAST0133. Grouping events by name alone would merge the two.
     */
    SOUND_AND_VIBRATION_MAIN_PAGE_VIBRATION_WHILE_RINGING("WAST0142", "Vibration while ringing"),
    /**
     * "Ringtone volume" is also the eventName of RING_TONE_NOTIFICATION, which uses WAST0140 where
     * this entry uses WAST0141. The entry below instead reports a plain "Ringtone" under WAST0114.
     */
    VOLUME_RINGTONE("WAST0141", "Ringtone volume"),
    VOLUME_RINGTONE_2("WAST0114", "Ringtone"),
    VOLUME_ACCESSIBILITY("WAST0115", "Accessibility"),
    VOLUME_MEDIA("WAST0116", "Media"),
    VOLUME_NOTIFICATIONS("WAST0117", "Notifications"),
    VOLUME_SYSTEM("WAST0118", "System"),
    VOLUME_BIXBY_VOICE("WAST0119", "Bixby voice"),
    /**
     * This entry uses the same eventId, WAST0119, as the entry directly above, and differs only in
     * eventName. Anything keyed by eventId alone sees both as one event.
     */
    VOLUME_AI_ASSISTANT("WAST0119", "AI assistant"),
    SYSTEM_SOUND_TOUCH_SOUND("WAST0120", "Touch sounds"),
    SYSTEM_SOUND_TICKING_SOUND("WAST0121", "Ticking sound"),
    SYSTEM_SOUND_HOURLY_CHIME("WAST0122", "Hourly chime"),
    SYSTEM_SOUND_UNLOCK_SOUND("WAST0123", "Unlock sound"),
    SYSTEM_SOUND_CHARGING_SOUND("WAST0124", "Charging sound"),
    SYSTEM_SOUND_DIALING_KEYPAD("WAST0125", "Dialing keypad"),
    RINGTONE_VIBRATION_SYNC_WITH_PHONE("WAST0134", "Sync With Ringtone"),
    RINGTONE_VIBRATION_PATTERN("WAST0126", "Ringtone Vibration pattern"),
    NOTIFICATION_SOUND("WAST0127", "Notification sound contents"),
    NOTIFICATION_VIBRATION("WAST0128", "Notification vibration pattern"),
    NOTIFICATION_RINGTONE_SYNC_WITH_PHONE("WAST0135", "Sync with notification sound"),
    RINGTONE("WAST0129", "Ringtone sound"),
    HIGHLIGHTS_ONLY("WAST0130", "Highlights only"),
    VIBRATION_TYPE("WAST0131", "Vibration type"),
    VIBRATION_INTENSITY("WAST0132", "Vibration intensity"),
    SYSTEM_SOUNDS_VOLUME("WAST0138", "System sound volume"),
    SYSTEM_SOUNDS_SAMSUNG_KEYBOARD("WAST0139", "Samsung keyboard"),
    SYSTEM_VIBRATION_TOUCH_INTERACTIONS("WAST0150", "Touch interactions"),
    SYSTEM_VIBRATION_DIALING_KEYPAD("WAST0151", "Dialing keypad"),
    SYSTEM_VIBRATION_SAMSUNG_KEYBOARD("WAST0152", "Samsung keyboard"),
    SYSTEM_VIBRATION_CHARGING("WAST0153", "Charging"),

    DISPLAY_MAIN_PAGE_BRIGHTNESS("WAST0200", "Brightness"),
    DISPLAY_MAIN_PAGE_AUTO_BRIGHTNESS("WAST0201", "Auto brightness"),
    DISPLAY_MAIN_PAGE_ALWAYS_ON_DISPLAY("WAST0202", "Always on display"),
    DISPLAY_MAIN_PAGE_WAKE_ON_WRIST_RAISED("WAST0203", "Wake on wrist raised"),
    DISPLAY_MAIN_PAGE_WAKE_ON_TOUCH_SCREEN("WAST0204", "Wake on touch screen"),
    DISPLAY_MAIN_PAGE_WAKE_ON_TURNING_BEZEL("WAST0205", "Wake on turning bezel"),
    DISPLAY_MAIN_PAGE_AUTO_LAUNCH_MEDIA_CONTROL("WAST0206", "Show media controls"),
    DISPLAY_MAIN_PAGE_SCREEN_TIMEOUT("WAST0207", "Screen timeout"),
    DISPLAY_MAIN_PAGE_SHOW_LAST_APP("WAST0208", "Show last app"),
    DISPLAY_MAIN_PAGE_SHOW_CHARGING_INFO("WAST0209", "Show charging info"),
    DISPLAY_MAIN_PAGE_TOUCH_SENSITIVITY("WAST0210", "Touch sensitivity"),
    DISPLAY_MAIN_PAGE_FONT_SIZE_AND_STYLE("WAST0213", "Font size and style"),
    DISPLAY_MAIN_PAGE_FONT_STYLE("WAST0214", "Font style"),
    DISPLAY_MAIN_PAGE_BOLD_FONT("WAST0215", "Bold font"),
    DISPLAY_MAIN_PAGE_FONT_SIZE("WAST0216", "Font size"),
    /**
     * eventName strings are free text, and this enum applies no formatting to them. Separators
     * vary: "_" here, " > " in the next two entries, and plain spaces elsewhere. They reach
     * consumers exactly as written.
     */
    SCREEN_TIMEOUT("WAST0211", "Screen Timeout_TimeDuration"),
    SHOW_LAST_APP("WAST0212", "Show last app > WithinSeconds"),
    FONT_STYLE("WAST0217", "Font style > Styles"),

    ADVANCED_FEATURES_MAIN_CMC("WAST0300", "Call & Text on other devices"),
    ADVANCED_FEATURES_MAIN_BEDTIME_MODE("WAST0301", "Bedtime mode"),

    ADVANCED_FEATURES_MAIN_SOS("WAST0302", "SOS"),
    ADVANCED_FEATURES_MAIN_DOUBLE_PRESS("WAST0303", "Double press"),
    ADVANCED_FEATURES_MAIN_PRESS_AND_HOLD("WAST0304", "Press and hold"),
    /**
     * The constant name and the string disagree. This entry reports "Short press" under WAST0317,
     * which falls outside the WAST0300–0315 run around it.
     */
    ADVANCED_FEATURES_MAIN_SHORT_AND_PRESS("WAST0317", "Short press"),
    ADVANCED_FEATURES_MAIN_ANSWER_CALLS("WAST0305", "Answer calls"),
    ADVANCED_FEATURES_MAIN_ANSWER_CALLS_ON_OFF("WAST0306", "Answer calls On/Off"),
    ADVANCED_FEATURES_MAIN_DISMISS_ALERTS_AND_CALLS("WAST0307", "Dismiss alerts and calls"),
    ADVANCED_FEATURES_MAIN_DISMISS_ALERTS_AND_CALLS_ON_OFF("WAST0308", "Dismiss alerts and calls On/Off"),
    ADVANCED_FEATURES_MAIN_REMOTE_CONNECTION("WAST0314", "Remote connection"),
    ADVANCED_FEATURES_MAIN_BIXBY_SETTINGS("WAST0332", "Bixby settings"),
    ADVANCED_FEATURES_MAIN_REMOTE_CONNECTION_ON_OFF("WAST0315", "Remote connection On/Off"),
    ADVANCED_FEATURES_MAIN_STATUS_INDICATOR("WAST0330", "Status indicator"),
    ADVANCED_FEATURES_MAIN_DISCONNECTION_ALERT("WAST0331", "Disconnection alerts"),
    /**
     * This id has five digits after its letters, unlike the four used by its neighbours. Code
     * comparing ids by length or numeric range would treat it as an outlier.
     */
    ADVANCED_FEATURES_MAIN_SHOW_ON_GOING_ICON("WAST02061", "Show ongoing icon"),

    DOUBLE_PRESS_APP("WAST0324", "Selected app"),
    DOUBLE_PRESS("WAST0325", "Select feature"),

    /**
     * The eventName "Answer calls On/Off" also belongs to
     * ADVANCED_FEATURES_MAIN_ANSWER_CALLS_ON_OFF, which uses WAST0306. This entry uses WAST0309,
     * so the two stay distinct only by id.
     */
    ANSWER_CALLS("WAST0309", "Answer calls On/Off"),
    /**
     * This and DISMISS_ALERTS_AND_REJECT_CALLS_TUTORIAL use GST0003 and GST0004. Those continue
     * the GST0001–GST0002 pair declared near the end of the enum, so one id series is split across
     * two places in the file.
     */
    DISMISS_ALERTS_AND_REJECT_CALLS("GST0003", "Shake to dismiss"),
    ANSWER_CALLS_TUTORIAL("WAST0327", "View tutorial"),
    DISMISS_ALERTS_AND_REJECT_CALLS_TUTORIAL("GST0004", "Shacke tutorial"),
    BEDTIME_MODE("WAST0313", "Sync Bedtime mode On/Off"),
    REMOTE_CONNECTION("WAST0316", "Remote connection On/Off"),

    ACCESSIBILITY_MAIN_MY_ACCESSIBILITY("A11Y020", "Open my accessibility"),
    ACCESSIBILITY_MAIN_TURN_OFF_FUNCTIONS("A11Y021", "Turn off functions"),
    ACCESSIBILITY_MAIN_TALK_BACK("A11Y001", "Set TalkBack"),
    ACCESSIBILITY_MAIN_VISIBILITY_ENHANCEMENTS("A11Y002", "Visilibility enhancements"),
    ACCESSIBILITY_MAIN_HEARING_ENHANCEMENTS("A11Y003", "Hearing enhancements"),
    ACCESSIBILITY_MAIN_ADVANCED_SETTINGS("A11Y004", "Advanced settings"),
    ACCESSIBILITY_MAIN_INTERACTION_AND_DEXTERITY("A11Y022", "Interaction and dexterity"),
    MAGNIFICATION("A11Y005", "Magnification"),
    GRAYSCALE("A11Y006", "Grayscale"),
    COLOR_INVERSION("A11Y007", "Color Inversion"),
    HIGH_CONTRAST_FONTS("A11Y023", "High contrast fonts"),
    ADD_COLOR_FILTER("A11Y008", "Add color filter"),
    ADD_COLOR_FILTER_ON_OFF("A11Y009", "Set color filter"),
    COLOR_CORRECTION_ON_OFF("A11Y030", "Set color correction"),
    COLOR_CORRECTION("A11Y024", "Color correction"),
    SELECT_COLOR_CORRECTION("A11Y031", "Select color correction"),
    REMOVE_ANIMATION("A11Y025", "Remove animation"),
    REDUCE_TRANSPARENCY_AND_BLUR("A11Y026", "Reduce transparency and blur"),
    BOLD_FONT("A11Y027", "Bold font"),
    FONT_SIZE("A11Y028", "Font size"),
    OPACITY("A11Y010", "Filter opacity"),
    FILTER_COLOR("A11Y011", "Filter color"),
    MUTE_ALL_SOUNDS("A11Y012", "Mute all sounds"),
    MONO_AUDIO("A11Y013", "Mono audio"),
    LR_SOUND_BALANCE("A11Y032", "L/R Sound Balance"),
    VIBRATION_WATCH("A11Y014", "Vibration watch"),
    /**
     * VIBRATION_WATCH and VIBRATION_WATCH_ON_OFF both use A11Y014, and only their eventName
     * strings differ.
     */
    VIBRATION_WATCH_ON_OFF("A11Y014", "Vibration watch On/Off"),
    TWO_FINGER_TRIPLE_TAP("A11Y015", "Two finger triple tap"),
    TRIPLE_PRESS_SHORTCUTS("A11Y228", "Triple press shortcuts"),
    SET_VIBRATION_WATCH("A11Y016", "Set vibration watch"),
    UNIVERSAL_GESTURE("A11Y101", "Universal gestures"),
    TOUCH_AND_HOLD_DELAY("A11Y102", "Touch and hold delay"),
    /**
     * This entry shares its eventName with TOUCH_AND_HOLD_DELAY but reports A11Y151 instead of
     * A11Y102. Likewise, the two "Tap duration" and the two "Ignore repeated touches" entries
     * below each pair one name with two ids.
     */
    TOUCH_AND_HOLD_DELAY_ITEM_CLICK("A11Y151", "Touch and hold delay"),
    TAP_DURATION("A11Y103", "Tap duration"),
    TAP_DURATION_MASTER_SWITCH("A11Y107", "Tap duration"),
    TAP_DURATION_SET_A_NUMBER("A11Y108", "Set a number"),
    TAP_DURATION_TAP_HERE_TO_TEST("A11Y109", "Tap here to test"),
    /**
     * "Tap here to test" appears twice, under A11Y109 and A11Y112. The id is what tells the
     * tap-duration test apart from the repeated-touches test.
     */
    IGNORE_REPEATED_TOUCHES_TAP_HERE_TO_TEST("A11Y112", "Tap here to test"),
    IGNORE_REPEATED_TOUCHES("A11Y104", "Ignore repeated touches"),
    IGNORE_REPEATED_TOUCHES_MASTER_SWITCH("A11Y110", "Ignore repeated touches"),
    IGNORE_REPEATED_TOUCHES_SET_A_NUMBER("A11Y111", "Set a number"),
    TAP_DURATION_SWITCH("A11Y105", "Tap duration switch"),
    IGNORE_REPEATED_TOUCHES_SWITCH("A11Y106", "Ignore repeated touches switch"),
    TIME_TO_TAKE_ACTION("A11Y041", "Time to take action"),
    TIME_TO_TAKE_ACTION_LIST("A11Y043", "Time to take action"),
    VIBRATION_SPEED("A11Y042", "Vibration speed"),
    VIBRATION_WATCH_VIBRATION_TYPE("A11Y017", "Vibration type"),

    GESTURE_PINCH("A11Y209", "Pinch"),
    GESTURE_DOUBLE_PINCH("A11Y210", "Double pinch"),
    GESTURE_MAKE_FIST("A11Y211", "Make fist"),
    GESTURE_MAKE_FIST_TWICE("A11Y212", "Make fist twice"),
    GESTURE_IN_AND_OUT("A11Y213", "In and out"),
    GESTURE_TRY_ON_WATCH("A11Y214", "Try on watch"),
    /**
     * The constant name is used as it stands. Changing its spelling changes name() and valueOf but
     * leaves A11Y216 and "Activation gesture option" as they are.
     */
    ACTIVATION_GESUTER_OPTION("A11Y216","Activation gesture option"),
    ACTIVATION_GESTURE_TRY_ON_WATCH("A11Y217", "Try on watch"),
    AUTO_SCAN("A11Y219", "Auto scan"),
    SCANNING_SPEED("A11Y220","Scanning speed"),
    NUMBER_OF_SCANS("A11Y221","Number of scans"),
    CURSOR_SPEED("A11Y223","Cursor speed"),
    AUTO_ACTIVATION("A11Y233","Auto activation"),
    DELAY_TIME_BEFORE_ACTION("A11Y224","Delay time before action"),
    CURSOR_COLOR("A11Y225","Cursor color"),
    ADD_FAVORITES("A11Y227","Add favorites"),
    WATCH_TALKBACK_ON("A11Y229","Watch talkback ON"),
    WATCH_TALKBACK_OFF("A11Y230","Watch talkback OFF"),

    // Wear OS Keyboard
    SAMSUNG_KEYBOARD("INPE0001", "Samsung Keyboard"),
    /**
     * DEFAULT_KEYBOARD shares INPE0002 with KEYBOARD_LIST_AND_DEFAULT. The entry above shares
     * INPE0001 with the keyboard settings entry under the Keyboard Settings heading, and in both
     * pairs only the eventName differs.
     */
    DEFAULT_KEYBOARD("INPE0002", "Default Keyboard"),
    VOICE_INPUT("INPE0003", "Voice Input"),
    INPUT_LANGUAGES("INPE1001", "Input languages_Keyboard"),
    PREDICTIVE_TEXT("INPE1002", "Predictive text"),
    AUTO_SPACING("INPE1003", "Auto spacing"),
    AUTO_CAPITALIZE("INPE1004", "Auto capitalize"),
    DOUBLE_TAP_SPACE_BAR_TO_ADD_PERIOD("INPE1005", "Double tab space bar to add period"),
    AUTO_REPLACE("INPE1006", "Auto replace"),
    SOUND("INPE1007", "Keytap Sound"),
    VIBRATION("INPE1008", "Keytap Vibration"),
    RESET_KEYBOARD_SETTINGS("INPE1009", "Reset keyboard settings"),
    CLEAR_PERSONALIZED_PREDICTIONS("INPE1010", "Clear personalized data"),
    KEYBOARD_SWIPE_CONTROLS("INPE1011", "Keyboard swipe controls"),
    TEXT_SHORTCUTS_SWITCH("INPE1012", "Text shortcuts switch"),
    MANAGE_TEXT_SHORTCUTS_ON_PHONE("INPE1013", "Manage text shortcuts on phone"),
    MANAGE_LANGUAGES("INPE1015", "Manage languages"),
    CHANGE_KEYBOARD_TYPE("INPE1016", "Change keyboard type"),
    /**
     * REORDER_INPUT_LANGUAGE_BACK and SET_LANGUAGE_ORDER_MAJOR have the same id, INPE1019, and the
     * same eventName. The two fields alone cannot tell them apart.
     */
    REORDER_INPUT_LANGUAGE_BACK("INPE1019", "Set language order_Major"),
    DOWNLOADED_LANGUAGES_SWITCH("INPE1021", "Downloaded languages switch"),
    UPDATE_LANGUAGE_SINGLE("INPE1022", "Update language_Single"),
    DOWNLOAD_AVAILABLE_LANGUAGE("INPE1023", "Download available language"),
    DELETE_LANGUAGES("INPE1024", "Delete languages"),
    AUTO_SPACING_LANGUAGES("INPE1030", "Auto spacing languages"),
    AUTO_REPLACE_LANGUAGES("INPE1050", "Auto replace languages"),

    DEFAULT_KEYBOARD_CHANGED("INPE1031", "Default keyboard changed"),

    KEYBOARD_DETAILS_SAMSUNG_KEYBOARD("INPE1032", "Keyboard details_Samsung Keyboard"),
    DOWNLOADED_KEYBOARD("INPE1036", "Downloaded keyboard"),
    GENERAL_SEARCH("MAIN1001", "Search"),

    //General
    TOUCH_BEZEL("WAST0500", "TouchBezel"),
    TOUCH_BEZEL_ON_OFF("WAST0501", "TouchBezel On/Off"),
    /**
     * PREFERRED_ENGINE and LANGUAGES repeat both fields of GENERAL_MAIN_PREFERRED_ENGINE_STATUS
     * and GENERAL_MAIN_LANGUAGES (WAST0502 and WAST0503). Each pair reports identical values.
     */
    PREFERRED_ENGINE("WAST0502", "Preferred engine"),
    ENGINE_SETTINGS("WAST0530", "Engine settings"),
    LANGUAGES("WAST0503", "Languages"),
    SPEECH_RATE_SLIDER("WAST0504", "Speech rate_Slider"),
    GENERAL_MAIN_ORIENTATION("WAST0505", "Orientation"),
    GENERAL_MAIN_RESET_BUTTON("WAST0506", "Reset"),
    GENERAL_MAIN_TRANSFER_WATCH_TO_NEW_PHONE("WAST0508", "Transfer watch to new phone"),
    SELECT_LANGUAGE_VOICE("WAST0507", "SelectLanguageVoice"),
    LANGUAGE_VOICE_DOWNLOAD("WAST0509", "LanguageVoice Download"),
    SELECT_AN_ENGINE("WAST0510", "Select an Engine"),
    /**
     * This entry reuses the eventName "TouchBezel On/Off" from TOUCH_BEZEL_ON_OFF, but under
     * WAST0511 instead of WAST0501.
     */
    TOUCH_BEZEL_ON_OFF_IN_FRAGMENT("WAST0511", "TouchBezel On/Off"),
    VOICE_FEEDBACK("WAST0512", "Voice feedback On/Off"),
    RESET_ALL_MOBILE_PLANS("WAST0513", "Reset all mobile plans"),
    KEEP_MOBILE_PLANS("WAST0514", "Keep mobile plans"),
    RESET_NEXT_BUTTON("WAST0517", "Next"),
    NO_ESIM_FRAGMENT_RESET_BUTTON("WAST0518", "Reset"),
    BACK_UP_DATA("WAST0519", "Back up data"),
    FM_SELECT("WAST0524", "F/M select"),
    /**
     * These five entries take consecutive ids, MAIN9005 to MAIN9009. Their eventName strings join
     * the cue state and the button with "_".
     */
    INLINECUE_DISCONNECTED_CONNECT("MAIN9005", "InlineCue_Disconnected_Connect"),
    INLINECUE_CONNECTIONFAIL_HELP("MAIN9006", "InlineCue_ConnectionFail_Help"),
    INLINECUE_CONNECTIONFAIL_TRY_AGAIN("MAIN9007", "InlineCue_ConnectionFail_TryAgain"),
    INLINECUE_TIPS_NOT_NOW("MAIN9008", "InlineCue_Tips_NotNow"),
    INLINECUE_TIPS_TIPS("MAIN9009", "InlineCue_Tips_Tips"),

    //Keyboard Settings
    KEYBOARD_LIST_AND_DEFAULT("INPE0002", "Keyboard list and default"),
    QUICK_RESPONSES("INPE0004", "Quick responses"),
    SAMSUNG_KEYBOARD_SETTINGS("INPE0001", "Samsung Keyboard settings"),
    SET_LANGUAGE_ORDER_MAJOR("INPE1019", "Set language order_Major"),
    MANAGE_INPUT_LANGUAGE_FROM_VOICE_INPUT("INPE1020", "Manage input language from voice input"),

    //Accessibility
    FUNCTION_BY_TWO_FINGER_TRIPLE_TAP("A11Y018","Functions by two finger triple tap"),

    //Auto Update badge
    FOTA_INLINECUE_VIEW_UPDATE_BUTTON("FOTA0101","View update"),
    /**
     * Each FOTA id is used twice: FOTA0101 here and for the auto-update settings button, and
     * FOTA0102 for both close-style buttons. Only eventName separates the two in each pair.
     */
    FOTA_INLINECUE_CLOSE_BUTTON("FOTA0102","Close"),
    FOTA_AUTO_UPDATE_INLINECUE_GO_TO_AUTO_UPDATE_SETTINGS_BUTTON("FOTA0101", "Go to Auto update settings"),
    FOTA_AUTO_UPDATE_INLINECUE_NOT_SET_AUTO_UPDATE_NOW_BUTTON("FOTA0102", "Not set Auto uupdate now"),

    //STF
    STF_INLINECUE_CLOSE("MAIN9998", "InlineCue_STF_Close"),
    STF_INLINECUE_GET_STARTED_BUTTON("MAIN9999", "InlineCue_STF_GetStarted"),

    /**
     * Like UP_BUTTON, this id has no letters at all, so it would not match any prefix-based
     * grouping of ids.
     */
    TTS_MORE("0001", "More"),
    TTS_DELETE_BUTTON("WAST0522", "Delete"),

    GENERAL_MAIN_PREFERRED_ENGINE_STATUS("WAST0502", "Preferred engine"),
    GENERAL_MAIN_LANGUAGES("WAST0503", "Languages"),
    WRIST_LEFT_RIGHT("WAST0520", "Wrist Left/Right"),
    BUTTON_POSITION_LEFT_RIGHT("WAST0521", "ButtonPosition Left/Right"),
    INLINECUE_HOLIDAY_GETSTARTED("MAIN9900", "InlineCue_Holiday_Getstarted"),
    INLINECUE_HOLIDAY_NOTNOW("MAIN9901", "InlineCue_Holiday_Notnow"),


    /**
     * One entry per disconnection alert choice, with ids running from WAST0340 to WAST0343. The
     * next entry continues the series with WAST0344.
     */
    DISCONNECTION_ALERT_NONE("WAST0340", "None"),
    DISCONNECTION_ALERT_SOUND_AND_VIBRATION("WAST0341", "Sound and vibration"),
    DISCONNECTION_ALERT_FULL_SCREEN_ALERT_WITH_SOUND_AND_VIBRATION("WAST0342", "Full screen alert with sound and vibration"),
    /**
     * The apostrophe in this eventName is the typographic ’ and not ASCII '. A consumer matching
     * the string exactly must use the same character.
     */
    DISCONNECTION_ALERT_DONT_GET_ALERT_AT_HOME("WAST0343", "Don’t get alerts at home"),

    DISCONNECTION_ALERT_ADD_PLACE("WAST0344", "Add Place / Place detail"),

    TRANSFER_WATCH_TO_NEW_PHONE("WAST0525", "Transfer watch to new phone"),

    //UNIVERSAL GESTURE
    UNIVERSAL_GESTURES("A11Y201", "Universal gestures"),
    UNIVERSAL_GESTURES_GESTURES("A11Y202", "Gestures"),
    UNIVERSAL_GESTURES_ACTIVATION_GESTURES("A11Y203","Activation gesture"),
    UNIVERSAL_GESTURES_AUTO_SCAN("A11Y204","Auto scan"),
    UNIVERSAL_GESTURES_FOCUS_INDICATOR_COLOR("A11Y205","Focus indicator color"),
    UNIVERSAL_GESTURES_CURSOR_SCAN("A11Y206","Cursor scan"),
    UNIVERSAL_GESTURES_ACTION_MENU_FAVORITES("A11Y207","Action menu favorites"),
    UNIVERSAL_GESTURES_TUTORIAL("A11Y208","Tutorial"),


    /**
     * Two choices with consecutive ids, WAST0345 and WAST0346.
     */
    STATUS_INDICATOR_SHOW_ALWAYS("WAST0345", "Show always"),
    STATUS_INDICATOR_HIDE_AFTER_2_SECONDS("WAST0346", "Hide after 2 seconds"),

    MODES_SYNC_MODES_WITH_PHONE("MODE0001", "Modes sync on/off"),
    MODES_AND_ROUTINES("MODE0002", "Modes and Routines"),


    ACTION("WAST0333", "Action"),
    BUTTON_AND_GESTURES_SIREN("WAST0334", "Siren"),
    BUTTON_AND_GESTURES_SIREN_ON_OFF("WAST0335", "Siren On/Off"),
    /**
     * The four ids WAST0305 to WAST0308 in this block are the same as those of the answer-calls
     * and dismiss-alerts entries in the advanced features group. The eventName strings differ, so
     * an id-only lookup returns whichever entry it finds first.
     */
    BUTTON_AND_GESTURES_DOUBLE_PINCH("WAST0305", "Double pinch"),
    BUTTON_AND_GESTURES_DOUBLE_PINCH_STATUS("WAST0306", "Double pinch status"),
    BUTTON_AND_GESTURES_SHAKE_TO_DISMISS("WAST0307", "Shake to dismiss"),
    BUTTON_AND_GESTURES_SHAKE_TO_DISMISS_STATUS("WAST0308", "Shake to dismiss status"),
    BUTTON_AND_GESTURES_KNOCK_KNOCK("WAST0318", "Quick launch"),
    BUTTON_AND_GESTURES_KNOCK_KNOCK_STATUS("WAST0319", "Quick launch On/Off"),

    ACTION_FEATURE("WAST0336", "App/Feature Name"),
    /**
     * This and the next id have three digits after WAST, where most WAST ids have four.
     */
    ACTION_HEALTH_SETTING("WAST338", "Samsung Health action button detail"),
    ACTION_FEATURE_TUTORIAL("WAST339", "Show Tutorial"),
    ACTION_TRIGGER("WAST0350", "How to start action"),

    /**
     * SIREN_ON_OFF and BUTTON_AND_GESTURES_SIREN_ON_OFF both report "Siren On/Off", under WAST0337
     * and WAST0335 respectively.
     */
    SIREN_ON_OFF("WAST0337", "Siren On/Off"),

    RING_TONE_NOTIFICATION("WAST0140", "Ringtone volume"),
    VIBRATION_WITH_SOUND("WAST0133", "Vibration while ringing"),

    NOW_BAR("WAST0349", "Now bar"),

    LONG_PRESS_ITEM("WAST9000", "LongPress_item"),
    DEFAULT_DIGITAL_ASSISTANT("WAST9001", "Default Digital Assistant"),
    DEFAULT_DA_ITEM("WAST9002", "Default DA item"),

    /**
     * "Double pinch" is reported under three ids: GST0001 here, A11Y210 for GESTURE_DOUBLE_PINCH,
     * and WAST0305 for BUTTON_AND_GESTURES_DOUBLE_PINCH.
     */
    DOUBLE_PINCH("GST0001", "Double pinch"),
    DOUBLE_PINCH_TUTORIAL("GST0002", "Double pinch tutorial"),
    WATCH_FACE("GST0008", "Watch face"),
    MUSIC_AND_MEDIA_CONTROLLER("GST0009", "Music and media controller"),
    ALARM_ALERTS("GST0010", "Alarm alerts"),
    CALENDAR_ALERTS("GST0011", "Calendar alerts"),
    REMINDER_ALERTS("GST0012", "Reminder alerts"),

    /**
     * The semicolon ends the constant list. A new constant added after this one needs the
     * semicolon moved to it. Inserting constants anywhere shifts the ordinal of every later entry
     * and changes values() order, while eventId and eventName stay the same.
     */
    ACC_INSTALLED_APPS("A11Y300", "Installed apps");
}
