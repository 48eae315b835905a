/*
 * Resolves the per-device watch face directory under the files directory of a device-encrypted
 * storage context.
 */
package com.samsung.android.companionservice.watchface.transaction.preview.util.path

import android.content.Context
import com.samsung.android.app.watchmanager.plugin.libfactory.util.DeviceInfo2
import _COROUTINE.ContextHelper

private fun Context.toDeContext(): Context {
    val tag = DeviceInfo2.TAG
    // The !! throws NullPointerException when deContextOf returns null, so every path builder here
    // throws in that case.
    return ContextHelper.deContextOf(this)!!
}

internal fun watchFacePathFrom(context: Context, deviceId: String): String {
    val deContext = context.toDeContext()
    return "${deContext.filesDir}/$deviceId/watchface/"
}
