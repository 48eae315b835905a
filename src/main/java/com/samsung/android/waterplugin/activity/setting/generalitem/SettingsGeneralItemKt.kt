/*
 * Names the JVM class for this file and declares a private logger tagged "SettingsGeneralItem".
 */
@file:JvmName("SettingsGeneralItemKt")

package com.samsung.android.waterplugin.activity.setting.generalitem

import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.log.logger.Logger
import com.samsung.android.plugin.sharedlib.settings.log.SettingsTagLogger

private val LOG: Logger = SettingsTagLogger.of("SettingsGeneralItem")
