package com.samsung.android.waterplugin.watchface.customization.presentation.fragment

import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.waterplugin.watchface.customization.model.OnStartProgress
import com.samsung.android.waterplugin.watchface.customization.presentation.adapter.WatchFaceCustomizationComplicationsUserStyleAdapter

/**
 * The complication style tab: the options of the face's complications user style the tab's id
 * names, as a grid (a quarter of the screen's width each, no extra touch area); a pick sends the
 * option's id to the watch's editor.
 */
class WatchFaceCustomizationComplicationUserStyleTabFragment : WatchFaceCustomizationSelectionTabFragment() {
    private var styleAdapter: WatchFaceCustomizationComplicationsUserStyleAdapter? = null

    override fun createAdapter(): RecyclerView.Adapter<*> = userStyle?.complicationsUserStyleSetting
        ?.let {
            WatchFaceCustomizationComplicationsUserStyleAdapter(requireContext(), it, resources.displayMetrics.widthPixels / 4, 0)
                .also { adapter -> styleAdapter = adapter }
        }
        ?: super.createAdapter()

    override fun observeViewAdapter() {
        customizationMenuSharedViewModel.onStartProgress.observe(viewLifecycleOwner, ComplicationUserStyleTabCallback(this, 0)::invoke)
        customizationMenuSharedViewModel.onStopProgress.observe(viewLifecycleOwner, ComplicationUserStyleTabCallback(this, 1)::invoke)
        styleAdapter?.getOnItemSelected()?.observe(viewLifecycleOwner, ComplicationUserStyleTabCallback(this, 2)::invoke)
    }

    /** The options wait while the watch makes a change, and can be picked again once it is done. */
    override fun notifyProgressState(state: Boolean, isButtonClicked: Boolean) {
        super.notifyProgressState(state, isButtonClicked)
        styleAdapter?.setSelectableState(state, isButtonClicked)
    }

    companion object {
        /** Start of a change on the watch: the choices wait while a button started it. */
        @JvmStatic
        fun onStartProgressChanged(fragment: WatchFaceCustomizationComplicationUserStyleTabFragment, progress: OnStartProgress) {
            if (progress.isButtonClicked) fragment.notifyProgressState(true, true)
        }

        /** The watch finished the change: the choices can be picked again. */
        @JvmStatic
        fun onBooleanStateChanged(fragment: WatchFaceCustomizationComplicationUserStyleTabFragment, stopped: Boolean) {
            fragment.notifyProgressState(false)
        }

        /** An option was picked in the grid. */
        @JvmStatic
        fun onStringValueChanged(fragment: WatchFaceCustomizationComplicationUserStyleTabFragment, id: String) {
            fragment.selectStyle(id)
        }

        /** Scrolls to the current choice once the list is laid out. */
        @JvmStatic
        fun runPostedAction(fragment: WatchFaceCustomizationComplicationUserStyleTabFragment) {
            fragment.notifyScrollToSelectedItem()
        }
    }
}
