/*
 * Nests one data class that carries a single mutable package name.
 */
package com.samsung.android.companionservice.notifications.define.data

object History {
    data class PackageHistoryRemoved(var packageName: String)
}
