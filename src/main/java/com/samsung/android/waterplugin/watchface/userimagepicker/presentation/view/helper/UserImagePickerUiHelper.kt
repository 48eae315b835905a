/*
 * Sizes the image-picker grid, decodes picked album or story images into bitmaps, and moves newly
 * added images through the transfer to the watch. All three layout methods use one width rule
 * (half the screen width in landscape), and getSpanCount feeds both getItemWidth and the
 * touch-area calculation. processStoryAlbumData decodes up to the first four valid images on the
 * calling thread and the rest on background coroutines, then hands the path entries and bitmaps to
 * the shared view model. Gallery-add results arrive through LiveData observers bound to a
 * fragment's view lifecycle, and the companion handlers move confirmed URIs out of the pending
 * list before starting the next transfer or requesting a screen capture. The story-sync methods
 * compare the newest story id with the stored one before saving it and asking the gallery helper
 * to process it.
 */
package com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.helper

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.widget.Toast
import androidx.core.net.toFile
import androidx.fragment.app.FragmentActivity
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.utils.SharedUIUtils
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import com.samsung.android.waterplugin.watchface.common.model.data.Response
import com.samsung.android.waterplugin.watchface.common.util.BitmapUtil
import com.samsung.android.waterplugin.watchface.common.util.ToastUtil
import com.samsung.android.waterplugin.watchface.common.util.ViewUtil
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.customization.presentation.helper.DataSaveOrDiscardListener
import com.samsung.android.waterplugin.watchface.customization.presentation.viewmodel.WatchFaceCustomizationMenuSharedViewModel
import com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.fragment.heritageclassic.WatchFaceUserImagePickerHeritageClassicFragment
import com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.fragment.WatchFaceUserImagePickerBaseFragment
import com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.interfaces.ImagePickerUiUpdateListener
import com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.viewmodel.WatchFaceUserImagePickerGalleryViewModel
import com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.viewmodel.WatchFaceUserImagePickerSharedViewModel
import com.samsung.android.waterplugin.watchface.userimagepicker.utils.WatchFaceUserImagePickerUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Top-level rather than in the companion object, so the instance methods and the static handlers
 * log under the same tag.
 */
private val TAG = UserImagePickerUiHelper::class.java.simpleName

/**
 * Keeps no mutable state of its own: every result goes into one of the two shared view models or
 * to uiUpdateListener. galleryHelper is nullable, and each call on it uses ?. so story processing
 * is skipped when it is absent.
 */
