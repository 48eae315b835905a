/*
 * Pairs a watch face package name and class name as a value type with field-based equality; the
 * secondary constructors copy the two fields from WatchFace, FavoriteWatchFace and the AIDL
 * WatchFacePackageClassSet.
 */
package com.samsung.android.companionservice.watchface.data

import com.google.android.libraries.wear.companion.watchfaces.FavoriteWatchFace
import com.google.android.libraries.wear.companion.watchfaces.WatchFace
import com.samsung.android.companionservice.aidl.watchface.WatchFacePackageClassSet

data class WatchFacePackageClassInfo(val packageName: String, val className: String) {
    constructor(watchFace: WatchFace) : this(watchFace.packageName, watchFace.className)
    constructor(watchFace: FavoriteWatchFace) : this(watchFace.packageName, watchFace.className)
    constructor(packageClassSet: WatchFacePackageClassSet) : this(
        packageClassSet.packageName,
        packageClassSet.className
    )
}
