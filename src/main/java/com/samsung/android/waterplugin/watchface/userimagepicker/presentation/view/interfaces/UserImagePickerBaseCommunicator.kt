/*
 * Declares requests for refreshing the common adapter, adding a gallery image by name and path,
 * sending picker contents to the watch and tracking sending state.
 */
package com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.interfaces

interface UserImagePickerBaseCommunicator {
    fun requestToSetDataIntoCommonAdapter(initial: Boolean)
    fun requestGalleryImageAdd(fileName: String, filePath: String)
    fun requestUserImagePickerContentsAdditionToWatch(isWifi: Boolean)
    fun updateStoryAlbumBackgroundDetails()
    fun updateSendingImageState(state: Boolean)
    fun checkNearByPermissionAndSendImageToWatch()
}
