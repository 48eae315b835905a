/*
 * Maps vibration choices to an index; SHORT and LIGHT share 0, LONG and STRONG 1.
 */
package com.samsung.android.companionservice.settings.analytics

enum class VibrationStatus(val index: Int) {
    SHORT(0),
    LONG(1),
    LIGHT(0),
    STRONG(1)
}
