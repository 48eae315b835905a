/*
 * Holds the event ID strings passed as the second argument to BixbySaLogger.sendLog, together with
 * a BixbyScreenId screen ID and a detail string, to record user actions. Two formats coexist:
 * twelve-character IDs with a MAIN prefix and short numeric IDs. The values are compile-time
 * constants inlined at each use, so only the string reaches the logger, and two constants with the
 * same value cannot be told apart there.
 */
package com.samsung.android.companionapps.bixby

object BixbyEventId {
    /**
     * The MAIN-prefixed IDs in this block run from 15400 to 15449 but are not declared in numeric
     * order, so search the whole block for a value before reusing it.
     */
    const val LANGUAGE_AND_VOICE_STYLE = "MAIN00015401"
    const val PRIVACY_NOTICE = "MAIN00015404"
    const val SAMSUNG_ANALYSIS = "MAIN00015437"
    const val OK_LEAVE = "MAIN00015435"

    const val CANCEL_LEAVE = "MAIN00015436"

    const val CONFIRM_LEAVE = "MAIN00015434"

    const val LEAVE_BIXBY = "MAIN00015433"

    const val ALLOW_AUDIO_RECORDING_REVIEW = "MAIN00015432"

    const val ACCESS_TO_READ_ALOUD_CONTENT = "MAIN00015431"

    const val ADD_SHORTCUT = "MAIN00015415"

    const val OTHER_LANGUAGES = "MAIN00015420"

    const val OFFLINE_PROCESSING_VALUE = "MAIN00015419"

    const val OFFLINE_PROCESSING = "MAIN00015418"

    const val UPDATE_INSTALLED_LANGUAGES = "MAIN00015417"

    const val DOWNLOAD_LANGUAGE_PACK = "MAIN00015416"


    const val PERSONALIZATION = "MAIN00015403"

    const val BIXBY_FEEDBACK = "MAIN00015402"

    const val VOICE_WAKE_UP = "MAIN00015400"

    const val ABOUT_BIXBY = "MAIN00015405"

    const val LANGUAGE = "MAIN00015406"

    const val VOICE_STYLE = "MAIN00015407"

    const val SELECT_LANGUAGE_ITEM = "MAIN00015408"

    const val SELECT_VOICE_WAKEUP_SWITCH = "MAIN00015409"
    const val PRIVACY_SETTING = "MAIN00015412"

    const val UNLINK_DEVICE = "MAIN00015411"

    const val ALWAYS = "MAIN00015443"
    const val HANDS_FREE_ONLY = "MAIN00015444"
    const val PERSONALIZED_BIXBY = "MAIN00015445"
    const val WAKE_WITH_HI_BIXBY = "MAIN00015446"
    const val SPEAK_SEAMLESSLY = "MAIN00015447"
    const val PRESS_WAKE_UP_PHRASE = "MAIN00015448"
    const val WAKE_UP_PHRASE = "MAIN00015449"



    /**
     * From here on the IDs are mostly short numeric strings, and many share their leading digits
     * with a BixbyScreenId value.
     */
    const val DEVELOP_URL = "5223"
    const val ACTIVITY = "5230"

    const val DELETE_YOUR_DATA = "5232"

    /**
     * The QC groups follow that pattern: 556x goes with QC_SELECT_COMMAND (556), 555x with
     * QC_SELECT_CAPSULE (555), 552x with QC_RECIPE_LIST (552), 600x with QC_LIST (600), 610x with
     * QC_DETAIL (610), 620x with QC_SELECT_MODE (620) and 630x with QC_EDIT (630).
     */
    const val QC_SELECT_COMMAND_CANCEL = "5565"
    const val QC_SELECT_COMMAND_COMMAND_SELECTED =  "5562"
    const val QC_SELECT_COMMAND_SEARCH = "5561"
    const val QC_SELECT_COMMAND_NAVIGATION_UP = "5560"

    const val QC_SELECT_CAPSULE_CANCEL = "5555"
    const val QC_SELECT_CAPSULE_CAPSULE_SELECTED = "5552"
    const val QC_SELECT_CAPSULE_SEARCH = "5551"
    const val QC_SELECT_CAPSULE_NAVIGATION_UP = "5550"

    const val QC_RECIPE_LIST_SELECT_CARD = "5521"
    const val QC_RECIPE_LIST_NAVIGATION_UP = "5520"

    const val QC_NO_NETWORK_RETRY = "5621"

    const val QC_ADD_NEW_MY_QUICK_COMMAND = "5508"

