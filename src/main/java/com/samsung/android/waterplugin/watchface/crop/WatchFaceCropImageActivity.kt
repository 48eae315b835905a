/*
 * Crop screen for one or more photos with per-photo filters. initializeUI reads the CropDataItem
 * list from the intent, builds one filter list per photo and starts worker threads through
 * CropImageRunnable that decode the photos for the cropper and the thumbnail strip. Picking a
 * thumbnail stores the current filter list, decodes that photo on a worker thread, applies its
 * filters and shows it with its remembered crop matrix. Picking a filter or dragging the seek bar
 * re-renders the preview. After each gesture settles, cropImageAsync stores the crop matrix and
 * crop rectangle for the selected photo and refreshes its thumbnail. Done passes the adapter's
 * final bitmaps and the rectangles to saveBitmapListToUri.
 */
package com.samsung.android.waterplugin.watchface.crop

import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SeslSeekBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenchtose.nocropper.CropMatrix
import com.fenchtose.nocropper.CropState
import com.fenchtose.nocropper.CropperView
import com.fenchtose.nocropper.f_2
import com.fenchtose.nocropper.o_2
import com.google.android.material.appbar.AppBarLayout
import com.samsung.android.heartplugin.R
import com.samsung.android.photoeditor.PhotoFilter
import com.samsung.android.photoeditor.PhotoFilterConstant
import com.samsung.android.photoeditor.PhotoFilterResources
import com.samsung.android.plugin.sharedlib.utils.SharedUIUtils
import com.samsung.android.waterplugin.databinding.CropimageBinding
import com.samsung.android.waterplugin.ui.FixAppBarLayoutBehavior
import com.samsung.android.waterplugin.watchface.common.util.BitmapUtil
import com.samsung.android.waterplugin.watchface.common.util.ViewUtil
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.common.util.constant.WatchFaceUIConstant
import com.samsung.android.waterplugin.watchface.customization.model.CropDataItem
import com.samsung.android.waterplugin.watchface.customization.model.CropImageInfo
import com.samsung.android.waterplugin.watchface.customization.presentation.adapter.WatchFaceMyPhotoImageSelectionAdapter
import com.samsung.android.waterplugin.watchface.customization.presentation.adapter.WatchFacePhotoFilterSelectionAdapter
import com.samsung.android.waterplugin.watchface.customization.presentation.helper.FilterData
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

private const val TAG : String = "WatchFaceCropImageActivity"

open class WatchFaceCropImageActivity : WatchFaceCropBaseActivity() {

    /**
     * Thumbnail slots shared with the thumbnail adapter. The list grows one slot at a time as
     * thumbnails decode, and null means not decoded yet or failed.
     */
    private val galleryImageBitmapList: ArrayList<Bitmap?> = ArrayList()

    /**
     * Index into cropDataItemList, allFilterDataList and both per-photo maps. It changes on the
     * main thread in onThumbnailSelected.
     */
    var selectedPhotoIndex = 0
    lateinit var viewBinding: CropimageBinding

    private var multipleImageSelectionAdapter: WatchFaceMyPhotoImageSelectionAdapter? = null

    private var filterSelectionAdapter: WatchFacePhotoFilterSelectionAdapter? = null
    /**
     * The selected photo's list. It is the same object stored in allFilterDataList, so level and
     * activation changes write through to that photo.
     */
    var filterDataList = ArrayList<FilterData>()
    /**
     * One filter list per photo, in the same order as cropDataItemList.
     */
    private val allFilterDataList = ArrayList<ArrayList<FilterData>>()

    /**
     * Holds the source bitmap passed to initPhotoFilter2; applyEffect2 renders the given filter
     * list onto it.
     */
    internal var photoFilter: PhotoFilter? = null
    /**
     * The filtered picture shown in the cropper; crops and thumbnails are cut from it.
     */
    var previewImageBitmap: Bitmap? = null
    /**
     * Last crop matrix per photo index. It is restored when a photo is shown again or a GIF
     * finishes loading.
     */
    val cropMatrixHashMap = HashMap<Int, CropMatrix>()

    /**
     * Crop rectangle in preview pixels per photo index, consumed by saveBitmapListToUri for GIFs.
     */
    private val cropImageInfoHashMap = HashMap<Int, CropImageInfo>() // to apply crop changes after save button is pressed

    /**
     * Index in filterDataList that the seek bar edits, or -1 when none.
     */
    var currentEffect = 0

