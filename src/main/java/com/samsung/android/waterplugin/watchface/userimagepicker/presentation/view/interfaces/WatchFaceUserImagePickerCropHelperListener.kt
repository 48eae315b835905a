/*
 * Declares crop-flow callbacks; only launching the crop activity is abstract, while the story and
 * album add hooks and the camera path setter default to no-ops.
 */
package com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.interfaces

import android.net.Uri

import com.samsung.android.waterplugin.watchface.customization.model.CropDataItem

interface WatchFaceUserImagePickerCropHelperListener {
    fun onRequestLaunchCropActivity(cropDataItemList: ArrayList<CropDataItem>, cropRequestCode: Int)
    fun onRequestAddCustomizeStories(
        outputUriList: ArrayList<Uri>, dataUriList: ArrayList<Uri>, extensionList: ArrayList<String>,
        storyId: Int, title: String, autoSync: Boolean
    ) {
    }
    fun onRequestAddCustomizeAlbum(
        outputUriList: ArrayList<Uri>, dataUriList: ArrayList<Uri>, extensionList: ArrayList<String>,
        albumId: Int, title: String, autoSync: Boolean
    ) {
    }
    /**
     * The default gives (null, null), so callers need a null check when an implementer keeps no
     * camera path.
     */
    fun getCameraPath(): Pair<String?, Uri?> {
        return Pair(null, null)
    }
    fun setCameraPath(photoPath: String?, photoUri: Uri?) {

    }
}
