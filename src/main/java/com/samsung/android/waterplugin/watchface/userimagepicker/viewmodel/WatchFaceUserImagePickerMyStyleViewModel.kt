/*
 * Keeps the state of a picker of colour-pattern backgrounds: a SettingsItemInfo whose selections
 * are ColorPickingBackgroundSelections, a bitmap list in the same order as those selections, and a
 * parallel list of file extensions. Callers set userImagePickerSettingsItemInfo, and optionally
 * pass shared data through setShareViaData, then call initializeViewModelWithData, which stores
 * the context and communicator, applies any shared patterns and reads the selected index.
 * createUserPatternAdapterData then loads bitmaps in parallel coroutines and, once every load is
 * in, fills the bitmap list in index order and calls the communicator on the main thread.
 * Additions go to the front of the selections, deletions remove one index from all three lists,
 * and onCleared recycles the bitmaps.
 */
package com.samsung.android.waterplugin.watchface.userimagepicker.viewmodel

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.samsung.android.companionservice.aidl.watchface.ColorPickingBackgroundSelection
import com.samsung.android.companionservice.aidl.watchface.ColorPickingBackgroundSelections
import com.samsung.android.companionservice.aidl.watchface.SettingsItemInfo
import com.samsung.android.waterplugin.settings.module.accessibility.dashboard.DashboardUtils2
import com.samsung.android.waterplugin.watchface.common.repository.WatchFaceRepository
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.common.util.constant.WatchFaceUIConstant
import com.samsung.android.waterplugin.watchface.userimagepicker.utils.WatchFaceUserImagePickerUtils
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import java.util.Arrays
import java.util.TreeMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val TAG = "WatchFaceUserImagePickerSharedViewModel"

class WatchFaceUserImagePickerMyStyleViewModel : ViewModel() {
    /**
     * Set to true by initializeViewModelWithData; nothing in this class sets it back to false.
     */
    var isViewModelInitialized = false

    /**
     * Holds the bundle from setShareViaData until initializeViewModelWithData applies it; it is
     * only read when isFromShareVia is true, because reading it unset would throw.
     */
    private lateinit var shareViaData: Bundle

    private var isFromShareVia = false

    /**
     * Stays 0 until initializeViewModelWithData sets it to 3, 1 or 2 from the WatchFaceRepository
     * checks, tested in that order.
     */
    var userImagePickerPlugin = 0
        private set

    /**
     * Prepares for a reload and returns how many new items sit at the front of the selections. If
     * the bitmap list already exists, the old bitmaps are moved into adapterBitmapHashMap at
     * indices shifted by that difference, so only the front items need loading. Example: 3 stored
     * bitmaps and 5 selections give a difference of 2, so map[2], map[3] and map[4] take list[0],
     * list[1] and list[2], and 2 is returned. On first use the list is created and 0 is returned,
     * which means load everything. The initial flag is not read.
     */
    private fun initiateDataList(initial: Boolean): Int {
        var colorPickingBGDataDifferce = 0
        if (!::userPickerAdapterContentBitmapList.isInitialized) {
            userPickerAdapterContentBitmapList = ArrayList()
        } else {
            val backgroundSelections =
                userImagePickerSettingsItemInfo.selections as ColorPickingBackgroundSelections
            val presently = backgroundSelections.size()
            WFLog.d(
                TAG, """
     New Content: $presently
     """.trimIndent()
            )
            colorPickingBGDataDifferce = userPickerAdapterContentBitmapList.size
            colorPickingBGDataDifferce = presently - colorPickingBGDataDifferce

            WFLog.i(
                TAG,
                "initiateDataList = " + userPickerAdapterContentBitmapList.size + " " + adapterBitmapHashMap.size + " " + colorPickingBGDataDifferce + " " + presently
            )

            // Each old bitmap moves up by the number of items inserted at index 0.
            // createUserPatternAdapterData clears the map just before this call, so only these
            // shifted entries are present.
            for (h in colorPickingBGDataDifferce until presently) {
                adapterBitmapHashMap[h] = userPickerAdapterContentBitmapList[h - colorPickingBGDataDifferce]
            }

            WFLog.i(
                TAG,
                "initiateDataList = " + adapterBitmapHashMap.size + " " + adapterBitmapHashMap
            )

            // Emptied because the list is rebuilt in key order from the map once all loads finish.
            userPickerAdapterContentBitmapList.clear()
        }

        // createUserPatternAdapterData refills this list with one entry per selection.
        galleryImageExtensionList.clear()

        return colorPickingBGDataDifferce
    }

    private fun setCurrentSelectedItemIndex() {
        WFLog.d(TAG, "setCurrentSelectedItemIndex()")
        // Read straight from the selections, so it includes any item that
        // onColorPickingBackgroundAdded selected during initialization.
        currentSelectedIndex =
            (userImagePickerSettingsItemInfo.selections as ColorPickingBackgroundSelections).getSelectedIndex()
        WFLog.d(TAG, "selected index : $currentSelectedIndex ")
    }

