/*
 * Long-press menu entries whose ordinals double as list indices, so their declaration order
 * matters.
 */
package com.samsung.android.waterplugin.settings.module.buttonsandgestures.longpress.data

enum class LongPressMenuItem {
    // NOTE: 순서가 중요!
    DIGITAL_ASSISTANT,
    BIXBY,
    POWER_OFF_MENU,
}
