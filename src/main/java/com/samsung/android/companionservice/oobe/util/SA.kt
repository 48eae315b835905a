package com.samsung.android.companionservice.oobe.util

/**
 * Identifiers for logged OOBE screens, events and settings. An event or setting on page OOB0nn
 * takes the form OOBnnXX, where XX is its index on that page. For example, page OOB014 has events
 * OOB1401 and OOB1402 and setting OOB1403. OOB9999 and the SWITCH IDs sit outside this scheme.
 */
object SA {
    /**
     * Setting IDs share the numbering of their page's event IDs. On OOB011 and OOB012, index 01 is
     * the Next event and settings start at 02. A new setting or event must take an index that is
     * unused in both objects for that page.
     */
    object SettingID {

        //////// OOBE_SELECT_QUICK_BUTTON_ACTION ////////////

        /**
         * [OOBE_SELECT_QUICK_BUTTON_ACTION] the user selected any item
         */
        const val OOBE_SELECT_QUICK_BUTTON_ACTION_SELECTED_BUTTON_ACTION: String = "OOB1403"

        //////// OOBE_WEARING_PREFERENCES ////////////

        /**
         * [OOBE_WEARING_PREFERENCES] the user set the value of the items
         */
        const val OOBE_WEARING_PREFERENCES_PREFEREED_WRIST: String = "OOB1102"
        /**
         * Index 03 on page OOB011, after the Next event OOB1101 and the wrist setting OOB1102.
         */
        const val OOBE_WEARING_PREFERENCES_BUTTON_POSITION: String = "OOB1103"

        //////// OOBE_TEXT_SIZE_AND_APPEARANCE ////////////

        /**
         * [OOBE_TEXT_SIZE_AND_APPEARANCE] the user selected an item
         */
        const val OOBE_TEXT_SIZE_AND_APPEARANCE_BOLD: String = "OOB1202"
        /**
         * Index 03 on page OOB012, after the Next event OOB1201 and the bold setting OOB1202.
         */
        const val OOBE_TEXT_SIZE_AND_APPEARANCE_TEXT_SIZE: String = "OOB1203"
    }

    /**
     * Values are plain strings, and nothing here checks that they are unique. OOB0102 is held by
     * more than one name, so a new ID should be checked against every existing value before use.
     */
    object EventID {

        //////// OOBE_PAGE_ID = "OOB000" ////////////

        const val OOBE_BACKGROUND_START: String = "OOB0000"
        const val OOBE_BACKGROUND_SUCCESS: String = "OOB0001"
        const val OOBE_BACKGROUND_FAIL: String = "OOB0002"
        const val OOBE_SHOW_CDM_POPUP: String = "OOB0003"
        const val OOBE_SHOW_CDM_POPUP_CANCEL: String = "OOB0004"
        /**
         * The OOBE setup workflow was terminated without completing the process
         */
        const val OOBE_FAIL: String = "OOB9999"

        //////// OOBE_PAGE_ID = "OOB001" ////////////

        /**
         * [OOBE_SAMSUNG_ACCOUNT] click button (Sign in)
         */
        const val OOBE_SAMSUNG_ACCOUNT_SIGN_IN: String = "OOB0101"

        /**
         * [OOBE_SAMSUNG_ACCOUNT] click button (Skip)
         *
         */
        const val OOBE_SAMSUNG_ACCOUNT_SKIP: String = "OOB0102" //OOBE_NO_GOOGLE_ACCOUNT_SKIP ID is same

        /**
         * [OOBE_SAMSUNG_ACCOUNT] age verification, close the app
         */
        const val OOBE_SAMSUNG_ACCOUNT_VERIFY_AGE_CLOSE_APP: String = "OOB0105"

        /**
         * [OOBE_SAMSUNG_ACCOUNT] age verification, verify
         */
        const val OOBE_SAMSUNG_ACCOUNT_VERIFY_AGE_VERIFY: String = "OOB0104"

