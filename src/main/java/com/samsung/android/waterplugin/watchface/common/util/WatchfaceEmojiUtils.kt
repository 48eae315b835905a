/*
 * Helpers for character watch faces: they build file paths for preview images and avatar models,
 * build intents for the external avatar editor and for a progress screen, and copy default
 * character files into per-favorite folders. They also query package and device state and render a
 * sticker preview thumbnail. The object keeps no state of its own; the only shared state is files
 * on disk and installed packages. Some helpers call others: progressViewIntent calls
 * getOptimizedThumbnail, isShowArEmojiCharacterTab calls isAvailableDevice, and optimizedExist
 * calls isAvailableVersion.
 */
package com.samsung.android.waterplugin.watchface.common.util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.UserHandle
import android.text.TextUtils
import com.samsung.android.companionservice.aidl.watchface.BackgroundImageSelection
import com.samsung.android.companionservice.aidl.watchface.BackgroundImageSelections
import com.samsung.android.companionservice.aidl.watchface.characterwatchface.aremoji.AREmojiItemData
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.plugin.sharedlib.utils.SharedFileUtils
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import com.samsung.android.waterplugin.activity.HMSecondFragmentActivity
import com.samsung.android.waterplugin.utils.SALogUtil
import com.samsung.android.waterplugin.watchface.customization.presentation.fragment.WatchFaceCustomizationArEmojiActivatingFragment
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FilenameFilter

object WatchfaceEmojiUtils {

    /** The AR Emoji default character files (also BnrFileFilter 3). */
    @JvmStatic
    fun isDefaultCharacterFile(dir: File?, name: String): Boolean = name.contains("default")

    /** The Bitmoji preview files (also BnrFileFilter 4). */
    @JvmStatic
    fun isBitmojiPreviewFile(dir: File?, name: String): Boolean = name.contains("bitmoji_preview")

    /**
     * The result is the shared watch-face folder path followed directly by characterWatchface,
     * then bitmoji_st, then the file name that png() builds from bitmoji_preview.
     */
    @JvmStatic
    fun getSourceBitmojiBGgPath(context: Context?): String {
        return WatchFaceSharedUtil.getWatchFaceFolderPath(context) + "characterWatchface" + File.separator + "bitmoji_st" + File.separator + WatchFaceSharedUtil.png(
            "bitmoji_preview"
        )
    }

    /**
     * Builds an explicit intent, so only EditorMediatorActivity in the editor package can receive
     * it. It asks for edit mode on the model at modelPath, with stickers off, an empty category
     * and generation set to UPDATE.
     */
    fun arEmojiEditorIntent(modelPath: String): Intent {
        val intent = Intent("com.samsung.android.aremoji.editor.intent.ACTION_EDITOR_LAUNCH_MODEL")
        intent.component = ComponentName(
            "com.samsung.android.aremojieditor",
            "com.samsung.android.aremoji.editor.EditorMediatorActivity"
        )
        intent.putExtra(
            "CALLER_APP_USES_STICKERS", false)
        intent.putExtra("MODEL_FILE_URL", modelPath)
        intent.putExtra("EDITOR_REQUEST_CATEGORY", "")
        intent.putExtra(
            "EDITOR_REQUEST_MODE",
            "EDIT"
        )
        intent.putExtra(
            "STICKER_GENERATION",
            "UPDATE"
        )
        return intent
    }

