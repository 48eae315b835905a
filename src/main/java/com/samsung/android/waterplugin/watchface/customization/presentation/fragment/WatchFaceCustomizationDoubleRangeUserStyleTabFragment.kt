package com.samsung.android.waterplugin.watchface.customization.presentation.fragment

import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.waterplugin.watchface.customization.model.OnStartProgress
import com.samsung.android.waterplugin.watchface.customization.presentation.adapter.WatchFaceCustomizationDoubleRangeUserStyleTabAdapter

/**
 * The range style tab: the face's double-range user style the tab's id names, as a seek bar; the
 * number set on it goes to the watch's editor.
 */
class WatchFaceCustomizationDoubleRangeUserStyleTabFragment : WatchFaceCustomizationSelectionTabFragment() {
    private var styleAdapter: WatchFaceCustomizationDoubleRangeUserStyleTabAdapter? = null

    override fun createAdapter(): RecyclerView.Adapter<*> = userStyle?.doubleRangeUserStyleSetting
        ?.let { WatchFaceCustomizationDoubleRangeUserStyleTabAdapter(it).also { adapter -> styleAdapter = adapter } }
        ?: super.createAdapter()

    override val columns = 1

    override fun observeViewAdapter() {
        customizationMenuSharedViewModel.onStartProgress.observe(viewLifecycleOwner, DoubleRangeUserStyleTabCallback(this, 1)::invoke)
        customizationMenuSharedViewModel.onStopProgress.observe(viewLifecycleOwner, DoubleRangeUserStyleTabCallback(this, 2)::invoke)
        styleAdapter?.getOnItemSelected()?.observe(viewLifecycleOwner, DoubleRangeUserStyleTabCallback(this, 0)::invoke)
    }

    /** The bar waits while the watch makes a change, and takes a new value once it is done. */
    override fun notifyProgressState(state: Boolean, isButtonClicked: Boolean) {
        super.notifyProgressState(state, isButtonClicked)
        styleAdapter?.setSelectableState(state, isButtonClicked)
    }

    companion object {
        /** A number was set on the bar. */
        @JvmStatic
        fun onStringValueChanged(fragment: WatchFaceCustomizationDoubleRangeUserStyleTabFragment, value: String) {
            fragment.selectStyle(value)
        }

        /** Start of a change on the watch: the choices wait while a button started it. */
        @JvmStatic
        fun onStartProgressChanged(fragment: WatchFaceCustomizationDoubleRangeUserStyleTabFragment, progress: OnStartProgress) {
            if (progress.isButtonClicked) fragment.notifyProgressState(true, true)
        }

        /** The watch finished the change: the choices can be picked again. */
        @JvmStatic
        fun onBooleanStateChanged(fragment: WatchFaceCustomizationDoubleRangeUserStyleTabFragment, stopped: Boolean) {
            fragment.notifyProgressState(false)
        }
    }
}
