/*
 * Holds the shared constants for the inline cue cards: the name of the preference file, the keys
 * stored in it, package names and a provider URI, numeric codes, time spans and button margins. It
 * also defines enums for refresh modes, card priority and analytics dimensions. BixbyInlineCue
 * uses TIPS_PREFERENCE, BIXBY_CARD_PREF_KEY_TIME, PRIORITY.BIXBY and CUSTOM_DIEMNSION.BIXBY from
 * here. The file only declares values and holds no state.
 */
package com.samsung.android.waterplugin.activity.inlinecue.setting

import android.net.Uri

object InlineCueConstant {
    const val APP_UPDATE: Int = 1
    const val APP_UPDATE_APP_NAME: String = "app_update_app_name"
    const val APP_UPDATE_CARD_SHOW: String = "app_update_tip_show"
    const val APP_UPDATE_TIP_APPS_COUNT_SHOW: String = "app_update_tip_app_count_show"
    const val ACTION_BUTTON_NAME: String = "Action Button"
    /**
     * Each String here is a storage key or an identifier that other code matches on, so changing a
     * value cuts off any data already saved under the old string.
     */
    const val BNR_HM_SHARED_PREFERENCE: String = "bnr_hm_shared_preference"
    const val CMC_CARD_SHOW: String = "cmc_card_show"
    const val CONTACT_TIPS_SHOW: String = "contact_tips_show"
    const val DEFAULT_APPS_COUNT: Int = 0
    const val DISCONNECT_PRIORITY: Int = 1
    const val DO_CONNECT: String = "do_connect"
    const val DO_NOT_SHOW_STF_INLINE_CUE_AGAIN_FLAG: String = "do_not_show_stf_inline_cue_again"
    const val DO_NOT_SHOW_SF_INLINE_CUE_AGAIN_FLAG: String = "do_not_show_sf_inline_cue_again"
    const val FIRST_SYNC: String = "is_first_sync"
    const val FLAG: String = "flag"
    /**
     * GOODNIGHT_MODE_PROVIDER_URI below is built from this authority, so changing it changes the
     * URI too.
     */
    const val GOODNIGHT_MODE_AUTHORITY: String = "com.sec.android.app.shealth.sleepprovider"
    const val GOODNIGHT_MODE_CARD_NOT_NOW: String = "goodnight_mode_card_not_now"
    const val GOODNIGHT_MODE_CARD_SHOW: String = "goodnight_mode_card_show"
    const val HEALTH_MONITOR_PACKAGENAME: String = "com.samsung.android.shealthmonitor"
    const val HEALTH_PACKAGENAME: String = "com.sec.android.app.shealth"
    /**
     * These flags are the strings "1" and "0", not Ints, so they must be compared as Strings.
     */
    const val INLINECUE_EXIST: String = "1"
    const val INLINECUE_NOT_EXIST: String = "0"
    const val IS_FIRST_SYNC: String = "is_first_sync"
    const val GOODNIGHT_MODE_INLINECUE_DYAS: Int = 2
    const val KAKAO_TALK_SHOWN_BEFORE: String = "kakao_talk_shown_before"
    const val MY_APPS_CARD_SHOW: String = "my_apps_tip_show"
    const val NEXT_CHECKING_TIME: String = "NextTime"
    const val NOT_USING_CARD_LAST_CLOSED_TIME: String = "not_using_card_last_closed_time"
    const val NOT_USING_PLUGINS_CARD_SHOW: String = "not_using_plugins_card_show"
    const val NOT_USING_ITEMS_BT_LIST: String = "not_using_items_bt_list"
    const val ONLY_CHANGE_BUTTON_TO_PROGRESS_BAR: String = "only_chagne_button_to_progress_bar"
    const val SMART_THINGS_FIND: String = "smart_things_find"
    const val SAMSUNG_HEALTH_CARD_NOT_NOW: String = "samsung_health_tip_not_now"
    const val SAMSUNG_HEALTH_CARD_SHOW: String = "samsung_health_tip_show"
    const val SAMSUNG_HEALTH_MONITOR_CARD_SHOW: String = "samsung_health_monitor_tip_show"
    const val SAMSUNG_ACCOUNT_CARD_SHOW: String = "samsung_account_tip_show"
    const val SAMSUNG_PAY_CARD_SHOW: String = "samsung_pay_tip_show"
    const val SAMSUNG_PAY_INITIAL_TIME: String = "initialTime"
    const val SMS_PERMISSION_CAN_SHOW: String = "sms_permission_can_show"
    const val SMART_THINGS_PACKAGENAME: String = "com.samsung.android.oneconnect"
    const val SUPPORT_FMM: String = "support_fmm"
    const val TIPS_CARD_SHOW: String = "tips_card_show"
    const val TALKBACK_CARD_CAN_SHOW: String = "talkback_card_can_show"
    const val TIPS_CARD_SHOW_AT_OOBE: String = "tips_card_show_at_oobe"
    /**
     * BixbyInlineCue opens this preference file with MODE_PRIVATE and keeps
     * BIXBY_CARD_PREF_KEY_TIME and its hide flag in it.
     */
    const val TIPS_PREFERENCE: String = "tips_preference"
    const val WATCHFACE_CARD_LATER_BUTTON_CLICKED: String = "watchface_card_later_button_clicked"
    const val WATCHFACE_UPDATE_BUTTON_CLICKED: String = "watchface_update_button_clicked"
    const val FOTA_AUTO_UPDATE_BUTTON_CLICKED: String = "fota_auto_update_button_clicked"
    const val FOTA_AUTO_UPDATE_CARD_CAN_SHOW: String = "fota_auto_update_card_can_show"
    const val FOTA_CARD_CAN_SHOW: String = "fota_card_can_show"
    const val FOTA_VIEW_UPDATE_BUTTON_CLICKED: String = "fota_view_update_button_clicked"
    const val FOTA_CARD_SHOW: String = "fota_tip_show"
    const val BIXBY_CARD_PREF_KEY_TIME: String = "bixby_card_pref_key_time"
    /**
     * These Int codes are numbered apart from the PRIORITY ordinals. For example, NO_ESIM here is
     * 4, while PRIORITY.NO_ESIM.ordinal is 6, so the two must not be swapped.
     */
    const val SMART_THINGS: Int = 8
    const val PHONE_SWITCHING_ESIM: Int = 13
    const val SIM_CHANGE: Int = 5
    const val NETWORK_NOT_AVAILABLE: Int = 6
    const val NO_ESIM: Int = 4
    const val SAMSUNG_FIND: Int = 11
    const val S1ADT: Int = 2
    const val FAMILY_LINK_CARD_CAN_SHOW: String = "family_link_card_can_show"
    const val HEALTH_PLATFORM_CAN_SHOW: String = "health_platform_can_show"
    /**
     * The type is inferred as Int: 7×24×60×60×1000 = 604,800,000 ms. Int arithmetic overflows past
     * about 24.8 days, so a longer span needs a Long, as TWO_WEEKS in BixbyInlineCue uses.
     */
    const val ONE_WEEK = 7 * 24 * 60 * 60 * 1000;
    const val FOTA_AUTO_UPDATE_CLICKED_TIME: String = "fota_auto_update_clicked_time"
    const val FOTA_VIEW_UPDATE_CLICKED_TIME: String = "fota_view_update_clicked_time"

