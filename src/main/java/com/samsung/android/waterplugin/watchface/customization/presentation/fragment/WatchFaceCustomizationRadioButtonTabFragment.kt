package com.samsung.android.waterplugin.watchface.customization.presentation.fragment

import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.waterplugin.watchface.customization.presentation.adapter.WatchFaceCustomizationRadioButtonTabAdapter
import com.samsung.android.waterplugin.watchface.customization.model.OnStartProgress

private const val TAG = "WatchFaceCustomizationRadioButtonTabFragment"

/**
 * -1 is never a valid list position, so it marks no selection.
 */
private const val NOT_SELECTED_INDEX = -1

/**
 * The radio button tab: one choice out of a short list. It is a grid of the choices of the tab's
 * settings item, as in [WatchFaceCustomizationSelectionTabFragment].
 */
class WatchFaceCustomizationRadioButtonTabFragment : WatchFaceCustomizationSelectionTabFragment() {

    override fun observeViewAdapter() {
        customizationMenuSharedViewModel.onStartProgress.observe(viewLifecycleOwner, RadioButtonTabHandler(this, 0)::invoke)
        customizationMenuSharedViewModel.onStopProgress.observe(viewLifecycleOwner, RadioButtonTabHandler(this, 1)::invoke)
    }

    override fun createAdapter(): RecyclerView.Adapter<*> = WatchFaceCustomizationRadioButtonTabAdapter(this)

    companion object {
        /** Scrolls to the current choice once the list is laid out. */
        @JvmStatic
        fun runPostedAction(fragment: WatchFaceCustomizationRadioButtonTabFragment) {
            fragment.notifyScrollToSelectedItem()
        }

        /** Start of a change on the watch: the choices wait while a button started it. */
        @JvmStatic
        fun onStartProgressEvent(fragment: WatchFaceCustomizationRadioButtonTabFragment, progress: OnStartProgress) {
            if (progress.isButtonClicked) fragment.notifyProgressState(true, true)
        }

        /** The watch finished the change: the choices can be picked again. */
        @JvmStatic
        fun onStopProgressEvent(fragment: WatchFaceCustomizationRadioButtonTabFragment, stopped: Boolean) {
            fragment.notifyProgressState(false)
        }

        /** A choice was picked in the grid. */
        @JvmStatic
        fun onViewAdapterItemSelected(fragment: WatchFaceCustomizationRadioButtonTabFragment, id: String) {
            fragment.selectById(id)
        }
    }
}
