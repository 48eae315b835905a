/*
 * Copies data between app-local files and Storage Access Framework documents for backup and
 * restore. On the outbound side, copyFileToDirUri walks a local file or directory tree. It creates
 * matching documents under a parent URI through DocumentsContract and streams each file's bytes
 * into them. On the inbound side, getPathUris collects source document URIs from an Intent, and
 * moveUrisToDir copies each one below a local directory and then deletes the source document. All
 * byte copying goes through cpStream, which closes both streams itself. Failures are logged and
 * reported as 0, false or null instead of being thrown.
 */
package com.samsung.android.companionapps.calculator.backup

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.StatFs
import android.os.SystemClock
import android.provider.DocumentsContract
import com.samsung.android.companionapps.calculator.util.Logger
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import org.json.JSONObject

/**
 * All members sit in the companion object and keep no state, so they are called on the class
 * without an instance.
 */
class CalculatorBnRDocumentStorageAccessHelper {

    companion object {

        private const val TAG = "CalculatorBnRDocumentStorageAccessHelper"

        /**
         * Returns 1 when copyFileToStream reports success and 0 otherwise. copyFileToDirUri adds
         * these values up, so the result works as a count of files written.
         */
        private fun copyFileToFileUri(context: Context, srcFile: File, dstUri: Uri): Int {
            var bufferedOutputStream: BufferedOutputStream? = null
            try {
                bufferedOutputStream =
                    BufferedOutputStream(context.contentResolver.openOutputStream(dstUri))
                return if (copyFileToStream(srcFile, bufferedOutputStream)) 1 else 0
            } catch (e: FileNotFoundException) {
                Logger.e(TAG, "copyFileToFileUri: src[$srcFile], dst[$dstUri]")
            } catch (e: NullPointerException) {
                Logger.e(TAG, "copyFileToFileUri: $e")
            } finally {
                try {
                    bufferedOutputStream?.close()
                } catch (e: IOException) {
                    Logger.e(TAG, "copyFileToFileUri: bufferedOutputStream close() exception")
                }
            }
            // Reached only after one of the two caught exceptions, for example when the provider
            // cannot open the destination document.
            return 0
        }

        /**
         * Opens srcFile with a buffer and hands both streams to cpStream, which has already closed
         * them by the time closeStream runs in finally. The log reads srcFile.length() after the
         * copy.
         */
        private fun copyFileToStream(srcFile: File, outputStream: OutputStream?): Boolean {
            var inputStream: BufferedInputStream? = null
            var result = false

            try {
                inputStream = BufferedInputStream(FileInputStream(srcFile))
                result = cpStream(inputStream, outputStream)
            } catch (e: Exception) {
                Logger.e(TAG, "copyFileToStream " + srcFile.name + " Exception " + e)
            } finally {
                closeStream(inputStream, outputStream as BufferedOutputStream)
            }

            Logger.i(
                TAG,
                "copyFileToStream result :" + result + ", srcFile : " + srcFile.absolutePath + "(" + srcFile.length() + ")"
            )
            return result
        }

        /**
         * Closes each non-null stream in its own try, so an IOException on the input does not stop
         * the output from being closed. Close failures are only logged.
         */
        fun closeStream(bInputStream: BufferedInputStream?, bOutputStream: BufferedOutputStream?) {
            if (bInputStream != null) {
                try {
                    bInputStream.close()
                } catch (e: IOException) {
                    Logger.e(TAG, "bInputStream close exception")
                }
            }

            if (bOutputStream != null) {
                try {
                    bOutputStream.close()
                } catch (e: IOException) {
                    Logger.e(TAG, "bOutputStream close exception")
                }
            }
        }

        /**
         * Copies in 32 KB chunks until read returns 0 or less (-1 at end of stream). The result is
         * true only when the loop ends without an exception. Both streams are closed in finally
         * whatever the outcome.
         */
        private fun cpStream(`in`: InputStream?, out: OutputStream?): Boolean {
            // If both streams are null, the message names only "out".
            if (`in` == null || out == null) {
                Logger.e(TAG, "cpStream Error : " + (if (out == null) "out" else "in") + " stream is null")
                return false
            }
            try {
                var maxToRead = 0L
                val threshold = (1024 * 1024).toLong()
                val buf = ByteArray(1024 * 32)
                var len: Int
                while (`in`.read(buf).also { len = it } > 0) {
                    out.write(buf, 0, len)
                    maxToRead += len.toLong()
                    // maxToRead counts the bytes copied since the last reset. It falls back to
                    // zero on reaching 1 MiB, which takes 32 full reads of 32768 bytes (32 × 32768
                    // = 1048576).
                    if (maxToRead - threshold >= 0) {
                        maxToRead = 0
                    }
                }
                return true
            } catch (ex: Exception) {
                Logger.e(TAG, "cpStream ex: $ex")
            } finally {
                try {
                    // Output is closed before input, and closing the BufferedOutputStream flushes
                    // any bytes still held in its buffer.
                    out.close()
                } catch (ex: IOException) {
                    Logger.e(TAG, "cpStream out close ex")
                }
                try {
                    `in`.close()
                } catch (ex: IOException) {
                    Logger.e(TAG, "cpStream in close ex")
                }
            }
            return false
        }

        /**
         * Opens the source through the ContentResolver and creates or truncates dstFile with
         * FileOutputStream. Both are buffered and passed to cpStream. If opening either side
         * throws, the exception is logged and false is returned. The log reports the destination
         * size as it stands after the copy.
         */
        private fun cpUriToFile(context: Context, srcUri: Uri, dstFile: File): Boolean {
            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null

            var bIn: BufferedInputStream? = null
            var bOut: BufferedOutputStream? = null

            var result = false

            try {
                inputStream = context.contentResolver.openInputStream(srcUri)
                outputStream = FileOutputStream(dstFile)

                bIn = BufferedInputStream(inputStream)
                bOut = BufferedOutputStream(outputStream)
                result = cpStream(bIn, bOut)
            } catch (e: Exception) {
                Logger.e(TAG, "cpUriToFile " + srcUri + " Exception " + e)
            } finally {
                // The raw streams are closed first and then the buffered wrappers, which cpStream
                // has normally already closed.
                try {
                    inputStream?.close()
                } catch (e: IOException) {
                    Logger.e(TAG, "inputStream close() exception")
                }

                try {
                    outputStream?.close()
                } catch (e: IOException) {
                    Logger.e(TAG, "outputStream close() exception")
                }

                closeStream(bIn, bOut)
            }

            Logger.i(
                TAG,
                "cpUriToFile result : " + result + " srcUri : " + srcUri +
                        " dstFile : " + dstFile.absolutePath + " dstFile size : " + dstFile.length()
            )
            return result
        }

        /**
         * Creates the folder through createFile, using the MIME type that DocumentsContract
         * reserves for directories.
         */
        private fun createDirectory(context: Context, parentUri: Uri, directoryName: String): Uri? {
            return createFile(context, parentUri, directoryName, "vnd.android.document/directory")
        }

        /**
         * Asks the provider to create a child document under parentUri. A null mimeType is passed
         * as an empty string. Despite its name, parentDocumentUri holds the new child's URI. It
         * stays null when creation throws one of the two caught exceptions or when the provider
         * returns null.
         */
        private fun createFile(context: Context, parentUri: Uri, fileName: String, mimeType: String?): Uri? {
            var parentDocumentUri: Uri? = null
            val contentResolver = context.contentResolver
            Logger.d(TAG, "createFile parentUri : $parentUri")
            try {
                parentDocumentUri = DocumentsContract.createDocument(
                    contentResolver, parentUri, mimeType ?: "", fileName
                )
            } catch (e: FileNotFoundException) {
                Logger.e(TAG, "createFile: $e")
            } catch (e: NullPointerException) {
                Logger.e(TAG, "createFile: $e")
            }
            Logger.i(
                TAG,
                "createFile : $fileName, Document Uri : $parentUri, Created directory Uri : $parentDocumentUri"
            )
            return parentDocumentUri
        }

        /**
         * Reads the whole stream as text using the platform default charset. The result is null
         * for a null stream, and also for a stream with no characters, because sb is only created
         * on the first non-empty read. If an IOException occurs partway, whatever was read so far
         * is returned.
         */
        private fun getStreamData(inputStream: InputStream?): String? {
            return inputStream?.run {
                BufferedReader(InputStreamReader(this)).let { reader ->
                    var sb: StringBuilder? = null
                    try {
                        val buf = CharArray(2048)
                        var len: Int
                        while (reader.read(buf).also { len = it } > 0) {
                            if (sb == null) {
                                sb = StringBuilder(2048)
                            }
                            sb.append(buf, 0, len)
                        }
                    } catch (ex: IOException) {
                        Logger.e(TAG, "getStreamData ex " + ex.message)
                    } finally {
                        try {
                            // Closing the reader also closes the stream it wraps.
                            reader.close()
                        } catch (ex: IOException) {
                            Logger.e(TAG, "getStreamData close ex")
                        }
                    }
                    sb?.toString()
                }
            }
        }

        /**
         * Returns the document's text. If opening or reading throws, dstData keeps its initial
         * empty string. An empty document gives null, as passed on from getStreamData.
         */
        private fun getDataFromUri(context: Context, srcUri: Uri): String? {
            var bInputStream: BufferedInputStream? = null
            var dstData: String? = ""
            var inputStream: InputStream? = null
            try {
                inputStream = context.contentResolver.openInputStream(srcUri)
                bInputStream = BufferedInputStream(inputStream)
                dstData = getStreamData(bInputStream)
            } catch (e: Exception) {
                Logger.e(TAG, "getDataFromUri: $srcUri Exception $e")
            } finally {
                try {
                    inputStream?.close()
                } catch (e: IOException) {
                    Logger.e(TAG, "getDataFromUri: inputStream close() Exception")
                }
                try {
                    bInputStream?.close()
                } catch (e: IOException) {
                    Logger.e(TAG, "getDataFromUri: bInputStream close() Exception")
                }
            }
            Logger.i(TAG, "getDataFromUri result :$dstData, srcUri : $srcUri")
            return dstData
        }

        /**
         * Compares canonical paths, so ".." segments and symbolic links are resolved before the
         * prefix check. The separator appended to dirPath keeps a sibling such as /a/dir2 from
         * matching /a/dir. dir itself does not match, and an IOException gives false.
         */
        private fun isInsideDir(file: File, dir: File): Boolean {
            return try {
                val dirPath = dir.canonicalPath
                val prefix = if (dirPath.endsWith(File.separator)) dirPath else dirPath + File.separator
                file.canonicalPath.startsWith(prefix)
            } catch (e: IOException) {
                Logger.e(TAG, "isInsideDir: $e")
                false
            }
        }

        /**
         * Mirrors srcFile under dstUri and returns the number of regular files fully copied. For
         * example, a folder holding a.txt and sub/b.txt, with both copies succeeding, gives 1 + 1
         * = 2. An empty folder, a null listFiles result, or a folder whose document could not be
         * created gives 0.
         */
        fun copyFileToDirUri(context: Context, srcFile: File, dstUri: Uri): Int {
            var result = 0
            if (srcFile.isDirectory) {
                val dirName = srcFile.name
                val dirUri = createDirectory(context, dstUri, dirName)
                var cnt: Int? = null
                srcFile.listFiles()?.forEach {
                    val childCount = dirUri?.let { dirUri -> copyFileToDirUri(context, it, dirUri) }
                    // cnt starts as null, so the first child's count sets it and each later count
                    // is added to it.
                    if (childCount != null) cnt = cnt?.plus(childCount) ?: childCount
                }
                cnt?.let { result = it }
            } else {
                val fileName = srcFile.name
                // A null MIME type reaches the provider as an empty string.
                val fileUri = createFile(context, dstUri, fileName, null)
                fileUri?.let {
                    result = copyFileToFileUri(context, srcFile, fileUri)
                }
            }
            return result
        }

        /**
         * Free bytes on the data partition for non-root use, computed as block size times
         * available blocks. For example, 4096 × 250000 = 1,024,000,000.
         */
        fun getAvailableStorage(): Long {
            val statFs = StatFs(Environment.getDataDirectory().path)
            return statFs.blockSizeLong * statFs.availableBlocksLong
        }

        /**
         * Prefers the "SAVE_PATH_URIS" string list extra. If that is missing or empty, it reads
         * the document named by "SAVE_URIS_FILE", which must hold a JSON object whose "dataList"
         * array contains objects with a "docUri" string. The result is empty when neither source
         * yields entries.
         */
        fun getPathUris(context: Context, intent: Intent): List<Uri> {
            var stringUris = intent.getStringArrayListExtra("SAVE_PATH_URIS")
            if (stringUris == null || stringUris.isEmpty()) {
                val jsonUri = intent.getStringExtra("SAVE_URIS_FILE")
                jsonUri?.let {
                    stringUris = arrayListOf()
                    try {
                        val uri = Uri.parse(jsonUri)
                        // If the document cannot be read, the `!!` throws, the outer catch logs
                        // it, and the list stays empty.
                        val jsonArray = JSONObject(getDataFromUri(context, uri)!!).getJSONArray("dataList")
                        for (nIdx in 0 until jsonArray.length()) {
                            // A malformed entry is skipped on its own, and the remaining entries
                            // are still read.
                            try {
                                jsonArray.getJSONObject(nIdx).apply {
                                    val strUri = getString("docUri")
                                    stringUris?.add(strUri)
                                }
                            } catch (e: Exception) {
                                Logger.e(TAG, "getPathUris", e)
                            }
                        }
                    } catch (e: Exception) {
                        Logger.e(TAG, "getPathUris", e)
                    }
                }
            }

            val docUris = mutableListOf<Uri>()
            stringUris?.let {
                for (docUri in it) {
                    docUris.add(Uri.parse(docUri))
                    Logger.i(TAG, String.format("getPathUris [%s]", docUri))
                }
            }

            Logger.i(TAG, String.format("getPathUris [%d]", docUris.size))

            return docUris
        }

        /**
         * Copies each document below baseUri into the matching path under dstDir and then deletes
         * the source. The return value is the number of entries where both steps succeeded. URIs
         * that are not document URIs are skipped without a log entry.
         */
        fun moveUrisToDir(context: Context, baseUri: Uri, srcUris: Collection<Uri>, dstDir: File): Int {
            val startTime = SystemClock.elapsedRealtime()

            // A plain document URI supplies its own document id, and a tree URI supplies the id of
            // the tree root.
            val baseDocId = if (DocumentsContract.isDocumentUri(context, baseUri)) {
                DocumentsContract.getDocumentId(baseUri)
            } else {
                DocumentsContract.getTreeDocumentId(baseUri)
            }
            val localPath = dstDir.absolutePath

            Logger.i(TAG, "moveUrisToDir src[$baseDocId] > dst[$localPath]")

            var result = 0
            for (srcUri in srcUris) {
                if (DocumentsContract.isDocumentUri(context, srcUri)) {
                    val docId = DocumentsContract.getDocumentId(srcUri)
                    // Map the document id below the base document onto the local directory
                    val relPath = docId.replaceFirst(baseDocId, localPath)
                    // For example, base id "root:B", docId "root:B/calc/a.json" and dstDir /data/x
                    // give /data/x/calc/a.json.
                    val file = File(relPath)
                    // Rejects mapped paths that resolve outside dstDir. Examples are an id
                    // containing ".." segments, or a docId without baseDocId, which stays unmapped
                    // and is checked as is.
                    if (!isInsideDir(file, dstDir)) {
                        Logger.e(TAG, "moveUrisToDir skip docId[$docId], not below dst[$localPath]")
                        continue
                    }
                    // parentFile is non-null here, because the file passed isInsideDir and so lies
                    // below dstDir.
                    val parentFile = file.parentFile
                    if (!parentFile.exists()) {
                        // The result of mkdirs is not checked. If it fails, FileOutputStream
                        // throws inside cpUriToFile and copied is false.
                        parentFile.mkdirs()
                    }
                    val copied = cpUriToFile(context, srcUri, file)
                    var deleted = false
                    try {
                        // The delete is attempted only when the copy succeeded. Only an entry where
                        // both the copy and the delete report true counts towards the result.
                        if (copied) {
                            deleted = DocumentsContract.deleteDocument(context.contentResolver, srcUri)
                        }
                    } catch (fnfe: FileNotFoundException) {
                        // The local copy stays in place, deleted stays false, and the loop carries
                        // on with the next URI.
                        Logger.e(TAG, "moveUrisToDir delete FileNotFoundException [$docId]")
                    }
                    if (copied && deleted) {
                        result++
                    }
                    Logger.i(
                        TAG,
                        "moveUrisToDir docId[$docId] > localPath[$relPath]" +
                                ", copy[$copied], del[$deleted]"
                    )
                }
            }

            // The elapsed time is in milliseconds, taken from elapsedRealtime, which keeps
            // counting through deep sleep.
            Logger.i(TAG, "moveUrisToDir done [$result] files moved, time[" + (SystemClock.elapsedRealtime() - startTime) + "]")
            return result
        }
    }
}
