/*
 * Numeric codes for the quick-launch target kinds, each held in selectedId.
 */
package com.samsung.android.companionservice.quicklaunch

enum class QuickLaunchSelectedId(val selectedId: Int) {
    NOTHING(0),
    APP(1),
    FEATURE(2),
    SHEALTH(3)
}