    private lateinit var context: Context

    private var favouriteID = -1
    private lateinit var packageName: String
    private lateinit var className: String

    var viewPagerTabID = ""
        private set

    private lateinit var userImagePickerMyStyleBaseCommunicator: UserImagePickerMyStyleBaseCommunicator

    /**
     * Bitmaps in the same order as the selections. The list is created by the first
     * createUserPatternAdapterData call, so reading it before then throws.
     */
    lateinit var userPickerAdapterContentBitmapList: ArrayList<Bitmap>

    /**
     * Stays -1 until initializeViewModelWithData or updateSettingsItemInfoForSelectedBG sets it.
     */
    var currentSelectedIndex = -1

    var currentUserPickerSelectionType = -1

    var backupUserPickerSelectionType = -1


    suspend fun tempcreateUserPatternAdapterData(initial: Boolean) {
    }

    /**
     * Staging map from selection index to bitmap. It holds the shifted old bitmaps and the newly
     * loaded ones, and is then copied in key order into userPickerAdapterContentBitmapList.
     */
    var adapterBitmapHashMap = HashMap<Int, Bitmap>()

    /**
     * Must hold ColorPickingBackgroundSelections and a non-null name before
     * initializeViewModelWithData runs, or the casts and the name!! throw.
     */
    var userImagePickerSettingsItemInfo = SettingsItemInfo()


    lateinit var tempuserPickerAdapterContentBitmapList: ArrayList<Bitmap>


    var tempadapterBitmapHashMap = HashMap<Int, Bitmap>()

    /**
     * Holds one extension per selection, indexed like the selections and the bitmap list, so
     * onItemDeleted can remove the same index from each.
     */
    var galleryImageExtensionList = ArrayList<String>()

    /**
     * Recycles every bitmap in the list. The isInitialized check avoids a throw when no load has
     * ever run.
     */
    public override fun onCleared() {
        WFLog.d(TAG, "onCleared()")

        if (::userPickerAdapterContentBitmapList.isInitialized) {
            for (bitmap in userPickerAdapterContentBitmapList) {
                bitmap.recycle()
            }
            userPickerAdapterContentBitmapList.clear()
        }
        super.onCleared()
    }

