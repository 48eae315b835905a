package com.samsung.android.companionapps.gallery.utils

import android.content.ComponentName
import android.content.Intent

/**
 * Intents the watch image manager starts in the phone's gallery app.
 */
object IntentUtils {
    /** Picks a story in the gallery app; local-only unless cloud-only sync is supported. */
    fun getStoryIntent() = Intent().apply {
        component = ComponentName(
            "com.sec.android.gallery3d",
            "com.samsung.android.gallery.app.activity.external.GalleryExternalActivity"
        )
        action = Intent.ACTION_PICK
        putExtra("story_pick", true)
        putExtra(Intent.EXTRA_LOCAL_ONLY, !SAGalleryAppFeatures.isSupportCloudOnlySync())
        type = "image/*"
    }
}