    const val DO_NOT_SHOW_STF_INLINE_CUE_AGAIN: Int = 9
    const val DO_NOT_SHOW_SF_INLINE_CUE_AGAIN: Int = 12
    const val ESIM_DEACTIVATED: Int = 10
    const val SAMSUNG_FIND_SHOW: String = "samsung_find_show"
    const val SHOW_UPDATING_CUE: String = "show_updating_cue"
    const val SHOW_CONNECTING_CUE: String = "show_connecting_cue"
    const val SHOW_TRY_AGAIN_CUE: String = "show_try_again_cue"
    const val OOBE_FINISH_TIME: String = "oobe_finish_time"
    /**
     * Declared as Int and computed from the same product, so it also equals 604,800,000 ms.
     */
    const val SEVEN_DAYS: Int = 7 * 24 * 60 * 60 * 1000
    const val SHEALTH_NOT_INSTALLED_TIME: String = "shelth_not_installed_time"
    const val SHEALTH_GOODNIGHT_MODE_INLINECUE_SUPPORT_VERSION: Int = 6195007

    /**
     * Each id is set explicitly (0 to 3), so code that reads id does not depend on the declaration
     * order.
     */
    enum class REFRESH_TYPE(val id: Int) {
        COLLAPSE_AND_EXPAND(0),
        ONLY_EXPAND(1),
        ONLY_COLLAPSE(2),
        IGNORE(3)
    }

