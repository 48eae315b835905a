package com.samsung.android.waterplugin.watchface.customization.presentation.fragment

import com.samsung.android.waterplugin.watchface.customization.model.OnStartProgress
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.waterplugin.watchface.customization.presentation.adapter.WatchFaceCustomizationColorWithCategoryTabAdapter

private const val MAX_WIDTH_COMPLICATION_ITEM_SW523 = 6
private const val MAX_WIDTH_COMPLICATION_ITEM_NORMAL = 4
/**
 * Same -1 sentinel as the other tabs; no list index is negative.
 */
private const val NOT_SELECTED_INDEX = -1
private const val TAG = "WatchFaceCustomizeColorWithCategoryTabFragment"

/**
 * The colour-by-category tab: colour choices of the watch face, by their category.
 */
class WatchFaceCustomizationColorWithCategoryTabFragment : WatchFaceCustomizationSelectionTabFragment() {

    override fun observeViewAdapter() {
        customizationMenuSharedViewModel.onStartProgress.observe(viewLifecycleOwner, ColorWithCategoryTabCallback(this, 0)::invoke)
        customizationMenuSharedViewModel.onStopProgress.observe(viewLifecycleOwner, ColorWithCategoryTabCallback(this, 1)::invoke)
    }

    override fun createAdapter(): RecyclerView.Adapter<*> = WatchFaceCustomizationColorWithCategoryTabAdapter(this)

    companion object {
        /** Start of a change on the watch: the choices wait while a button started it. */
        @JvmStatic
        fun onStartProgressChanged(fragment: WatchFaceCustomizationColorWithCategoryTabFragment, progress: OnStartProgress) {
            if (progress.isButtonClicked) fragment.notifyProgressState(true, true)
        }

        /** The watch finished the change: the choices can be picked again. */
        @JvmStatic
        fun onBooleanStateChanged(fragment: WatchFaceCustomizationColorWithCategoryTabFragment, stopped: Boolean) {
            fragment.notifyProgressState(false)
        }

        @JvmStatic
        fun runPostedAction(fragment: WatchFaceCustomizationColorWithCategoryTabFragment) {
            fragment.notifyScrollToSelectedItem()
        }

        /** A choice was picked in the grid. */
        @JvmStatic
        fun onStringValueChanged(fragment: WatchFaceCustomizationColorWithCategoryTabFragment, id: String) {
            fragment.selectById(id)
        }
    }
}
