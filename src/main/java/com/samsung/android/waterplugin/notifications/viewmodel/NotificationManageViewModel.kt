package com.samsung.android.waterplugin.notifications.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.samsung.android.companionservice.aidl.notifications.PackageDataList
import com.samsung.android.companionservice.aidl.notifications.attribute.AppDetail
import com.samsung.android.plugin.sharedlib.consant.notifications.AppsAttribute
import com.samsung.android.waterplugin.notifications.data.AppBlockStatusInfo
import com.samsung.android.waterplugin.notifications.log.NULog
import com.samsung.android.waterplugin.notifications.model.NotificationDataRepository

/**
 * The app list of the "manage notifications" screen: every app of the watch's package data, and
 * whether each one's notifications go to the watch, sent to the watch as it is switched. notiEnabled
 * tells whether every listed app's do ("allow all"); appNotiState is set once an app switched on the
 * watch itself (the repository's block state event) shows its new state.
 */
open class NotificationManageViewModel : ViewModel() {

    protected open val tag = "NotificationManageViewModel"
    private lateinit var repository: NotificationDataRepository
    private lateinit var packageDataObserver: Observer<PackageDataList>
    val appList = MutableLiveData<ArrayList<AppDetail>>()
    val notiEnabled = MutableLiveData<Boolean>()
    val appNotiState = MutableLiveData<Boolean>()
    private var blockStates: LiveData<AppBlockStatusInfo>? = null
    private val blockStateObserver = Observer<AppBlockStatusInfo> { onAppStateChangedOnWatch(it) }

    protected open fun createObserver(): Observer<PackageDataList> = Observer { onPackageDataChanged(this, it) }

    fun init(context: Context, deviceId: String) {
        NULog.i(tag, "init", "deviceId: $deviceId")
        repository = NotificationDataRepository.getInstance()
        // Same singleton as other screens; a different deviceId rebuilds it for all of them.
        if (!repository.isInitialized || repository.currentTarget.id != deviceId) {
            repository.createRepository(context.applicationContext, deviceId)
        }
        packageDataObserver = createObserver()
        repository.packageDataList.observeForever(packageDataObserver)
        blockStates = repository.blockStatusUpdatedFromWatchEvent.asLiveData().also { it.observeForever(blockStateObserver) }
    }

    fun deInit() {
        if (::packageDataObserver.isInitialized) {
            repository.packageDataList.removeObserver(packageDataObserver)
        }
        blockStates?.removeObserver(blockStateObserver)
    }

    fun setAppAllowed(app: AppDetail, allowed: Boolean) {
        app.mainSwitchAllowed = allowed
        repository.setAppsAttribute(AppsAttribute.DuelAppMainSwitch, -1, app.packageName, allowed)
        notiEnabled.value = appList.value?.all { it.mainSwitchAllowed } == true
    }

    /** The watch switched a listed app on or off: the app takes the new state. */
    private fun onAppStateChangedOnWatch(info: AppBlockStatusInfo) {
        val apps = appList.value ?: return
        val app = apps.firstOrNull { it.packageName == info.packageName } ?: return
        app.mainSwitchAllowed = info.switchStatus
        appNotiState.value = true
        notiEnabled.value = apps.all { it.mainSwitchAllowed }
    }

    /** Switches every listed app on or off. */
    fun setAllAppsAllowed(allowed: Boolean) {
        val apps = appList.value ?: return
        apps.forEach { setAppAllowed(it, allowed) }
        appList.value = apps
    }

    override fun onCleared() {
        deInit()
        super.onCleared()
    }

    companion object {
        /** A valid package list replaces the shown apps; an invalid one is dropped. */
        @JvmStatic
        fun onPackageDataChanged(viewModel: NotificationManageViewModel, packageDataList: PackageDataList) {
            if (!packageDataList.isValid()) {
                NULog.w(viewModel.tag, "onPackageDataChanged", "dataList is invalid.")
                return
            }
            packageDataList.allApps?.let {
                viewModel.appList.postValue(it)
                viewModel.notiEnabled.postValue(it.all { app -> app.mainSwitchAllowed })
            }
        }
    }
}
