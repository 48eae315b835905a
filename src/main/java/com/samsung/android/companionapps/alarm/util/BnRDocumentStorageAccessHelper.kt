/*
 * Moves alarm backup and restore data between the app's private data directory and
 * document-provider URIs through the Storage Access Framework. getPathUris reads the target
 * document URIs from an intent, either from a string list extra or from a JSON file named by
 * another extra. For backup, getTempBackupDirPath prepares a local staging directory and
 * copyFileToDirUri copies a local file tree into a document tree, creating each document before
 * writing it. For restore, getTempRestoreDirPath treats the first URI as the base, maps every
 * other document ID onto a local path, copies the document there and deletes the source after a
 * successful copy. Both copy directions push bytes through cpStream, which closes the streams it
 * is handed.
 */
package com.samsung.android.companionapps.alarm.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.provider.DocumentsContract
import android.util.Log
import org.json.JSONArray
import org.json.JSONObject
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

object BnRDocumentStorageAccessHelper {
    private const val TAG = "ALARM_BNR_" + "BnRDocumentStorageAccessHelper"
    private const val KBYTE: Long = 1024
    private const val MEGABYTE = KBYTE * 1024
    /**
     * Buffer size for each read in cpStream: 32 * 1024 = 32768 bytes.
     */
    private const val DEF_BUF_SIZE = (32 * KBYTE).toInt()

    /**
     * Intent extra keys: SAVE_PATH_URIS carries the URI strings directly, while SAVE_PATH_FILE
     * carries the URI of a JSON file that lists them.
     */
    private const val SAVE_PATH_URIS = "SAVE_PATH_URIS"
    private const val SAVE_PATH_FILE = "SAVE_URIS_FILE"
    /**
     * The JSON file's root object holds an array under JTAG_List, and each entry carries one
     * document URI string under JTAG_DOC_URI.
     */
    private const val JTAG_List = "dataList"
    private const val JTAG_DOC_URI = "docUri"

    /**
     * The string list extra takes priority, and the JSON file is read only when that list is
     * missing or empty. Every failure in the file branch is caught and logged, so the method
     * returns an empty list when neither source yields any entry.
     */
    fun getPathUris(context: Context, intent: Intent): List<Uri> {
        var uriStrings = intent.getStringArrayListExtra(SAVE_PATH_URIS)
        if (uriStrings == null || uriStrings.isEmpty()) {
            val path = intent.getStringExtra(SAVE_PATH_FILE)
            if (path != null) {
                uriStrings = ArrayList<String>()
                try {
                    val fileUri = Uri.parse(path)
                    // getDataFromUri returns null for an empty stream and "" when opening or
                    // reading throws; in either case the next lines throw, the outer catch handles
                    // it, and uriStrings stays empty.
                    val pathData = getDataFromUri(context, fileUri)!!
                    val jPathInfo = JSONObject(pathData)
                    val pathList: JSONArray = jPathInfo.getJSONArray(JTAG_List)
                    val pathCount = pathList.length()
                    for (i in 0..<pathCount) {
                        // A malformed entry is logged and skipped while the rest are still
                        // collected; with three entries where the second lacks docUri, two URIs
                        // come back.
                        try {
                            val uriStr = pathList.getJSONObject(i).getString(JTAG_DOC_URI)
                            uriStrings.add(uriStr)
                        } catch (e: Exception) {
                            Log.e(TAG, "getPathUris", e)
                            continue
                        }
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "getPathUris", e)
                }
            }
        }

        val uris: MutableList<Uri> = ArrayList()
        if (uriStrings != null && !uriStrings.isEmpty()) {
            for (uriStr in uriStrings) {
                val uri = Uri.parse(uriStr)
                uris.add(uri)
                Log.i(TAG, String.format("getPathUris [%s]", uriStr))
            }
        }
        Log.i(TAG, String.format("getPathUris [%d]", uris.size))
        return uris
    }

    /**
     * Reads the whole document as text through getStreamData. The result is "" if opening or
     * reading throws, null if the stream yields no characters, and otherwise the full content.
     */
    private fun getDataFromUri(context: Context, srcUri: Uri): String? {
        var inputStream: InputStream? = null
        var bInputStream: BufferedInputStream? = null
        var result: String? = ""

        try {
            inputStream = context.contentResolver.openInputStream(srcUri)
            bInputStream = BufferedInputStream(inputStream)

            result = getStreamData(bInputStream)
        } catch (e: Exception) {
            Log.e(TAG, "getDataFromUri: $srcUri Exception $e")
        } finally {
            // On the normal path getStreamData has already closed the reader chain, which closes
            // these streams too; the closes here also cover the paths where it threw before doing
            // so.
            inputStream?.apply {
                try {
                    Log.i(TAG, "getDataFromUri: inputStream close()")
                    this.close()
                } catch (e: IOException) {
                    Log.e(TAG, "getDataFromUri: inputStream close() Exception")
                }
            }

            bInputStream?.apply {
                try {
                    Log.i(TAG, "getDataFromUri: bInputStream close()")
                    this.close()
                } catch (e: IOException) {
                    Log.e(TAG, "getDataFromUri: bInputStream close() Exception")
                }
            }
        }
        Log.v(TAG, "getDataFromUri result :" + result + ", srcUri : " + srcUri)

        return result
    }

