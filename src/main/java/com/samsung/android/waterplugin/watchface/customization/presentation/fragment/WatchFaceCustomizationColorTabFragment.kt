package com.samsung.android.waterplugin.watchface.customization.presentation.fragment

import com.samsung.android.waterplugin.watchface.customization.model.OnStartProgress
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.waterplugin.watchface.customization.presentation.adapter.WatchFaceCustomizationColorTabAdapter

private const val MAX_WIDTH_COMPLICATION_ITEM_SW523 = 6
private const val MAX_WIDTH_COMPLICATION_ITEM_NORMAL = 4
/**
 * -1 marks nothing selected, since a valid list index is never negative.
 */
private const val NOT_SELECTED_INDEX = -1
private const val TAG = "WatchFaceCustomizationColorTabFragment"

/**
 * The colour tab: the watch face's colour choices.
 */
class WatchFaceCustomizationColorTabFragment : WatchFaceCustomizationSelectionTabFragment() {

    override fun observeViewAdapter() {
        customizationMenuSharedViewModel.onStartProgress.observe(viewLifecycleOwner, ColorTabCallback(this, 1)::invoke)
        customizationMenuSharedViewModel.onStopProgress.observe(viewLifecycleOwner, ColorTabCallback(this, 2)::invoke)
    }

    override fun createAdapter(): RecyclerView.Adapter<*> = WatchFaceCustomizationColorTabAdapter(this)

    companion object {
        /** Start of a change on the watch: the choices wait while a button started it. */
        @JvmStatic
        fun onStartProgressChanged(fragment: WatchFaceCustomizationColorTabFragment, progress: OnStartProgress) {
            if (progress.isButtonClicked) fragment.notifyProgressState(true, true)
        }

        /** The watch finished the change: the choices can be picked again. */
        @JvmStatic
        fun onBooleanStateChanged(fragment: WatchFaceCustomizationColorTabFragment, stopped: Boolean) {
            fragment.notifyProgressState(false)
        }

        @JvmStatic
        fun runPostedAction(fragment: WatchFaceCustomizationColorTabFragment) {
            fragment.notifyScrollToSelectedItem()
        }

        /** A choice was picked in the grid. */
        @JvmStatic
        fun onStringValueChanged(fragment: WatchFaceCustomizationColorTabFragment, id: String) {
            fragment.selectById(id)
        }
    }
}
