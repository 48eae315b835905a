/*
 * Callback contract for reporting sticker content added, updated or deleted by content id.
 */
package com.samsung.android.companionservice.watchface.characterwatchface.aremoji

interface AREmojiProviderEventListener {
    fun onContentAdded(contentId: String)
    fun onContentUpdated(contentId: String)
    fun onContentDeleted(contentId: String)
}
