/*
 * Adds story and album handling to the pebbles picker and chooses the warning text shown when one
 * kind of selection replaces another. initializeStoryAlbumData copies the selection type, title,
 * auto sync flag, album id and watch origin from the BackgroundImageDetails in the settings
 * selections into the shared userImagePickerSharedViewModel. saveStoryAlbumData writes those same
 * fields back in the reverse direction and reattaches the object to the selections. Because both
 * work on the shared view model, save only fills in fields when a details object is already there,
 * which initialize ensures unless it was skipped.
 */
package com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.fragment.pebbles

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.samsung.android.companionservice.aidl.watchface.BackgroundImageDetails
import com.samsung.android.companionservice.aidl.watchface.BackgroundImageSelections
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.userimagepicker.utils.WatchFaceUserImagePickerUtils
import com.samsung.android.watchfaces.premiumanalog.LogUtils

class WatchFaceUserImagePickerPebblesWatch6Fragment : WatchFaceUserImagePickerPebblesBaseFragment() {



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        WFLog.i(TAG, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        WFLog.i(TAG, "onCreate")
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        WFLog.i(TAG, "onCreateView")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Every launch selection goes straight to the chooser popup, with the view type passed along
     * unchanged.
     */
    override fun onLaunchEventSelected(viewType: Int) {
        WFLog.i(TAG, "onLaunchEventSelected viewType: $viewType")
        showPickerChooserPopup(viewType)
    }

    override fun saveStoryAlbumData(context: Context) {
        val watchfaceViewModel = userImagePickerSharedViewModel

        val backgroundImageDetails = watchfaceViewModel.storyAlbumBackgroundDetails
        // When the view model holds no details, the field updates are skipped, but the value (null
        // included) is still assigned into the selections afterwards.
        if (backgroundImageDetails != null) {
            backgroundImageDetails.type = WatchFaceUserImagePickerUtils.getImagePickerSelectionType(watchfaceViewModel.currentUserPickerSelectionType)
            backgroundImageDetails.title = watchfaceViewModel.currentUserPickerThumbnailTitle
            // Only the exact value "Watch" is read back as true by initializeStoryAlbumData, so
            // these two strings form a round trip with that method.
            backgroundImageDetails.set = if (watchfaceViewModel.isAlbumStoryAddedFromWatch) "Watch" else "Plugin"
            backgroundImageDetails.autoSync = watchfaceViewModel.isMostRecentStory
            val storyAlbumId = (watchfaceViewModel.storyAlbumId)?.toInt()
            // The id and the most-recent-story shared preference (keyed by package, class and
            // favoriteId) are written only when an album id exists. Otherwise any id already in
            // the details is left as it was.
            if (storyAlbumId != null) {
                backgroundImageDetails.id = watchfaceViewModel.storyAlbumId.toString()
                WatchFaceSharedUtil.setMostRecentStorySharedPref(context, packageName, className, favoriteId, storyAlbumId )
            }
        }
        (watchfaceViewModel.userImagePickerSettingsItemInfo.selections as BackgroundImageSelections)
            .backgroundImageDetails = watchfaceViewModel.storyAlbumBackgroundDetails

        LogUtils.watchfaceDebugString(
            "saveStoryAlbumData backgroundImageDetails:: ",
            userImagePickerSharedViewModel.storyAlbumBackgroundDetails?.tostring(),
            TAG
        )
    }

    override fun initializeStoryAlbumData() {
        WFLog.w(TAG, "initializeStoryAlbumData")
        val watchfaceViewModel = userImagePickerSharedViewModel
        // Initialization is skipped when the picker was opened through share-via or the fragment
        // has no context. In that case only the final logs run.
        if (!watchfaceViewModel.isFromShareVia && context != null) {
            WFLog.d(TAG, "initializeStoryAlbumData() initialize: enter context}")

            val selections = userImagePickerSharedViewModel.userImagePickerSettingsItemInfo.selections

            // The cast throws ClassCastException if the selections are not
            // BackgroundImageSelections.
            watchfaceViewModel.storyAlbumBackgroundDetails = (selections as BackgroundImageSelections).backgroundImageDetails

            if (watchfaceViewModel.storyAlbumBackgroundDetails == null) {
                // A blank details object is created here so later steps and saveStoryAlbumData
                // have something to fill. The selections themselves only receive it when
                // saveStoryAlbumData runs.
                watchfaceViewModel.storyAlbumBackgroundDetails = BackgroundImageDetails()
            }

            WFLog.d(
                TAG, "initializeStoryAlbumData() initialize: enter context ${watchfaceViewModel.storyAlbumBackgroundDetails?.tostring()}"
            )

            val backgroundImageDetails = watchfaceViewModel.storyAlbumBackgroundDetails
            if(backgroundImageDetails != null) {

                // Type

                val type = WatchFaceUserImagePickerUtils.imagePickerSelectionTypeHashMap[backgroundImageDetails.type]
                // An unknown type key leaves the current selection type unchanged rather than
                // resetting it.
                if (type != null) {
                    watchfaceViewModel.currentUserPickerSelectionType = type
                }

                // This return exits the whole method, so for types 3 and -1 the title, auto sync,
                // id and origin keep their earlier values and the summary logs at the end are not
                // written.
                if (watchfaceViewModel.currentUserPickerSelectionType == 3 || watchfaceViewModel.currentUserPickerSelectionType == -1) {
                    WFLog.d(TAG, "initializeStoryAlbumData() return as type not album or story")
                    return
                }

                // Background Image Details

                watchfaceViewModel.isMostRecentStory = backgroundImageDetails.autoSync

                watchfaceViewModel.currentUserPickerThumbnailTitle = backgroundImageDetails.title

                // Story Album Id
                try {
                    // Besides null or empty, the literal text "null" is also treated as having no
                    // id.
                    if (!backgroundImageDetails.id.isNullOrEmpty() && backgroundImageDetails.id != "null" && backgroundImageDetails.id != "") {
                        watchfaceViewModel.storyAlbumId = backgroundImageDetails.id!!.toInt()
                    } else {
                        watchfaceViewModel.storyAlbumId = null
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                watchfaceViewModel.isAlbumStoryAddedFromWatch =
                    ((backgroundImageDetails.set != null) && backgroundImageDetails.set == "Watch")

                WFLog.d(
                    TAG, "initializeStoryAlbumData() initialize: enter context, set val: ${backgroundImageDetails.set}, isStoryAlbumSetFromWatch: ${watchfaceViewModel.isAlbumStoryAddedFromWatch}"
                )
            }
        }
        WFLog.d(
            TAG, "initializeStoryAlbumData() initialize currentUserPickerSelectionType: ${watchfaceViewModel.currentUserPickerSelectionType}" +
                    ", isMostRecentStory: ${watchfaceViewModel.isMostRecentStory}, storyAlbumId: ${watchfaceViewModel.storyAlbumId}" +
                    ", currentUserPickerThumbnailTitle: ${watchfaceViewModel.currentUserPickerThumbnailTitle}"
        )
        LogUtils.watchfaceDebugString(
            "initializeStoryAlbumData() initialize: ",
            watchfaceViewModel.storyAlbumBackgroundDetails?.tostring(),
            TAG
        )
    }

    override fun getRemoveResourceDialogText(
        previousViewType: Int, currentViewType: Int
    ): String {

        WFLog.w(TAG, "getRemoveResourceDialogText previousViewType: $previousViewType, currentViewType: $currentViewType")
        var removeResourceDialogText: String? = null

        // The text depends on both view types. For example, current 3 with previous 5 gives
        // remove_story_for_picture, and current 3 with previous 4 gives remove_album_for_picture.
        // Any current type other than 3 or 4 uses the story texts, choosing the picture variant
        // only when previous is 3.
        when(currentViewType) {

            4 -> {
                if (previousViewType == 5) {
                    removeResourceDialogText = context?.getString(R.string.watchface_customization_text_remove_story_for_album)
                } else {
                    removeResourceDialogText = context?.getString(R.string.watchface_customization_text_remove_picture_for_album)
                }
            }

            3 -> {
                if (previousViewType == 5) {
                    removeResourceDialogText = context?.getString(R.string.watchface_customization_text_remove_story_for_picture)
                } else {
                    removeResourceDialogText = context?.getString(R.string.watchface_customization_text_remove_album_for_picture)
                }
            }

            else -> {
                if (previousViewType == 3) {
                    removeResourceDialogText = context?.getString(R.string.watchface_customization_text_remove_picture_for_story)
                } else {
                    removeResourceDialogText = context?.getString(R.string.watchface_customization_text_remove_album_for_story)
                }
            }
        }

        return removeResourceDialogText.toString()
    }

    companion object {

        const val TAG = "WatchFaceUserImagePickerPebblesWatch6Fragment"
    }
}