    companion object {
        const val TAG = "WatchFaceCropImageActivity"

        /** Shows the decoded first photo in the cropper (main thread). */
        @JvmStatic
        fun applyCropperSetup(activity: WatchFaceCropImageActivity) {
            activity.setUpCropperView()
        }

        /** Decodes every photo's thumbnail (worker thread); a photo that fails to decode keeps an empty slot. */
        @JvmStatic
        fun loadThumbnailsSafely(activity: WatchFaceCropImageActivity) {
            try {
                activity.loadThumbnailListView()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /** Decodes the selected photo for the cropper (worker thread), then sets it up on the main thread. */
        @JvmStatic
        fun loadCropBitmap(activity: WatchFaceCropImageActivity) {
            // Runs off the main thread. It decodes the dataUri of the selected item, which must be
            // non-null, and then hands the setup to the main thread.
            activity.previewImageBitmap = BitmapUtil.createBitmapForCropView(
                activity.applicationContext,
                activity.cropDataItemList[activity.selectedPhotoIndex].dataUri!!
            )
            activity.runOnUiThread(CropImageRunnable(0, activity))
        }

        /** A filter was picked in the filter list. */
        @JvmStatic
        fun handleFilterSelection(activity: WatchFaceCropImageActivity, selectedItem: Int?): Unit? {
            activity.onFilterSelected(selectedItem)
            return Unit
        }

        /** A photo was picked in the thumbnail strip. */
        @JvmStatic
        fun handleThumbnailSelection(activity: WatchFaceCropImageActivity, selectedPhotoIndex: Int?) {
            // The thumbnail LiveData must deliver a non-null index, since !! throws otherwise.
            activity.onThumbnailSelected(selectedPhotoIndex!!)
        }

        /** Once the seek bar is let go, the crop is redone from the newly filtered preview. */
        @JvmStatic
        fun cropAfterSeekStop(activity: WatchFaceCropImageActivity, tick: Long?): Unit? {
            activity.cropImageAsync()
            return Unit
        }

        /** Shows the newly filtered preview in the cropper. */
        @JvmStatic
        fun refreshPreview(activity: WatchFaceCropImageActivity, tick: Long?): Unit? {
            activity.previewImageBitmap?.let { bitmap -> activity.viewBinding.cropperView.a.h(bitmap) }
            return Unit
        }

        /** Hands the seek bar's stop-tracking tick to its callback. */
        @JvmStatic
        fun invokeStopTrackingCallback(callback: Function1<Any?, Any?>, value: Any?) {
            callback(value)
        }

        /** Hands the seek bar's progress tick to its callback. */
        @JvmStatic
        fun invokeProgressCallback(callback: Function1<Any?, Any?>, value: Any?) {
            callback(value)
        }
    }

    // -H--------------------------------------------------------------------------
    // Override
    // =========================================================================

    override fun initializeUI() {
        // The order matters: the layout is sized before the cropper is configured.
        // cropDataItemList must be read before the filter data, adapters and extension list are
        // built from it. The observers come after the adapters, because they reach them through ?.
        // and would observe nothing before that.
        WFLog.w(TAG, "initializeUI() for Photos-Pebbles-Heritage Crop")
        viewBinding = DataBindingUtil.setContentView(this, R.layout.cropimage)

        initUI()
        setActionBar()
        setExtendedAppBarEnabled(false)

        setFlexibleWidthMargin(viewBinding)
        setupBottomButtons(viewBinding)

        photoFilter = PhotoFilter()

        // A missing extra becomes an empty list, which closes the screen just below.
        cropDataItemList = (
            this.intent
                .getParcelableArrayListExtra<CropDataItem>(WatchFaceUIConstant.KEY_CROP_DATA_ITEM_LIST)
                ?: ArrayList()
            )
        WFLog.i(TAG, "onCreate() - dataSize : " + cropDataItemList.size)
        if (cropDataItemList.isEmpty()) {
            WFLog.e(TAG, "cropDataItemList is empty")
            viewBinding.galleryImageThumbnailView.visibility = View.GONE
            // The return after finish stops the rest of the setup from running on an empty list.
            finish()
            return
        }

        for (item in cropDataItemList) {
            val fileExtension = item.fileExtension
            // Every item must carry a file extension, since !! throws otherwise.
            imageExtensionList.add(fileExtension!!)
        }

        initAllFilterData()

        configCropperView()

        initFilterListView()
        initGalleryImageRecyclerView()

        configFilterSeekBar()

        observeOnSelectItemFromThumbnails()
        observeOnSelectItemFromFilters()

        initSeekbarFilterData()
        // The first photo's extension decides whether the filter controls are shown; a GIF hides
        // them.
        checkFilterViewVisibility(imageExtensionList[0])

        Thread(CropImageRunnable(1, this)).start()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        WFLog.w(TAG, "onConfigurationChanged()")
        super.onConfigurationChanged(newConfig)
        setFlexibleWidthMargin(viewBinding)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WFLog.w(TAG, "onCreate() end -- for Photos-Pebbles-Heritage Crop")
    }

    /**
     * The preview and every thumbnail are recycled here, so they must not be drawn after destroy.
     */
    override fun onDestroy() {
        WFLog.w(TAG, "onDestroy()")
        super.onDestroy()
        cropMatrixHashMap.clear()
        multipleImageSelectionAdapter?.clear()
        previewImageBitmap?.recycle()
        previewImageBitmap = null
        for (bitmap in galleryImageBitmapList) {
            bitmap?.recycle()
        }
    }

    override fun saveOnClickAction() {
        // When the adapter or its final list is null, no save is started.
        multipleImageSelectionAdapter?.finalBitmapList?.let {
            saveBitmapListToUri(it, cropDataItemList, cropImageInfoHashMap)
        }
    }

    override fun setCropTitle() {
        WFLog.w(TAG, "setCropTitle()")
        viewBinding.collapsingAppBar.title = cropDisplayName
        title = cropDisplayName
        setSupportActionBar(viewBinding.toolbar)
    }

    // -------------------------------------------------------------------------
    // Interface - ICropperViewGifLoadInterface
    // =========================================================================
    private val cropperViewGifLoadInterface = object : ICropperViewGifLoadInterface {
        // The matrix restore is posted rather than run here. Because the Glide listener returns
        // false, it fires before Glide hands the GIF to the view, and the post lets that hand-off
        // happen first.
        override fun onGifImageLoaded(cropperView: CropperView) {
            WFLog.w(TAG, "onGifImageLoaded()")
            Handler(Looper.getMainLooper()).postDelayed(
                { onGifLoaded(cropperView) },
                2L
            )
        }
    }

    /** Puts a loaded GIF back where the current photo was last cropped (its saved matrix). */
    fun onGifLoaded(cropperView: CropperView) {
        cropMatrixHashMap[selectedPhotoIndex]?.let { cropperView.setCropMatrix(it, false) }
    }

    // -M--------------------------------------------------------------------------
    // Methods
    // =========================================================================

    private fun initAllFilterData() {
        // Builds one list per photo holding every PhotoFilterConstant filter at level 0 with only
        // the first activated. Names and icons come from arrays indexed the same way. Example: 3
        // photos give 3 separate lists, so levels set on one photo never change another. The loop
        // counts i from 1 up to size.
        WFLog.w(TAG, "initAllFilterData()")
        val size = cropDataItemList.size
        if (1 <= size) {
            var i = 1
            while (true) {
                val filterDataList = ArrayList<FilterData>()
                for (index in PhotoFilterConstant.Filters.values().indices) {
                    if (index == 0) {
                        filterDataList.add(
                            FilterData(
                                getString(PhotoFilterResources.filterNameResIds[index]),
                                getDrawable(PhotoFilterResources.filterIconResIds[index])!!,
                                0,
                                true
                            )
                        )
                    } else {
                        filterDataList.add(
                            FilterData(
                                getString(PhotoFilterResources.filterNameResIds[index]),
                                getDrawable(PhotoFilterResources.filterIconResIds[index])!!,
                                0,
                                false
                            )
                        )
                    }
                }
                allFilterDataList.add(filterDataList)
                if (i == size) {
                    return
                }
                i++
            }
        }
    }

    private fun initFilterListView() {
        WFLog.w(TAG, "initFilterListView()")
        // currentSelectedGalleryImage is still 0 here, so the first photo's list is shown.
        filterDataList = allFilterDataList[currentSelectedGalleryImage]
        val layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        filterSelectionAdapter = WatchFacePhotoFilterSelectionAdapter(this, filterDataList)

        val margin = resources?.getDimensionPixelSize(R.dimen.myphoto_crop_filter_list_view_margin) ?: 0

        val filterListView = viewBinding.filterListView.apply {
            isNestedScrollingEnabled = false
            this.layoutManager = layoutManager
            adapter = filterSelectionAdapter
        }
        val isRTL = ViewUtil.isRTLMode(this)
        if (filterListView.itemDecorationCount > 0) {
            filterListView.removeItemDecorationAt(0)
        }
        filterListView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val layoutPosition: Int = parent.getChildAdapterPosition(view)
                val size: Int = state.itemCount
                LogUtils.watchfaceDebugInt(layoutPosition, "Position: ", TAG)

                // Spacing goes on the side that faces the next item: left in right-to-left
                // layouts, right otherwise. The last item gets none.
                if (isRTL) {
                    if (layoutPosition != size - 1) {
                        outRect.left = margin
                    }
                } else {
                    if (layoutPosition != size - 1) {
                        outRect.right = margin
                    }
                }
            }
        })

