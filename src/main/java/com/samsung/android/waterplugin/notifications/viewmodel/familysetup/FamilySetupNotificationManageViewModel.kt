package com.samsung.android.waterplugin.notifications.viewmodel.familysetup

import androidx.lifecycle.Observer
import com.samsung.android.companionservice.aidl.notifications.PackageDataList
import com.samsung.android.waterplugin.notifications.viewmodel.NotificationManageViewModel

/**
 * The app list of a family member's watch (family setup): the same list and switches as the
 * manage screen, for the watch set up for someone else.
 */
class FamilySetupNotificationManageViewModel : NotificationManageViewModel() {

    override val tag = "FamilySetupNotificationManageViewModel"

    override fun createObserver(): Observer<PackageDataList> = Observer { onPackageDataChanged(this, it) }

    companion object {
        @JvmStatic
        fun onPackageDataChanged(viewModel: FamilySetupNotificationManageViewModel, packageDataList: PackageDataList) {
            NotificationManageViewModel.onPackageDataChanged(viewModel, packageDataList)
        }
    }
}