        //////// OOBE_PAGE_ID = "OOB002" ////////////

        /**
         * [OOBE_SAMSUNG_TNC] click button (Automatically update diagnostic data and usage information)
         */
        const val OOBE_SAMSUNG_TNC_REPORT_DIAGNOSTIC_CHECK: String = "OOB0201"

        /**
         * [OOBE_SAMSUNG_TNC] click button (Agree)
         */
        const val OOBE_SAMSUNG_TNC_AGREE: String = "OOB0202"

        /**
         * [OOBE_SAMSUNG_TNC] click (Privacy Notice)
         */
        const val OOBE_SAMSUNG_TNC_PN_LINK: String = "OOB0203"

        /**
         * [OOBE_SAMSUNG_TNC] click (Samsung End User License Agreement)
         * */
        const val OOBE_SAMSUNG_TNC_EULA_LINK: String = "OOB0204"

        /**
         * [OOBE_SAMSUNG_TNC] click (Automatically update)
         */
        const val OOBE_SAMSUNG_TNC_AUTOMATIC_UPDATE: String = "OOB0205"
        /**
         * [OOBE_SAMSUNG_TNC] click (Automatically update)
         */
        const val OOBE_SAMSUNG_TNC_AUTOMATIC_UPDATE_FOR_GW: String = "OOB0206"
        /**
         * [OOBE_SAMSUNG_TNC] click button (Cancel)
         */
        const val OOBE_SAMSUNG_TNC_CANCEL: String = "OOB0207"

        /**
         * These carry a SWITCH prefix rather than an OOB page number, so they are not tied to page
         * OOB002 despite being listed under it.
         */
        const val EVENT_PHONE_SWITCH_AND_CONNECTED = "SWITCH010"
        const val EVENT_PHONE_SWITCH_BUT_DISCONNECTED = "SWITCH011"

        //////// OOBE_PAGE_ID = "OOB004" ////////////

        const val OOBE_BATTERY_OPTIMIZATION_CONTINUE: String = "OOB0401"
        const val OOBE_BATTERY_OPTIMIZATION_SKIP: String = "OOB0102"

        //////// OOBE_PAGE_ID = "OOB005" ////////////

        /**
         * [OOBE_GOOGLE_CONNECTION_SETUP] connection setup
         */
        const val OOBE_GOOGLE_CONNECTION_SETUP_CONNECTION: String = "OOB0501"

        //////// OOBE_PAGE_ID = "OOB007" ////////////

        const val OOBE_NO_GOOGLE_ACCOUNT_SKIP: String = "OOB0102" // OOBE_NO_GOOGLE_ACCOUNT_SKIP ID is same to OOBE_SAMSUNG_ACCOUNT_SKIP
        /**
         * Index 01 on page OOB007. The skip event on this page reuses OOB0102 instead of taking an
         * OOB07XX index.
         */
        const val OOBE_NO_GOOGLE_ACCOUNT_TRY_AGAIN: String = "OOB0701"

        //////// OOBE_PAGE_ID = "OOB008" ////////////

        /**
         * [OOBE_PERMISSION_APP_LIST] custom label clicked
         */
        const val OOBE_PERMISSION_APP_LIST_WATCH_APP_LIST: String = "OOB0802"

        /**
         *
         * [OOBE_PERMISSION_APP_LIST] Click button (continue)
         */
        const val OOBE_PERMISSION_APP_LIST_CONTINUE: String = "OOB0801"

        /**
         *
         * [OOBE_PERMISSION_APP_LIST] click button (Cancel)
         */
        const val OOBE_PERMISSION_APP_LIST_CANCEL: String = "OOB0803"

        //////// OOBE_PAGE_ID = "OOB009" ////////////

        const val OOBE_COMPLETING_OOB_TIPS_AND_USER_MANUAL: String = "OOB0901"

