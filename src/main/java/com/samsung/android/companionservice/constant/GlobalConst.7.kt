package com.samsung.android.companionservice.constant

// Message codes and preference keys shared by the companion service.
interface GlobalConst {
    /**
     * Declared as plain val, not const val, so each value is a companion property read through a
     * getter. Java callers reach it as GlobalConst.Companion.getX(), and none can be used as an
     * annotation argument.
     */
    companion object {
        val MANAGER_CHANNEL_ID = 500

        /**
         * Every code in this companion is a distinct Int. Reusing a value would make two message
         * kinds compare equal wherever the number is checked.
         */
        val JSON_MESSAGE_RESPONSE_SCREENLOCK_FROM_WEARABLE = 12302
        val JSON_MESSAGE_RESPONSE_READY_FOR_RESTORE_FROM_WEARABLE = 12304
        val JSON_MESSAGE_RESPONSE_WEARABLE_LOCATION_FROM_WEARABLE = 12306
        val JSON_MESSAGE_STOP_READING_CALLFORWARDING = 12315
        val JSON_MESSAGE_WATCH_FACE_PROGESS_UPDATE_FROM_WEARABLE = 12319
        val JSON_MESSAGE_UPS_MODE_RESPONSE_FROM_WEARABLE = 12325

        /**
         * The numbering skips values such as 12404 and 12412. Check a new code against the whole
         * list, not just its neighbours.
         */
        val JSON_MESSAGE_SET_SETTING_SMART_RELAY_FROM_APPSIDE = 12403
        val JSON_MESSAGE_SET_SETTING_GESTURE_FROM_APPSIDE = 12405
        val JSON_MESSAGE_SET_SETTING_POWERKEYDOUBLE_FROM_APPSIDE = 12406
        val JSON_MESSAGE_SEND_SETTING_RESULT_DATA = 12407
        val JSON_MESSAGE_SET_SETTING_SAFETY_ASSISTANCE_FROM_APPSIDE = 12408
        val JSON_MESSAGE_SET_SETTING_SAFETY_ASSISTANCE_FROM_APPSIDE_UNCONDITIONALLY = 12409
        val JSON_MESSAGE_SET_FONT_FROM_APPSIDE = 12410
        val JSON_MESSAGE_SET_IME_FROM_APPSIDE = 12411
        val JSON_MESSAGE_SETTING_CHANGE_GEARNUMBER_FROM_APPSIDE = 12413
        val JSON_MESSAGE_SETTING_CALLFORWARDING_ACTIVATE_FROM_APPSIDE = 12414
        val JSON_MESSAGE_SETTING_READING_CALLFORWARD_SETTINGS_FROM_APPSIDE = 12415
        val JSON_MESSAGE_SEND_REQUEST_WATCHFACE_RESOURCE_FROM_APPSIDE = 12416
        val JSON_MESSAGE_SYNC_WIFI_AP_DATA_FROM_APPSIDE = 12418
        val JSON_MESSAGE_SET_MYAPSS_DATA_FROM_APPSIDE = 12419
        val JSON_MESSAGE_SET_MYAPSS_REORDER_FROM_APPSIDE = 12420
        val JSON_MESSAGE_SETTING_SMART_REPLY_FROM_APPSIDE = 12421
        val JSON_MESSAGE_SET_PRIMARY_CONTACTS_FROM_APPSIDE_NS = 12422
        val JSON_MESSAGE_SETTING_AUTO_UPDATE = 12428
        val JSON_MESSAGE_SETTING_AUTO_UPDATE_NOTIFICATION_SETTING = 12429
        val JSON_MESSAGE_SET_PSM_OFF_ON = 12431
        val JSON_MESSAGE_SET_HIDE_APSS_FROM_APPSIDE = 12433
        val JSON_MESSAGE_TEXT_TEMPLATE_IN_EDIT_MODE_REQ = 12435
        val JSON_MESSAGE_SET_WIDGETS_REORDER_FROM_APPSIDE = 12437

        val JSON_MESSAGE_WATCH_CMC_REGISTER_REQ = 12440
        val JSON_MESSAGE_SET_RUNESTONE_SETTING_FROM_APPSIDE = 12441
        val JSON_MESSAGE_SOS_REQUEST_SYNC_IND = 12442
        val JSON_MESSAGE_SOS_REQUEST_UNCONDITIONALLY_SYNC_IND = 12443
        val JSON_MESSAGE_SOS_REQUEST_SYNC_IND_RES = 12444
        val JSON_MESSAGE_SHOW_ON_GEAR_REQ = 12445
        val JSON_MESSAGE_RESPONSE_RESTORE_ITEMS_FROM_GEAR = 12446
        val JSON_MESSAGE_RESPONSE_STATUS_TO_GEAR = 12447
        val JSON_MESSAGE_RESPONSE_NUMBERSYNC_REGISTER_FROM_WEARABLE = 12448
        val JSON_MESSAGE_UPDATE_NUMBERSYNC_REGISTER_FROM_WEARABLE = 12449
        val JSON_MESSAGE_SHOW_WHILE_WEARING_GEAR_REQ = 12450
        val JSON_MESSAGE_UPDATE_QM_LIST_REQ_FROM_WEARABLE = 12452
        val JSON_MESSAGE_UPDATE_CR_LIST_REQ_FROM_WEARABLE = 12458

        /**
         * These strings match only by exact text. Editing one renames the key or action, so
         * anything still using the old text stops matching.
         */
        val LAST_APPS_FOR_YOU_PREF = "lastappsforyou"
        val LAUNCH_WEB_STORE_INTENT = "com.samsung.android.companionservice.LAUNCH_WEB_STORE"
        val LAUNCH_ACCOUNT_LINKING = "com.samsung.android.companionservice.ACCOUNT_LINKING"
        val LATEST_RETAIL_MODE_S3 = "s3_retail_mode"
        val LATEST_RETAIL_MODE_SPORT = "sport_retail_mode"
    }
}
