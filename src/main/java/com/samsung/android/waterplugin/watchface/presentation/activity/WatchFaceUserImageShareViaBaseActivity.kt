/*
 * Lets the user share images to a watch face, either handing the chosen images straight to
 * customization or sending them through an external crop screen first. getActivityOperation picks
 * the path: if every crop item counts as a GIF image, their output files go straight into
 * photoFileList; otherwise startCropActivity launches cropping with request code 2914.
 * onActivityResult then reads the cropped items back and fills the same list. On both paths
 * launchCustomizeFragment follows, and putWatchfaceDataForCustomize hands the list to the
 * customize intent.
 */
package com.samsung.android.waterplugin.watchface.presentation.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.samsung.android.companionservice.aidl.watchface.BackgroundImageSelections
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.common.util.constant.WatchFaceUIConstant
import com.samsung.android.waterplugin.watchface.customization.model.CropDataItem
import com.samsung.android.waterplugin.watchface.userimagepicker.utils.WatchFaceUserImagePickerUtils

private const val TAG = "WatchFaceUserImageShareViaBaseActivity"

open class WatchFaceUserImageShareViaBaseActivity : WatchFaceShareViaBaseActivity() {

    /**
     * Each Triple holds the crop output URI's last path segment, the file extension (empty string
     * when null) and the nullable scaledFlag; both result paths append to it.
     */
    private val photoFileList: ArrayList<Triple<String, String, Int?>> = ArrayList()

    override fun finishWatchfaceActivity() {
        WFLog.i(TAG, "finishWatchfaceActivity() - ShareVia Image Base")
    }

    override fun getActivityOperation() {
        WFLog.i(TAG, "getActivityOperation() - ShareVia Image Base")
        // Equal counts mean cropping is skipped and each item's existing outputUri is used; `!!`
        // throws if an item has no outputUri.
        if (cropDataItemList.size == getGifImageCount()){
            WFLog.i(TAG, "Skipping Crop Activity!!!")
            for (cropDataItem in cropDataItemList) {
                WFLog.w(TAG, "croppedOutputUri: ${cropDataItem.outputUri}")
                photoFileList.add(Triple(cropDataItem.outputUri!!.lastPathSegment.toString(), cropDataItem.fileExtension.orEmpty(), cropDataItem.scaledFlag))
            }
            launchCustomizeFragment()
        } else {
            launchCropActivity()
        }
    }

    override fun getImageCount(): Int {
        WFLog.i(TAG, "getImageCount() - ShareVia Image Base")
        val details = backgroundImageDetails
        // Images are only counted for selection type 3
        if (details != null && WatchFaceUserImagePickerUtils.imagePickerSelectionTypeHashMap[details.type] != 3) {
            return 0
        }
        // Selections of any type other than BackgroundImageSelections count as 0 images.
        return if (backgroundSettingsItemInfo != null){
            (backgroundSettingsItemInfo?.selections as? BackgroundImageSelections)?.size() ?: 0
        } else {
            // A missing settings item ends the activity here, and 0 is still returned to the
            // caller.
            WFLog.e(TAG, "background image selection data is null, finish activity!")
            finish()
            0
        }
    }

    override fun getSettingType(): Int {
        WFLog.i(TAG, "getSettingType() - ShareVia Image Base")
        return 10
    }

    /**
     * An empty class and package (next method) mean no particular watch face activity is targeted.
     */
    override fun getWatchfaceClass(): String {
        WFLog.i(TAG, "getWatchfaceClass() - ShareVia Image Base!!! Not directed any Watchface Activity")
        return ""
    }

    override fun getWatchfacePackage(): String {
        WFLog.i(TAG, "getWatchfacePackage() - ShareVia Image Base!!! Not directed any Watchface Activity")
        return ""
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        WFLog.w(TAG, "onActivityResult() - ShareVia Image Base requestCode : $requestCode resultCode : $resultCode")
        // 2914 is the request code passed to startActivityForResult in startCropActivity;
        // cancelled or other results are ignored.
        if (requestCode == 2914 && resultCode == RESULT_OK) {
            // Replaces the inherited cropDataItemList with the list the crop screen returns, so
            // launchCustomizeFragment sees the cropped items.
            cropDataItemList = data?.getParcelableArrayListExtra<CropDataItem>(WatchFaceUIConstant.KEY_CROP_DATA_ITEM_LIST) as ArrayList<CropDataItem>
            for (cropDataItem in cropDataItemList) {
                WFLog.w(TAG, "croppedOutputUri: ${cropDataItem.outputUri}")
                photoFileList.add(Triple(cropDataItem.outputUri!!.lastPathSegment.toString(), cropDataItem.fileExtension.orEmpty(), cropDataItem.scaledFlag))
            }
            launchCustomizeFragment()
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        WFLog.i(TAG, "onCreate() - ShareVia Image Base")
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        WFLog.w(TAG, "onDestroy()")
        super.onDestroy()
    }

    /**
     * Hook for subclasses to add extras to the crop intent; startCropActivity calls it after its
     * own extras and before the display name.
     */
    open fun putUserImageDataForCrop(cropIntent: Intent) {}

    /**
     * The list is wrapped in a Bundle under "shareViaImageList" and that Bundle is put as an extra
     * under the same key, so readers must fetch the Bundle first.
     */
    override fun putWatchfaceDataForCustomize(customizeIntent: Intent) {
        WFLog.i(TAG, "putWatchfaceDataForCustomize() - ShareVia Image Base")
        val bundle = Bundle()
        bundle.putSerializable("shareViaImageList", photoFileList)
        customizeIntent.putExtra("shareViaImageList", bundle)
        WFLog.d(TAG, "bundle = $bundle photoFileList = $photoFileList")
    }

    override fun setBackgroundDetails() {
        WFLog.i(TAG, "setBackgroundDetails() - ShareVia Image Base")
        // A null settings item or null selections gives null details.
        backgroundImageDetails = (backgroundSettingsItemInfo?.selections as BackgroundImageSelections?)?.backgroundImageDetails
    }

    override fun startCropActivity(uri: Uri?, cropDataItemList: ArrayList<CropDataItem>) {
        WFLog.i(TAG, "startCropActivity() - ShareVia Image Base")
        // This one service class gets the photo-crop action plus the sticker type extra; every
        // other class gets the plain crop action.
        if (className == "com.samsung.android.watch.watchface.photosticker.PhotoStickerWatchFaceService") {
            // Assigns to the activity's intent property, replacing the intent the activity was
            // started with.
            intent = Intent(WatchFaceUIConstant.WF_ACTION_PHOTOCROP)
            intent.putExtra(WatchFaceUIConstant.KEY_CROP_PHOTO_STRIKER_TYPE, photoStrikerType)
        } else {
            intent = Intent(WatchFaceUIConstant.WF_ACTION_CROP)
        }
        intent.setDataAndType(uri, "image/*")
        // Pinning the package limits resolution to that one app's crop activity.
        intent.setPackage("com.samsung.android.heartplugin")
        intent.putParcelableArrayListExtra(WatchFaceUIConstant.KEY_CROP_DATA_ITEM_LIST, cropDataItemList)
        intent.putExtra("isFromShareVia", true)
        putUserImageDataForCrop(intent)
        intent.putExtra(WatchFaceUIConstant.KEY_CROP_DISPLAY_NAME, displayName)
        // If no activity resolves, the intent is only logged and the flow stops without a result.
        if (intent.resolveActivity(packageManager) != null) {
            startActivityForResult(intent, 2914)
        } else WFLog.e(TAG, "No activity to handle intent!!!!")
    }
}
