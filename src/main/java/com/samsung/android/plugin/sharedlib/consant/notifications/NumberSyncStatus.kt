/*
 * Registration states for syncing a number.
 */
package com.samsung.android.plugin.sharedlib.consant.notifications

enum class NumberSyncStatus {
    None,
    Registered,
    RegisteredAndTurnOn
}
