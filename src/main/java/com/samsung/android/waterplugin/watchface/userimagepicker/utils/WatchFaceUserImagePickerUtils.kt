package com.samsung.android.waterplugin.watchface.userimagepicker.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.provider.MediaStore
import android.widget.Toast
import com.samsung.android.companionservice.aidl.watchface.ColorPickingBackgroundSelection
import com.samsung.android.companionservice.aidl.watchface.ColorPickingBackgroundSelections
import com.samsung.android.companionservice.aidl.watchface.SettingsItemInfo
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedConstant
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import com.samsung.android.waterplugin.watchface.common.util.FileUtil
import com.samsung.android.waterplugin.watchface.common.util.ToastUtil
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.common.util.constant.WatchFaceUIConstant
import com.samsung.android.waterplugin.watchface.userimagepicker.constant.USER_IMAGE_PICKER_ALBUM_ICON
import com.samsung.android.waterplugin.watchface.userimagepicker.constant.USER_IMAGE_PICKER_BACKGROUND_HERITAGE_CLASSIC
import com.samsung.android.waterplugin.watchface.userimagepicker.constant.USER_IMAGE_PICKER_BACKGROUND_MYPHOTO
import com.samsung.android.waterplugin.watchface.userimagepicker.constant.USER_IMAGE_PICKER_BACKGROUND_MYSTYLE
import com.samsung.android.waterplugin.watchface.userimagepicker.constant.USER_IMAGE_PICKER_BACKGROUND_PEBBLES
import com.samsung.android.waterplugin.watchface.userimagepicker.constant.USER_IMAGE_PICKER_BACKGROUND_PHOTO_STICKER
import com.samsung.android.waterplugin.watchface.userimagepicker.constant.USER_IMAGE_PICKER_BACKGROUND_PORTRAIT
import com.samsung.android.waterplugin.watchface.userimagepicker.constant.USER_IMAGE_PICKER_PICTURE_ICON
import com.samsung.android.waterplugin.watchface.userimagepicker.constant.USER_IMAGE_PICKER_STORY_ICON
import java.io.File

private const val TAG: String = "WatchFaceUserImagePickerUtils"
private const val SHEALTH_PROVIDER_URI: String = "com.sec.android.app.shealth.fileprovider"
private const val SAMSUNGMESSAGE_PROVIDER_URI: String = "com.samsung.android.withtalk.file"
private const val SAMSUNGNOTES_PROVIDER_URI: String = "com.samsung.android.app.notes.shareprovider"
private const val WHATSAPP_PROVIDER_URI: String = "com.whatsapp"
private const val GOOGLE_FILES_ROVIDER_URI: String = "com.android.providers.media.documents"
/**
 * The slashes on both sides let this sit between a base directory path and a file name.
 */
private const val TEMP_DIR_NAME: String = "/sagallery_resize_image_tmp/"
/**
 * This is the MediaStore column that holds a file's user-visible name.
 */
private const val DISPLAY_NAME: String = MediaStore.MediaColumns.DISPLAY_NAME

/** The maximum number of background pictures one face keeps. */
private const val MAXIMUM_BACKGROUND_COUNT = 20

/**
 * Helpers of the user image picker: which gallery face a package is, the background types the
 * watch writes into its result XML, the cached pictures of a face, and the story and album
 * sources of the phone's gallery.
 */
object WatchFaceUserImagePickerUtils {

    /** Background type written in the result XML, by picker selection type. */
    private val selectionTypeNames = linkedMapOf(
        USER_IMAGE_PICKER_PICTURE_ICON to "Image",
        USER_IMAGE_PICKER_ALBUM_ICON to WatchFaceSharedConstant.BACKGROUND_TYPE_ALBUM,
        USER_IMAGE_PICKER_STORY_ICON to WatchFaceSharedConstant.BACKGROUND_TYPE_STORY
    )

