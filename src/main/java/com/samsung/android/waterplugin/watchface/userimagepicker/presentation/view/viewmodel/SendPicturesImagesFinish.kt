/*
 * Runs once after every image in a batch has been handled. It sorts the model's gallery path list,
 * logs the batch state, and then picks the next step from the shared large-image flag.
 */
package com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.viewmodel

import com.samsung.android.waterplugin.watchface.common.util.WFLog
import kotlin.jvm.internal.Ref

private const val TAG = "WatchFaceUserImagePickerSharedViewModel"

class SendPicturesImagesFinish (
    private val model: WatchFaceUserImagePickerSharedViewModel,
    private val isLargeImageExist: Ref.BooleanRef,
    private val newContents: ArrayList<Triple<String, String, Int>>
) {

    fun invoke(){
        model.userImagePickerGalleryContentsPath.sort()
        WFLog.d(
            TAG,
            "sendPicturesImages : " + isLargeImageExist.element + " " + newContents
        )
        val galleryPath: ArrayList<String>? =
            model.userImagePickerGalleryContentsPath
        val temporaryArrayList: ArrayList<String>? =
            model.temporaryAddedImageListForWatch
        WFLog.d(
            TAG,
            "sendPicturesImages : " + galleryPath + " " + temporaryArrayList
        )
        // If any GIF in the batch was judged large, the communicator's nearby-permission path
        // takes over. Otherwise, contents addition is requested with false and the selection list
        // is refreshed.
        if (isLargeImageExist.element) {
            model.userImagePickerBaseCommunicator.checkNearByPermissionAndSendImageToWatch()
        } else {
            model.userImagePickerBaseCommunicator.requestUserImagePickerContentsAdditionToWatch(
                false
            )
            model.updateSelectionsList()
        }
    }
}