    /**
     * Rebuilds userPickerAdapterContentBitmapList. Only the first itemSize selections are loaded:
     * the items newly inserted at the front when the count grew, or all of them when the count is
     * unchanged or on first load. coroutineScope suspends the caller until every load finishes,
     * and the last load to finish publishes the list and notifies the communicator.
     */
    suspend fun createUserPatternAdapterData(initial: Boolean) {
        // Cleared before initiateDataList, which places the retained bitmaps into this map.
        adapterBitmapHashMap.clear()
        val deltaSize = initiateDataList(initial)

        val backgroundSelections =
            userImagePickerSettingsItemInfo.selections as ColorPickingBackgroundSelections
        val selectionSize = backgroundSelections.size()

        WFLog.i(
            TAG, """
     setColorPickingAdapterData() BG size: $selectionSize $deltaSize
     """.trimIndent()
        )

        WFLog.d(
            TAG,
            "Testing:  " + userImagePickerSettingsItemInfo.selections
        )

        // With no selections nothing is loaded, but the communicator is still called with the
        // initial flag.
        if (selectionSize == 0) {
            userImagePickerMyStyleBaseCommunicator.requestToSetDataIntoCommonAdapter(initial)
            return
        }

        // Example: 5 selections after 2 were added give deltaSize 2, so only indices 0 and 1 are
        // loaded; a deltaSize of 0 reloads all 5.
        var itemSize =
            if (deltaSize == 0) selectionSize else deltaSize

        // Every selection gets an extension, not only the new ones, because initiateDataList
        // emptied this list.
        for (k in 0 until selectionSize) {
            galleryImageExtensionList.add(".png")
        }

        // Counts finished loads; the coroutine that brings the count to itemSize is the one that
        // builds the list and calls the communicator.
        var coroutinFinishedCount = 0
        coroutineScope {
            for (workerId in 0 until itemSize) {
                launch {
                    WFLog.d(TAG, "Coroutine starts for $workerId ")

                    val imageBitmap: Bitmap

                    //Synchronous
                    imageBitmap = async(Dispatchers.Default) {
                        // The load runs on Dispatchers.Default and is awaited at once, so each
                        // coroutine stores its own index. The !! throws if the helper returns
                        // null, and that failure cancels the whole coroutineScope.
                        WatchFaceUserImagePickerUtils.getColorPickingBGBitmap(
                            context,
                            packageName,
                            className,
                            workerId,
                            userImagePickerSettingsItemInfo,
                        )
                    }.await()!!

                    adapterBitmapHashMap[workerId] = imageBitmap

                    DashboardUtils2.logDebugWithValues(
                        workerId, coroutinFinishedCount++,
                        "Coroutine ends for ", " ",
                        TAG
                    )

                    if (coroutinFinishedCount == itemSize) {
                        // All processing done
                        WFLog.d(
                            TAG,
                            "inside " + adapterBitmapHashMap.size + " " + adapterBitmapHashMap
                        )

                        // TreeMap orders the entries by index, since loads finish in any order;
                        // this also places the shifted old bitmaps after the new front items.
                        val sortedMap = TreeMap(adapterBitmapHashMap)

                        for ((_, imageBitmap) in sortedMap) {
                            userPickerAdapterContentBitmapList.add(imageBitmap)
                        }
                        WFLog.d(
                            TAG, "inside final coroutine " +
                                    userPickerAdapterContentBitmapList.size + " " + userPickerAdapterContentBitmapList
                        )

                        // The callback runs on Dispatchers.Main whatever dispatcher finished the
                        // last load.
                        withContext(Dispatchers.Main) {
                            WFLog.d(TAG, "Called from coroutine final")
                            userImagePickerMyStyleBaseCommunicator.requestToSetDataIntoCommonAdapter(
                                initial
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Calls select(-1) on the selections and returns, as a string, the index they report
     * afterwards.
     */
    fun getDefaultBGSettingsItemInfo(): String {
        //get bg options
        val backgroundSelections =
            userImagePickerSettingsItemInfo.selections as ColorPickingBackgroundSelections
        backgroundSelections.select(-1)
        return backgroundSelections.getSelectedIndex().toString()
    }

    /**
     * Must run before createUserPatternAdapterData, which reads the context, package name, class
     * name and communicator stored here. Pending share-via patterns are added before the selected
     * index is read, so a shared item selected during that step becomes currentSelectedIndex.
     */
    fun initializeViewModelWithData(
        packageName: String,
        className: String,
        activity: Activity,
        context: Context,
        favouriteID: Int,
        userImagePickerMyStyleBaseCommunicator: UserImagePickerMyStyleBaseCommunicator
    ) {
        WFLog.i(
            TAG, ("initializeViewModelWithData:" + "\n" + packageName + " " + className + " "
                    + activity + " " + context + "\n" + favouriteID + " " + userImagePickerMyStyleBaseCommunicator)
        )

        isViewModelInitialized = true

        userImagePickerPlugin = if (WatchFaceRepository.isTOSOrUpperVersion()) {
            3
        } else if (WatchFaceRepository.isNewFeatureSupported()) {
            1
        } else {
            2
        }

        this.context = context
        this.favouriteID = favouriteID
        this.packageName = packageName
        this.className = className

        this.userImagePickerMyStyleBaseCommunicator = userImagePickerMyStyleBaseCommunicator
        this.viewPagerTabID = userImagePickerSettingsItemInfo.name!!

        if (isFromShareVia) {
            onColorPickingBackgroundAdded(
                activity, userImagePickerSettingsItemInfo, shareViaData
            )
        }

        setCurrentSelectedItemIndex()
    }

    /**
     * Adds one background per pattern id from the bundle, coloured by the pattern's type, at the
     * front of settingsItemInfo's selections. It returns false and changes nothing when the total
     * would pass 20; for example, 18 existing plus 3 new is rejected. Otherwise it returns true,
     * including when the bundle has no pattern list.
     */
    fun onColorPickingBackgroundAdded(
        callingActivity: Activity, settingsItemInfo: SettingsItemInfo, bundle: Bundle
    ): Boolean {
        WFLog.i(
            TAG,
            "userPatternAdded() settingsItemInfo = " + settingsItemInfo + " data = " + bundle
        )

        val fillColor = bundle.getIntArray(WatchFaceUIConstant.KEY_COLOR) as IntArray?

        val fluidColor = bundle.getIntArray(WatchFaceUIConstant.KEY_FLUID_COLOR) as IntArray?
        val dotColor = bundle.getIntArray(WatchFaceUIConstant.KEY_DOT_COLOR) as IntArray?
        val patternArray = bundle.getIntegerArrayList(WatchFaceUIConstant.KEY_PATTERN)

        val backgroundSelections =
            settingsItemInfo.selections as ColorPickingBackgroundSelections

        if (patternArray != null && backgroundSelections.size() + patternArray.size > 20) {
            WatchFaceUserImagePickerUtils.showMaximumBGExceedMessage(callingActivity, false)
            return false
        }

        val selections = settingsItemInfo.selections
        if (selections is ColorPickingBackgroundSelections && patternArray != null) {
            WFLog.w(
                TAG,
                (patternArray.size.toString() + " - WFs selected during multi-select")
            )

            // Walking backwards while inserting at index 0 leaves the new items at the front in
            // bundle order, and the last select call leaves patternArray[0] selected. Example:
            // patterns [a, b] insert b, then a, giving [a, b, ...old].
            for (i in patternArray.indices.reversed()) {
                val fixedPattern =
                    selections.getFixedPattern(patternArray[i])

                WFLog.i(
                    TAG,
                    "onColorPickingBackgroundAdded ->  fixedPattern: " + fixedPattern
                )

                val fixedPatternType = fixedPattern.type

                WFLog.i(
                    TAG,
                    "onColorPickingBackgroundAdded ->  fixedPatternType: " + if (fixedPatternType == null) "null" else fixedPatternType
                )

                // A null type, and any type other than fluid or dot, takes the fill colours; fluid
                // and dot take their own arrays. A colour array missing from the bundle is passed
                // on as null.
                val item: ColorPickingBackgroundSelection?
                if (fixedPatternType == null) {
                    //none
                    item = ColorPickingBackgroundSelection(fillColor, fixedPattern)
                    WFLog.w(
                        TAG,
                        ("Filled Colors - " + Arrays.toString(fillColor) + " to pattern of type None")
                    )
                } else {
                    if (fixedPatternType == WatchFaceUIConstant.TYPE_FLUID) {
                        //fluid
                        item = ColorPickingBackgroundSelection(fluidColor, fixedPattern)
                        WFLog.w(
                            TAG, ("Filled Colors - " +
                                    Arrays.toString(fluidColor) + " to pattern of type " + fixedPatternType)
                        )
                    } else {
                        if (fixedPatternType == WatchFaceUIConstant.TYPE_DOT) {
                            item = ColorPickingBackgroundSelection(dotColor, fixedPattern)
                            WFLog.w(
                                TAG, ("Filled Colors - " +
                                        Arrays.toString(dotColor) + " to pattern of type " + fixedPatternType)
                            )
                        } else {
                            item = ColorPickingBackgroundSelection(fillColor, fixedPattern)
                            WFLog.w(
                                TAG,
                                ("Filled Colors - " + Arrays.toString(fillColor) + " to pattern of type " + fixedPatternType)
                            )
                        }
                    }
                }

                selections.add(0, item)
                selections.select(item)
            }
        }
        return true
    }

    /**
     * Removes itemIndex from the selections, the bitmap list and the extension list so the three
     * stay aligned. Each removal is skipped when its list has no such index.
     */
    fun onItemDeleted(itemIndex: Int) {
        LogUtils.watchfaceDebugInt(
            itemIndex,
            "onItemDeleted() - deleting item at index -  ", TAG
        )

        val selections = userImagePickerSettingsItemInfo.selections!!

        if (selections.size() > itemIndex) {
            val colorPickingSelections = (selections as? ColorPickingBackgroundSelections)

            colorPickingSelections?.remove(
                (selections as ColorPickingBackgroundSelections)[itemIndex]
            )
        }

        if (userPickerAdapterContentBitmapList.size > itemIndex) {
            userPickerAdapterContentBitmapList.removeAt(itemIndex)
        }

        if (galleryImageExtensionList.size > itemIndex) {
            galleryImageExtensionList.removeAt(itemIndex)
        }
    }

    /**
     * Selects the background at the given index in the SettingsItemInfo and returns its id.
     */
    fun updateSettingsItemInfoForSelectedBG(index: Int): String {
        currentSelectedIndex = index

        val selections =
            userImagePickerSettingsItemInfo.selections as ColorPickingBackgroundSelections
        selections.select(index)

        // Both !! operators throw if the entry or its id is null, after the selection and
        // currentSelectedIndex have already changed.
        val selectedBackgroundType = selections[index]!!
        return selectedBackgroundType.id!!
    }

    /**
     * Only records the bundle; the next initializeViewModelWithData call applies it.
     */
    fun setShareViaData(bundle: Bundle) {
        isFromShareVia = true
        shareViaData = bundle
    }

    /**
     * The field is read when the last load finishes, so a run of createUserPatternAdapterData
     * already in progress also reports to the new communicator.
     */
    fun updateListener(userImagePickerMyStyleBaseCommunicator: UserImagePickerMyStyleBaseCommunicator) {
        this.userImagePickerMyStyleBaseCommunicator = userImagePickerMyStyleBaseCommunicator
    }

    /**
     * requestToSetDataIntoCommonAdapter is called when a createUserPatternAdapterData run finishes
     * loading, or at once when there are no selections, and it receives that run's initial flag.
     */
    interface UserImagePickerMyStyleBaseCommunicator {
        fun requestToSetDataIntoCommonAdapter(initial: Boolean)
    }
}
