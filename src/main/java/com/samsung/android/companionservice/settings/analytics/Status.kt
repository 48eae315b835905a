/*
 * Defines a fixed catalogue of setting states, each constant pairing a short code string with a
 * readable label. The enum holds no logic, so callers pick a constant and read its two fields.
 * Constants are grouped by settings area: sound and volume, display, advanced features,
 * accessibility, input, modes and gestures. Declaration order fixes ordinal() and the order of
 * values(), so inserting a constant in the middle shifts the ordinal of every later one.
 */
package com.samsung.android.companionservice.settings.analytics

enum class Status(@JvmField val statusId: String, @JvmField val statusName: String) {
    APPS_FILTER_BY_SETTING("APP022", "View apps by"),
    /**
     * Main sound and vibration page entries; WAST0142 sits between WAST0100 and WAST0103, so list
     * order is not id order.
     */
    SOUND_AND_VIBRATION_MAIN_PAGE_SOUND_MODE("WAST0100", "Sound mode Status"),
    SOUND_AND_VIBRATION_MAIN_PAGE_VIBRATE_WHILE_RINGING("WAST0142", "Vibration with wound"),
    SOUND_AND_VIBRATION_MAIN_PAGE_RINGTONE_VIBRATION("WAST0103", "SRingtone vibration status"),
    SOUND_AND_VIBRATION_MAIN_PAGE_NOTIFICATION_VIBRATION("WAST0104", "Notification vibration status"),
    SOUND_AND_VIBRATION_MAIN_PAGE_RINGTONE("WAST0105", "Ringtone status"),
    SOUND_AND_VIBRATION_MAIN_PAGE_NOTIFICATION_SOUND("WAST0106", "Notification sound"),
    SOUND_AND_VIBRATION_MAIN_PAGE_SYSTEM_VIBRATION("WAST0107", "System vibration status"),
    SOUND_AND_VIBRATION_MAIN_PAGE_VIBRATION("WAST0108", "Vibration status"),
    /**
     * VOLUME_SYSTEM and VOLUME_SYSTEM_2 share the label System volume status but carry different
     * ids, so only statusId or the constant itself tells them apart.
     */
    VOLUME_RINGTONE("WAST0115", "Ringtone volume_Status"),
    VOLUME_ACCESSIBILITY("WAST0116", "Accessibility volume status"),
    VOLUME_MEDIA("WAST0117", "Media volume status"),
    VOLUME_NOTIFICATIONS("WAST0118", "Notification volume status"),
    VOLUME_SYSTEM("WAST0138", "System volume status"),
    VOLUME_SYSTEM_2("WAST0119", "System volume status"),
    VOLUME_BIXBY_VOICE("WAST0120", "Bixby voice volume status"),
    /**
     * System sound toggles, with ids running WAST0121 through WAST0126 in declaration order.
     */
    SYSTEM_SOUND_TOUCH_SOUND("WAST0121", "Touch sounds status"),
    SYSTEM_SOUND_TICKING_SOUND("WAST0122", "Ticking sound status"),
    SYSTEM_SOUND_HOURLY_CHIME("WAST0123", "Hourly chime status"),
    SYSTEM_SOUND_UNLOCK_SOUND("WAST0124", "Unlock sound status"),
    SYSTEM_SOUND_CHARGING_SOUND("WAST0125", "Charging sound status"),
    SYSTEM_SOUND_DIALING_KEYPAD("WAST0126", "Dialing keypad status"),
    HIGHLIGHTS_ONLY("WAST0127", "Highlights only Status"),
    /**
     * This keyboard entry and the keyboard entry in the system vibration group below share one
     * label, so a label alone cannot say which group a reading came from.
     */
    SYSTEM_SOUNDS_SAMSUNG_KEYBOARD("WAST0139", "Acme keyboard"),
    SYSTEM_VIBRATION_TOUCH_INTERACTIONS("WAST0150", "Touch interactions"),
    SYSTEM_VIBRATION_DIALING_KEYPAD("WAST0151", "Dialing keypad"),
    SYSTEM_VIBRATION_SAMSUNG_KEYBOARD("WAST0152", "Acme keyboard"),
    SYSTEM_VIBRATION_CHARGING("WAST0153", "Charging"),
    /**
     * Display main page entries run from WAST0200 to WAST0216, with gaps between WAST0210 and
     * WAST0214.
     */
    DISPLAY_MAIN_PAGE_BRIGHTNESS("WAST0200", "Brightness status"),
    DISPLAY_MAIN_PAGE_AUTO_BRIGHTNESS("WAST0201", "Auto brightness status"),
    DISPLAY_MAIN_PAGE_ALWAYS_ON_DISPLAY("WAST0202", "Always on display status"),
    DISPLAY_MAIN_PAGE_WAKE_ON_WRIST_RAISED("WAST0203", "Wake on wrist raised status"),
    DISPLAY_MAIN_PAGE_WAKE_ON_TOUCH_SCREEN("WAST0204", "Wake on touch screen status"),
    DISPLAY_MAIN_PAGE_WAKE_ON_TURNING_BEZEL("WAST0205", "Wake on turning bezel status"),
    DISPLAY_MAIN_PAGE_AUTO_LAUNCH_MEDIA_CONTROL("WAST0206", "Show media controls status"),
    DISPLAY_MAIN_PAGE_SCREEN_TIMEOUT("WAST0207", "Screen timeout status"),
    DISPLAY_MAIN_PAGE_SHOW_LAST_APP("WAST0208", "Show last app status"),
    DISPLAY_MAIN_PAGE_SHOW_CHARGING_INFO("WAST0209", "Show charging info status"),
    DISPLAY_MAIN_PAGE_TOUCH_SENSITIVITY("WAST0210", "Touch sensitivity status"),
    DISPLAY_MAIN_PAGE_FONT_STYLE("WAST0214", "Font style status"),
    DISPLAY_MAIN_PAGE_BOLD_FONT("WAST0215", "Bold font status"),
    DISPLAY_MAIN_PAGE_FONT_SIZE("WAST0216", "Font size status"),
    /**
     * Advanced feature entries are not in id order: WAST0317 comes before WAST0306 and WAST0308.
     */
    ADVANCED_FEATURES_MAIN_BEDTIME_MODE("WAST0301", "Bedtime mode status"),
    ADVANCED_FEATURES_MAIN_DOUBLE_PRESS("WAST0303", "Double press status"),
    ADVANCED_FEATURES_MAIN_PRESS_AND_HOLD("WAST0304", "Press and hold status"),
    ADVANCED_FEATURES_MAIN_SHORT_AND_PRESS("WAST0317", "Short and press"),
    ADVANCED_FEATURES_MAIN_ANSWER_CALLS_ON_OFF("WAST0306", "Answer calls On/Off"),
    /**
     * The arguments span several lines only for width; this is an ordinary two-argument entry like
     * the rest.
     */
    ADVANCED_FEATURES_MAIN_DISMISS_ALERTS_AND_CALLS_ON_OFF(
        "WAST0308",
        "Dismiss alerts and calls On/Off status"
    ),
    ADVANCED_FEATURES_MAIN_REMOTE_CONNECTION("WAST0314", "Remote connection"),
    /**
     * Accessibility entries begin here; their ids mostly share the A11Y prefix but vary in digit
     * count, such as A11Y006 and A11Y0005.
     */
    ACCESSIBILITY_MAIN_TALK_BACK("A11y0001", "TalkBack status"),
    MAGNIFICATION("A11Y0005", "Magnification"),
    GRAYSCALE("A11Y006", "Grayscale"),
    COLOR_INVERSION("A11Y0007", "Color Inversion"),
    HIGH_CONTRAST_FONTS("A11Y0023", "High contrast fonts"),
    ADD_COLOR_FILTER_ON_OFF("A11Y0009", "Color filter status"),
    COLOR_CORRECTION_ON_OFF("A11Y0030", "Set color correction"),
    COLOR_CORRECTION("A11Y0031", "Select color filter"),
    REMOVE_ANIMATIONS("A11Y0025", "Remove animations"),
    REDUCE_TRANSPARENCY_AND_BLUR("A11Y0026", "Reduce transparency and blur"),
    BOLD_FONT("A11Y0027", "Bold font"),
    OPACITY("A11Y0010", "Filter opacity status"),
    FILTER_COLOR("A11Y0011", "Color filter status"),
    MUTE_ALL_SOUNDS("A11Y0012", "Mute all sounds status"),
    MONO_AUDIO("A11Y0013", "Mono audio status"),
    /**
     * UNIVERSAL_GESTURE and UNIVERSAL_GESTURES further down share the label Universal gestures but
     * carry different ids.
     */
    UNIVERSAL_GESTURE("A11Y0101", "Universal gestures"),
    TOUCH_AND_HOLD_DELAY("A11Y0151", "Touch and hold delay"),
    TAP_DURATION("A11Y0105", "Tap duration"),
    IGNORE_REPEATED_TOUCHES("A11Y0106", "Ignore repeated touches"),
    /**
     * Labels repeat in this block: TAP_DURATION_SWITCH matches TAP_DURATION, and TAP_DURATION_TIME
     * and IGNORE_REPEATED_TOUCHES_TIME both read Set a number, so statusName cannot identify a
     * constant on its own.
     */
    TAP_DURATION_SWITCH("A11Y0107", "Tap duration"),
    TAP_DURATION_TIME("A11Y0108", "Set a number"),
    IGNORE_REPEATED_TOUCHES_SWITCH("A11Y0110", "Ignore repeated touches"),
    IGNORE_REPEATED_TOUCHES_TIME("A11Y0111", "Set a number"),
    VIBRATION_WATCH("A11Y0014", "Vibration watch status"),
    TWO_FINGER_TRIPLE_TAP("A11Y0015", "Features set to access with Two finger triple tap"),
    SET_VIBRATION_WATCH("A11Y0016", "Set vibration watch"),
    VIBRATION_WATCH_VIBRATION_TYPE("A11Y0017", "Vibration type"),
    ACCESSIBILITY_SHORTCUTS("A11Y0018", "Accessibility shortcuts"),
    TRIPLE_PRESS_SHORTCUTS("A11Y0228", "Triple press shortcuts"),
    TIME_TO_TAKE_ACTION("A11Y0043", "Time to take action"),
    UNIVERSAL_GESTURES("A11Y0201", "Universal gestures"),
    FOCUS_INDICATOR_COLOR("A11Y0205", "Focus indicator color"),
    /**
     * Gesture entries, each naming a single hand motion, run from A11Y0209 to A11Y0213.
     */
    GESTURE_PINCH("A11Y0209", "Pinch"),
    GESTURE_DOUBLE_PINCH("A11Y0210", "Double pinch"),
    GESTURE_MAKE_FIST("A11Y0211", "Make fist"),
    GESTURE_MAKE_FIST_TWICE("A11Y0212", "Make fist twice"),
    GESTURE_IN_AND_OUT("A11Y0213", "In and out"),
    ACTIVATION_GESTURE_OPTION("A11Y0216", "Activation gesture option"),
    AUTO_SCAN("A11Y0219", "Auto scan"),
    SCANNING_SPEED("A11Y0220", "Scanning speed"),
    NUMBER_OF_SCANS("A11Y0221", "Number of scans"),
    CURSOR_SPEED("A11Y0223", "Cursor speed"),
    DELAY_TIME_BEFORE_ACTION("A11Y0224", "Delay time before action"),
    CURSOR_COLOR("A11Y0225", "Cursor color"),
    /**
     * The two inline cue entries use their own MAIN id prefix, apart from the settings groups
     * around them.
     */
    INLINE_CUE_SHOW_STATUS("MAIN0001", "Inline cue"),
    NOT_USING_DEVICE_REMOVE_INLINECUE_STATUS("MAIN0002", "Inline Cue (Remove plugin)"),
    GENERAL_TOUCH_BEZEL("WAST0501", "Touch Bezel On/Off status"),
    GENERAL_PREFERRED_ENGINE("WAST0502", "Preferred engine status"),
    GENERAL_LANGUAGES("WAST0503", "Languages"),
    GENERAL_SPEECH_RATE("WAST0504", "Speech rate status"),
    ORIENTATION_STATUS("WAST0505", "Orientation status"),
    /**
     * Input entries; except KEYBOARD_TYPE, their labels start with Status_ and their ids start
     * with INPS1.
     */
    KEYBOARD_TYPE("INPS0010", "Keyboard type"),
    STATUS_DEFAULT_KEYBOARD("INPS1031", "Status_Default keyboard"),
    STATUS_NUMBER_OF_KEYBOARD_OPTIONS("INPS1032", "Status_Number of keyboard options"),
    STATUS_NUMBER_OF_ALL_INPUT_METHODS("INPS1036", "Status_Number of all input methods"),
    STATUS_INPUT_LANGUAGE_KEYBOARD("INPS1001", "Status_input language_Keyboard"),
    STATUS_PREDICTIVE_TEXT("INPS1002", "Status_Predictive text"),
    STATUS_AUTO_SPACING("INPS1003", "Status_Auto spacing"),
    STATUS_AUTO_CAPITALIZE("INPS1004", "Status_Auto capitalize"),
    STATUS_AUTO_PUNCTUATE("INPS1005", "Status_Auto punctuate"),
    STATUS_AUTO_REPLACE("INPS1006", "Status_Auto replace"),
    STATUS_KEYTAP_SOUND("INPS1007", "Status_Keytap_Sound"),
    STATUS_KEYTAP_VIBRATION("INPS1008", "Status_Keytap_Vibration"),
    STATUS_INPUT_LANGUAGE_VOICE("INPS1034", "Status_Input language_Voice"),
    STATUS_KEYBOARD_SWIPE_CONTROLS("INPS1011", "Status_Keyboard swipe controls"),
    /**
     * From here on, constants come from several areas without a shared prefix or numbering, so new
     * entries cannot be placed by id order alone.
     */
    SYNC_MODES_WITH_PHONE("MODE0001", "Mode sync on/off"),
    SHOW_ONGOING_ICON("WAST02061", "Show ongoing icon"),
    DISCONNECTION_ALERTS_MODE("WAST0340", "Disconnection alerts mode"),
    DONT_GET_ALERTS_AT_HOME("WAST0341", "Don't get alerts at home"),
    DOUBLE_PINCH_STATUS("WAST0306", "Double pinch status"),
    SHAKE_TO_DISMISS_STATUS("WAST0308", "Shake to dismiss status"),
    KNOCK_KNOCK_STATUS("WAST0319", "Quick launch On/Off status"),
    STATUS_INDICATOR("WAST0330", "Status indicator"),
    SIREN_ON_OFF_STATUS("WAST0335", "Siren On/Off status"),
    ACTION_STATUS("WAST0333", "Action status"),
    ACTION_TRIGGER_STATUS("WAST0399", "Start action with"),
    AUTO_ACTIVATION("A11Y0233", "Auto activation"),
    STATUS_TEXT_SHORTCUT("INPS1012", "Status_Text shortcuts"),
    STATUS_SHAKE_TO_DISSMISS("GST0003", "Shake to dismiss"),
    VIBRATION_WHILE_RINGING("WAST0133", "Vibration while ringing"),
    /**
     * The DA_NUM entries label a count, while DA_SELECTED_ITEM labels a choice, so the paired
     * values read from them differ in kind.
     */
    DA_NUM_OF_OPTIMIZED_AI_ASSISTANT("WAST9000", "Number of Galaxy Optimized AI assistant"),
    DA_NUM_OF_OTHERS_AI_ASSISTANT("WAST9001", "Number of Others AI assistant"),
    DA_SELECTED_ITEM("WAST9002", "Selected item"),
    DOUBLE_PINCH_ON_OFF("GST0001", "Double pinch on/off"),
    WATCH_FACE("GST0008", "Watch face"),
    MUSIC_AND_MEDIA_CONTROLLER("GST0009", "Music and media controller"),
    ALARM_ALERTS("GST0010", "Alarm alerts"),
    CALENDAR_ALERTS("GST0011", "Calendar alerts"),
    REMINDER_ALERTS("GST0012", "Reminder alerts"),
    /**
     * ACC_NUMBER_OF_INSTALLED_APPS labels a count and ACC_STATUS_OF_INSTALLED_APPS a state, even
     * though their ids differ only in the last digit.
     */
    ACC_NUMBER_OF_INSTALLED_APPS("A11Y300", "Number of installed apps"),
    ACC_STATUS_OF_INSTALLED_APPS("A11Y301", "Status of installed apps"),
    /**
     * As the last entry it has no trailing comma, and the class body is empty; adding a member
     * function after it would require a semicolon after this entry.
     */
    NUMBER_OF_FAVORITE_ACTIONS("A11Y1001", "Number of favorite actions")

}
