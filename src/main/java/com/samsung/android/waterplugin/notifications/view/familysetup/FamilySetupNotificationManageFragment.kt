package com.samsung.android.waterplugin.notifications.view.familysetup

import androidx.lifecycle.ViewModelProvider
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.notifications.view.manage.NotificationManageFragment
import com.samsung.android.waterplugin.notifications.viewmodel.NotificationManageViewModel
import com.samsung.android.waterplugin.notifications.viewmodel.familysetup.FamilySetupNotificationManageViewModel

/**
 * The app notifications of a watch set up for a family member: the manage screen's list and
 * switches, on that watch's data.
 */
class FamilySetupNotificationManageFragment : NotificationManageFragment() {

    override val layoutId: Int = R.layout.notifications_fragment_manage_family_setup

    override fun createViewModel(): NotificationManageViewModel =
        ViewModelProvider(this)[FamilySetupNotificationManageViewModel::class.java]
}
