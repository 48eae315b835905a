/*
 * Builds the wrist illustration for a watch: it maps the frame model to an asset folder and the
 * positions to a file name, loads that webp from assets, and falls back to the bundled resource
 * when any step fails.
 */
package com.samsung.android.companionservice.oobe.steps.wrist.util

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import com.samsung.android.waterplugin.maininfo.data.model.WatchFrameModel
import com.samsung.android.plugin.sharedlib.settings.log.WSLog

fun getWristImageDrawable(
    context: Context, model: WatchFrameModel?, wristPosition: Int, btnPosition: Int
): Drawable? {
    return runCatching {
        // A null model gives a null folder, so the frame!! below throws and the default image is
        // used. Both cream sizes share the 40 folder.
        val frame = when (model) {
            null -> null
            WatchFrameModel.WATCH7_SMALL_CREAM,
            WatchFrameModel.WATCH7_LARGE_CREAM -> "watch7_40_cream"
            WatchFrameModel.WATCH7_SMALL_GREEN -> "watch7_40_green"
            WatchFrameModel.WATCH7_LARGE_GREEN -> "watch7_44_green"
            WatchFrameModel.WATCH7_ULTRA_GRAY -> "watch7_47_gray"
            WatchFrameModel.WATCH7_ULTRA_WHITE -> "watch7_47_white"
            WatchFrameModel.WATCH7_ULTRA_SILVER -> "watch7_47_silver"
            WatchFrameModel.WATCH7_ULTRA_BLUE -> "watch7_47_blue"
            WatchFrameModel.WATCH8_COMMON_DARK_GRAY -> "watch8_graphite"
            WatchFrameModel.WATCH8_COMMON_SILVER -> "watch8_silver"
            WatchFrameModel.WATCH8_CLASSIC_BLACK -> "watch8_classic_black"
            WatchFrameModel.WATCH8_CLASSIC_WHITE -> "watch8_classic_white"
        }

        // Pairs are (wristPosition, btnPosition); wrist 1 is left, button 0 is right.
        val imageName = when (wristPosition to btnPosition) {
            1 to 0 -> "wrist_left_key_right.webp"
            0 to 0 -> "wrist_right_key_right.webp"
            1 to 1 -> "wrist_left_key_left.webp"
            0 to 1 -> "wrist_right_key_left.webp"
            else -> null
        }

        // Example: WATCH7_LARGE_GREEN with wrist 0 and button 1 loads
        // oobe/wrist_key/watch7_44_green/wrist_right_key_left.webp. A missing or unreadable asset
        // makes the loader return null, and !! turns that into the fallback.
        loadBitmapDrawableFromAssets(context, "oobe/wrist_key/${frame!!}/${imageName!!}")!!
    }.onFailure {
        WSLog.e("getWristImageDrawable() : Exception : $it ($model, $wristPosition, $btnPosition)")
    }.getOrDefault(
        context.getDrawable(
            getDefaultWristImageResource(
                wristPosition, btnPosition
            )
        )
    )
}

/**
 * Opens the asset, closes the stream through use, and wraps the decoded bitmap; any exception is
 * logged and gives null.
 */
private fun loadBitmapDrawableFromAssets(context: Context, fileName: String): BitmapDrawable? {
    return runCatching {
        context.assets.open(fileName).use { inputStream ->
            BitmapDrawable(
                context.resources, BitmapFactory.decodeStream(inputStream)
            )
        }
    }.onFailure {
        WSLog.e("loadBitmapDrawableFromAssets() : Exception : $it ($fileName)")
    }.getOrNull()
}
