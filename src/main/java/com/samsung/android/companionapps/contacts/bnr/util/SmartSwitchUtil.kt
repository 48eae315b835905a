/*
 * Moves contact backup data between Smart Switch document URIs and a local temporary directory,
 * using the application context's ContentResolver for every document read and write. A request is
 * built from Intent extras by getSmartSwitchRequest. For restore,
 * copySmartSwitchBackupToTmpDirectory picks a source and pulls its documents into the directory
 * through pullFilesFromSmartSwitch, and unzipAll extracts the zip archives it finds there. For
 * backup, zip packs a directory into one stored archive, and copyTmpDirectoryToSmartSwitch hands a
 * directory to pushDirToSS, which rebuilds its tree under a document URI.
 */
package com.samsung.android.companionapps.contacts.bnr.util

import android.content.Intent
import android.net.Uri
import android.provider.DocumentsContract
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName
import com.samsung.android.companionapps.contacts.utils.ApplicationUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

object SmartSwitchUtil {
    private const val TAG = "SmartSwitchUtil"
    private const val ERR_CODE_STORAGE_FULL = 2
    private const val ERR_CODE_PERMISSION_FAIL = 4
    private const val ERR_CODE_UNKNOWN_ERROR = 1
    private const val RESULT_FAILURE = 1

    data class SmartSwitchDataList(
        @SerializedName("dataList")
        val dataList: List<SmartSwitchDocUri>
    )

    data class SmartSwitchDocUri(
        @SerializedName("docUri")
        val docUri: String
    )

    /**
     * Filled from Intent extras by getSmartSwitchRequest; savePath, savePathUris and saveUrisFile
     * are alternative sources, tried for restore in the order saveUrisFile, savePathUris,
     * savePath.
     */
    data class SmartSwitchRequest(
        val savePath: String?,
        val savePathUris: List<String>?,
        val saveUrisFile: String?,
        val action: Int,
        val sessionKey: String,
        val source: String,
        val exportSessionTime: String,
        val securityLevel: Int,
        val totalCallLogCount: Int
    )

    private fun copyFromSmartSwitch(
        uriList: List<Uri>,
        tmpPath: String
    ) {
        /**
         * pullFilesFromSmartSwitch reads uriList[0] unconditionally, so an empty list must not
         * reach it.
         */
        if (uriList.isNotEmpty()) {
            pullFilesFromSmartSwitch(uriList, tmpPath)
        }
    }

    @JvmStatic
    fun copyTmpDirectoryToSmartSwitch(
        backupRequest: SmartSwitchRequest,
        tmpPath: String
    ): Boolean {
        // Backup accepts only savePathUris; without them the caller gets an IllegalStateException
        // rather than a false result.
        val uriList = if (!backupRequest.savePathUris.isNullOrEmpty()) {
            backupRequest.savePathUris.mapNotNull {
                Uri.parse(it)
            }
        } else throw IllegalStateException("no source path is provided").also {
            SaContactB2LogUtil.i(TAG, "no source path is provided")
        }
        SaContactB2LogUtil.i(TAG, "copyTmpDirectoryToSmartSwitch uriList$uriList")

        // Only the first URI is used as the destination root, and any exception from pushDirToSS
        // is logged and reported as false.
        return if (uriList.isNotEmpty()) {
            try {
                pushDirToSS(tmpPath, uriList.first())
            } catch (e: Exception) {
                SaContactB2LogUtil.secE(TAG, e.toString())
                false
            }
        } else false
    }

    /**
     * Yields an empty list when saveUrisFile is null, when its document cannot be opened, or when
     * its JSON holds nothing usable.
     */
    private fun getUriList(restoreRequest: SmartSwitchRequest): List<Uri> {
        val jsonString =
            restoreRequest.saveUrisFile?.let {
                readJsonFile(it)
            }
        return if (jsonString != null) {
            parseSmartSwitchUriList(jsonString) ?: emptyList()
        } else {
            emptyList()
        }
    }

    private fun parseSmartSwitchUriList(json: String): List<Uri> {
        val data: SmartSwitchDataList = try {
            // Gson returns null for empty input, which is mapped to an empty list just as
            // malformed JSON is in the catch below.
            Gson().fromJson(json, SmartSwitchDataList::class.java) ?: SmartSwitchDataList(emptyList())
        } catch (e: JsonSyntaxException) {
            SaContactB2LogUtil.e(TAG, "syntax error")
            SmartSwitchDataList(emptyList())
        }
        return data.dataList.mapNotNull {
            Uri.parse(it.docUri)
        }
    }

    private fun readJsonFile(uriFile: String): String {
        val inputStream: InputStream? =
            ApplicationUtil.getAppContext().contentResolver.openInputStream(
                Uri.parse(
                    uriFile
                )
            )
        // openInputStream may return null, which orEmpty turns into an empty string; both the
        // stream and the reader are closed by use.
        return inputStream?.use { inputStream ->
            inputStream.bufferedReader().use {
                it.readText()
            }
        }.orEmpty()
    }

    /** The backup's zip files (BnrFileFilter 0). */
    @JvmStatic
    fun isAcceptedFile(dir: File, name: String): Boolean = name.endsWith(".zip", ignoreCase = true)

