/*
 * Defines integer reason codes for a transfer result, with -1 meaning no reason, plus the shared
 * "FT-" string.
 */
package com.samsung.android.companionapps.musictransfer.transfer.message

const val RESULT_REASON_NONE = -1
const val RESULT_REASON_MANUAL_NO_PERMISSION = 1
const val RESULT_REASON_AUTO_NO_PERMISSION = 2
const val RESULT_REASON_AUTO_POWER_SAVING_MODE = 3
const val RESULT_REASON_NO_SPACE_ON_WATCH = 4
const val RESULT_REASON_LOW_BATTERY_ON_WATCH = 5

const val FT_TAG = "FT-"
