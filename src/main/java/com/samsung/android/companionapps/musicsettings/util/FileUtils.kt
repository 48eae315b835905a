/*
 * Stores text in app files and reads it back, passing the bytes through an Encryption stream when
 * a save key is given. saveFile URL-encodes the text before writing it, and loadFile reads the
 * whole file and URL-decodes it. A file therefore reads back as the original text only when
 * loadFile gets the same key and security level that saveFile used. Failures are logged through
 * warn and reported as a status code (0 or 1) or an empty string instead of being thrown. The
 * existence, directory, rename and delete helpers wrap File calls the same way.
 */
package com.samsung.android.companionapps.musicsettings.util

import android.util.Log
import com.samsung.android.companionapps.musicsettings.debug.DEV
import com.samsung.android.companionapps.musicsettings.debug.Logger
import com.samsung.android.companionapps.musicsettings.debug.toPrivacy
import com.samsung.android.companionapps.musicsettings.file.Encryption
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.Charset
import kotlin.LazyThreadSafetyMode

object FileUtils {

    /**
     * Built on first use without synchronization (LazyThreadSafetyMode.NONE), so first calls made
     * at the same moment from several threads may each build a Logger.
     */
    private val logger: Logger by lazy(LazyThreadSafetyMode.NONE) { getSharedLogger() }

    /** The logger's initializer (InstanceSupplier). */
    @JvmStatic
    fun getSharedLogger(): Logger = Logger().apply { tag = "FileUtils" }

    // Writes a warning only in development builds, at warning level or when logging is forced
    private fun warn(message: String) {
        val logger = logger
        val forceLog = logger.forceLog
        if (DEV || logger.logLevel <= Log.WARN || forceLog) {
            Log.w(logger.tagInfo, logger.preLog + (message).toPrivacy())
        }
    }

    @Throws(IOException::class)
    private fun getStringInputStream(inputStream: InputStream): String {
        val sb = StringBuffer()
        val buffer = ByteArray(4096)
        // Reads until read returns -1 and decodes each chunk as UTF-8, so an empty stream gives an
        // empty string.
        while (true) {
            val inputLen = inputStream.read(buffer)
            if (inputLen == -1) {
                return sb.toString()
            }
            sb.append(String(buffer, 0, inputLen, charset("UTF-8")))
        }
    }

    fun isExist(file: File): Boolean {
        return try {
            // An exception from exists(), such as a SecurityException, is reported as false.
            return file.exists()
        } catch (ex: Exception) {
            // Ignore
            false
        }
    }

    /**
     * The result of mkdir is not used, so 0 only means that no exception was thrown, and 1 means
     * one was caught.
     */
    fun mkDir(filesDir: File, root: String): Int {
        return try {
            val dir = File(filesDir, root)
            if (!dir.exists()) {
                dir.mkdir()
            }
            0
        } catch (ex: IOException) {
            warn("mkDir IOException : $filesDir / $root")
            ex.printStackTrace()
            1
        } catch (ex: Exception) {
            warn("mkDir Exception : $filesDir / $root")
            ex.printStackTrace()
            1
        }
    }

    fun renameFile(src: File, dest: File) {
        try {
            // An existing dest, whether a file or a whole directory tree, is removed first so that
            // renameTo can take its name; renameTo's boolean result is discarded.
            if (dest.exists()) {
                dest.deleteRecursively()
            }
            src.renameTo(dest)
        } catch (ex: SecurityException) {
            warn("Rename SecurityException : $src / $dest")
            ex.printStackTrace()
        } catch (ex: NullPointerException) {
            warn("Rename NullPointerException : $src / $dest")
            ex.printStackTrace()
        }
    }

    fun loadFile(file: File, encryption: Encryption? = null, saveKey: String? = null, securityLevel: Int = 0): String {
        var fis: FileInputStream? = null
        var bis: BufferedInputStream? = null
        try {
            fis = FileInputStream(file)
            // Decryption is used only when both encryption and saveKey are non-null; otherwise the
            // raw bytes are read.
            bis = if (saveKey != null && encryption != null) {
                BufferedInputStream(encryption.decryptStream(fis, saveKey, securityLevel))
            } else {
                BufferedInputStream(fis)
            }
            val data = getStringInputStream(bis)
            bis.close()
            fis.close()
            // Reverses saveFile's URL-encoding; for example, "a%20b" or "a+b" becomes "a b".
            return if (Charset.isSupported("UTF-8")) URLDecoder.decode(data, "UTF-8") else URLDecoder.decode(data)
        } catch (e: IOException) {
            warn("loadFile fail : IOException : " + e.message)
        } catch (e: Exception) {
            warn("loadFile fail : Exception : " + e.message)
        } finally {
            bis?.close()
            fis?.close()
        }

        // Reached only after a caught exception, so callers cannot tell a failed read from an
        // empty file.
        return ""
    }

    fun deleteFile(file: File) {
        try {
            if (file.exists()) {
                file.deleteRecursively()
            }
        } catch (ex: Exception) {
            warn("deleteFile Exception : $file")
        }
    }

    /**
     * Returns 0 after a full write and 1 when the file cannot be created or an exception is
     * caught.
     */
    fun saveFile(jsonStr: String, file: File, encryption: Encryption, saveKey: String?, securityLevel: Int): Int {
        var fos: FileOutputStream? = null
        var bos: OutputStream? = null

        try {
            // The old file is deleted and recreated, so the new content never mixes with the old.
            if (file.exists()) file.delete()

            if (!file.createNewFile()) {
                warn("saveFile createNewFile fail :$file")
                return 1
            }

            fos = FileOutputStream(file)
            // With a null saveKey the encryption argument is not used and the encoded text is
            // written as is.
            bos = if (saveKey == null) {
                BufferedOutputStream(fos)
            } else {
                BufferedOutputStream(encryption.encryptStream(fos, saveKey, securityLevel))
            }

            // URL-encoding turns the JSON into plain ASCII; for example, {"a":1} becomes
            // %7B%22a%22%3A1%7D.
            val value = if (Charset.isSupported("UTF-8")) {
                URLEncoder.encode(jsonStr, "UTF-8")
            } else {
                URLEncoder.encode(jsonStr)
            }

            bos.write(value.toByteArray())
            // Closing bos before fos pushes the buffered bytes through the encryption stream into
            // the file.
            bos.close()
            fos.close()
            return 0

        } catch (e: IOException) {
            warn("saveFile fail : IOException")
            e.printStackTrace()
        } catch (ex: Exception) {
            warn("saveFile fail : Exception")
            ex.printStackTrace()
        } finally {
            bos?.close()
            fos?.close()
        }

        return 1
    }

}
