/*
 * Reports image clipping as unsupported: the check always answers false.
 */
package com.samsung.android.plugin.sharedlib.watchface

private const val TAG = "[WF]_WatchFaceClipImageUtil"

object WatchFaceClipImageUtil {
    fun isImageClipperSupported(): Boolean {
        return false
    }
}