        //////// OOBE_PAGE_ID = "OOB010" ////////////

        const val OOBE_FRP_CANCEL: String = "OOB1001"

        //////// OOBE_PAGE_ID = "OOB011" ////////////

        /**
         * [OOBE_WEARING_PREFERENCES] the user clicked Next button
         */
        const val OOBE_WEARING_PREFERENCES_NEXT: String = "OOB1101"

        //////// OOBE_PAGE_ID = "OOB012" ////////////

        /**
         * [OOBE_TEXT_SIZE_AND_APPEARANCE] the user clicked Next button
         */
        const val OOBE_TEXT_SIZE_AND_APPEARANCE_NEXT: String = "OOB1201"

        //////// OOBE_PAGE_ID = "OOB013" ////////////

        /**
         * [OOBE_SELECT_WHO_TO_USE] the user clicked Get started button
         */
        const val OOBE_SELECT_WHO_TO_USE_GET_START: String = "OOB1301"

        /**
         * [OOBE_SELECT_WHO_TO_USE] the user selected For your kids
         */
        const val OOBE_SELECT_WHO_TO_USE_FOR_YOUR_KIDS = "OOB1302"

        //////// OOBE_PAGE_ID = "OOB014" ////////////

        /**
         * [OOBE_SELECT_QUICK_BUTTON_ACTION] the user clicked 'Remind me later' button
         */
        const val OOBE_SELECT_QUICK_BUTTON_ACTION_REMIND_ME_LATER: String = "OOB1401"

        /**
         * [OOBE_SELECT_QUICK_BUTTON_ACTION] the user clicked Next button
         */
        const val OOBE_SELECT_QUICK_BUTTON_ACTION_NEXT: String = "OOB1402"

        //////// OOBE_PAGE_ID = "OOB015" ////////////

        /**
         * [OOBE_MULTISPORT_WORKOUTS] - the user clicked Next button
         */
        const val OOBE_MULTISPORT_WORKOUTS_NEXT: String = "OOB1501"

        //////// OOBE_PAGE_ID = "OOB016" ////////////

        /**
         * [OOBE_ROUTINE] the user clicks Create Workout Routine button
         */
        const val OOBE_ROUTINE_CREATE_WORKDOUT_ROUTINE: String = "OOB1601"

        /**
         * [OOBE_ROUTINE] the user clicks Next button
         */
        const val OOBE_ROUTINE_NEXT: String = "OOB1602"

        //////// OOBE_PAGE_ID = "OOB017" ////////////

        /**
         * [OOBE_ENERGY_SCORE] the user clicks Next button
         */
        const val OOBE_ENERGY_SCORE_NEXT: String = "OOB1701"

        //////// OOBE_PAGE_ID = "OOB018" ////////////

        /**
         * [OOBE_SHM] the user clicks Galaxy Store link
         */
        const val OOBE_SHM_GALAXY_STORE_LINK: String = "OOB1801"

        /**
         * [OOBE_SHM] the user clicks Skip button
         */
        const val OOBE_SHM_SKIP: String = "OOB1802"

        /**
         * [OOBE_SHM] the user clicks Download and Next button
         */
        const val OOBE_SHM_DOWNLOAD_AND_NEXT: String = "OOB1803"

        //////// OOBE_PAGE_ID = "OOB019" ////////////

        /**
         * [OOBE_SUGGESTED_REPLIES] the user clicks Next button
         */
        const val OOBE_SUGGESTED_REPLIES_NEXT: String = "OOB1901"

        //////// OOBE_PAGE_ID = "OOB020" ////////////

        /**
         * [OOBE_DOUBLE_PINCH] the user clicks Next button
         */
        const val OOBE_DOUBLE_PINCH_NEXT: String = "OOB2001"

        //////// OOBE_PAGE_ID = "OOB021" ////////////

        /**
         * [OOBE_EMERGENCY] the user clicks Emergency step conditions link
         */
        const val OOBE_EMERGENCY_EMERGENCY_STEP_CONDITIONS: String = "OOB2101"

