/*
 * Gathers face and smart-crop data for images and turns it into bitmaps. getAllFaceList reads face
 * rows from CMHProviderInterface.FACES_VIEW_URI and keeps JPEG rows that have a uri.
 * getAdditionalInfo then fills each FaceImage with counts and smart-crop strings from the files
 * table, matched by mediaId. getArrayFromSmartCrop and getDeviceRectArrayFromSmartCrop parse those
 * strings into rect lists, and the crop and draw methods scale them onto bitmaps loaded through
 * getImageUri, getFileInputStream and getImageBitmap. Other helpers run SemFaceDetection on
 * thumbnails, count faces that share a group id, handle runtime permissions and run a curation
 * pipeline that picks ImageInfoData; the object itself holds only a log tag and constant URIs.
 */
package com.samsung.android.waterplugin.watchface.portraitWatchface.util

import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.provider.MediaStore
import android.util.Size
import androidx.core.app.ActivityCompat
import androidx.exifinterface.media.ExifInterface
import com.google.android.gms.internal.wear_companion.hs
import com.samsung.android.companionapps.gallery.utils.RuntimePermissionUtil
import com.samsung.android.companionapps.musictransfer.ui.list.CurationTask
import com.samsung.android.media.face.SemFace
import com.samsung.android.media.face.SemFaceDetection
import com.samsung.android.wallpaper.curation.MediaDataLoader
import com.samsung.android.wallpaper.curation.common.AutoCurationLogger
import com.samsung.android.wallpaper.curation.common.TimeLogger
import com.samsung.android.wallpaper.curation.data.BaseOptionsData
import com.samsung.android.wallpaper.curation.data.advanced.ImageInfoData
import com.samsung.android.wallpaper.curation.data.category.CategoryLoader
import com.samsung.android.waterplugin.utils.UIUtils
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.portraitWatchface.CMHProviderInterface
import com.samsung.android.waterplugin.watchface.portraitWatchface.model.FaceImage
import curation.common.dump.task.DumpTask
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashSet
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

object FaceImageUtil {
    private val TAG: String = "FaceImageUtil"
    private val AUTHORITY_URI: Uri = Uri.parse("content://secmedia/images/media")
    private val LOCAL_URI: Uri = Uri.parse("content://media/external_primary/images/media")
    private val GALLERY3d_URI: Uri = Uri.parse("com.sec.android.gallery3d.provider2")

    /**
     * Queries the secmedia media table and logs each row's media_id and _data path, returning
     * nothing. A null cursor makes the loop end at once, so nothing is logged.
     */
    fun getMediaInfoTest(context: Context) {
        val queryUri: Uri? = Uri.parse("content://secmedia/media")
        val selection = arrayOf(
            "_id",
            "_data",
            "media_id"
        )
        val cursor: Cursor? = context.contentResolver.query(queryUri!!,
                selection,
                null,
                null)

        // use accepts a nullable Cursor and closes it after the loop when it is not null.
        cursor.use {
            while (it != null && it.moveToNext()) {
                val idIdx = it.getColumnIndex("_id")
                val dataIdx = it.getColumnIndex("_data")
                val mediaIdIdx = it.getColumnIndex("media_id")

                val id = it.getInt(idIdx)
                // Assigning to a non-null String makes a NULL _data value throw
                // NullPointerException here.
                val data: String = it.getString(dataIdx)
                val mediaId = it.getLong(mediaIdIdx)

                WFLog.d(TAG, "getMediaInfoTest:: $mediaId $data")
            }
        }
    }

    /**
     * Returns faceRectF unchanged; the result depends only on faceRectF, so callers keep the
     * coordinates they passed in.
     */
    private fun getRecognizedVolume(
        faceRectF: RectF,
        previewWidth: Int,
        previewHeight: Int
    ): RectF {
        return faceRectF
    }

