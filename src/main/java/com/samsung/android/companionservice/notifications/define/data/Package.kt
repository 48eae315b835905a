/*
 * Holds package-change event payloads: one for phone packages, per user, and one for changes
 * reported by a watch node.
 */
package com.samsung.android.companionservice.notifications.define.data

object Package {
    enum class PackageUpdatedType{
        ADDED,
        REMOVED,
        CHANGED_DEFAULT_DIALER,
        WATCH_APP_LIST_SYNCED,
    }
    data class MobilePackageUpdated(val type: PackageUpdatedType,
                                    val userId: Int,
                                    val packageName: String,
                                    val isNewApp: Boolean = true)
    /**
     * value is untyped, so receivers must cast it according to type.
     */
    data class WatchPackageUpdated(var nodeId: String, var type: PackageUpdatedType, var value: Any)
}
