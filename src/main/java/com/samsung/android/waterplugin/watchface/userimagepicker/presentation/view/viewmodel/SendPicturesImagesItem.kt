/*
 * Handles one image of a batch sent to the watch. It builds the file path from the cache directory
 * and the triple's first element, decodes the file to a bitmap, and hands the bitmap to
 * SendPicturesImagesSave on Dispatchers.Default. After a successful save, it may set the shared
 * large-image flag for GIFs, and it drops the image from the model's caches. Every item, whatever
 * its outcome, bumps the shared counter, and the item that brings it to the batch size runs
 * SendPicturesImagesFinish on the main dispatcher.
 */
package com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.viewmodel

import android.content.Context
import android.graphics.BitmapFactory
import com.samsung.android.waterplugin.watchface.common.util.ImagePickerUtil
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.jvm.internal.Ref

private const val TAG = "WatchFaceUserImagePickerSharedViewModel"

class SendPicturesImagesItem(
    private val index: Int,
    private val cachePath: String,
    private val newContent: Triple<String, String, Int>,
    private val isLargeImageExist: Ref.BooleanRef,
    private val context: Context,
    private val deviceId: String?,
    private val model: WatchFaceUserImagePickerSharedViewModel,
    private val counter: Ref.IntRef,
    private val newContents: ArrayList<Triple<String, String, Int>>
    ){

    //#region Send image on the watch
    /**
     * This async method having suspended by this coroutine will make sure that the whole watch
     * screen is not blocked such that the UI thread does not freeze.
     *
     * This coroutine takes background executor in which it reads an image copied from plugin to its
     * internal cache. Opens the image and saves in on the watch.
     */
    suspend fun invoke(coroutineScope: CoroutineScope){
        WFLog.d(
            TAG,  "sendPicturesImages : Coroutine starts for Saving $index")
        // The first triple element is a file name under cachePath; for example, cache path "/c"
        // and name "a.gif" give "/c/a.gif".
        val newImagePath: String = cachePath +
                "/" + newContent.first
        WFLog.d(
            TAG,
            "sendPicturesImages : newContent=> $newContent $newImagePath"
        )
        if (File(newImagePath).exists()) {
            // A thrown exception and a null result from decodeFile both end in the null branch, so
            // the item still reaches the counter step below.
            val bitmap = try {
                BitmapFactory.decodeFile(newImagePath)
            } catch (e: Exception) {
                e.printStackTrace()
                WFLog.e(
                    TAG,  "Exception while decoding file: $newImagePath ${Unit}")
                null
            }
            if (bitmap == null) {
                WFLog.e(
                    TAG,
                    "Bitmap is null after decoding: $newImagePath"
                )
            } else {
                // Calling async and then await at once suspends this coroutine until the save
                // returns its Boolean.
                val isImageSetSuccessfully: Boolean =
                    coroutineScope.async(Dispatchers.Default) {
                        val sendPicturesImagesSave = SendPicturesImagesSave(model,deviceId,newContent,bitmap)
                            sendPicturesImagesSave.invoke()
                    }.await()
                if (isImageSetSuccessfully) {
                    WFLog.d(
                        TAG,
                        "sendPicturesImages : Successfully saved"
                    )

                    // Only items whose second element is exactly ".gif" are checked for size, and
                    // the check is skipped once another item has already set the flag.
                    if (newContent.second == ".gif") {
                        if (!isLargeImageExist.element) {
                            val isLarge = ImagePickerUtil.checkLargeImage(
                                context,
                                newContent,
                                deviceId,
                                model.favouriteID,
                                model.getUserImagePickerWatchfaceName()
                            )

                            if (isLarge) {
                                isLargeImageExist.element = true
                                WFLog.d(
                                    TAG,  "sendPicturesImages Large Image Exist: " + newContent.first.toString())
                            }
                        }
                    }
                    model.removeImageFromCaches(newContent.first)
                } else {
                    WFLog.d(
                        TAG,
                        "sendPicturesImages : Unsuccessful!!!!"
                    )
                }
            }
        }
        else {
            WFLog.e(
                TAG,
                "File does not exist: $newImagePath"
            )
        }
        // The increment runs under a lock on the shared counter, so concurrent items each get a
        // distinct count. Missing files, null bitmaps and failed saves all still count.
        val finished = synchronized(counter) { ++counter.element }
        WFLog.d(
            TAG, "sendPicturesImages : Coroutine ends for Saving " + index + " => " + (finished - 1))
        // With three contents, the items read counts 1, 2 and 3 in some order, so only the item
        // that reads 3 runs the finish step, switching to Dispatchers.Main for it.
        if (finished == newContents.size) {
            withContext(Dispatchers.Main) {
                val sendPicturesImagesFinish = SendPicturesImagesFinish(model,isLargeImageExist,newContents)
                    sendPicturesImagesFinish.invoke()
            }
        }
    }
    //#endregion
}
