/*
 * Holds keys, language codes, page indexes and country sets used by the tips and user manual
 * screens.
 */
package com.samsung.android.plugin.sharedlib.tipsandusermanual

object TipsAndUserManualConstants{
    const val TIPS_DEV_ID = "tips_device_id"
    const val TIPS_PAGE_TO_LOAD = "tips_fragment_no_to_load"
    const val TIPS_LANGUAGE_CHINESE = "zh"
    const val TIPS_LANGUAGE_KOREAN = "ko"
    /**
     * Small-tip page indexes: 0 is the what's-new page and 1 the basic features page.
     */
    const val SMALL_TIP_WHATS_NEW = 0
    const val SMALL_TIP_BASIC_FEATURES = 1
    const val DEVICE_LAYOUT_SW420 = 420

    /**
     * Two-letter country codes; callers can test membership to decide whether the blood pressure
     * entry applies.
     */
    val BP_AVAILABLE_COUNTRIES = setOf(
        "KR", "BR", "TR", "CA", "TW", "CH", "DE",
        "AT", "FR", "ES", "GB", "IT", "NO", "DK", "FI",
        "BG", "BE", "NL", "PL", "PT", "CZ", "EE", "GR",
        "HR", "HU", "IE", "IS", "LT", "LV", "RO",
        "SE", "SI", "SK", "RU", "GE", "AZ", "HK", "SG", "ID",
        "AE", "PY", "CL", "AU", "CY",
        "UA", "VN", "IL", "ZA", "PA", "NI", "VE", "GT", "SV", "HN",
        "EC", "DO", "CR", "PE", "BO", "CX", "CC",
        "NF", "RE", "CN", "AR", "YT","IN"
    )

    /**
     * Same codes as BP_AVAILABLE_COUNTRIES except that it adds "US" and omits "AR" and "YT".
     */
    val ECG_AVAILABLE_COUNTRIES = setOf(
        "KR", "BR", "TR", "CA", "TW", "CH", "DE",
        "AT", "FR", "ES", "GB", "IT", "NO", "DK", "FI",
        "BG", "BE", "NL", "PL", "PT", "CZ", "EE", "GR",
        "HR", "HU", "IE", "IS", "LT", "LV", "RO",
        "SE", "SI", "SK", "RU", "GE", "AZ", "HK", "SG", "ID",
        "AE", "PY", "CL", "AU", "CY",
        "UA", "VN", "IL", "ZA", "PA", "NI", "VE", "GT", "SV", "HN",
        "EC", "DO", "CR", "US", "PE", "BO", "CX", "CC",
        "NF", "RE", "CN","IN"
    )

    const val HEALTH_PACKAGENAME = "com.sec.android.app.shealth"
    const val TIPS_TYPE = "tips_type"
    const val TIPS_FROM_INLINECUE = "tips_from_inlinecue"
    const val TIPS_FROM_OOBE = "tips_from_oobe"
    const val TIPS_TABLET_MODE = "tips_tablet_mode"
    const val TIPS_DOWNLOAD_IN_PROGRESS = "tips_download_in_progress"
    const val TIPS_DOWNLOAD_SHARED_PREF = "tips_download_shared_pref"
    const val TIPS_INSTANT_NAVIGATE="tips_instant_navigate_to_page"
}
