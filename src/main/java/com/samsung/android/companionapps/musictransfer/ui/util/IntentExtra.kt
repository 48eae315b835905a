/*
 * Holds the string constants for picker intents: the multiple-pick actions, the extra keys passed
 * to and read from the picker, and gallery package and activity names.
 */
package com.samsung.android.companionapps.musictransfer.ui.util

object IntentExtra {
    /**
     * There are two spellings of the same action, one in the Samsung namespace and one in the
     * android namespace.
     */
    object Action {
        const val MULTIPLE_PICK_SAMSUNG = "com.samsung.intent.action.MULTIPLE_PICK"

        const val MULTIPLE_PICK_ANDROID = "android.intent.action.MULTIPLE_PICK"
    }

    /**
     * Intent extras are matched by exact string, and these keys mix underscores, hyphens and camel
     * case, so they must be copied exactly as written.
     */
    object ExternalKey {
        const val KEY_PICKER_PRESELECTED_SEM_ID = "picker_preselected_sem_id"
        const val KEY_SELECTED_ALBUM_COUNT = "selectedCount"
        const val KEY_NO_MAX_PICK_LIMIT = "pick-no-max-limit"
        const val KEY_ALBUM_MULTI_PICK = "album_multi_pick"
        const val KEY_IS_ALBUM_PICK = "album-pick"
        const val KEY_IS_CLOUD_INCLUDED= "cloud_included"
        //album
        const val KEY_GET_ALBUM_IDS = "album_multi_ids"
        const val KEY_STORY_ID = "story_album_id"
        const val KEY_STORY_SINGLE_PICK = "story_pick"
        const val KEY_TURN_ON_AUTO_SYNC_ALBUM = "turn_on_auto_sync_album"
        const val KEY_TURN_OFF_AUTO_SYNC_STORY =  "turn_off_auto_sync_story"
        //virtual album feature flg
        const val KEY_ENABLE_VIRTUAL_ALBUMS = "include_virtual_album"
    }

    /**
     * Unlike the keys above, these are a package name and a fully qualified activity class name.
     */
    object InternalKey {
        const val PACKAGE_GALLERY = "com.sec.android.gallery3d"
        const val GALLERY_EXTERNAL_ACTIVITY = "com.samsung.android.gallery.app.activity.external.GalleryExternalActivity"
    }
}
