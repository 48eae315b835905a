/*
 * Binds the row that opens the list of apps blocked on the phone. onBind passes the adapter
 * position to init as a section index for the top margin, sets the menu title and click handler,
 * then shows or hides the whole row from AdapterUtils.canShowBlockOnPhoneMenu. When
 * AdapterUtils.shouldOpenBlockedAppList is true, a tap opens the blocked-apps screen and logs it;
 * otherwise it shows a snackbar.
 */
package com.samsung.android.waterplugin.notifications.common.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.databinding.NotificationsLayoutBlockedOnPhoneMenuBinding
import com.samsung.android.waterplugin.notifications.utils.AdapterUtils
import com.samsung.android.waterplugin.notifications.utils.ManageNotificationByApps
import com.samsung.android.waterplugin.notifications.utils.launchNotificationsBlockedOnPhoneFragment
import com.samsung.android.waterplugin.utils.UIUtils

class NotificationBlockedOnPhoneMenuViewHolder (
    val context: Context,
    val itemView: View,
    val binding: NotificationsLayoutBlockedOnPhoneMenuBinding
) : RecyclerView.ViewHolder(itemView) {
    private fun init(sectionIndex: Int) {
        (binding.blockedOnPhoneMenuContainer.layoutParams as ViewGroup.MarginLayoutParams).let {
            // Index 1 gets no top margin; any other index gets 20 dp converted to pixels.
            if (sectionIndex == 1) {
                it.topMargin = UIUtils.convertDptoPixel(context, 0)
            } else {
                it.topMargin = UIUtils.convertDptoPixel(context, 20)
            }
            // The edited params are assigned back so that the view picks up the new margin.
            binding.blockedOnPhoneMenuContainer.layoutParams = it
        }
        binding.blockedOnPhone.setTitle(context.getString(R.string.blocked_on_phone_menu_title))
        binding.blockedOnPhone.setMode(3)
        // The two-argument call resolves to the companion onMenuClick, which forwards to this
        // holder's private handler.
        binding.blockedOnPhone.setOnClickListener { onMenuClick(this, it) }
    }

    private fun showOrHideUI() {
        if (AdapterUtils.canShowBlockOnPhoneMenu) {
            binding.blockedOnPhoneMenuRoot.visibility = View.VISIBLE
        } else {
            binding.blockedOnPhoneMenuRoot.visibility = View.GONE
        }
    }

    fun onBind(position: Int) {
        init(position)
        showOrHideUI()
    }

    private fun onMenuClick(v: View) {
        if (AdapterUtils.shouldOpenBlockedAppList) {
            launchNotificationsBlockedOnPhoneFragment(context)
            ManageNotificationByApps.sendBlockedOnPhoneLog()
        }
        else{
            // With no list to open, a long snackbar shows the no_apps string instead of
            // navigating.
            Snackbar.make(context, binding.root, UIUtils.getString(R.string.no_apps), Snackbar.LENGTH_LONG).show()
        }
    }

    companion object {
        /** The blocked-on-phone menu row was tapped. */
        @JvmStatic
        fun onMenuClick(holder: NotificationBlockedOnPhoneMenuViewHolder, view: View) {
            holder.onMenuClick(view)
        }
    }
}