    /**
     * Returns true for a lone ACCESS_MEDIA_LOCATION request without asking ActivityCompat.
     * Otherwise it checks the permissions in order and stops at the first one that needs a
     * rationale. A null list, or one where no permission needs a rationale, gives false.
     */
    private fun shouldShowRequestPermission(
        activity: Activity,
        reqPermissions: Array<String>?
    ): Boolean {
        var showRationale = false
        if (reqPermissions != null)  {
            if(reqPermissions.size == 1 && reqPermissions[0].equals("android.permission.ACCESS_MEDIA_LOCATION")) {
                WFLog.d(TAG, "shouldShowRequestPermission, just request permission")
                return true
            }
            for (permit in reqPermissions) {
                showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permit)
                WFLog.d(TAG, "shouldShowRequestPermission " + permit + " showRationale = " + showRationale)
                if (showRationale) {
                    break
                }
            }
        }
        return showRationale
    }

    /**
     * Request code 106 comes back with the result in the activity's onRequestPermissionsResult,
     * which has to check that code to tell this request apart.
     */
    private fun showPermissionRequestDialog(activity: Activity, reqPermissionList: Array<String>) {
        WFLog.d(TAG, "showPermissionRequestDialog reqPermissionList = " + reqPermissionList.contentToString())
        ActivityCompat.requestPermissions(activity, reqPermissionList, 106)
    }

    fun acquirePermissions(activity: Activity?, permissions: Array<String>?): Boolean {
        WFLog.d(TAG, "acquirePermissions permissions = " + permissions?.contentToString())
        // A null or empty list means there is nothing to request, and the method reports true
        // without touching the activity.
        if (permissions == null || permissions.isEmpty()) {
            WFLog.d(TAG, "acquirePermissions permissions not exist ")
            return true
        }
        // shouldShowRequestPermission returns true for a lone ACCESS_MEDIA_LOCATION request, and for
        // any other list when a rationale should be shown for one of its permissions. This method
        // returns true on every path. A null activity with a non-empty list throws.
        if (shouldShowRequestPermission(activity!!, permissions)) {
            showPermissionRequestDialog(activity, permissions)
        }
        return true
    }

    /**
     * Draws each rect as a 5 px outline on a mutable ARGB_8888 copy and leaves the input bitmap as
     * it is. Red is used for cropRatios and blue for deviceRatios. Each inner list holds left,
     * top, right and bottom as fractions of the bitmap's width and height, and it needs at least
     * four values or indexing throws. Unlike drawRectanglesWithDeviceScaling, deviceRatios has no
     * leading size entry here, so every entry is drawn. Example: on a 1000x800 bitmap, [0.1, 0.2,
     * 0.5, 0.6] draws from (100, 160) to (500, 480).
     */
    fun drawRectanglesOnBitmap(
        bitmap: Bitmap,
        cropRatios: List<List<Double>>,
        deviceRatios: ArrayList<ArrayList<Double>>,
    ): Bitmap {
        // Create a mutable copy of the bitmap
        val mutableBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(mutableBitmap)

        // Define paint for the red rectangles (crop ratios)
        val redPaint = Paint().apply {
            color = Color.RED
            style = Paint.Style.STROKE
            strokeWidth = 5f
        }

        // Define paint for the blue rectangles (device ratios)
        val bluePaint = Paint().apply {
            color = Color.BLUE
            style = Paint.Style.STROKE
            strokeWidth = 5f
        }

        // Bitmap dimensions
        val bitmapWidth = bitmap.width
        val bitmapHeight = bitmap.height

        // Draw red rectangles (cropping ratios)
        for (ratio in cropRatios) {
            val rect = RectF(
                (ratio[0] * bitmapWidth).toFloat(),
                (ratio[1] * bitmapHeight).toFloat(),
                (ratio[2] * bitmapWidth).toFloat(),
                (ratio[3] * bitmapHeight).toFloat()
            )
            canvas.drawRect(rect, redPaint)
        }

        // Draw blue rectangles (device ratios)
        for (ratio in deviceRatios) {
            val rect = RectF(
                (ratio[0] * bitmapWidth).toFloat(),
                (ratio[1] * bitmapHeight).toFloat(),
                (ratio[2] * bitmapWidth).toFloat(),
                (ratio[3] * bitmapHeight).toFloat()
            )
            canvas.drawRect(rect, bluePaint)
        }

        return mutableBitmap
    }

    /**
     * Draws rectangles on the provided bitmap using coordinates from cropRatios and deviceRatios.
     *
     * @param bitmap The original bitmap to draw on.
     * @param cropRatios A list of lists, where each list contains 4 Double values
     *                   (x1, y1, x2, y2) representing the smart crop rectangles.
     * @param deviceRatios A list of lists; the first list holds the device width and height,
     *                     the lists from index 1 on contain 4 Double values
     *                     (x1, y1, x2, y2) representing the device-detected rectangles.
     * @return A new bitmap with rectangles drawn on it.
     */
    fun drawRectanglesWithDeviceScaling(
        bitmap: Bitmap,
        cropRatios: List<List<Double>>,
        deviceRatios: List<List<Double>>,
    ): Bitmap {
        val mutableBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(mutableBitmap)

        // Paint for drawing rectangles
        val redPaint = Paint().apply {
            color = Color.RED
            style = Paint.Style.STROKE
            strokeWidth = 5f
        }

        // Fill drawn under each outline: red with alpha 5 of 255, so the crop area gets only a
        // faint tint.
        val greenPaint = Paint().apply {
            color = Color.argb(
                5, 255, 0, 0
            )
            style = Paint.Style.FILL
        }

        // Outline colors, cycled one per crop rect by countRedArea.
        val colors = listOf(
            Color.RED,
            0xFFFF8000.toInt(),  // Orange
            Color.YELLOW,
            0xFFC0FFC0.toInt(),  // Light green
            0xFF00C000.toInt(),  // Green
            0xFF00C0C0.toInt(),  // Teal
            0xFFC000C0.toInt(),  // Purple
            0xFF000080.toInt(),  // Navy
            0xFFC0C0C0.toInt(),  // Silver
            0xFFFFC0CB.toInt()   // Pink
        )

        var countRedArea = 0

        val bluePaint = Paint().apply {
            color = Color.BLUE
            style = Paint.Style.STROKE
            strokeWidth = 5f
        }

        WFLog.d(TAG, "draw width : " + bitmap.width)
        WFLog.d(TAG, "draw height : " + bitmap.height)


        // Red rectangles (original coordinates)
        for (crop in cropRatios) {
            val x1 = (bitmap.width * crop[0]).toFloat()
            val y1 = (bitmap.height * crop[1]).toFloat()
            val x2 = (bitmap.width * crop[2]).toFloat()
            val y2 = (bitmap.height * crop[3]).toFloat()

            WFLog.d(TAG, "draw red : count $countRedArea")
            WFLog.d(TAG, "draw red : ${crop[0]} , ${crop[1]} , ${crop[2]} , ${crop[3]}")
            WFLog.d(TAG, "draw red : $x1 , $x2 , $y1 , $y2")


            // The index is count + 1, so the first rect gets colors[1] (orange) and the tenth gets
            // colors[0] (red). With ten colors, the pattern repeats from the eleventh rect on.
            redPaint.color = colors[(countRedArea + 1) % colors.size]
            countRedArea += 1

            // The fill is drawn first and the outline second, so the outline stays visible on top
            // of the tint.
            canvas.drawRect(RectF(x1, y1, x2, y2), greenPaint)
            canvas.drawRect(RectF(x1, y1, x2, y2), redPaint)
        }

        // Blue rectangles (scale coordinates from deviceWidth/deviceHeight to bitmap dimensions)
        val deviceInfo = deviceRatios[0] // First element contains device dimensions
        // deviceRatios needs at least one entry, or subList throws IndexOutOfBoundsException.
        // With exactly one entry, nothing is drawn in blue.
        val blueRectangles =
            deviceRatios.subList(1, deviceRatios.size) // Rectangles start at index 1

        // scaleX is bitmap width over device width, and x1 below multiplies the ratio by device
        // width and then by scaleX, so the device width cancels out. Example: device 360 wide and
        // bitmap 1080 wide, ratio 0.25 gives 0.25 * 360 * 3 = 270, the same as 0.25 * 1080.
        // deviceInfo needs two values, width and height.
        val scaleX = bitmap.width.toFloat() / deviceInfo[0]
        val scaleY = bitmap.height.toFloat() / deviceInfo[1]

        for (device in blueRectangles) {
            val x1 = (device[0] * deviceInfo[0] * scaleX).toFloat()
            val y1 = (device[1] * deviceInfo[1] * scaleY).toFloat()
            val x2 = (device[2] * deviceInfo[0] * scaleX).toFloat()
            val y2 = (device[3] * deviceInfo[1] * scaleY).toFloat()

            WFLog.d(TAG, "draw blue : $x1 , $x2 , $y1 , $y2")

            canvas.drawRect(RectF(x1, y1, x2, y2), bluePaint)
        }

        return mutableBitmap
    }


    // Grows the rect around its center and clamps it to the image bounds
    fun extendedFaceRect(rect: Rect, imageWidth: Int, imageHeight: Int): Rect {
        val cx = rect.centerX()
        val cy = rect.centerY()
        // hw and hh are half-extents measured from the center, each 1.25 times the full width or
        // height, so before clamping the result is 2.5 times as wide and tall. Example: a 100x80
        // rect centered at (300, 200) becomes (175, 100) to (425, 300).
        val hw = (rect.width() * 1.25f).toInt()
        val hh = (rect.height() * 1.25f).toInt()

        // Each edge is clamped on its own, so near a border the rect is cut off rather than
        // shifted, and it can end up off-center.
        val left = (cx - hw).coerceIn(0, imageWidth)
        val top = (cy - hh).coerceIn(0, imageHeight)
        val right = (cx + hw).coerceIn(0, imageWidth)
        val bottom = (cy + hh).coerceIn(0, imageHeight)
        return Rect(left, top, right, bottom)
    }

    /**
     * Reads every row of the files table and copies its face count, detected color, portrait flag
     * and path, and both smart-crop strings into each FaceImage in faceList whose mediaId matches
     * and whose totalSmartCrop is still empty. Faces are changed in place, and faceList is
     * returned on every path. That includes a null context, a null cursor, and any exception,
     * which is logged. A face filled from a row with an empty smart-crop string stays eligible, so
     * a later row with the same mediaId overwrites it.
     */
    @Throws(IOException::class)
    fun getAdditionalInfo(context: Context?, faceList: ArrayList<FaceImage>): ArrayList<FaceImage> {
        WFLog.d(TAG, "getAdditionalInfo context exist? ${context != null}")
        val result = ArrayList<FaceImage>()

        if (context != null) {
            val projection = arrayOf(
                "_id",
                "media_id",
                "face_count",
                "color_detected",
                "portrait_single",
                "portrait_path",
                "total_smartcrop_ratio",
                "total_smartcrop_device_ratio"
            )
            try {
                context.contentResolver.query(
                    CMHProviderInterface.FILES_TABLE_URI, projection, null, null, null
                )?.use { cursor ->
                    while (cursor.moveToNext() == true) {
                        val idIdx = cursor.getColumnIndex("_id")
                        val mediaIdIdx = cursor.getColumnIndex("media_id")
                        val faceCountIdx = cursor.getColumnIndex("face_count")
                        val colorDetectedIdx = cursor.getColumnIndex("color_detected")
                        val portraitSingleIdx = cursor.getColumnIndex("portrait_single")
                        val portraitPathIdx = cursor.getColumnIndex("portrait_path")
                        val smartCropIdx = cursor.getColumnIndex("total_smartcrop_ratio")
                        val smartCropDeviceIdx = cursor.getColumnIndex("total_smartcrop_device_ratio")

                        val _id = cursor.getInt(idIdx)
                        val mediaId = cursor.getLong(mediaIdIdx)
                        val faceCount = cursor.getInt(faceCountIdx)
                        // The elvis turns NULL text columns into empty strings, so a NULL smart
                        // crop looks unfilled to the isEmpty check below.
                        val detectedColor = cursor.getString(colorDetectedIdx) ?: ""
                        val portraitSingle = cursor.getInt(portraitSingleIdx)
                        val portraitPath = cursor.getString(portraitPathIdx) ?: ""
                        // smart crop data from the CMH provider, used for cropping
                        val totalSmartCrop = cursor.getString(smartCropIdx) ?: ""
                        val toTalSmartCrop_device = cursor.getString(smartCropDeviceIdx) ?: ""

                        //fill face count to faces
                        for (i in 0 until faceList.size) {
                            // Every cursor row scans the whole face list, so the work grows with
                            // rows times faces, and one row can fill several faces of the same
                            // image.
                            val face = faceList[i]
                            if (face.mediaId == mediaId) {
                                // This check keeps the first row with non-empty smart-crop text
                                // for a face and ignores later matching rows.
                                if(face.totalSmartCrop.isEmpty()) {
                                    face.faceCount = faceCount
                                    face.detectedColor = detectedColor
                                    face.portraitSingle = portraitSingle
                                    face.portraitPath = portraitPath
                                    face.totalSmartCrop = totalSmartCrop
                                    face.totalSmartCrop_device = toTalSmartCrop_device
                                    WFLog.d(TAG, "getAdditionalInfo faceCount: $faceCount")
                                    WFLog.d(TAG, "getAdditionalInfo detectedColor: $detectedColor")
                                    WFLog.d(TAG, "getAdditionalInfo portraitSingle: $portraitSingle")
                                    WFLog.d(TAG, "getAdditionalInfo potraitPath: $portraitPath")
                                    WFLog.d(
                                        TAG,
                                        "getAdditionalInfo totalSmartCrop: $totalSmartCrop"
                                    )
                                    WFLog.d(
                                        TAG,
                                        "getAdditionalInfo toTalSmartCrop_device: $toTalSmartCrop_device"
                                    )

                                    result.add(face)
                                    WFLog.d(TAG, "getAdditionalInfo result face = : ${result[result.indexOf(face)]}")

                                }
                            }
                        }
                    }
                    cursor.close()
                }
                return faceList
            } catch (e: Exception) {
                e.printStackTrace()
                WFLog.e(TAG, "Exception $e")
                return faceList
            }
        } else {
            return faceList
        }
    }

    /**
     * Builds a FaceImage for each faces-view row whose mime_type is image/jpeg and whose uri is
     * not null, then has getAdditionalInfo add the files-table data. If the UIUtils device check
     * fails, it returns an empty list without querying. An exception while reading rows is logged
     * and stops the loop, but the faces collected up to that point are still enriched and
     * returned.
     */
    @Throws(IOException::class)
    fun getAllFaceList(context: Context): ArrayList<FaceImage> {
        WFLog.d(TAG, "getFaceDetectedList context exist? ${context != null}")
        var faceList = ArrayList<FaceImage>()

        if (!UIUtils.isSamsungDevice()) {
            WFLog.d(TAG, "getFaceRectWithVolumeByUri() -> non-samsung device!")
            return faceList
        }

        val projection = arrayOf(
            "_id",
            "media_id",
            "sec_media_id",
            "_id",
            "person_id",
            "pos_left",
            "pos_top",
            "pos_right",
            "pos_bottom",
            "data",
            "mime_type",
            "orientation",
            "width",
            "height",
            "uri",
            "group_id",
        )

        try {
            context.contentResolver.query(
                CMHProviderInterface.FACES_VIEW_URI, projection, null, null, null
            ).use { faceCursor ->
                val faceDetection = SemFaceDetection()
                // The detector is initialized before the rows are read, and the finally block
                // releases it even when reading a row throws.
                faceDetection.init()
                try {
                while (faceCursor != null && faceCursor.moveToNext()) {
                    val mimeTypeIdx =
                        faceCursor.getColumnIndex("mime_type")
                    // A null mime_type skips the row, and a null uri below does the same.
                    val mimeType: String? = faceCursor.getString(mimeTypeIdx)

                    WFLog.d(TAG, "getFaceDetectedList mimeType: $mimeType")

                    // only static JPEG images are used
                    if (mimeType != "image/jpeg") {
                        continue
                    }

                    val mediaIdIdx =
                        faceCursor.getColumnIndex("media_id")
                    val secMediaIdIdx =
                        faceCursor.getColumnIndex("sec_media_id")
                    val idIdx =
                        faceCursor.getColumnIndex("_id")
                    val personIdIdx =
                        faceCursor.getColumnIndex("person_id")
                    val leftIdx =
                        faceCursor.getColumnIndex("pos_left")
                    val topIdx =
                        faceCursor.getColumnIndex("pos_top")
                    val rightIdx =
                        faceCursor.getColumnIndex("pos_right")
                    val bottomIdx =
                        faceCursor.getColumnIndex("pos_bottom")
                    val dataIdx =
                        faceCursor.getColumnIndex("data")

                    val orientationIdx = faceCursor.getColumnIndex("orientation")
                    val widthIdx = faceCursor.getColumnIndex("width")
                    val heightIdx = faceCursor.getColumnIndex("height")
                    val uriIdx = faceCursor.getColumnIndex("uri")
                    val groupIdIdx = faceCursor.getColumnIndex("group_id")

                    val mediaId = faceCursor.getLong(mediaIdIdx)
                    val id = faceCursor.getLong(idIdx)
                    val secMediaId = faceCursor.getLong(secMediaIdIdx)
                    val personId = faceCursor.getLong(personIdIdx)
                    val left = faceCursor.getLong(leftIdx)
                    val top = faceCursor.getLong(topIdx)
                    val right = faceCursor.getLong(rightIdx)
                    val bottom = faceCursor.getLong(bottomIdx)

                    // data is declared non-null, so a NULL data column throws NullPointerException
                    // and ends the read through the outer catch.
                    val data: String = faceCursor.getString(dataIdx)
                    // orientation is read as a float and later passed to rotateBitmap as degrees.
                    val orientation = faceCursor.getFloat(orientationIdx)
                    val width = faceCursor.getInt(widthIdx)
                    val height = faceCursor.getInt(heightIdx)
                    val uri = faceCursor.getString(uriIdx) ?: continue
                    val groupId = faceCursor.getInt(groupIdIdx)

                    WFLog.d(TAG, "getFaceDetectedList left: $left")
                    WFLog.d(TAG, "getFaceDetectedList top: $top")
                    WFLog.d(TAG, "getFaceDetectedList right: $right")
                    WFLog.d(TAG, "getFaceDetectedList bottom: $bottom")
                    WFLog.d(TAG, "getFaceDetectedList dat: $data")
                    WFLog.d(TAG, "getFaceDetectedList orientation: $orientation")
                    WFLog.d(TAG, "getFaceDetectedList width: $width")
                    WFLog.d(TAG, "getFaceDetectedList height: $height")
                    WFLog.d(TAG, "getFaceDetectedList groupId: $groupId")

                    // imageSize holds the width and height stored in the provider, not those of
                    // any decoded bitmap.
                    val imageSize = Pair(width, height)
                    val faceRect =
                        RectF(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())

                    // getRecognizedVolume returns faceRect as it is, so cropRect stays in the
                    // provider's pixel units; getCroppedImage clamps it to the decoded bitmap
                    // later.
                    val faceRectWithVolume = getRecognizedVolume(
                            faceRectF = faceRect,
                            previewWidth = imageSize.first,
                            previewHeight = imageSize.second
                        )
                    WFLog.i(
                            TAG,
                            ("initFaceDetectView() faceRectWithVolume: $faceRectWithVolume")
                        )

                    // faceId takes the _id column, and uri is known to be non-null here because of
                    // the elvis above.
                    val face = FaceImage(
                        mediaId = mediaId,
                        secMediaId = secMediaId,
                        faceId = id,
                        uri = uri!!,
                        dataPath = data,
                        size = imageSize,
                        cropRect = faceRectWithVolume,
                        orientation = orientation,
                        groupId = groupId
                    )
                    faceList.add(face)
                }
                faceCursor?.close()
                } finally {
                    faceDetection.release()
                }
            }
        } catch (e: Exception) {
            WFLog.e(TAG, ("Exception $e"))

        }
        // getAdditionalInfo runs only for a non-empty list, which skips the files-table query when
        // no row qualified.
        if (faceList.size > 0) {
         faceList = getAdditionalInfo(context, faceList)
        }
        WFLog.d(TAG, "getFaceDetectedList faceList: $faceList")
        return faceList
    }

    fun getArrayFromSmartCrop(input: String): ArrayList<ArrayList<Double>> {
        WFLog.d(TAG, "input ".plus(input))
        val mArrayList = ArrayList<ArrayList<Double>>()
        if (input.isEmpty()) {
            return mArrayList
        }
        val inputList = ArrayList<Double>()
        val strArray: Array<String> =
            input.split(",").toTypedArray()

        var index = 0
        while (index < strArray.size) {
            inputList.add(strArray[index].toDouble())
            index += 1
        }

        // group the values into rects of four
        for (start in 0..inputList.size - 1 step 4) {
            val cropArea = ArrayList<Double>()
            for (cropInfo in 0..3) {
                if (start + cropInfo < inputList.size) {
                    cropArea.add(inputList[start + cropInfo])
                }
            }
            mArrayList.add(cropArea)
        }
        return mArrayList
    }

    /**
     * The first list holds the device's width and height,
     * the following lists hold the rects of four values each.
     */
    fun getDeviceRectArrayFromSmartCrop(input: String): ArrayList<ArrayList<Double>> {
        val mArrayList = ArrayList<ArrayList<Double>>()
        val inputList = ArrayList<Double>()
        val strArray: Array<String> =
            input.split(",").toTypedArray()

        var index = 0
        while (index < strArray.size) {
            inputList.add(strArray[index].toDouble())
            index += 1
        }
        val cropInfoDevice = ArrayList<Double>()
        cropInfoDevice.add(inputList[0]) // width -> rect[0;0]
        cropInfoDevice.add(inputList[1]) // height -> rect[0;1]

        val cropInfoEach = inputList.subList(2, inputList.size)
        mArrayList.add(cropInfoDevice)
        for (start in 0..cropInfoEach.size - 1 step 4) {
            val smartCropRect = ArrayList<Double>()
            for (cropInfo in 0..3) {
                if (start + cropInfo < cropInfoEach.size) {
                    smartCropRect.add(cropInfoEach[start + cropInfo])
                }
            }
            mArrayList.add(smartCropRect)
        }
        return mArrayList
    }

    /**
     * Decodes the full image for face.mediaId, crops it to face.cropRect clamped to the bitmap,
     * shrinks the crop with rescaleBitmap and rotates it by face.orientation. It returns null when
     * the image cannot be loaded or when createBitmap throws. If rescaling or rotation throws, it
     * returns the crop without those steps, because croppedBitmap already holds it.
     */
    @Throws(FileNotFoundException::class)
    fun getCroppedImage(context: Context, face: FaceImage): Bitmap? {
        var croppedBitmap: Bitmap? = null
        WFLog.d(TAG, "getCroppedImage")
        val bitmap = getImageBitmap(context, face)
        if (bitmap != null) {
            try {
                // Clamping only trims the edges to the bitmap, so the crop position stays in
                // cropRect's coordinates. Example: cropRect (-20, 50, 700, 900) on a 640x800
                // bitmap becomes (0, 50, 640, 800), a 640x750 crop. A rect wholly outside the
                // bitmap gives a width of zero or less; createBitmap then throws, and the catch
                // returns null.
                val safeRect = RectF(
                    max(face.cropRect.left, 0f),
                    max(face.cropRect.top, 0f),
                    min(face.cropRect.right, bitmap.width.toFloat()),
                    min(face.cropRect.bottom, bitmap.height.toFloat())
                )

                WFLog.d(TAG, "getCroppedImagebitmap width ${bitmap!!.width}")
                WFLog.d(TAG, "getCroppedImagebitmap height ${bitmap!!.height}")


                val realWidth = safeRect.width()
                val realHeight = safeRect.height()

                WFLog.d(TAG, "getCroppedImagebitmap safeRect.left() ${safeRect.left}")
                WFLog.d(TAG, "getCroppedImagebitmap safeRect.top() ${safeRect.top}")
                WFLog.d(TAG, "getCroppedImagebitmap safeRect.width() ${safeRect.width()}")
                WFLog.d(TAG, "getCroppedImagebitmap safeRect.height() ${safeRect.height()}")

                // toInt truncates each edge and size toward zero, so fractional parts are dropped.
                croppedBitmap = Bitmap.createBitmap(
                    bitmap,
                    safeRect.left.toInt(),
                    safeRect.top.toInt(),
                    realWidth.toInt(),
                    realHeight.toInt()
                )
                WFLog.d(TAG, "getCroppedImage mBitmapwidth ${croppedBitmap?.width?.toString() ?: "null"}")
                WFLog.d(TAG, "getCroppedImage mBitmap height ${croppedBitmap?.height?.toString() ?: "null"}")

                // Rescaling before rotating works on the smaller bitmap. An orientation of 90 or
                // 270 swaps the final width and height.
                croppedBitmap =
                    rotateBitmap(context.rescaleBitmap(croppedBitmap!!), face.orientation)
                return croppedBitmap

            } catch (e: Exception) {
                e.printStackTrace()
                return croppedBitmap
            }
        } else {
            return croppedBitmap
        }
    }

    /**
     * Decodes the full image and draws the totalSmartCrop rects as tinted, colored outlines and
     * the totalSmartCrop_device rects as blue outlines. It then rescales and rotates the result as
     * getCroppedImage does, and the whole image is kept. An empty totalSmartCrop_device string
     * makes the device parse throw before drawing, and the catch returns null.
     */
    @Throws(FileNotFoundException::class)
    fun getCroppArea(context: Context, face: FaceImage): Bitmap? {
        var croppedBitmap: Bitmap? = null
        WFLog.d(TAG, "getCroppedImage")
        val bitmap = getImageBitmap(context, face)
        if (bitmap != null) {
            try {
                croppedBitmap = drawRectanglesWithDeviceScaling(
                    bitmap,
                    cropRatios = FaceImageUtil.getArrayFromSmartCrop(face.totalSmartCrop),
                    deviceRatios = FaceImageUtil.getDeviceRectArrayFromSmartCrop(face.totalSmartCrop_device)
                )

                WFLog.d(TAG, "getCroppedImage mBitmapwidth ${croppedBitmap?.width?.toString() ?: "null"}")
                WFLog.d(TAG, "getCroppedImage mBitmap height ${croppedBitmap?.height?.toString() ?: "null"}")

                croppedBitmap =
                    rotateBitmap(context.rescaleBitmap(croppedBitmap!!), face.orientation)
                return croppedBitmap

            } catch (e: Exception) {
                e.printStackTrace()
                return croppedBitmap
            }
        } else {
            return croppedBitmap
        }
    }

    /**
     * Crops the thumbnail to the second rect of face.totalSmartCrop, scaling its four ratios by
     * the thumbnail's width and height. Fewer than two rects returns the thumbnail object itself.
     * The device string is still parsed, so an empty totalSmartCrop_device throws
     * NumberFormatException first. A second rect with fewer than four values, or one that reaches
     * past an edge or has no width, makes indexing or createBitmap throw, and nothing here catches
     * it. Example: [0.2, 0.1, 0.7, 0.6] on a 400x400 thumbnail crops a 200x200 region starting at
     * (80, 40).
     */
    fun getSecondRectCroppedArea(context: Context, face: FaceImage, thumbNail: Bitmap): Bitmap {

        val rectCropInfo: ArrayList<ArrayList<Double>> = getArrayFromSmartCrop(face.totalSmartCrop)

        if (rectCropInfo.size < 2) {
            WFLog.d(TAG, "getSecondRectCroppedArea:: totalSmartCrop has less than 2 rects")
            return thumbNail;
        }

        var safeBitmap = thumbNail;

        // Optional devices info for debugging rect, so we won't use that
        val devicesInfoRatio: ArrayList<ArrayList<Double>> = getDeviceRectArrayFromSmartCrop(
            face.totalSmartCrop_device
        )

        // The second rect will contain the person we want to cover
        val secondRect = RectF((rectCropInfo[1][0] * thumbNail.width).toFloat(),
            (rectCropInfo[1][1] * thumbNail.height).toFloat(),
            (rectCropInfo[1][2] * thumbNail.width).toFloat(),
            (rectCropInfo[1][3] * thumbNail.height).toFloat())

        WFLog.d(TAG, "getSecondRectCroppedArea:: secondRect $secondRect ratio ${rectCropInfo[1]} thumbNail.width ${thumbNail.width} thumbNail.height  ${thumbNail.height}")

        val croppedBitmapCov =
            Bitmap.createBitmap(
                safeBitmap,
                secondRect.left.toInt(),
                secondRect.top.toInt(),
                secondRect.width().toInt(),
                secondRect.height().toInt()
            )
        return croppedBitmapCov
    }

    /**
     * Loads a thumbnail requested at itemSize by itemSize for mediaId and runs the caller's
     * detector on it. The caller owns fd; this method neither initializes nor releases it. It
     * returns the widest face covering at least 4% of the thumbnail area, in thumbnail pixels,
     * together with the thumbnail. It returns null if the UIUtils device check fails, if the
     * detector reports no faces, or if no face qualifies. An IOException from loadThumbnail is not
     * caught.
     */
    fun getFaceRectWithVolumeByUri(
        context: Context,
        itemSize: Int,
        mediaId: Long,
        fd: SemFaceDetection
    ): Pair<RectF, Bitmap>? {
        if (!UIUtils.isSamsungDevice()) {
            WFLog.d(TAG, "getFaceRectWithVolumeByUri() -> non-samsung device!")
            return null
        }

        val contentUri = getImageUri(mediaId)

        val imageCropping = context.contentResolver.loadThumbnail(
            contentUri, Size(itemSize, itemSize), null
        )

        WFLog.d(
            TAG,
             ("getFaceRectWithVolumeByUri() file :  ${imageCropping.height} X ${imageCropping.width}")
         )

        val faces: ArrayList<SemFace> = ArrayList()

        val nFaceCount = fd.run(imageCropping, faces)

        WFLog.d(
            TAG,
            ("getDetectedFaceCropImageByUri() -> Number of faces : $nFaceCount")
        )


        var smallFaceRect: RectF? = null

        for (face in faces) {
            val rect = face.rect
            val faceRect: RectF = RectF(rect)
            if (faceRect.width() <= 0 || faceRect.height() <= 0) {
                continue
            }

            // Dividing by the thumbnail size makes faceVolume the face's share of the image area.
            // Example: an 80x100 face in a 400x400 thumbnail gives 0.2 * 0.25 = 0.05, which passes
            // the 0.04 minimum. A 60x100 face gives 0.0375 and is skipped.
            val faceRectWithVolume = RectF(
                faceRect.left / imageCropping.width,
                faceRect.top / imageCropping.height,
                faceRect.right / imageCropping.width,
                faceRect.bottom / imageCropping.height
            )

            if (faceRectWithVolume.width() <= 0 || faceRectWithVolume.height() <= 0) {
                continue
            }
            val faceVolume = faceRectWithVolume.width() * faceRectWithVolume.height()
            val faceAreaMin = 0.04f

            // smallFaceRect keeps the widest qualifying face seen so far, and a tie in width keeps
            // the earlier face. The stored rect is faceRect in thumbnail pixels, not the
            // normalized one.
            if (faceRect.width() > (smallFaceRect?.width()
                    ?: 0f) && faceVolume >= faceAreaMin
            ) {
                smallFaceRect = faceRect
            }

            WFLog.d(TAG, ("getFaceRectWithVolumeByUri() faceVolume : $faceVolume"))
        }

        // Both conditions must hold: the detector's returned count must be at least one, and the
        // loop must have kept a rect.
        if (nFaceCount >= 1 && smallFaceRect != null) {
            return Pair(smallFaceRect, imageCropping)

        } else {
            return null
        }
    }

    /**
     * Returns the rect's share of a width by height image as a fraction of the area, the same
     * measure getFaceRectWithVolumeByUri compares with 0.04. Example: (0, 0, 100, 50) in a 200x200
     * image gives 0.5 * 0.25 = 0.125. Empty or inverted rects give 0. A zero width or height
     * causes float division by zero, which yields non-finite values instead of an exception.
     */
    fun getFaceVolumeFromRect(faceRect: RectF, width: Float, height: Float): Float {
        if (faceRect.width() <= 0 || faceRect.height() <= 0) {
            return 0f
        }

        val faceRectWithVolume = RectF(
            faceRect.left / width,
            faceRect.top / height,
            faceRect.right / width,
            faceRect.bottom / height
        )

        // This second check catches a negative width or height, which flips the normalized rect
        // even when the pixel rect was valid.
        if (faceRectWithVolume.width() <= 0 || faceRectWithVolume.height() <= 0) {
            return 0f
        }

        return faceRectWithVolume.width() * faceRectWithVolume.height()
    }

    /**
     * Creates and initializes its own SemFaceDetection and returns the face rect, in the preview's
     * pixels, only when exactly one face is found and its rect has a positive size. Each return
     * path releases the detector before returning.
     */
    fun getFaceRect(preview: Bitmap): Rect? {
        WFLog.d(
            TAG,
             ("getFaceRectWithVolumeByUri() file :  ${preview.height} X ${preview.width}")
         )

        val sFaces: ArrayList<SemFace> = ArrayList()

        val fd = SemFaceDetection()
        fd.init()

        val sFaceCount = fd.run(preview, sFaces)

        WFLog.d(
            TAG,
             ("getDetectedFaceCropImageByUri() -> Number of faces : $sFaceCount")
         )

        // Zero faces and several faces are treated the same way and both give null.
        if (sFaceCount != 1) {
            fd.release()
            return null
        }
        val rect = sFaces[0].rect
        if (rect.width() <= 0 || rect.height() <= 0) {
            fd.release()
            return null
        }
        fd.release()

        return rect
    }

    /**
     * Runs getFaceRect on a thumbnail requested at size.first by size.second for mediaId, so the
     * rect is in thumbnail pixels. An IOException from loadThumbnail propagates to the caller.
     */
    fun getFacerectFromMedia(context: Context, size: Pair<Int, Int>, mediaId: Long): Rect? {
        val contentUri = getImageUri(mediaId)

        val imageCropping = context.contentResolver.loadThumbnail(
            contentUri, Size(size.first, size.second), null
        )
        return getFaceRect(imageCropping)
    }

    /**
     * Takes the first face whose mediaId equals the last path segment of uri, then counts the
     * faces in the full list that share its groupId. Example: uri ending in /42 with a first
     * matching face in group 7 and five faces in group 7 overall gives 5. Group 0 always gives 0.
     * With no match, groupId is -1, and the result counts the faces whose groupId is -1. Each call
     * runs the full getAllFaceList queries.
     */
    fun getPersonCount(context: Context, uri: Uri?): Int {
        WFLog.d(TAG, ("getPersonCount() $uri, path: ${uri?.path}"))
        var personCount = 0

        //filter only target image to compare group id
        val faceList = getAllFaceList(context)

        // If the path has no slash, the second argument makes the whole path the id. A non-numeric
        // id throws NumberFormatException in toLong below, but only when faceList has entries.
        val mediaId = uri?.path?.let { path -> path.substringAfterLast("/", path) }

        val targetFace = ArrayList<FaceImage>()
        for (i in 0 until faceList.size) {
            val face = faceList[i]
            if (mediaId != null && face.mediaId == mediaId.toLong()) {
                targetFace.add(face)
            }
        }

        // Only the first matching face's group is used, in the row order of the faces view.
        val groupId = if(!targetFace.isEmpty()) targetFace.get(0).groupId else -1

        if (faceList.isEmpty()) {
            WFLog.d(
                TAG,
                 ("getPersonCount() mediaId: ${mediaId}, groupId: ${groupId}, personCount: ${personCount}")
             )
            return personCount
        }

        for (i in faceList.indices) {
            val face = faceList[i]
            if (face.groupId == groupId) {
                personCount++
            }
        }
    
        WFLog.d(
            TAG,
             ("getPersonCount() mediaId: ${mediaId}, groupId: ${groupId}, personCount: ${personCount}")
         )

        // Group id 0 is reported as zero persons, even though the count was already computed and
        // logged.
        if(groupId == 0){
            return 0
        }
        return personCount
    }

    /**
     * Reads the file path from the DATA column for mediaId and opens that path directly; the
     * caller owns the returned stream and has to close it. It returns null when the query gives no
     * cursor or no row. A missing file throws FileNotFoundException. A NULL path makes the File
     * constructor throw NullPointerException.
     */
    @Throws(FileNotFoundException::class)
    fun getFileInputStream(context: Context, mediaId: Long): InputStream? {

        var inputStream: InputStream?
        val path = arrayOf(MediaStore.Images.Media.DATA)

        // The early returns inside use still close the cursor, because use closes it on every
        // exit.
        context.contentResolver.query(
            getImageUri(mediaId), path, null, null, null
        ).use { cursor ->
            if (cursor == null) {
                return null
            }
            if (!cursor.moveToFirst()) {
                return null
            }
            val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            val filePath = cursor.getString(columnIndex)
            inputStream = FileInputStream(File(filePath))
        }
        return inputStream
    }

    /**
     * Decodes the image at full resolution with no sampling, so large photos give large bitmaps;
     * getCroppedImage and getCroppArea shrink the result afterwards. The stream is closed after
     * decoding. Null comes back when no stream is found or BitmapFactory cannot decode the data.
     */
    @Throws(FileNotFoundException::class)
    fun getImageBitmap(context: Context, face: FaceImage): Bitmap? {
        WFLog.d(TAG, "getImageBitmap")
        val inputStream: InputStream?

        inputStream = getFileInputStream(context, face.mediaId)

        val bitmap: Bitmap?
        if (inputStream != null) {
            WFLog.d(TAG, "getImageBitmap inputStream exist")
            bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
            WFLog.d(TAG, "getImageBitmap mBitmap width ${bitmap?.width?.toString() ?: "null"}")
        } else {
            bitmap = null
            WFLog.d(TAG, "getImageBitmap inputStream is null")
        }

        return bitmap
    }

    /**
     * Reports the stored pixel size without applying EXIF orientation, so a photo tagged with a 90
     * degree rotation reports width and height before the turn. Returns null when openInputStream
     * gives no stream.
     */
    @Throws(FileNotFoundException::class)
    fun getImageSize(context: Context, uri: Uri): Pair<Int, Int>? {
        context.contentResolver.openInputStream(uri)?.use { inputStream ->
            // decode only the bounds to read the image dimensions
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeStream(inputStream, null, options)
            // If the data cannot be decoded, outWidth and outHeight stay at -1, and that pair is
            // returned instead of null.
            return Pair(options.outWidth, options.outHeight)
        }
        return null
    }

    /**
     * Every bitmap and path lookup here goes through this Uri, so the id passed must be a row id
     * of the external_primary images table.
     */
    fun getImageUri(mediaId: Long): Uri {
        WFLog.d(TAG, "getImageUri secMediaId")
        return ContentUris.withAppendedId(LOCAL_URI, mediaId)
    }

    /**
     * Maps ROTATE_90, ROTATE_180 and ROTATE_270 to 90, 180 and 270. Any other value, including a
     * missing tag (read as 1, normal) and the mirrored orientations, gives 0, as does a null
     * stream.
     */
    fun getExifRotation(context: Context, uri: Uri): Int {
        return try {
            val inputStream = context.contentResolver.openInputStream(uri) ?: return 0

            val exif = inputStream.use { ExifInterface(it) }
            when (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        } catch (e: Exception) {
            0 // Default to no rotation if there's an error
        }
    }

    /**
     * Sets up an AutoCurationLogger with the auto_curation shared preferences and a handler on a
     * new HandlerThread. It then runs the steps labeled loadFilterData (which receives
     * rulesInputStream), loadBaseData, loadCategoryData and buildPersonData through
     * TimeLogger.runAndLog, sorting each category's results in between. Without refreshData, it
     * polls a queue for up to baseFirstImageCnt images and caps the "People" images at
     * maxPersonImageCntAtFirst. With refreshData, it splits a pool into new and old groups by
     * baseNewRandomImagePoolRatio and requests images from each.
     */
    fun getFaceListFromCurationLibrary(
        context: Context,
        refreshData: Boolean,
        rulesInputStream: InputStream
    ): List<ImageInfoData> {
        // Counts every polled "People" image, including those dropped after the cap is reached.
        var curPeopleImageCnt = 0
        val initializer = hs()
        initializer.g = com.bumptech.glide.manager.s(context, 4)

        val categoryManager = AutoCurationLogger()
        // The logger starts with enabled set to false, before its preferences, flush task, buffer
        // and handler are attached.
        categoryManager.enabled = false

        val configSource = com.airbnb.lottie.x(21)
        val sharedPreferences = context.getSharedPreferences("auto_curation", Context.MODE_PRIVATE)
        configSource.b_3 = sharedPreferences
        categoryManager.preferences = configSource
        categoryManager.flushTask = DumpTask(categoryManager, 17)
        categoryManager.buffer = ConcurrentLinkedQueue()

        // The logger's handler runs on this thread's looper, which exists once start has returned;
        // the thread name carries the logger's hash code.
        val handlerThread = HandlerThread("DumpUtil#" + categoryManager.hashCode())
        handlerThread.start()
        val looper = handlerThread.looper
        categoryManager.handler = Handler(looper)

        initializer.h = categoryManager

        val component = initializer.c()
        val componentEnabled = component.a
        if (componentEnabled) {
            com.bumptech.glide.manager.s.e = 0
            if (componentEnabled) {
                component.d().logData.clear()
            }
        }

        //preparation for curation library
        val currentTimeMills = System.currentTimeMillis();
        val curTimeZone = TimeZone.getDefault()
        val locale = Locale.getDefault()
        val curDate = Date(currentTimeMills)

        // The start message is stamped with the default locale and time zone in the pattern
        // yyyy-MM-dd HH:mm:ss z.
        val curTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z", locale).apply {
            this.timeZone = curTimeZone
        }.format(curDate)
        val msg = "<< Start to load whole data [$curTime] >>"

        initializer.f(msg)

        android.util.Log.d("TimeLogger", "========= [init category manager] =========")

        // Marks 100 and 101 pair with the logElapsed calls below: 101 closes after sorting, and
        // 100 closes after the person step, so each logs the time since its mark.
        TimeLogger.markTime(100)
        TimeLogger.markTime(101)

        // The three loading steps run in this order, each given the same initializer, before the
        // results are sorted.
        TimeLogger.runAndLog("loadFilterData", androidx.room.d(initializer, 4, context, rulesInputStream))
        TimeLogger.runAndLog("loadBaseData", MediaDataLoader(initializer, context, 0))
        TimeLogger.runAndLog("loadCategoryData", MediaDataLoader(initializer, context, 1))

        for (category in initializer.d as ArrayList<CategoryLoader>) {
            val images = category.results
            // Lists with one or no entries are left as they are; longer ones are sorted in place
            // with the comparator given to sortWith.
            if (images.size > 1) {
                images.sortWith(com.airbnb.lottie.parser.moshi.c(7))
            }
        }

        TimeLogger.logElapsed(101, "buildImageInfoDataList" + " finished.")

        TimeLogger.runAndLog("buildPersonData", CurationTask(initializer, 25))

        TimeLogger.logElapsed(100, "init category data finished")

        initializer.c().b()

        // targetFaceList is never filled in this method and is passed empty on the refresh path.
        val targetFaceList = HashSet<ImageInfoData>()

        // Despite its name, faceList is the options object; its counts and ratios drive both
        // picking paths below.
        val faceList = initializer.c as BaseOptionsData

        val personList: ArrayList<ImageInfoData>

        //check if it is called onCreate in acitivity.
        if (!refreshData) {
            val pickComponent = initializer.c()
            val pickEnabled = pickComponent.a
            if (pickEnabled) {
                com.bumptech.glide.manager.s.e = 1
                if (pickEnabled) {
                    pickComponent.d().logData.clear()
                }
            }

            val loadTimeMills = System.currentTimeMillis();
            val loadTimeZone = TimeZone.getDefault()
            val loadLocalTime = Locale.getDefault()
            val loadDate = Date(loadTimeMills)

            val loadTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z", loadLocalTime).apply {
                this.timeZone = loadTimeZone
            }.format(loadDate)
            val loadMsg = "<< start to pick first base random images[$loadTime] >>"

            initializer.f(loadMsg)


            val mSortedFaceList = ArrayList<ImageInfoData>()

            //get all image

            val mPoolFaceList = initializer.b(ArrayList<ImageInfoData>())

            val MAX_NUMBER_OF_BASE_RANDOM_IMAGE_PICK = faceList.baseFirstImageCnt

            // The target is the smaller of the pool size and baseFirstImageCnt; for example, a
            // pool of 30 with a request of 20 gives 20.
            val actualNumberOfBaseRandomImagePick =
                Math.min(mPoolFaceList.size, MAX_NUMBER_OF_BASE_RANDOM_IMAGE_PICK)

            val mMax_number_of_person_image_cnt_to_fetch = faceList.maxPersonImageCntAtFirst
            initializer.f(
                "queue size : " + mPoolFaceList.size +
                        ", req size = " + faceList.baseFirstImageCnt +
                        ", final = " + actualNumberOfBaseRandomImagePick
            )
            initializer.f("Get recent images. max person image cnt : " + faceList.maxPersonImageCntAtFirst);


            // People images past the cap are polled but not added, so the loop can poll more
            // images than it keeps. It stops when the target is met or the queue is empty, so the
            // result can fall short. Example: target 5, cap 2, queue P,P,P,A,B,C keeps P,P,A,B,C
            // after polling all six.
            while (mSortedFaceList.size < actualNumberOfBaseRandomImagePick && !mPoolFaceList.isEmpty()
            ) {

                val face = mPoolFaceList.poll() as ImageInfoData?

                if (face != null) {
                    if (face.categoryName == "People") {
                        if (curPeopleImageCnt < mMax_number_of_person_image_cnt_to_fetch) {
                            mSortedFaceList.add(face)
                        }
                        curPeopleImageCnt++
                    } else {
                        mSortedFaceList.add(face)
                    }
                }
            }

            initializer.g(mSortedFaceList)
            personList = mSortedFaceList
        } else {
            val pickComponent = initializer.c()
            val pickEnabled = pickComponent.a
            if (pickEnabled) {
                com.bumptech.glide.manager.s.e = 1
                if (pickEnabled) {
                    pickComponent.d().logData.clear()
                }
            }

            val firstPickTimeZone = TimeZone.getDefault()
            val pickLocale = Locale.getDefault()
            val pickTimeMills = System.currentTimeMillis()

            val date = Date(pickTimeMills)
            val pickTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z", pickLocale).apply {
                timeZone = firstPickTimeZone
            }.format(date)

            val pickMsg = "<< Start to pick after base random images [$pickTime] >>"
            initializer.f(pickMsg)


            val afterBaseRamImageSetting =
                "=== Get base random images required new/old : " + faceList.baseNewRandomImageCnt + "/" + faceList.baseOldRandomImageCnt

            initializer.f(afterBaseRamImageSetting)

            val actualFilterdImages = initializer.a(targetFaceList)

            val randomImagesSize = faceList.baseNewRandomImageCnt + faceList.baseOldRandomImageCnt

            initializer.f("All image cnt after filter out the blocked person list : " + actualFilterdImages.size)

            val minimumRequiredImages = faceList.baseNewRandomImagePoolMinCnt

            // When the filtered pool has at most baseNewRandomImagePoolMinCnt images, the new/old
            // split is skipped and the whole request is drawn from one pool. For example, 3 new
            // plus 2 old asks for 5 images at once.
            if (actualFilterdImages.size <= minimumRequiredImages) {
                initializer.f("Get images from all images pool because of all image cnt is lower than $minimumRequiredImages")

                val fetchFaceList = initializer.a(targetFaceList)
                val randomSelectedFaceList = initializer.e(randomImagesSize, fetchFaceList)

                initializer.g(randomSelectedFaceList)
                personList = randomSelectedFaceList
            } else {
                val mNewGroupImages = ArrayList<ImageInfoData>()
                val mOldGroupImages = ArrayList<ImageInfoData>()

                val mPoolFaceList = initializer.b(actualFilterdImages)

                val mNewVSOldRatio = faceList.baseNewRandomImagePoolRatio

                // roundToInt rounds half up. For example, 25 images at ratio 0.3 gives 7.5,
                // rounded to 8; the first 8 polled images form the new group and the remaining 17
                // stay in the queue for the old group.
                val maxNewGroupCnt = (mPoolFaceList.size * mNewVSOldRatio).roundToInt()

                initializer.f("Pool size. all : " + mPoolFaceList.size + ", max : " + maxNewGroupCnt)

                while (mNewGroupImages.size < maxNewGroupCnt && !mPoolFaceList.isEmpty()) {
                    val sortedFaceList = mPoolFaceList.poll() as ImageInfoData?

                    if (sortedFaceList != null) {
                        mNewGroupImages.add(sortedFaceList)
                    }
                }
                mOldGroupImages.addAll(mPoolFaceList)

                initializer.f("new : " + mNewGroupImages.size + ", old : " + mOldGroupImages.size)

                initializer.f("Get images from the new images pool >>")
                val mNewGroupResult = initializer.e(
                    faceList.baseNewRandomImageCnt,
                    mNewGroupImages
                )


                initializer.f("Picked image cnt from new pool : " + mNewGroupResult.size)

                // The old-pool request is the whole count minus what the new pool gave, so any
                // shortfall in the new group is made up from the old one. Example: request 3 new
                // and 2 old; if the new pool yields 1, then 4 are requested from the old pool.
                val base_random_cnt_picked_from_old_pool = randomImagesSize - mNewGroupResult.size

                // New-group images that were not picked join the old pool, so the second request
                // can draw on them too. removeAll matches by ImageInfoData equality.
                mNewGroupImages.removeAll(mNewGroupResult.toSet())
                initializer.f("Remained image cnt in new pool : " + mNewGroupImages.size)

                mOldGroupImages.addAll(mNewGroupImages)
                initializer.f("Remained all image cnt : " + mOldGroupImages.size)


                initializer.f("Get images from the new images pool >>")
                val mOldGroupResult = initializer.e(
                    base_random_cnt_picked_from_old_pool,
                    mOldGroupImages
                )

                initializer.f("Picked image cnt from old pool : " + mOldGroupResult.size)
                // New-pool picks come first in the result, then old-pool picks.
                val randomSelectedImages = ArrayList<ImageInfoData>()
                randomSelectedImages.addAll(mNewGroupResult)
                randomSelectedImages.addAll(mOldGroupResult)
                initializer.g(randomSelectedImages)
                personList = randomSelectedImages
            }
        }
        WFLog.d(TAG, "getFaceDetectListFromCurationLibrary-> personList: $personList")
        return personList
    }

    /**
     * Rotates clockwise by degrees through createBitmap with a matrix, which places the whole
     * rotated image in the new bitmap; for example, 90 degrees turns 400x300 into 300x400. Exactly
     * 0 returns the same bitmap object, while 360 still creates a new one. filter set to true
     * smooths angles that are not multiples of 90.
     */
    fun rotateBitmap(bitmap: Bitmap, degrees: Float): Bitmap {
        WFLog.d(TAG, "rotateBitmap degrees $degrees")
        if (degrees == 0f) return bitmap
        val matrix = Matrix().apply { postRotate(degrees) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * Being an extension on Context lets it read the display density, which converts maxDp to
     * pixels; for example, 400 dp at density 2.75 is 1100 px. A bitmap with both sides within that
     * limit is returned as it is. Otherwise the longer side is scaled to the limit and the other
     * keeps the aspect ratio: 3000x2000 scales by 1100/3000 to 1100x733, and a square uses the
     * height branch.
     */
    fun Context.rescaleBitmap(bitmap: Bitmap, maxDp: Int = 400): Bitmap {
        val density = resources.displayMetrics.density
        val maxSize = (maxDp * density).toInt()

        val originalWidth = bitmap.width
        val originalHeight = bitmap.height

        // Return original if no resizing needed
        if (originalWidth <= maxSize && originalHeight <= maxSize) return bitmap

        // Calculate new dimensions while maintaining aspect ratio
        val scale = if (originalWidth > originalHeight) {
            maxSize.toFloat() / originalWidth
        } else {
            maxSize.toFloat() / originalHeight
        }

        val newWidth = (originalWidth * scale).toInt()
        val newHeight = (originalHeight * scale).toInt()

        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
    }

    /**
     * Returns the permissions from RuntimePermissionUtil.getPermissionGroup that are not granted,
     * in group order, and skips null entries. It returns null, never an empty array, when the
     * context is null or nothing is missing; acquirePermissions treats a null array as nothing to
     * request.
     */
    fun missingPermissionsToLaunch(context: Context?): Array<String>? {
        context ?: return null
        val requiredPermissions = RuntimePermissionUtil.getPermissionGroup()
        val missingPermissions = mutableListOf<String>()

        for (permission in requiredPermissions) {
            if (permission != null && context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(permission)
            }
        }
        return if (missingPermissions.isEmpty()) null else missingPermissions.toTypedArray()
    }

    /**
     * Rotate a rectangle within coordinate system.
     */
    fun rotateRect(rect: Rect, imageWidth: Int, imageHeight: Int, rotation: Int): Rect {
        // Maps a rect in an imageWidth by imageHeight image to the same region after the image
        // turns clockwise by rotation degrees. For 90, the new image is imageHeight wide, with x'
        // = imageHeight - y and y' = x: (10, 20, 50, 80) in a 200x100 image becomes (20, 10, 80,
        // 50). Only 0, 90, 180 and 270 are mapped; any other value, such as -90 or 360, returns
        // the same rect object, as 0 does.
        return when (rotation) {
            0 -> rect // No rotation
            90 -> Rect(imageHeight - rect.bottom, rect.left, imageHeight - rect.top, rect.right)
            // 180 mirrors both axes in an image of the same size: (10, 20, 50, 80) in a 200x100
            // image becomes (150, 20, 190, 80).
            180 -> Rect(
                imageWidth - rect.right,
                imageHeight - rect.bottom,
                imageWidth - rect.left,
                imageHeight - rect.top
            )

            // 270 gives x' = y and y' = imageWidth - x in a new image imageHeight wide: (10, 20,
            // 50, 80) in a 200x100 image becomes (20, 150, 80, 190).
            270 -> Rect(rect.top, imageWidth - rect.right, rect.bottom, imageWidth - rect.left)
            else -> rect // Handle unexpected rotation values
        }
    }
}
