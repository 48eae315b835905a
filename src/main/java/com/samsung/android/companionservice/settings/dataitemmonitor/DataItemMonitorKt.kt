/*
 * Debug logger tagged "DataItemMonitor" that DataItemMonitor writes all its lines through.
 */
package com.samsung.android.companionservice.settings.dataitemmonitor

import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.log.logger.Logger
import com.samsung.android.plugin.sharedlib.settings.log.SettingsTagLogger

internal val LOG: Logger = SettingsTagLogger.of("DataItemMonitor")
