/*
 * Share-via screen for the Pebbles watch face: it returns the package and class of the face's
 * service, turns GIFs off before the base's onCreate runs, and tags the crop request with the
 * customize type "MyPebble". When its work ends it closes itself with finish().
 */
package com.samsung.android.waterplugin.watchface.presentation.activity

import android.content.Intent
import android.os.Bundle

import com.samsung.android.waterplugin.utils.SALogUtil
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.common.util.constant.WatchFaceUIConstant

private const val TAG = "WatchFacePebblesShareViaActivity"

class WatchFacePebblesShareViaActivity : WatchFaceUserImageShareViaBaseActivity() {
    override fun finishWatchfaceActivity() {
        WFLog.i(TAG, "finishWatchfaceActivity - Pebbles")
        finish()
    }

    override fun getWatchfaceClass(): String {
        WFLog.i(TAG, "getWatchfaceClass - Pebbles")
        return "com.samsung.android.watch.watchface.mypebble.MyPebbleWatchFaceService"
    }

    override fun getWatchfacePackage(): String {
        WFLog.i(TAG, "getWatchfacePackage - Pebbles")
        return "com.samsung.android.watch.watchface.mypebble"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        WFLog.i(TAG, "onCreate() - Pebbles")
        SALogUtil.insertSALog(
            "WF505",
            "WF5052",
            "Go to Pebbles"
        )
        // Set before super.onCreate, so the base's setup already treats GIFs as unsupported for
        // this face.
        setGIFSupportedWatchFace(false)
        super.onCreate(savedInstanceState)
    }

    override fun putUserImageDataForCrop(cropIntent: Intent) {
        WFLog.i(TAG, "putUserImageDataForCrop() - Pebbles")
        // The type string is "MyPebble", not the screen's own "Pebbles" label, and it is the only
        // extra added here.
        cropIntent.putExtra(
            WatchFaceUIConstant.KEY_CROP_CUSTOMIZE_TYPE,
            "MyPebble"
        )
    }
}
