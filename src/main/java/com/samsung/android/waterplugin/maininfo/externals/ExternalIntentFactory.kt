/*
 * Maps each ExternalIntentType to a new handler. Because the when has no else branch, adding an
 * enum value fails to compile until a handler is mapped here.
 */
package com.samsung.android.waterplugin.maininfo.externals

import com.samsung.android.waterplugin.maininfo.externals.manager.SearchResultManager
import com.samsung.android.waterplugin.maininfo.externals.manager.ShowOnPhoneManager
import com.samsung.android.waterplugin.maininfo.externals.manager.TipsOpenManager
import com.samsung.android.waterplugin.maininfo.externals.manager.WatchGestureManager

object ExternalIntentFactory {
    /**
     * Each call builds a fresh object, so handler state such as WatchGestureManager's stored
     * activity is never shared between calls.
     */
    fun create(type: ExternalIntentType): ExternalIntent {
        return when (type) {
            ExternalIntentType.SHOW_ON_PHONE -> ShowOnPhoneManager()
            ExternalIntentType.SEARCH_RESULT -> SearchResultManager()
            ExternalIntentType.WATCH_GESTURE -> WatchGestureManager()
            ExternalIntentType.TIPS_OPEN -> TipsOpenManager()
        }
    }
}
