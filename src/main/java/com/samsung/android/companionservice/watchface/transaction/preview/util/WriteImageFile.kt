/*
 * Saves a Bitmap by compressing it into a sibling "<path>.writing" file and then moving that file
 * over the target in one step. The whole write holds the target path's mutex, so writes to the
 * same path run one at a time. The helpers delete files and create directories, logging failures
 * instead of throwing.
 */
package com.samsung.android.companionservice.watchface.transaction.preview.util

import android.graphics.Bitmap
import com.samsung.android.companionservice.watchface.util.WFLog
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.file.Files
import java.nio.file.Paths
import java.nio.file.StandardCopyOption.ATOMIC_MOVE
import java.nio.file.StandardCopyOption.REPLACE_EXISTING
import kotlinx.coroutines.sync.withLock

private const val TAG = "WriteImageFile"

/**
 * Logs only when the file existed and delete() returned false; a missing file is not treated as an
 * error.
 */
private fun delete(filePath: String) {
    val result = File(filePath).run {
        if (exists()) delete() else null
    }?.takeIf { it == false }
    if (result != null) {
        WFLog.e(TAG, "delete() : Exception : $result (${filePath})")
    }
}

private fun ensureDirOf(filePath: String) {
    val failure = runCatching {
        // An existing directory is used as it is, and any other path uses its parent; a path with
        // no parent throws inside runCatching and is only logged.
        val file = File(filePath).takeIf { it.isDirectory } ?: File(filePath).parentFile
        when {
            file.exists() -> Unit // nop
            file.mkdirs() -> Unit // ok
            else -> throw IOException("mkdirs() == false")
        }
    }.exceptionOrNull()
    if (failure != null) {
        WFLog.e(TAG, "ensureDirOf() : Exception : $failure ($filePath)")
    }
}

@Throws(IOException::class)
private fun replaceFile(sourceFilePath: String, targetFilePath: String) {
    // With ATOMIC_MOVE, readers see either the old file or the finished new one; the call throws
    // if the filesystem can't move atomically.
    Files.move(Paths.get(sourceFilePath), Paths.get(targetFilePath), REPLACE_EXISTING, ATOMIC_MOVE)
}

private fun replaceFileLegacy(sourceFilePath: String, targetFilePath: String) {
    delete(targetFilePath)
    File(sourceFilePath).renameTo(File(targetFilePath))
    WFLog.e(TAG, "replaceFileLegacy() : Exception : false (${sourceFilePath} -> ${targetFilePath})")
}

@Suppress("BlockingMethodInNonBlockingContext")
suspend fun writeImageFile(filePath: String, bitmap: Bitmap, compressFormat: Bitmap.CompressFormat) = runCatching {
    // The lock is taken on the target path, not the .writing name, so two writers can't share the
    // temporary file.
    FilePathMutex(filePath).withLock {
        // Write to a temporary file first, then move it over the target
        filePath.let { "$it.writing" }.run {
            // Clears any leftover temporary file so the new image starts from an empty file.
            delete(this)
            ensureDirOf(this)
            // Returns compress()'s result, or false if any step throws; the move runs only when
            // compress() returns true.
            FileOutputStream(File(this)).use { fos -> bitmap.compress(compressFormat, 100, fos) }
                .also { if (it) replaceFile(this, filePath) }
        }
    }
}.getOrElse { WFLog.d(TAG, "writeImageFile() : Exception : $it ($filePath)"); false }
