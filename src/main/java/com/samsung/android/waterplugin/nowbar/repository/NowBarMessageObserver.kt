/*
 * Forwards every content change notification to the given callback, on the thread of the Handler
 * it was built with.
 */
package com.samsung.android.waterplugin.nowbar.repository

import android.database.ContentObserver
import android.os.Handler

class NowBarMessageObserver(
    private val handler: Handler,
    private val onChangeCallback: () -> Unit
) : ContentObserver(handler) {

    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        onChangeCallback()
    }
}
