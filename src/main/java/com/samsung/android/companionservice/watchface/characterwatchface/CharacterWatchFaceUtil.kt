/*
 * Builds file paths for AR Emoji and Bitmoji character watch face assets from the folders given by
 * WatchFaceSharedUtil. It also writes a stream to a file, decodes bytes into a Drawable and copies
 * an AR Emoji preview image. A content id of the form package.stickerId locates the 3D model and
 * the optimized content under the D2 sticker path. The preview, the zip and the copied resource
 * folder sit in the AR Emoji folder. Paths are only built as strings, and copyPreviewFileTo is the
 * only helper that creates a directory.
 */
package com.samsung.android.companionservice.watchface.characterwatchface

import android.content.Context
import android.graphics.drawable.Drawable
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.plugin.sharedlib.utils.SharedFileUtils
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

// AR Emoji or Bitmoji zip file path
internal fun Context.getAREmojiZipFilePath(contextId: String): String {
    return WatchFaceSharedUtil.getAREmojiFolderPath(this) + WatchFaceSharedUtil.zip(contextId)
}

internal fun Context.getBitmojiZipFilePath(): String {
    // Uses the same bitmoji_resource name as getBitmojiResourceFolderPath, so the zip and its
    // source folder sit side by side in the Bitmoji folder.
    return WatchFaceSharedUtil.getBitmojiFolderPath(this) + WatchFaceSharedUtil.zip("bitmoji_resource")
}

internal fun Context.getBitmojiResourceFolderPath(): String {
    return WatchFaceSharedUtil.getBitmojiFolderPath(this) + "bitmoji_resource" +
        WatchFaceSharedUtil.getFileSeparator()
}

internal fun Context.getAREmojiPreviewFilePath(contentId: String): String {
    return WatchFaceSharedUtil.getAREmojiFolderPath(this) + contentId + WatchFaceSharedUtil.png("_Large")
}

// D2Sticker Model
// ex) Location : ${D2StickerPath}${itemId}/assets/avatar_${id}/3D_avatar_0/model.gltf
//              D2 sticker itemId : ${pkgName}.${id}
internal fun Context.getAREmoji3DModelFilePath(contentId: String): String {
    // The id is everything after the first dot. "pkg.42" gives "42" and "a.b.42" gives "b.42". A
    // string with no dot is used whole, because indexOf returns -1.
    val id = contentId.substring(contentId.indexOf(".") + 1)
    return WatchFaceSharedUtil.getD2StickerPath() + contentId + "/assets/avatar_" + id +
        "/3D_avatar_0/model.gltf"
}

// ex) content folder path : ${D2StickerPath}{packageName.stickerId}/assets/avatar_{stickerId}/3D_avatar_0_optimized
internal fun Context.getAREmojiContentFolderPath(contentId: String): String {
    val id = contentId.substring(contentId.indexOf(".") + 1)
    return WatchFaceSharedUtil.getD2StickerPath() + contentId + "/assets/avatar_" + id +
        "/3D_avatar_0_optimized"
}

//ex) copying resource folder path : ${AREmojiFolderPath}{packageName.stickerId}_optimized/
internal fun Context.getAREmojiResourceFolderPath(contentId: String): String {
    // Unlike the content folder path, this path ends with a separator.
    return WatchFaceSharedUtil.getAREmojiFolderPath(this) + contentId + "_optimized" + File.separator
}

internal fun String.isAREmojiWatchFace():Boolean {
    // An exact, case-sensitive match on the whole string.
    return this.equals("com.samsung.android.watch.watchface.aremoji")
}

internal fun String.isBitmojiWatchFace(): Boolean {
    return this.equals("com.samsung.android.watch.watchface.bitmoji")
}

// Stick WF Asset storage path
internal fun Context.getBitmojiStoragePath(bitmojiType: String): String {
    return WatchFaceSharedUtil.getWatchFaceFolderPath(this) + "characterWatchface" +
        WatchFaceSharedUtil.getFileSeparator() + bitmojiType + WatchFaceSharedUtil.getFileSeparator()
}

/**
 * Extension function that transforms input stream to file.
 * This function closes the output stream; the input stream is left open.
 */
internal fun InputStream.toFile(file: File): Boolean {
    try {
        FileOutputStream(file).use { output ->
            WFLog.i(
                "InputStream",
                "InputStream size " + this.available().toString() + " Path : " + file.path
            )
            // Reads until read returns -1. Each write uses the byte count just read, so a short
            // last chunk is written without stale bytes from the buffer.
            val buffer = ByteArray(4 * 1024) // or other buffer size
            var read: Int
            while (this.read(buffer).also { read = it } != -1) {
                output.write(buffer, 0, read)
            }
            output.flush()
        }
        return true
    } catch (e: IOException) {
        WFLog.e("InputStream", "InputStream error : " + e.message)
        e.printStackTrace()
    }
    return false
}

internal fun ByteArray.toDrawable(srcName: String): Drawable? {
    return try {
        val inputStream: InputStream = ByteArrayInputStream(this)
        val drawable = Drawable.createFromStream(inputStream, srcName)
        inputStream.close()
        drawable
    } catch (e: java.lang.Exception) {
        null
    }
}

internal fun Context.copyPreviewFileTo(contentId: String, path: String): Boolean {
    val fromFile = getAREmojiPreviewFilePath(contentId)
    val toFilePath = path + WatchFaceSharedUtil.png(contentId)
    // Creates the destination directory first so the copy has somewhere to go. The result is the
    // success flag from the copy.
    WatchFaceSharedUtil.mkDirIsNotExist(path)
    return SharedFileUtils.copyFile(fromFile, toFilePath)
}
