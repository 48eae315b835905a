package com.samsung.android.companionapps.bixby.util

import android.content.Context
import com.samsung.android.bixby.companionui.extension.DeviceLabelExtension
import com.samsung.android.bixby.companionui.extension.ExtensionBase
import com.samsung.android.companionapps.R
import kotlin.reflect.KClass

/**
 * OneUI Watch exclusive
 * Provides the label shown for this watch among the Bixby devices
 */
class WatchDeviceRepresentation : DeviceLabelExtension {

    override fun getExtensionType(): KClass<out ExtensionBase> {
        // Registered under DeviceLabelExtension, so it replaces any other device label provider in
        // the registry.
        return DeviceLabelExtension::class
    }
    /**
     * Override provider for the this Wear device's label
     * @param context Context to use for localized strings
     * @return Label for this Watch connected
     */
    override fun getThisDeviceLabel(context: Context): String {
        return context.getString(R.string.bixby_filter_this_watch)
    }
}
