/*
 * Holds the shared logger, tagged SettingsCompanion, that the service functions above write to.
 */
package com.samsung.android.companionservice.service

import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.log.logger.Logger
import com.samsung.android.plugin.sharedlib.settings.log.SettingsTagLogger

internal val LOG: Logger = SettingsTagLogger.of("SettingsCompanion")
