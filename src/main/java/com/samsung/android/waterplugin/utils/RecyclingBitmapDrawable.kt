package com.samsung.android.waterplugin.utils

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

/**
 * A bitmap drawable that counts where it is in use: shown by a [RecyclingImageView] and kept in a
 * cache. When neither holds it any more its bitmap is recycled, so the memory comes back at once.
 */
class RecyclingBitmapDrawable(res: Resources, bitmap: Bitmap?) : BitmapDrawable(res, bitmap) {
    private var displayRefCount = 0
    private var cacheRefCount = 0
    private var hasBeenDisplayed = false

    /** Called by the image view as the drawable is shown (true) or taken away (false). */
    fun setIsDisplayed(isDisplayed: Boolean) {
        synchronized(this) {
            if (isDisplayed) {
                displayRefCount++
                hasBeenDisplayed = true
            } else {
                displayRefCount--
            }
        }
        checkState()
    }

    /** Called by a cache as it keeps (true) or drops (false) the drawable. */
    fun setIsCached(isCached: Boolean) {
        synchronized(this) {
            if (isCached) cacheRefCount++ else cacheRefCount--
        }
        checkState()
    }

    @Synchronized
    private fun checkState() {
        // A drawable that was never shown is not recycled: it may still be on its way to a view.
        if (cacheRefCount <= 0 && displayRefCount <= 0 && hasBeenDisplayed) {
            val current = bitmap
            if (current != null && !current.isRecycled) {
                current.recycle()
            }
        }
    }
}
