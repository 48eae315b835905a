/*
 * Kinds of external intent for which ExternalIntentFactory builds a handler.
 */
package com.samsung.android.waterplugin.maininfo.externals

enum class ExternalIntentType {
    SHOW_ON_PHONE,
    SEARCH_RESULT,
    WATCH_GESTURE,
    TIPS_OPEN
}
