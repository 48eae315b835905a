package com.samsung.android.waterplugin.settings.module.buttonsandgestures.doublepinch

import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.log.logger.Logger
import com.samsung.android.plugin.sharedlib.settings.log.SettingsTagLogger

/**
 * One logger for this file, tagging every message DoublePinchFragment.
 */
private val LOG: Logger =
    SettingsTagLogger.of("DoublePinchFragment")