    /** The archive's next entry, null at its end (ZipStreamInvoker 0). */
    @JvmStatic
    fun nextZipEntry(ins: ZipInputStream): ZipEntry? = ins.nextEntry

    /**
     * Only top-level files of tmpPath whose names end in .zip are read, and all are extracted into
     * tmpPath itself; listFiles returns null when tmpPath is not a directory, so nothing happens
     * then.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun unzipAll(tmpPath: String) {
        File(tmpPath).listFiles { dir, name -> isAcceptedFile(dir, name) }
            ?.forEach { zipFile ->
                FileInputStream(zipFile).use { fileInputStream ->
                    ZipInputStream(fileInputStream).use { ins ->
                        val rootPath = File(tmpPath).canonicalPath + File.separator
                        // The sequence ends at the first null entry, which marks the end of the
                        // archive.
                        generateSequence { nextZipEntry(ins) }.forEach { entry ->
                            // Entries resolving outside the target directory are skipped
                            if (!File(tmpPath, entry.name).canonicalPath.startsWith(rootPath)) {
                                return@forEach
                            }
                            if (entry.isDirectory) {
                                File(tmpPath, entry.name).mkdirs()
                            } else {
                                val file = File(tmpPath, entry.name)
                                // Parent directories are created here because a file entry can
                                // appear without a preceding directory entry.
                                file.parentFile?.mkdirs()

                                // copyTo stops at the end of the current entry, since
                                // ZipInputStream signals end of stream per entry; an existing file
                                // with the same name is overwritten.
                                file.outputStream().use { fos ->
                                    ins.copyTo(fos, bufferSize = 8 * 1024)
                                    ins.closeEntry()
                                }
                            }
                        }
                    }
                }
            }
    }

    /**
     * Returns the directory that now holds the backup: tmpPath after copying, or savePath itself,
     * which is used in place with nothing copied.
     */
    fun copySmartSwitchBackupToTmpDirectory(restoreRequest: SmartSwitchRequest, tmpPath: String): String {
        return when {
            !restoreRequest.saveUrisFile.isNullOrEmpty() -> {
                copyFromSmartSwitch(getUriList(restoreRequest), tmpPath)
                tmpPath
            }
            !restoreRequest.savePathUris.isNullOrEmpty() -> {
                copyFromSmartSwitch(restoreRequest.savePathUris.mapNotNull { Uri.parse(it) }, tmpPath)
                tmpPath
            }
            !restoreRequest.savePath.isNullOrEmpty() ->
                restoreRequest.savePath
            else ->
                throw IllegalStateException("no source path is provided")
        }
    }

    /**
     * deleteRecursively's result is not checked, so a partly deleted directory goes unreported.
     */
    fun deleteDirectory(path: String) {
        val dir: File = File(path)
        if (dir.exists()) {
            dir.deleteRecursively()
        } else {
            SaContactB2LogUtil.secI(TAG, "DeleteDir path not exist!!")
        }
    }

    /**
     * SOURCE is the only mandatory extra; missing strings default to "" and missing integers to 0,
     * while the three path extras stay null.
     */
    fun getSmartSwitchRequest(intent: Intent): SmartSwitchRequest {
        val request = intent.run {
            val savePath = getStringExtra("SAVE_PATH")
            val savePathUris = getStringArrayListExtra("SAVE_PATH_URIS")
            val saveUrisFile = getStringExtra("SAVE_URIS_FILE")
            val action = getIntExtra("ACTION", 0)
            val sessionKey = getStringExtra("SESSION_KEY") ?: ""
            val source =
                getStringExtra("SOURCE") ?: throw IllegalStateException("SOURCE is null")
            val exportSessionTime = getStringExtra("EXPORT_SESSION_TIME") ?: ""
            val securityLevel = getIntExtra("SECURITY_LEVEL", 0)
            val totalCallLogCount = getIntExtra("TOTAL_COUNT", 0)
            SmartSwitchRequest(
                savePath,
                savePathUris,
                saveUrisFile,
                action,
                sessionKey,
                source,
                exportSessionTime,
                securityLevel,
                totalCallLogCount
            )
        }
        return request
    }

    fun pullFilesFromSmartSwitch(
        uriList: List<Uri>,
        localPath: String
    ) {
        val context = ApplicationUtil.getAppContext()
        val contentResolver = context.contentResolver
        // The first URI is the root; its document ID (or tree document ID when it is not a
        // document URI) is the prefix that gets replaced by localPath in each other URI's document
        // ID.
        val prefixToReplace = uriList[0].let { selectedUri ->
            if (DocumentsContract.isDocumentUri(context, selectedUri)) {
                DocumentsContract.getDocumentId(selectedUri)
            } else {
                DocumentsContract.getTreeDocumentId(selectedUri)
            }
        }.orEmpty()
        val rootPath = File(localPath).canonicalPath + File.separator
        // The root URI is skipped because it names the directory itself. Example: root ID
        // "root:bk" and child ID "root:bk/c/a.zip" with localPath "/tmp/x" map to
        // "/tmp/x/c/a.zip".
        uriList.drop(1).forEach {
            val fileName = DocumentsContract.getDocumentId(it)!!.replace(prefixToReplace, localPath)
            val targetFile = File(fileName)
            // Documents resolving outside the target directory are skipped
            if (!targetFile.canonicalPath.startsWith(rootPath)) {
                return@forEach
            }
            targetFile.parentFile?.takeIf { !it.exists() }?.mkdirs()
            // A document whose stream cannot be opened is skipped without notice; an existing
            // local file is overwritten.
            contentResolver.openInputStream(it)?.use { inputStream ->
                FileOutputStream(targetFile).use { outputStream ->
                    inputStream.copyTo(outputStream, bufferSize = 8 * 1024)
                }
            }
        }
    }

