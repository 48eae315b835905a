package com.samsung.android.waterplugin.watchface.customization.presentation.fragment

import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.waterplugin.watchface.customization.model.OnStartProgress
import com.samsung.android.waterplugin.watchface.customization.presentation.adapter.WatchFaceCustomizationLongRangeUserStyleTabAdapter

/**
 * The whole-number range style tab: the face's long-range user style the tab's id names, as a seek
 * bar; the number set on it goes to the watch's editor.
 */
class WatchFaceCustomizationLongRangeUserStyleTabFragment : WatchFaceCustomizationSelectionTabFragment() {
    private var styleAdapter: WatchFaceCustomizationLongRangeUserStyleTabAdapter? = null

    override fun createAdapter(): RecyclerView.Adapter<*> = userStyle?.longRangeUserStyleSetting
        ?.let { WatchFaceCustomizationLongRangeUserStyleTabAdapter(requireContext(), it).also { adapter -> styleAdapter = adapter } }
        ?: super.createAdapter()

    override val columns = 1

    override fun observeViewAdapter() {
        customizationMenuSharedViewModel.onStartProgress.observe(viewLifecycleOwner, LongRangeUserStyleTabHandler(this, 1)::invoke)
        customizationMenuSharedViewModel.onStopProgress.observe(viewLifecycleOwner, LongRangeUserStyleTabHandler(this, 2)::invoke)
        styleAdapter?.onItemSelected?.observe(viewLifecycleOwner, LongRangeUserStyleTabHandler(this, 0)::invoke)
    }

    /** The bar waits while the watch makes a change, and takes a new value once it is done. */
    override fun notifyProgressState(state: Boolean, isButtonClicked: Boolean) {
        super.notifyProgressState(state, isButtonClicked)
        styleAdapter?.setSelectableState(state, isButtonClicked)
    }

    companion object {
        /** A number was set on the bar. */
        @JvmStatic
        fun onViewAdapterItemSelected(fragment: WatchFaceCustomizationLongRangeUserStyleTabFragment, value: String) {
            fragment.selectStyle(value)
        }

        /** Start of a change on the watch: the choices wait while a button started it. */
        @JvmStatic
        fun onStartProgressEvent(fragment: WatchFaceCustomizationLongRangeUserStyleTabFragment, progress: OnStartProgress) {
            if (progress.isButtonClicked) fragment.notifyProgressState(true, true)
        }

        /** The watch finished the change: the choices can be picked again. */
        @JvmStatic
        fun onStopProgressEvent(fragment: WatchFaceCustomizationLongRangeUserStyleTabFragment, stopped: Boolean) {
            fragment.notifyProgressState(false)
        }
    }
}
