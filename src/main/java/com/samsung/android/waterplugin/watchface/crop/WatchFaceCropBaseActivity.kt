/*
 * Base screen for cropping watch-face pictures. onCreate reads the customize type and display name
 * from the intent, lets the subclass build its UI through initializeUI, then watches the watch
 * connection and the current watch face and closes when either one rules the screen out.
 * Subclasses size the square crop area with prepareCropViewLayout, wire the bottom buttons with
 * setupBottomButtons and implement saveOnClickAction, which the done button calls after disabling
 * both buttons. saveBitmapListToUri writes the cropped pictures on a background coroutine, then
 * returns the items whose files exist as the OK result in the activity's own intent.
 */
package com.samsung.android.waterplugin.watchface.crop

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.net.toFile
import androidx.databinding.ViewDataBinding
import com.samsung.android.waterplugin.settings.module.general.ActionClickListener
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.companionservice.aidl.connection.ConnectionType
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.utils.SharedUIUtils
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceContentOptimizeUtil
import com.samsung.android.waterplugin.databinding.CropimageBinding
import com.samsung.android.waterplugin.maininfo.ui.MainInfoUIUtils
import com.samsung.android.waterplugin.settings.module.accessibility.dashboard.DashboardUtils2
import com.samsung.android.waterplugin.utils.SALogUtil
import com.samsung.android.waterplugin.watchface.common.model.data.Response
import com.samsung.android.waterplugin.watchface.common.presentation.viewmodel.IdleWatchFaceViewModel
import com.samsung.android.waterplugin.watchface.common.presentation.viewmodel.WatchDeviceConnectionViewModel
import com.samsung.android.waterplugin.watchface.common.repository.DeviceInfoRepository
import com.samsung.android.waterplugin.watchface.common.util.BitmapUtil
import com.samsung.android.waterplugin.watchface.common.util.ExWatchFaceExt
import com.samsung.android.waterplugin.watchface.common.util.FileUtil
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.common.util.constant.WatchFaceUIConstant
import com.samsung.android.waterplugin.watchface.crop.viewmodel.ColorCentricCropImageViewModel
import com.samsung.android.waterplugin.watchface.customization.model.CropDataItem
import com.samsung.android.waterplugin.watchface.customization.model.CropImageInfo
import com.samsung.android.waterplugin.watchface.customization.presentation.adapter.WatchFaceMyPhotoImageSelectionAdapter
import com.samsung.android.waterplugin.watchface.customization.presentation.helper.FilterData
import com.samsung.android.waterplugin.watchface.userimagepicker.utils.WatchFaceUserImagePickerUtils
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.math.min

private const val TAG : String = "WatchFaceCropBaseActivity"

/**
 * Compression quality at the top of Bitmap.compress's 0–100 range.
 */
const val DEFAULT_COMPRESS_QUALITY = 100
/**
 * Same text as the key that onSaveInstanceState writes as a literal.
 */
const val VIEW_CREATED_BEFORE = "viewCreatedBefore"
/**
 * 700 * 1024 = 716800 bytes, the same value as the threshold written inline in
 * saveBitmapListToUri.
 */
const val MAX_PHOTO_SIZE_LIMIT = 700 * 1024
/**
 * 1048576 bytes, the same value passed inline to BitmapUtil.scaleBitmap in saveBitmapListToUri.
 */
const val MAX_PHOTO_SIZE: Long = 1 * 1024 * 1024 // 1MB
const val MAX_PHOTO_HEIGHT_WIDTH_SIZE = 1024


