/*
 * Defines the log tag used by VoiceRecorderConnectionStateReceiver.
 */
package com.samsung.android.companionapps.voicerecorder.receiver

internal const val TAG = "ConnectionStateReceiver"
