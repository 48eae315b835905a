/*
 * Moves backup files between local storage and Storage Access Framework document URIs passed in an
 * intent. For backup, copyFileToDirUri mirrors a local file or directory tree under a destination
 * document: it creates each folder and file through DocumentsContract and then streams the bytes
 * into it. For restore, getPathUris collects the source URIs from a string-list extra or from a
 * JSON index file, and moveUrisToDir copies each one into a local directory and deletes the source
 * document. Both copy paths catch their errors and return a count of the files that succeeded.
 */
package com.samsung.android.companionapps.rejectmsg.bnr.smartswitch

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.DocumentsContract
import com.samsung.android.companionapps.rejectmsg.bnr.smartswitch.utils.RejectMsgBnRUtils
import com.samsung.android.companionapps.rejectmsg.utils.RejectMsgLogger
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import org.json.JSONArray
import org.json.JSONObject

class RejectMsgBnRDocumentStorageAccessHelper {
    /**
     * Returns 1 if the whole file was written into the document and 0 on failure or any exception,
     * so callers can add results up as a file count.
     */
    private fun copyFileToFileUri(context: Context, srcFile: File, dstUri: Uri): Int {
        var ret = 0

        try {
            // use closes the buffered stream, which flushes it before the document is released.
            BufferedOutputStream(
                context.contentResolver.openOutputStream(dstUri)
            ).use {
                ret = if (RejectMsgBnRUtils.copyFileToStream(srcFile, it)) 1 else 0
            }
        } catch (e: Exception) {
            RejectMsgLogger.e(TAG, "copyFileToFileUri - Exception occurred : $e")
        }
        return ret
    }

    private fun createDirectory(context: Context, parentUri: Uri, directoryName: String): Uri? {
        return createFile(
            context, parentUri, directoryName, DocumentsContract.Document.MIME_TYPE_DIR
        )
    }

    /**
     * A null mimeType becomes an empty string before createDocument. Returns null when the parent
     * document can't be found, and callers then skip that entry.
     */
    private fun createFile(
        context: Context, parentUri: Uri, fileName: String, mimeType: String?
    ): Uri? {
        RejectMsgLogger.d(TAG, "createFile - parentUri : $parentUri")
        try {
            return DocumentsContract.createDocument(
                context.contentResolver, parentUri, mimeType ?: "", fileName
            )
        } catch (e: FileNotFoundException) {
            RejectMsgLogger.e(TAG, "createBackupFile - Exception occurred : $e")
        }
        return null
    }

    /**
     * Recurses depth first and returns how many regular files were copied; directories are not
     * counted. Example: a folder holding a.db and sub/b.json creates a folder and a subfolder and
     * returns 2 when both copies succeed.
     */
    fun copyFileToDirUri(context: Context, srcFile: File, dstUri: Uri): Int {
        var retCount = 0
        if (srcFile.isDirectory) {
            val directoryName: String = srcFile.name
            val dstDirUri = createDirectory(context, dstUri, directoryName)
            val files = srcFile.listFiles()
            if (files != null) {
                for (file in files) {
                    // If the directory could not be created, every child is skipped and this
                    // branch adds 0.
                    if (dstDirUri != null) {
                        retCount += copyFileToDirUri(context, file, dstDirUri)
                    }
                }
            }
        } else {
            val fileName: String = srcFile.name
            val fileUri = createFile(context, dstUri, fileName, null)
            if (fileUri != null) {
                retCount = copyFileToFileUri(context, srcFile, fileUri)
            }
        }
        return retCount
    }

