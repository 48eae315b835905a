/*
 * Extracts zip archives into a target directory in one of two ways. An instance, built with the
 * archive and target paths, uses zip4j; a companion function needs no instance and streams the
 * entries itself. Building an instance creates the target directory first. Both return success as
 * a Boolean instead of throwing for the errors they catch.
 */
package com.samsung.android.companionservice.watchface.util

import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.exception.ZipException
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

class Decompress(
    private val zipFilepath: String,
    private val location: String
) {
    /**
     * mkdir creates only the last path level, so the target's parent must already exist; a failure
     * is only left unlogged.
     */
    init {
        dirChecker("")
    }

    private fun dirChecker(dir: String) {
        val f = File(location + dir)
        WFLog.i("Decompress", "dir" + dir + "file path" + f.absolutePath)
        if (!f.isDirectory) {
            val success = f.mkdir()
            if (success) {
                WFLog.i("Decompress", "directory created")
            }
        }
    }

    companion object {
        /**
         * Any exception during extraction gives false, but files written before it stay on disk.
         */
        fun unzip(zipFilepath: String, targetDir: String): Boolean {
                try {
                    val zipFile = File(zipFilepath)
                    val outputDir = File(targetDir)

                    FileInputStream(zipFile).use { fis ->
                        BufferedInputStream(fis).use { bis ->
                            ZipInputStream(bis).use { zipIn ->
                                val buffer = ByteArray(4096)
                                var entry: ZipEntry?
                                while (zipIn.nextEntry.also { entry = it } != null) {
                                    val outFile = File(outputDir, entry!!.name)
                                    // Reject entries that would resolve outside the target directory
                                    val outputPath = outputDir.canonicalPath
                                    // Canonical paths resolve '..' and links, so an entry named
                                    // '../x' lands beside the target and fails the prefix check.
                                    // Adding the separator stops a sibling such as 'out2' from
                                    // passing as inside 'out'.
                                    val outPath = outFile.canonicalPath
                                    if (outPath != outputPath && !outPath.startsWith(outputPath + File.separator)) {
                                        throw IOException("Entry is outside of the target dir: ${entry!!.name}")
                                    }
                                    // A directory entry creates itself and a file entry creates
                                    // its parent, since an archive need not list folders before
                                    // their files.
                                    val ensureDir = if (entry!!.isDirectory) outFile else outFile.parentFile
                                    if (ensureDir != null && !ensureDir.isDirectory && !ensureDir.mkdirs()) {
                                        throw FileNotFoundException("Failed to ensure directory: ${ensureDir.absolutePath}")
                                    }

                                    if (entry!!.isDirectory) continue

                                    FileOutputStream(outFile).use { fos ->
                                        var count: Int
                                        // read returns -1 at the end of the current entry, not of
                                        // the whole archive.
                                        while (zipIn.read(buffer).also { count = it } != -1) {
                                            fos.write(buffer, 0, count)
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    WFLog.e("DeCompress", "error $e")
                    e.printStackTrace()
                    println("DeCompress : $e")
                    return false
                }
                return true
            }
    }

    fun unzip() : Boolean {
        try {
            val zipFile = ZipFile(zipFilepath)
            zipFile.extractAll(location)
            return true
        } catch (e: ZipException) {
            e.printStackTrace()
        }
        catch (e: ArrayIndexOutOfBoundsException) {
            e.printStackTrace()
        }
        return false
    }
}