        /**
         * [OOBE_EMERGENCY] the user clicks Next button
         */
        const val OOBE_EMERGENCY_NEXT: String = "OOB2102"

        //////// OOBE_PAGE_ID = "OOB022" ////////////

        /**
         * [OOBE_VASCULAR] the user clicks Next button
         */
        const val OOBE_VASCULAR_NEXT: String = "OOB2201"
    }

    /**
     * Page IDs are "OOB" plus three digits. Event and setting IDs come from them by dropping the
     * first digit and adding a two-digit index. OOBE_EMERGENCY and OOBE_SOS_SETUP share OOB021, so
     * events logged for either page fall in the OOB21XX range.
     */
    object PageID {

        /**
         * Background service initialization screen
         */
        const val OOBE_BACKGROUND: String = "OOB000"

        /**
         * Samsung account sign-in screen
         */
        const val OOBE_SAMSUNG_ACCOUNT: String = "OOB001"

        /**
         * Samsung terms and condition screen
         */
        const val OOBE_SAMSUNG_TNC: String = "OOB002"

        /**
         * Battery optimization screen
         */
        const val OOBE_BATTERY_OPTIMIZATION: String = "OOB004"

        /**
         * Google connection setup screen
         */
        const val OOBE_GOOGLE_CONNECTION_SETUP: String = "OOB005"

        /**
         * Call Google Account screen
         */
        const val OOBE_CALL_GOOGLE_ACCOUNT: String = "OOB006"

        /**
         * No Google account screen
         */
        const val OOBE_NO_GOOGLE_ACCOUNT: String = "OOB007"

        /**
         * Permission app list screen
         */
        const val OOBE_PERMISSION_APP_LIST: String = "OOB008"

        /**
         * Completing OOBE tips and user manual screen
         */
        const val OOBE_COMPLETING_OOB: String = "OOB009"

        /**
         * Factory reset protection screen
         */
        const val OOBE_FACTORY_RESET_PROTECTION: String = "OOB010"

        /**
         * Wearing preferences screen
         */
        const val OOBE_WEARING_PREFERENCES: String = "OOB011"

        /**
         * Text size and appearance screen
         */
        const val OOBE_TEXT_SIZE_AND_APPWEARING_PREFERENCES: String = "OOB012"

        /**
         * Select who to use screen
         */
        const val OOBE_SELECT_WHO_TO_USE: String = "OOB013"

        /**
         * Select quick button action screen
         */
        const val OOBE_SELECT_QUICK_BUTTON_ACTION: String = "OOB014"

        /**
         * Multi Sport workouts screen
         */
        const val OOBE_MULTISPORT_WORKOUTS: String = "OOB015"

        /**
         * Routine screen
         */
        const val OOBE_ROUTINE: String = "OOB016"

        /**
         * Energy score screen
         */
        const val OOBE_ENERGY_SCORE: String = "OOB017"

        /**
         * Samsung Health Monitor
         */
        const val OOBE_SHM: String = "OOB018"

        /**
         * Suggested replies screen
         */
        const val OOBE_SUGGESTED_REPLIES: String = "OOB019"

        /**
         * Double pinch screen
         */
        const val OOBE_DOUBLE_PINCH: String = "OOB020"

        /**
         * Emergency screen
         */
        const val OOBE_EMERGENCY: String = "OOB021"

        /**
         * SOS Setup screen
         */
        const val OOBE_SOS_SETUP: String = "OOB021"

        /**
         * Vascular screen
         */
        const val OOBE_VASCULAR: String = "OOB022"
    }

    /**
     * Records the state a toggle moved to, not the state it left: 1 after checking, 0 after
     * unchecking.
     */
    object Value {
        const val TO_UNCHECKED: Int = 0
        const val TO_CHECKED: Int = 1
    }
}
