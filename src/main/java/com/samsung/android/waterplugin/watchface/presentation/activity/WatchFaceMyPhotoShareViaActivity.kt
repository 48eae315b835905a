/*
 * Share-via screen for the My Photo watch face: it returns the package and class of that face's
 * service, marks the face as one that takes GIFs, and tags the crop request with the customize
 * type "MyPhoto". When its work ends it closes itself with finish().
 */
package com.samsung.android.waterplugin.watchface.presentation.activity

import android.content.Intent
import android.os.Bundle

import com.samsung.android.waterplugin.utils.SALogUtil
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.common.util.constant.WatchFaceUIConstant

private const val TAG = "WatchFaceMyPhotoShareViaActivity"

class WatchFaceMyPhotoShareViaActivity : WatchFaceUserImageShareViaBaseActivity() {
    override fun finishWatchfaceActivity() {
        WFLog.i(TAG, "finishWatchfaceActivity() - MyPhoto")
        finish()
    }

    override fun getWatchfaceClass(): String {
        WFLog.i(TAG, "getWatchfaceClass() - MyPhoto")
        return "com.samsung.android.watch.watchface.myphoto.MyPhotoWatchFaceService"
    }

    override fun getWatchfacePackage(): String {
        WFLog.i(TAG, "getWatchfacePackage() - MyPhoto")
        return "com.samsung.android.watch.watchface.myphoto"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        WFLog.i(TAG, "onCreate() - MyPhoto")
        SALogUtil.insertSALog(
            "WF505",
            "WF5050",
            "Go to My Photo+"
        )
        // The GIF flag is set before super.onCreate, so the base's own onCreate already sees it.
        // The My Style, Pebbles and Photo sticker screens set it false instead.
        setGIFSupportedWatchFace(true)
        super.onCreate(savedInstanceState)
    }

    override fun putUserImageDataForCrop(cropIntent: Intent) {
        WFLog.i(TAG, "putUserImageDataForCrop() - MyPhoto")
        // Only the customize type is added here; the rest of the crop intent is built by the
        // caller.
        cropIntent.putExtra(
            WatchFaceUIConstant.KEY_CROP_CUSTOMIZE_TYPE, "MyPhoto"
        )
    }
}
