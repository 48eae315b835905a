/*
 * Outcome of checking whether a package is ignored.
 */
package com.samsung.android.plugin.sharedlib.consant.notifications

enum class IgnoreResult {
    Pass,
    Ignored,
    SaveHistory
}