    /**
     * Reads the SAVE_PATH_URIS list first and falls back to the SAVE_PATH_FILE index only when
     * that list is absent or empty. If the index fails to parse partway, uriStrings is never
     * reassigned, so nothing from the file is returned. The result is an empty list when neither
     * source yields anything.
     */
    @Suppress("deprecation")
    fun getPathUris(context: Context, intent: Intent): List<Uri> {
        var uriStrings: ArrayList<String>? = intent.getStringArrayListExtra(RejectMsgBnRConstants.SAVE_PATH_URIS)
        RejectMsgLogger.d(TAG, "getPathUris - uriStrings : $uriStrings")
        if (uriStrings == null || uriStrings.isEmpty()) {
            val uriString: String? = intent.getStringExtra(RejectMsgBnRConstants.SAVE_PATH_FILE)
            RejectMsgLogger.d(TAG, "getPathUris - uriString : $uriString")
            if (uriString != null) {
                val fileUriStrings = ArrayList<String>()
                try {
                    val uriFile = RejectMsgBnRUtils.getDataFromUri(context, Uri.parse(uriString))
                    val uriJsonArray: JSONArray =
                        JSONObject(uriFile).getJSONArray(RejectMsgBnRConstants.JTAG_List)
                    for (i in 0 until uriJsonArray.length()) {
                        val uriObject: JSONObject = uriJsonArray.getJSONObject(i)
                        if (uriObject.has(RejectMsgBnRConstants.JTAG_DOC_URI)) {
                            fileUriStrings.add(uriObject.getString(RejectMsgBnRConstants.JTAG_DOC_URI))
                        }
                    }
                    uriStrings = fileUriStrings
                } catch (e: Exception) {
                    RejectMsgLogger.e(TAG, "getPathUris - Exception occurred : $e")
                }
            }
        }
        val uris: MutableList<Uri> = ArrayList()
        if (uriStrings != null && !uriStrings.isEmpty()) {
            for (uriString in uriStrings) {
                uris.add(Uri.parse(uriString))
            }
        }
        RejectMsgLogger.e(TAG, "getPathUris - uris : $uris")
        return uris
    }

    /**
     * Copies each document URI into dstDir at its path relative to baseUri and then deletes the
     * source. Only URIs where both steps succeed are counted. baseUri may be a document URI or a
     * tree URI, so its id is read from whichever form it has. Source URIs that are not document
     * URIs are skipped without a log entry.
     */
    fun moveUrisToDir(context: Context, baseUri: Uri, srcUris: Collection<Uri>, dstDir: File): Int {
        var retCount = 0
        val baseDocumentId = if (DocumentsContract.isDocumentUri(context, baseUri)) {
            DocumentsContract.getDocumentId(baseUri)
        } else {
            DocumentsContract.getTreeDocumentId(baseUri)
        }
        val root = dstDir.absolutePath
        for (srcUri in srcUris) {
            if (DocumentsContract.isDocumentUri(context, srcUri)) {
                val srcDocumentId: String = DocumentsContract.getDocumentId(srcUri)
                // Swap the base document id prefix for the destination directory path
                val dstPath: String = srcDocumentId.replaceFirst(baseDocumentId, root)
                // Example: base id "primary:Backup", source id "primary:Backup/files/a.db" and
                // root "/data/x/tmp" give "/data/x/tmp/files/a.db".
                val dstFile = File(dstPath)
                // Rejects ids whose mapped path resolves outside dstDir, for example one that
                // contains ".." segments.
                if (!isInsideDir(dstFile, dstDir)) {
                    RejectMsgLogger.e(TAG, "moveUrisToDir - destination outside of target directory : $srcDocumentId")
                    continue
                }
                val dstFileParentFile = dstFile.parentFile
                if (dstFileParentFile != null) {
                    // A mkdirs failure is only logged. The copy below then fails and the URI is
                    // not counted.
                    if (!dstFileParentFile.exists()) {
                        val success = dstFileParentFile.mkdirs()
                        if (!success) {
                            RejectMsgLogger.d(TAG, "moveUrisToDir - ParentFile mkdirs failed")
                        }
                    }
                }
                val ret1: Boolean = RejectMsgBnRUtils.cpUriToFile(context, srcUri, dstFile)
                var ret2 = false
                try {
                    // && short-circuits, so the source document is deleted only after a successful
                    // copy.
                    ret2 = ret1 && DocumentsContract.deleteDocument(context.contentResolver, srcUri)
                } catch (e: Exception) {
                    RejectMsgLogger.e(TAG, "moveUrisToDir - Exception occurred : $e")
                }
                if (ret1 && ret2) {
                    retCount++
                }
            }
        }
        RejectMsgLogger.d(TAG, "moveUrisToDir - retCount : $retCount")
        return retCount
    }

    /**
     * Compares canonical paths, so symlinks and ".." are resolved first. The trailing separator
     * stops a sibling such as "/a/tmp2" from matching dir "/a/tmp", and dir itself does not count
     * as inside. Any exception counts as outside.
     */
    private fun isInsideDir(file: File, dir: File): Boolean {
        return try {
            val dirPath = dir.canonicalPath
            val filePath = file.canonicalPath
            filePath.startsWith(if (dirPath.endsWith(File.separator)) dirPath else dirPath + File.separator)
        } catch (e: Exception) {
            RejectMsgLogger.e(TAG, "isInsideDir - Exception occurred : $e")
            false
        }
    }

    companion object {
        val TAG: String = "RejectMsgBnRDocumentStorageAccessHelper"
    }
}