    /** Picker selection type by the background type of a result XML. */
    val imagePickerSelectionTypeHashMap: HashMap<String?, Int> =
        HashMap<String?, Int>().apply { selectionTypeNames.forEach { (type, name) -> put(name, type) } }

    /** The background type for a picker selection type; a plain picture for any other value. */
    fun getImagePickerSelectionType(selectionType: Int): String =
        selectionTypeNames[selectionType] ?: selectionTypeNames.getValue(USER_IMAGE_PICKER_PICTURE_ICON)

    /** The picker kind of a gallery face package; 0 for a face that is none of them. */
    fun checkPackage(packageName: String?): Int = when (packageName) {
        WatchFaceSharedConstant.MY_STYLE_WATCHFACE_PACKAGE_NAME -> USER_IMAGE_PICKER_BACKGROUND_MYSTYLE
        WatchFaceSharedConstant.MY_PHOTO_WATCHFACE_PACKAGE_NAME -> USER_IMAGE_PICKER_BACKGROUND_MYPHOTO
        WatchFaceSharedConstant.MY_PEBBLE_WATCHFACE_PACKAGE_NAME -> USER_IMAGE_PICKER_BACKGROUND_PEBBLES
        WatchFaceSharedConstant.PHOTO_STICKER_PACKAGE_NAME -> USER_IMAGE_PICKER_BACKGROUND_PHOTO_STICKER
        WatchFaceSharedConstant.HERITAGE_CLASSIC_PACKAGE_NAME -> USER_IMAGE_PICKER_BACKGROUND_HERITAGE_CLASSIC
        WatchFaceSharedConstant.PORTRAIT_PACKAGE_NAME -> USER_IMAGE_PICKER_BACKGROUND_PORTRAIT
        else -> 0
    }

    /** The clock name that names the face's gallery folder, by picker kind. */
    fun getUserImagePickerWatchfaceName(userImagePickerType: Int): String = when (userImagePickerType) {
        USER_IMAGE_PICKER_BACKGROUND_MYSTYLE -> WatchFaceSharedConstant.MY_STYLE_CLOCK_NAME
        USER_IMAGE_PICKER_BACKGROUND_PEBBLES -> WatchFaceSharedConstant.MY_PEBBLE_CLOCK_NAME
        USER_IMAGE_PICKER_BACKGROUND_PHOTO_STICKER -> WatchFaceSharedConstant.PHOTO_STICKER_CLOCK_NAME
        USER_IMAGE_PICKER_BACKGROUND_HERITAGE_CLASSIC -> WatchFaceSharedConstant.HERITAGE_CLASSIC_CLOCK_NAME
        USER_IMAGE_PICKER_BACKGROUND_PORTRAIT -> WatchFaceSharedConstant.PORTRAIT_CLOCK_NAME
        else -> WatchFaceSharedConstant.MY_PHOTO_CLOCK_NAME
    }

    /**
     * The watch 6 picker (stories, albums, titles) serves the photo and pebble faces on the
     * watch 6 and later plug-ins.
     */
    fun isWatch6NewFeaturesSupported(context: Context, packageName: String?): Boolean {
        val photoFace = packageName == WatchFaceSharedConstant.MY_PHOTO_WATCHFACE_PACKAGE_NAME ||
            packageName == WatchFaceSharedConstant.MY_PEBBLE_WATCHFACE_PACKAGE_NAME
        return photoFace && !WatchFaceSharedUtil.isWatch4() && !WatchFaceSharedUtil.isWatch5()
    }

    fun readableFileSize(size: Long): String = FileUtil.readableFileSize(size)

    /** Says that the face holds its maximum of pictures; from share-via, the screen closes after it. */
    fun showMaximumBGExceedMessage(activity: Activity, needToFinish: Boolean) {
        val message = activity.resources.getQuantityString(
            R.plurals.watchface_maximum_background_exceed_wp_face, MAXIMUM_BACKGROUND_COUNT, MAXIMUM_BACKGROUND_COUNT
        )
        ToastUtil.showMessage(activity, message, Toast.LENGTH_SHORT, needToFinish)
    }

