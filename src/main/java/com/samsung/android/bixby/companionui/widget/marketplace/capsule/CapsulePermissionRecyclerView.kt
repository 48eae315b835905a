/*
 * Shows a capsule's permission guide as list rows and keeps the per-permission checkboxes in step
 * with an extra "all" row. setPermissionItems maps guide entries to layout items and inserts the
 * "all" row. That row's binding callback later fills allCheckBox. syncCheckState pushes the
 * combined checkbox state to that box and to the listener from setActionOnPermissionAllowed.
 * allowedItems reads the allowed permissions back from the adapter.
 */
package com.samsung.android.bixby.companionui.widget.marketplace.capsule

import android.content.Context

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.media3.session.legacy.a_2

import com.samsung.android.bixby.companion.marketplace.capsule.PermissionGuide
import com.samsung.android.bixby.companionui.CompanionUiLayoutIds
import com.samsung.android.bixby.companionui.CompanionUiStringIds
import com.samsung.android.bixby.companionui.widget.CallbackDispatcher
import com.samsung.android.bixby.companionui.widget.base.AppendableTextItem
import com.samsung.android.bixby.companionui.widget.base.ConsumerCallback
import com.samsung.android.bixby.companionui.widget.base.ItemListAdapter
import com.samsung.android.bixby.companionui.widget.base.LayoutItem
import com.samsung.android.bixby.companionui.widget.base.RecyclerView

class CapsulePermissionRecyclerView(context: Context) : RecyclerView(context, null) {

    /**
     * Checkboxes that syncCheckState inspects; setPermissionItems empties this list on each
     * rebuild.
     */
    val checkBoxes = mutableListOf<AppCompatCheckBox>()

    /**
     * Set when the "all" row is bound; null before that and right after each rebuild.
     */
    var allCheckBox: AppCompatCheckBox? = null

    private var permissionAllowedListener: ConsumerCallback<Boolean>? = null

    init {
        setHasFixedSize(true)
        adapter = ItemListAdapter()
        setPadding(
            0,
            a_2.a(context, 1, 18).toInt(),
            0,
            a_2.a(context, 1, 36).toInt()
        )
    }

    // The "all" box is checked only when every permission box is checked
    fun syncCheckState() {
        // With no permission boxes, all() is true, so the "all" box ends up checked.
        allCheckBox?.isChecked = checkBoxes.all { it.isChecked }
        // Tells the listener whether at least one box is checked; this is false when there are no
        // boxes.
        permissionAllowedListener?.accept(checkBoxes.any { it.isChecked })
    }

    /**
     * Every adapter item must be a LayoutItem or the cast throws; the "all" row carries a string
     * id as data, so the filter drops it.
     */
    val allowedItems: List<Any>
        get() = (adapter as ItemListAdapter).itemList.mapNotNull {
            val data = (it as LayoutItem).data
            if (data is PermissionGuide.BasePermission && data.isAllowed) data else null
        }

    fun setActionOnPermissionAllowed(onPermissionAllowed: ConsumerCallback<Boolean>) {
        permissionAllowedListener = onPermissionAllowed
    }

    fun setPermissionItems(items: List<Any>) {
        checkBoxes.clear()
        allCheckBox = null

        // This is an index into the mapped list, not into the input items.
        var lastPermissionIndex = -1
        var droppedCount = 0
        var permissionCount = 0

        // Example: input [Description, AccountPermission, other, DevicePermission] keeps three
        // items. The account lands at 1, the other entry raises droppedCount to 1, and the device
        // at input index 3 gets 3 - 1 = 2, so lastPermissionIndex ends at 2.
        val list = items.mapIndexedNotNull<Any, AppendableTextItem> { index, permission ->
            when (permission) {
                is PermissionGuide.Description -> LayoutItem(
                    permission,
                    CompanionUiLayoutIds.companionui_capsule_permission_description
                )

                is PermissionGuide.AccountPermission -> {
                    permissionCount++
                    val item = LayoutItem(
                        permission,
                        CompanionUiLayoutIds.companionui_capsule_permission_account_permission
                    )
                    item.callback = CallbackDispatcher(this, permission, 2)
                    lastPermissionIndex = index - droppedCount
                    item
                }

                is PermissionGuide.DevicePermission -> {
                    permissionCount++
                    val item = LayoutItem(
                        permission,
                        CompanionUiLayoutIds.companionui_capsule_permission_device_permission
                    )
                    item.callback = CallbackDispatcher(this, permission, 3)
                    lastPermissionIndex = index - droppedCount
                    item
                }

                else -> {
                    droppedCount++
                    null
                }
            }
        }.toMutableList()

        // A single permission gets no "all" row. Two or more get it right after the last
        // permission, at position 3 in the example above, ahead of any later description rows.
        if (permissionCount > 1) {
            list.add(
                lastPermissionIndex + 1,
                LayoutItem(
                    CompanionUiStringIds.companionui_all,
                    CompanionUiLayoutIds.companionui_capsule_permission_all
                ).also { it.callback = ViewBindingConsumer(this, 0) }
            )
        }

        (adapter as ItemListAdapter).setItemList(list)
    }
}
