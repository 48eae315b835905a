/*
 * Parcelable record of one sync request, keyed by package name and requested id. The status is
 * kept as an int ordinal of SyncStatus. of turns the enum into that ordinal, and getSyncStatusEnum
 * turns it back.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomizedDataSyncInfo(
    val packageName: String = "",
    var requestedId: Int = -1,
    var syncStatus: Int = 0,
) : Parcelable {

    fun hasSamePackageName(syncPackage: String): Boolean {
        return packageName == syncPackage
    }

    fun hasSameRequestedId(id: Int): Boolean {
        return requestedId == id
    }

    /**
     * Two records match when both package and id are equal, whatever their status.
     */
    fun isSameAs(syncInfo: CustomizedDataSyncInfo): Boolean {
        return hasSamePackageName(syncInfo.packageName) && hasSameRequestedId(syncInfo.requestedId)
    }

    fun isSyncInProgress(): Boolean {
        return SyncStatus.SYNCING == getSyncStatusEnum()
    }

    fun getSyncStatusEnum(): SyncStatus {
        return SyncStatus.fromOrdinal(syncStatus)
    }

    companion object {
        fun of(
            packageName: String,
            favoriteId: Int,
            syncStatus: SyncStatus
        ): CustomizedDataSyncInfo {
            // favoriteId is stored as requestedId.
            return CustomizedDataSyncInfo(packageName, favoriteId, syncStatus.ordinal)
        }
    }
}
