/*
 * Builds small composite preview thumbnails for customizable watch faces and caches them on disk
 * with a JSON record that describes them. For each face, the code reads the saved customization
 * settings and works out which preview entry is currently selected. It then loads each entry's
 * layer images, stacks them onto one bitmap, and writes that bitmap as a WEBP file into a folder
 * named after the current language folder. The JSON record stores the language, the resource
 * version reported by the companion service, the default index and one entry per saved image.
 * Before redrawing, both entry points compare that record with the current language and the
 * current resource version, and they redraw only when one of them differs. Results reach callers
 * through a LiveData, a callback or a direct index lookup.
 */
package com.samsung.android.waterplugin.watchface.sampler

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.samsung.android.companionservice.aidl.watchface.BackgroundImageSelections
import com.samsung.android.companionservice.aidl.watchface.ClockSampler
import com.samsung.android.companionservice.aidl.watchface.ColorPickingBackgroundSelections
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.companionservice.aidl.watchface.SettingsItemInfo
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import com.samsung.android.watch.watchface.util.RectHolder
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.utils.UIUtils
import com.samsung.android.waterplugin.watchface.common.util.BitmapUtil
import com.samsung.android.waterplugin.watchface.common.util.ComplicationUtil
import com.samsung.android.waterplugin.watchface.common.util.FileUtil
import com.samsung.android.waterplugin.watchface.common.util.ViewUtil
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.common.util.WatchfaceUtils
import com.samsung.android.waterplugin.watchface.customization.model.CustomizationWatchFaceInfo
import com.samsung.android.waterplugin.watchface.customization.repository.WatchFacePrivateCustomizationRepository
import com.samsung.android.waterplugin.watchface.sampler.data.SamplerInfo
import com.samsung.android.waterplugin.watchface.sampler.data.SamplerVersionInfo
import com.samsung.android.waterplugin.watchface.userimagepicker.utils.WatchFaceUserImagePickerUtils
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds two running counters and a LiveData; every other member works on files or on arguments.
 * drawWatchFaceSamplerImages and getSamplerImageInformation decide whether a redraw is needed and
 * then call drawSamplerImages. getSamplerIndexForDefaultPreview only reads the saved JSON record.
 */
class WatchFaceSamplerHelper {
    /**
     * Counts every preview position that drawSamplerImages visits. Nothing in this class resets
     * it, so it keeps growing across calls and batches on the same instance; it is only logged.
     */
    var totalSampler = 0
    /**
     * Counts faces that reached the drawing branch of drawSamplerImages. Like totalSampler,
     * nothing here resets it, so a second batch adds to the first.
     */
    var watchFaceCount = 0
    /**
     * Written only from getSamplerImageInformation with postValue, because that code runs on a
     * background dispatcher. Observers receive the record after the draw or the cache check has
     * finished.
     */
    private val _onSamplerDrawCompleted = MutableLiveData<SamplerVersionInfo>()
    val onSamplerDrawCompleted: LiveData<SamplerVersionInfo>
        get() = _onSamplerDrawCompleted

