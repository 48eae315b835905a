/*
 * Reads the dialing keypad tone system setting of one Wearable node as a Boolean.
 */
package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.SoundSettings

/**
 * The Boolean result is non-null; call this from a coroutine.
 */
suspend fun systemSoundsDialingKeypadToneAsync(
    context: Context,
    dataClient: DataClient,
    nodeId: String
): Boolean = SettingsDataItemParser.getBooleanValue(
    context, dataClient, nodeId, SoundSettings.SYSTEM_SOUNDS_DIALING_KEYPAD_TONE
)
