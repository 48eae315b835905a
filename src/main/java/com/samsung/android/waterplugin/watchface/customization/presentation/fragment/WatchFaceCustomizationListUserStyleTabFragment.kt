package com.samsung.android.waterplugin.watchface.customization.presentation.fragment

import android.os.Bundle
import com.samsung.android.waterplugin.watchface.customization.model.OnStartProgress
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.waterplugin.watchface.customization.presentation.adapter.WatchFaceCustomizationListUserStyleTabAdapter

/**
 * The list style tab: the options of the face's list user style the tab's id names, as a grid (as
 * in [WatchFaceCustomizationSelectionTabFragment]); a pick sends the option's id to the watch's
 * editor.
 */
class WatchFaceCustomizationListUserStyleTabFragment : WatchFaceCustomizationSelectionTabFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userStyle?.listUserStyleSetting?.let { style ->
            settingsItemInfo = styleItem(style.options.map { it.id to it.displayName }, style.currentOption.id)
        }
    }

    override fun sendChoice(id: String) = selectStyle(id)

    override fun observeViewAdapter() {
        customizationMenuSharedViewModel.onStartProgress.observe(viewLifecycleOwner, ListUserStyleTabHandler(this, 0)::invoke)
        customizationMenuSharedViewModel.onStopProgress.observe(viewLifecycleOwner, ListUserStyleTabHandler(this, 1)::invoke)
    }

    override fun createAdapter(): RecyclerView.Adapter<*> = WatchFaceCustomizationListUserStyleTabAdapter(this)

    companion object {
        /** Scrolls to the current choice once the list is laid out. */
        @JvmStatic
        fun runPostedAction(fragment: WatchFaceCustomizationListUserStyleTabFragment) {
            fragment.notifyScrollToSelectedItem()
        }

        /** Start of a change on the watch: the choices wait while a button started it. */
        @JvmStatic
        fun onStartProgressEvent(fragment: WatchFaceCustomizationListUserStyleTabFragment, progress: OnStartProgress) {
            if (progress.isButtonClicked) fragment.notifyProgressState(true, true)
        }

        /** The watch finished the change: the choices can be picked again. */
        @JvmStatic
        fun onStopProgressEvent(fragment: WatchFaceCustomizationListUserStyleTabFragment, stopped: Boolean) {
            fragment.notifyProgressState(false)
        }

        /** A choice was picked in the grid. */
        @JvmStatic
        fun onViewAdapterItemSelected(fragment: WatchFaceCustomizationListUserStyleTabFragment, id: String) {
            fragment.selectById(id)
        }
    }
}
