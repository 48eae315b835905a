package com.samsung.android.waterplugin.watchface.customization.presentation.fragment

import android.os.Bundle
import com.samsung.android.waterplugin.watchface.customization.model.OnStartProgress

/**
 * The on/off style tab: the two choices ("true", "false") of the face's boolean user style the
 * tab's id names, as a grid (as in [WatchFaceCustomizationSelectionTabFragment]); a pick sends the
 * option's id to the watch's editor.
 */
class WatchFaceCustomizationBooleanUserStyleTabFragment : WatchFaceCustomizationSelectionTabFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userStyle?.booleanStyleSetting?.let { style ->
            settingsItemInfo = styleItem(style.options.map { it.id to it.id }, style.currentOption.id)
        }
    }

    override fun sendChoice(id: String) = selectStyle(id)

    override fun observeViewAdapter() {
        customizationMenuSharedViewModel.onStartProgress.observe(viewLifecycleOwner, BooleanUserStyleTabCallback(this, 0)::invoke)
        customizationMenuSharedViewModel.onStopProgress.observe(viewLifecycleOwner, BooleanUserStyleTabCallback(this, 1)::invoke)
    }

    companion object {
        /** Start of a change on the watch: the choices wait while a button started it. */
        @JvmStatic
        fun onStartProgressChanged(fragment: WatchFaceCustomizationBooleanUserStyleTabFragment, progress: OnStartProgress) {
            if (progress.isButtonClicked) fragment.notifyProgressState(true, true)
        }

        /** The watch finished the change: the choices can be picked again. */
        @JvmStatic
        fun onBooleanStateChanged(fragment: WatchFaceCustomizationBooleanUserStyleTabFragment, stopped: Boolean) {
            fragment.notifyProgressState(false)
        }

        /** A choice was switched; the pair holds its id first. */
        @JvmStatic
        fun onPairValueChanged(fragment: WatchFaceCustomizationBooleanUserStyleTabFragment, value: Pair<*, *>) {
            (value.first as? String)?.let { fragment.selectById(it) }
        }
    }
}
