package com.samsung.android.waterplugin.watchface.customization.presentation.fragment

import com.samsung.android.waterplugin.watchface.customization.model.OnStartProgress
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.waterplugin.watchface.customization.presentation.adapter.WatchFaceCustomizationFlavorUserStyleTabAdapter

/**
 * The flavor tab: the preset looks (flavors) of the watch face. It is a grid of the choices of the
 * tab's settings item, as in [WatchFaceCustomizationSelectionTabFragment].
 */
class WatchFaceCustomizationFlavorUserStyleTabFragment : WatchFaceCustomizationSelectionTabFragment() {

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
