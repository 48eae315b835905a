/*
 * Extends the installable-item contract with a version code, a preload status and a category.
 */
package com.samsung.android.companionservice.aidl.watchapps

interface WatchAppUpdateCheckableInterface : WatchInstallableItemInterface {
    val versionCode: String
    fun getIsPreloadedStatus(): Boolean
    val category: Int
}
