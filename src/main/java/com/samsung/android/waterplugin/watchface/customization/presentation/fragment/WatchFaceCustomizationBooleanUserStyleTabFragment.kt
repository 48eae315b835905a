package com.samsung.android.waterplugin.watchface.customization.presentation.fragment

import com.samsung.android.waterplugin.watchface.customization.model.OnStartProgress

/**
 * The on/off style tab: the two choices of a boolean user style. It is a grid of the choices of
 * the tab's settings item, as in [WatchFaceCustomizationSelectionTabFragment].
 */
class WatchFaceCustomizationBooleanUserStyleTabFragment : WatchFaceCustomizationSelectionTabFragment() {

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
