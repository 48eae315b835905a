/*
 * Configures WatchFaceBnR2ndBaseWorker for one watch face by supplying its resource folder name
 * and package name.
 */
package com.samsung.android.companionservice.watchface.bnr

import android.content.Context
import androidx.work.WorkerParameters

internal class WatchFaceBnRHeritageClassicWorker(cont: Context, param: WorkerParameters) :
    WatchFaceBnR2ndBaseWorker(cont, param) {

    override val RESOURCE_FOLDER = "HeritageClassic"
    override val PACKAGE_NAME: String = "com.samsung.android.watch.watchface.heritageclassic"
}
