/*
 * Lists watch version thresholds, each holding a float for comparison.
 */
package com.samsung.android.companionservice.aidl.notifications

enum class WatchOneUIVersion constructor(val version: Float) {
    B(8.0f);

    /**
     * The check is inclusive: B passes for 8.0f.
     */
    fun isOverThan(version: Float): Boolean {
        return if (version >= this.version) {
            true
        } else {
            false
        }
    }
}
