/*
 * Reports whether the 3p option is on for one node by asking SettingsDataItemParser for the
 * GeneralSettings.IS_3P_ENABLED boolean.
 */
package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings

/**
 * Returns true if 3p option is Enabled in watch
 */
class Is3PEnabledAsync(
    private val context: Context,
    private val dataClient: DataClient,
    private val nodeId: String,
) {
    /**
     * Operator invoke lets an instance be called like a function, and each call queries the parser
     * again.
     */
    operator fun invoke(): Boolean {
        return SettingsDataItemParser.getBooleanValue(
            context,
            dataClient,
            nodeId,
            GeneralSettings.IS_3P_ENABLED
        )
    }
}