    /**
     * Reads characters in 2048-char chunks using the platform default charset. The builder is
     * created lazily, so an empty stream returns null rather than "". An IOException ends the read
     * and returns whatever was collected up to that point. The reader is always closed, which also
     * closes the stream that was passed in.
     */
    private fun getStreamData(stream: InputStream?): String? {
        if (stream == null) {
            return null
        }

        val isr = InputStreamReader(stream)
        val reader = BufferedReader(isr)
        var streamData: StringBuilder? = null
        try {
            val buf = CharArray(2 * 1024)
            var nCount: Int

            while ((reader.read(buf).also { nCount = it }) > 0) {
                if (streamData == null) {
                    streamData = StringBuilder(2 * 1024)
                }
                streamData.append(buf, 0, nCount)
            }
        } catch (e: IOException) {
            Log.e(TAG, String.format("getStreamData ex : %s", Log.getStackTraceString(e)))
        } finally {
            try {
                reader.close()
            } catch (e: IOException) {
                Log.e(TAG, "getStreamData close ex")
            }
        }

        return streamData?.toString()
    }


    /**
     * Builds <dataDir>/bnrTempBackup/, removes a leftover alarm.xml from it and creates it if
     * absent. The returned absolutePath comes from File, which drops the trailing separator.
     */
    fun getTempBackupDirPath(context: Context): String {
        val sbRoot = StringBuilder()
        sbRoot.append(context.dataDir.absolutePath)
            .append(File.separator)
            .append("bnrTempBackup")
            .append(File.separator)
        val localBackupDirPath = sbRoot.toString()
        createDirectoryIfNotExist(localBackupDirPath)
        return File(localBackupDirPath).absolutePath
    }

    /**
     * Best-effort deletion: any exception is logged and not rethrown.
     */
    private fun deleteFileIfExists(path: String) {
        try {
            Log.i(TAG, "deleteFileIfExists(): path = $path")
            val file = File(path)
            if (file.exists()) {
                val fileDeleted = file.delete()
                Log.i(TAG, "deleteFileIfExists(): file deleted = $fileDeleted")
            }
        } catch (e: Exception) {
            Log.e(TAG, "$e")
        }
    }

    /**
     * Depth-first: each subdirectory is emptied recursively before its own delete call, because a
     * non-empty directory cannot be deleted. A failed delete is logged and the walk continues.
     * Nothing happens when dir does not exist or is not a directory.
     */
    private fun deleteDirectory(dir: File) {
        if (dir.exists() && dir.isDirectory) {
            val children = dir.list()
            if (children != null) {
                for (aChildren in children) {
                    val child = File(dir, aChildren)
                    if (child.isDirectory) {
                        deleteDirectory(child)
                    }
                    val rc = child.delete()

                    if (!rc) {
                        Log.e(TAG, "deletion failed : " + child.name)
                    }
                }
            }

            val rc = dir.delete()
            if (!rc) {
                Log.e(TAG, "deletion failed : " + dir.name)
            }
        }
    }