    /**
     * Deletes pictures added during an edit that was left: each entry is a full path, or a file
     * name in the favorite's gallery folder of the face.
     */
    fun clearCachedBGData(context: Context?, packageName: String?, favoriteId: Int, images: List<String?>) {
        val folder = when (packageName) {
            WatchFaceSharedConstant.MY_PEBBLE_WATCHFACE_PACKAGE_NAME -> WatchFaceSharedUtil.getMyPebbleGalleryFolderPath(context, favoriteId)
            WatchFaceSharedConstant.PHOTO_STICKER_PACKAGE_NAME -> WatchFaceSharedUtil.getPhotoStrikerGalleryFolderPath(context, favoriteId)
            WatchFaceSharedConstant.PORTRAIT_PACKAGE_NAME -> WatchFaceSharedUtil.getPortraitGalleryParentFolderPath(context, favoriteId)
            else -> WatchFaceSharedUtil.getMyPhotoGalleryFolderPath(context, favoriteId)
        }
        for (image in images) {
            if (image.isNullOrEmpty()) continue
            val file = if (image.startsWith(File.separator)) File(image) else File(folder, image)
            if (file.exists() && !file.delete()) {
                WFLog.w(TAG, "clearCachedBGData() - could not delete ${file.name}")
            }
        }
    }

    /** The id of the gallery's most recent story, or 0 when there is none. */
    fun getStoryId(context: Context): Int {
        val storyUri = Uri.withAppendedPath(Uri.parse("content://com.samsung.cmh"), "story")
        return try {
            context.contentResolver.query(storyUri, arrayOf("story_id"), null, null, "story_id DESC")?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getInt(0) else 0
            } ?: 0
        } catch (e: Exception) {
            WFLog.w(TAG, "getStoryId() - ${e.message}")
            0
        }
    }

    private fun isGalleryInstalled(context: Context): Boolean =
        WatchFaceSharedUtil.isPackageInstalled(WatchFaceUIConstant.GALLERY_PACKAGE_NAME, context)

    fun isGalleryAlbumFeatureSupported(context: Context): Boolean = isGalleryInstalled(context)

    /** Stories come from the gallery's content provider, which must be there too. */
    fun isGalleryStoryFeatureSupported(context: Context): Boolean =
        isGalleryInstalled(context) && context.packageManager.resolveContentProvider("com.samsung.cmh", 0) != null

    /**
     * The preview of the colour-picking background at [index]: the images of its pattern, from the
     * face's resource folder, each tinted with the selection's colour for that layer and drawn in
     * order.
     */
    fun getColorPickingBGBitmap(
        context: Context,
        packageName: String,
        className: String,
        index: Int,
        settingsItemInfo: SettingsItemInfo
    ): Bitmap? {
        val selections = settingsItemInfo.selections as? ColorPickingBackgroundSelections ?: return null
        if (index < 0 || index >= selections.size()) return null
        val selection = selections.get(index) as? ColorPickingBackgroundSelection ?: return null
        val images = selection.pattern?.images ?: return null
        val folder = WatchFaceSharedUtil.getWatchFaceClassResourceFolderPath(context, packageName, className)
        var result: Bitmap? = null
        var canvas: Canvas? = null
        images.forEachIndexed { layer, image ->
            val name = image.image ?: return@forEachIndexed
            val bitmap = BitmapFactory.decodeFile(folder + name) ?: return@forEachIndexed
            if (result == null) {
                result = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
                canvas = Canvas(result!!)
            }
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            selection.colors?.getOrNull(layer)?.let { paint.colorFilter = PorterDuffColorFilter(it, PorterDuff.Mode.SRC_IN) }
            canvas!!.drawBitmap(bitmap, 0f, 0f, paint)
        }
        return result
    }
}
