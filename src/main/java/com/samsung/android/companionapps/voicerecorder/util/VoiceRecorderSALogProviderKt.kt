package com.samsung.android.companionapps.voicerecorder.util

/**
 * Backing field for VoiceRecorderSALogProvider.getInstance(). It is internal rather than private
 * so that the companion in another file can reach it.
 */
internal var mInstance: VoiceRecorderSALogProvider? = null
