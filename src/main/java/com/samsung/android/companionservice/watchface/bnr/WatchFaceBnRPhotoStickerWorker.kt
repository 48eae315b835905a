/*
 * Configures WatchFaceBnR2ndBaseWorker with the package name and resource folder name used for
 * photo sticker watch faces.
 */
package com.samsung.android.companionservice.watchface.bnr

import android.content.Context
import androidx.work.WorkerParameters

class WatchFaceBnRPhotoStickerWorker(cont: Context, param: WorkerParameters) : WatchFaceBnR2ndBaseWorker(cont, param) {
    override val PACKAGE_NAME: String = "com.samsung.android.watch.watchface.photosticker"
    override val RESOURCE_FOLDER: String = "PhotoSticker"
}
