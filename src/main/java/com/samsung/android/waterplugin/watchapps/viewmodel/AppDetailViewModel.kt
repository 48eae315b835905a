package com.samsung.android.waterplugin.watchapps.viewmodel

import _COROUTINE.ContextHelper
import android.graphics.drawable.Drawable
import androidx.lifecycle.MutableLiveData
import com.samsung.android.waterplugin.watchapps.common.model.AppDetailInfo
import androidx.lifecycle.ViewModel
import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.utils.SALogUtil
import com.samsung.android.waterplugin.utils.UIUtils
import com.samsung.android.waterplugin.watchapps.common.model.AppSettingInfo
import com.samsung.android.waterplugin.watchapps.common.utils.WatchAppsUIConstants.AppDetailPopupMsgType
import com.samsung.android.waterplugin.watchapps.repository.AppDetailInfoDataRepository

/**
 * Holds the detailed information of the specific watch app.
 */
class AppDetailViewModel(val appId: String, val repository: AppDetailInfoDataRepository) :
    ViewModel() {

    val TAG = "AppDetailViewModel"

    // showing/hiding the popup
    val popupMsg = MutableLiveData<AppDetailPopupMsgType>()

    val deviceStatus = MutableLiveData<String>()

    // updating the watch app enable status
    val enableStatus = MutableLiveData<Boolean>()

    val dataUsage = MutableLiveData<String>()

    // the app's memory, battery, storage and background activity as the watch reports them
    val appDetailInfo = MutableLiveData<AppDetailInfo>()

    val installDate = MutableLiveData<String>()

    // updating watch app version
    val version = MutableLiveData<String>()

    // updating watch app name
    val packageLabel = MutableLiveData<String>()

    // updating watch app icon
    val storageInfo = MutableLiveData<Drawable?>()

    val uiState = MutableLiveData<Any>()

    val errorMessage = MutableLiveData<String>()

    // whether the watch reports the app uninstalled
    val appUninstalled = MutableLiveData<Boolean>()

    // whether the watch opened the app
    val appLaunchResult = MutableLiveData<Boolean>()

    /**
     * This runs on construction, so it must run on the main thread: every field here is set with
     * value, not postValue.
     */
    init {
        // Set first so popup observers start from a defined no-popup state.
        showPopup(AppDetailPopupMsgType.SHOW_NO_POPUP)
        storageInfo.value = repository.uiDataRepository?.getAppPackageIconDrawable(repository.deviceId, repository.watchAppModel)
        // The template always yields a String; a null label becomes the text "null".
        packageLabel.value = "${repository.watchAppModel.packageLabel}"
        version.value = UIUtils.getString(R.string.version) + " " + repository.watchAppModel.version
        enableStatus.value = repository.isAppEnabled()
        WALog.d("AppDetailInfoDataRepository", "[sendAppInfoRequest] for package: ${repository.watchAppModel.packageName}")
        // No info request is sent when the package name or the companion service is null.
        repository.watchAppModel.packageName?.let {
            CompanionServiceClient.instance.companionService?.sendAppInfoRequest(repository.deviceId, it)
        }
    }

    fun checkRemovable(): Boolean {
        val isRemovable = repository.watchAppModel.isRemovable
        WALog.d("AppDetailInfoDataRepository", "${repository.watchAppModel.appName} isRemovable: $isRemovable")
        return isRemovable
    }

    fun onEnableStatusUpdated(completion: Boolean) {
        // postValue allows this to be called off the main thread; on false the previous enable
        // status is kept.
        if (completion) {
            val newState = repository.isAppEnabled()
            WALog.i(TAG, "[onAppEnableStatusUpdateResponseReceived] updated enable status: $newState")
            enableStatus.postValue(newState)
        } else {
            WALog.i(TAG, "[onAppEnableStatusUpdateResponseReceived] WatchAppsModel is not updated in backend")
        }
    }

    fun showPopup(popUpMsgType: AppDetailPopupMsgType) {
        WALog.d(TAG, "Show popup msg: $popUpMsgType")
        popupMsg.value = popUpMsgType
    }

    fun uninstallApp() {
        SALogUtil.insertSALog(
            "APP005",
            "APP034",
            "Uninstall the app")
        WALog.d("AppDetailInfoDataRepository", "sending app uninstall request: ${repository.watchAppModel.packageName}")
        // The request takes a list, so the single package is wrapped; nothing is sent without a
        // package name.
        repository.watchAppModel.packageName?.let {
            CompanionServiceClient.instance.companionService?.sendAppUninstallRequest(
                repository.deviceId, listOf(it)
            )
        }
    }

    /**
     * Wraps both arguments into an AppSettingInfo and replaces any previous state.
     */
    fun updateUiState(navigationEvent: ContextHelper?, objectMap: HashMap<*, *>) {
        uiState.value = AppSettingInfo(navigationEvent, objectMap)

    }

    override fun onCleared() {
        super.onCleared()
        WALog.d(TAG, "[onCleared]")
    }
}
