/*
 * Applies the shared WatchFaceBnR2ndBaseWorker flow to the MyPebble watch face package and its
 * MyPebble resource folder.
 */
package com.samsung.android.companionservice.watchface.bnr

import android.content.Context
import androidx.work.WorkerParameters

class WatchFaceBnRMyPebbleWorker(cont: Context, param: WorkerParameters):
    WatchFaceBnR2ndBaseWorker(cont, param) {

    override val PACKAGE_NAME: String = "com.samsung.android.watch.watchface.mypebble"
    override val RESOURCE_FOLDER: String = "MyPebble"
}
