package com.samsung.android.rubin.sdk.common

/** A time, place and occasion context the preferences are asked for. */
data class TpoContext(val type: String)
