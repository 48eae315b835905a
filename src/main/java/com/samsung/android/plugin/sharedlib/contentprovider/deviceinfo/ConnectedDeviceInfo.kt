/*
 * Holds one device's package, id, name, preview image bytes, pairing time, order and revision as
 * mutable fields, plus two image fields that start unset.
 */
package com.samsung.android.plugin.sharedlib.contentprovider.deviceinfo

import android.graphics.drawable.Drawable

open class ConnectedDeviceInfo(
    var packageName: String?,
    var deviceId: String?,
    var deviceName: String?,
    var previewImage: ByteArray,
    var previewWatchface: ByteArray,
    var pairingTime: Long,
    var deviceOrder: Int,
    var revision: Int
) {

    /**
     * Only order, name and id are printed, and the result ends with a newline.
     */
    override fun toString(): String {
        return "order=$deviceOrder " +
                ", deviceName='$deviceName'" +
                ", deviceId='$deviceId'\n"
    }

    var watchFrameImage: Int = 0
    var watchfaceImage: Drawable? = null
}
