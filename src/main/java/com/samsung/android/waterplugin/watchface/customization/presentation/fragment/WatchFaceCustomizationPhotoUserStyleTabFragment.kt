package com.samsung.android.waterplugin.watchface.customization.presentation.fragment

import com.samsung.android.waterplugin.watchface.customization.model.OnStartProgress
import com.samsung.android.waterplugin.watchface.customization.model.OnSyncedDWFPhotoUpdated
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.waterplugin.watchface.customization.presentation.adapter.WatchFaceCustomizationPhotoUserStyleTabAdapter

/**
 * The photo style tab: the photo choices of a user style and the photos synced with the watch. It
 * is a grid of the choices of the tab's settings item, as in
 * [WatchFaceCustomizationSelectionTabFragment].
 */
class WatchFaceCustomizationPhotoUserStyleTabFragment : WatchFaceCustomizationSelectionTabFragment() {

    override fun createAdapter(): RecyclerView.Adapter<*> = WatchFaceCustomizationPhotoUserStyleTabAdapter(this)

    companion object {
        /** The photos synced with the watch changed: the grid shows them again. */
        @JvmStatic
        fun onSyncedDWFPhotoUpdated(fragment: WatchFaceCustomizationPhotoUserStyleTabFragment, update: OnSyncedDWFPhotoUpdated) {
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