    /**
     * Flattens the layers into one square bitmap, 85 dp on each side. Each layer is stretched to
     * the full square, so a layer keeps its aspect ratio only if it was already square. The list
     * order is the drawing order, so later layers cover earlier ones. An empty list gives a fully
     * transparent bitmap.
     */
    private fun createNewBitmap(context: Context, bitmaps: ArrayList<Bitmap>): Bitmap {
        val width = UIUtils.convertDptoPixel(context, 85)
        val height = UIUtils.convertDptoPixel(context, 85)
        val newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(newBitmap)
        // Loop through each bitmap and draw it on the canvas
        for (bitmap in bitmaps) {
            // A new scaled copy is made for every layer, and every copy is drawn at the origin.
            // For example, a 360×360 background and a 360×360 preview on a device where 85 dp is
            // 255 px both become 255×255, with the preview drawn over the background.
            val scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)
            canvas.drawBitmap(scaledBitmap, 0f, 0f, null)
        }
        return newBitmap
    }

    /**
     * Deletes only the direct children of the folder. File.delete removes a directory only when it
     * is empty, so a nested subfolder with contents stays. If listFiles returns null, for example
     * because the path is not a readable directory, nothing happens.
     */
    private fun deleteAllImage(folder: File) {
        val files = folder.listFiles()
        if (files != null) {
            for (file in files) {
                file.delete()
            }
        }
    }

    /**
     * Clears the cached record for one face before a redraw. It removes the JSON version file and
     * then each language subfolder together with the images inside it.
     */
    private fun deleteAllSampler(context: Context, packageName: String, className: String) {
        WFLog.d(TAG, "Old Sampler Deleted() Package: $packageName")
        val samplerFolderPath =
            WatchFaceSharedUtil.getWatchFaceSamplerFolderPath(context, packageName, className)
        try {
            // The record is removed before the images. If the process stops in between, the next
            // check finds no JSON and redraws from scratch, rather than trusting a record whose
            // images are gone.
            File(samplerFolderPath, SAMPLER_VERSION_FILE_NAME).delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val samplerFolder = File(samplerFolderPath)
        if (samplerFolder.exists()) {
            val files = samplerFolder.listFiles()
            if (files != null) {
                for (file in files) {
                    // Only subdirectories are processed here. Plain files lying directly in the
                    // sampler folder, other than the version file deleted above, are left in
                    // place.
                    if (file.isDirectory) {
                        deleteAllImage(file)
                        file.delete()
                    }
                }
            }
        }
    }

    /**
     * Writes one composite as a WEBP file into the current language folder and appends a matching
     * SamplerInfo to the record. The SamplerInfo holds a path relative to the sampler folder, a
     * 1-based index and the string "0".
     */
    private fun saveBitmapToFile(
        context: Context,
        bitmap: Bitmap,
        packageName: String,
        className: String,
        position: Int,
        result: SamplerVersionInfo?
    ) {
        val format = Bitmap.CompressFormat.WEBP
        // The extension comes from the enum constant's name, so it is ".WEBP" in upper case. For
        // example, class "X" at position 0 gives the file name "X_sampler_1.WEBP".
        val extention = ".${format}"
        val fullFileName = "${className}_sampler_${position + 1}$extention"
        // The entry is appended before the file is written and is not removed if the write fails.
        // The record can therefore list a file that was never saved. When result is null, only the
        // image is written.
        result?.samplerInfoList?.add(
            SamplerInfo(
                WatchFaceSharedUtil.getCurrentFolderName(context) + "/" + fullFileName,
                position + 1,
                "0"
            )
        )
        // Images go under the sampler folder plus the current language folder name. Files drawn
        // for another language therefore sit in a sibling folder until deleteAllSampler clears
        // them.
        val localSamplerFolder =
            getWatchFaceSamplerLocalFolderPath(context, packageName, className)
        val file = File(localSamplerFolder)
        if (!file.exists()) {
            file.mkdirs()
        }
        val imageFile = File(localSamplerFolder, fullFileName)
        try {
            // Compresses at quality 100 and closes the stream through use, even when compress
            // throws. Any failure is only logged, so the caller carries on with the next position.
            FileOutputStream(imageFile).use { fos ->
                bitmap.compress(format, 100, fos)
                fos.flush()
            }
        } catch (e: Exception) {
            WFLog.d(TAG, "Exception: ${e.message}")
        }
    }


    /**
     * Serialises the whole record with Gson and overwrites the version file in the sampler folder
     * of the package and class stored in the record. A null record writes nothing.
     */
    private fun saveSamplerJsonInfo(
        context: Context,
        result: SamplerVersionInfo?
    ) {
        if (result != null) {
            val resultInJsonString = Gson().toJson(result)
            val samplerFolderPath =
                WatchFaceSharedUtil.getWatchFaceSamplerFolderPath(
                    context,
                    result.packageName,
                    result.className
                )
            // Gson returns "null" text for a null input rather than an empty string, so this guard
            // protects against a failed or odd serialisation, not against a null record.
            if (resultInJsonString == null || resultInJsonString.isEmpty()) {
                return
            }
            val file = File(samplerFolderPath)
            WFLog.d(TAG, "WatchFaceSamplerHelper folderExist: " + file.exists())
            if (!file.exists()) {
                file.mkdirs()
            }
            // writeText replaces any earlier record, so the last drawSamplerImages call for a face
            // decides what later cache checks compare against.
            File(samplerFolderPath, SAMPLER_VERSION_FILE_NAME)
                .writeText(resultInJsonString, Charsets.UTF_8)
        }
    }

    /**
     * Asks the companion service for the face's resource version. It returns 0 when deviceId is
     * null, when the service binder is not available, or when the call throws. A stored version of
     * 0 therefore matches only when the service also reports 0.
     */
    private fun getWatchFaceResourceVersion(
        packageName: String,
        className: String,
        deviceId: String?
    ): Int {
        var rsrscVersion = 0
        if (deviceId != null) {
            val companionServiceConnection = CompanionServiceClient.connection
            try {
                companionServiceConnection.companionService?.let {
                    rsrscVersion =
                        it.getWatchFaceResourcesVersion(packageName, className, deviceId)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return rsrscVersion
    }

    /**
     * Draws and saves every preview entry for one face and fills the given record as it goes. The
     * record is mutated in place, so callers read its fields after the call returns. All work runs
     * on the IO dispatcher, and every exception is caught and logged. A failure therefore leaves
     * the record only partly filled but still returns normally. favoriteId selects the gallery
     * folder for photo-based faces, and the default of -1 is passed through unchanged.
     */
    suspend fun drawSamplerImages(
        context: Context,
        packageName: String,
        className: String,
        result: SamplerVersionInfo?,
        favoriteId: Int = -1
    ) {
        WFLog.d(
            TAG,
            "drawSamplerImages() Starts.. PackageName: $packageName, FavouriteId: $favoriteId"
        )
        try {
            // withContext suspends the caller until the drawing finishes. Callers can therefore
            // return the record right after this call and see its final fields.
            withContext(Dispatchers.IO) {
                val watchFaceFolderPath =
                    WatchfaceUtils.getClockRscFolderFullPath(context, packageName, className)
                // The two -1 arguments are passed into the lookup unchanged. The returned settings
                // supply both the sampler definition and the current selections.
                val privateCustomizationInfo = WatchFacePrivateCustomizationRepository
                    .getWatchFaceCustomSettingData(
                        CustomizationWatchFaceInfo(packageName, className, -1, -1)
                    )
                val watchFaceSampler = privateCustomizationInfo?.watchFaceSampler
                // Selected item id per settings item, used to find the default sampler position
                val mapList = HashMap<String, String>()
                // Builds a map from each settings item's name to the id of its selected option.
                // The map is what getSelectedSamplerPosition matches against. An item with no
                // selection maps to an empty id.
                privateCustomizationInfo?.settingsItemInfoList?.itemList?.forEach { settingsItem ->
                    val settingsSelection = settingsItem.selections
                    if (settingsSelection != null) {
                        // A settings item with a null name throws here. The outer catch logs it,
                        // and nothing is drawn for this face.
                        mapList[settingsItem.name!!] = if (settingsSelection is BackgroundImageSelections) {
                            // Background-image selections contribute their id only for the package
                            // in HERITAGE_CLASSIC. For every other package the background choice
                            // is recorded as empty and does not affect the matched position.
                            if (packageName == HERITAGE_CLASSIC) {
                                settingsSelection.selectedBG?.id ?: ""
                            } else {
                                ""
                            }
                        } else {
                            // For other selection types, only the first selected option counts.
                            // Multi-selection items are therefore matched by their first choice
                            // alone.
                            val selectedListArray = settingsSelection.getSelected()
                            if (!selectedListArray.isNullOrEmpty()) {
                                selectedListArray[0].id ?: ""
                            } else {
                                ""
                            }
                        }
                    } else {
                        mapList[settingsItem.name!!] = ""
                    }
                }
                // The result is a 0-based entry index, or -1 when nothing matched or the face has
                // no sampler. It is computed before the branches below, although only the drawing
                // branch uses it.
                val selectedPosition =
                    getSelectedSamplerPosition(watchFaceSampler, mapList, className, packageName)
                WFLog.d(
                    TAG, "Package: $packageName Selected position: $selectedPosition"
                )

                // There are three outcomes. With no sampler, the record's version is set to 0, but
                // no JSON is written on this path. With an empty preview list, the method returns
                // with the record untouched. Otherwise every entry is drawn and the record is
                // saved.
                if (watchFaceSampler == null) {
                    WFLog.d(TAG, "Sampler Not Available()")
                    result?.resourceVersion = 0
                } else if ((watchFaceSampler.previewImagePaths?.size ?: 0) == 0) {
                    WFLog.d("WatchFaceSamplerHelper", "previewImagePaths")
                    // Leaving here skips saveSamplerJsonInfo. A face with an empty preview list
                    // keeps no record, so the next check finds no JSON and calls this method
                    // again.
                    return@withContext
                } else {
                    WFLog.d(
                        TAG,
                        "Sampler Data Available(): Package: $packageName, Class: $className"
                    )
                    // The version is fetched before drawing. Any missing layer below resets it to
                    // 0, so a failed draw does not look current to the next cache check.
                    watchFaceCount++
                    result?.resourceVersion = getWatchFaceResourceVersion(
                        packageName,
                        className,
                        WatchFaceSharedUtil.getDeviceID()
                    )
                    // Each preview entry becomes one image file. The index is reused for the file
                    // name, for the SamplerInfo index and for the photo-sticker rectangle lookup.
                    for (position in 0 until (watchFaceSampler.previewImagePaths?.size ?: 0)) {
                        WFLog.d(TAG, "Package: $packageName, position: $position")
                        totalSampler++
                        val bitmapList = ArrayList<Bitmap>()
                        // Starts true and flips to false when any layer that has a name fails to
                        // load. A layer with no name at all is skipped and does not change this
                        // flag.
                        var isPreviewlDrawn = true
                        // Faces with user content take their background from the saved selections
                        // instead of the entry's samplerBackground. Each of these faces
                        // contributes at most one background layer.
                        if (WatchfaceUtils.isArtsyWatchFace(className)) {
                            val samplerSelectionItemList = privateCustomizationInfo?.settingsItemInfoList?.itemList
                            val bitmapForArstyArray =
                                when {
                                    MY_STYLE_CLASS.equals(className, ignoreCase = true)
                                    -> {
                                        getBitmapForMyStyle(context, samplerSelectionItemList)
                                    }

                                    AR_EMOJI_CLASS.equals(className, ignoreCase = true)
                                    -> {
                                        val bgImageFullPath = getSelectedBGImagePath(samplerSelectionItemList)
                                        // Keeps the text after the last slash. If there is no
                                        // slash, the whole string is kept. For example, "a/b/bg_1"
                                        // becomes "bg_1", and "bg_1" stays "bg_1".
                                        val bgImageFileName = bgImageFullPath?.substringAfterLast("/", bgImageFullPath) ?: ""
                                        val bgImageId = WatchFaceSharedUtil.png(bgImageFileName)
                                        // Ids starting with "default" are read from the face's own
                                        // resource folder. Any other id is read from the gallery
                                        // subfolder of the favorite given by favoriteId.
                                        val filePath: String =
                                            if (bgImageId.startsWith("default")) {
                                                WatchfaceUtils.getClockRscFolderFullPath(
                                                    context,
                                                    AR_EMOJI,
                                                    AR_EMOJI_CLASS
                                                ) + bgImageId
                                            } else {
                                                WatchFaceSharedUtil.getAREmojiFolderPath(
                                                    context,
                                                    favoriteId
                                                ) + "galleryFolder/" + bgImageId
                                            }
                                        getBitmapFromFilePath(context, filePath)
                                    }

                                    MY_PHOTO_CLASS.equals(className, ignoreCase = true)
                                    -> {
                                        val bgImageFullPath = getSelectedBGImagePath(samplerSelectionItemList)
                                        val bgImageFileName = bgImageFullPath?.substringAfterLast("/", bgImageFullPath) ?: ""
                                        val bgImageId = WatchFaceSharedUtil.png(bgImageFileName)
                                        var filePath: String
                                        // Both built-in background names resolve to the default
                                        // background file in the face's resource folder. Any other
                                        // id is looked up in the photo gallery of the favorite.
                                        if (bgImageId == PHOTO_CLOCK_DEFAULT_BG || bgImageId == PHOTO_CLOCK_BG) {
                                            filePath = WatchfaceUtils.getClockRscFolderFullPath(
                                                context, packageName, className
                                            ) + PHOTO_CLOCK_DEFAULT_BG
                                        } else {
                                            filePath = WatchFaceSharedUtil.getMyPhotoGalleryFolderPath(
                                                context, favoriteId
                                            ) + bgImageId
                                            //check if image file exist, otherwise fall back to .gif or .jpg
                                            if (BitmapUtil.getBitmap(
                                                    context,
                                                    filePath
                                                ) == null
                                            ) {
                                                val imagePath =
                                                    WatchFaceSharedUtil.getMyPhotoGalleryFolderPath(
                                                        context, favoriteId
                                                    ) + bgImageFileName

                                                if (BitmapUtil.getBitmap(
                                                        context,
                                                        imagePath + ".gif"
                                                    ) == null
                                                ) {
                                                    filePath = imagePath + ".jpg"
                                                } else {
                                                    filePath = imagePath + ".gif"
                                                }
                                            }
                                        }
                                        getBitmapFromFilePath(context, filePath)
                                    }

                                    // The background path depends on the layout for this position.
                                    // The loaded image is then fitted into that position's
                                    // rectangle on a 360×360 canvas before it joins the layer
                                    // list.
                                    PHOTO_STICKER_CLASS.equals(className, ignoreCase = true) -> {
                                        val filePath =
                                            getPhotoStickerbgImagePath(
                                                context,
                                                favoriteId,
                                                position,
                                                samplerSelectionItemList
                                            )
                                        val backgroundImage = getBitmapFromFilePath(context, filePath)
                                        backgroundImage?.let {
                                            getScaledBitmapForPhotoStickerBG(
                                                position,
                                                it
                                            )
                                        }
                                    }

                                    else -> {
                                        null
                                    }
                                }

                            // A null background marks the preview as incomplete. The preview and
                            // language layers are still loaded and composed, but the composite
                            // will not be saved.
                            if (bitmapForArstyArray != null) {
                                bitmapList.add(bitmapForArstyArray)
                            } else {
                                isPreviewlDrawn = false
                            }
                            WFLog.d(
                                TAG,
                                "Bitmap for Arsty: Package: $packageName, Bitmap: $bitmapForArstyArray"
                            )

                        } else {
                            // Non-artsy faces read their background name from the preview entry
                            // itself. The path is built from the face's resource folder plus a
                            // locale-specific relative path from FileUtil.
                            val bgName = watchFaceSampler.previewImagePaths?.run {
                                this[position]?.samplerBackground
                            }
                            // When the entry has no background name, the layer is skipped and the
                            // preview can still count as complete.
                            bgName?.let {
                                val imagePath =
                                    watchFaceFolderPath + FileUtil.getCountryImageFilepath(
                                        context,
                                        packageName,
                                        className,
                                        it
                                    )
                                WFLog.d(TAG, "Package: $packageName, Path: $imagePath position: $position")
                                val backgroundImage = getBitmap(context, imagePath)
                                if (backgroundImage == null) {
                                    isPreviewlDrawn = false
                                } else {
                                    bitmapList.add(backgroundImage)
                                }
                            }
                        }

                        WFLog.d(
                            TAG, "BackgroundImage Done: $packageName"
                        )
                        // The preview layer is drawn over the background, which is why it is added
                        // after it. A name that is present but fails to load blocks saving.
                        val previewName = watchFaceSampler.previewImagePaths?.run {
                            this[position]?.preview
                        }
                        previewName?.let {
                            val fullFileName = watchFaceFolderPath + FileUtil.getCountryImageFilepath(
                                context, packageName, className, it
                            )
                            WFLog.d(TAG, "Package: $packageName, Path: $fullFileName position: $position")
                            val getBitmapFile = getBitmap(context, fullFileName)
                            if (getBitmapFile != null) {
                                bitmapList.add(getBitmapFile)
                            } else {
                                isPreviewlDrawn = false
                            }
                        }
                        WFLog.d(
                            TAG, "Preview Image done: $packageName"
                        )
                        // The language layer is added last, so it sits on top of both other layers
                        // in the composite.
                        val languageViewName = watchFaceSampler.previewImagePaths?.run {
                            this[position]?.samplerLanguageView
                        }
                        languageViewName?.let {
                            val fullFileName = watchFaceFolderPath + FileUtil.getCountryImageFilepath(
                                context, packageName, className, it
                            )
                            WFLog.d(TAG, "previewImagePaths Package: $packageName, Path: $fullFileName position: $position")
                            val languageImage = getBitmap(context, fullFileName)
                            if (languageImage != null) {
                                bitmapList.add(languageImage)
                            } else {
                                isPreviewlDrawn = false
                            }
                        }

                        // The composite is built even when a layer failed. In that case it is
                        // simply not saved.
                        val newBitmap = createNewBitmap(context, bitmapList)
                        // Stored 1-based to match the SamplerInfo indexes. For example, a matched
                        // entry 2 is stored as 3. The value is the same on every pass, so setting
                        // it inside the loop gives the same result as setting it once. When
                        // nothing matched, the record keeps whatever value it had before.
                        if (selectedPosition != -1) {
                            result?.defaultItemIndex = (selectedPosition + 1)
                        }
                        // Only complete composites reach disk. Incomplete positions leave no file
                        // and no SamplerInfo entry, so the record's list can be shorter than the
                        // number of preview entries.
                        if (isPreviewlDrawn) {
                            saveBitmapToFile(
                                context,
                                newBitmap,
                                packageName,
                                className,
                                position,
                                result
                            )
                        } else {
                            //If any layer bitmap is missing, reset the resource version
                            result?.resourceVersion = 0
                        }

                    }

                    // Written once, after all positions, so it holds the final resource version.
                    // If any position reset it to 0, the record stays 0.
                    saveSamplerJsonInfo(context, result)
                }
            }
        } catch (e: Exception) {
            // Any exception, including one from the name check or the rectangle lookup, ends the
            // draw for this face only. Positions saved before the failure keep their files, but
            // the JSON record is not written.
            WFLog.e(TAG, "Error Occurs for Package: $packageName, Class: $className")
            WFLog.e(TAG, "Exception: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * Starts a background refresh of the cached previews for a list of faces and returns at once.
     * A null list only logs the counters. The faces are processed one after another inside a
     * single coroutine.
     */
    fun drawWatchFaceSamplerImages(context: Context, watchFaceList: List<ExWatchFace>?) {
        WFLog.d(TAG, "drawWatchFaceSamplerImages(): Count: ${watchFaceList?.size}")
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            exception.printStackTrace()
            WFLog.d(TAG, "Unhandled exception in coroutine: $exception")
        }
        // The scope is created fresh and is not cancelled anywhere in this class, so the work
        // keeps running regardless of the caller. Uncaught failures reach the handler, which only
        // logs them.
        CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
            try {
                WFLog.d(TAG, "Starts..")
                if (watchFaceList != null) {
                    for (watchFace in watchFaceList) {
                        // Only faces whose type is "preload_customize" are refreshed. All other
                        // types are skipped without any check.
                        if (watchFace.type == "preload_customize") {
                            var samplerVersionInfo: SamplerVersionInfo?
                            val jsonData = readJSONFromFile(
                                WatchFaceSharedUtil.getWatchFaceSamplerFolderPath(
                                    context,
                                    watchFace.packageName,
                                    watchFace.className
                                ) + SAMPLER_VERSION_FILE_NAME
                            )
                            // No record means the face was never drawn, or its record was deleted.
                            // The face is drawn from scratch without clearing old images first.
                            if (jsonData == null) {
                                WFLog.d(TAG, "json data not available.")
                                samplerVersionInfo = SamplerVersionInfo(
                                    watchFace.packageName,
                                    watchFace.className,
                                    WatchFaceSharedUtil.getCurrentFolderName(context),
                                    ArrayList()
                                )
                                drawSamplerImages(
                                    context,
                                    watchFace.packageName,
                                    watchFace.className,
                                    samplerVersionInfo
                                )
                            } else {
                                // A record is reused only when both its language folder and its
                                // stored resource version still match. Otherwise the old files are
                                // cleared and the face is drawn again. For example, a stored
                                // version of 3 against a reported version of 4 triggers a redraw.
                                try {
                                    samplerVersionInfo =
                                        Gson().fromJson(jsonData, SamplerVersionInfo::class.java)
                                    val currentLanguage = WatchFaceSharedUtil.getCurrentFolderName(context)
                                    val samplerLanguage = samplerVersionInfo?.currentLanguage
                                    // Redraw only when the language or the resource version changed
                                    if (currentLanguage == samplerLanguage
                                        && samplerVersionInfo != null
                                        && samplerVersionInfo.resourceVersion == getWatchFaceResourceVersion(
                                            watchFace.packageName,
                                            watchFace.className,
                                            WatchFaceSharedUtil.getDeviceID()
                                        )
                                    ) {
                                        WFLog.d(
                                            TAG,
                                            "Package: ${watchFace.packageName} Skip, No need to redraw."
                                        )
                                        continue
                                    }
                                    // The new record starts with an empty SamplerInfo list, so
                                    // only images saved by this redraw are listed.
                                    samplerVersionInfo = SamplerVersionInfo(
                                        watchFace.packageName,
                                        watchFace.className,
                                        WatchFaceSharedUtil.getCurrentFolderName(context),
                                        ArrayList()
                                    )
                                    // Clearing happens before drawing. Images left over from a
                                    // previous language or resource version therefore do not stay
                                    // next to the new ones.
                                    deleteAllSampler(context, watchFace.packageName, watchFace.className)
                                    drawSamplerImages(
                                        context,
                                        watchFace.packageName,
                                        watchFace.className,
                                        samplerVersionInfo
                                    )
                                } catch (e: Exception) {
                                    samplerVersionInfo = SamplerVersionInfo(
                                        watchFace.packageName,
                                        watchFace.className,
                                        WatchFaceSharedUtil.getCurrentFolderName(context),
                                        ArrayList()
                                    )
                                    // A failure for one face is logged and the loop moves on, so
                                    // one bad record does not stop the remaining faces.
                                    e.printStackTrace()
                                    WFLog.d(TAG, "Exception: $e")
                                }
                            }
                        }
                    }
                }
                // Both counters are cumulative for this helper instance, so these totals include
                // earlier calls as well.
                WFLog.d(TAG, "TotalWatchface: $watchFaceCount")
                WFLog.d(TAG, "TotalSampler: $totalSampler")
                WFLog.d(TAG, "Ends..")
            } catch (e: Exception) {
                WFLog.d(TAG, "Exception: ${e.message}")
            }
        }
    }

    /**
     * Delegates the matching to ComplicationUtil and passes whether the class is an artsy face. It
     * returns -1 without calling it when there is no sampler.
     */
    private fun getSelectedSamplerPosition(
        watchFaceSampler: ClockSampler?,
        mapList: HashMap<String, String>,
        className: String,
        packageName: String,
    ): Int {
        var selectedPosition = -1
        WFLog.d(TAG, "Current Selected HashMap: ")
        if (watchFaceSampler != null) {
            selectedPosition = ComplicationUtil.getSelectedSamplerIndex(
                watchFaceSampler,
                mapList,
                WatchfaceUtils.isArtsyWatchFace(className),
                packageName
            )
        } else {
            WFLog.d(TAG, "getSelectedSamplerPosition() $selectedPosition")
        }
        return selectedPosition
    }

    /**
     * Scans every settings item, and the last item with a background-image selection wins. It
     * returns that selection's chosen background id, or null when there is no such item or nothing
     * is chosen.
     */
    private fun getSelectedBGImagePath(samplerSelectionItemList: ArrayList<SettingsItemInfo>?): String? {
        var selectedBGImagePath: String? = null
        samplerSelectionItemList?.forEach { settingsItem ->
            if (settingsItem.selections is BackgroundImageSelections) {
                selectedBGImagePath =
                    (settingsItem.selections as BackgroundImageSelections).selectedBG?.id
            }
        }
        return selectedBGImagePath
    }

    /**
     * Builds the gallery path of the chosen background for the layout that belongs to this
     * position. If that layout has no chosen image, it falls back to the default background in the
     * face's resource folder. It returns an empty path when no settings item holds a
     * background-image selection.
     */
    private fun getPhotoStickerbgImagePath(
        context: Context,
        favouriteId: Int,
        position: Int,
        samplerSelectionItemList: ArrayList<SettingsItemInfo>?
    ): String {
        val filePath = WatchFaceSharedUtil.getPhotoStrikerGalleryFolderPath(context, favouriteId)
        // The layout type is derived only from the position. The layout map must use the same keys
        // for the lookup below to succeed.
        val layoutType = ViewUtil.getLayoutType(position)
        var photoStickerBackgroundItem: SettingsItemInfo? = null
        // As in getSelectedBGImagePath, a later background-image item replaces an earlier one, so
        // the last one is used.
        samplerSelectionItemList?.forEach { item: SettingsItemInfo ->
            if (item.selections is BackgroundImageSelections) {
                photoStickerBackgroundItem = item
            }
        }

        return if (photoStickerBackgroundItem != null) {
            val layoutMap = WatchfaceUtils.getLayoutMapForPhotoSticker(
                (photoStickerBackgroundItem!!.selections as BackgroundImageSelections)
            )
            if (layoutMap.containsKey(layoutType)) {
                filePath + layoutMap[layoutType]
            } else {
                WatchfaceUtils.getClockRscFolderFullPath(
                    context,
                    PHOTO_STICKER,
                    "com.samsung.android.watch.watchface.photosticker.PhotoStickerWatchFaceService"
                ) + "photo_clock_bg.png"
            }
        } else {
            ""
        }
    }

    /**
     * Returns null both when the file cannot be loaded and when the loaded image reports a
     * non-positive minimum width or height. Callers can therefore treat null as the only failure
     * signal.
     */
    fun getBitmap(context: Context, path: String): Bitmap? {
        val getBitmapFile = BitmapUtil.getBitmap(context, path)
        if (getBitmapFile == null || (getBitmapFile.minimumWidth <= 0 || getBitmapFile.minimumHeight <= 0)) {
            return null
        }
        return getBitmapFile.bitmap
    }

    /**
     * Fits the image into the rectangle for this position by filling it completely while keeping
     * the aspect ratio. The image is centred, and the part that spills over is cropped by the
     * canvas edge or left outside the rectangle.
     */
    private fun getScaledBitmapForPhotoStickerBG(position: Int, image: Bitmap): Bitmap {
        val defaultPhotoStickerRects = arrayOf(
            RectHolder(2, 2, 358, 210), RectHolder(27, 149, 333, 333),
            RectHolder(12, 12, 348, 209), RectHolder(20, 61, 205, 299), RectHolder(139, 60, 357, 298)
        )

        val w = image.width
        val h = image.height
        // The float conversion avoids integer division. For example, a 500×400 image gives 1.25,
        // not 1.
        val imageAspectRatio = w / h.toFloat()

        // Only positions 0 to 4 have a rectangle. A higher position throws, and the catch in
        // drawSamplerImages ends that face's draw.
        val rectHolder = defaultPhotoStickerRects[position]
        val paddedRect = rectHolder.rect
        val paddedRectHeight = paddedRect.height()
        val paddedRectWidth = paddedRect.width()
        val px = paddedRect.left
        val py = paddedRect.top
        val pw: Int
        val ph: Int
        val paddedRectAspectRatio = paddedRectWidth / paddedRectHeight.toFloat()
        val bitmap: Bitmap
        var newx = px
        var newy = py
        val destRect: Rect
        if (imageAspectRatio >= paddedRectAspectRatio) { // wider image: fill the height and center horizontally
            ph = paddedRectHeight
            // Worked example: a 300×200 rectangle at left 30 and top 50 has a ratio of 1.5. An
            // 800×400 image (ratio 2.0) gives ph = 200 and pw = round(200 / 400 × 800) = 400. diff
            // is 100, so newx = 30 − 50 = −20 and the destination is (−20, 50, 380, 250).
            pw = Math.round(paddedRectHeight.toFloat() / h * w)
            newy = py
            val diff = pw - paddedRectWidth
            newx = px - (diff / 2)
            destRect = Rect(newx, newy, newx + pw, newy + ph)
        } else { // taller image: fill the width and center vertically
            pw = paddedRectWidth
            // Worked example: with the same 300×200 rectangle, a 300×600 image (ratio 0.5) gives
            // pw = 300 and ph = round(300 / 300 × 600) = 600. diff is 400, so newy = 50 − 200 =
            // −150 and the destination is (30, −150, 330, 450).
            ph = Math.round(paddedRectWidth.toFloat() / w * h)
            newx = px
            val diff = ph - paddedRectHeight
            newy = py - (diff / 2)
            destRect = Rect(newx, newy, newx + pw, newy + ph)
        }
        // The output is always 360×360, with transparency outside the drawn area. Anything that
        // falls beyond the canvas is not drawn. createNewBitmap later scales the canvas to the
        // thumbnail size.
        bitmap = Bitmap.createBitmap(360, 360, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawBitmap(
            image, Rect(
                0,
                0,
                image.width,
                image.height
            ), destRect, null
        )
        return bitmap
    }

    /**
     * Uses the shared utility loader, unlike getBitmap, and skips the dimension check. A loaded
     * image of any size is accepted.
     */
    private fun getBitmapFromFilePath(context: Context, filePath: String): Bitmap? {
        val bitmapobj = WatchFaceSharedUtil.getBitmap(context, filePath)
        return bitmapobj?.bitmap
    }

    /**
     * Picks the background from the last settings item with a color-picking selection, using its
     * selected index. It returns null when there is no such item.
     */
    private fun getBitmapForMyStyle(
        context: Context,
        samplerSelectionItemList: ArrayList<SettingsItemInfo>?
    ): Bitmap? {
        var bitmapForMyStyle: Bitmap? = null
        samplerSelectionItemList?.forEach { item: SettingsItemInfo ->
            if (item.selections is ColorPickingBackgroundSelections) {
                val selectedIndex = (item.selections as ColorPickingBackgroundSelections).getSelectedIndex()
                bitmapForMyStyle = WatchFaceUserImagePickerUtils.getColorPickingBGBitmap(
                    context,
                    MY_STYLE,
                    "com.samsung.android.watch.watchface.mystyle.MyStyleWatchFaceService",
                    selectedIndex,
                    item
                )
            }
        }

        return bitmapForMyStyle
    }

    /**
     * Returns the cached record for one face through onResult on the main thread and also posts it
     * to onSamplerDrawCompleted. It first redraws when the record is missing, stale or from
     * another language. If the record cannot be parsed, an empty record is returned and nothing is
     * drawn.
     */
    fun getSamplerImageInformation(
        context: Context,
        packageName: String,
        className: String,
        onResult: (SamplerVersionInfo) -> Unit
    ) {
        WFLog.d(
            TAG,
            "getSamplerImageInformation() starts: PackageName: $packageName, ClassName: $className"
        )

        // A dedicated Job for each call means these coroutines are not tied to any caller's
        // lifecycle, and nothing here cancels them.
        val job = Job()
        val mainScope = CoroutineScope(Dispatchers.Main + job)

        mainScope.launch {
            // All file access and drawing run on the IO dispatcher. The main coroutine only waits
            // for the result, so the main thread is not blocked.
            val deferredResult = async(Dispatchers.IO) {
                WFLog.d(TAG, "getSamplerImageInformation() starts..Coroutine Package: $packageName")
                val samplerFolderPath =
                    WatchFaceSharedUtil.getWatchFaceSamplerFolderPath(
                        context,
                        packageName,
                        className
                    )
                val samplerVersionInfoFilePath =
                    samplerFolderPath + SAMPLER_VERSION_FILE_NAME
                val jsonData = readJSONFromFile(samplerVersionInfoFilePath)
                val result = if (jsonData == null) {
                    WFLog.d(TAG, "json data not available.")
                    val information = SamplerVersionInfo(
                        packageName,
                        className,
                        WatchFaceSharedUtil.getCurrentFolderName(context),
                        ArrayList()
                    )
                    drawSamplerImages(context, packageName, className, information)
                    information
                } else {
                    try {
                        val defaultPreviewInformation: SamplerVersionInfo? =
                            Gson().fromJson(jsonData, SamplerVersionInfo::class.java)
                        val currentLanguage = WatchFaceSharedUtil.getCurrentFolderName(context)
                        val samplerLanguage = defaultPreviewInformation?.currentLanguage
                        // The record is reused only when both the language folder and the resource
                        // version match. For example, after the language folder changes, the
                        // stored images are for the old language, so they are cleared and redrawn.
                        if (currentLanguage == samplerLanguage
                            && defaultPreviewInformation != null
                            && defaultPreviewInformation.resourceVersion == getWatchFaceResourceVersion(
                                packageName,
                                className,
                                WatchFaceSharedUtil.getDeviceID()
                            )
                        ) {
                            defaultPreviewInformation
                        } else {
                            val information = SamplerVersionInfo(
                                packageName,
                                className,
                                WatchFaceSharedUtil.getCurrentFolderName(context),
                                ArrayList()
                            )
                            // The old images and the old record are removed first.
                            // drawSamplerImages then writes a fresh record, or writes none if it
                            // returns early or fails.
                            deleteAllSampler(context, packageName, className)
                            drawSamplerImages(context, packageName, className, information)
                            information
                        }
                    } catch (e: Exception) {
                        // A record that cannot be parsed yields an empty record for this call
                        // only. The bad file stays on disk, so the next call reaches this branch
                        // again.
                        val information = SamplerVersionInfo(
                            packageName,
                            className,
                            WatchFaceSharedUtil.getCurrentFolderName(context),
                            ArrayList()
                        )
                        e.printStackTrace()
                        WFLog.d(TAG, "Exception: $e")
                        information
                    }
                }
                WFLog.d(
                    TAG,
                    "getSamplerImageInformation() ends: Coroutine: package" +packageName+" " + result
                )
                // The LiveData is posted before the callback runs. Observers and onResult may
                // therefore see the same record in either order.
                _onSamplerDrawCompleted.postValue(result)
                result
            }
            // Resumes on the main dispatcher, so onResult always runs on the main thread.
            val result = deferredResult.await()
            WFLog.d(
                TAG,
                "Sampler Version Info: result: $packageName $result"
            )
            if (result != null) {
                onResult(result)
            } else {
                WFLog.e(
                    TAG,
                    "Error on Main Thread Result: Return with empty result. "
                )
                onResult(
                    SamplerVersionInfo(
                        packageName,
                        className,
                        WatchFaceSharedUtil.getCurrentFolderName(context),
                        ArrayList()
                    )
                )
            }
        }
    }

    /**
     * Synchronous read of the 1-based default index saved by drawSamplerImages. It returns -1 when
     * there is no record or the record cannot be parsed. Because it reads a file, it should not be
     * called on the main thread if that matters to the caller.
     */
    fun getSamplerIndexForDefaultPreview(
        context: Context,
        packageName: String,
        className: String
    ): Int {
        val samplerFolderPath = WatchFaceSharedUtil.getWatchFaceSamplerFolderPath(
            context,
            packageName,
            className,
        )
        val samplerVersionInfoFilePath = samplerFolderPath + SAMPLER_VERSION_FILE_NAME
        val jsonData = readJSONFromFile(samplerVersionInfoFilePath)
        if (jsonData != null) {
            try {
                val defaultPreviewInformation =
                    Gson().fromJson(jsonData, SamplerVersionInfo::class.java)
                // The value is returned as stored, so callers receive the 1-based index and must
                // subtract one for a 0-based list.
                return defaultPreviewInformation.defaultItemIndex
            } catch (e: Exception) {
                return -1
            }
        } else {
            return -1
        }
    }

    /**
     * The per-language image folder is the sampler folder plus the current language folder name
     * and a separator. saveBitmapToFile writes into this same folder.
     */
    fun getWatchFaceSamplerLocalFolderPath(
        context: Context,
        packageName: String,
        className: String
    ): String {
        return WatchFaceSharedUtil.getWatchFaceSamplerFolderPath(
            context,
            packageName,
            className
        ) + WatchFaceSharedUtil.getCurrentFolderName(
            context
        ) + File.separator
    }

    /**
     * Returns the file's text, or null when the file does not exist or cannot be read. Every
     * caller treats null as "no record yet".
     */
    private fun readJSONFromFile(filePath: String): String? {
        var jsonData: String? = null
        try {
            val file = File(filePath)
            if (!file.exists()) {
                return null
            }
            jsonData = file.readText(Charsets.UTF_8)
        } catch (ex: java.lang.Exception) {
            WFLog.d(
                "WatchFaceSamplerHelper",
                "Exception while reading JSON file from path $filePath"
            )
            ex.printStackTrace()
        }

        return jsonData
    }

    /**
     * The class-name constants select the background branch in drawSamplerImages. The package
     * constants locate resource folders, and the two background file names identify the built-in
     * photo backgrounds.
     */
    companion object {
        private const val TAG = "WatchFaceSamplerHelper"
        private const val SAMPLER_VERSION_FILE_NAME = "sampler_version_info.json"
        private const val HERITAGE_CLASSIC = "com.samsung.android.watch.watchface.heritageclassic"
        private const val MY_STYLE = "com.samsung.android.watch.watchface.mystyle"
        private const val MY_STYLE_CLASS = "com.samsung.android.watch.watchface.mystyle.MyStyleWatchFaceService"
        private const val MY_PHOTO_CLASS = "com.samsung.android.watch.watchface.myphoto.MyPhotoWatchFaceService"
        private const val PHOTO_STICKER = "com.samsung.android.watch.watchface.photosticker"
        private const val PHOTO_STICKER_CLASS =
            "com.samsung.android.watch.watchface.photosticker.PhotoStickerWatchFaceService"
        private const val AR_EMOJI = "com.samsung.android.watch.watchface.aremoji"
        private const val AR_EMOJI_CLASS = "com.samsung.android.watch.watchface.aremoji.AREmojiWatchFaceService"
        private const val PHOTO_CLOCK_BG = "photo_clock_bg.png"
        private const val PHOTO_CLOCK_DEFAULT_BG = "photo_clock_default_bg.png"
    }
}

/**
 * A file-level tag with the same text. Inside the class, the companion's TAG is the one the name
 * resolves to.
 */
private const val TAG = "WatchFaceSamplerHelper"
