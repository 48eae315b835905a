/*
 * Debug logger tagged "ZenDurationSyncManager"; @JvmField makes it a plain static field with no
 * getter.
 */
package com.samsung.android.companionservice.settings.dnd

import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.log.logger.Logger
import com.samsung.android.plugin.sharedlib.settings.log.SettingsTagLogger

internal object ZenDurationSyncManagerKt {
    @JvmField
    val LOG: Logger = SettingsTagLogger.of("ZenDurationSyncManager")
}
