/*
 * Builds an AlertDialog builder whose content is a list of companion devices. A fixed-size
 * RecyclerView is padded, given an adapter with one layout item per device, and set as the
 * dialog's view. The builder is returned without being built, so callers can still set a title or
 * buttons before creating it.
 */
package com.samsung.android.bixby.companionui.widget.marketplace.capsule

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.media3.session.legacy.a_2
import com.samsung.android.bixby.companion.marketplace.capsule.CompanionDevice
import com.samsung.android.bixby.companionui.CompanionUiLayoutIds
import com.samsung.android.bixby.companionui.widget.base.ItemListAdapter
import com.samsung.android.bixby.companionui.widget.base.LayoutItem
import com.samsung.android.bixby.companionui.widget.base.RecyclerView

abstract class CompanionDeviceDialog {
    companion object {
        @JvmStatic
        fun createDeviceDialog(context: Context, devices: List<CompanionDevice>): AlertDialog.Builder {
            val recyclerView = RecyclerView(context, null)
            recyclerView.setHasFixedSize(true)
            // The same value pads the left, right and bottom edges, while the top uses a
            // separately computed value.
            val padding = a_2.a(context, 1, 24).toInt()
            recyclerView.setPadding(
                padding,
                a_2.a(context, 1, 16).toInt(),
                padding,
                padding
            )
            addAppsToRecycler(context, recyclerView, devices)

            return AlertDialog.Builder(context)
                .setView(recyclerView)
        }

        private fun addAppsToRecycler(context: Context, recyclerView: RecyclerView, devices: List<CompanionDevice>) {
            val adapter = ItemListAdapter()
            // Every device maps to one item with the same layout id, so an empty list gives an
            // empty adapter.
            adapter.setItemList(devices.map {
                LayoutItem(it, CompanionUiLayoutIds.companionui_companion_device_item)
            })
            recyclerView.adapter = adapter
        }
    }
}
