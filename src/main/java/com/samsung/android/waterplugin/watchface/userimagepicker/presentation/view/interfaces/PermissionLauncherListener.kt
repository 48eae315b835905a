/*
 * Declares follow-up actions to run after a permission is granted, one per picker or sync target,
 * plus a send-to-watch request flagged by Wi-Fi.
 */
package com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.interfaces

interface PermissionLauncherListener {
    fun launchFaceImagePickerAfterPermissionGranted()
    fun launchAlbumAfterPermissionGranted()
    fun launchGalleryStoryPickerAfterPermissionGranted()
    fun syncMostRecentStoryAfterPermissionGranted()
    fun launchGalleryAfterPermissionGranted()
    fun launchCameraAfterPermissionGranted()
    fun requestSendImagesToWatchAfterPermissionStatusChanged(isWifi: Boolean)
}
