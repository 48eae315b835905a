/*
 * Decides whether watch-face resources need refreshing by comparing the version codes found for
 * the given device ids against the versions found in the resource folder. compareThenRunBlock does
 * the work inside inBackground. It loads a per-package version map and the available package names
 * from getWatchFaceResourceVersionsFromDB, reads the stored versions for those packages and passes
 * compare's verdict to the callback. compare returns true, meaning an update is needed, as soon as
 * any package has no stored entry or any of its versions is missing from the stored list.
 */
package com.samsung.android.companionservice.watchface.util

import android.content.Context
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.coroutines.easycoroutine.contract.CoroutineScopeOwner
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.coroutines.easycoroutine.inBackground
import kotlinx.coroutines.CoroutineScope

internal class ResourceVersionComparer(
    private val context: Context,
    scope: CoroutineScope,
    override val ownScope:CoroutineScope = scope
) : CoroutineScopeOwner {
    private val TAG = "ResourceVersionComparer"

    /**
     * Example: ("p","a") to [1,2] and ("p","b") to [2,3] merge into p to {1,2,3}. With stored p to
     * [1,2], version 3 is missing, so the result is true. An empty input map returns false.
     */
    fun compare(versionsFromPairedDevices:Map<Pair<String, String>,List<Int>>, versionsFromStored:Map<String, List<Int>>):Boolean {
        // Keys keep only the pair's first element, and the versions of pairs that share it are
        // merged. Versions become a set so duplicates are checked once.
        versionsFromPairedDevices.entries.groupBy({ it.key.first }, { it.value }).mapValues { it.value.flatten().toSet() }.onEach { (key, value) ->
            LogHelper.logDebug("compare >>> packageName : ", key, TAG)
            WFLog.d(TAG, "compare >>> versions : $value")
            val stored = versionsFromStored[key]
            if (stored != null) {
                value.forEach { version ->
                    WFLog.d(TAG, "compare >>> $version VS.. $stored")
                    if (!stored.contains(version)) {
                        // onEach is inline, so this returns from compare itself and the remaining
                        // packages are not checked.
                        return true
                    }
                }
            } else {
                LogHelper.logDebug("compare >>> versionsFromStored null for ", key, TAG)
                return true
            }
        }
        // Reached only when every package had a stored list holding all of its versions.
        return false
    }

    // True : needs to be updated, False : No need to be updated
    fun compareThenRunBlock(deviceIds: List<String>, block: (Boolean) -> Unit) {
        inBackground {
                val (packageNameToVersions, availablePackageNames) = getWatchFaceResourceVersionsFromDB(
                    deviceIds
                )
                // version codes per package from paired devices
                WFLog.d(TAG, "compareThenRunBlock >>> packageNameToVersions : $packageNameToVersions")
                WFLog.d(TAG, "compareThenRunBlock >>> availablePackageNames : $availablePackageNames")
                // If either result is empty, the folder is never read and the callback is told an
                // update is needed.
                if (availablePackageNames.isNotEmpty() && packageNameToVersions.isNotEmpty()) {
                    // version codes per package stored in the folder
                    val storedResourceVersions =
                        WatchFaceResourceFolder.getWatchFaceResourceVersionsFromFolder(
                            context,
                            null,
                            availablePackageNames
                        )
                    WFLog.d(TAG, "compareThenRunBlock >>> storedResourceVersions : $storedResourceVersions")
                    block(compare(packageNameToVersions, storedResourceVersions))
                } else block(true)
        }
    }
}
