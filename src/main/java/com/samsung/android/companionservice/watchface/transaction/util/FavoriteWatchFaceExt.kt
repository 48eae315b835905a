/*
 * Adds to FavoriteWatchFace a map key, a conversion to ExWatchFace through WatchFaceFunctionUtil
 * and a padded one-line log form.
 */
package com.samsung.android.companionservice.watchface.transaction.util

import com.google.android.libraries.wear.companion.watchfaces.FavoriteWatchFace
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.companionservice.watchface.util.WatchFaceFunctionUtil

/**
 * Built like ExWatchFace.mapKey: package, class and favorite id joined with no separators.
 */
internal val FavoriteWatchFace.mapKey get() = "$packageName$className$favoriteId"
internal fun FavoriteWatchFace.toExWatchFace(): ExWatchFace {
    return WatchFaceFunctionUtil.convertWatchFace(this)
}

internal fun FavoriteWatchFace.toLogString() =
    "${Space(packageName, 56)} ${Space(className, 90)}" +
            " : id=$favoriteId, builtInEditor=$supportsBuiltInEditor" +
            ", multiple=$supportsMultipleFavoriteInstances"