    /**
     * Returns true only if the last copy attempted succeeded. Any packageName other than the two
     * handled ones returns false without touching the disk.
     */
    fun checkAndAddDefaultCharacter(
        cont: Context?,
        packageName: String?,
        id: Int
    ): Boolean {
        WFLog.w("WatchfaceEmojiUtils", "checkAndAddDefaultCharacter : $id / $packageName")
        var isCopied = false
        var targetFolder = ""
        var appDefaultFolder: File? = null
        var filter: FilenameFilter? = null
        if ("com.samsung.android.watch.watchface.aremoji" == packageName) {
            // The aremoji target is the per-id folder plus galleryFolder, while the source is the
            // aremoji root folder without an id.
            targetFolder = WatchFaceSharedUtil.getAREmojiFolderPath(cont, id) + "galleryFolder"
            appDefaultFolder = File(WatchFaceSharedUtil.getAREmojiFolderPath(cont))
            filter = FilenameFilter { dir, name -> isDefaultCharacterFile(dir, name) }
        } else if ("com.samsung.android.watch.watchface.bitmoji" == packageName) {
            // The bitmoji target is the bitmoji root followed by id_ and the id, for example id_7
            // for id 7.
            targetFolder = WatchFaceSharedUtil.getBitmojiFolderPath(cont) + "id_" + id
            appDefaultFolder = File(WatchFaceSharedUtil.getBitmojiFolderPath(cont))
            filter = FilenameFilter { dir, name -> isBitmojiPreviewFile(dir, name) }
        } else {
            return false
        }
        // Copying happens only when mkDirIsNotExist reports true for the target folder; otherwise
        // isCopied stays false.
        if (WatchFaceSharedUtil.mkDirIsNotExist(targetFolder)) {
            val fileList = appDefaultFolder.listFiles(filter)
            if (fileList != null) {
                for (i in fileList) {
                    val targetFilePath = targetFolder + File.separator + i.name
                    // Files already present in the target are skipped, so calling this again never
                    // overwrites them.
                    if (!SharedFileUtils.isFileExists(targetFilePath)) {
                        // Each copy overwrites isCopied, so only the last attempted copy decides
                        // the result. For example, if file a copies and file b then fails, the
                        // result is false; if every file already exists, no copy runs and the
                        // result is false.
                        isCopied = SharedFileUtils.copyFile(i.path, targetFilePath)
                    }
                }
            }
        }
        return isCopied
    }

    fun deleteDirectory(path: String?): Boolean {
        val deleteResult = WatchFaceSharedUtil.deleteDir(path)
        WFLog.w("WatchfaceEmojiUtils", "deleteDirectory path $deleteResult")
        return deleteResult
    }

    /**
     * The avatar name is the package name after its first dot. For "a.b.c" it is "b.c", giving
     * .../TypeD2/a.b.c/assets/avatar_b.c/3D_avatar_0/model.gltf. With no dot, indexOf is -1, so
     * the whole package name is used.
     */
    fun generateModelPath(avatarData: AREmojiItemData, uid: Int): String {
        val packageName = avatarData.packageName
        val name: String = packageName.substring(packageName.indexOf(".") + 1)
        val avatarPath = "/data/overlays/sticker/$uid/TypeD2/$packageName/assets/avatar_$name/3D_avatar_0/model.gltf"
        WFLog.v(WatchfaceEmojiUtils::class.java.simpleName, "launchArEmojiEditor() path : $avatarPath")
        return avatarPath
    }

    /**
     * If the package lookup throws, for example because the package is not installed, the
     * exception is logged and the package name itself is returned.
     */
    fun getApplicationAppName(cont: Context, packageName: String): String {
        var appName = ""
        val packageManager = cont.packageManager
        try {
            val info = packageManager.getApplicationInfo(packageName, 0)
            // Any character sequence label is converted to plain text; an empty label leaves
            // appName empty, so the package name is returned.
            appName = packageManager.getApplicationLabel(info).toString()
        } catch (e: java.lang.Exception) {
            WFLog.e("WatchfaceEmojiUtils", "isAppEnabled : $e")
        }
        return if (!TextUtils.isEmpty(appName)) {
            appName
        } else packageName
    }

    /**
     * The default preview sits in the clock's resource folder, which WatchfaceUtils resolves from
     * the package and class names.
     */
    fun getDefaultBitmojiBGgPath(context: Context?, packageName: String, className: String): String {
        return WatchfaceUtils.getClockRscFolderFullPath(
            context,
            packageName,
            className
        ) + WatchFaceSharedUtil.png("bitmoji_preview")
    }

    /**
     * The destination preview is stored in the favorite-specific bitmoji folder under the name
     * bitmoji_premade_preview.
     */
    fun getDestinationBitmojiBGgPath(context: Context?, favoriteId: Int): String {
        return WatchFaceSharedUtil.getBitmojiFolderPath(
            context,
            favoriteId
        ) + WatchFaceSharedUtil.png("bitmoji_premade_preview")
    }

