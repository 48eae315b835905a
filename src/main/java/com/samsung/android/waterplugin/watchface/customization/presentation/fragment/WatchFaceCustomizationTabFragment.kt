/*
 * Base for the customization tabs: it keeps each tab's id, name and a scroll flag, plus a
 * main-looper handler whose runnable is taken off the queue when the view goes away. Subclasses
 * supply progress state, list refresh and scroll-to-selection, and notifyItemListChangedWithScroll
 * chains them, raising the flag first so the scroll that follows the refresh can act.
 */
package com.samsung.android.waterplugin.watchface.customization.presentation.fragment

import android.os.Handler
import android.os.Looper
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.samsung.android.waterplugin.watchface.common.util.WFLog

private const val TAG = "WatchFaceCustomizationTabFragment"

abstract class WatchFaceCustomizationTabFragment(
    @LayoutRes layout: Int
) : Fragment(layout) {

    var tabId: String = ""
    var tabName: String = ""
    var isScrollNeeded: Boolean = true

    val handler = Handler(Looper.getMainLooper())

    // Empty by default; removed from the handler in onDestroyView
    var runnable = Runnable {
    }

    companion object {
        const val EXTRA_PARAM0 = "extra_param0"
        const val EXTRA_PARAM1 = "extra_param1"
    }

    abstract fun observeViewAdapter()
    abstract fun notifyProgressState(state: Boolean, isButtonClicked: Boolean = false)
    abstract fun notifyItemListChanged()

    /**
     * The order matters: isScrollNeeded is set before the refresh, and the scroll is asked for
     * only after the list has been refreshed.
     */
    fun notifyItemListChangedWithScroll() {
        WFLog.d(TAG, "notifyItemListChangedWithScroll()")
        isScrollNeeded = true
        notifyItemListChanged()
        notifyScrollToSelectedItem()
    }
    abstract fun notifyScrollToSelectedItem()

    override fun onDestroyView() {
        WFLog.d(TAG, "onDestroyView()")
        super.onDestroyView()
        // Removes any pending post of the runnable now held in the field, so it does not run after
        // the view is gone.
        handler.removeCallbacks(runnable)
    }

}
