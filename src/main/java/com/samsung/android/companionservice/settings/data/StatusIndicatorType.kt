package com.samsung.android.companionservice.settings.data

/**
 * The stored values are short codes, "show" and "hide2", not the entry names.
 */
enum class StatusIndicatorType(val value: String) {
    SHOW_ALWAYS("show"),
    HIDE_AFTER_2_SECONDS("hide2"),
}
