package com.samsung.android.companionservice.watchface.routine

/**
 * Told when the watch's active (idle) watch face changes; the routine action handler registers one
 * through WatchFaceCompanionLinker to learn when the face it asked for is shown.
 */
interface IActiveWatchFaceChanged {
    fun onActiveWatchFaceChanged(packageName: String, className: String, favoriteId: Int)
}
