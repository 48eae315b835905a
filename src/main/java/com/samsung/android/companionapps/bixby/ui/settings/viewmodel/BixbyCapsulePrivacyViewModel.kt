/*
 * Holds the state for a capsule's privacy list screen on one device. Device address and capsule id
 * come lazily from SavedStateHandle. loadServicePermissionList posts the whole combined permission
 * list, and setCapsulePermission sends that list back together with the chosen service id,
 * permission id and value. Until a list has been posted, setCapsulePermission does nothing.
 */
package com.samsung.android.companionapps.bixby.ui.settings.viewmodel

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.android.bixby.companion.repository.common.vo.permission.service.CombinedServicePermissionList
import com.samsung.android.companionapps.bixby.domain.permission.PermissionUseCase
import com.samsung.android.companionapps.bixby.domain.settings.BixbySettingsUseCase
import kotlinx.coroutines.launch

class BixbyCapsulePrivacyViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val permissionUseCase: PermissionUseCase,
    private val settingsUseCase: BixbySettingsUseCase
) : ViewModel() {
    /**
     * Public, unlike in the detail view model, so callers can read these ids directly; a missing
     * key gives an empty string.
     */
    val deviceAddress by lazy { readDeviceAddress(this) }
    val capsuleId by lazy { readCapsuleId(this) }

    val servicePermissionList = MutableLiveData<CombinedServicePermissionList>()

    val isKidsMode = MutableLiveData<Boolean>()

    /**
     * String lookup goes through the settings use case instead of a Context held here.
     */
    fun getStringByBixbyLocale(@StringRes stringRes: Int): String {
        return settingsUseCase.getStringByBixbyLocale(stringRes)
    }

    fun isMinorUser(): Boolean {
        return permissionUseCase.isMinorUser()
    }

    fun isNetworkAvailable(): Boolean {
        return permissionUseCase.isNetworkAvailable()
    }

    fun loadKidsModeState() = viewModelScope.launch {
        val kidsMode = settingsUseCase.isKidsMode(deviceAddress)
        isKidsMode.postValue(kidsMode)
    }

    /**
     * The result is posted unfiltered, so observers receive every entry.
     */
    fun loadServicePermissionList() = viewModelScope.launch {
        val result =
            permissionUseCase.getCombinedPermissionList(deviceAddress, capsuleId)
        servicePermissionList.postValue(result)
    }

    fun setCapsulePermission(
        serviceId: String?,
        permissionId: String,
        value: Boolean
    ) {
        // If no list has loaded yet, the toggle is ignored; otherwise the full cached list goes to
        // the use case with the target ids.
        val permissionList = servicePermissionList.value ?: return
        viewModelScope.launch {
            permissionUseCase.setCapsulePermission(
                permissionList,
                deviceAddress,
                capsuleId,
                serviceId,
                permissionId,
                value
            )
        }
    }

    companion object {
        @JvmStatic
        fun readCapsuleId(viewModel: BixbyCapsulePrivacyViewModel): String =
            viewModel.savedStateHandle.get<String>("capsuleId") ?: ""

        @JvmStatic
        fun readDeviceAddress(viewModel: BixbyCapsulePrivacyViewModel): String =
            viewModel.savedStateHandle.get<String>("device_address") ?: ""
    }
}
