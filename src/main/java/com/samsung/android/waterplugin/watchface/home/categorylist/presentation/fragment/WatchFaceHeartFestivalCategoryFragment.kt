/*
 * Reuses the festival screen unchanged and adds heart-named static entries that forward to the
 * base's protected handlers for the festival list, the faces on the watch, the page button and the
 * selected face. Each entry returns Unit.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.fragment

import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.waterplugin.watchface.common.model.data.Response

/**
 * The festival pages of the heart watch faces: the festival screen, whose handlers its
 * dispatcher reaches under these names.
 */
class WatchFaceHeartFestivalCategoryFragment : WatchFaceFestivalCategoryFragment() {

    companion object {
        @JvmStatic
        fun onHeartFestivalResponse(fragment: WatchFaceHeartFestivalCategoryFragment, response: Response<*>?): Any {
            fragment.onFestivalList(response)
            return Unit
        }

        @JvmStatic
        fun onHeartFestivalResponseLoaded(fragment: WatchFaceHeartFestivalCategoryFragment, response: Response<*>?): Any {
            fragment.onAvailableList(response)
            return Unit
        }

        @JvmStatic
        fun onHeartFestivalTextChanged(fragment: WatchFaceHeartFestivalCategoryFragment, packageName: String?): Any {
            packageName?.let { fragment.onActionButton(it) }
            return Unit
        }

        /**
         * Unlike the base entries, which unwrap a Response, this one takes the face directly. A
         * null face is passed on and leaves the clock-change queue untouched.
         */
        @JvmStatic
        fun onHeartFestivalWatchFaceChanged(fragment: WatchFaceHeartFestivalCategoryFragment, watchFace: ExWatchFace?): Any {
            fragment.onSelectedWatchFace(watchFace)
            return Unit
        }
    }
}
