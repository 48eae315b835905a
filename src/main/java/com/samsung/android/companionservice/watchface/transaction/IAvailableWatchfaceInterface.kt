/*
 * Argument-free callback, so the updated list itself is never passed.
 */
package com.samsung.android.companionservice.watchface.transaction

interface IAvailableWatchfaceInterface {
    fun onAvailableWatchFaceListUpdated()
}
