/*
 * File and stream helpers for copying, deleting, moving, measuring and comparing files, plus
 * reading a file into bytes and cropping a bitmap to a circle. Path-based helpers funnel into the
 * string copyFile, which trims the paths and delegates to the File copy that does the actual NIO
 * channel transfer. Paths written to the log first pass through checkAddress, which masks
 * address-like hex groups unless SharedCommonUtils reports an engineering build. Many methods
 * catch exceptions themselves, log or print them, and report failure as false or null rather than
 * throwing.
 */
package com.samsung.android.plugin.sharedlib.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.text.TextUtils
import android.util.Log
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.channels.ClosedChannelException
import java.nio.channels.NonReadableChannelException
import java.nio.channels.NonWritableChannelException
import java.security.MessageDigest
import java.util.regex.Pattern

object SharedFileUtils {
    private const val TAG = "SharedFileUtils"

    @JvmStatic
    fun copyFile(inputFile: File, outputFile: File?): Boolean {
        // Set only by the check phase below: it ends true when the input exists and either there
        // is no output file or the old output was deleted.
        var isCopyFile = false
        try {
            if (inputFile.exists()) {
                isCopyFile = true
                if (outputFile != null && outputFile.exists()) {
                    // delete already file
                    val result = outputFile.delete()
                    if (!result) {
                        Log.i(TAG, "It could not delete previous file located")
                    }
                    // A failed delete makes the method return false before any stream is opened.
                    isCopyFile = result
                } else {
                    Log.i(TAG, "outputFile not existed")
                    isCopyFile = true
                }
            } else {
                Log.i(TAG, "No such input file exists.")
            }
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
            e.printStackTrace()
        }
        if (!isCopyFile) {
            return false
        }
        outputFile?.setReadable(true)

        // Only a transfer of at least one byte counts as a successful copy
        isCopyFile = false
        try {
            FileInputStream(inputFile).use { inputStream ->
                val size = inputStream.available()
                Log.i(TAG, "start Copy size : $size")
                if (size > 0) {
                    // Opening the stream creates or truncates the output; the nested use blocks
                    // close channels and streams innermost first. transferTo is called once for
                    // the source's full size, and any positive byte count is taken as success.
                    FileOutputStream(outputFile!!).use { outputStream ->
                        inputStream.channel.use { source ->
                            outputStream.channel.use { outputChannel ->
                                if (source.transferTo(
                                        0,
                                        source.size(),
                                        outputChannel
                                    ) <= 0
                                ) {
                                    Log.i(TAG, "transfer failed.")
                                    isCopyFile = false
                                } else {
                                    Log.i(
                                        TAG,
                                        """
                        Output file size: ${outputFile.length()}
                        Output file save
                        """.trimIndent()
                                    )
                                    isCopyFile = true
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: IllegalArgumentException) {
            // Channel and I/O errors are only printed; the method then returns the flag as last
            // set.
            e.printStackTrace()
        } catch (e: NonReadableChannelException) {
            e.printStackTrace()
        } catch (e: NonWritableChannelException) {
            e.printStackTrace()
        } catch (e: ClosedChannelException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return isCopyFile
    }

    /**
     * Null paths return false. Characters at or below a space are trimmed from both ends, so "
     * /a.txt " becomes "/a.txt"; a path left empty also returns false.
     */
    @JvmStatic
    fun copyFile(src: String?, dst: String?): Boolean {
        Log.d(TAG, "copyFile src : ${checkAddress(src)} dst : ${checkAddress(dst)}")
        var isSuccess = false
        if (src != null && dst != null) {
            val trimmedSrc = src.trim { it <= ' ' }
            val trimmedDst = dst.trim { it <= ' ' }
            if (trimmedSrc.isNotEmpty() && trimmedDst.isNotEmpty()) {
                isSuccess = copyFile(File(trimmedSrc), File(trimmedDst))
            } else {
                Log.d(TAG, "No such input file exists: ${checkAddress(src)}")
            }
        }
        Log.d(
            TAG,
            "copyFile(" + checkAddress(src) + ", " + checkAddress(dst) + ")-->result = " + isSuccess
        )
        return isSuccess
    }

    /**
     * Copies in 1 KB chunks until read returns -1, then flushes and closes both streams. The
     * caller gets no result, because errors are only logged.
     */
    @JvmStatic
    fun copyFile(src: InputStream, dest: OutputStream) {
        Log.d(TAG, "copyFile() : $dest")
        try {
            val buffer = ByteArray(1024)
            var count: Int
            while ((src.read(buffer).also { count = it }) != -1) {
                dest.write(buffer, 0, count)
            }
            dest.flush()
            dest.close()
            src.close()
        } catch (e: IOException) {
            e.printStackTrace()
            Log.d(TAG, "copyFile: " + e.message)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d(TAG, "copyFile: " + e.message)
        }
    }

    /**
     * Streams the file in 1 KB chunks into SHA-256 and returns the digest as 64 lower-case hex
     * characters. I/O errors propagate to the caller.
     */
    private fun getFileHash(file: File): String {
        val digest = MessageDigest.getInstance("SHA-256")
        FileInputStream(file).use { fis ->
            val buffer = ByteArray(1024)
            var bytesRead: Int
            while (fis.read(buffer).also { bytesRead = it } != -1) {
                digest.update(buffer, 0, bytesRead)
            }
        }
        val hashBytes = digest.digest()
        return hashBytes.joinToString("", transform = ::formatHexByte)
    }

    /** One byte as two lower-case hex digits, as the file hash is written. */
    fun formatHexByte(byte: Byte): String = String.format("%02x", byte)

    /**
     * Matches four two-hex-digit groups, each followed by one character from the class [:_-]. The
     * replacement below masks only those groups, so "AA:BB:CC:DD:EE:FF" becomes
     * "##:##:##:##:EE:FF".
     */
    private val btAddressPattern = Pattern.compile("([0-9A-Fa-f]{2}[:_-]){4}")

    // Masks Bluetooth-address-like parts of a message outside engineering builds
    @JvmStatic
    private fun checkAddress(msg: String?): String? {
        // Null or empty messages, and every message on engineering builds, come back unchanged;
        // otherwise every match of the pattern is masked.
        return if (SharedCommonUtils.isEngBuild() || TextUtils.isEmpty(msg)) {
            msg
        } else msg?.let { btAddressPattern.matcher(it).replaceAll("##:##:##:##:") }
    }

    /**
     * Copies only the direct entries of source into target. The first failed copy stops the loop
     * and returns false, and files already copied stay in place. A missing, unlistable or empty
     * source returns false.
     */
    @JvmStatic
    fun copyFolderForFiles(source: String, target: String): Boolean {
        val files = File(source).listFiles()
        if (files.isNullOrEmpty()) {
            Log.e(TAG, "copyFolderForFiles() here are not available source files")
            return false
        }
        WatchFaceSharedUtil.mkDirIsNotExist(target)
        files.forEach { file ->
            Log.d(TAG, "copyFolderForFiles() copy ${file.absolutePath}")
            // The destination is WatchFaceSharedUtil.separator(target) followed by the entry's
            // name.
            val dst = WatchFaceSharedUtil.separator(target) + file.name
            Log.d(TAG, "copyFolderForFiles() to $dst")
            if (!copyFile(file.absolutePath, dst)) {
                Log.e(TAG, "copyFolderForFiles() to copy ${file.absolutePath} is failed")
                return false
            }
        }
        return true
    }

    /**
     * Deletes the entries whose names contain the filter as a substring, so "tmp" matches
     * "a_tmp.png" and an empty filter matches every name. It returns true for any directory
     * whatever the deletes do, and false for anything else.
     */
    @JvmStatic
    fun deleteFileWithStringFilter(path: String, filteredCharacter: String): Boolean {
        val file = File(path)
        if (file.isDirectory) {
            val fileList = ArrayList<String>()
            // If listFiles returns null, fileList stays empty and nothing is deleted.
            file.listFiles()?.filter {
                it.name.contains(filteredCharacter)
            }?.mapTo(ArrayList()) {
                it.path
            }?.toCollection(fileList)
            if (!fileList.isNullOrEmpty()) {
                deleteFiles(fileList)
            }
            return true
        }
        return false
    }

    /**
     * The result reflects only the last path: for ["a", "b"], where a fails and b is deleted, it
     * returns true. A null or empty list returns false.
     */
    @JvmStatic
    fun deleteFiles(files: ArrayList<String>?): Boolean {
        var result = false
        if (files != null && files.size > 0) {
            for (file in files) {
                result = deleteFile(file)
            }
        }
        return result
    }

    /**
     * Returns true only when the path is non-empty, the file exists and File.delete succeeds; a
     * missing file gives false.
     */
    @JvmStatic
    fun deleteFile(filePath: String): Boolean {
        var result = false
        if (TextUtils.isEmpty(filePath)) {
            Log.i(TAG, "deleteFile() - filePath isEmpty")
            return result
        }
        Log.d(TAG, "deleteFile() - filePath : ${checkAddress(filePath)}")
        try {
            val file = File(filePath)
            if (file.exists()) {
                result = file.delete()
                if (!result) {
                    Log.e(TAG, "deleteFile : cannot delete... !!!")
                }
            } else {
                Log.e(TAG, "file does not exists!!!")
            }
        } catch (e1: Exception) {
            Log.e(TAG, e1.toString())
            e1.printStackTrace()
        }
        return result
    }

    /**
     * Acts only on existing directories: a path to a plain file returns false and nothing is
     * deleted. deleteRecursively removes the contents before the directory itself.
     */
    @JvmStatic
    fun deleteFolderRecursively(filePath: String): Boolean {
        var result = false
        if (TextUtils.isEmpty(filePath)) {
            Log.i(TAG, "deleteFolderRecursively() - filePath isEmpty")
            return result
        }
        Log.d(TAG, "deleteFolderRecursively() - filePath : ${checkAddress(filePath)}")
        try {
            val file = File(filePath)
            if (file.exists() && file.isDirectory) {
                result = file.deleteRecursively()
                if (!result) {
                    Log.e(TAG, "deleteFolderRecursively : cannot delete... !!!")
                }
            } else {
                Log.e(TAG, "deleteFolderRecursively does not exists!!!")
            }
        } catch (e1: Exception) {
            Log.e(TAG, e1.toString())
            e1.printStackTrace()
        }
        return result
    }

    @JvmStatic
    fun moveFilesWithStringFilter(
        sourcePath: String,
        targetPath: String,
        filteredCharacter: String,
        isCopy: Boolean
    ): Boolean {
        val file = File(sourcePath)
        // The target directory is created, along with missing parents, even when the source turns
        // out not to be a directory.
        if (!isFileExists(targetPath)) {
            val targetFile = File(targetPath)
            targetFile.mkdirs()
        }
        if (file.isDirectory) {
            val fileList = ArrayList<String>()
            file.listFiles()?.filter {
                it.name.contains(filteredCharacter)
            }?.mapTo(ArrayList()) {
                it.name
            }?.toCollection(fileList)
            if (!fileList.isNullOrEmpty()) {
                fileList.forEach {
                    // Paths are joined by plain concatenation, so both base paths must end with a
                    // separator: "/src/" + "a.png". Without isCopy, a source file is deleted only
                    // after its copy succeeded.
                    if (copyFile("$sourcePath$it", "$targetPath$it") && !isCopy) {
                        deleteFile("$sourcePath$it")
                    }
                }
            }
            // True for any directory source, whether or not files matched or copies succeeded.
            return true
        }
        return false
    }

    /**
     * A missing source returns false and leaves the target untouched. An existing target is
     * deleted before the copy.
     */
    @JvmStatic
    fun copyIfExist(source: String, target: String): Boolean {
        var result = false
        if (isFileExists(source)) {
            if (isFileExists(target)) {
                deleteFile(target)
            }
            result = copyFile(source, target)
        }
        return result
    }

    /**
     * Sums file lengths recursively and skips, at every depth, files named exactly excludeItem.
     * For example, a.txt (10 bytes), skip.txt (5) and sub/b.txt (3) with "skip.txt" excluded give
     * 13. An unlistable folder counts as 0.
     */
    fun getFolderSize(folder: File, excludeItem: String?): Long {
        var length: Long = 0
        val files = folder.listFiles() ?: return length
        for (file in files) {
            length += if (file.isFile) {
                if (excludeItem.isNullOrEmpty()) {
                    file.length()
                } else {
                    if (excludeItem == file.name) {
                        // Skips adding anything for the excluded file; the loop moves on to the
                        // next entry.
                        continue
                    } else {
                        file.length()
                    }
                }
            } else {
                getFolderSize(file, excludeItem)
            }
        }
        return length
    }

    /**
     * An empty path returns false without touching the file system.
     */
    @JvmStatic
    fun isFileExists(path: String): Boolean {
        var result = false
        if (TextUtils.isEmpty(path)) {
            Log.i(TAG, "isFileExists() - filePath isEmpty")
            return result
        }
        try {
            val file = File(path)
            result = file.exists()
            Log.d(TAG, "isFileExists $result , ${checkAddress(path)}")
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
            e.printStackTrace()
        }
        return result
    }

    /**
     * Returns true when there is nothing to delete, so a true result means the path was absent or
     * was deleted.
     */
    @JvmStatic
    fun deleteIfExist(filePath: String): Boolean {
        return if (isFileExists(filePath)) {
            deleteFile(filePath)
        } else {
            true
        }
    }

    /**
     * True only for a non-empty path naming an existing directory.
     */
    @JvmStatic
    fun isFolder(path: String): Boolean {
        var result = false
        if (TextUtils.isEmpty(path)) {
            Log.i(TAG, "isFolder() - filePath isEmpty")
            return result
        }
        try {
            val file = File(path)
            result = file.exists() && file.isDirectory
            Log.d(TAG, "isFolder $result , ${checkAddress(path)}")
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
            e.printStackTrace()
        }
        return result
    }

    /**
     * Reads the whole file into an array sized from file.length() cast to Int. The loop stops when
     * the buffer is full or read reports end of stream. Any exception inside, including the
     * short-read IOException, is caught here, so the caller gets null.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun getBytesFromFile(file: File): ByteArray? {
        var bytes: ByteArray? = null
        Log.i(TAG, "getBytesFromFile()")
        try {
            FileInputStream(file).use { inputStream ->
                // Get the size of the file

                val length = file.length().toInt()
                // Create the byte array to hold the data
                val buffer = ByteArray(length)

                // Read in the bytes
                var offset = 0
                var numRead = 0
                while (offset < buffer.size && inputStream.read(
                        buffer, offset,
                        buffer.size - offset
                    ).also { numRead = it } >= 0
                ) {
                    offset += numRead
                }

                // Ensure all the bytes have been read in
                if (offset < buffer.size) {
                    throw IOException("Could not completely read file " + file.name)
                }
                bytes = buffer
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bytes
    }

    /**
     * Draws the bitmap into a new ARGB_8888 bitmap of the same size, clipped to a circle. For
     * 100x80 the centre is (49.5, 39.5) and the radius is 40; pixels outside the circle stay
     * transparent. If an exception occurs after creation, the partly drawn bitmap is still
     * returned.
     */
    @JvmStatic
    fun getCircularCroppedBitmap(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) return null
        var finalBitmap: Bitmap? = null
        try {
            finalBitmap =
                Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(finalBitmap)
            val path = Path()
            path.addCircle(
                (bitmap.width - 1) / 2.toFloat(),
                (bitmap.height - 1) / 2.toFloat(),
                bitmap.width.toFloat().coerceAtMost(
                    bitmap.height.toFloat()
                ) / 2.toFloat(),
                Path.Direction.CCW
            )
            canvas.clipPath(path)
            canvas.drawBitmap(bitmap, 0f, 0f, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return finalBitmap
    }

    /**
     * False unless both paths exist. Otherwise it compares the SHA-256 hex digests, and hashing
     * errors propagate.
     */
    fun isSameContent(src: String, target: String): Boolean {
        var isSameFile = false
        if (isFileExists(src) && isFileExists(target)) {
            isSameFile = getFileHash(File(src)) == getFileHash(File(target))
        }
        return isSameFile
    }

    /**
     * True only for a directory whose listing has at least one entry; plain files, unlistable
     * directories and empty directories give false.
     */
    fun File.hasChildFiles(): Boolean {
        this.let {
            if (it.isDirectory) {
                val fileList = it.listFiles()
                if (fileList != null && fileList.isNotEmpty()) {
                    return true
                }
            } else {
                return false
            }
        }
        return false
    }

    /**
     * Returns null for a missing path, a non-directory, an unlistable directory or an empty one,
     * and the entries otherwise.
     */
    fun File.listFilesOrNull(): Array<File>? {
        return if (this.exists() && this.isDirectory) {
            this.listFiles()?.let {
                return it.ifEmpty { null }
            }
        } else {
            Log.d(TAG, "listFilesOrNull() - directory is not exist or not directory. path : $path")
            return null
        }
    }

}