open class WatchFaceCropBaseActivity : AppCompatActivity() {
    companion object {
        /** An answer about the watch connection: a watch not reached over Bluetooth closes the screen. */
        @JvmStatic
        fun handleConnectionResponse(activity: WatchFaceCropBaseActivity, response: Response<ConnectionStatus?>?) {
            // A Running answer only logs, Success checks a non-null status, and Error logs its
            // message. Any other value, including null, is logged as not started and leaves the
            // screen open.
            if (response is Response.Running) {
                WFLog.w(TAG, "observeDeviceConnectionStatus Status : Loading")
            } else if (response is Response.Success) {
                val result = response.data
                WFLog.w(TAG, "observeDeviceConnectionStatus() : SUCCESS $result")
                if (result != null) {
                    activity.checkDeviceConnectionStatus(result)
                }
            } else if (response is Response.Error) {
                val errorMsg = response.message
                DashboardUtils2.logWarnConcat("observeDeviceConnectionStatus() : Error ", errorMsg, TAG)
            } else {
                WFLog.w(TAG, "observeDeviceConnectionStatus() : Not started")
            }
        }

        /** An answer about the watch face on the watch. */
        @JvmStatic
        fun handleIdleWatchFaceResponse(activity: WatchFaceCropBaseActivity, response: Response<ExWatchFace?>?) {
            if (response is Response.Success) {
                val result = response.data
                WFLog.w(TAG, "observeIdleWatchFace() : SUCCESS $result")
                // with(ExWatchFaceExt) brings isSchoolTimeWatchFace into scope. A null result
                // compares as false, so the screen stays open.
                if (with(ExWatchFaceExt) { result?.isSchoolTimeWatchFace() == true }) {
                    WFLog.e(TAG, "isSchoolTimeWatchFace!")
                    activity.finish()
                }
            } else {
                WFLog.w(TAG, "observeIdleWatchFace() : Else $response")
            }
        }

        /** ActionClickListener's branch of the done button. */
        const val DONE_CLICK_ACTION = 17

        /** The done button: both buttons wait while the crop is saved. */
        @JvmStatic
        fun onDoneButtonClick(activity: WatchFaceCropBaseActivity, vb: ViewDataBinding, v: View?) {
            WFLog.w(TAG, "Done Button - onClick()")
            // Both buttons are disabled before the save starts, so the screen takes no second done
            // or cancel tap while the subclass's saveOnClickAction runs.
            activity.enableBottomButtons(vb, false)
            // The analytics codes depend on the customize type. Any type other than MyPhoto is
            // logged under the WF511 codes, and the image count is the size of cropDataItemList.
            if (activity.cropCustomizeType == "MyPhoto") {
                SALogUtil.insertSALog("WF501", "WF5011", "Done", hashMapOf(Pair("Images", activity.cropDataItemList.size.toString())))
            } else {
                HashMap<String, String>().put("Images", activity.cropDataItemList.size.toString())
                SALogUtil.insertSALog("WF511", "WF5111", "Done", hashMapOf(Pair("Images", activity.cropDataItemList.size.toString())))
            }
            activity.saveOnClickAction()
        }

        /** The cancel button: the screen closes without a result. */
        @JvmStatic
        fun onCancelButtonClick(activity: WatchFaceCropBaseActivity, v: View?) {
            WFLog.w(TAG, "CANCEL Button - onClick()")
            // Only MyPhoto and MyPebble log a cancel event; any other type just closes.
            if (activity.cropCustomizeType == "MyPhoto") {
                SALogUtil.insertSALog("WF501", "WF5010", "Cancel")
            } else if (activity.cropCustomizeType == "MyPebble") {
                SALogUtil.insertSALog("WF511", "WF5110", "Cancel")
            }
            activity.setResult(android.app.Activity.RESULT_CANCELED)
            activity.finish()
        }
    }

