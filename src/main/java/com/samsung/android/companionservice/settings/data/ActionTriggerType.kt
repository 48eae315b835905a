/*
 * String names for the two trigger types: short press and double press.
 */
package com.samsung.android.companionservice.settings.data

object ActionTriggerType {
    const val SHORT_PRESS = "short_press"
    const val DOUBLE_PRESS = "double_press"
}
