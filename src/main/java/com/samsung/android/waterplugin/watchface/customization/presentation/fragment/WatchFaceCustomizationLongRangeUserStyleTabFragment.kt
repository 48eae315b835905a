package com.samsung.android.waterplugin.watchface.customization.presentation.fragment

import com.samsung.android.waterplugin.watchface.customization.model.OnStartProgress

/**
 * The whole-number range style tab: the steps of a user style whose value is a count. It is a grid
 * of the choices of the tab's settings item, as in [WatchFaceCustomizationSelectionTabFragment].
 */
class WatchFaceCustomizationLongRangeUserStyleTabFragment : WatchFaceCustomizationSelectionTabFragment() {

    companion object {
        /** A choice was picked in the grid. */
        @JvmStatic
        fun onViewAdapterItemSelected(fragment: WatchFaceCustomizationLongRangeUserStyleTabFragment, id: String) {
            fragment.selectById(id)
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
