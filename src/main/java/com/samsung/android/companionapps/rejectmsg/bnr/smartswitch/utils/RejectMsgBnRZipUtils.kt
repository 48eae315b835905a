/*
 * Packs a list of files into a flat, uncompressed zip and unpacks a zip into a target directory.
 * unZipFile walks the entries in order through nextZipEntry and skips any entry whose name
 * resolves outside dest. For each remaining entry, it creates the parent directories and has
 * makeUnZipFile copy the entry's bytes from the shared ZipInputStream. Because those bytes are
 * read from the stream's current position, makeUnZipFile must finish before the next entry is
 * fetched. zipFile stores each file under its last path segment only.
 */
package com.samsung.android.companionapps.rejectmsg.bnr.smartswitch.utils

import com.samsung.android.companionapps.rejectmsg.utils.RejectMsgLogger

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.Deflater
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

object RejectMsgBnRZipUtils {

    val TAG = RejectMsgBnRZipUtils.javaClass.simpleName
    private const val ZIP_BUFFER_SIZE = 8192

    @Throws(IOException::class)
    private fun makeUnZipFile(destPath: String, zipInputStream: ZipInputStream, zipEntry: ZipEntry) {
        val decompressedFile = File(destPath)

        // An existing path is kept as it is. The entry's bytes stay unread, and the next call to
        // nextEntry skips past them.
        if (decompressedFile.exists()) return
        if (zipEntry.isDirectory) {
            // A failed mkdirs is only logged, and unzipping goes on with the next entry.
            if (!decompressedFile.mkdirs()) RejectMsgLogger.e(TAG, "makeUnZipFile: failed to mkdirs")
        } else {
            val buffer = ByteArray(ZIP_BUFFER_SIZE)
            FileOutputStream(decompressedFile).use { fileOutputStream ->
                BufferedOutputStream(fileOutputStream, ZIP_BUFFER_SIZE).use { bufferedOutputStream ->
                    var length: Int
                    // ZipInputStream.read returns -1 at the end of the current entry, not the end
                    // of the archive, so only this entry's data is copied.
                    while (zipInputStream.read(buffer, 0, ZIP_BUFFER_SIZE).also { length = it } != -1) {
                        bufferedOutputStream.write(buffer, 0, length)
                    }
                }
            }
        }
    }

    @Throws(IOException::class)
    private fun isInsideDir(dest: String, fileName: String): Boolean {
        // canonicalFile resolves "..", "." and symlinks. With dest "/d" and name "../x", the
        // target becomes "/x", which is outside "/d", so the result is false.
        val baseDir = File(dest).canonicalFile
        val target = File(baseDir, fileName).canonicalFile
        // Path.startsWith compares whole name elements, so "/dx/f" does not count as inside "/d".
        return target.toPath().startsWith(baseDir.toPath())
    }

    /** The archive's next entry, null at its end (ZipStreamInvoker 1). */
    @JvmStatic
    fun nextZipEntry(zis: ZipInputStream): ZipEntry? = zis.nextEntry

    /**
     * Only IOException is caught. One thrown by any entry, including from isInsideDir, ends the
     * whole unzip and leaves the entries already written in place.
     */
    @JvmStatic
    fun unZipFile(src: String?, dest: String?) {
        if (src.isNullOrEmpty() || dest.isNullOrEmpty()) {
            RejectMsgLogger.e(TAG, "unzip() got empty src or dest!")
            return
        }
        try {
            FileInputStream(src).use { fis ->
                BufferedInputStream(fis).use { bis ->
                    ZipInputStream(bis).use { zis ->
                        generateSequence { nextZipEntry(zis) }
                            .forEach { zipEntry ->
                                val fileName = zipEntry.name
                                if (!isInsideDir(dest, fileName)) {
                                    RejectMsgLogger.e(TAG, "unZipFile: skip entry outside of dest : $fileName")
                                    return@forEach
                                }
                                // Every "/" segment except the last is joined under dest. For
                                // example, "a/b/c.json" creates dest/a/b.
                                val filePath = fileName.split("/")
                                if (filePath.size > 1) {
                                    val builder = StringBuilder(dest)
                                    for (i in filePath.subList(0, filePath.size - 1)) {
                                        builder.append(File.separator)
                                        builder.append(i)
                                    }
                                    val parentDir = builder.toString()
                                    val parent = File(parentDir)
                                    // mkdirs also returns false when the directory already exists,
                                    // so a second entry in the same folder logs this too.
                                    if (!parent.mkdirs()) RejectMsgLogger.d(
                                        TAG,
                                        "unZipFile: failed to mkdirs"
                                    )
                                }
                                // A directory entry such as "a/" splits into ["a", ""], so dest/a
                                // is created above. makeUnZipFile then finds that path existing
                                // and returns.
                                makeUnZipFile("$dest${File.separator}$fileName", zis, zipEntry)
                            }
                    }
                }
            }
        } catch (e: IOException) {
            RejectMsgLogger.e(TAG, "[unZipFile] e: $e")
        }
    }

    // a list of files will be zipped
    // the path of the zip file
    @Throws(IOException::class)
    fun zipFile(files: List<String>, zipFile: String) {
        // Any IOException goes to the caller, and the zip already written stays behind.
        val buffer = ByteArray(ZIP_BUFFER_SIZE)
        // The target zip is created or overwritten, and entries are stored with no compression.
        ZipOutputStream(BufferedOutputStream(FileOutputStream(zipFile))).use { zos ->
            zos.setLevel(Deflater.NO_COMPRESSION)
            files.forEach { file ->
                FileInputStream(file).use { fis ->
                    BufferedInputStream(fis, ZIP_BUFFER_SIZE)
                        .use { bis ->
                            val fileName = file.substring(file.lastIndexOf("/") + 1)
                            // Entry names drop their directories, so two files with the same name
                            // from different folders make putNextEntry throw a ZipException for a
                            // duplicate entry.
                            zos.putNextEntry(ZipEntry(fileName))
                            var length: Int
                            // Each file's bytes go into the current entry, and the next
                            // putNextEntry or the close closes that entry.
                            while (bis.read(buffer, 0, ZIP_BUFFER_SIZE).also { length = it } != -1) {
                                zos.write(buffer, 0, length)
                            }
                        }
                }
            }
        }
    }
}
