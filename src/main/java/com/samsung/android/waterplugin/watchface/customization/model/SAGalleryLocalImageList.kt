/*
 * Turns an image URI or file path chosen in another app into a SAGalleryLocalImage holding path,
 * title, size, id and modify date. getUriToLocalImageList is the entry point: it rewrites
 * photos-provider URIs with checkGoogleUriImage, rejects video URIs, then copies app-provider
 * content into a temp file or asks the content resolver for the DATA column. The path it gets is
 * looked up in the media store by getPathtoLocalImageList, falling back to file attributes on
 * disk. Images not found in the media store carry id -1.
 */
package com.samsung.android.waterplugin.watchface.customization.model

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log

import com.samsung.android.waterplugin.utils.UIUtils

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

object SAGalleryLocalImageList {
    /**
     * Used in place of EXTERNAL_CONTENT_URI only on the device and SDK branch in
     * getPathtoLocalImageList.
     */
    private val AUTHORITY_URI = Uri.parse("content://secmedia/images/media")

    // Rebuilds a MediaStore image URI from the media id embedded in a Google Photos URI path
    fun checkGoogleUriImage(uri: Uri): Uri {
        var uri = uri
        if (isFromGooglePhoto(uri)) {
            val path = uri.path
            if (path != null && path.contains("content://media/external/images/media/")) {
                uri = Uri.parse("content://media/external/images/media/" + path.substring(path.lastIndexOf("media") + 6).substring(0, path.substring(path.lastIndexOf("media") + 6).indexOf("/")))
            }
        }
        return uri
    }

    private fun getFileUriToLocalImageList(uri: Uri): SAGalleryLocalImage? {
        var image: SAGalleryLocalImage? = null
        val path = uri.path
        // No media store lookup is made here; the result rests only on whether the path exists on
        // disk.
        val file = File(path)
        if (file.exists()) {
            image = SAGalleryLocalImage()
            image.path = path
            image.title = file.name
            // -1 marks an image built from file attributes rather than a media store row.
            image.id = -1
            // lastModified is in milliseconds, so dividing by 1000 gives seconds, the same unit as
            // the media store DATE_MODIFIED column read elsewhere in this object.
            image.modifyDate = file.lastModified() / 1000
            image.size = file.length()
        }
        return image
    }