    /**
     * Assigned in onCreate after initializeUI and observed right away, so it must not be read
     * before onCreate reaches that point.
     */
    private lateinit var deviceConnectionViewModel: WatchDeviceConnectionViewModel
    private lateinit var idleWatchFaceViewModel: IdleWatchFaceViewModel
    /**
     * Set only by findMeasureForLandscape and only ever to true; it becomes true when the
     * landscape preview height is under 300 dp.
     */
    var isPreviewSizeSmall: Boolean = false
    /**
     * Becomes true when half the landscape screen width is under 225 dp. configFilterSeekBar then
     * uses tighter margins and padding.
     */
    var isSmallLandscapeWidth: Boolean = false
    /**
     * Index of the photo whose filter list and thumbnail are being edited. prepareSelectedImage
     * updates it when another photo is picked.
     */
    var currentSelectedGalleryImage: Int = 0
    /**
     * Scoped to this activity by viewModels(), so the selections and picked colours outlive a
     * configuration change.
     */
    val viewModel: ColorCentricCropImageViewModel by viewModels()
    /**
     * Read from the intent in onCreate. Its values "MyPhoto", "MyPebble" and "MyStyle" choose the
     * analytics codes.
     */
    var cropCustomizeType: String = ""
    private var isFromShareVia: Boolean = false
    var cropDisplayName: String = ""
    /**
     * The pictures being cropped. The subclass replaces this list from the intent, and the other
     * per-photo lists and maps are indexed in step with it.
     */
    var cropDataItemList: ArrayList<CropDataItem> = ArrayList<CropDataItem>()
    var photoStrikerClockType: String? = ""
    /**
     * One file extension per crop item, in the same order as cropDataItemList.
     */
    var imageExtensionList: ArrayList<String> = ArrayList<String>()
    /**
     * The value returned by checkFoldPostureOnce, -1 until onCreate runs. findMeasureForPortrait
     * caps the preview at 280 dp when it is 2 or 3.
     */
    var currentOrientationStatus: Int = -1
    var previewHelper: WatchFaceCropPreviewHelper = WatchFaceCropPreviewHelper()

    private fun checkDeviceConnectionStatus(connectionState: ConnectionStatus) {
        WFLog.w(TAG, "checkDeviceConnectionStatus()")
        // The screen closes unless the watch is connected and the link is not of type CLOUD; a
        // connected cloud link also closes it.
        if (!connectionState.isConnected() || connectionState.connectionType == ConnectionType.CLOUD) {
            WFLog.e(TAG, "Not connected via bluetooth or connected via cloud!!")
            finish()
        }
    }

