/*
 * Callbacks for character watch face events: changes to the avatar list or to one avatar,
 * thumbnail and optimized sticker results, and binding failure.
 */
package com.samsung.android.companionservice.watchface.characterwatchface

interface CharacterWatchFaceListener {
    fun onAREmojiAvatarListChanged()
    fun onAREmojiAvatarUpdated(stickerId: String)
    fun onReceiveThumbNailImageAdded(packageId: String, result: Boolean)
    fun onReceiveOptimizedSticker(packageId: String, result: Boolean)
    fun onReceiveBindingFailed()
}
