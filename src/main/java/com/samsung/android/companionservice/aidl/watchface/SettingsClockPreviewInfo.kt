package com.samsung.android.companionservice.aidl.watchface

/**
 * Lowercase string naming the analog clock preview type.
 */
const val CLOCK_PREVIEW_TYPE_ANALOG: String = "analog"
