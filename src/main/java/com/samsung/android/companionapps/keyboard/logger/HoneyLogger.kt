/*
 * Routes each formatted message to Android's Log at the matching priority, always under the fixed
 * tag "HBDc". The logger's own tag is already inside msg, and levels outside the four are dropped.
 */
package com.samsung.android.companionapps.keyboard.logger

import android.util.Log

open class HoneyLogger(level: Int, tag: String) : LoggerBase(level, tag) {

    override fun message(level: Int, msg: String, throwable: Throwable?) {
        when (level) {
            Logger.LEVEL_ERROR -> Log.e("HBDc", msg, throwable)
            Logger.LEVEL_WARNING -> Log.w("HBDc", msg, throwable)
            Logger.LEVEL_INFO -> Log.i("HBDc", msg, throwable)
            Logger.LEVEL_DEBUG -> Log.d("HBDc", msg, throwable)
        }
    }
}
