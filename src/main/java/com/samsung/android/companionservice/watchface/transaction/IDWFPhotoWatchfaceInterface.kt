/*
 * Callback contract passing a single DWFPhotoInfo to its listener, returning nothing.
 */
package com.samsung.android.companionservice.watchface.transaction

import com.samsung.android.companionservice.aidl.watchface.DWFPhotoInfo

interface IDWFPhotoWatchfaceInterface {
    fun onSyncedPhotoUpdated(photoInfo: DWFPhotoInfo)
}
