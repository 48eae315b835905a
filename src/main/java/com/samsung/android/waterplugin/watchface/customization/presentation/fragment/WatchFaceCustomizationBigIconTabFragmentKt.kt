package com.samsung.android.waterplugin.watchface.customization.presentation.fragment

import com.samsung.android.waterplugin.watchface.customization.model.OnStartProgress
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.waterplugin.watchface.customization.presentation.adapter.WatchFaceCustomizationBigIconTabAdapter

private const val MAX_WIDTH_ITEM_NORMAL = 3
private const val MAX_WIDTH_ITEM_SW523 = 5
/**
 * -1 is never a valid list index, so it marks no selection.
 */
private const val NOT_SELECTED_INDEX = -1
private const val TAG = "WatchFaceCustomizationBigIconTabFragment"

/**
 * The big icon tab: the watch face's large icon choices.
 */
class WatchFaceCustomizationBigIconTabFragment : WatchFaceCustomizationSelectionTabFragment() {

    override fun observeViewAdapter() {
        customizationMenuSharedViewModel.onStartProgress.observe(viewLifecycleOwner, BigIconTabCallback(this, 0)::invoke)
        customizationMenuSharedViewModel.onStopProgress.observe(viewLifecycleOwner, BigIconTabCallback(this, 1)::invoke)
    }

    override fun createAdapter(): RecyclerView.Adapter<*> = WatchFaceCustomizationBigIconTabAdapter(this)

    companion object {
        /** Start of a change on the watch: the choices wait while a button started it. */
        @JvmStatic
        fun onStartProgressChanged(fragment: WatchFaceCustomizationBigIconTabFragment, progress: OnStartProgress) {
            if (progress.isButtonClicked) fragment.notifyProgressState(true, true)
        }

        /** The watch finished the change: the choices can be picked again. */
        @JvmStatic
        fun onBooleanStateChanged(fragment: WatchFaceCustomizationBigIconTabFragment, stopped: Boolean) {
            fragment.notifyProgressState(false)
        }

        @JvmStatic
        fun runPostedAction(fragment: WatchFaceCustomizationBigIconTabFragment) {
            fragment.notifyScrollToSelectedItem()
        }

        /** A choice was picked in the grid. */
        @JvmStatic
        fun onFirstStringValue(fragment: WatchFaceCustomizationBigIconTabFragment, id: String) {
            fragment.selectById(id)
        }

        /** A choice was picked in the grid. */
        @JvmStatic
        fun onSecondStringValue(fragment: WatchFaceCustomizationBigIconTabFragment, id: String) {
            fragment.selectById(id)
        }
    }
}