    @Throws(FileNotFoundException::class)
    fun pushDirToSS(tmpPath: String, smartSwitchUri: Uri): Boolean {
        val contentResolver = ApplicationUtil.getAppContext().contentResolver
        // Maps each local file or directory to its created document URI, seeded with the root so
        // that children of tmpPath find their parent.
        val map = mutableMapOf<File, Uri>()
        SaContactB2LogUtil.i(TAG, "pushDirToSS: contentResolver $contentResolver tmpPath $tmpPath map $map smartSwitchUri $smartSwitchUri")
        map[File(tmpPath)] = smartSwitchUri

        // The first walk only counts regular files, so a tree with no files returns false before
        // any document is created.
        var total: Int = 0
        File(tmpPath).walkTopDown().forEach {
            SaContactB2LogUtil.i(TAG, "pushDirToSS:  it.isDirectory ${it.isDirectory}")
            if (!it.isDirectory) {
                total++
                SaContactB2LogUtil.i(TAG, "pushDirToSS:  total $total")
            }
        }
        SaContactB2LogUtil.i(TAG, "pushDirToSS:  outside total $total")
        if (total == 0) {
            return false
        }

        // walkTopDown visits a directory before its contents, so the parent's URI is already in
        // the map when a child is created.
        File(tmpPath).walkTopDown().forEach {
            if (it.isDirectory) {
                // Only the root is in the map at this point, so it is the one directory not
                // created again.
                if (!map.containsKey(it)) {
                    val parentUri = map[it.parentFile!!]
                    val dirUri: Uri = DocumentsContract.createDocument(
                        contentResolver,
                        parentUri!!,
                        DocumentsContract.Document.MIME_TYPE_DIR,
                        it.name
                    )!!
                    map[it] = dirUri
                    SaContactB2LogUtil.i(TAG, "pushDirToSS: map[it] ${map[it]} dirUri $dirUri")
                }
            } else {
                val parentUri = map[it.parentFile!!]
                SaContactB2LogUtil.i(TAG, "pushDirToSS: parentUri $parentUri it.parentFile ${it.parentFile} it.name ${it.name}")
                val fileUri = DocumentsContract.createDocument(
                    contentResolver,
                    parentUri!!,
                    "",
                    it.name
                )
                map[it] = fileUri!!
                SaContactB2LogUtil.i(TAG, "pushDirToSS: map[it] ${map[it]} fileUri $fileUri")
            }
        }

        // The map now holds one entry per created document; only file entries carry content to
        // copy.
        var copied = false
        map.forEach {
            if (!it.key.isDirectory) {
                it.key.inputStream()?.use { inputStream ->
                    contentResolver.openOutputStream(it.value)?.use { outputStream ->
                        inputStream.copyTo(outputStream, bufferSize = 8 * 1024)
                        SaContactB2LogUtil.i(TAG, "pushDirToSS: inputStream $inputStream outputStream $outputStream")
                        // Set once a single file has been written, so true means at least one copy
                        // succeeded, not that all did.
                        copied = true
                    }
                }
            }
        }
        return copied
    }

    /**
     * Writes a stored archive (level 0, no compression) whose entry names are paths relative to
     * rootDir.
     */
    @Throws(IOException::class)
    fun zip(rootDir: File, zipFile: File) {
        zipFile.outputStream().use { fos ->
            BufferedOutputStream(fos).use { bufferedOutputStream ->
                ZipOutputStream(bufferedOutputStream).use { zipOut ->
                    zipOut.setLevel(0)
                    val rootPath = rootDir.absolutePath
                    rootDir.walkTopDown().forEach { file ->
                        val root = rootPath
                        // Example: rootDir "/a" and file "/a/b/c.txt" give "b/c.txt"; rootDir
                        // itself gives "", which becomes the entry File.separator alone.
                        val filePath = file.absolutePath.removePrefix(root).removePrefix(File.separator)
                        val entryName = if (file.isDirectory) {
                            "$filePath${File.separator}"
                        } else {
                            filePath
                        }
                        zipOut.putNextEntry(ZipEntry(entryName))
                        // Directory entries are written as headers only; just regular files supply
                        // bytes.
                        if (file.isFile) {
                            file.inputStream().use { fi ->
                                fi.copyTo(zipOut, bufferSize = 8 * 1024)
                            }
                        }
                    }
                }
            }
        }
    }
}