    // Copies the shared file into a temporary directory and returns the path of the copy
    private fun getFilePathFromAppProviderUri(mContext: Context, uri: Uri): String? {
        var path: String? = null
        var message: String? = null
        var cursor: Cursor? = null
        try {
            // Only the display name column is read from this query; the file data is read later
            // through openInputStream on the same URI.
            cursor = mContext.contentResolver.query(uri, null, null, null, null)
            if (cursor != null && cursor.moveToFirst()) {
                if (cursor.getColumnIndex(DISPLAY_NAME) > -1) {
                    message = cursor.getString(cursor.getColumnIndex(DISPLAY_NAME))
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "query failed!$e")
            // A failed query returns null before anything is written to disk.
            return null
        } finally {
            try {
                cursor?.close()
            } catch (e: Exception) {
                Log.i(TAG, "Cursor close error!")
            }

        }
        if (message != null) {
            // Taking only the last path segment of the display name keeps the copy directly inside
            // tmpDir.
            val fileName = File(message).name
            // Empty, "." and ".." would name the directory itself or its parent rather than a
            // file, so they are refused.
            if (fileName.isEmpty() || fileName == "." || fileName == "..") {
                Log.e(TAG, "Invalid display name")
                return null
            }
            // TEMP_DIR_NAME begins with a slash, so plain string concatenation onto filesDir gives
            // a subdirectory path.
            val tmpDir = File(mContext.filesDir.toString() + TEMP_DIR_NAME)
            if (!tmpDir.isDirectory)
                tmpDir.mkdirs()
            val tmpFile = File(tmpDir, fileName)
            var data = 0
            val dataBuffer = ByteArray(8000)
            try {
                mContext.contentResolver.openInputStream(uri).use { input ->
                    FileOutputStream(tmpFile).use { output ->
                        if (input is FileInputStream) {
                            while (true) {
                                data = input.read(dataBuffer)
                                if (data == -1) break

                                output.write(dataBuffer, 0, data)
                            }
                        }
                        // Set only after the streams open without an IOException, so a failed open
                        // leaves path null.
                        path = Uri.fromFile(tmpFile).path
                    }
                }
            } catch (e: IOException) {
                Log.e(TAG, "IOException caught while opening or reading stream", e)
                // Removes the partial copy so a broken file is not left behind in the temp
                // directory.
                if (e.message != null && tmpFile.exists()) {
                    tmpFile.delete()
                }
            }

        }
        return path
    }

    fun getPathtoLocalImageList(mContext: Context, path: String): SAGalleryLocalImage? {
        var contentURI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        var selection = StringBuilder("_data = ?")
        // On this device branch, SDK_INT above P, the query goes to AUTHORITY_URI and also
        // excludes rows whose is_cloud is 2.
        if (UIUtils.isSamsungDevice() && Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            contentURI = AUTHORITY_URI
            selection.append(" AND is_cloud != 2")
        }
        val projection = arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE, MediaStore.Images.Media._ID, MediaStore.Images.Media.DATE_MODIFIED)
        var mLocalImageItem: SAGalleryLocalImage? = null
        var cursor: Cursor? = null
        try {
            // The path is passed as a selection argument against "_data = ?", so it must match the
            // stored data column exactly.
            cursor = mContext.contentResolver.query(contentURI, projection, selection.toString(), arrayOf(path), null)
            Log.i(TAG, "getPathtoLocalImageList cursor = " + (cursor?.toString() ?: "null"))
            if (cursor == null) {
                return null
            }
            // Moving to -1 puts the cursor before the first row, so the first moveToNext lands on
            // row 0.
            cursor.moveToPosition(-1)
            val dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
            val titleColumn = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)
            val sizeColumn = cursor.getColumnIndex(MediaStore.Images.Media.SIZE)
            val idColumn = cursor.getColumnIndex(MediaStore.Images.Media._ID)
            val dateModifiedColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED)
            while (cursor.moveToNext()) {
                // Each column is copied only if its index is 0 or more; a missing column leaves
                // that field at its default, except title, which becomes "Unknown".
                mLocalImageItem = SAGalleryLocalImage()
                if (dataIndex >= 0)
                    mLocalImageItem!!.path = cursor.getString(dataIndex)
                if (titleColumn >= 0)
                    mLocalImageItem.title = cursor.getString(titleColumn)
                else
                    mLocalImageItem.title = "Unknown"
                if (sizeColumn >= 0)
                    mLocalImageItem.size = cursor.getLong(sizeColumn)
                if (idColumn >= 0)
                    mLocalImageItem.id = cursor.getLong(idColumn)
                if (dateModifiedColumn >= 0)
                    mLocalImageItem.modifyDate = cursor.getLong(dateModifiedColumn)
                // Only the first matching row is used; any later duplicate rows for the same path
                // are ignored.
                break
            }
            cursor.close()
        } catch (e: Exception) {
            // Any query error is logged and the method returns whatever was built before it,
            // usually null.
            e.printStackTrace()
        } finally {
            try {
                cursor?.close()
            } catch (e: Exception) {
                Log.i(TAG, "Cursor close error!")
            }

        }
        return mLocalImageItem
    }

    /**
     * Fallback for a path the media store query did not match: builds the image from disk
     * attributes with id -1, or returns null if the file is missing.
     */
    private fun getPathToLocalImageListFromFileSystem(path: String): SAGalleryLocalImage? {
        var image: SAGalleryLocalImage? = null
        var file = File(path)
        if (file.exists()) {
            image = SAGalleryLocalImage()
            image.path = path
            image.title = file.name
            image.id = -1
            image.modifyDate = file.lastModified() / 1000
            image.size = file.length()
        }
        return image
    }

    fun getUriToLocalImageList(mContext: Context, uri: Uri?): SAGalleryLocalImage? {
        if (uri == null) {
            return null
        }
        var mUri = uri
        // Photos-provider URIs are rewritten first so the later checks and query run on the plain
        // media store URI.
        if (isFromGooglePhoto(mUri)) {
            mUri = checkGoogleUriImage(mUri)
        }
        val path = mUri.path

        // URIs under external video media are rejected so only images are returned.
        if (path!!.contains("/external/video/media/")) {
            Log.i(TAG, "path contains /external/video/media/")
            return null
        }

        // App-provider URIs yield a path to the local temp copy; any other URI is asked for its
        // DATA column.
        var realPath: String?
        if (isFromAppProviderUri(mUri)) {
            realPath = getFilePathFromAppProviderUri(mContext, mUri)
        } else {
            var cursor: Cursor? = null
            val projection = arrayOf(MediaStore.Images.Media.DATA)
            try {
                cursor = mContext.contentResolver.query(mUri, projection, null, null, null)
                if (cursor != null && cursor.moveToFirst()) {
                    realPath = cursor.getString(0)
                } else {
                    realPath = null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                realPath = null
            } finally {
                try {
                    cursor?.close()
                } catch (e: Exception) {
                    Log.i(TAG, "Cursor close error!")
                }

            }
        }
        // With no resolved path, only a file-scheme URI can still be read, straight from its own
        // path.
        if (realPath == null) {
            if ("file" == mUri.scheme) {
                return getFileUriToLocalImageList(mUri)
            } else {
                return null
            }
        } else {
            // The media store lookup comes first so id and stored metadata are used when a row
            // exists.
            var mAppInfo: SAGalleryLocalImage? = getPathtoLocalImageList(mContext, realPath)
            if (mAppInfo == null) {
                mAppInfo = getPathToLocalImageListFromFileSystem(realPath)
            }
            return mAppInfo
        }
    }

    private fun isFromAppProviderUri(uri: Uri): Boolean {
        // The authority is matched by substring, so any authority containing one of the listed
        // names counts as an app provider.
        val authority = uri.authority!!
        return (authority.contains(SAMSUNGNOTES_PROVIDER_URI) || authority.contains(SAMSUNGMESSAGE_PROVIDER_URI) || authority.contains(WHATSAPP_PROVIDER_URI) || authority.contains(GOOGLE_FILES_ROVIDER_URI)
                || authority.contains(SHEALTH_PROVIDER_URI))
    }

    fun isFromGooglePhoto(uri: Uri): Boolean {
        // Unlike isFromAppProviderUri, this needs the authority to equal the constant exactly.
        return uri.authority == COM_GOOGLE_ANDROID_APPS_PHOTOS_CONTENTPROVIDER
    }

    /**
     * Leading and trailing slashes let it be appended straight onto filesDir.toString().
     */
    private const val TEMP_DIR_NAME = "/sagallery_resize_image_tmp/"
    private const val SAMSUNGNOTES_PROVIDER_URI = "com.samsung.android.app.notes.shareprovider"
    private const val SAMSUNGMESSAGE_PROVIDER_URI = "com.samsung.android.withtalk.file"
    private const val WHATSAPP_PROVIDER_URI = "com.whatsapp"
    private const val COM_GOOGLE_ANDROID_APPS_PHOTOS_CONTENTPROVIDER = "com.google.android.apps.photos.contentprovider"
    private const val GOOGLE_FILES_ROVIDER_URI = "com.android.providers.media.documents"
    private const val SHEALTH_PROVIDER_URI = "com.sec.android.app.shealth.fileprovider"
    private val DISPLAY_NAME = "_display_name"
    private val TAG = "SAGalleryLocalImageList"
}