        filterListView.isEnabled = true
        filterSelectionAdapter?.notifyDataSetChanged()
    }

    private fun initGalleryImageRecyclerView() {
        WFLog.i(TAG, "initGalleryImageRecyclerView()")

        // One placeholder slot exists before any thumbnail has decoded; loadThumbnailListView
        // fills it and appends the next.
        galleryImageBitmapList.add(null)
        val multipleImageSelectionAdapter = WatchFaceMyPhotoImageSelectionAdapter(
            this,
            selectedPhotoIndex, galleryImageBitmapList, imageExtensionList
        )
        this.multipleImageSelectionAdapter = multipleImageSelectionAdapter
        setupCropThumbnailView(viewBinding, multipleImageSelectionAdapter)

        multipleImageSelectionAdapter.setAnimationEnable(true)
        multipleImageSelectionAdapter.notifyDataSetChanged()
    }

    /**
     * Load all image list and create its thumbnail
     */
    private fun loadThumbnailListView() {
        // Runs on a worker thread. Decoding happens here, but every change to
        // galleryImageBitmapList is posted to the main thread. Example with 3 photos: the posts
        // fill slot 0 and add slot 1, fill slot 1 and add slot 2, then fill slot 2, which enables
        // the buttons.
        WFLog.w(TAG, "loadThumbnailListView()")
        val size = cropDataItemList.size
        for (i in 0 until size) {
            WFLog.w(TAG, "set bitmap start, idx: $i")
            val thumbnail = try {
                // GIF thumbnails are read from outputUri, other photos from dataUri.
                val uri = if (imageExtensionList[i] == ".gif") {
                    cropDataItemList[i].outputUri!!
                } else {
                    cropDataItemList[i].dataUri!!
                }
                // Non-square images are centre-cropped to a square thumbnail. A decode that returns
                // null or fails leaves the slot null.
                BitmapUtil.getBitmapFromUri(applicationContext, uri)?.let { bitmap ->
                    if (bitmap.height != bitmap.width)
                        BitmapUtil.getCropCenterOfBitmap(bitmap)
                    else
                        bitmap
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            WFLog.w(TAG, "set bitmap end, idx: $i")
            // The posts run in order on the main thread, so slot i has always been appended by
            // post i - 1, or by the initial placeholder, before post i sets it.
            runOnUiThread(Runnable {
                galleryImageBitmapList[i] = thumbnail
                if (i < cropDataItemList.size - 1) {
                    galleryImageBitmapList.add(null)
                }
                updateThumbnailAt(i)
            })
        }
    }

    /**
     * Runs on the main thread: position is the slot just filled and size - 1 is the new
     * placeholder. On the last photo the bottom buttons are enabled, so saving is only possible
     * after every thumbnail has been processed.
     */
    private fun updateThumbnailAt(position: Int) {
        if (position < cropDataItemList.size - 1) {
            multipleImageSelectionAdapter?.notifyItemChanged(position)
        } else {
            enableBottomButtons(viewBinding, true)
            multipleImageSelectionAdapter?.notifyDataSetChanged()
        }
        // The strip scrolls only while the filled slot is at or before the selected photo, so it
        // does not run past the selection.
        if (position <= selectedPhotoIndex) {
            viewBinding.galleryImageThumbnailView.smoothScrollToPosition(position)
        }
        multipleImageSelectionAdapter?.notifyItemChanged(galleryImageBitmapList.size - 1)
    }

    /**
     * Runs on a worker thread. The photo is decoded again from dataUri, the filter is
     * re-initialised at the cropper's size, and the photo's own filter list is applied before the
     * UI update is posted.
     */
    private fun prepareSelectedImage(selectedPhotoIndex: Int, extension: String?) {
        val cropperView = viewBinding.cropperView
        currentSelectedGalleryImage = selectedPhotoIndex
        photoFilter?.initPhotoFilter2(
            BitmapUtil.createBitmapForCropView(
                applicationContext,
                cropDataItemList[selectedPhotoIndex].dataUri!!
            ),
            cropperView.layoutParams.width,
            cropperView.layoutParams.height,
            0f,
            0f,
            false
        )
        previewImageBitmap = photoFilter?.applyEffect2(filterDataList)
        runOnUiThread { showPreviewOnCropper(cropperView, extension, selectedPhotoIndex) }
    }

    private fun showPreviewOnCropper(cropperView: CropperView, extension: String?, selectedPhotoIndex: Int) {
        cropperView.setImageBitmap(previewImageBitmap)

        // A GIF is reloaded through Glide, and its matrix is restored from the load callback.
        // Other photos restore theirs after a short post. A photo with no stored matrix keeps the
        // cropper's default placement.
        when (extension) {
            ".gif" -> {
                cropperView.setGifImage(
                    cropperView.context, cropDataItemList[selectedPhotoIndex].dataUri,
                    cropperViewGifLoadInterface
                )
            }
            else -> {
                Handler(Looper.getMainLooper()).postDelayed(
                    { restoreCropMatrixForThumbnail(selectedPhotoIndex, cropperView) },
                    2L
                )
            }
        }
        // Can press crop view image
        cropperView.setGestureEnabled(true)
        cropperView.refreshDrawableState()
        // Clears the progress view and dim overlay that onThumbnailSelected turned on.
        setProgressCropView(viewBinding, false)
        setBottomContainerViewDimEnable(viewBinding, false)
    }

    private fun initUI() {
        WFLog.w(TAG, "initUI()")
        prepareCropViewLayout(viewBinding)
        // Children of the crop container are clipped to its outline.
        viewBinding.cropViewContainer.clipToOutline = true
    }

    private fun configCropperView() {
        WFLog.w(TAG, "configCropperView()")
        // The progress view and dim overlay stay until setUpCropperView clears them.
        setProgressCropView(viewBinding, true)
        setBottomContainerViewDimEnable(viewBinding, true)
        Thread(CropImageRunnable(2, this)).start()
    }

    /** The decoded first photo goes into the cropper, with the gesture callback that re-crops. */
    private fun setUpCropperView() {
        // When no preview was decoded, the cropper stays empty, but the progress view and dim
        // overlay are still cleared below.
        previewImageBitmap?.let { previewBitmap ->
            with(viewBinding.cropperView) {
                setMaxZoom(100f)
                photoFilter?.initPhotoFilter2(
                    previewBitmap,
                    layoutParams.width,
                    layoutParams.height,
                    0f,
                    0f,
                    false
                )
                setImageBitmap(previewBitmap)
                // Only the first photo can be shown here, and a GIF is loaded with no listener
                // because there is no stored matrix to restore yet.
                if (imageExtensionList[selectedPhotoIndex] == ".gif") {
                    setGifImage(context, cropDataItemList[selectedPhotoIndex].dataUri, null)
                }
                setGestureEnabled(true)
                setGridCallback(object : o_2 {
                    override fun onGestureStarted(): Boolean {
                        WFLog.w(TAG, "onGestureStarted")
                        return false
                    }

                    override fun onGestureCompleted(): Boolean {
                        WFLog.w(TAG, "onGestureCompleted")
                        // The crop waits until the image stops moving, so it reads the settled
                        // translation.
                        this@with.onIdleCropperImageView { cropImageAsync() }
                        return false
                    }
                })
                // the picture as first placed is its crop until the user moves it
                cropImageAsync()
            }
        }
        setProgressCropView(viewBinding, false)
        setBottomContainerViewDimEnable(viewBinding, false)
    }

    private fun configFilterSeekBar() {
        WFLog.w(TAG, "configFilterSeekBar()")
        resetSeekBar(viewBinding)

        // On a narrow landscape screen, the text row and the seek-bar container get fixed 33 dp
        // and 17 dp side margins.
        if (isSmallLandscapeWidth) {
            val seekbarTextContainerlayoutParams = viewBinding.seekbarTextContainer.layoutParams as ViewGroup.MarginLayoutParams
            SharedUIUtils.convertDpToPixel(this, 33)
                .apply {
                    seekbarTextContainerlayoutParams.marginStart = this
                    seekbarTextContainerlayoutParams.marginEnd = this
                }
            viewBinding.seekbarTextContainer.layoutParams = seekbarTextContainerlayoutParams

            val relativeLayoutParams = viewBinding.relativeLayout.layoutParams as ViewGroup.MarginLayoutParams
            SharedUIUtils.convertDpToPixel(this, 17)
                .apply {
                    relativeLayoutParams.marginStart = this
                    relativeLayoutParams.marginEnd = this
                }
            viewBinding.relativeLayout.layoutParams = relativeLayoutParams
        }

        if (isSmallLandscapeWidth) {
            SharedUIUtils.convertDpToPixel(this, 16)
                .apply { viewBinding.effectSeekBar.setPadding(this, 0, this, 0) }
        } else {
            viewBinding.effectSeekBar.setPadding(viewBinding.effectSeekBar.paddingStart, 0, viewBinding.effectSeekBar.paddingEnd, 0)
        }

        viewBinding.effectSeekBar.setOnSeekBarChangeListener(object : SeslSeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeslSeekBar, progress: Int, fromUser: Boolean) {
                WFLog.w(TAG, "seekBar onProgressChanged() $progress")
                // The label follows every change, including the programmatic ones from
                // updateFilterViews.
                viewBinding.effectRateTextView.text = (progress - 100).toString()

                // Programmatic progress changes do not re-render the preview.
                if (!fromUser) return

                // Progress runs from level + 100. Example: progress 130 sets the current filter's
                // level to 30.
                val processedProgress = seekBar.progress - 100
                filterDataList[currentEffect].level = processedProgress
                // The filters are re-rendered on the main thread for each user change; the cropper
                // picks up the new bitmap 50 ms later through refreshPreview.
                previewImageBitmap = photoFilter?.applyEffect2(filterDataList)

                Observable.timer(50L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { refreshPreview(this@WatchFaceCropImageActivity, it) }
            }

            override fun onStartTrackingTouch(seekBar: SeslSeekBar) {
                WFLog.w(TAG, "seekBar onStartTrackingTouch() ${seekBar.progress}")
            }

            override fun onStopTrackingTouch(seekBar: SeslSeekBar) {
                WFLog.w(TAG, "seekBar onStopTrackingTouch() ${seekBar.progress}")
                // After release, the crop is redone 50 ms later so the thumbnail shows the new
                // level.
                Observable.timer(50L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { cropAfterSeekStop(this@WatchFaceCropImageActivity, it) }
            }
        })
    }

    private fun initSeekbarFilterData() {
        WFLog.w(TAG, "initSeekbarFilterData()")
        // Only activated filters update the seek bar; the first photo's list starts with filter 0
        // activated.
        for (filterData in allFilterDataList[currentSelectedGalleryImage]) {
            if (filterData.isActivated) {
                if (updateFilterViews(viewBinding, filterData) == -1) {
                    currentEffect = -1
                }
            }
        }
    }

    /**
     * Returns true only when the filter controls are shown. A null, empty or ".gif" extension
     * hides the filter list, the seek-bar text row and its container.
     */
    private fun checkFilterViewVisibility(extension: String?): Boolean {
        WFLog.w(TAG, "checkFilterViewVisibility() extension : $extension")
        if (extension.isNullOrEmpty() || extension == ".gif") {
            viewBinding.filterListView.visibility = View.GONE
            viewBinding.seekbarTextContainer.visibility = View.GONE
            viewBinding.relativeLayout.visibility = View.GONE
        } else {
            viewBinding.filterListView.visibility = View.VISIBLE
            viewBinding.seekbarTextContainer.visibility = View.VISIBLE
            viewBinding.relativeLayout.visibility = View.VISIBLE
            return true
        }
        return false
    }

    private fun observeOnSelectItemFromThumbnails() {
        WFLog.w(TAG, "observeOnSelectItemFromThumbnails()")
        multipleImageSelectionAdapter?.getOnSelectItemFromGallery()?.observe(this, Observer { observedValue ->
            handleThumbnailSelection(this, observedValue)
        })
    }

    private fun onThumbnailSelected(selectedPhotoIndex: Int) {
        val newExtension = imageExtensionList[selectedPhotoIndex]
        WFLog.w(TAG, "observeOnSelectItemFromThumbnails, selectedItem: $selectedPhotoIndex")

        // The progress view and dim overlay cover the cropper until prepareSelectedImage has shown
        // the new photo.
        if (selectedPhotoIndex >= 0) {
            setProgressCropView(viewBinding, true)
            setBottomContainerViewDimEnable(viewBinding, true)

            // save previous photo's filter value yet.
            allFilterDataList[this.selectedPhotoIndex] = filterDataList

            this.selectedPhotoIndex = selectedPhotoIndex
            filterDataList = allFilterDataList[selectedPhotoIndex]

            // The decode and filter run on a worker thread; prepareSelectedImage posts the UI
            // update back.
            Thread { prepareSelectedImage(selectedPhotoIndex, newExtension) }.start()
        } else {
            viewBinding.cropperView.setGestureEnabled(false)
        }

        // The seek bar moves to the last activated filter of the new photo, or to filter 0 when
        // none is active, and the filter list scrolls to it.
        if (checkFilterViewVisibility(newExtension)) {
            var isInit = false
            filterSelectionAdapter?.updateFilterDataList(this.selectedPhotoIndex, filterDataList)
            for ((index, filterData) in filterDataList.withIndex()) {
                if (filterData.isActivated) {
                    isInit = true
                    updateFilterViews(viewBinding, filterData)
                    currentEffect = index
                }
            }
            if (!isInit) {
                LogUtils.watchfaceDebugInt(currentEffect, "Current filter idx isActivated is false ", TAG)
                if (filterDataList.isNotEmpty()) {
                    updateFilterViews(viewBinding, filterDataList[0])
                    currentEffect = 0 // initialized
                }
            }

            viewBinding.filterListView.layoutManager
                ?.scrollToPosition(currentEffect)
        }
    }

    private fun observeOnSelectItemFromFilters() {
        WFLog.w(TAG, "observeOnSelectItemFromFilters()")
        filterSelectionAdapter?.onSelectFilterFromList?.observe(this, Observer { observedValue ->
            handleFilterSelection(this, observedValue)
        })
    }

    private fun onFilterSelected(selectedItem: Int?) {
        WFLog.w(TAG, "observeOnSelectItemFromFilters, selectedItem: $selectedItem")

        // Exactly the picked index stays activated; every other filter is switched off.
        for (idx in filterDataList.indices) {
            if (selectedItem != null && idx == selectedItem) {
                filterDataList[idx].isActivated = true
                currentEffect = idx
            } else {
                filterDataList[idx].isActivated = false
            }
        }

        filterSelectionAdapter?.updateFilterDataList(selectedPhotoIndex, filterDataList)

        // The seek bar and labels now show the picked filter's stored level.
        if (updateFilterViews(viewBinding, filterDataList[selectedItem!!]) == -1) {
            currentEffect = -1
        }
    }

    private fun updateThumbnailView(currentBitmap: Bitmap) {
        WFLog.w(TAG, "updateThumbnailView()")
        // The slot written is currentSelectedGalleryImage, the index that prepareSelectedImage
        // last set.
        galleryImageBitmapList[currentSelectedGalleryImage] = currentBitmap
        multipleImageSelectionAdapter?.updateBitmapList(
            currentSelectedGalleryImage,
            currentBitmap
        )
    }

    /**
     * Replaces the app bar's behavior with a FixAppBarLayoutBehavior whose drag follows enabled,
     * then collapses the bar. It is called with false, so the bar cannot be dragged open.
     */
    private fun setExtendedAppBarEnabled(enabled: Boolean) {
        WFLog.w(TAG, "setExtendedAppBarEnabled()")
        viewBinding.appBar?.let {
            (it.layoutParams as CoordinatorLayout.LayoutParams?)
                ?.apply {
                    val behavior = FixAppBarLayoutBehavior()
                    behavior.setEnabled(enabled)
                    behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                        override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                            return enabled
                        }
                    })
                    setBehavior(behavior)
                }
        }
        viewBinding.appBar.setExpanded(false)
    }

    /**
     * Crops the current area of the CropperView, keeps the resulting crop matrix and crop info
     * for the selected photo and updates its thumbnail. When the image is zoomed out below the
     * default scale, the crop is centered; otherwise offsets beyond the image bounds are clamped.
     */
    internal fun cropImageAsync() {
        WFLog.w(TAG, "cropImageAsync()")

        // The returned state is checked after the call; cropping happens in onCropped.
        val cropState = viewBinding.cropperView.getCroppedBitmapAsync(
            object : f_2() {
                override fun onCropped(bitmap: Bitmap) {
                    LogUtils.watchfaceDebugInt(bitmap.height, "cropImageAsync() -> onCropped() ", TAG)
                    val cropperView = viewBinding.cropperView

                    previewImageBitmap?.let { previewBitmap ->
                        val defaultCropperViewScale = if (previewBitmap.width >= previewBitmap.height) {
                            cropperView.layoutParams.height.toFloat() / previewBitmap.height.toFloat()
                        } else {
                            cropperView.layoutParams.width.toFloat() / previewBitmap.width.toFloat()
                        }
                        WFLog.d(TAG, "cropImageAsync() -> onCropped() cropMatrix.scale: ${cropperView.getCropMatrix().a}, defaultCropperViewScale: $defaultCropperViewScale")

                        // Zoomed out below that scale, the crop snaps back to a centred square at
                        // the default scale.
                        val croppedBitmap = if (cropperView.getCropMatrix().a < defaultCropperViewScale) {
                            WFLog.d(TAG, "cropImageAsync() -> onCropped() cropToCenter!")

                            if (previewBitmap.width >= previewBitmap.height) {
                                // Example: for 400 x 300 at scale 1.0 the x offset is -|400 - 300|
                                // / 2 = -50, and the crop rectangle is x = 200 - 150 = 50, y = 0,
                                // 300 x 300.
                                val tempCropMatrix = CropMatrix(
                                    defaultCropperViewScale,
                                    Math.abs((previewBitmap.width * defaultCropperViewScale - cropperView.layoutParams.width) / 2) * -1f,
                                    0f
                                )
                                cropperView.setCropMatrix(tempCropMatrix, true)
                                cropMatrixHashMap[selectedPhotoIndex] = tempCropMatrix

                                // CropImageInfo holds x, y, width and height in preview pixels,
                                // read by saveBitmapListToUri for GIFs.
                                cropImageInfoHashMap[selectedPhotoIndex] = CropImageInfo(
                                    previewBitmap.width / 2 - previewBitmap.height / 2,
                                    0,
                                    previewBitmap.height,
                                    previewBitmap.height
                                )

                                Bitmap.createBitmap(
                                    previewBitmap, previewBitmap.width / 2 - previewBitmap.height / 2, 0, previewBitmap.height, previewBitmap.height
                                )
                            } else {
                                // Taller pictures are centred vertically in the same way. Example:
                                // 300 x 400 gives a y offset of -50 and a rectangle at y = 50, 300
                                // x 300.
                                val tempCropMatrix = CropMatrix(
                                    defaultCropperViewScale,
                                    0f,
                                    Math.abs((previewBitmap.height * defaultCropperViewScale - cropperView.layoutParams.height) / 2) * -1f
                                )
                                cropperView.setCropMatrix(tempCropMatrix, true)
                                cropMatrixHashMap[selectedPhotoIndex] = tempCropMatrix

                                cropImageInfoHashMap[selectedPhotoIndex] = CropImageInfo(
                                    0,
                                    previewBitmap.height / 2 - previewBitmap.width / 2,
                                    previewBitmap.width,
                                    previewBitmap.width
                                )

                                Bitmap.createBitmap(
                                    previewBitmap, 0, previewBitmap.height / 2 - previewBitmap.width / 2, previewBitmap.width,
                                    previewBitmap.width
                                )
                            }
                        } else {
                            WFLog.d(TAG, "cropImageAsync() -> onCropped() Not cropToCenter!")

                            // The matrix's a value is used here as the scale, with b and c as the
                            // x and y offsets.
                            val scale = cropperView.getCropMatrix().a
                            // set when an offset has to be clamped into the image bounds
                            var isMatrixAdjusted = false
                            // A positive offset would show empty space, so it is clamped to 0. A
                            // negative offset is clamped to the largest scroll. Example: a 400 px
                            // wide preview at scale 2 in a 300 px view allows at most |800 - 300|
                            // = 500, so b = -600 becomes -500.
                            val offsetX = if (cropperView.getCropMatrix().b > 0) {
                                isMatrixAdjusted = true
                                0f
                            } else if (cropperView.getCropMatrix().b < 0) {
                                if (Math.abs(cropperView.getCropMatrix().b) >= Math.abs((previewBitmap.width * scale) - cropperView.layoutParams.width)) {
                                    isMatrixAdjusted = true
                                    Math.abs((previewBitmap.width * scale) - cropperView.layoutParams.width) * -1
                                } else {
                                    cropperView.getCropMatrix().b
                                }
                            } else {
                                cropperView.getCropMatrix().b
                            }
                            val offsetY = if (cropperView.getCropMatrix().c > 0) {
                                isMatrixAdjusted = true
                                0f
                            } else if (cropperView.getCropMatrix().c < 0) {
                                if (Math.abs(cropperView.getCropMatrix().c) >= Math.abs((previewBitmap.height * scale) - cropperView.layoutParams.height)) {
                                    isMatrixAdjusted = true
                                    Math.abs((previewBitmap.height * scale) - cropperView.layoutParams.height) * -1
                                } else {
                                    cropperView.getCropMatrix().c
                                }
                            } else {
                                cropperView.getCropMatrix().c
                            }

                            // The clamped matrix is pushed back to the view and stored only when a
                            // clamp happened; otherwise the view's own matrix is stored.
                            cropMatrixHashMap[selectedPhotoIndex] = if (isMatrixAdjusted) {
                                CropMatrix(scale, offsetX, offsetY).also { cropperView.setCropMatrix(it, true) }
                            } else {
                                cropperView.getCropMatrix()
                            }
                            // The offsets and view size are divided by the scale to get preview
                            // pixels. Example: offset -500 at scale 2 with a 300 px view gives x =
                            // 250 and width 150, ending exactly at the preview's 400 px edge.
                            cropImageInfoHashMap[selectedPhotoIndex] = CropImageInfo(
                                Math.abs(offsetX / scale).toInt(),
                                Math.abs(offsetY / scale).toInt(),
                                (cropperView.layoutParams.width / scale).toInt(),
                                (cropperView.layoutParams.height / scale).toInt()
                            )

                            Bitmap.createBitmap(
                                previewBitmap, Math.abs(offsetX / scale).toInt(),
                                Math.abs(offsetY / scale).toInt(),
                                (cropperView.layoutParams.width / scale).toInt(),
                                (cropperView.layoutParams.height / scale).toInt()
                            )
                        }
                        // The cropped bitmap becomes the selected photo's thumbnail and its final
                        // bitmap in the adapter.
                        updateThumbnailView(croppedBitmap)
                    }
                }

                override fun onOutOfMemoryError() {
                    WFLog.e(TAG, "cropImageAsync() -> onOutOfMemoryError()")
                }
            }
        )

        // A crop refused because a gesture is still running is only logged. The gesture's
        // completion callback starts a new crop once it goes idle.
        if (cropState == CropState.FAILURE_GESTURE_IN_PROCESS) {
            WFLog.e(TAG, "cropImageAsync() -> FAILURE_GESTURE_IN_PROCESS")
        }
    }
    // -C--------------------------------------------------------------------------
    // CallBacks
    // =========================================================================

    private fun restoreCropMatrixForThumbnail(photoIndex: Int, cropperView: CropperView) {
        // When no matrix is stored for the photo, the cropper keeps its current placement.
        cropMatrixHashMap[photoIndex]?.let { cropperView.setCropMatrix(it, false) }
    }
}
