/*
 * Replaces two inherited themes: "t05" gets three faces from defaultCategoryWatchFace and theme14
 * becomes null. Both add hooks are overridden to add nothing.
 */
package com.samsung.android.companionservice.watchface.category

import com.samsung.android.companionservice.aidl.watchface.WatchFaceCategory

class Watch8CategoryItems : DefaultCategoryTheme() {

    // Separate Animated Theme
    override val theme05 = WatchFaceCategory("t05", "theme_name_animated", arrayListOf(
        defaultCategoryWatchFace.funnyFaces, defaultCategoryWatchFace.friends, defaultCategoryWatchFace.aREmoji
    ))

    override val theme14: WatchFaceCategory? = null

    override fun addEditionTheme() {
    }

    override fun addMoreTheme() {
    }
}
