package com.samsung.android.waterplugin.watchface.customization.presentation.fragment

import android.os.Bundle
import com.samsung.android.waterplugin.watchface.customization.model.OnStartProgress
import com.samsung.android.waterplugin.watchface.customization.model.OnSyncedDWFPhotoUpdated
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.waterplugin.watchface.customization.presentation.adapter.WatchFaceCustomizationPhotoUserStyleTabAdapter

/**
 * The photo style tab of a face that takes photos: the photos synced with the watch for the
 * favourite, the face's photo (the first) marked, as a grid (as in
 * [WatchFaceCustomizationSelectionTabFragment]). A pick makes the photo the face's photo; the grid
 * follows each update of the synced photos.
 */
class WatchFaceCustomizationPhotoUserStyleTabFragment : WatchFaceCustomizationSelectionTabFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showPhotos()
    }

    private fun showPhotos() {
        val photos = customizationMenuSharedViewModel.dWFPhotoInfo?.photoList.orEmpty()
        settingsItemInfo = styleItem(photos.map { it to it }, photos.firstOrNull().orEmpty())
    }

    override fun sendChoice(id: String) = customizationMenuSharedViewModel.notifyOnDWFPhotoSelectRequest(id)

    override fun observeViewAdapter() {
        customizationMenuSharedViewModel.onSyncedDWFPhotoUpdated.observe(viewLifecycleOwner, PhotoUserStyleTabHandler(this, 0)::invoke)
        customizationMenuSharedViewModel.onStartProgress.observe(viewLifecycleOwner, PhotoUserStyleTabHandler(this, 1)::invoke)
        customizationMenuSharedViewModel.onStopProgress.observe(viewLifecycleOwner, PhotoUserStyleTabHandler(this, 2)::invoke)
    }

    override fun createAdapter(): RecyclerView.Adapter<*> = WatchFaceCustomizationPhotoUserStyleTabAdapter(this)

    companion object {
        /** The photos synced with the watch changed: the grid shows them again. */
        @JvmStatic
        fun onSyncedDWFPhotoUpdated(fragment: WatchFaceCustomizationPhotoUserStyleTabFragment, update: OnSyncedDWFPhotoUpdated) {
            fragment.showPhotos()
            fragment.notifyItemListChanged()
        }

        /** Start of a change on the watch: the choices wait while a button started it. */
        @JvmStatic
        fun onStartProgressEvent(fragment: WatchFaceCustomizationPhotoUserStyleTabFragment, progress: OnStartProgress) {
            if (progress.isButtonClicked) fragment.notifyProgressState(true, true)
        }

        /** The watch finished the change: the choices can be picked again. */
        @JvmStatic
        fun onStopProgressEvent(fragment: WatchFaceCustomizationPhotoUserStyleTabFragment, stopped: Boolean) {
            fragment.notifyProgressState(false)
        }

        /** The choice at [index] was picked. */
        @JvmStatic
        fun onIndexUpdated(fragment: WatchFaceCustomizationPhotoUserStyleTabFragment, index: Int) {
            val selections = fragment.settingsItemInfo?.selections ?: return
            if (index in 0 until selections.size()) selections[index].id?.let { fragment.selectById(it) }
        }

        /** A choice was picked in the grid. */
        @JvmStatic
        fun onViewAdapterItemSelected(fragment: WatchFaceCustomizationPhotoUserStyleTabFragment, id: String) {
            fragment.selectById(id)
        }

        /** The text of the current choice changed on the watch: the grid shows it again. */
        @JvmStatic
        fun onTextUpdated(fragment: WatchFaceCustomizationPhotoUserStyleTabFragment, text: String) {
            fragment.notifyItemListChanged()
        }
    }
}
