package com.samsung.android.companionapps.voicerecorder.util

import java.util.concurrent.ConcurrentHashMap

/**
 * These fields are file-private, so only code in this file can read or set them.
 */
private var mInstance: VoiceRecorderNotificationController? = null

private var mNodeId: String? = null

private var mNotificationMap: ConcurrentHashMap<String, VoiceRecorderNotificationController> =
    ConcurrentHashMap<String, VoiceRecorderNotificationController>()
