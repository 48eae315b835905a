/*
 * Two callbacks: one signals a list change without data, the other passes one ExWatchFace.
 */
package com.samsung.android.companionservice.watchface.transaction

import com.samsung.android.companionservice.aidl.watchface.ExWatchFace

interface IFavoriteWatchfaceInterface {
    fun onFavoriteWatchFaceListUpdated()
    fun onFavoriteWatchFaceAdd(favoriteWatchface: ExWatchFace)
}
