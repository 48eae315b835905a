/*
 * Passes one decoded image to the model's setImageOnGallery along with the triple's name, second
 * element and integer, and returns the Boolean it reports. deviceId must be non-null when this
 * runs.
 */
package com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.viewmodel

import android.graphics.Bitmap

class SendPicturesImagesSave(
    private val model: WatchFaceUserImagePickerSharedViewModel,
    private val deviceId: String?,
    private val newContent: Triple<String, String, Int>,
    private val bitmap: Bitmap
    ){

    suspend fun invoke(): Boolean {
        return model.setImageOnGallery(
            deviceId!!,
            newContent.first,
            newContent.second,
            bitmap,
            newContent.third
        )
    }
}
