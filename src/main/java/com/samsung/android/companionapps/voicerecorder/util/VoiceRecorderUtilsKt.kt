package com.samsung.android.companionapps.voicerecorder.util

import android.Manifest

private const val TAG = "Utils"

private var mInstance: VoiceRecorderUtils? = null

/**
 * Evaluated once, when this file is initialized. It is NEARBY_WIFI_DEVICES when isTOsUp() is true,
 * otherwise ACCESS_FINE_LOCATION.
 */
internal val LOCATION_PERMISSION: String =
    if (VoiceRecorderUtils.getInstance()
            .isTOsUp()
    ) Manifest.permission.NEARBY_WIFI_DEVICES else Manifest.permission.ACCESS_FINE_LOCATION
