/*
 * Maps a work name to the ListenableWorker subclass that handles it. Three short work keys and
 * four full watch-face package names are recognised. Matching is exact, and any other name,
 * including an empty one, gives null.
 */
package com.samsung.android.companionservice.watchface.bnr

import androidx.work.ListenableWorker

object WatchFaceBnRWorkerFactory {

    fun create(name: String): Class<out ListenableWorker>? {
        when (name) {
            "resultxmlwork" -> return WatchFaceBnRListZipWorker::class.java
            "aremojiwork" -> return WatchFaceBnRArEmojiWorker::class.java
            "photowork" -> return WatchFaceBnRMyPhotoWorker::class.java

            "com.samsung.android.watch.watchface.heritageclassic" -> return WatchFaceBnRHeritageClassicWorker::class.java
            "com.samsung.android.watch.watchface.mypebble" -> return WatchFaceBnRMyPebbleWorker::class.java
            "com.samsung.android.watch.watchface.photosticker" -> return WatchFaceBnRPhotoStickerWorker::class.java
            "com.samsung.android.watch.watchface.portrait" -> return WatchFaceBnRPortraitWorker::class.java
        }
        return null
    }
}
