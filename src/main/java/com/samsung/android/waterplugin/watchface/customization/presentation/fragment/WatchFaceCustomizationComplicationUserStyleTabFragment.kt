package com.samsung.android.waterplugin.watchface.customization.presentation.fragment

import com.samsung.android.waterplugin.watchface.customization.model.OnStartProgress

/**
 * The complication style tab: the complication choices a user style of the watch face offers. It
 * is a grid of the choices of the tab's settings item, as in
 * [WatchFaceCustomizationSelectionTabFragment].
 */
class WatchFaceCustomizationComplicationUserStyleTabFragment : WatchFaceCustomizationSelectionTabFragment() {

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

        /** A choice was picked in the grid. */
        @JvmStatic
        fun onStringValueChanged(fragment: WatchFaceCustomizationComplicationUserStyleTabFragment, id: String) {
            fragment.selectById(id)
        }

        /** Scrolls to the current choice once the list is laid out. */
        @JvmStatic
        fun runPostedAction(fragment: WatchFaceCustomizationComplicationUserStyleTabFragment) {
            fragment.notifyScrollToSelectedItem()
        }
    }
}
