package com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.viewmodel

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class SendPicturesImagesLaunch (
    private val newContents: ArrayList<Triple<String, String, Int>>,
    private val cachePath: String,
    private val isLargeImageExist: Ref.BooleanRef,
    private val context: Context,
    private val deviceId: String?,
    private val model: WatchFaceUserImagePickerSharedViewModel
){

    /**
     * Starts one coroutine per entry on Dispatchers.Default. All of them share the same counter,
     * large-image flag and list. An empty list launches nothing, so the finish step never runs.
     */
    fun invoke(coroutineScope: CoroutineScope) {

        /**
         * This counter is helpful to check number of coroutines and last image saving on the watch
         * When all coroutines finish the exising operation then the UI update makes sense.
         */
        val counter = Ref.IntRef()
        for ((index, newcontent) in newContents.withIndex()) {

            coroutineScope.launch(Dispatchers.Default) {
                val sendPicturesImagesItem = SendPicturesImagesItem(
                    index, cachePath,
                    newcontent,isLargeImageExist, context, deviceId, model,counter,newContents)
                        sendPicturesImagesItem.invoke(this)
            }
        }
    }
}
