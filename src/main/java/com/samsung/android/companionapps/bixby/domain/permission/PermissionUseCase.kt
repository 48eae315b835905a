/*
 * Connects a companion app to a paired watch for capsule permissions and privacy settings.
 * Permission calls find the watch's client info by device address in the data store, wrap it as a
 * one-element target device list, and pass it to a marketplace permission use case, awaiting its
 * Rx result inside coroutines. Privacy settings instead resolve the device's node id through the
 * device manager and go through the communicator. Most failures end in an early return, an empty
 * result or null rather than an exception, so callers cannot tell a failure from an empty answer.
 */
package com.samsung.android.companionapps.bixby.domain.permission

import com.samsung.android.bixby.companion.repository.common.vo.permission.service.CombinedServicePermissionList
import com.samsung.android.bixby.companion.repository.common.vo.permission.service.Permissions
import com.samsung.android.bixby.companion.repository.common.vo.permission.service.ServicePermission
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.bixby.data.settings.BixbyPrivacySettings
import com.samsung.android.companionapps.bixby.datasource.BixbyDataStore
import com.samsung.android.companionapps.bixby.datasource.BixbyPreferenceSource
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider
import com.samsung.android.companionapps.bixby.datasource.SystemService
import com.samsung.android.companionapps.bixby.datasource.WearBixbyCommunicator
import com.samsung.android.companionapps.bixby.datasource.WearBixbyDeviceManager
import com.samsung.android.companionapps.bixby.domain.permission.ext.toServicePermission
import com.samsung.android.companionapps.bixby.domain.permission.ext.toTargetDevice
import com.samsung.android.companionapps.bixby.util.BLog
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.await

class PermissionUseCase(
    private val systemService: SystemService,
    private val communicator: WearBixbyCommunicator,
    private val deviceManager: WearBixbyDeviceManager,
    private val dataStore: BixbyDataStore,
    private val preference: BixbyPreferenceSource,
    private val dispatcherProvider: DispatcherProvider
) {
    companion object {
        private const val TAG = "PermissionUseCase"
    }

    /**
     * Same simple name as this class, so it is fully qualified; one instance is created here and
     * used by every permission call below.
     */
    private val permissionUseCase = com.samsung.android.bixby.companion.marketplace.capsule.PermissionUseCase()

    /**
     * Narrows the first entry of the combined list to the given permission and sends the new
     * value. It returns without sending when there is no network, no first entry, no matching
     * permission, or no client info for the address.
     */
    suspend fun setCapsulePermission(
        servicePermissionList: CombinedServicePermissionList,
        deviceAddress: String,
        capsuleId: String,
        serviceId: String?,
        permissionId: String,
        value: Boolean
    ) {
        BLog.i(TAG, "setCapsulePermission() Capsule Id=$capsuleId; CapsulePermission=$value")
        // Checked before any lookup, so nothing is read or sent while offline.
        if (!systemService.isNetworkAvailable()) {
            BLog.e(TAG, "setCapsulePermission() but network is not available")
            return
        }
        // Only index 0 is used; a null or empty list gives null here.
        val servicePermission = servicePermissionList.permissions?.getOrNull(0)
        if (servicePermission == null) {
            BLog.e(TAG, "setCapsulePermission() servicePermission is null")
            return
        }
        val permission =
            servicePermission.toServicePermission(serviceId != null, serviceId, permissionId)
        if (permission == null) {
            BLog.e(TAG, "setCapsulePermission() permission is null")
            return
        }
        // An unknown address returns here without any log.
        val info = dataStore.getWearBixbyClientInfo(deviceAddress) ?: return
        // A failed modify is only logged at info level, and the caller sees a normal return.
        try {
            permissionUseCase.modifyPermission(serviceId, capsuleId, permission, value, listOf(info.toTargetDevice()))
                .await()
        } catch (e: Exception) {
            LogHelper.infoBLog("modifyPermission is failed: ", e.message, TAG)
        }
    }

    /**
     * Does the same as the overload above, but sends the given permission as is, skipping the list
     * and id lookup.
     */
    suspend fun setCapsulePermission(
        servicePermission: ServicePermission,
        deviceAddress: String,
        capsuleId: String,
        serviceId: String?,
        value: Boolean
    ) {
        BLog.i(TAG, "setCapsulePermission() Capsule Id=$capsuleId; CapsulePermission=$value")
        if (!systemService.isNetworkAvailable()) {
            BLog.e(TAG, "setCapsulePermission() but network is not available")
            return
        }
        val info = dataStore.getWearBixbyClientInfo(deviceAddress) ?: return
        try {
            permissionUseCase.modifyPermission(serviceId, capsuleId, servicePermission, value, listOf(info.toTargetDevice()))
                .await()
        } catch (e: Exception) {
            LogHelper.infoBLog("modifyPermission is failed: ", e.message, TAG)
        }
    }

    suspend fun getCombinedPermissionList(
        deviceAddress: String,
        capsuleId: String?
    ): CombinedServicePermissionList {
        val info = dataStore.getWearBixbyClientInfo(deviceAddress)
            ?: return CombinedServicePermissionList()
        return try {
            // A null result makes `!!` throw, and the catch below turns that into an empty list.
            permissionUseCase.getCapsulePermissions(capsuleId, listOf(info.toTargetDevice())).await()!!
        } catch (e: Exception) {
            BLog.i(TAG, "getCombinedPermissionList is failed: ${e.message}")
            CombinedServicePermissionList()
        }
    }

    suspend fun getPermissionList(
        deviceAddress: String,
        offset: Int,
        limit: Int
    ): List<Permissions?> {
        val info = dataStore.getWearBixbyClientInfo(deviceAddress)
            ?: return emptyList()
        return try {
            // Note the call takes limit before offset, the reverse of this method's parameters;
            // null permissions throw and yield an empty list.
            permissionUseCase.getAllCapsulePermissions(limit, offset, listOf(info.toTargetDevice()))
                .await().permissions!!
        } catch (e: Exception) {
            LogHelper.infoBLog("getPermissionList is failed: ", e.message, TAG)
            emptyList()
        }
    }

    /**
     * Runs on the io dispatcher and returns null when the device is unknown or its node id is null
     * or empty.
     */
    suspend fun getPrivacySettings(deviceAddress: String): BixbyPrivacySettings? =
        withContext(dispatcherProvider.io) {
            val device = deviceManager.getDeviceByAddress(deviceAddress)
            val primaryId = device?.nodeId
            BLog.d(TAG, "get privacy settings $primaryId")
            if (primaryId.isNullOrEmpty()) {
                BLog.e(TAG, "loadPrivacySettings is failed, nodeId is null")
                return@withContext null
            }
            return@withContext communicator.getPrivacySettings(primaryId)
        }

    /**
     * Read from local preferences, so it works without network.
     */
    fun isMinorUser() = preference.isMinorUser

    fun isNetworkAvailable() = systemService.isNetworkAvailable()

    /**
     * Does nothing when the device or its node id is missing; unlike getPrivacySettings, an empty
     * node id is still sent, and the call stays on the caller's dispatcher.
     */
    suspend fun notifyPrivacySettingsChanged(deviceAddress: String, privacySettings: BixbyPrivacySettings) {
        deviceManager.getDeviceByAddress(deviceAddress)?.nodeId?.let {
            communicator.setPrivacySettings(it, privacySettings)
        }
    }
}