    const val QC_LIST_NAVIGATION_UP = "6000"
    const val QC_LIST_ADD_QUICK_COMMAND = "6001"
    const val QC_LIST_TAB_MY_COMMAND = "6002"
    const val QC_LIST_MY_QUICK_COMMAND_ITEM = "6004"
    const val QC_LIST_TAB_RECOMMENDED = "6005"
    const val QC_LIST_MORE = "6006"
    /**
     * This has the same value as QC_LIST_MORE, so both actions arrive in the logs as event 6006.
     */
    const val QC_LIST_GO_TO_RECIPE = "6006"
    const val QC_LIST_COMMAND_DELETE = "6007"

    const val QC_DETAIL_RUN = "6100"
    const val QC_EDIT_MY_QUICK_COMMAND = "6101"
    const val QC_DELETE_MY_QUICK_COMMAND = "6102"

    const val QC_SELECT_MODE_SELECT_ALL = "6200"
    const val QC_SELECT_MODE_TOGGLE_COMMAND = "6201"

    const val QC_EDIT_TITLE_INPUT_FIELD = "6300"
    const val QC_EDIT_ADD_COMMAND = "6301"
    const val QC_EDIT_CANCEL = "6302"
    /**
     * This has the same value as QC_EDIT_CANCEL, so cancel and save both log as event 6302.
     */
    const val QC_EDIT_SAVE = "6302"
    const val QC_EDIT_TITLE_INPUT_EDIT = "6303"
    const val QC_EDIT_RUN = "6304"
    const val QC_EDIT_EDIT_COMMAND_INPUT_FIELD = "6305"

    /**
     * The IDs 5201 through 5213 are spread over the next lines and share their leading digits with
     * BixbyScreenId.SEARCH (520).
     */
    const val SELECT_VIEW_MORE = "5211"
    const val SELECT_SEARCHED_CAPSULE = "5210"

    const val SELECT_AUTO_COMPLETE_KEYWORD = "5209"
    const val SELECT_AUTO_COMPLETE_RECENT = "5208"
    const val SELECT_AUTO_COMPLETE_CAPSULE = "5207"
    const val SELECT_POPULAR_QUERY = "5206"
    const val SELECT_RECENT_QUERY = "5205"
    const val CLEAR_ALL_QUERY = "5204"

    const val SELECT_SEARCH_FILTER = "5203"
    const val SELECT_SEARCH = "5202"
    const val BACK_OF_SC = "5201"
    const val SELECT_VIEW_LESS = "5212"
    const val DO_SEARCH = "5213"
    const val TAP_PRIVATE_POLICY = "5302"
    const val TAP_TERM_TO_USE = "5303"
    const val BACK_IN_PLUGIN_SA_SCREEN = "5101"
    const val TAP_TERM_AND_CONDITION = "5301"
    const val BACK_IN_SA_SIGN_IN = "5011"
    const val SIGN_IN_TO_SAMSUNG_ACCOUNT = "5012"
    const val HOW_TO_USE = "5105"

    /**
     * BixbyLauncher sends this with screen APP_SETTINGS each time a launch resolves to a target
     * other than Error.
     */
    const val TAP_ON_BIXBY = "5001"
    const val T_C = "5226"
    const val PP = "5227"

    const val PREFERENCE = "5229"

    const val LINK_ACCOUNT = "5221"
    const val ACTIVATE_UTTERANCE = "5222"


    const val PROFILE_PERMISSION = "5233"
    const val CONTACTS_PERMISSION = "5234"
    const val LOCATION_PERMISSION = "5235"
    const val VIEW_ALL_UTTERANCE = "5236"
    const val VIEW_CAPSULE_DETAIL = "5104"
    const val VIEW_MORE_CAPSULES = "5106"
    const val BACK_TO_CAPSULES = "5220"
    const val MORE_OPTIONS = "5109"
    const val SEARCH = "5108"
    const val PRIVACY_OF_CAPSULE = "5231"
    const val DISABLE_BUTTON = "5224"
    const val LOCATION_INFO = "5228"
    const val ENABLE_BUTTON = "5225"
    const val VIEW_MORE_HINTS = "5110"
    const val BACK_OF_HISTORY = "5500"
    const val SELECT_CAPSULES = "5530"
    const val SELECT_CATEGORY = "5531"
    const val SELECT_DEVICE = "5532"
    const val BACK_OF_MP = "5533"
    /**
     * This ID, BACK_OF_GT and GUIDE_TUTORIAL use the MAIN-prefixed format, although they sit among
     * the numeric IDs.
     */
    const val BACK_OF_HTU = "MAIN00015510"
    const val BACK_OF_GT = "MAIN00015520"
    const val TAP_DELETE_HISTORY_BUTTON = "5504"
    const val TAP_DELETE_HISTORY_MENU = "5502"
    const val TAP_DELETE_ALL_HISTORY_MENU = "5503"
    const val GUIDE_TUTORIAL = "MAIN00015511"

}
