/*
 * Holds the state for one permission's detail screen for a device and capsule. The device address,
 * capsule id, permission id and device-permission flag are read from SavedStateHandle lazily, when
 * first used. loadServicePermission fetches the combined permission list, converts its first entry
 * to a ServicePermission and posts it to servicePermission. loadKidsModeState posts the kids-mode
 * flag for the device to isKidsMode. setCapsulePermission reads the value that
 * loadServicePermission posted, so it does nothing until that load has finished.
 */
package com.samsung.android.companionapps.bixby.ui.settings.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.android.bixby.companion.repository.common.vo.permission.service.ServicePermission
import com.samsung.android.companionapps.bixby.domain.permission.PermissionUseCase
import com.samsung.android.companionapps.bixby.domain.permission.ext.toServicePermission
import com.samsung.android.companionapps.bixby.domain.settings.BixbySettingsUseCase
import kotlinx.coroutines.launch

class BixbyCapsulePrivacyDetailViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val permissionUseCase: PermissionUseCase,
    private val settingsUseCase: BixbySettingsUseCase
) : ViewModel() {
    /**
     * Each lazy property reads SavedStateHandle once, on first access; a missing key yields an
     * empty string or false, not null.
     */
    private val deviceAddress by lazy { readDeviceAddress(this) }
    private val capsuleId by lazy { readCapsuleId(this) }
    private val permissionId by lazy { readPermissionId(this) }
    /**
     * Kept apart from isDevicePermission() so the saved-state read happens only once; the function
     * just returns this cached value.
     */
    private val isDevicePermissionFlag by lazy { readIsDevicePermission(this) }

    val servicePermission = MutableLiveData<ServicePermission>()

    val isKidsMode = MutableLiveData<Boolean>()

    fun isDevicePermission(): Boolean = isDevicePermissionFlag

    fun isMinorUser(): Boolean {
        return permissionUseCase.isMinorUser()
    }

    fun isNetworkAvailable(): Boolean {
        return permissionUseCase.isNetworkAvailable()
    }

    /**
     * postValue works from any thread, so the result reaches observers on the main thread
     * whichever thread the use case resumes on.
     */
    fun loadKidsModeState() = viewModelScope.launch {
        val kidsMode = settingsUseCase.isKidsMode(deviceAddress)
        isKidsMode.postValue(kidsMode)
    }

    fun loadServicePermission() = viewModelScope.launch {
        // Only the first entry of the combined list is shown; a null or empty permissions list posts null.
        val servicePermissions =
            permissionUseCase.getCombinedPermissionList(deviceAddress, capsuleId).permissions?.firstOrNull()
        // The ServicePermission is built from the entry, the device flag, a null argument and the
        // permission id from saved state.
        servicePermission.postValue(servicePermissions?.toServicePermission(isDevicePermission(), null, permissionId))
    }

    fun setCapsulePermission(value: Boolean) {
        // This reads the LiveData value synchronously. Before the first load has posted a value,
        // this is null and the toggle is dropped without any error.
        val permission = servicePermission.value ?: return
        viewModelScope.launch {
            // A service id is sent only for device permissions; for capsule permissions the use
            // case gets null.
            val serviceId = if (isDevicePermission()) permission.serviceId else null
            permissionUseCase.setCapsulePermission(
                permission,
                deviceAddress,
                capsuleId,
                serviceId,
                value
            )
        }
    }

    companion object {
        @JvmStatic
        fun readIsDevicePermission(viewModel: BixbyCapsulePrivacyDetailViewModel): Boolean =
            viewModel.savedStateHandle.get<Boolean>("isDevicePermission") ?: false

        @JvmStatic
        fun readPermissionId(viewModel: BixbyCapsulePrivacyDetailViewModel): String =
            viewModel.savedStateHandle.get<String>("permissionId") ?: ""

        @JvmStatic
        fun readCapsuleId(viewModel: BixbyCapsulePrivacyDetailViewModel): String =
            viewModel.savedStateHandle.get<String>("capsuleId") ?: ""

        @JvmStatic
        fun readDeviceAddress(viewModel: BixbyCapsulePrivacyDetailViewModel): String =
            viewModel.savedStateHandle.get<String>("device_address") ?: ""
    }
}
