/*
 * Reads the Samsung keyboard system sound setting of one Wearable node as a Boolean.
 */
package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.SoundSettings

/**
 * The context and dataClient pass straight through to the parser.
 */
suspend fun systemSoundsSamsungKeyboardAsync(
    context: Context,
    dataClient: DataClient,
    nodeId: String
): Boolean = SettingsDataItemParser.getBooleanValue(
    context, dataClient, nodeId, SoundSettings.SYSTEM_SOUNDS_SAMSUNG_KEYBOARD
)
