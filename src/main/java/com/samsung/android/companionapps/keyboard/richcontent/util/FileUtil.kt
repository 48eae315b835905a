/*
 * Provides file helpers for the keyboard's rich content. Building a FileUtil creates the keyboard
 * folder under the app's external files dir. Its methods find files by exact name under a folder,
 * take an extension from a URL string, and copy a content URI's bytes to a local file through a 32
 * KB buffer.
 */
package com.samsung.android.companionapps.keyboard.richcontent.util

import android.content.Context
import android.net.Uri
import com.samsung.android.companionapps.keyboard.logger.Logger
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.file.Files
import java.nio.file.Path

/**
 * 32 * 1024 = 32768 bytes are read per pass in cpStream.
 */
private const val DEF_BUF_SIZE = 32 * 1024

private const val KBYTE = 1024L
private const val MEGABYTE = 1024L * KBYTE

/**
 * The folder name is the same one that RichContentSynchronizer.sendToWatch deletes before each
 * send.
 */
const val RICH_CONTENT_DIR = "/keyboard"

class FileUtil(val context: Context) {
    private val log = Logger.getLogger(FileUtil::class.java)

    /**
     * Runs whenever a FileUtil is built, including the one held by RichContentSynchronizer, and
     * its Boolean result is ignored.
     */
    init {
        createDirectory()
    }

    @Throws(IOException::class)
    fun findFileByName(folderPath: Path, fileName: String): List<File>? {
        if (!Files.isDirectory(folderPath)) {
            log.error("Path must be a directory!")
            return null
        }

        val list = mutableListOf<File>()
        val topDir = File(folderPath.toString())
        val files = topDir.walkTopDown()
        files.forEach { file ->
            if (file.name == fileName) {
                list.add(file)
            }
        }
        return list
    }

    /**
     * Copies until read returns -1. If any read or write throws, it returns false and leaves the
     * bytes already written in out. It closes neither stream.
     */
    private fun cpStream(inStream: InputStream, out: OutputStream): Boolean {
        try {
            val arr = ByteArray(DEF_BUF_SIZE)

            while (true) {
                val len = inStream.read(arr)
                if (len == -1) {
                    break
                }

                out.write(arr, 0, len)
            }

            return true
        } catch (ex: Exception) {
            log.error("cpStream", ex)
        }

        return false
    }

    private fun createDirectory(): Boolean {
        // A missing external files dir yields a "null" prefixed path
        val path = context.getExternalFilesDir(null)?.absolutePath + RICH_CONTENT_DIR

        val dir = File(path)
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                log.error("Failed to create directory")
                return false
            }
        }
        dir.mkdirs()

        return true
    }

    fun getFileExtensionFromUrl(url: String?): String {
        url?.let {
            var tempUrl = it
            if (tempUrl.isNotEmpty()) {
                var question = tempUrl.indexOf('?')

                // The query is cut only when '?' sits after position 0. So ?a.b gives b, and a '#'
                // fragment is kept, as in x.gif#y giving gif#y.
                if (question > 0) {
                    tempUrl = tempUrl.substring(0, question)
                }

                // Everything up to the last '/' is cut, then everything after the last '.' is returned, e.g.
                // "a/b.tar.gz?x=1" gives "gz". Null or empty input gives "".
                val slash = tempUrl.lastIndexOf('/')
                if (slash >= 0) {
                    tempUrl = tempUrl.substring(slash + 1)
                }

                if (tempUrl.isNotEmpty()) {
                    val dot = tempUrl.lastIndexOf('.')
                    if (dot >= 0) {
                        return tempUrl.substring(dot + 1)
                    }
                }
            }
        }

        return ""
    }

    /**
     * Opens the source through the content resolver and writes it into dstFile, creating or
     * truncating that file. It returns cpStream's result, or false if opening or writing throws.
     */
    fun saveFileWithUri(srcUri: Uri, dstFile: File): Boolean {
        try {
            val inStream = context.contentResolver.openInputStream(srcUri)

            inStream.use { inStreamUse ->
                FileOutputStream(dstFile).use { fos ->
                    BufferedInputStream(inStreamUse).use { input ->
                        BufferedOutputStream(fos).use { out ->
                            val result = cpStream(input, out)
                            log.debug("saveFileWithUri success: $result srcUri: $srcUri dstFile: ${dstFile.absolutePath}(${dstFile.length()})")
                            // Returning from inside the use blocks still closes every stream,
                            // innermost first, and closing the BufferedOutputStream flushes its
                            // remaining bytes.
                            return result
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            log.error("saveFileWithUri", ex)
        }

        return false
    }
}