    /**
     * None of these entries has an explicit value, and BixbyInlineCue.getPriority returns the
     * ordinal, so BIXBY is 22. Adding, removing or moving an entry shifts the number of every
     * entry after it.
     */
    enum class PRIORITY {
        HEAD_LESS,
        DISCONNECT,
        SAMSUNG_ACCOUNT,
        SMP,
        FOTA,
        SIM_CHANGE_DETECTED,
        NO_ESIM,
        CONTACT,
        CALL_LOG,
        SMS_PERMISSION,
        NETWORK_NOT_AVAILABLE,
        TALK_BACK,
        SAMSUNG_HEALTH_MONITOR,
        CMC,
        TIPS,
        KAKAO_TALK,
        SMART_THINGS_FIND,
        WATCH_FACE,
        SAMSUNG_HEALTH,
        HEALTH_INSIGHT,
        HEALTH_PLATFORM,
        WATCH_PAY,
        BIXBY,
        FOTA_AUTO_UPDATE,
        BNR_SMART_SWITCH,
        TILES
    }

    /**
     * Each value is fixed explicitly (0 to 19, and 99 for OTHERS), so reordering the entries
     * leaves them unchanged. BixbyInlineCue tags its analytics map with BIXBY (15).
     */
    enum class CUSTOM_DIEMNSION(val value: Int) {
        SMP(0),
        NOT_USING_PLUGIN(1),
        SIM_CHANGE_DETECTED(2),
        NO_ESIM(3),
        CONTACT(4),
        CALL_LOG(5),
        SMS_PERMISSION(6),
        NETWORK_NOT_AVAILABLE(7),
        TALKBACK(8),
        SAMSUNG_HEALTH_MONITOR(9),
        FAMILY_LINK(10),
        TIPS(11),
        KAKAO_TALK(12),
        SAMSUNG_FIND(13),
        SAMSUNG_HEALTH(14),
        BIXBY(15),
        FOTA(16),
        BNR(17),
        TILE(18),
        WALLET(19),
        OTHERS(99)
    }

    val GOODNIGHT_MODE_PROVIDER_URI: Uri = Uri.parse("content://$GOODNIGHT_MODE_AUTHORITY")
    /**
     * Two margin sets follow: the default set splits the horizontal margin into start 0 and end
     * 24, while the disconnect set uses one horizontal value of 24 for both sides.
     */
    const val DEFAULT_CARD_BUTTON_TOP_MARGIN: Int = 8;
    const val DEFAULT_CARD_BUTTON_BOTTOM_MARGIN: Int = 10;
    const val DEFAULT_CARD_BUTTON_START_MARGIN: Int = 0;
    const val DEFAULT_CARD_BUTTON_END_MARGIN: Int = 24;
    const val DISCONNECT_CARD_BUTTON_TOP_MARGIN: Int = 31;
    const val DISCONNECT_CARD_BUTTON_BOTTOM_MARGIN: Int = 9;
    const val DISCONNECT_CARD_BUTTON_HORIZONTAL_MARGIN: Int = 24;
}
