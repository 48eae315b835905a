/*
 * Plain holder for a watch-face permission reply; @Keep stops code shrinking from removing or
 * renaming it, and it is not Parcelable.
 */
package com.samsung.android.companionservice.aidl.watchapps

import androidx.annotation.Keep

@Keep
class AllWatchfacePermissionResponse(msgId: String?, msgType: Int, result: Int, reason: Int, data: CustomPermissionModel?) {
    val msgId: String? = msgId

    val msgType: Int = msgType

    val result: Int = result

    val reason: Int = reason

    val data: CustomPermissionModel? = data
}
