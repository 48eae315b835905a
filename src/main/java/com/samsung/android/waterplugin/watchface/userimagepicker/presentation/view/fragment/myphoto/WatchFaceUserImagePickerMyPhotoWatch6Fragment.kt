/*
 * Moves stored background image details into the shared view model's picker fields and back again.
 * initializeStoryAlbumData reads the details from the settings item's selections into the
 * selection type, auto-sync flag, title, album id and origin flag. saveStoryAlbumData writes those
 * fields into the same details object, assigns it back to selections and stores the album id in
 * shared preferences. Save writes fields only when storyAlbumBackgroundDetails is non-null, so
 * something must set it first. Launch events open the chooser popup, and the remove text depends
 * on the previous and current view types.
 */
package com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.fragment.myphoto

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.samsung.android.companionservice.aidl.watchface.BackgroundImageDetails
import com.samsung.android.companionservice.aidl.watchface.BackgroundImageSelections
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.userimagepicker.utils.WatchFaceUserImagePickerUtils

class WatchFaceUserImagePickerMyPhotoWatch6Fragment : WatchFaceUserImagePickerMyPhotoBaseFragment() {

    companion object {
        const val TAG = "WatchFaceUserImagePickerMyPhotoWatch6Fragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        WFLog.i(TAG, "onCreate")
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        WFLog.i(TAG, "onCreateView")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Every launch event opens the chooser popup with the same view type; nothing is filtered
     * here.
     */
    override fun onLaunchEventSelected(viewType: Int) {
        WFLog.i(TAG, "onLaunchEventSelected viewType: $viewType")
        showPickerChooserPopup(viewType)
    }

    override fun initializeStoryAlbumData() {
        WFLog.w(TAG, "initializeStoryAlbumData")
        userImagePickerSharedViewModel.apply {
            // In the share-via flow nothing is read from the stored details, so the view model
            // fields keep their current values and only the closing logs run.
            if (!isFromShareVia) {
                if (this@WatchFaceUserImagePickerMyPhotoWatch6Fragment.context != null) {
                    WFLog.d(TAG, "initializeStoryAlbumData() initialize: enter context}")
                    // The as cast throws if selections is not a BackgroundImageSelections, so the
                    // settings item must carry that type here.
                    storyAlbumBackgroundDetails =
                        (userImagePickerSettingsItemInfo.selections as BackgroundImageSelections).backgroundImageDetails
                    // A missing details object is replaced with an empty one, so a later save has
                    // an object to write the fields into.
                    if(storyAlbumBackgroundDetails == null){
                        storyAlbumBackgroundDetails = BackgroundImageDetails()
                    }
                    WFLog.d(
                            TAG,
                            "initializeStoryAlbumData() initialize: enter context ${storyAlbumBackgroundDetails?.tostring()}"
                    )
                    val bgImageDetails = storyAlbumBackgroundDetails
                    bgImageDetails?.let {
                        // A type missing from the map leaves currentUserPickerSelectionType
                        // unchanged instead of resetting it.
                        WatchFaceUserImagePickerUtils.imagePickerSelectionTypeHashMap[it.type]
                            ?.let { type ->
                                currentUserPickerSelectionType = type
                            }

                        // The values 3 and -1 end initialisation before the auto-sync flag, title,
                        // id and origin are read. For example, a map result of 3 reaches the
                        // return below.
                        if (currentUserPickerSelectionType != 3 && currentUserPickerSelectionType != -1) {
                            isMostRecentStory = it.autoSync

                            currentUserPickerThumbnailTitle = it.title

                            try {
                                val storyTemp = it.id
                                storyAlbumId =
                                    if (storyTemp.isNullOrEmpty() || storyTemp == "null") {
                                        null
                                    } else {
                                        storyTemp.toInt()
                                    }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            // Only an exact, case-sensitive "Watch" sets the flag; a null or any
                            // other set value counts as not added from the watch.
                            isAlbumStoryAddedFromWatch = it.set?.equals("Watch") ?: false

                            WFLog.d(
                                    TAG,
                                    "initializeStoryAlbumData() initialize: enter context, set val: ${it.set}, isStoryAlbumSetFromWatch: $isAlbumStoryAddedFromWatch"
                            )
                        } else {
                            WFLog.d(TAG, "initializeStoryAlbumData() return as type not album or story")
                            // This return leaves the whole method, not just the let block, so the
                            // summary logs below are skipped for these types.
                            return
                        }
                    }
                }
            }

            WFLog.d(
                    TAG,
                    "initializeStoryAlbumData() initialize currentUserPickerSelectionType: $currentUserPickerSelectionType" +
                            ", isMostRecentStory: $isMostRecentStory" +
                            ", storyAlbumId: $storyAlbumId" +
                            ", currentUserPickerThumbnailTitle: $currentUserPickerThumbnailTitle"
            )
            LogUtils.watchfaceDebugString(
                    "initializeStoryAlbumData() initialize: ", storyAlbumBackgroundDetails?.tostring(), TAG
            )
        }
    }

    override fun saveStoryAlbumData(context: Context) {
        userImagePickerSharedViewModel.apply {
            // With null details no field is written, but the assignment after this block still
            // stores null into selections.
            storyAlbumBackgroundDetails?.let {
                it.type = WatchFaceUserImagePickerUtils.getImagePickerSelectionType(currentUserPickerSelectionType)
                it.title = currentUserPickerThumbnailTitle
                it.autoSync = isMostRecentStory
                // A false flag writes "Plugin", so details loaded with no set value are saved as
                // "Plugin" unless the flag changed.
                it.set = if (isAlbumStoryAddedFromWatch) "Watch" else "Plugin"
                // The id and the shared preference are updated only when an album id exists; a
                // null id leaves the previously stored id untouched.
                storyAlbumId?.let { storyAlbumIdVal ->
                    it.id = storyAlbumId.toString()
                    WatchFaceSharedUtil.setMostRecentStorySharedPref(
                            context,
                            packageName,
                            className,
                            favoriteId,
                            storyAlbumIdVal
                    )
                }
            }

            (userImagePickerSettingsItemInfo.selections as BackgroundImageSelections).backgroundImageDetails =
                    storyAlbumBackgroundDetails
            LogUtils.watchfaceDebugString(
                    "saveStoryAlbumData backgroundImageDetails:: ", storyAlbumBackgroundDetails?.tostring(), TAG
            )
        }
    }
    override fun getRemoveResourceDialogText(
            previousViewType: Int,
            currentViewType: Int
    ): String {
        WFLog.w(
                TAG,
                "getRemoveResourceDialogText previousViewType: $previousViewType, currentViewType: $currentViewType"
        )
        // For current type 3 or 4, the text depends on whether the previous type was 5. For every
        // other current type, it depends on whether the previous type was 3; for example, current
        // 7 after previous 3 gives the remove-picture-for-story text. With no context each branch
        // yields null, which toString turns into the text "null".
        return when (currentViewType) {
            3 -> {
                when (previousViewType) {
                    5 -> {
                        context?.getString(R.string.watchface_customization_text_remove_story_for_picture)
                    }
                    else -> {
                        context?.getString(R.string.watchface_customization_text_remove_album_for_picture)
                    }
                }
            }
            4 -> {
                when (previousViewType) {
                    5 -> {
                        context?.getString(R.string.watchface_customization_text_remove_story_for_album)
                    }
                    else -> {
                        context?.getString(R.string.watchface_customization_text_remove_picture_for_album)
                    }
                }
            }
            else -> {
                when (previousViewType) {
                    3 -> {
                        context?.getString(R.string.watchface_customization_text_remove_picture_for_story)
                    }
                    else -> {
                        context?.getString(R.string.watchface_customization_text_remove_album_for_story)
                    }
                }
            }
        }.toString()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        WFLog.i(TAG, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)
    }
}
