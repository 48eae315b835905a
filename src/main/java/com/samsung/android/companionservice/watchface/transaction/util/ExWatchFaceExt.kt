/*
 * Builds ExWatchFace map keys by joining package, class and, for one variant, favorite id, with no
 * separators.
 */
package com.samsung.android.companionservice.watchface.transaction.util

import com.samsung.android.companionservice.aidl.watchface.ExWatchFace

internal val ExWatchFace.mapKey get() = "$packageName$className$favoriteId"
internal val ExWatchFace.mapKeyWithoutFavId get() = "$packageName$className"
