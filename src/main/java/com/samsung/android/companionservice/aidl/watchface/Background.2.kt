package com.samsung.android.companionservice.aidl.watchface

/**
 * These are file-private copies. BackgroundImageSelections reads its companion constants, not
 * these.
 */
private const val FORMAT_DEFAULT: String = "default"
private const val FORMAT_GEAR: String = "gear"
private const val FORMAT_LOCAL: String = "local"
private const val GROUP_PHOTO: String = "photo"
