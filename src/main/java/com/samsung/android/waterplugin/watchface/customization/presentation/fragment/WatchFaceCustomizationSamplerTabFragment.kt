package com.samsung.android.waterplugin.watchface.customization.presentation.fragment

import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.waterplugin.watchface.customization.presentation.adapter.WatchFaceCustomizationSamplerTabAdapter
import com.samsung.android.waterplugin.watchface.customization.model.OnStartProgress

private const val TAG = "WatchFaceCustomizeSamplerTabFragment"
private const val MAX_WIDTH_ITEM_SW523 = 5
private const val MAX_WIDTH_ITEM_NORMAL = 3
/**
 * -1 is never a valid list position, so it marks no selection.
 */
private const val NOT_SELECTED_INDEX = -1

/**
 * The sampler tab: sample images of the watch face, picked by position. It is a grid of the
 * choices of the tab's settings item, as in [WatchFaceCustomizationSelectionTabFragment].
 */
class WatchFaceCustomizationSamplerTabFragment : WatchFaceCustomizationSelectionTabFragment() {

    override fun observeViewAdapter() {
        customizationMenuSharedViewModel.onStartProgress.observe(viewLifecycleOwner, SamplerTabCallback(this, 1)::invoke)
        customizationMenuSharedViewModel.onStopProgress.observe(viewLifecycleOwner, SamplerTabCallback(this, 2)::invoke)
    }

    override fun createAdapter(): RecyclerView.Adapter<*> = WatchFaceCustomizationSamplerTabAdapter(this)

    companion object {
        /** Scrolls to the current choice once the list is laid out. */
        @JvmStatic
        fun runPostedAction(fragment: WatchFaceCustomizationSamplerTabFragment) {
            fragment.notifyScrollToSelectedItem()
        }

        /** The choice at [index] was picked. */
        @JvmStatic
        fun onIntValueChanged(fragment: WatchFaceCustomizationSamplerTabFragment, index: Int) {
            val selections = fragment.settingsItemInfo?.selections ?: return
            if (index in 0 until selections.size()) selections[index].id?.let { fragment.selectById(it) }
        }

        /** Start of a change on the watch: the choices wait while a button started it. */
        @JvmStatic
        fun onStartProgressChanged(fragment: WatchFaceCustomizationSamplerTabFragment, progress: OnStartProgress) {
            if (progress.isButtonClicked) fragment.notifyProgressState(true, true)
        }

        /** The watch finished the change: the choices can be picked again. */
        @JvmStatic
        fun onBooleanStateChanged(fragment: WatchFaceCustomizationSamplerTabFragment, stopped: Boolean) {
            fragment.notifyProgressState(false)
        }
    }
}
