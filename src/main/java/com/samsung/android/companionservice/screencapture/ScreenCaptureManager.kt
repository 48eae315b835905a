/*
 * Holds one process-wide Context that callers set and clear; the screen-capture receiver reads it
 * when constructed and again before each file fetch.
 */
package com.samsung.android.companionservice.screencapture

import android.content.Context

object ScreenCaptureManager {

    private const val TAG = "ScreenCaptureManager"

    private var mContext: Context? = null

    fun getContext(): Context? = mContext

    /**
     * Clears the stored context.
     */
    fun resetContext() {
        mContext = null
    }

    fun setContext(context: Context) {
        mContext = context
    }
}
