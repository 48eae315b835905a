/*
 * Reports whether swipe control is in use for one node by reading the
 * GeneralSettings.IS_SWIPE_CONTROLS_USING boolean through SettingsDataItemParser.
 */
package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings

/**
 * Returns true if using Swipe Control, otherwise false
 */
class IsSwipeControlUsingAsync(
    private val context: Context,
    private val dataClient: DataClient,
    private val nodeId: String,

    ) {
    operator fun invoke(): Boolean {
        // Nothing is cached here, so every invocation repeats the parser lookup with the same
        // constructor arguments.
        return SettingsDataItemParser.getBooleanValue(
            context,
            dataClient,
            nodeId,
            GeneralSettings.IS_SWIPE_CONTROLS_USING)
    }
}
