/*
 * Fetches watch face permission info from a connected device for packages not yet cached, stores
 * it per device through WatchFacePermissionRepository, then reports the cached permissions to a
 * listener. getThenNotify starts at most one background thread at a time. That thread drops
 * packages already stored or lacking the prefix, sends one request per remaining package, and
 * blocks on messageQueue. The permission event callback fills messageQueue with each answered
 * package name and saves non-empty permission lists. Answered packages are merged with the stored
 * list and saved, then notifyPermissions reads the repository and calls the listener on the fetch
 * thread.
 */
package com.samsung.android.companionservice.watchface.permission

import android.content.Context
import com.samsung.android.companionservice.aidl.watchapps.CustomPermissionItem
import com.samsung.android.companionservice.aidl.watchapps.CustomPermissionModel
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.linker.WatchAppsCompanionLinker
import com.samsung.android.companionservice.watchapps.common.interfaces.WatchAppsPermissionInfoEventListener
import com.samsung.android.companionservice.watchapps.eventhandler.WatchAppsPermissionInfoEventHandler
import com.samsung.android.companionservice.watchface.util.WFLog
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

class WatchFacePermissionGetter(
    private val context: Context, private val listener: OnGetPermissionListener
) {
    companion object {
        private const val TAG = "WatchFacePermissionGetter"
        /**
         * Maximum wait in milliseconds for each single answer, not for the whole batch, so three
         * requests could take up to three minutes.
         */
        private const val TIMEOUT = 60_000L
        private const val WATCHFACE_PACKAGE_PREFIX = "com.samsung.android.watch"
    }

    private var fetchThread: Thread? = null
    /**
     * Carries package names from the callback thread to the fetch thread; an empty string ends the
     * wait just as a timeout does.
     */
    private val messageQueue = LinkedBlockingQueue<String>()

    /**
     * Read by the callback thread to know which device's storage to write; getThenNotify sets it
     * before the fetch thread starts.
     */
    private var deviceId: String? = null
    private val permissionEventHandler: WatchAppsPermissionInfoEventHandler =
        WatchAppsPermissionInfoEventHandler()
    private val permissionListener: WatchAppsPermissionInfoEventListener =
        object : WatchAppsPermissionInfoEventListener {
            override fun onCompletedAppPermissionInfo(
                nodeId: String, permissionInfo: CustomPermissionModel?
            ) {
                WFLog.d(
                    TAG,
                    "onCompletedAppPermissionInfo() nodeId : $nodeId permissionInfo : $permissionInfo"
                )
                // A null model puts nothing on the queue, so the fetch thread keeps waiting until
                // another answer arrives or the timeout passes.
                permissionInfo?.let { info ->
                    val packageName = info.packageName ?: ""
                    if (packageName.isNotEmpty()) {
                        info.permissionList?.let { permissionList ->
                            if (permissionList.isNotEmpty()) {
                                // Permissions are saved only when a non-empty device id is set and
                                // the list has entries.
                                deviceId?.takeIf { it.isNotEmpty() }?.let { id ->
                                    WatchFacePermissionRepository.setPermissions(
                                        context, id, packageName, info.permissionList ?: arrayOf()
                                    )
                                }
                            }
                        }
                    }
                    // Queued even when nothing was saved, so a package answered with an empty list
                    // still counts as fetched and is not requested again; an empty package name
                    // queues "" and ends the wait early.
                    messageQueue.add(packageName)
                }
            }
        }

    interface OnGetPermissionListener {
        fun onGetPermission(deviceId: String, permissions: List<CustomPermissionModel>)
    }

    @Synchronized
    fun getThenNotify(deviceId: String, packageNames: List<String>) {
        // A call made while a fetch is running is dropped, not queued, and its package list is
        // ignored.
        if (fetchThread?.isAlive == true) {
            WFLog.d(TAG, "getThenNotify : thread is already alive")
            return
        }

        this.deviceId = deviceId
        fetchThread = Thread { getThenNotifyBody(deviceId, packageNames) }.apply { start() }
    }

    private fun getThenNotifyBody(deviceId: String, packageNames: List<String>) {
        try {
            WFLog.d(TAG, "getThenNotify() $deviceId")
            // Discards late answers left over from an earlier run so they are not taken as replies
            // to this run's requests.
            messageQueue.clear()
            val stored: List<String> = WatchFacePermissionRepository.getPackages(context, deviceId)
            // Example: packageNames [A, B, X], with A stored and X lacking the prefix, gives
            // toRequest [B].
            val toRequest = packageNames
                .filterNot { it in stored }
                .filter { it.startsWith(WATCHFACE_PACKAGE_PREFIX) }
                .toMutableList()

            WFLog.d(TAG, "getThenNotify() stored: $stored")
            WFLog.d(TAG, "getThenNotify() toRequest: $toRequest")

            if (toRequest.isNotEmpty()) {
                // Only packages that answered before a timeout are added, so unanswered ones stay
                // out of the stored list and are requested again on a later call.
                val received = getPermissions(toRequest, deviceId).toMutableSet()
                received.addAll(stored)
                WatchFacePermissionRepository.setPackages(context, deviceId, received.toList())
            }
            // Runs even when nothing was requested, so the listener is called whenever the body
            // reaches this point without an exception.
            notifyPermissions(packageNames, deviceId)
        } catch (e: Exception) {
            e.printStackTrace()
            WFLog.e(TAG, "getThenNotify() exception " + e.message)
        }
    }

    private fun getPermissions(
        packagesToRequest: MutableList<String>, deviceId: String
    ): Set<String> {
        val completedPackages = mutableSetOf<String>()
        WatchAppsCompanionLinker.registerWatchAppsPermissionInfoEventListener(
            permissionEventHandler, permissionListener
        )

        for (packageName in packagesToRequest) {
            WatchAppsCompanionLinker.sendAppPermissionListRequest(deviceId, packageName)
            WFLog.d(TAG, "getThenNotify() sent :: $packageName")
        }

        // Wait for each requested package; a timeout or empty answer ends the wait
        while (packagesToRequest.isNotEmpty()) {
            var targetPackage: String? = null
            try {
                // poll returns null after TIMEOUT; an interrupt also leaves null, and both clear
                // the remaining requests.
                targetPackage = messageQueue.poll(TIMEOUT, TimeUnit.MILLISECONDS)
            } catch (e: InterruptedException) {
                e.printStackTrace()
                WFLog.e(TAG, "getThenNotify() received :: " + e.message)
            }
            LogHelper.logDebug("getThenNotify() received :: ", targetPackage, TAG)
            if (targetPackage.isNullOrEmpty()) {
                packagesToRequest.clear()
                WFLog.d(TAG, "getThenNotify() stopped due to timeout")
            } else {
                completedPackages.add(targetPackage)
                LogHelper.logDebugResult(
                    "getThenNotify() ", targetPackage, " deleted result ", TAG,
                    packagesToRequest.remove(targetPackage)
                )
            }
        }
        WatchAppsCompanionLinker.unregisterWatchAppsPermissionInfoEventListener(
            permissionEventHandler
        )
        return completedPackages
    }

    private fun notifyPermissions(watchFacePackages: List<String>, deviceId: String) {
        val result = mutableListOf<CustomPermissionModel>()
        // With exactly one package, only that package is reported. Otherwise every stored package
        // for the device is reported, including ones not in watchFacePackages.
        if (watchFacePackages.size == 1) {
            result.add(
                CustomPermissionModel(
                    watchFacePackages[0], WatchFacePermissionRepository.getPermissions(
                        context, deviceId, watchFacePackages[0]
                    )
                )
            )
        } else {
            val stored = WatchFacePermissionRepository.getPackages(context, deviceId)
            for (packageName in stored) {
                val perm: Array<CustomPermissionItem> =
                    WatchFacePermissionRepository.getPermissions(context, deviceId, packageName)
                result.add(CustomPermissionModel(packageName, perm))
            }
        }
        WFLog.e(TAG, "getThenNotify() result ${result.size}")
        listener.onGetPermission(deviceId, result)
    }
}
