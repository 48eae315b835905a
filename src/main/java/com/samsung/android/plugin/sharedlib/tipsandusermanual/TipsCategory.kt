package com.samsung.android.plugin.sharedlib.tipsandusermanual

/**
 * The sections of the tips screen. The names are stored and passed in intents (valueOf), so they
 * keep their spelling.
 */
enum class TipsCategory {
    WHATS_NEW,
    BASIC_FEATURES,
    SETTINGS_AND_PERSONILIZATION,
    APPS_AND_FEATURES,
    HEALTH,
    WEARING_YOUR_WATCH,
    GESTURES,
    UNKNOWN,
}
