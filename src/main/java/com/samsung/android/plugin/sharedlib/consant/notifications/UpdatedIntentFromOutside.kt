/*
 * Action names and extra keys for intents related to watch power saving and watch sound settings.
 */
package com.samsung.android.plugin.sharedlib.consant.notifications

object UpdatedIntentFromOutside {
    /**
     * This action uses a different prefix from the sound-settings action below.
     */
    const val WATCH_POWER_SAVING_MODE_CHANGED = "com.samsung.android.wear.settings.action.WATCH_PSM_CHANGED"

    const val WATCH_SOUND_SETTINGS_UPDATED = "com.samsung.android.waterplugin.notifications.WATCH_SOUND_SETTINGS_UPDATED"

    object Extra {
        const val VALUE = "value"
        const val IS_LOW_POWER = "isLowPower"
        const val NODE_ID = "nodeId"
    }

}
