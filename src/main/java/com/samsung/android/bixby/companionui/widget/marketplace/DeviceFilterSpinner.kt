/*
 * Spinner over filter keys that shows "this_device" as a device label and every other key as the
 * all-devices label.
 */
package com.samsung.android.bixby.companionui.widget.marketplace

import android.content.Context
import android.util.AttributeSet
import com.samsung.android.bixby.companionui.CompanionUiStringIds
import com.samsung.android.bixby.companionui.extension.DeviceLabelExtension
import com.samsung.android.bixby.companionui.extension.ExtensionRegistry

class DeviceFilterSpinner(context: Context, attrs: AttributeSet?) :
    BaseSpinner<String>(context, attrs) {

    private fun getThisDeviceLabel(): String {
        // The extension is looked up on each call, and the bundled string is used if none is
        // registered or if it returns null.
        return (ExtensionRegistry.findExtension(DeviceLabelExtension::class) as DeviceLabelExtension?)?.getThisDeviceLabel(context)
            ?: context.getString(CompanionUiStringIds.companionui_this_device)
    }

    override fun toLabel(from: String): String {
        return when (from) {
            "this_device" -> getThisDeviceLabel()
            else -> context.getString(CompanionUiStringIds.companionui_all_devices)
        }
    }
}
