@file:JvmName("SMediaAudioHelperKt")

package com.samsung.android.companionapps.mediacontrol.util

import android.media.AudioManager

private const val TAG = "smedia"
private const val logHeader = "SMediaAudioHelper." // Central header for all logs

// Volume metadata :
private const val muteAllSoundsOnKey = "all_sound_off"
/**
 * Setting value under muteAllSoundsOnKey that means all sounds are muted.
 */
private const val muteAllSoundsOn = 1
private const val dndModeUri = "zen_mode_config_etag"

// Bluetooth metadata
private const val a2dpActiveDeviceChangedAction =
    "android.bluetooth.a2dp.profile.action.ACTIVE_DEVICE_CHANGED"
private const val streamDeviceChangedAction = "android.media.STREAM_DEVICES_CHANGED_ACTION"
private const val volumeChangedAction = "android.media.VOLUME_CHANGED_ACTION"
private const val volumeStreamTypeExtra = "android.media.EXTRA_VOLUME_STREAM_TYPE"
private const val musicStreamType = AudioManager.STREAM_MUSIC
/**
 * FLAG_SHOW_UI asks the system to show its volume panel when passed to an AudioManager volume
 * call.
 */
private const val audioSettingsMessage =
    AudioManager.FLAG_SHOW_UI

// Bluetooth battery broadcast params
private const val SEP_12_1 = 120100
/**
 * Broadcast whose level is carried in EXTRA_BATTERY_LEVEL.
 */
private const val ACTION_BATTERY_LEVEL_CHANGED =
    "android.bluetooth.device.action.BATTERY_LEVEL_CHANGED"
private const val EXTRA_BATTERY_LEVEL =
    "android.bluetooth.device.extra.BATTERY_LEVEL"

private const val volumeFlags =
    1
