/*
 * Gives each settings screen a fixed string id, with the constants grouped by feature area. The
 * constant name and its id are independent, so renaming a constant leaves the id unchanged, and
 * code that needs the screen's label reads id.
 */
package com.samsung.android.companionservice.settings.analytics

/**
 * id is the only payload. ordinal() follows declaration order, so inserting a constant shifts the
 * ordinals of those after it while every id stays as written.
 */
enum class PageId(val id: String) {
    MAIN("MAIN001"),
    WATCH_SETTINGS("WAST001"),

    // Sound and vibration settings
    SOUND_AND_VIBRATION_MAIN("WAST010"),
    VOLUME("WAST012"),
    SYSTEM_SOUND("WAST013"),
    SYSTEM_VIBRATION("WAST059"),
    RINGTONE_VIBRATION("WAST014"),
    NOTIFICATION_SOUND("WAST015"),
    NOTIFICATION_VIBRATION("WAST016"),
    RINGTONE("WAST017"),
    VIBRATION("WAST018"),

    // Display settings
    DISPLAY("WAST020"),
    SCREEN_TIMEOUT("WAST021"),
    SHOW_LAST_APP("WAST022"),
    FONT_SIZE_AND_STYLE("WAST023"),

    // FONT STYLE Page
    FONT_STYLE("WAST024"),

    // Advanced features settings
    ADVANCED_FEATURES("WAST030"),
    DOUBLE_PRESS("WAST037"),
    ANSWER_CALLS("WAST032"),
    DISMISS_ALERTS_AND_REJECT_CALLS("WAST033"),
    BEDTIME_MODE("WAST034"),
    REMOTE_CONNECTION("WAST035"),
    STATUS_INDICATOR("WAST045"),

    // ACCESSIBILITY settings
    ACCESSIBILITY_MAIN("A11Y001"),
    VISIBILITY_ENHANCEMENTS("A11Y002"),
    ADD_COLOR_FILTER("A11Y003"),
    COLOR_CORRECTION("A11Y008"),

    /**
     * Interaction and dexterity pages sit in the accessibility block and use the same A11Y prefix
     * as the visibility pages above.
     */
    INTERACTION_AND_DEXTERITY("A11Y009"),
    TOUCH_AND_HOLD_DELAY("A11Y010"),
    TAP_DURATION("A11Y011"),
    IGNORE_REPEATED_TOUCHES("A11Y012"),

    HEARING_ENHANCEMENTS("A11Y004"),

    // Advanced settings
    ADVANCED_SETTINGS("A11Y201"),
    VIBRATION_WATCH("A11Y203"),
    TIME_TO_TAKE_ACTION("A11Y204"),

    // general settings
    GENERAL("WAST050"),

    SAMSUNG_KEYBOARD("INPP100"),
    INPUT_LANGUAGE("INPP101"),
    REORDER_INPUT_LANGUAGES("INPP102"),
    MANAGE_LANGUAGES("INPP103"),
    DELETE_LANGUAGES("INPP104"),
    AUTO_SPACING("INPP105"),
    KEYBOARD_LIST_AND_DEFAULT("INPP106"),
    KEYBOARD_SWIPE_CONTROLS("INPP107"),
    TOUCH_FEEDBACK("INPP108"),
    TTS_LANGUAGES("WAST051"),
    PREFERRED_ENGINE("WAST052"),

    TOUCH_BEZEL("WAST053"),

    // Reset
    RESET_ESIM_INSTALLED("WAST054"),
    RESET_NO_ESIM_INSTALLED("WAST055"),
    RESET_3P("WAST056"),

    VOICE_INPUT("INPP107"),
    AUTO_REPLACE("INPP120"),
    TWO_FINGER_TRIPLE_TAP("A11Y202"),

    ORIENTATION("WAST057"),

    RELATIVE_LINK("WAST090"),
    DISCONNECTION_ALERT("WAST039"),
    TRANSFER_WATCH_TO_NEW_PHONE("WAST058"),

    // Universal gesture page
    UNIVERSAL_GESTURE("A11Y101"),

    // Gestures page
    GESTURES("A11Y102"),

    // Details of gesture page
    DETAILS_OF_GESTURE("A11Y103"),

    // Activation gestures page
    ACTIVATION_GESTURE("A11Y104"),

    // Auto scan page
    AUTO_SCAN("A11Y105"),

    // Cursor scan page
    CURSOR_SCAN("A11Y106"),

    // Action menu favorites page
    ACTION_MENU_FAVORITES("A11Y107"),

    // Show talkback notification page
    ACCESSIBILITY_TALKBACK_NOTIFICATION("A11Y120"),

    // mode page
    MODES("MODE001"),
    /**
     * Ids are not a fixed width: WAST0310 has eight characters where most WAST ids have seven, so
     * code that parses them must not assume a length.
     */
    BUTTON_AND_GESTURES("WAST0310"),
    ACTION("WAST0301"),
    SIREN("WAST0302"),
    LONG_PRESS("WAST046"),
    DEFAULT_DIGITAL_ASSISTANT_APP("WAST047"),

    DOUBLE_PINCH("GST001"),
    SHAKE_TO_DISMISS("GST002"),
    QUICK_LAUNCH("GST003"),
    /**
     * Prefixes also differ in length, as NOTIP here shows next to GST and INPP, so splitting an id
     * into prefix and number cannot rely on a fixed position.
     */
    NOTIFICATIONS_MAIN("NOTIP100"),
    RAISE_TO_TALK("GST004"),
    INSTALLED_APPS("A11Y300"),
    TEXT_SHORTCUTS("INPP121"),
}
