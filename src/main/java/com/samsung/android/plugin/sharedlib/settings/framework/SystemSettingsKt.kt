/*
 * Defines the internal logger used by SystemSettings, built by SettingsTagLogger's infix of with
 * the tag "SystemSettings".
 */
@file:JvmName("SystemSettingsKt")

package com.samsung.android.plugin.sharedlib.settings.framework

import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.log.logger.Logger
import com.samsung.android.plugin.sharedlib.settings.log.SettingsTagLogger

internal val LOG: Logger = SettingsTagLogger of "SystemSettings"
