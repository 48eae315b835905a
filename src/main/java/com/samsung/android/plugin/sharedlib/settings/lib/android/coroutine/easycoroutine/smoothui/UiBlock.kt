package com.samsung.android.plugin.sharedlib.settings.lib.android.coroutine.easycoroutine.smoothui

import com.samsung.android.plugin.sharedlib.settings.log.WSLog

object UiBlock {
    /**
     * Assign another function to redirect or silence the timing messages.
     */
    var log : (String) -> Unit = ::logMessage

    /** The default log: the timing message under the UiBlock tag. */
    fun logMessage(msg: String) {
        WSLog.d("UiBlock", msg)
    }
}