    /**
     * Returns the square preview edge in pixels for landscape. Example: an 800 x 400 dp screen,
     * not multi-window, with a 24 dp status bar gives a height of 400 - 56 - 24 = 320 and a width
     * of 400 - 80 = 320. Both are over 280, so the result is 280 dp in pixels.
     */
    private fun findMeasureForLandscape(screenWidthDp: Int, screenHeightDp: Int): Int {
        val rectangle = Rect()
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle)
        var statusbarHeight = SharedUIUtils.convertPixelToDp(this, rectangle.top)
        // When the visible frame reports a top of 0, the system status_bar_height dimension is
        // used instead.
        if (statusbarHeight == 0) {
            statusbarHeight = SharedUIUtils.convertPixelToDp(this, getResources().getDimensionPixelSize(getResources().getIdentifier("status_bar_height", "dimen", "android")))
        }
        val heightForPreview = if (isInMultiWindowMode()) screenHeightDp - 84 else (screenHeightDp - 56) - statusbarHeight
        val widthForPreview = if (isInMultiWindowMode()) (screenWidthDp / 2) - 25 else (screenWidthDp / 2) - 80
        if (heightForPreview < 300) {
            this.isPreviewSizeSmall = true
        }
        if (screenWidthDp / 2 < 225) {
            this.isSmallLandscapeWidth = true
        }
        WFLog.i(TAG, "heightForPreview = $heightForPreview widthForPreview = $widthForPreview statusbarHeight = $statusbarHeight small = $isPreviewSizeSmall $isSmallLandscapeWidth")
        // The preview is capped at 280 dp. Otherwise the smaller of the two free sizes is used;
        // for example, 250 high by 270 wide gives 250 dp.
        return if (heightForPreview > 280 && widthForPreview > 280) {
            SharedUIUtils.convertDpToPixel(this, 280)
        } else if (heightForPreview <= widthForPreview) SharedUIUtils.convertDpToPixel(this, heightForPreview) else SharedUIUtils.convertDpToPixel(this, widthForPreview)
    }

    /**
     * Returns the square preview edge in pixels for portrait. Example: 400 x 800 dp gives a height
     * of ((800 - 246) / 3) * 2 = 184 * 2 = 368 and a width of 350, so previewSize is 350, which is
     * capped to 310 dp, or to 280 dp when the posture status is 2 or 3.
     */
    private fun findMeasureForPortrait(screenWidthDp: Int, screenHeightDp: Int): Int {
        val recommendedHeightForPreview = ((screenHeightDp - 246) / 3) * 2
        val recommendedWidthForPreview = screenWidthDp - 50
        var previewSize = if (recommendedWidthForPreview < recommendedHeightForPreview) recommendedWidthForPreview else recommendedHeightForPreview
        // On a narrow screen the width alone decides. Example: a width of 180 dp gives 130, below
        // both 200 and the height, so previewSize becomes 180 - 25 = 155.
        if (recommendedWidthForPreview < recommendedHeightForPreview && recommendedWidthForPreview < 200) {
            previewSize = screenWidthDp - 25
        }
        WFLog.i(TAG, " findMeasureForPortrait previewSize = $recommendedWidthForPreview < $recommendedHeightForPreview ~ $previewSize")
        return if ((this.currentOrientationStatus != 2 && this.currentOrientationStatus != 3) || previewSize <= 280) {
            if (previewSize > 310) {
                SharedUIUtils.convertDpToPixel(this, 310)
            } else {
                SharedUIUtils.convertDpToPixel(this, previewSize)
            }
        } else {
            SharedUIUtils.convertDpToPixel(this, 280)
        }
    }

    private fun observeDeviceConnectionStatus() {
        val deviceConnectionState = this.deviceConnectionViewModel.getDeviceConnectionState()
        // The activity is the lifecycle owner, so answers are delivered only while it is started
        // and stop at destroy.
        deviceConnectionState.observe(this, Observer<Response<ConnectionStatus?>?> { response ->
            handleConnectionResponse(this, response)
        })
    }

    private fun observeIdleWatchFace() {
        // The load is requested first, then the LiveData it fills is observed.
        this.idleWatchFaceViewModel.getIdleWatchFace()
        val idleWatchFaceState = this.idleWatchFaceViewModel.idleWatchFace
        idleWatchFaceState.observe(this, Observer<Response<ExWatchFace?>?> { response ->
            handleIdleWatchFaceResponse(this, response)
        })
    }

    private fun setCustomizeType() {
        WFLog.w(TAG, "setCustomizeType()")
        // The caller must put this extra; if it is missing, !! throws and onCreate fails.
        this.cropCustomizeType = intent.getStringExtra(WatchFaceUIConstant.KEY_CROP_CUSTOMIZE_TYPE)!!
    }

    private fun setDisplayName() {
        WFLog.w(TAG, "setDisplayName()")
        // A missing extra becomes the text "null" through toString.
        this.cropDisplayName = intent.getStringExtra(WatchFaceUIConstant.KEY_CROP_DISPLAY_NAME).toString()
    }

    /**
     * Both buttons share the same state: disabled buttons drop to 25% alpha, and activated is
     * always cleared.
     */
    open fun enableBottomButtons(vb: ViewDataBinding, status: Boolean) {
        WFLog.w(TAG, "enableBottomButtons() status: $status")
        if (vb !is CropimageBinding) {
            return
        }
        val bottomSaveButton = vb.saveBtn
        bottomSaveButton.setActivated(false)
        bottomSaveButton.setEnabled(status)
        bottomSaveButton.setAlpha(if (status) 1.0f else 0.25f)
        val bottomCancelButton = vb.cancelBtn
        bottomCancelButton.setActivated(false)
        bottomCancelButton.setEnabled(status)
        bottomCancelButton.setAlpha(if (status) 1.0f else 0.25f)
    }

    open fun initializeUI() {}

    override fun onBackPressed() {
        finish()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        WFLog.w(TAG, "onConfigurationChanged finish()")
        super.onConfigurationChanged(newConfig)
    }

    /**
     * The posture check runs before super.onCreate so currentOrientationStatus is ready when
     * initializeUI sizes the crop area. The customize type and name are read before initializeUI,
     * whose setCropTitle uses the name.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        WFLog.w(TAG, "onCreate()")
        this.currentOrientationStatus = this.previewHelper.checkFoldPostureOnce(this)
        super.onCreate(savedInstanceState)
        setTheme(R.style.Theme_GalleryCrop)
        requestWindowFeature(8)
        setCustomizeType()
        setDisplayName()
        initializeUI()
        if (intent.getData() != null) {
            // isFromShareVia is only read when the intent carries a data URI; otherwise it stays
            // false.
            this.isFromShareVia = intent.getBooleanExtra("isFromShareVia", false)
        }
        this.idleWatchFaceViewModel = ViewModelProvider(this).get(IdleWatchFaceViewModel::class.java)
        observeIdleWatchFace()
        this.deviceConnectionViewModel = ViewModelProvider(this).get(WatchDeviceConnectionViewModel::class.java)
        observeDeviceConnectionStatus()
        // This asks the view model for a fresh status for the observer above. The repository check
        // on the next line decides at once, so an unconnected watch closes the screen without
        // waiting for that answer.
        this.deviceConnectionViewModel.getDeviceConnectionStatus()
        checkDeviceConnectionStatus(DeviceInfoRepository.isDeviceConnected())
    }

    override fun onDestroy() {
        WFLog.w(TAG, "onDestroy()")
        super.onDestroy()
    }

    /**
     * Every menu item, the up button included, logs under the current type and closes the screen.
     * Types not listed close without logging.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        LogUtils.watchfaceDebugInt(item.getItemId(), "onOptionsItemSelected() : ", TAG)
        when (this.cropCustomizeType) {
            "MyPhoto" -> {
                SALogUtil.insertSALog("WF501", "1000", "Up button")
            }

            "MyPebble" -> {
                SALogUtil.insertSALog("WF511", "1000", "Up button")
            }

            "MyStyle" -> {
                SALogUtil.insertSALog("WF502", "1000", "Up button")
            }
        }

        finish()
        return true
    }

    override fun onPause() {
        WFLog.w(TAG, "onPause()")
        super.onPause()
    }

    override fun onResume() {
        WFLog.w(TAG, "onResume()")
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        WFLog.w(TAG, "onSaveInstanceState enter")
        super.onSaveInstanceState(outState)
        callingActivity
        // Uses the same key as VIEW_CREATED_BEFORE, so a recreated activity can tell it was shown
        // before.
        outState.putBoolean("viewCreatedBefore", true)
    }

    override fun onStart() {
        WFLog.w(TAG, "onStart()")
        super.onStart()
    }

    /**
     * Gives the crop container, cropper, border background, border circle and progress overlay the
     * same square size, so they stack exactly over one another.
     */
    open fun prepareCropViewLayout(vb: ViewBinding) {
        WFLog.w(TAG, "prepareCropViewLayout()")
        if (vb !is CropimageBinding) {
            return
        }
        var screenWidthDp = SharedUIUtils.convertPixelToDp(this, getResources().getDisplayMetrics().widthPixels)
        var screenHeightDp = SharedUIUtils.convertPixelToDp(this, getResources().getDisplayMetrics().heightPixels)
        // The result is in pixels.
        val recommendedMax = if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) findMeasureForLandscape(screenWidthDp, screenHeightDp) else findMeasureForPortrait(screenWidthDp, screenHeightDp)
        WFLog.i(TAG, " display metrics width dp = $screenWidthDp height dp = $screenHeightDp recommneded = $recommendedMax")
        vb.cropViewContainer.getLayoutParams().width = recommendedMax
        vb.cropViewContainer.getLayoutParams().height = recommendedMax
        vb.cropperView.getLayoutParams().width = recommendedMax
        vb.cropperView.getLayoutParams().height = recommendedMax
        vb.cropperViewBorderBackground.getLayoutParams().width = recommendedMax
        vb.cropperViewBorderBackground.getLayoutParams().height = recommendedMax
        vb.cropperViewBorderCircle.getLayoutParams().width = recommendedMax
        vb.cropperViewBorderCircle.getLayoutParams().height = recommendedMax
        vb.progressCropView.getLayoutParams().width = recommendedMax
        vb.progressCropView.getLayoutParams().height = recommendedMax
        // Requesting layout on the container applies the new sizes of its children.
        vb.cropViewContainer.requestLayout()
    }

    open fun resetSeekBar(vb: ViewBinding) {
        WFLog.w(TAG, "resetSeekBar()")
        if (vb !is CropimageBinding) {
            return
        }
        val effectSeekBar = vb.effectSeekBar
        effectSeekBar.setEnabled(false)
        effectSeekBar.setProgress(0, true)
        vb.effectNameTextView.setVisibility(View.INVISIBLE)
        vb.effectRateTextView.setVisibility(View.INVISIBLE)
    }

    /**
     * bitmapList, cropDataItemList and cropImageInfoHashMap are all indexed by photo position. The
     * files are written on Dispatchers.Default, the inner job is joined, and the result is set on
     * the main thread before finishing. Non-GIF items with a null bitmap are skipped. GIF outputs
     * are optimized in place using their crop rectangle.
     */
    fun saveBitmapListToUri(
        bitmapList: ArrayList<Bitmap?>,
        cropDataItemList: ArrayList<CropDataItem>,
        cropImageInfoHashMap: HashMap<Int, CropImageInfo>
    ) {
        WFLog.w(TAG, "saveBitmapListToUri()")
        CoroutineScope(Dispatchers.Default).launch {
            val extensionChangingJob = launch {
                for (i in cropDataItemList.indices) {
                    var imageFileSize: Long? = null
                    if (!cropDataItemList.get(i).fileExtension!!.endsWith(".gif")) {
                        val cropBitmap = bitmapList.get(i)
                        if (cropBitmap != null) {
                            // The source is copied to the output first, so the size check below
                            // measures the original file, not the cropped bitmap.
                            FileUtil.copyUriToUri(applicationContext, cropDataItemList.get(i).dataUri!!, cropDataItemList.get(i).outputUri!!)
                            var saveCompatFormat = Bitmap.CompressFormat.PNG
                            // Only ".jpg" is kept as JPEG; any other non-GIF extension is renamed
                            // ".png" and saved as PNG.
                            if (cropDataItemList.get(i).fileExtension!! == ".jpg") {
                                saveCompatFormat = Bitmap.CompressFormat.JPEG
                            } else {
                                cropDataItemList.get(i).fileExtension = ".png"
                            }
                            val outputUri = cropDataItemList.get(i).outputUri
                            if (outputUri != null) {
                                imageFileSize = outputUri.toFile().length()
                            }
                            val imageFileSizeString = WatchFaceUserImagePickerUtils.readableFileSize(imageFileSize!!)
                            WFLog.d(TAG, "imageFileSize - $imageFileSize $imageFileSizeString\n${cropDataItemList.get(i).dataUri}\n${cropDataItemList.get(i).outputUri}")
                            // Example: an 800 KiB source (819200 bytes) exceeds 716800, so the
                            // crop is scaled toward 1048576 and scaledFlag becomes 1. A 500 KiB
                            // source is written as cropped with scaledFlag 0.
                            if (imageFileSize > 700 * 1024) {
                                val scaledBitmap = BitmapUtil.scaleBitmap(cropBitmap, 1048576)
                                if (scaledBitmap != null) {
                                    BitmapUtil.saveBitmapToUri(applicationContext, scaledBitmap, cropDataItemList.get(i).outputUri!!, saveCompatFormat)
                                    WFLog.w(TAG, "output uri bitmapSize " + scaledBitmap.getAllocationByteCount())
                                    cropDataItemList.get(i).scaledFlag = 1
                                } else {
                                    // If scaling fails, the unscaled crop is written, so the item
                                    // still gets an output file.
                                    WFLog.e(TAG, "Scaling failed!")
                                    BitmapUtil.saveBitmapToUri(applicationContext, cropBitmap, cropDataItemList.get(i).outputUri!!, saveCompatFormat)
                                    cropDataItemList.get(i).scaledFlag = 0
                                }
                            } else {
                                BitmapUtil.saveBitmapToUri(applicationContext, cropBitmap, cropDataItemList.get(i).outputUri!!, saveCompatFormat)
                                cropDataItemList.get(i).scaledFlag = 0
                            }
                        }
                    } else {
                        val path = cropDataItemList.get(i).outputUri?.getPath()
                        if (path != null) {
                            WFLog.w(TAG, "WatchFaceContentOptimizeUtil : path : $path")
                            val byteArrayImg = FileUtil.getBytesFromFile(File(path))
                            if (byteArrayImg != null) {
                                WFLog.w(TAG, "WatchFaceContentOptimizeUtil : byteArrayImg : $byteArrayImg")
                                // The crop rectangle for that index gives x, y and a square side
                                // of min(width, height). A photo with no stored crop passes nulls.
                                WatchFaceContentOptimizeUtil.optimizeGifFile(File(path), byteArrayImg, cropImageInfoHashMap.get(i)?.x, cropImageInfoHashMap.get(i)?.y, cropImageInfoHashMap.get(i)?.let { min(it.width, it.height) })
                            }
                        }
                    }
                }
            }
            extensionChangingJob.join()
            withContext(Dispatchers.Main) {
                // The answer names only the pictures whose file was written.
                val written = cropDataItemList.filterTo(ArrayList()) { it.outputUri?.path?.let { path -> File(path).exists() } == true }
                // This replaces the incoming list under the same key.
                getIntent().putParcelableArrayListExtra(WatchFaceUIConstant.KEY_CROP_DATA_ITEM_LIST, written)
                // The updated item list travels back in this activity's own
                // intent.
                setResult(Activity.RESULT_OK, getIntent())
                finish()
            }
        }
    }

    open fun saveOnClickAction() {}

    fun setActionBar() {
        WFLog.w(TAG, "setActionBar()")
        // setCropTitle runs first because the subclass's version installs the toolbar with
        // setSupportActionBar, and getSupportActionBar below must find it.
        setCropTitle()
        val actionBar = getSupportActionBar()
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
            actionBar.setHomeButtonEnabled(true)
            actionBar.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.app_background)))
        }
    }

    /**
     * When status is true the overlay is visible, clickable and brought to the front, so taps on
     * the bottom container are taken by the overlay. When false it is gone.
     */
    open fun setBottomContainerViewDimEnable(vb: ViewBinding, status: Boolean) {
        WFLog.d(TAG, "setBottomContainerViewDimEnable status: $status")
        if (vb !is CropimageBinding) {
            return
        }
        val bottomContainerViewDim = vb.bottomContainerViewDim
        if (bottomContainerViewDim != null) {
            bottomContainerViewDim.setVisibility(if (status) View.VISIBLE else View.GONE)
            bottomContainerViewDim.setClickable(status)
            bottomContainerViewDim.setAlpha(if (status) 0.25f else 1.0f)
            bottomContainerViewDim.bringToFront()
        }
    }

    open fun setCropTitle() {}

    /**
     * Full screen is set whatever the binding type. Side margins are applied only in portrait, and
     * they are posted so they land after the container has been laid out.
     */
    open fun setFlexibleWidthMargin(vb: ViewBinding) {
        WFLog.w(TAG, "setFlexibleWidthMargin()")
        MainInfoUIUtils.setFullScreen(this)
        if (vb !is CropimageBinding) {
            return
        }
        val margin = SharedUIUtils.measureWidthMargin(this)
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            val fragmentContainer = vb.fragmentContainer
            fragmentContainer?.post { (vb.fragmentContainer.getLayoutParams() as RelativeLayout.LayoutParams).also { params -> params.setMarginStart(margin); params.setMarginEnd(margin) } }
        }
    }

    /**
     * While in progress, the progress view replaces the crop container, with the bar brought above
     * it. Clearing it swaps them back.
     */
    open fun setProgressCropView(vb: ViewBinding, status: Boolean) {
        WFLog.w(TAG, "setProgressCropView isEnabled: $status")
        if (vb !is CropimageBinding) {
            return
        }
        if (status) {
            vb.cropViewContainer.setVisibility(View.INVISIBLE)
            vb.progressCropView.setVisibility(View.VISIBLE)
            vb.progressCropView.bringToFront()
            if (vb.progressCropBar != null) {
                vb.progressCropBar.bringToFront()
            }
        } else {
            vb.progressCropView.setVisibility(View.GONE)
            vb.cropViewContainer.setVisibility(View.VISIBLE)
        }
    }

    /**
     * The buttons start disabled; the subclass enables them once its pictures are ready. Done goes
     * through ActionClickListener with DONE_CLICK_ACTION, while cancel calls onCancelButtonClick
     * directly.
     */
    fun setupBottomButtons(vb: ViewDataBinding) {
        WFLog.w(TAG, "setupBottomButtons()")
        if (vb !is CropimageBinding) {
            return
        }
        val textColor = ContextCompat.getColor(getApplicationContext(), R.color.wf_customize_bottom_button_color)
        enableBottomButtons(vb, false)
        val bottomDoneButton = vb.saveBtn
        bottomDoneButton.setTextColor(textColor)
        SharedUIUtils.setHighLightButton(bottomDoneButton)
        bottomDoneButton.setOnClickListener(ActionClickListener(this, vb, DONE_CLICK_ACTION))
        val bottomCancelButton = vb.cancelBtn
        bottomCancelButton.setTextColor(textColor)
        SharedUIUtils.setHighLightButton(bottomCancelButton)
        bottomCancelButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onCancelButtonClick(this@WatchFaceCropBaseActivity, v)
            }
        })
    }

    fun setupCropThumbnailView(vb: ViewBinding, multipleImageSelectionAdapter: WatchFaceMyPhotoImageSelectionAdapter) {
        if (vb !is CropimageBinding) {
            return
        }
        val layoutManager: LinearLayoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        val thumbnailListView = vb.galleryImageThumbnailView
        thumbnailListView.setNestedScrollingEnabled(false)
        thumbnailListView.setLayoutManager(layoutManager)
        thumbnailListView.setAdapter(multipleImageSelectionAdapter)
        // Only the first decoration is removed, so repeated setup does not stack spacing.
        if (thumbnailListView.getItemDecorationCount() > 0) {
            thumbnailListView.removeItemDecorationAt(0)
        }
        thumbnailListView.setEnabled(true)
    }

    /**
     * Returns -1 only when filterData is null, after resetting the seek bar. Otherwise it returns
     * 0, including when the binding type does not match.
     */
    open fun updateFilterViews(vb: ViewBinding, filterData: FilterData?): Int {
        WFLog.w(TAG, "updateFilterViews()")
        if (vb !is CropimageBinding) {
            return 0
        }
        if (filterData != null) {
            val effectSeekBar = vb.effectSeekBar
            effectSeekBar.setEnabled(true)
            // Seek-bar progress is the level plus 100, so a level of -30 shows as progress 70. The
            // listener subtracts 100 again.
            effectSeekBar.setProgress(filterData.level + 100, true)
            val effectNameTextView = vb.effectNameTextView
            effectNameTextView.setVisibility(View.VISIBLE)
            effectNameTextView.setText(filterData.name)
            val effectRateTextView = vb.effectRateTextView
            effectRateTextView.setVisibility(View.VISIBLE)
            effectRateTextView.setText(filterData.level.toString())
            return 0
        }
        resetSeekBar(vb)
        return -1
    }
}
