/*
 * Deletes stored watch face resource version folders that no paired device still uses. remove
 * launches on its own Default-dispatcher scope, reads the paired device ids, and loads per-device
 * package versions from the database. It then lists the stored versions of the available packages
 * from the resource folder and passes both maps to findVersionsToRemove. removeResources walks the
 * package folders and deletes each version folder whose name is a listed version. Nothing is
 * deleted when there are no paired ids or when the database returns no versions or no packages.
 */
package com.samsung.android.companionservice.watchface.resource

import android.content.Context
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataMap
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFaceResourceFolder
import com.samsung.android.companionservice.watchface.util.getTAG
import com.samsung.android.companionservice.watchface.util.getWatchFaceResourceVersionsFromDB
import com.samsung.android.plugin.sharedlib.utils.SharedFileUtils
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.launch

class UnusedResourceRemover(private val context: Context) {

    private val scope = CoroutineScope(Dispatchers.Default + CoroutineName("Remove Unused Resource Process"))

    // Stored versions per package that no paired device still uses
    private fun findVersionsToRemove(
        versionsFromPairedDevices: Map<Pair<String, String>, List<Int>>,
        versionsFromStored: Map<String, List<Int>>
    ): Map<String, List<Int>> {
        // Merges the versions of every key sharing a package name, the pair's first part: (p,
        // d1)->[1,2] and (p, d2)->[3] give p->{1,2,3}, so stored p->[1,4] yields p->[4].
        val packageNamesMap = versionsFromPairedDevices.entries.groupBy({ it.key.first }, { it.value })
            .mapValues { it.value.flatten().toSet() }
        return versionsFromStored.mapValues { entry ->
            val inPairedDevices = packageNamesMap[entry.key] ?: emptySet()
            entry.value.filterNot { it in inPairedDevices }
        }.filterValues { it.isNotEmpty() }
    }

    private fun removeResources(toRemove: Map<String, List<Int>>) {

        WFLog.d(getTAG(), "removeResources toRemove : $toRemove")

        WatchFaceSharedUtil.getWatchFaceResourceFolderPath(context).let {
            // Only direct subdirectories count as package folders and are matched by folder name;
            // a null listFiles result skips that level.
            File(it).listFiles()?.filter { it.isDirectory }?.forEach { packageFolder ->
                WFLog.d(getTAG(), "removeResources packageFolder.name : ${packageFolder.name}")
                toRemove[packageFolder.name]?.let { versionsToRemoveForPackage ->
                    packageFolder.listFiles()?.filter { versionFolder ->
                        val version = versionFolder.name
                        // Version folder names are parsed as integers, and toInt throws
                        // NumberFormatException for any other name.
                        versionsToRemoveForPackage.contains(version.toInt())
                    }?.forEach { versionFolder ->
                        SharedFileUtils.deleteFolderRecursively(versionFolder.path)
                    }
                }
            }
        }
    }

    /**
     * Returns the launched Job at once; callers must join it to wait until deletion finishes.
     */
    fun remove() = scope.launch {
        val pairedIds = WatchFaceDataMap.getDeviceIdsWithDB()
        WFLog.w(getTAG(), "remove >>> pairedIds : $pairedIds")
        if(pairedIds.isNotEmpty()) {
            val (packageNameToVersions, availablePackageNames) = getWatchFaceResourceVersionsFromDB(pairedIds)
            WFLog.w(getTAG(), "remove >>> packageNameToVersions : $packageNameToVersions")
            WFLog.w(getTAG(), "remove >>> availablePackageNames : $availablePackageNames")
            if (availablePackageNames.isNotEmpty() && packageNameToVersions.isNotEmpty()) {

                // Stored versions are looked up only for packages that the database reports as
                // available.
                val packageVersionMap =
                    WatchFaceResourceFolder.getWatchFaceResourceVersionsFromFolder(
                        context,
                        null,
                        availablePackageNames
                    )
                val versionsToRemove = findVersionsToRemove(packageNameToVersions, packageVersionMap)
                WFLog.w(getTAG(), "remove >>> versionsToRemove : $versionsToRemove")
                if(versionsToRemove.isNotEmpty()) {
                    removeResources(versionsToRemove)
                }
            }
        }
    }
}
