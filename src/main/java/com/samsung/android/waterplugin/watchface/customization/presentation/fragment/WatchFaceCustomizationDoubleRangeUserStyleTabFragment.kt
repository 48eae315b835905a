package com.samsung.android.waterplugin.watchface.customization.presentation.fragment

import com.samsung.android.waterplugin.watchface.customization.model.OnStartProgress

/**
 * The range style tab: the steps of a user style whose value is a number. It is a grid of the
 * choices of the tab's settings item, as in [WatchFaceCustomizationSelectionTabFragment].
 */
class WatchFaceCustomizationDoubleRangeUserStyleTabFragment : WatchFaceCustomizationSelectionTabFragment() {

    companion object {
        /** A choice was picked in the grid. */
        @JvmStatic
        fun onStringValueChanged(fragment: WatchFaceCustomizationDoubleRangeUserStyleTabFragment, id: String) {
            fragment.selectById(id)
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
