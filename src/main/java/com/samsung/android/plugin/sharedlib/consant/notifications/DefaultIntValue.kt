/*
 * Integer defaults for notification settings.
 */
package com.samsung.android.plugin.sharedlib.consant.notifications

enum class DefaultIntValue(val normal: Int) {
    IntReadNotificationAloud(0)

}
