/*
 * Watches the watch face list adapter and schedules a fragment runnable on the main thread 500 ms
 * after each data change. It does so only while the fragment still needs its first position
 * correction. The companion's runOnChanged clears that flag and replays any list held in
 * watchFaceListForTemp through watchFaceListReceived.
 */
package com.samsung.android.waterplugin.watchface.home.favouritelist.presentation.fragment

import android.os.Handler
import android.os.Looper

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.waterplugin.watchface.common.util.WFLog

class WatchFaceListDataObserver constructor(
    private val fragment: WatchFaceListFragment
) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        super.onChanged()
        WFLog.d("WatchFaceListFragment", "RecyclerView Loading Finish")
        if (fragment.firstTimeNeedToCorrectPosition) {
            Handler(Looper.getMainLooper()).postDelayed(
                WatchFaceListFragmentRunnable(
                    fragment,
                    3
                ), 500L
            )
        }
    }

    companion object {
        @JvmStatic
        fun runOnChanged(fragment: WatchFaceListFragment) {
            updateWatchFaceList(fragment)
        }

        private fun updateWatchFaceList(fragment: WatchFaceListFragment) {
            WFLog.d("WatchFaceListFragment", "Need to update ListView")
            // Clearing the flag before the replay means later onChanged calls stop scheduling the
            // delayed runnable.
            fragment.firstTimeNeedToCorrectPosition = false
            fragment.watchFaceListForTemp?.let {
                fragment.watchFaceListReceived(it)
            }
        }
    }
}
