package com.samsung.android.waterplugin.watchface.customization.presentation.fragment

import android.os.Bundle
import com.samsung.android.waterplugin.watchface.customization.model.OnStartProgress
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.waterplugin.watchface.customization.presentation.adapter.WatchFaceCustomizationFlavorUserStyleTabAdapter

/**
 * The flavor tab: the preset looks (flavors) of the watch face, the options of its flavor style
 * ("dwfFlavor") or else the flavors the favourite list gave, as a grid (as in
 * [WatchFaceCustomizationSelectionTabFragment]). A pick goes to the watch's edit as the flavor.
 */
class WatchFaceCustomizationFlavorUserStyleTabFragment : WatchFaceCustomizationSelectionTabFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val style = userStyle?.listUserStyleSetting
        settingsItemInfo = if (style != null) styleItem(style.options.map { it.id to it.displayName }, style.currentOption.id)
        else styleItem(customizationMenuSharedViewModel.dWFFlavorList.map { it to it }, "")
    }

    override fun sendChoice(id: String) = customizationMenuSharedViewModel.notifyOnSelectFlavorItem(id)

    override fun observeViewAdapter() {
        customizationMenuSharedViewModel.onStartProgress.observe(viewLifecycleOwner, FlavorUserStyleTabCallback(this, 0)::invoke)
        customizationMenuSharedViewModel.onStopProgress.observe(viewLifecycleOwner, FlavorUserStyleTabCallback(this, 1)::invoke)
    }

    override fun createAdapter(): RecyclerView.Adapter<*> = WatchFaceCustomizationFlavorUserStyleTabAdapter(this)

    companion object {
        /** Scrolls to the current choice once the list is laid out. */
        @JvmStatic
        fun runPostedAction(fragment: WatchFaceCustomizationFlavorUserStyleTabFragment) {
            fragment.notifyScrollToSelectedItem()
        }

        /** Start of a change on the watch: the choices wait while a button started it. */
        @JvmStatic
        fun onStartProgressChanged(fragment: WatchFaceCustomizationFlavorUserStyleTabFragment, progress: OnStartProgress) {
            if (progress.isButtonClicked) fragment.notifyProgressState(true, true)
        }

        /** The watch finished the change: the choices can be picked again. */
        @JvmStatic
        fun onBooleanStateChanged(fragment: WatchFaceCustomizationFlavorUserStyleTabFragment, stopped: Boolean) {
            fragment.notifyProgressState(false)
        }

        /** A choice was picked in the grid. */
        @JvmStatic
        fun onStringValueChanged(fragment: WatchFaceCustomizationFlavorUserStyleTabFragment, id: String) {
            fragment.selectById(id)
        }
    }
}
