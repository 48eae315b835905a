package com.samsung.android.plugin.sharedlib.settings.lib.android.os

/**
 * `Build.VERSION_CODES.BAKLAVA` 에 해당하는 API 레벨 값.
 */
const val VERSION_CODES_BAKLAVA: Int = 36
