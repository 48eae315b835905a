/*
 * Linear mapping to opacity: setting 0 gives 20, 16 gives 100.
 */
package com.samsung.android.waterplugin.settings.module.accessibility.util

fun calcColorFilterOpacityFrom(settingValue: Int): Int {
    return 20 + settingValue * 5
}
