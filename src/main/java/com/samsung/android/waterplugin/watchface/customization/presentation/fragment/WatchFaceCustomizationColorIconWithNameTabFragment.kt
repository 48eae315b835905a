package com.samsung.android.waterplugin.watchface.customization.presentation.fragment

import com.samsung.android.waterplugin.watchface.customization.model.OnStartProgress
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.waterplugin.watchface.customization.presentation.adapter.WatchFaceCustomizationColorIconWithNameTabAdapter

private const val MAX_WIDTH_COMPLICATION_ITEM_SW523 = 6
private const val MAX_WIDTH_COMPLICATION_ITEM_NORMAL = 4
/**
 * Sentinel for no selection; -1 is never a valid list index.
 */
private const val NOT_SELECTED_INDEX = -1

private const val TAG = "WatchFaceCustomizationColorIconWithNameTabFragment"

/**
 * The colour-with-name tab: colour choices shown with their names.
 */
class WatchFaceCustomizationColorIconWithNameTabFragment : WatchFaceCustomizationSelectionTabFragment() {

    override fun observeViewAdapter() {
        customizationMenuSharedViewModel.onStartProgress.observe(viewLifecycleOwner, ColorIconWithNameTabCallback(this, 1)::invoke)
        customizationMenuSharedViewModel.onStopProgress.observe(viewLifecycleOwner, ColorIconWithNameTabCallback(this, 2)::invoke)
    }

    override fun createAdapter(): RecyclerView.Adapter<*> = WatchFaceCustomizationColorIconWithNameTabAdapter(this)

    companion object {
        /** Start of a change on the watch: the choices wait while a button started it. */
        @JvmStatic
        fun onStartProgressChanged(fragment: WatchFaceCustomizationColorIconWithNameTabFragment, progress: OnStartProgress) {
            if (progress.isButtonClicked) fragment.notifyProgressState(true, true)
        }

        /** The watch finished the change: the choices can be picked again. */
        @JvmStatic
        fun onBooleanStateChanged(fragment: WatchFaceCustomizationColorIconWithNameTabFragment, stopped: Boolean) {
            fragment.notifyProgressState(false)
        }

        @JvmStatic
        fun runPostedAction(fragment: WatchFaceCustomizationColorIconWithNameTabFragment) {
            fragment.notifyScrollToSelectedItem()
        }

        /** A choice was picked in the grid. */
        @JvmStatic
        fun onStringValueChanged(fragment: WatchFaceCustomizationColorIconWithNameTabFragment, id: String) {
            fragment.selectById(id)
        }
    }
}
