/*
 * Sends a compound button's check change to one of three handlers, chosen by the integer type
 * given at construction. The untyped owner and payload are cast to whatever that branch expects,
 * so the caller must pass objects that match the type or the cast throws ClassCastException.
 */
package com.samsung.android.bixby.companionui.widget.marketplace.capsule

import android.content.SharedPreferences
import android.widget.CompoundButton
import com.samsung.android.bixby.companion.marketplace.capsule.PermissionGuide
import com.samsung.android.waterplugin.aboutgalaxywearable.hidden.NotificationHiddenFragment
import com.samsung.android.waterplugin.databinding.NotificationsItemSimpleAppBinding
import com.samsung.android.waterplugin.notifications.common.adapter.SimpleAppsViewAdapter

class CapsuleCheckChangeListener(val owner: Any, val payload: Any, val type: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(view: CompoundButton, checked: Boolean) {
        when (type) {
            0 -> {
                val account = owner as PermissionGuide.AccountPermission
                val recycler = payload as CapsulePermissionRecyclerView
                // The account's flag is set before syncCheckState runs, so the recycler is
                // refreshed after the new state is stored.
                account.isAllowed = checked
                recycler.syncCheckState()
            }
            1 -> {
                val fragment = owner as NotificationHiddenFragment
                val preferences = payload as SharedPreferences
                NotificationHiddenFragment.onSwitchCheckedChanged(fragment, preferences, view, checked)
            }
            else -> {
                val adapter = owner as SimpleAppsViewAdapter
                val viewHolder = payload as NotificationsItemSimpleAppBinding
                SimpleAppsViewAdapter.onAppSwitchCheckedChanged(adapter, viewHolder, view, checked)
            }
        }
    }
}
