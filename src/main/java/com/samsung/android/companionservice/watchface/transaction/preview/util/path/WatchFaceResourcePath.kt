/*
 * Gives a watch face's resource directory: its class directory, plus an id_ subdirectory for a
 * favorite instance.
 */
package com.samsung.android.companionservice.watchface.transaction.preview.util.path

import android.content.Context

internal fun watchFaceResourcePathFrom(context: Context, deviceId: String, packageName: String, className: String, fid: Int? = null): String {
    var watchFaceClassPath = watchFaceClassPathFrom(context, deviceId, packageName, className)
    // Null and zero both mean no subdirectory: fid 3 gives .../pkg/Cls/id_3/, while 0 gives
    // .../pkg/Cls/.
    if (fid != null && fid != 0) {
        watchFaceClassPath = "${watchFaceClassPath}id_$fid/"
    }
    return watchFaceClassPath
}
