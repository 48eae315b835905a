package com.samsung.android.waterplugin.quicklaunch.enums

/**
 * What a quick launch radio row sets the gesture to open: a watch app, a watch feature, or a
 * health exercise (the three choices QuickLaunchData holds a package name for).
 */
enum class QuickLaunchOption {
    APP,
    FEATURE,
    EXERCISE
}
