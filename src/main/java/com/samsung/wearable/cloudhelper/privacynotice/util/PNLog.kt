/*
 * Forwards to android.util.Log with a fixed prefix prepended to the caller's tag; a null tag shows
 * as "null" after the prefix.
 */
package com.samsung.wearable.cloudhelper.privacynotice.util

import android.util.Log

internal object PNLog {
    private const val TAG: String = "CloudHelper_[PN]"

    fun d(tag: String?, msg: String) { Log.d("$TAG$tag", msg) }
    fun e(tag: String?, msg: String) { Log.e("$TAG$tag", msg) }
    fun i(tag: String?, msg: String) { Log.i("$TAG$tag", msg) }
    fun w(tag: String?, msg: String) { Log.w("$TAG$tag", msg) }
}
