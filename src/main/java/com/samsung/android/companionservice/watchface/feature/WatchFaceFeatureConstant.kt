/*
 * Holds one compile-time switch for the watch face feature.
 */
package com.samsung.android.companionservice.watchface.feature

import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated

@ExcludeJacocoCoverageGenerated
object WatchFaceFeatureConstant {
    /**
     * Being const false, any code guarded by it is fixed at compile time.
     */
    const val SHOW_RECOMMEND_WATCHFACE_LIST_FROM_WATCH_FEATURE = false
}