class UserImagePickerUiHelper(
    val context: Context,
    private val fragmentActivity: FragmentActivity,
    val userImagePickerSharedViewModel: WatchFaceUserImagePickerSharedViewModel,
    val customizationMenuSharedViewModel: WatchFaceCustomizationMenuSharedViewModel,
    private val userImagePickerGalleryViewModel: WatchFaceUserImagePickerGalleryViewModel,
    private val galleryHelper: WatchFaceUserImagePickerGalleryHelper?,
    private val uiUpdateListener: ImagePickerUiUpdateListener,
    private val cameraHelper: WatchFaceUserImagePickerCameraHelper?

) {
    /**
     * Returns half of the free space ViewUtil reports between two neighbouring items, so each side
     * of a gap can take an equal share as extra touch area. The item footprint passed in is the
     * item width plus the selection border on both sides (itemWidth + 2 × strokeWidth).
     */
    fun getExtendableTouchAreaOfRecycleView(): Int {
        // In landscape only half the screen width is available to the grid, e.g. 2000 px becomes
        // 1000 px. getItemWidth must use the same rule, or the item width and the gap calculation
        // would disagree.
        val deviceWidth = if (customizationMenuSharedViewModel.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            context.resources.displayMetrics.widthPixels / 2
        } else {
            context.resources.displayMetrics.widthPixels
        }
        val baseContext = fragmentActivity.baseContext
        val strokeWidth = fragmentActivity.resources.getDimensionPixelOffset(R.dimen.wf_managewatchface_item_selected_border)
        val spanCount = getSpanCount()
        val extraWidth = ViewUtil.getExtraSpaceBetweenTwoItem(fragmentActivity, deviceWidth, getItemWidth() + 2 * strokeWidth, spanCount, getRecyclerViewPaddingIncludingSelectedCircle())
        return extraWidth / 2
    }

    /**
     * Gets the pixel width of one grid item from ViewUtil, using the same available width as
     * getExtendableTouchAreaOfRecycleView along with the smaller padding, the screen margin and
     * the current span count. The trailing 1 and 3 are passed to ViewUtil unchanged.
     */
    fun getItemWidth(): Int {
        val smallPadding = fragmentActivity.resources.getDimensionPixelSize(R.dimen.wf_customize_bg_recycler_view_padding_excluding_item_selected_border)
        val deviceWidth = if (customizationMenuSharedViewModel.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            context.resources.displayMetrics.widthPixels / 2
        } else {
            context.resources.displayMetrics.widthPixels
        }
        val screenWidthMarginSize = SharedUIUtils.measureWidthMargin(context)
        var spanCount = getSpanCount()
        return ViewUtil.getItemWidthAtPixelForDynamicWidth(deviceWidth, smallPadding, screenWidthMarginSize, spanCount, 1, 3)
    }

    fun getRecyclerViewPaddingIncludingSelectedCircle(): Int {
        return fragmentActivity.resources.getDimensionPixelSize(R.dimen.wf_customize_bg_recycler_view_padding_including_item_selected_border)
    }

    /**
     * Returns 3 columns by default and 5 only for a wide screen that is not in landscape.
     */
    fun getSpanCount(): Int {
        var spanCount = 3
        val displayMetrics = fragmentActivity.resources.displayMetrics
        val dpWidth: Int = (displayMetrics.widthPixels / displayMetrics.density).toInt()
        // The width is taken in dp from the full screen width. Example: 1080 px at density 2.0
        // gives 540 dp, which is at least 523, so portrait uses 5 columns; 1080 px at density
        // 2.625 gives 411 dp, so it stays at 3. Landscape keeps 3 columns at any width.
        if (Configuration.ORIENTATION_LANDSCAPE != customizationMenuSharedViewModel.orientation && dpWidth >= 523) {
            spanCount = 5
        }
        WFLog.w(TAG, "spanCount:$spanCount")
        return spanCount
    }

    /**
     * Takes three lists indexed in parallel: the output file URI, the data URI that is decoded,
     * and the file extension for each image. extensionList is rewritten in place. outputUriList
     * entries must use the file scheme, because toFile() throws for any other scheme. Each image
     * produces a path entry of (last path segment, extension, 1 if scaled else 0).
     */
    fun processStoryAlbumData(outputUriList: ArrayList<Uri>, dataUriList: ArrayList<Uri>, extensionList: ArrayList<String>, autoSync: Boolean){
        var validCounter = 0
        val userImagePaths = ArrayList<Triple<String, String, Int>>()
        val bitmapListAlbumStory = ArrayList<Bitmap>()
        // The adapter list is rebuilt from scratch on each call. Only the images decoded in the
        // first loop are added to it; images decoded in the background go only into
        // bitmapListAlbumStory.
        userImagePickerSharedViewModel.userPickerAdapterBitmapListAlbumStory.clear()

        // Example: with six decodable images, indices 0–3 are handled here, and at index 4 the
        // counter is 4, so it becomes 4 and the loop stops. With three decodable images the loop
        // finishes normally with validCounter 3.
        for ((count, uri) in outputUriList.withIndex()) {
            // After 4 valid images the counter keeps the index from which the rest are loaded in the background
            if(validCounter == 4) {
                validCounter = count
                break
            }

            // The bitmap is decoded from the data URI, while the size test below uses the length
            // of the output file.
            val bitmap = BitmapUtil.getBitmapFromUri(context, dataUriList[count])

            val file = uri.toFile()
            val bitmapSize = file.length()
            var uriBitmapSize = bitmap?.allocationByteCount
            WFLog.w(TAG, "uri bitmapSize before: $uri $uriBitmapSize")
            WFLog.d(
                TAG, "$file file size $bitmapSize ${
                    WatchFaceUserImagePickerUtils.readableFileSize(
                        bitmapSize
                    )
                }"
            )

            // An image that fails to decode is neither counted nor recorded, so it leaves no gap
            // in userImagePaths or the bitmap lists.
            if(bitmap != null) {
                validCounter++

                var isPreScaled = false
                // A GIF is kept as decoded and never scaled, but only when the package name equals
                // the one on this line. It keeps its extension and is recorded with flag 0.
                if (extensionList[count] == ".gif" && customizationMenuSharedViewModel.packageName == "com.samsung.android.watch.watchface.myphoto") {
                    bitmapListAlbumStory.add(bitmap)
                    userImagePickerSharedViewModel.userPickerAdapterBitmapListAlbumStory.add(bitmap)
                } else {
                    // Any extension other than .png, including .gif for other packages, is
                    // rewritten to .jpg, and the path entry records the rewritten value.
                    if (extensionList[count] != ".png") {
                        extensionList[count] = ".jpg"
                    }

                    // The test uses the file length on disk, not the bitmap's allocation size.
                    // Example: a 900000-byte file exceeds 716800 and is passed to scaleBitmap with
                    // 1048576; a 500000-byte file is added unchanged.
                    if (bitmapSize > 716800L) {
                        BitmapUtil.scaleBitmap(
                            bitmap,
                            1048576L
                        )?.apply {
                            isPreScaled = true
                            uriBitmapSize = this.allocationByteCount
                            WFLog.w(
                                TAG,
                                "uri bitmapSize scaled after $uriBitmapSize"
                            )
                            bitmapListAlbumStory.add(this)
                            userImagePickerSharedViewModel.userPickerAdapterBitmapListAlbumStory.add(
                                this
                            )
                        } ?: run {
                            // When scaling returns null, the original bitmap is kept and
                            // isPreScaled stays false, so the path entry gets flag 0.
                            WFLog.e(
                                TAG,
                                "Bitmap scaling failed ! putting actual bitmap"
                            )
                            bitmapListAlbumStory.add(bitmap)
                            userImagePickerSharedViewModel.userPickerAdapterBitmapListAlbumStory.add(
                                bitmap
                            )
                        }
                    } else {
                        isPreScaled = false
                        WFLog.w(TAG, "uri bitmapSize not scaled!")
                        bitmapListAlbumStory.add(bitmap)
                        userImagePickerSharedViewModel.userPickerAdapterBitmapListAlbumStory.add(
                            bitmap
                        )
                    }
                }
                // The third value of the Triple tells later steps whether the stored bitmap was
                // already scaled here.
                userImagePaths.add(
                    Triple(
                        uri.lastPathSegment.toString(),
                        extensionList[count],
                        if (isPreScaled) 1 else 0
                    )
                )
            }
        }
        WFLog.d(TAG, "processStoryAlbumData userImagePaths: $userImagePaths")
        // Returning here happens before any view-model flag is set, so no progress indicator is
        // started for an album or story that produced no usable image.
        if(userImagePaths.isEmpty()){
            WFLog.e(TAG, "Could be corrupted album/story! Returning ....")
            return
        }
        // The sending state and progress are started only for images added on the phone side. The
        // flag that skips this is then reset on every call that gets past the empty check.
        if (!userImagePickerSharedViewModel.isAlbumStoryAddedFromWatch) {
            customizationMenuSharedViewModel.isSendingImageToWatch = true
            customizationMenuSharedViewModel.notifyOnStartProgress(false)
            customizationMenuSharedViewModel.isArtsyWatchfaceBGCountModified = true
        }

        // An auto-sync call leaves the adapter data as it is and only delivers the new contents.
        if (!autoSync) {
            userImagePickerSharedViewModel.createUserContentAdapterData(false)
        }
        userImagePickerSharedViewModel.isAlbumStoryAddedFromWatch = false

        // Taken when the first loop covered the whole list, e.g. three or four decodable images,
        // so the result is delivered on the calling thread with no coroutine.
        if(validCounter >= outputUriList.size){
            userImagePickerSharedViewModel.operationOnNewlyAddedContents(userImagePaths, bitmapListAlbumStory)
        } else {
            // Launch a coroutine scope tied to the main thread
            CoroutineScope(Dispatchers.Main).launch {
                // Start a coroutine scope to group all coroutines together
                coroutineScope {
                    // Shared by all background jobs in this scope and counted against validCounter
                    // to find the last one to finish.
                    var finishedCounter = 0
                    for ((count, uri) in outputUriList.withIndex()) {
                        // Indices below validCounter were already decoded by the first loop.
                        if(count < validCounter) {
                            continue
                        }
                        // Launch one coroutine per remaining image
                        launch(Dispatchers.IO) {
                            WFLog.d(TAG, "Coroutine starts for Bitmap $count ")

                            // Use async to run the task in the background
                            val deferredResult = async(Dispatchers.Default) {

                                // Each job decodes, sizes and records its own image with the same
                                // rules as the first loop.
                                val bitmap = BitmapUtil.getBitmapFromUri(
                                    context,
                                    dataUriList[count]
                                )

                                val file = uri.toFile()
                                val bitmapSize = file.length()
                                var uriBitmapSize = bitmap?.allocationByteCount
                                WFLog.w(TAG, "uri bitmapSize before: $uri $uriBitmapSize")
                                WFLog.d(
                                    TAG,
                                    "$file file size : $bitmapSize ${
                                        WatchFaceUserImagePickerUtils.readableFileSize(
                                            bitmapSize
                                        )
                                    }"
                                )

                                // A null bitmap adds nothing here, but the job still reaches the
                                // counter step below, so the completion check still fires.
                                if (bitmap != null) {
                                    if (extensionList[count] == ".gif" && customizationMenuSharedViewModel.packageName == "com.samsung.android.watch.watchface.myphoto") {
                                        bitmapListAlbumStory.add(bitmap)
                                        userImagePaths.add(
                                            Triple(
                                                uri.lastPathSegment.toString(), extensionList[count], 0
                                            )
                                        )
                                    } else {
                                        if (extensionList[count] != ".png") {
                                            extensionList[count] = ".jpg"
                                        }
                                        // Unlike the first loop, there is no fallback to the
                                        // original bitmap here, and the entry is always recorded
                                        // with flag 1.
                                        if (bitmapSize > 716800L) {
                                            val scaledBitmap = BitmapUtil.scaleBitmap(
                                                bitmap, 1048576L
                                            )
                                            uriBitmapSize = scaledBitmap?.allocationByteCount

                                            WFLog.w(TAG, "uri bitmapSize after $uriBitmapSize")

                                            bitmapListAlbumStory.add(scaledBitmap!!)
                                            userImagePaths.add(
                                                Triple(
                                                    uri.lastPathSegment.toString(), extensionList[count], 1
                                                )
                                            )
                                            return@async scaledBitmap
                                        } else {
                                            WFLog.w(TAG, "uri bitmapSize not scaled!")
                                            bitmapListAlbumStory.add(bitmap)
                                            userImagePaths.add(
                                                Triple(
                                                    uri.lastPathSegment.toString(),
                                                    extensionList[count],
                                                    0
                                                )
                                            )
                                        }
                                    }
                                }

                                // The unscaled or GIF bitmap is returned. The result is only
                                // awaited so that the counter step runs after decoding is done.
                                bitmap
                            }

                            deferredResult.await()

                            // Copied only for the log message below.
                            val currentTask = count
                            // finishedCounter is advanced only by the ++ inside this log message,
                            // so this log line cannot be removed or moved without breaking the
                            // completion check. Because the increment comes after the read, the
                            // log shows the value before it.
                            WFLog.d(
                                TAG,
                                "Coroutine ends for Bitmap $currentTask ${finishedCounter++} $validCounter ${userImagePaths.size}"
                            )

                            // Update the adapter once all remaining images are processed
                            if (finishedCounter + validCounter == outputUriList.size) {
                                // Run the update on the main dispatcher to ensure it is on the correct thread
                                withContext(Dispatchers.Main) {
                                    WFLog.d(TAG, "processStoryAlbumData userImagePaths: $userImagePaths")
                                    // Example: six images with validCounter 4 start two jobs; the
                                    // second to finish brings finishedCounter to 2, and 2 + 4 = 6
                                    // triggers this single delivery on the main thread.
                                    userImagePickerSharedViewModel.operationOnNewlyAddedContents(
                                        userImagePaths, bitmapListAlbumStory
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Registers, under this picker's tab id, what happens to cached image data when the
     * customization is saved or discarded.
     */
    fun registerDataSaveOrDiscardListener(){
        WFLog.d(TAG, "registerDataSaveOrDiscardListener()")
        customizationMenuSharedViewModel.registerDataSaveOrDiscardListener(
            userImagePickerSharedViewModel.viewPagerTabID, object : DataSaveOrDiscardListener {
                // On discard, cached data for images added during this session is removed for the
                // current package and favorite. When the list is null, the event is only logged.
                override fun onDiscardData(viewContext: Context) {
                    WFLog.w(TAG, "DataSaveOrDiscardListener: OnDiscardData")
                    userImagePickerSharedViewModel.temporaryAddedImageList?.let {
                        WatchFaceUserImagePickerUtils.clearCachedBGData(
                            viewContext,
                            customizationMenuSharedViewModel.packageName,
                            customizationMenuSharedViewModel.favoriteId, it
                        )
                    } ?: run {
                        WFLog.e(TAG, "DataSaveOrDiscardListener: temporaryAddedImageList null!!!" )
                    }
                }

                // On save, cached data for images deleted during the session is cleared first, and
                // then the listener stores the album or story data.
                override fun onSaveData(viewContext: Context) {
                    WFLog.d(TAG, "DataSaveOrDiscardListener: onSaveData")
                    userImagePickerSharedViewModel.temporaryDeletedImageList?.let {
                        WatchFaceUserImagePickerUtils.clearCachedBGData(
                            viewContext,
                            customizationMenuSharedViewModel.packageName,
                            customizationMenuSharedViewModel.favoriteId, it
                        )
                    } ?: run {
                        WFLog.e(TAG, "DataSaveOrDiscardListener: temporaryDeletedImageList null!!!" )
                    }
                    uiUpdateListener.saveStoryAlbumData(viewContext)
                }
            })
    }

    /**
     * Used for the base fragment, whose single-image results go to onFirstResponse.
     */
    fun observeRequestGalleryImageAdd(fragment: WatchFaceUserImagePickerBaseFragment) {
        WFLog.w(TAG, "observeRequestGalleryImageAdd: called")

        // Remove existing observers if any
        if (userImagePickerGalleryViewModel.requestGalleryImageAdd.hasActiveObservers()) {
            // Observers owned by this fragment's view lifecycle are removed before a new one is
            // added. Otherwise every response would run the handler more than once and, for
            // example, drop more than one gallery path.
            userImagePickerGalleryViewModel.requestGalleryImageAdd.removeObservers(fragment.viewLifecycleOwner)
        }

        // Add new observer
        userImagePickerGalleryViewModel.requestGalleryImageAdd.observe(fragment.viewLifecycleOwner) { onFirstResponse(this, it) }
    }

    /**
     * Used for the base fragment, whose list results go to onSecondResponse.
     */
    fun observeRequestGalleryImageListAdd(fragment: WatchFaceUserImagePickerBaseFragment) {
        WFLog.w(TAG, "observeRequestGalleryImageListAdd: called")

        // Remove existing observers if any
        if (userImagePickerGalleryViewModel.requestGalleryImageListAdd.hasActiveObservers()) {
            userImagePickerGalleryViewModel.requestGalleryImageListAdd.removeObservers(fragment.viewLifecycleOwner)
        }

        // Add new observer
        userImagePickerGalleryViewModel.requestGalleryImageListAdd.observe(fragment.viewLifecycleOwner) { onSecondResponse(this, it) }
    }

    /**
     * Overload for the heritage classic fragment, whose single-image results go to
     * onThirdResponse.
     */
    fun observeRequestGalleryImageAdd(fragment: WatchFaceUserImagePickerHeritageClassicFragment) {
        WFLog.w(TAG, "observeRequestGalleryImageAdd: called")

        // Remove existing observers if any
        if (userImagePickerGalleryViewModel.requestGalleryImageAdd.hasActiveObservers()) {
            userImagePickerGalleryViewModel.requestGalleryImageAdd.removeObservers(fragment.viewLifecycleOwner)
        }

        // Add new observer
        userImagePickerGalleryViewModel.requestGalleryImageAdd.observe(fragment.viewLifecycleOwner) { onThirdResponse(this, it) }
    }

    /**
     * Overload for the heritage classic fragment, whose list results go to onFourthResponse.
     */
    fun observeRequestGalleryImageListAdd(fragment: WatchFaceUserImagePickerHeritageClassicFragment) {
        WFLog.w(TAG, "observeRequestGalleryImageListAdd: called")

        // Remove existing observers if any
        if (userImagePickerGalleryViewModel.requestGalleryImageListAdd.hasActiveObservers()) {
            userImagePickerGalleryViewModel.requestGalleryImageListAdd.removeObservers(fragment.viewLifecycleOwner)
        }

        // Add new observer
        userImagePickerGalleryViewModel.requestGalleryImageListAdd.observe(fragment.viewLifecycleOwner) { onFourthResponse(this, it) }
    }

    /**
     * Builds the settings info for the background at the given index and publishes it under this
     * tab id. The companion handlers call this with index 0 once all pending images are handled.
     */
    fun requestScreenCaptureFromWatch(index: Int) {
        WFLog.e(TAG, "requestScreenCaptureFromWatch() index - $index")
        val settingsItemInfo = userImagePickerSharedViewModel.updateSettingsItemInfoForSelectedBG(index)
        customizationMenuSharedViewModel.notifyOnPrivateDataUpdated(userImagePickerSharedViewModel.viewPagerTabID, settingsItemInfo)
    }

    /**
     * Publishes the settings info for the default background instead of a selected one.
     */
    fun requestDefaultScreenCaptureFromWatch(){
        WFLog.e(TAG, "requestDefaultScreenCaptureFromWatch()")
        val defaultDataItemInfo = userImagePickerSharedViewModel.getDefaultBGSettingsItemInfo()
        customizationMenuSharedViewModel.notifyOnPrivateDataUpdated(userImagePickerSharedViewModel.viewPagerTabID, defaultDataItemInfo)
    }

    /**
     * Publishes the given id string directly, with no settings lookup.
     */
    fun requestScreenCaptureFromWatch(selectedId: String) {
        WFLog.e(TAG, "requestScreenCaptureFromWatch() selectedID - $selectedId")
        customizationMenuSharedViewModel.notifyOnPrivateDataUpdated(
            userImagePickerSharedViewModel.viewPagerTabID,
            selectedId
        )
    }

    /**
     * Over Wi-Fi, the whole pending list goes out in one request, and its result comes back
     * through requestGalleryImageListAdd. Otherwise the shared view model prepares the pending
     * images itself.
     */
    fun requestSendImagesToWatch(isWifi: Boolean) {
        WFLog.i(TAG, "requestSendImagesToWatch isWifi : $isWifi ${userImagePickerSharedViewModel.temporaryAddedImageListForWatch}")
        if(isWifi) {
            userImagePickerGalleryViewModel.requestGalleryImageListAdd(
                customizationMenuSharedViewModel.packageName,
                customizationMenuSharedViewModel.className,
                customizationMenuSharedViewModel.favoriteId,
                userImagePickerSharedViewModel.temporaryAddedImageListForWatch
            )
        } else {
            userImagePickerSharedViewModel.prepareTemporaryAddedImageToAddInGallery()
        }
    }

    /**
     * Selects the newest story once permission is granted, unless it is already the active
     * selection.
     */
    fun syncMostRecentStoryAfterPermissionGranted() {
        WFLog.w(TAG, "syncMostRecentStoryAfterPermissionGranted()")
        val storyId = WatchFaceUserImagePickerUtils.getStoryId(context)
        // A story id of 0 is treated as no story available: a toast is shown and no state changes.
        if (storyId == 0) {
            val toastMessage = context.getString(R.string.watchface_customization_no_story_available_text)
            ToastUtil.showMessage(
                fragmentActivity,
                toastMessage,
                Toast.LENGTH_SHORT, false
            )
        } else {
            // Work is skipped only when the selection type is already 5 and the stored id equals
            // the newest story id.
            if (userImagePickerSharedViewModel.currentUserPickerSelectionType != 5 ||
                storyId != userImagePickerSharedViewModel.storyAlbumId
            ) {
                userImagePickerSharedViewModel.isMostRecentStory = true

                userImagePickerSharedViewModel.currentUserPickerThumbnailTitle = context.getString(R.string.watchface_customization_text_most_recent_story)

                userImagePickerSharedViewModel.storyAlbumId = storyId

                // send storyId
                WatchFaceSharedUtil.setMostRecentStorySharedPref(context, customizationMenuSharedViewModel.packageName, customizationMenuSharedViewModel.className, customizationMenuSharedViewModel.favoriteId, storyId)

                // With no gallery helper, the selection state and the shared preference are still
                // updated, but nothing processes the story.
                galleryHelper?.processMostRecentStory(false, storyId)
            }
        }
    }

    /**
     * Switches to a newer story in auto-sync mode, replacing the current contents.
     */
    fun startAutoSyncMostRecentStory(){
        WFLog.d(TAG, "updateMostRecentStory")
        val storyId = WatchFaceUserImagePickerUtils.getStoryId(context)
        // An id of 0 is ignored. A stored id of null counts as different, so the first sync always
        // runs.
        if (storyId != 0 && ((userImagePickerSharedViewModel.storyAlbumId == null) || (storyId != userImagePickerSharedViewModel.storyAlbumId))) {

            WatchFaceSharedUtil.setMostRecentStorySharedPref(context, customizationMenuSharedViewModel.packageName, customizationMenuSharedViewModel.className, customizationMenuSharedViewModel.favoriteId, storyId)

            userImagePickerSharedViewModel.storyAlbumId = storyId
            // The old content list is cleared before the new story is processed, so its images are
            // not mixed with the new ones.
            userImagePickerSharedViewModel.currentUserPickerContentList.clear()
            galleryHelper?.processMostRecentStory(true, storyId)
            val imageSizeUpdate = true
            // The listener is told after processing has been started, with the size-update flag
            // set to true.
            uiUpdateListener.updateAutoSyncForMostRecentStory(imageSizeUpdate)
        }
    }


    /**
     * The handlers take the helper as an explicit argument, and with(helper) lets their bodies use
     * its view models and request methods as if they were members.
     */
    companion object {
        /**
         * Handles one-image results from the base fragment's observer. Each confirmed URI is moved
         * from the pending list to the added list, and the transfers are chained until the pending
         * list is empty.
         */
        @JvmStatic
        fun onFirstResponse(helper: UserImagePickerUiHelper, it: Response<Pair<Int, String>>) {
            with(helper) {
                when (it) {
                    is Response.Success -> {
                        WFLog.w(TAG, "observeRequestGalleryImageAdd: Completed ${it.data}")
                        val favoriteId: Int = it.data.first
                        // A favorite-id mismatch is only logged, and the response is handled
                        // either way.
                        if (favoriteId == customizationMenuSharedViewModel.favoriteId) {
                            WFLog.d(TAG, "observeRequestGalleryImageAdd : Normal status ${it.data.first}")
                        } else {
                            WFLog.e(TAG, "observeRequestGalleryImageAdd : " +
                                    "Seems to be it's old request FavoriteId: ${customizationMenuSharedViewModel.favoriteId} /  ${it.data.first}")
                        }
                        val uri = it.data.second

                        WFLog.d(TAG, "observeRequestGalleryImageAdd $uri ${userImagePickerSharedViewModel.temporaryAddedImageListForWatch}")
                        // A URI that is not pending, such as a repeated response, changes nothing.
                        if (userImagePickerSharedViewModel.temporaryAddedImageListForWatch.contains(uri)){
                            userImagePickerSharedViewModel.temporaryAddedImageList?.add(uri)
                            userImagePickerSharedViewModel.temporaryAddedImageListForWatch.remove(uri)
                            // The gallery path list is used from the front, one entry per
                            // confirmed URI, so it must stay in the same order as the pending
                            // transfers.
                            userImagePickerSharedViewModel.userImagePickerGalleryContentsPath.removeAt(0)
                            if (userImagePickerSharedViewModel.temporaryAddedImageListForWatch.isNotEmpty()) {
                                // More images are pending, so the next one is prepared, and its
                                // result comes back to this handler.
                                userImagePickerSharedViewModel.prepareTemporaryAddedImageToAddInGallery()
                            } else {
                                customizationMenuSharedViewModel.isSendingImageToWatch = false
                                // The last pending image is done: the sending flag is cleared and
                                // a capture of the first background is requested.
                                requestScreenCaptureFromWatch(0)
                            }
                        }
                    }

                    is Response.Error -> {
                        // An error is only logged. The pending list and the sending flag stay as
                        // they are.
                        WFLog.v(TAG, "observeRequestGalleryImageAdd Error : ${it.message}")
                    }

                    is Response.Running -> WFLog.w(
                        TAG,
                        "observeRequestGalleryImageAdd: running"
                    )
                }
            }
        }

        /**
         * Handles the result of a whole-list request. A status of 0 falls back to the same step
         * the non-Wi-Fi branch uses. Any other status treats all pending images as added and
         * clears both pending lists.
         */
        @JvmStatic
        fun onSecondResponse(helper: UserImagePickerUiHelper, it: Response<Pair<Int, Int>>) {
            with(helper) {
                when (it) {
                    is Response.Success -> {
                        WFLog.w(TAG, "observeRequestGalleryImageListAdd: Completed ${it.data}")
                        val favoriteIdUri: Int = it.data.first
                        val status = it.data.second
                        WFLog.w(TAG, "observeRequestGalleryImageListAdd: FavoriteId : $favoriteIdUri , Added Status : $status")

                        if (favoriteIdUri == customizationMenuSharedViewModel.favoriteId) {
                            WFLog.d(TAG, "observeRequestGalleryImageListAdd : Normal status ${it.data.first}")
                        } else {
                            WFLog.e(TAG, "observeRequestGalleryImageListAdd : Seems to be it's old request FavoriteId: $favoriteIdUri")
                        }
                        if (status == 0) {
                            userImagePickerSharedViewModel.prepareTemporaryAddedImageToAddInGallery()
                        } else {
                            userImagePickerSharedViewModel.temporaryAddedImageList?.addAll(userImagePickerSharedViewModel.temporaryAddedImageListForWatch)
                            userImagePickerSharedViewModel.temporaryAddedImageListForWatch.clear()
                            userImagePickerSharedViewModel.userImagePickerGalleryContentsPath.clear()
                            customizationMenuSharedViewModel.isSendingImageToWatch = false

                            // The sending flag is cleared before the capture request, matching the
                            // single-image path.
                            requestScreenCaptureFromWatch(0)
                        }
                    }

                    is Response.Error -> {
                        WFLog.v(TAG, "observeRequestGalleryImageListAdd Error: ${it.message}")
                    }

                    is Response.Running -> WFLog.w(TAG, "observeRequestGalleryImageListAdd: running")
                }
            }
        }

        /**
         * Same handling as onFirstResponse, wired to the heritage classic fragment's observer.
         */
        @JvmStatic
        fun onThirdResponse(helper: UserImagePickerUiHelper, it: Response<Pair<Int, String>>) {
            with(helper) {
                when (it) {
                    is Response.Success -> {
                        WFLog.w(TAG, "observeRequestGalleryImageAdd: Completed ${it.data}")
                        val favoriteId: Int = it.data.first
                        if (favoriteId == customizationMenuSharedViewModel.favoriteId) {
                            WFLog.d(TAG, "observeRequestGalleryImageAdd : Normal status ${it.data.first}")
                        } else {
                            WFLog.e(TAG, "observeRequestGalleryImageAdd : " +
                                    "Seems to be it's old request FavoriteId: ${customizationMenuSharedViewModel.favoriteId} /  ${it.data.first}")
                        }
                        val uri = it.data.second

                        WFLog.d(TAG, "observeRequestGalleryImageAdd $uri ${userImagePickerSharedViewModel.temporaryAddedImageListForWatch}")
                        if (userImagePickerSharedViewModel.temporaryAddedImageListForWatch.contains(uri)){
                            userImagePickerSharedViewModel.temporaryAddedImageList?.add(uri)
                            userImagePickerSharedViewModel.temporaryAddedImageListForWatch.remove(uri)
                            // The gallery path list is used from the front here too, so its order
                            // must follow the pending transfers.
                            userImagePickerSharedViewModel.userImagePickerGalleryContentsPath.removeAt(0)
                            if (userImagePickerSharedViewModel.temporaryAddedImageListForWatch.isNotEmpty()) {
                                userImagePickerSharedViewModel.prepareTemporaryAddedImageToAddInGallery()
                            } else {
                                customizationMenuSharedViewModel.isSendingImageToWatch = false
                                requestScreenCaptureFromWatch(0)
                            }
                        }
                    }

                    is Response.Error -> {
                        WFLog.v(TAG, "observeRequestGalleryImageAdd Error : ${it.message}")
                    }

                    is Response.Running -> WFLog.w(
                        TAG,
                        "observeRequestGalleryImageAdd: running"
                    )
                }
            }
        }

        /**
         * Same handling as onSecondResponse, wired to the heritage classic fragment's observer,
         * except that isSendingImageToWatch is not changed when the list is accepted.
         */
        @JvmStatic
        fun onFourthResponse(helper: UserImagePickerUiHelper, it: Response<Pair<Int, Int>>) {
            with(helper) {
                when (it) {
                    is Response.Success -> {
                        WFLog.w(TAG, "observeRequestGalleryImageListAdd: Completed ${it.data}")
                        val favoriteIdUri: Int = it.data.first
                        val status = it.data.second
                        WFLog.w(TAG, "observeRequestGalleryImageListAdd: FavoriteId : $favoriteIdUri , Added Status : $status")
                        if (favoriteIdUri == customizationMenuSharedViewModel.favoriteId) {
                            WFLog.d(TAG, "observeRequestGalleryImageListAdd : Normal status ${it.data.first}")
                        } else {
                            WFLog.e(TAG, "observeRequestGalleryImageListAdd : Seems to be it's old request FavoriteId: $favoriteIdUri")
                        }
                        if (status == 0) {
                            userImagePickerSharedViewModel.prepareTemporaryAddedImageToAddInGallery()
                        } else {
                            // All pending URIs move to the added list at once, and then both
                            // pending lists are cleared before the capture of the first background
                            // is requested.
                            userImagePickerSharedViewModel.temporaryAddedImageList?.addAll(userImagePickerSharedViewModel.temporaryAddedImageListForWatch)
                            userImagePickerSharedViewModel.temporaryAddedImageListForWatch.clear()
                            userImagePickerSharedViewModel.userImagePickerGalleryContentsPath.clear()

                            requestScreenCaptureFromWatch(0)
                        }
                    }

                    is Response.Error -> {
                        WFLog.v(TAG, "observeRequestGalleryImageListAdd Error: ${it.message}")
                    }

                    is Response.Running -> WFLog.w(TAG, "observeRequestGalleryImageListAdd: running")
                }
            }
        }
    }
}
