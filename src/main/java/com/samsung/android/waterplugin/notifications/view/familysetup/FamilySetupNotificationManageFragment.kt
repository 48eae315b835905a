package com.samsung.android.waterplugin.notifications.view.familysetup

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.notifications.livedata.SingleEvent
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

    companion object {
        /** A family setup event came: the rows are shown again. */
        @JvmStatic
        fun handleSetupEvent(fragment: FamilySetupNotificationManageFragment, event: SingleEvent<*>): Unit? {
            handleManageEvent(fragment, event)
            return Unit
        }

        /** Notifications of the family member's watch were switched on or off: "allow all" follows. */
        @JvmStatic
        fun updateFamilySetupState(fragment: FamilySetupNotificationManageFragment, enabled: Boolean): Unit? {
            updateNotiEnabled(fragment, enabled)
            return Unit
        }

        /** The list shows only while the watch is set up for a family member. */
        @JvmStatic
        fun updateFamilySetupVisibility(fragment: FamilySetupNotificationManageFragment, visible: Boolean): Unit? {
            fragment.view?.visibility = if (visible) View.VISIBLE else View.GONE
            return Unit
        }
    }
}