    /**
     * path must end with a separator, because the file name is appended by plain concatenation;
     * ".../bnrTempBackup/" gives ".../bnrTempBackup/alarm.xml". A mkdirs failure is only logged.
     */
    private fun createDirectoryIfNotExist(path: String) {
        val dir = File(path)
        val nmPath = "alarm.xml"
        val pathXml = path + nmPath

        // remove a leftover alarm.xml from the directory
        deleteFileIfExists(pathXml)

        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "Failed to make directory.")
        }
    }

    /**
     * Asks the provider to create a child document under parentUri and returns its URI, or null
     * when the call throws FileNotFoundException or NullPointerException. A null mimeType is sent
     * as "". Other exceptions reach the caller.
     */
    private fun createFile(
        context: Context, parentUri: Uri,
        fileName: String, mimeType: String?
    ): Uri? {
        var newUri: Uri? = null
        val `is` = context.contentResolver
        Log.d(TAG, "createFile parentUri : $parentUri")

        try {
            val mimeTypeStr = mimeType ?: ""

            newUri = DocumentsContract.createDocument(
                `is`, parentUri, mimeTypeStr, fileName
            )
        } catch (e: FileNotFoundException) {
            Log.e(TAG, "createFile: $e")
        } catch (e: NullPointerException) {
            Log.e(TAG, "createFile: $e")
        }

        Log.i(TAG, "createFile : " + fileName + ", Document Uri : " + parentUri + ", Created directory Uri : " + newUri)

        return newUri
    }

    /**
     * Passing MIME_TYPE_DIR makes the provider create a folder instead of a file.
     */
    private fun createDirectory(context: Context, parentUri: Uri,
                               dirName: String): Uri? {
        return createFile(context, parentUri, dirName,
            DocumentsContract.Document.MIME_TYPE_DIR)
    }

    /**
     * Recursively mirrors srcFile under dstUri and returns the number of regular files copied
     * successfully. A directory gets a matching directory document, and then its children are
     * copied into it; if that document cannot be created, its children are skipped and add 0. For
     * a dir holding a.txt and sub/b.txt, four documents are created and 2 is returned when both
     * writes succeed.
     */
    fun copyFileToDirUri(
        context: Context,
        srcFile: File, dstUri: Uri
    ): Int {
        var cpCount = 0
        if (srcFile.isDirectory) {
            val dirName = srcFile.name
            val dstDirUri = createDirectory(context, dstUri, dirName)
            val srcFileList = srcFile.listFiles()
            // listFiles() returns null when the directory cannot be read, and the !! then throws
            // NullPointerException to the caller.
            for (i in srcFileList!!) {
                val cpCountInc = if(dstDirUri != null) copyFileToDirUri(context, i, dstDirUri) else null
                if (cpCountInc != null) {
                    cpCount += cpCountInc
                }
            }
        } else {
            val fileName = srcFile.name
            val fileUri = createFile(context, dstUri, fileName, null)
            val cpCountInc = if(fileUri != null) copyFileToFileUri(context, srcFile, fileUri) else null
            if (cpCountInc != null) {
                cpCount += cpCountInc
            }
        }

        return cpCount
    }

    /**
     * Returns 1 when copyFileToStream succeeds and 0 otherwise. FileNotFoundException and
     * NullPointerException yield 0. Any other Throwable closes the buffered stream and is
     * rethrown. Through cpStream and closeStream, the output stream has already been closed before
     * the close calls in this method run.
     */
    private fun copyFileToFileUri(context: Context, srcFile: File, dstUri: Uri): Int {
        var bOutputStream: BufferedOutputStream? = null
        try {
            val outputStream = context.contentResolver.openOutputStream(dstUri)
            bOutputStream = BufferedOutputStream(outputStream)

            val cReturn = if(copyFileToStream(srcFile, bOutputStream)) 1 else 0

            Log.i(TAG, "copyFileToFileUri: bufferedOutputStream close()")
            try {
                bOutputStream.close()
            } catch (e: IOException) {
                Log.e(TAG, "copyFileToFileUri: bufferedOutputStream close() exception")
            }

            return cReturn
        } catch (e: FileNotFoundException) {
            Log.e(TAG, "copyFileToFileUri: src[$srcFile], dst[$dstUri]")
        } catch (e: NullPointerException) {
            Log.e(TAG, "copyFileToFileUri: $e")
        } catch (e: Throwable) {
            if (bOutputStream != null) {
                try {
                    Log.i(TAG, "copyFileToFileUri: bufferedOutputStream close()")
                    bOutputStream.close()
                } catch (ioEx: IOException) {
                    Log.e(TAG, "copyFileToFileUri: bufferedOutputStream close() exception")
                }
            }
            throw e
        }

        // Reached only after a caught FileNotFoundException or NullPointerException; bOutputStream
        // is still null if openOutputStream threw.
        if(bOutputStream == null) {
            return 0
        }

        try {
            Log.i(TAG, "copyFileToFileUri: bufferedOutputStream close()")
            bOutputStream.close()
        } catch (e: IOException) {
            Log.e(TAG, "copyFileToFileUri: bufferedOutputStream close() exception")
        }

        return 0
    }

    /**
     * Opens srcFile and copies it into outputStream through cpStream, returning false if the file
     * cannot be opened or the copy fails. outputStream must be a non-null BufferedOutputStream,
     * because the cast in finally throws otherwise.
     */
    private fun copyFileToStream(srcFile: File, outputStream: OutputStream?): Boolean {
        var bInputStream: BufferedInputStream? = null
        var cpResult = false
        try {
            val inputStream: InputStream = FileInputStream(srcFile)
            bInputStream = BufferedInputStream(inputStream)
            cpResult = cpStream(bInputStream, outputStream)
        } catch (e: Exception) {
            Log.e(TAG, "copyFileToStream ${srcFile.name} Exception $e")
        } finally {
            closeStream(bInputStream, outputStream as BufferedOutputStream)
        }

        Log.i(
            TAG,
            "copyFileToStream result :" + cpResult +
                    ", srcFile : " + srcFile.absolutePath +
                    "(" + srcFile.length() + ")"
        )

        return cpResult
    }

    /**
     * Copies until end of input and then closes both streams whatever the outcome. It returns true
     * only when every read and write completes without an exception. A null stream returns false
     * and nothing is closed. With full 32 KiB reads, the inner loop breaks after 33 reads (1081344
     * bytes, more than 1048576), and the outer loop takes a new checkpoint and resumes. An empty
     * input returns true with nothing written.
     */
    private fun cpStream(inputStream: InputStream?, out: OutputStream?): Boolean {
        var result = false
        if (inputStream == null || out == null) {
            Log.e(TAG, "cpStream Error : " + (if (out == null) "out" else "in") + " stream is null")
            return result
        }

        var cCountTotal = 0L
        var cCount = 0L
        try {
            val bBuf = ByteArray(DEF_BUF_SIZE)
            var nRead = -1
            do {
                cCountTotal = cCount
                // read may return fewer bytes than the buffer holds, so only nRead bytes are
                // written each time.
                while ((inputStream.read(bBuf).also { nRead = it }) != -1) {
                    out.write(bBuf, 0, nRead)
                    cCount += nRead.toLong()
                    if ((cCount - cCountTotal) > MEGABYTE) {
                        break
                    }
                }
            } while ((nRead != -1) && (cCount > 0))
            result = true
        } catch (e: Exception) {
            Log.e(TAG, "cpStream ex: $e")
        } finally {
            try {
                out.close()
            } catch (e: IOException) {
                Log.e(TAG, "cpStream out close ex")
            }
            try {
                inputStream.close()
            } catch (e: IOException) {
                Log.e(TAG, "cpStream in close ex")
            }
        }
        return result
    }

    /**
     * Each non-null stream is closed and any IOException is logged instead of thrown, so callers
     * can use this inside finally blocks.
     */
    fun closeStream(bInputStream: BufferedInputStream?, bOutputStream: BufferedOutputStream?) {
        if(bInputStream != null) {
            try {
                Log.i(TAG, "closeStream: bInputStream close()")
                bInputStream.close()
            } catch (ioEx: IOException) {
                Log.e(TAG, "bInputStream close exception")
            }
        }
        if (bOutputStream != null) {
            try {
                Log.i(TAG, "closeStream: bOutputStream close()")
                bOutputStream.close()
            } catch (ioEx: IOException) {
                Log.e(TAG, "bOutputStream close exception")
            }
        }
    }

    /**
     * uris must be non-empty: uris[0] is the base whose document ID maps to the local directory,
     * and the rest are the documents to pull in. An empty list throws IndexOutOfBoundsException,
     * and a single entry moves nothing. The directory path is returned whatever the move count;
     * that count is only logged.
     */
    fun getTempRestoreDirPath(context: Context, uris: List<Uri>): String {
        val sbRoot = StringBuilder()
        sbRoot.append(context.dataDir.absolutePath)
            .append(File.separator)
            .append("bnrTempRestore")
            .append(File.separator)
        val localBackupDirPath = sbRoot.toString()
        createDirectoryIfNotExist(localBackupDirPath)
        val localBackupDir = File(localBackupDirPath)

        val cpCount: Int = moveUrisToDir(context, uris[0], uris.subList(1, uris.size), localBackupDir)
        Log.i(TAG, "getTempRestoreDirPath cpCount : $cpCount")

        return localBackupDir.absolutePath
    }

    /**
     * Maps each document ID to a local path by replacing the first occurrence of the base ID with
     * dstPath. With base "primary:Backup", the document "primary:Backup/alarm/a.json" goes to
     * "<dstPath>/alarm/a.json". Only documents that are both copied and deleted from the provider
     * are counted. URIs that are not document URIs are skipped.
     */
    private fun moveUrisToDir(context: Context, baseUri: Uri, srcUris: Collection<Uri>,
                            dstDir: File): Int {
        val msBegin = SystemClock.elapsedRealtime()
        var pathStr: String?
        if(DocumentsContract.isDocumentUri(context, baseUri)) {
            pathStr = DocumentsContract.getDocumentId(baseUri)
        } else {
            pathStr = DocumentsContract.getTreeDocumentId(baseUri)
        }
        val prefixTrim = pathStr
        val dstPath = dstDir.absolutePath
        Log.i(TAG, "moveUrisToDir src[$prefixTrim] > dst[$dstPath]")

        var cpCount = 0
        for (uri in srcUris) {
            if(DocumentsContract.isDocumentUri(context, uri)) {
                pathStr = DocumentsContract.getDocumentId(uri)
                // replaceFirst matches the prefix anywhere in the ID, not only at its start. An ID
                // without the prefix is left unchanged and is normally rejected by the next check.
                val dstDocId = pathStr!!.replaceFirst(prefixTrim!!, dstPath!!)
                val dstFile = File(dstDocId)
                // Skips any ID whose resolved path lands outside dstDir, for example through ".."
                // segments.
                if (!isInsideDir(dstDir, dstFile)) {
                    Log.e(TAG, "moveUrisToDir docId[$pathStr] is outside of the restore directory")
                    continue
                }
                // mkdirs' result is not checked; a failure surfaces as a failed copy in
                // cpUriToFile.
                val parentPath = dstFile.parentFile
                if(!parentPath.exists()) {
                    parentPath.mkdirs()
                }

                // copy uri to data
                val cpResultUri2Data = cpUriToFile(context, uri, dstFile)
                var rmResultUriSrc = false
                try {
                    // remove old from content resolver
                    rmResultUriSrc = cpResultUri2Data && DocumentsContract.deleteDocument(context.contentResolver, uri)
                } catch (e : FileNotFoundException) {
                    Log.e(TAG, "moveUrisToDir delete FileNotFoundException [$pathStr]")
                }

                if(cpResultUri2Data && rmResultUriSrc) {
                    ++cpCount
                }
                Log.i(TAG, "moveUrisToDir docId[$pathStr] > localPath[$dstDocId]," +
                        " copy[$cpResultUri2Data], del[$rmResultUriSrc]")
            }
        }
        // elapsedRealtime is monotonic, so the measured duration is unaffected by wall-clock
        // changes.
        val msDepth = SystemClock.elapsedRealtime() - msBegin
        Log.i(TAG, "moveUrisToDir done [$cpCount] files moved, time[$msDepth]")
        return cpCount
    }

    /**
     * Canonical paths resolve ".." and symlinks. Appending the separator stops a sibling such as
     * "bnrTempRestoreX" from matching, and it means dir itself does not count as inside. An
     * IOException yields false.
     */
    private fun isInsideDir(dir: File, file: File): Boolean {
        return try {
            val dirPath = dir.canonicalPath
            file.canonicalPath.startsWith(dirPath + File.separator)
        } catch (e: IOException) {
            Log.e(TAG, "isInsideDir: $e")
            false
        }
    }

    /**
     * Copies a provider document into dstFile, creating or truncating it, and returns cpStream's
     * result. The result is false when either stream fails to open. A failed copy can leave a
     * partial or empty dstFile. The raw streams are closed first and then their buffered wrappers,
     * which cpStream has usually closed already.
     */
    private fun cpUriToFile(context: Context, srcUri: Uri, dstFile: File): Boolean {
        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null
        var bufferedInputStream: BufferedInputStream? = null
        var bufferedOutputStream: BufferedOutputStream? = null
        var cpResult = false

        try {
            inputStream = context.contentResolver.openInputStream(srcUri)
            outputStream = FileOutputStream(dstFile)
            bufferedInputStream = BufferedInputStream(inputStream)
            bufferedOutputStream = BufferedOutputStream(outputStream)

            cpResult = cpStream(bufferedInputStream, bufferedOutputStream)
        } catch (e: Exception) {
            Log.e(TAG, "cpUriToFile $srcUri Exception $e")
        } finally {
            inputStream?.apply {
                try {
                    Log.i(TAG, "closeStream: inputStream close()")
                    this.close()
                } catch (e: IOException) {
                    Log.e(TAG, "inputStream close() exception")
                }
            }

            outputStream?.apply {
                try {
                    Log.i(TAG, "closeStream: outputStream close()")
                    this.close()
                } catch (e: IOException) {
                    Log.e(TAG, "outputStream close() exception")
                }
            }

            closeStream(bufferedInputStream, bufferedOutputStream)
        }

        Log.i(
            TAG, "cpUriToFile result : " + cpResult
                    + " srcUri : " + srcUri
                    + " dstFile : " + dstFile.absolutePath
                    + " dstFile size : " + dstFile.length()
        )
        return cpResult
    }
}
