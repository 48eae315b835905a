/*
 * Share-via screen for the My Style watch face. It extends WatchFaceShareViaBaseActivity directly
 * and adds its own crop round trip. When the base has the crop items ready, getActivityOperation
 * opens the color-centric crop screen with the face's whole background setting item as JSON. The
 * OK result is kept in cropBundle and checked against the face's picture limit. It is then handed
 * to the customize screen, where launchCustomizeFragment calls putWatchfaceDataForCustomize.
 */
package com.samsung.android.waterplugin.watchface.presentation.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.samsung.android.companionservice.aidl.watchface.ColorPickingBackgroundSelections
import com.samsung.android.companionservice.aidl.watchface.SettingsItemInfo
import com.samsung.android.waterplugin.utils.SALogUtil
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.common.util.WatchfaceUtils
import com.samsung.android.waterplugin.watchface.common.util.constant.WatchFaceUIConstant
import com.samsung.android.waterplugin.watchface.customization.model.CropDataItem
import com.samsung.android.waterplugin.watchface.userimagepicker.utils.WatchFaceUserImagePickerUtils

private const val TAG = "WatchFaceMyStyleShareViaActivity"

class WatchFaceMyStyleShareViaActivity : WatchFaceShareViaBaseActivity() {

    /**
     * Set only in onActivityResult after a successful crop. putWatchfaceDataForCustomize reads it,
     * so that method must not run before a crop result arrives, or the lateinit access throws.
     */
    private lateinit var cropBundle: Bundle

    override fun finishWatchfaceActivity() {
        WFLog.i(TAG, "finishWatchfaceActivity() - MyStyle")
        finish()
    }

    /**
     * Counts the pictures the background setting already holds: the size of a
     * ColorPickingBackgroundSelections, or 0 when the selections are of another type. With no
     * background item the screen is finished and 0 is returned. Calling this before onEditingReady
     * has set backgroundSettingsItemInfo therefore closes the screen.
     */
    override fun getImageCount(): Int {
        WFLog.i(TAG, "getImageCount() - MyStyle")
        backgroundSettingsItemInfo?.run {
            if (selections is ColorPickingBackgroundSelections) {
                return (selections as ColorPickingBackgroundSelections?)?.size() ?: 0
            }
        } ?: run {
            WFLog.e(TAG, "background image selection data is null, finish activity!")
            finish()
        }
        return 0
    }

    override fun getSettingType(): Int {
        WFLog.i(TAG, "getSettingType() - MyStyle")
        // WatchFaceShareViaBaseActivity.onEditingReady takes the first setting item whose view
        // type equals this value as the background item.
        return 20
    }

    override fun getActivityOperation() {
        WFLog.w(TAG, "getActivityOperation()")
        // The crop screen runs first here; the customize screen follows only from
        // onActivityResult.
        launchCropActivity()
    }

    override fun getWatchfaceClass(): String {
        WFLog.i(TAG, "getWatchfaceClass() - MyStyle")
        return "com.samsung.android.watch.watchface.mystyle.MyStyleWatchFaceService"
    }

    override fun getWatchfacePackage(): String {
        WFLog.i(TAG, "getWatchfacePackage() - MyStyle")
        return "com.samsung.android.watch.watchface.mystyle"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        WFLog.w(TAG, "onActivityResult() requestCode : $requestCode resultCode : $resultCode")
        // 2918 is the request code of the color centric crop screen
        if (requestCode == 2918 && resultCode == Activity.RESULT_OK) {
            // The whole result bundle is kept as it is and later passed on unchanged to the
            // customize screen.
            cropBundle = data?.extras!!
            val size = cropBundle.getIntegerArrayList(WatchFaceUIConstant.KEY_PATTERN)?.size ?: 0
            WFLog.i(TAG, "onActivityResult - MyStyle $size ${getImageCount()}")
            // New patterns plus pictures already on the face may total at most 20. For example, 5
            // new and 15 held gives 20 and goes on, while 5 and 16 gives 21, which shows the limit
            // message and closes the screen without customizing.
            if (size + getImageCount() > 20) {
                WatchFaceUserImagePickerUtils.showMaximumBGExceedMessage(this, true)
                finish()
                return
            }
            // Only reached after cropBundle is set, which putWatchfaceDataForCustomize depends on.
            launchCustomizeFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        WFLog.w(TAG, "onCreate() - MyStyle")
        SALogUtil.insertSALog(
            "WF505",
            "WF5051",
            "Go to My Style"
        )
        // Set before super.onCreate so the base's onCreate and the later picture preparation treat
        // GIFs as unsupported.
        setGIFSupportedWatchFace(false)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        WFLog.w(TAG, "onDestroy()")
        super.onDestroy()
    }

    override fun putWatchfaceDataForCustomize(customizeIntent: Intent) {
        WFLog.i(TAG, "putWatchfaceDataForCustomize() - MyStyle")
        WFLog.d(TAG, "bundle = $cropBundle")
        // launchCustomizeFragment calls this last, after the face's identity extras, so the crop
        // result travels under its own key.
        customizeIntent.putExtra("shareViaMyStyleData", cropBundle)
    }

    override fun startCropActivity(uri: Uri?, cropDataItemList: ArrayList<CropDataItem>) {
        WFLog.i(TAG, "startCropActivity() - MyStyle")
        val gson = WatchfaceUtils.interfaceGson
        // The whole background setting item, not just its selections, goes to the crop screen as
        // JSON under KEY_SELECTIONS.
        val selectionsStr = gson!!.toJson(backgroundSettingsItemInfo)

        // Only the first picture's URI goes in as data. The explicit package keeps the action from
        // resolving in any other app.
        val intent = Intent(WatchFaceUIConstant.WF_ACTION_COLOR_CENTRIC_CROP)
        intent.setDataAndType(uri, "image/*")
        intent.setPackage("com.samsung.android.heartplugin")
        intent.putExtra(WatchFaceUIConstant.KEY_SELECTIONS, selectionsStr)
        intent.putExtra("isFromShareVia", true)
        intent.putExtra(WatchFaceUIConstant.KEY_CROP_CUSTOMIZE_TYPE, "MyStyle")
        intent.putExtra(WatchFaceUIConstant.KEY_CROP_DISPLAY_NAME, displayName)

        // When nothing resolves the intent, the call only logs, and the screen stays open with no
        // next step.
        if (intent.resolveActivity(packageManager) != null) {
            startActivityForResult(intent, 2918)
        } else {
            WFLog.e(TAG, "No activity to handle intent!!!!")
        }
    }
}
