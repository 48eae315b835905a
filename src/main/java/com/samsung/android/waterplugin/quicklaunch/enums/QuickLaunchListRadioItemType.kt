package com.samsung.android.waterplugin.quicklaunch.enums

/**
 * The row forms of the quick launch radio list: one line, two lines, or two lines with an icon.
 */
enum class QuickLaunchListRadioItemType {
    SINGLE_TEXT,
    DOUBLE_TEXT,
    DOUBLE_TEXT_WITH_ICON
}
