/*
 * Saves a batch of story album images concurrently, one coroutine per entry on the Default
 * dispatcher, then tells the watch once the whole batch is done. Each entry's Triple and the
 * bitmap at the same index go to setImageOnGallery. A successful save may set the shared
 * large-image flag and then removes that image from the caches. A counter shared by all coroutines
 * and guarded by a lock finds the last save to finish, and that save alone switches to Main to
 * notify the watch. The companion handleResult does the same cache removal for a single image
 * name.
 */
package com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.viewmodel

import android.graphics.Bitmap
import com.samsung.android.waterplugin.settings.module.accessibility.dashboard.DashboardUtils2
import com.samsung.android.waterplugin.watchface.common.util.ImagePickerUtil
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val TAG = "WatchFaceUserImagePickerSharedViewModel"

private const val NOT_SELECTED_INDEX = -1

/**
 * newBitmaps must hold at least as many items as newContents, since both are read by the same
 * index. deviceID must be non-null whenever newContents has entries, or the !! throws. If
 * newContents is empty, no coroutine starts and the watch is never notified.
 */
internal suspend fun WatchFaceUserImagePickerSharedViewModel.sendStoryAlbumImages(
    newContents: ArrayList<Triple<String,String,Int>>,
    isLargeImageExist: Ref.BooleanRef,
    deviceID: String?,
    newBitmaps: ArrayList<Bitmap>
) {
    // The caller resumes only after every save and the final Main-thread step have completed.
    coroutineScope {
        val counter = Ref.IntRef()
        newContents.forEachIndexed { index, newContent ->
            launch(Dispatchers.Default) {
                WFLog.d(TAG, "Coroutine starts for Saving $index ")
                WFLog.d(TAG, "sendStoryAlbumImages newContent: $newContent")

                val deferredBoolean = async(Dispatchers.Default) {
                    setImageOnGallery(
                        deviceID!!, newContent.first,
                        newContent.second, newBitmaps[index], newContent.third
                    )
                }
                val isSuccess = deferredBoolean.await()
                if (isSuccess) {
                    WFLog.d(TAG, "successfully saved")
                    // Once any saved image is found to be large, later saves skip the check, and
                    // the flag stays true for the notification.
                    if(isLargeImageExist.element.not()) {
                        val isLarge = ImagePickerUtil.checkLargeImage(
                            getContext(),
                            newContent,
                            deviceID,
                            favouriteID,
                            getUserImagePickerWatchfaceName()
                        )
                        if(isLarge){
                            isLargeImageExist.element = true
                            WFLog.d(TAG, "sendStoryAlbumImages Large Image Exist: ${newContent.first}")
                        }
                    }

                    removeImageFromCaches(newContent.first)

                } else {
                    WFLog.d(TAG, "unsuccessful!!!!")
                }
                // Logs the count before this save; the counter then includes it for the check
                // below.
                val finished = synchronized(counter) { ++counter.element }
                DashboardUtils2.logDebugWithValues(
                    index,
                    finished - 1,
                    "Coroutine ends for Saving ",
                    " ",
                    TAG
                )

                // The last finished save notifies the watch on the main thread
                if (finished == newContents.size) {
                    withContext(Dispatchers.Main) {
                        WFLog.d(
                            TAG,
                            "sendStoryAlbumImages ${isLargeImageExist.element} $newContents $isAlbumStoryAddedFromWatch"
                        )
                        WFLog.d(
                            TAG,
                            "sendStoryAlbumImages $userImagePickerGalleryContentsPath $temporaryAddedImageListForWatch"
                        )

                        // A story added from the watch sends no request back to it; the flag is
                        // only reset for the next send.
                        if (isAlbumStoryAddedFromWatch.not()) {
                            userImagePickerBaseCommunicator.requestUserImagePickerContentsAdditionToWatch(isLargeImageExist.element)
                            updateSelectionsList()
                        } else {
                            isAlbumStoryAddedFromWatch = false
                        }
                    }
                }
            }
        }
    }
}

/**
 * A result posted after an image was saved for the watch (DispatchRunnable kind 0): its copy in
 * the cache folder is removed, as after each saved image of a send.
 */
fun WatchFaceUserImagePickerSharedViewModel.Companion.handleResult(
    viewModel: WatchFaceUserImagePickerSharedViewModel,
    imageName: String
) {
    viewModel.removeImageFromCaches(imageName)
}
