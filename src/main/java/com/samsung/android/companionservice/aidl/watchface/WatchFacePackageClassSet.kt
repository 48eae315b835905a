/*
 * Parcelable record pairing a watch face's package and class names with type, favorite ID and
 * version.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// Sets of pakcage name, class name and favorite ID for Watchface
@Parcelize
data class WatchFacePackageClassSet constructor(
    var packageName: String,
    var className: String,
    var type: String = "not_checked",
    var favoriteId: Int = 0,
    var versionInfo: Int = 0 // version check. default : 0
) : Parcelable {
    /**
     * Sets only the favorite ID, while type stays "not_checked" and version stays 0.
     */
    constructor(packageName: String, className: String, _favoriteId: Int) : this(packageName, className, "not_checked", _favoriteId, 0)

    override fun toString(): String {
        return "$packageName / $className"
    }

    /**
     * Extends toString with version, favorite ID and type, e.g. "a / b [0] [3] [not_checked]".
     */
    fun toStringData(): String {
        return "$packageName / $className [$versionInfo] [$favoriteId] [$type]"
    }
}
