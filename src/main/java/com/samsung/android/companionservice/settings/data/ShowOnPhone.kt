/*
 * Enumerates screen targets, each holding an open string. The strings are not derived from the
 * constant names, so renaming a constant leaves its string unchanged.
 */
package com.samsung.android.companionservice.settings.data

/**
 * The open strings mix naming styles, e.g. camelCase "initializeWatchfacePage", and GW_OPEN_FMW
 * maps to "fmw_main_fragment". Compare them exactly and never rebuild one from a constant name.
 */
enum class ShowOnPhone(val open: String) {
    DIGITAL_WELLBEING("digital_wellbeing"),
    GW_BACKUP_DETAILS_SCREEN("backup_details_screen"),
    GW_BACKUP_AND_RESTORE("backup_and_restore"),
    GW_QUICK_RESPONSES("quick_responses"),
    GW_NOTIFICATIONS("notifications"),
    GW_SEND_SOS_INITIALIZE("send_sos_initialize"),
    GW_FALL_DETECT_INITIALIZE("fall_detect_initialize"),
    /**
     * Unlike its _INITIALIZE neighbours, this string starts with "open_" instead of ending in
     * "_initialize".
     */
    GW_EMERGENCY_CONTACT_LIST_INITIALIZE("open_emergency_contact_list_page"),
    GW_OPEN_FMW("fmw_main_fragment"),
    GW_ACCOUNT_AND_BACKUP("account_and_backup"),
    GW_SAVE_BACKUP_TO_SAMSUNG_CLOUD("save_backup_to_scloud"),
    GW_SS_BACKUP_LIST("open_backup_list"),
    GW_SS_BNR_RESTORE("ss_restore_fragment"),
    GW_WATCHFACE_INITIALIZE("initializeWatchfacePage"),
    GW_NOTIFICATION_APPS_MANAGE("notification_apps_manage"),
    GW_HELP_NOTIFICATION("help_notification"),
    GW_BACKUP_AND_RESTORE_RESET("backup_and_restore_reset"),
    GW_GOOGLE_ACCOUNT("google_account"),
    GW_DISCONNECTION_ALERTS_CUSTOMIZATION_SERVICE("mobile_customization_service_on"),
    GW_DISCONNECTION_ALERTS_MOBILE_SET_HOME_LOCATION("mobile_set_home_location"),
    GW_DISCONNECTION_ALERTS_MOBILE_RESET_HOME_LOCATION("mobile_reset_home_location"),
    GW_OPEN_TEXT_SHORTCUT("textshortcuts"),
    GW_OPEN_MOBILE_PLAN("gw_open_mobile_plan"),
    GW_OPEN_HIDDEN_MENU_START_WATCH_DUMP("hidden_menu_watch_dump"),
    GW_ACCESSIBILITY_OPEN_VISION_ENHANCEMENT("accessibility_open_vision_enhancement"),
}
