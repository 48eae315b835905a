/*
 * Relays the shared repository's package list into allApps and forwards notification setting
 * changes to that repository. init(calledClass) must run first, because it creates the lateinit
 * observer that initObserver and removeObserver use; calling either one earlier throws
 * UninitializedPropertyAccessException. The observer is attached with observeForever, so it is not
 * tied to any lifecycle and stays attached until removeObserver runs. Each change goes through
 * handleAppsChanged, which logs with the caller's name and updates allApps only for valid lists.
 */
package com.samsung.android.waterplugin.notifications.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.samsung.android.companionservice.aidl.notifications.PackageDataList
import com.samsung.android.companionservice.aidl.notifications.attribute.AppDetail
import com.samsung.android.plugin.sharedlib.consant.notifications.AlertStyleAttribute
import com.samsung.android.plugin.sharedlib.consant.notifications.AppsAttribute
import com.samsung.android.waterplugin.notifications.log.NULog
import com.samsung.android.waterplugin.notifications.model.NotificationDataRepository

class NotificationAppsViewModel : ViewModel() {

    /**
     * Holds the last non-null app list, and keeps its old value when an update carries no apps.
     */
    var allApps: MutableLiveData<ArrayList<AppDetail>> = MutableLiveData()
    private lateinit var appsObserver: Observer<PackageDataList>
    private val tag = "NotificationAppsViewModel"
    private var repository: NotificationDataRepository = NotificationDataRepository.getInstance()

    /**
     * postValue lets the repository deliver from any thread. If several posts arrive before the
     * main thread runs, only the latest value is dispatched.
     */
    private fun updateData(packageDataList: PackageDataList) {
        if (packageDataList.allApps != null) {
            allApps.postValue(packageDataList.allApps!!)
        }
    }

    /**
     * calledClass is captured in the lambda and used only as a log prefix. Calling init again
     * replaces the observer, so an earlier one already attached with initObserver can no longer be
     * removed through removeObserver.
     */
    fun init(calledClass: String) {
        appsObserver = Observer<PackageDataList> { dataList ->
            handleAppsChanged(this, calledClass, dataList)
        }
    }

    fun initObserver() {
        repository.packageDataList.observeForever(appsObserver)
    }

    /**
     * hasObservers checks for any observer of the shared list, not for this one. Removing an
     * observer that is not attached does nothing.
     */
    fun removeObserver() {
        if (repository.packageDataList.hasObservers()) {
            repository.packageDataList.removeObserver(appsObserver)
        }
    }

    fun setAppSwitchStatus(userId: Int, packageName: String, value: Boolean) {
        repository.setAppSwitchStatus(userId, packageName, value)
    }

    /**
     * Writes the DuelAppMainSwitch attribute with a fixed -1 second argument, unlike
     * setAppSwitchStatus, which takes a userId.
     */
    fun setAppsAttribute(packageName: String, value: Boolean) {
        repository.setAppsAttribute(
            AppsAttribute.DuelAppMainSwitch,
            -1,
            packageName,
            value
        )
    }

    /**
     * Uses the same repository call as setAlertStyleAttribute and differs only in the attribute
     * key it writes.
     */
    fun setCustomAlertAttribute(packageName: String, value: Boolean) {
        repository.setAlertStyleAttribute(
            AlertStyleAttribute.CustomAlertStyleEnabled,
            packageName,
            value
        )
    }

    fun setAlertStyleAttribute(packageName: String, value: Boolean) {
        repository.setAlertStyleAttribute(
            AlertStyleAttribute.AlertTypeIsSilent,
            packageName,
            value
        )
    }

    fun setAppsSubChannelAttribute(virtualName: String, value: Boolean) {
        repository.setAppsSubChannelAttribute(virtualName, value)
    }

    companion object {
        @JvmStatic
        fun handleAppsChanged(
            notificationAppsViewModel: NotificationAppsViewModel,
            callingClass: String,
            packageDataList: PackageDataList
        ) {
            // Invalid lists are logged as a warning and dropped, so allApps keeps its previous
            // value.
            if (packageDataList.isValid()) {
                NULog.d(
                    notificationAppsViewModel.tag,
                    "$callingClass::OnAppsChanged",
                    "onChanged"
                )
                notificationAppsViewModel.updateData(packageDataList)
            } else {
                NULog.w(
                    notificationAppsViewModel.tag,
                    "$callingClass::OnAppsChanged",
                    "dataList is invalid."
                )
            }
        }
    }
}
