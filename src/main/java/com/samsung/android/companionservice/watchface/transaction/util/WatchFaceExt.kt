/*
 * Adds to WatchFace a package-plus-class map key, a conversion to ExWatchFace through
 * WatchFaceFunctionUtil and a padded log line.
 */
package com.samsung.android.companionservice.watchface.transaction.util

import com.google.android.libraries.wear.companion.watchfaces.WatchFace
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.companionservice.watchface.util.WatchFaceFunctionUtil

/**
 * Built like ExWatchFace.mapKeyWithoutFavId, with no favorite id and no separator.
 */
internal val WatchFace.mapKey get() = "$packageName$className"
internal fun WatchFace.toExWatchFace(): ExWatchFace {
    return WatchFaceFunctionUtil.convertWatchFace(this)
}

internal fun WatchFace.toLogString() =
    "${Space(packageName, 56)} ${Space(className, 90)}" +
            " : builtInEditor=$supportsBuiltInEditor" +
            ", multiple=$supportsMultipleFavoriteInstances"
