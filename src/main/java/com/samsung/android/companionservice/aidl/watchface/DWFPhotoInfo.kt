/*
 * Parcelable, mutable holder of one watch face's photo state: package, class, favorite id, support
 * type and the ordered photo ids. It converts the editor's PhotoSupportType to the shared
 * DwfPhotoType, and it builds relative image paths for photo ids.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcelable
import com.google.android.libraries.wear.companion.watchfaces.editor.LiveWatchFaceEditor
import com.google.android.libraries.wear.companion.watchfaces.model.WatchFacesModel
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedConstant
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import java.io.File
import kotlinx.parcelize.Parcelize

@Parcelize
data class DWFPhotoInfo(
    var packageName: String = "",
    var className: String = "",
    var favoriteId: Int = 0,
    var type: LiveWatchFaceEditor.PhotoSupportType =
        LiveWatchFaceEditor.PhotoSupportType.SUPPORT_NONE,
    var photoList: ArrayList<String> = ArrayList()
) : Parcelable {
    /**
     * The when is used as an expression, so it must cover all four constants; a new
     * PhotoSupportType constant will not compile until it is mapped here.
     */
    fun getPhotoType(): WatchFaceSharedConstant.DwfPhotoType = when (type) {
        LiveWatchFaceEditor.PhotoSupportType.SUPPORT_NONE -> WatchFaceSharedConstant.DwfPhotoType.SUPPORT_NONE
        LiveWatchFaceEditor.PhotoSupportType.SUPPORT_SINGLE -> WatchFaceSharedConstant.DwfPhotoType.SUPPORT_SINGLE
        LiveWatchFaceEditor.PhotoSupportType.SUPPORT_MULTIPLE -> WatchFaceSharedConstant.DwfPhotoType.SUPPORT_MULTIPLE
        LiveWatchFaceEditor.PhotoSupportType.PHOTO_SYNC_IN_PROGRESS ->
            WatchFaceSharedConstant.DwfPhotoType.PHOTO_SYNC_IN_PROGRESS
    }

    fun resetData() {
        packageName = ""
        className = ""
        favoriteId = 0
        type = LiveWatchFaceEditor.PhotoSupportType.SUPPORT_NONE
        // The list is cleared in place rather than replaced, so any holder of this same list sees
        // it empty.
        photoList.clear()
    }

    fun addAllPhoto(photos: List<WatchFacesModel.PhotoInfo>) {
        // Replaces the contents with the given photos' ids, in input order and with duplicates
        // kept.
        this.photoList.clear()
        photos.forEach { photo ->
            this.photoList.add(photo.photoId)
        }
    }

    fun addPhoto(photoId: String) {
        photoList.add(photoId)
    }

    fun removePhoto(photoId: String) {
        // ArrayList.remove removes only the first equal id and does nothing if the id is absent.
        photoList.remove(photoId)
    }

    fun getPhotoImagePath(photoId: String): String {
        val outFile = WatchFaceSharedUtil.webp(photoId)
        // The path is relative: "dwf", the platform separator, then the result of
        // WatchFaceSharedUtil.webp for the id.
        return "dwf" + File.separator + outFile
    }
}
