/*
 * Describes one recommended watch face card. Only the preview path and display text are required;
 * package, class, index and type fall back to defaults.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.uihelper

import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedConstant

data class RecommendedWatchFaceInfo(
    val previewImagePath: String,
    val displayText: String,
    val packageName: String = "",
    val className: String = "",
    val index: Int = 0,
    val viewType: WatchFaceSharedConstant.RecommendedManagerContentType = WatchFaceSharedConstant.RecommendedManagerContentType.RECOMMENDED_WF_TYPE,
)
