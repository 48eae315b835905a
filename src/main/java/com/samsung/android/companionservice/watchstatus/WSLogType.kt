package com.samsung.android.companionservice.watchstatus

/**
 * Selects Log.i, Log.d, Log.w, Log.e or Log.v in WSLog.log().
 */
enum class WSLogType {
    INFO, DEBUG, WARNING, ERROR, VERBOSE
}
