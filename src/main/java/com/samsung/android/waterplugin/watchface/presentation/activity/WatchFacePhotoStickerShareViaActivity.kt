/*
 * Share-via screen for the Photo sticker watch face. It returns the face's package and class and
 * tags the crop request with "PhotoSticker". It also reads from the face's setting items which
 * sticker type is currently selected. GIFs are turned off before the base's onCreate runs.
 */
package com.samsung.android.waterplugin.watchface.presentation.activity

import android.content.Intent
import android.os.Bundle

import com.samsung.android.companionservice.aidl.watchface.ISelection
import com.samsung.android.companionservice.aidl.watchface.SettingsItemInfo
import com.samsung.android.waterplugin.utils.SALogUtil
import com.samsung.android.waterplugin.watchface.common.util.ViewUtil
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.common.util.constant.WatchFaceUIConstant

private const val TAG = "WatchFacePhotoStickerShareViaActivity"

class WatchFacePhotoStickerShareViaActivity : WatchFaceUserImageShareViaBaseActivity() {

    override fun finishWatchfaceActivity() {
        WFLog.i(TAG, "finishWatchfaceActivity() - PhotoSticker")
        finish()
    }

    /**
     * Walks the items in list order and returns the id of the first selected choice of an item
     * whose view type is 16. A null list, or no such item with a selection, gives the empty
     * string. WatchFaceShareViaBaseActivity.onEditingReady calls getPhotoStickerType with the
     * face's setting items and passes the result on to picture preparation.
     */
    override fun getPhotoStickerType(itemInfoList: ArrayList<SettingsItemInfo>?): String? {
        if (itemInfoList != null) {
            for (itemInfo in itemInfoList) {
                // 16 is the item view type of the photo sticker type choice
                if (16 == ViewUtil.getItemViewType(itemInfo.settingType, itemInfo.titleType)) {
                    // Only the selected entries of the choice are looked at, and the first of them
                    // is taken as the sticker type.
                    val photoStickerTypeChoiceSelections = itemInfo.selections?.getSelected()
                    if (photoStickerTypeChoiceSelections?.size ?: 0 > 0) {
                        WFLog.e(TAG, "photoStrikerType is ${(photoStickerTypeChoiceSelections!![0] as ISelection).id}")
                        return (photoStickerTypeChoiceSelections[0] as ISelection).id
                    }
                }
            }
        }
        return ""
    }

    override fun getWatchfaceClass(): String {
        WFLog.i(TAG, "getWatchfaceClass() - PhotoSticker")
        return "com.samsung.android.watch.watchface.photosticker.PhotoStickerWatchFaceService"
    }

    override fun getWatchfacePackage(): String {
        WFLog.i(TAG, "getWatchfacePackage() - PhotoSticker")
        return "com.samsung.android.watch.watchface.photosticker"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        WFLog.i(TAG, "onCreate() - PhotoSticker")
        SALogUtil.insertSALog(
            "WF505",
            "WF5053",
            "Go to Photo sticker"
        )
        // Set before super.onCreate so the base's setup sees GIFs as unsupported.
        setGIFSupportedWatchFace(false)
        super.onCreate(savedInstanceState)
    }

    override fun putUserImageDataForCrop(cropIntent: Intent) {
        WFLog.i(TAG, "putUserImageDataForCrop() - PhotoSticker")
        // Only the customize type is added; the caller builds the rest of the crop intent.
        cropIntent.putExtra(WatchFaceUIConstant.KEY_CROP_CUSTOMIZE_TYPE, "PhotoSticker")
    }
}
