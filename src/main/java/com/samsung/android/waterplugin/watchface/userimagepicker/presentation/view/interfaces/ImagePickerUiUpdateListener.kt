/*
 * Declares UI callbacks around permission requests: flagging a request in progress, resuming
 * picker or sync work after a grant, mapping a request type to an operation code, and saving story
 * album data.
 */
package com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.interfaces

import android.content.Context

interface ImagePickerUiUpdateListener {
    fun setRequestingPermissionStatus(status: Boolean)
    fun launchFaceImagePickerAfterPermissionGranted()
    fun launchGalleryStoryPickerAfterPermissionGranted()
    fun syncMostRecentStoryAfterPermissionGranted()
    fun checkToShowCustomPopup(requestCode: Int, permissions: Array<String>)
    fun getRequestOperation(requestType: Int): Int
    fun updateAutoSyncForMostRecentStory(isAutoSync: Boolean)
    fun saveStoryAlbumData(context: Context)
}
