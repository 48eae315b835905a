/*
 * Packs one AR emoji content item through the CharacterItemCompressor base, whose folder and zip
 * paths come from the item ID set by compress. The preview file is copied into the resource folder
 * first. A failed copy is only logged, and packing still goes ahead.
 */
package com.samsung.android.companionservice.watchface.characterwatchface.aremoji.worker

import android.content.Context
import com.samsung.android.companionservice.watchface.characterwatchface.CharacterItemCompressor
import com.samsung.android.companionservice.watchface.characterwatchface.copyPreviewFileTo
import com.samsung.android.companionservice.watchface.characterwatchface.getAREmojiContentFolderPath
import com.samsung.android.companionservice.watchface.characterwatchface.getAREmojiResourceFolderPath
import com.samsung.android.companionservice.watchface.characterwatchface.getAREmojiZipFilePath
import com.samsung.android.companionservice.watchface.util.WFLog

class AREmojiItemCompressor(private val context: Context): CharacterItemCompressor() {
    companion object {
        private const val TAG = "AREmojiContentItemCompressor"
        private const val AR_TAG = "[AR_WF]_"
    }
    private var currentItemId: String = ""

    fun compress(contentId: String): Boolean {
        WFLog.d(TAG, AR_TAG, "compress "+contentId)
        // Must come before the copy and the base call, since every path getter below reads
        // currentItemId.
        currentItemId = contentId
        if(!context.copyPreviewFileTo(contentId, resourceFolderPath)) {
            WFLog.d(TAG, "compress Preview Image is not Added")
        }
        // Returns the base class result, so the preview copy's outcome never affects it.
        return compress(true)
    }

    /**
     * These getters are recomputed on each read, so they always follow the most recent
     * compress(contentId) call on this instance.
     */
    override val contentFolderPath: String
        get() = context.getAREmojiContentFolderPath(currentItemId)

    override val resourceFolderPath: String
        get() = context.getAREmojiResourceFolderPath(currentItemId)

    override val targetZipPath: String
        get() = context.getAREmojiZipFilePath(currentItemId)
}
