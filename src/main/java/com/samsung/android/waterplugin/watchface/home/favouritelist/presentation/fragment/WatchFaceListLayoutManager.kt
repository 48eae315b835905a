/*
 * Extends the accurate-offset linear layout manager so that, after each completed layout, the
 * fragment scrolls its list to centeredFavListPosition. The scroll happens only once the
 * first-position correction is done. It then also needs either both loaded flags plus a positive
 * getScrollNeededFlag, or isForceScroll.
 */
package com.samsung.android.waterplugin.watchface.home.favouritelist.presentation.fragment

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.home.favouritelist.presentation.view.LinearLayoutManagerAccurateOffset

class WatchFaceListLayoutManager constructor(
    context: Context,
    private val fragment: WatchFaceListFragment
) : LinearLayoutManagerAccurateOffset(context) {
    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        // Short-circuits, so getScrollNeededFlag runs only after both the idle and list loaded
        // flags are true.
        val scrollNeededFlag =
            fragment.isIdleWatchfaceLoaded && fragment.isWatchfaceListLoaded && fragment.getScrollNeededFlag(
                fragment.watchFaceList
            )

        WFLog.d(
            "WatchFaceListFragment",
            "onLayoutCompleted(): centeredFavListPosition: ${fragment.centeredFavListPosition}, " +
                    "scrollNeededFlag: $scrollNeededFlag, isForceScroll: ${fragment.isForceScroll}, " +
                    "isFromSearch: ${fragment.isFromSearch}, " +
                    "isWatchfaceListLoaded: ${fragment.isWatchfaceListLoaded}, " +
                    "isIdleWatchfaceLoaded: ${fragment.isIdleWatchfaceLoaded}"
        )

        // For example, with the correction finished, both flags loaded, a needed-flag of false and
        // isForceScroll true, the list scrolls; while the correction is still pending, the scroll
        // is always skipped.
        if (!fragment.firstTimeNeedToCorrectPosition && (scrollNeededFlag || fragment.isForceScroll)) {
            fragment.scrollToPosition(
                fragment.binding?.myWatchFacesRecyclerView,
                fragment.centeredFavListPosition
            )
        } else {
            WFLog.e("WatchFaceListFragment", "Skip auto scroll!")
        }
    }
}