    /**
     * Returns PNG bytes of a 450x450 thumbnail, or null when the provider has no row or any step
     * throws.
     */
    fun getOptimizedThumbnail(stickerId: String, context: Context): ByteArray? {
        WFLog.i("WatchfaceEmojiUtils", "getOptimizedThumbnail $stickerId")
        val selectionArgs = arrayOf("PREVIEW_IMAGE")
        try {
            // The array named selectionArgs is passed as the projection, so the query asks only
            // for the PREVIEW_IMAGE column. use closes the cursor on every return path.
            context.contentResolver.query(
                Uri.parse("content://com.samsung.android.stickercenter.provider/sticker/TypeD2/$stickerId/*"),
                selectionArgs,
                null,
                null,
                null
            ).use { cursor ->
                if (cursor == null || cursor.getCount() == 0) {
                    WFLog.e("WatchfaceEmojiUtils", "getOptimizedThumbnail():: cursor is null")
                    return null
                }
                cursor.moveToFirst()
                // If the column is absent, getColumnIndex gives -1 and getBlob throws, which ends
                // in the catch. An undecodable blob makes decodeByteArray yield null, which fails
                // the non-null Bitmap declaration and also lands in the catch.
                val imageBytes: ByteArray = cursor.getBlob(cursor.getColumnIndex("PREVIEW_IMAGE"))
                val bitmapObserved: Bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
                // The canvas is filled black first, so areas the preview does not cover stay
                // opaque black.
                val bitmapTemp: Bitmap = Bitmap.createBitmap(450, 450, Bitmap.Config.ARGB_8888)
                val canvas: Canvas = Canvas(bitmapTemp)
                canvas.drawColor(Color.BLACK)
                // Drawing at x = -135 crops the source horizontally. For a 720-pixel-wide preview,
                // source columns 135 to 584 fill the 450-pixel canvas.
                canvas.drawBitmap(bitmapObserved, -135f, 0f, Paint())
                val byteArrayOut = ByteArrayOutputStream()
                // PNG is lossless, so the quality value 100 has no effect on the output.
                bitmapTemp.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOut)
                return byteArrayOut.toByteArray()
            }
        } catch (e: Exception) {
            WFLog.e("WatchfaceEmojiUtils", "Exception Occurred during getOptimizedThumbnail " + e.message)
            e.printStackTrace()
            return null
        }
    }

    fun getSamsungUserID(): Int {
        val userId = WatchFaceSharedUtil.getUserID1()
        WFLog.w("WatchfaceEmojiUtils", " getSamsungUserID  $userId")
        return userId
    }

    fun getTemporaryDestinationBitmojiBGgPath(context: Context?, packageName: String, className: String): String {
        return WatchfaceUtils.getClockRscFolderFullPath(
            context,
            packageName,
            className
        ) + WatchFaceSharedUtil.png("bitmoji_premade_preview_temp")
    }

    /**
     * Logs the Save event, passing the activated and deactivated counts as string values in the
     * event details.
     */
    fun insertSaveButtonSALog(numberOfActivatedArEmoji: Int, numberOfDeActivatedArEmoji: Int) {
        SALogUtil.insertSALog(
            "WF506",
            "WF5064", "Save", hashMapOf(
                "Active" to numberOfActivatedArEmoji.toString(),
                "Deactive" to numberOfDeActivatedArEmoji.toString()
            )
        )
    }

    /**
     * A null packageName makes !! throw inside the try, so it returns false, just as a missing
     * package does.
     */
    fun isAppEnabled(cont: Context, packageName: String?): Boolean {
        WFLog.w("WatchfaceEmojiUtils", "isAppEnabled() ")
        val packageManager = cont.packageManager ?: return false
        try {
            var enableStatus = packageManager.getApplicationEnabledSetting(packageName!!)
            WFLog.w("WatchfaceEmojiUtils", "isAppEnabled : enableStatus $enableStatus")
            // Only the explicitly enabled state and the default state count as enabled; every
            // disabled state gives false.
            return enableStatus == PackageManager.COMPONENT_ENABLED_STATE_ENABLED || enableStatus == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
        } catch (e: java.lang.Exception) {
            WFLog.e("WatchfaceEmojiUtils", "isAppEnabled : $e")
        }
        return false
    }

    fun isAvailableDevice(context: Context?): Boolean {
        val isAvailable = WatchFaceSharedUtil.isAREmojiAvailableDevice(context)
        WFLog.w("WatchfaceEmojiUtils", " isAvailableDevice  $isAvailable")
        return isAvailable
    }

    fun isAvailableVersion(context: Context, packageName: String): Boolean {
        val isAvailable = WatchFaceSharedUtil.isAvailableVersion(context, packageName)
        WFLog.w("WatchfaceEmojiUtils", " isAvailableVersion  $isAvailable")
        return isAvailable
    }

    fun isPackageInstalled(packageName: String, context: Context?): Boolean {
        val isInstalled = WatchFaceSharedUtil.isPackageInstalled(packageName, context)
        WFLog.w("WatchfaceEmojiUtils", " isPackageInstalled  $isInstalled")
        return isInstalled
    }

    /**
     * Supported devices always show the tab. Otherwise the tab is shown only if at least two
     * gallery selection ids contain "default": one such id gives false, two give true, and a null
     * list gives false.
     */
    fun isShowArEmojiCharacterTab(context: Context?, backgroundItemInfo: BackgroundImageSelections): Boolean {
        if (isAvailableDevice(context)) {
            return true
        }
        var numberOfDefaultCharacter = 0
        backgroundItemInfo.backgroundGalleryImageSelection?.forEach { item: BackgroundImageSelection->
            if (item.id?.contains("default") == true){
                numberOfDefaultCharacter ++
            }
        }
        WFLog.v(
            WatchfaceEmojiUtils::class.java.simpleName,
            "AREmoji : number fo default character $numberOfDefaultCharacter"
        )
        return numberOfDefaultCharacter > 1
    }

    /**
     * The tab is hidden exactly when isChinaModel reports true for this context.
     */
    fun isShowBitmojiCharacterTab(context: Context?): Boolean {
        val isUnableBitmoji = SharedCommonUtils.isChinaModel(context)
        WFLog.w("WatchfaceEmojiUtils", "Bitmoji : isChinaModel $isUnableBitmoji")
        return !isUnableBitmoji
    }

    /**
     * Returns false for a null context, for an editor version that is not available, or when the
     * path check throws. Otherwise it reports whether the 3D_avatar_0_optimized entry exists under
     * the current user's sticker overlay folder.
     */
    fun optimizedExist(context: Context?, stickerId: String): Boolean {
        var isExists = false
        if (context != null) {
            val isAvailable = isAvailableVersion(
                context,
                "com.samsung.android.aremojieditor"
            )
            if (!isAvailable) {
                return false
            }
            try {
                val userId: Int = UserHandle.myUserId()
                val path = "/data/overlays/sticker/" + userId + "/TypeD2/" + stickerId
                // This derives the avatar name the same way generateModelPath does: the text after
                // the first dot of stickerId.
                val name = stickerId.substring(stickerId.indexOf(".") + 1)
                val filePathName = path + "/assets/avatar_" + name + "/3D_avatar_0_optimized"
                isExists = File(filePathName).exists()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return isExists
    }

    /**
     * Opens HMSecondFragmentActivity, which is told through the "class" extra to host the
     * activating fragment.
     */
    fun progressViewIntent(context: Context, item: AREmojiItemData): Intent {
        return Intent(context, HMSecondFragmentActivity::class.java).apply {
            val imagePath = WatchFaceSharedUtil.getAREmojiFolderPath(context) + item.imageName
            WFLog.w("WatchfaceEmojiUtils", "imagePath path : $imagePath ${item.packageName}")
            // The content query and image rendering run right here while the intent is built.
            // imageByte is null when packageName is null or the thumbnail cannot be made.
            putExtra("imageByte", item.packageName?.let { getOptimizedThumbnail(it, context) })
            putExtra("imagePath", imagePath)
            putExtra("packageName", item.packageName)
            putExtra(
                "class",
                WatchFaceCustomizationArEmojiActivatingFragment::class.java.name
            )
            // This flag keeps the activity being left from getting its user-leave hint when this
            // intent starts.
            addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
        }
    }
}
