/*
 * Handles check changes according to an integer type. Type 0 adds or removes a device in a device
 * permission, then refreshes the permission recycler. Any other type passes the change to the
 * terms checkbox adapter's static handler. The untyped owner, payload and dialog are cast per
 * branch, so they must match the type.
 */
package com.samsung.android.bixby.companionui.widget.marketplace.capsule

import android.widget.CompoundButton
import com.samsung.android.bixby.companion.marketplace.capsule.CompanionDevice
import com.samsung.android.bixby.companion.marketplace.capsule.PermissionGuide
import com.samsung.android.companionservice.oobe.steps.tnc.TncCheckBoxItem
import com.samsung.android.companionservice.oobe.steps.tnc.TncCheckBoxItemAdapter

class PermissionCheckChangeListener(
    val owner: Any,
    val type: Int,
    val payload: Any,
    val dialog: Any,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(view: CompoundButton, checked: Boolean) {
        when (type) {
            0 -> {
                val permission = owner as PermissionGuide.DevicePermission
                val device = payload as CompanionDevice
                val holder = dialog as CapsulePermissionRecyclerView

                if (checked) permission.add(device.serviceId)
                else permission.remove(device.serviceId)

                // The permission counts as allowed while at least one device remains; for example,
                // unchecking the last device sets isAllowed to false.
                permission.isAllowed = permission.allowedDevices.isNotEmpty()
                holder.syncCheckState()
            }
            else -> {
                val item = owner as TncCheckBoxItem
                val adapter = payload as TncCheckBoxItemAdapter
                val holder = dialog as TncCheckBoxItemAdapter.ItemViewHolder
                TncCheckBoxItemAdapter.onItemCheckedChanged(item, adapter, holder, view, checked)
            }
        }
    }
}
