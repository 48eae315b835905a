/*
 * Runs the batch launch inside a fresh coroutineScope and passes that new scope on. As a result,
 * invoke suspends until every per-image coroutine started on it has finished, and a failure in one
 * cancels the rest.
 */
package com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.viewmodel

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.internal.Ref

class SendPicturesImagesRoot(
        private val newContents: ArrayList<Triple<String, String, Int>>,
        private val cachePath: String,
        private val isLargeImageExist: Ref.BooleanRef,
        private val context: Context,
        private val deviceId: String?,
        private val model: WatchFaceUserImagePickerSharedViewModel
    ){

    suspend fun invoke(coroutineScope: CoroutineScope) {
        coroutineScope {
            val sendPicturesImagesLaunch = SendPicturesImagesLaunch(newContents,cachePath,isLargeImageExist,context,deviceId,model)
            sendPicturesImagesLaunch.invoke(this)
        }
    }
}
