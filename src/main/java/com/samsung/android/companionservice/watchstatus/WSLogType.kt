package com.samsung.android.companionservice.watchstatus

/**
 * Selects Log.i, Log.d, Log.w or Log.e in WSLog.log().
 */
enum class WSLogType {
    INFO, DEBUG, WARNING, ERROR
}
