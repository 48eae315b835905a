/*
 * Pulls the keyboard's user word files from a content provider and sends them to the watch as one
 * zipped asset over the Wearable data layer. A message ending in the user words path starts the
 * work on an IO coroutine. The work queries the provider with a session time and the key from the
 * message, copies each returned file into a private temp folder, and broadcasts a copy-complete
 * status for each file that copied. It then looks for the single zip in that folder and puts it
 * into a data item. When the send ends, or when the watch deletes that data item, the temp folder
 * is removed. Both the request and the cleanup hold one shared mutex.
 */
package com.samsung.android.companionapps.keyboard.usercontents

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import androidx.annotation.WorkerThread
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.wearable.Asset
import com.google.android.gms.wearable.DataEvent
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionapps.bixby.util.BixbyCallDispatcher
import com.samsung.android.companionapps.keyboard.common.IHoneyBoardDataProcessor
import com.samsung.android.companionapps.keyboard.common.PackageMetaDataChecker
import com.samsung.android.companionapps.keyboard.language.KeyboardLanguageProcessor
import com.samsung.android.companionapps.keyboard.logger.Logger
import com.samsung.android.companionapps.keyboard.richcontent.util.FileUtil
import com.samsung.android.plugin.sharedlib.utils.BroadcastHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.File
import java.nio.file.Paths
import java.util.Date

/**
 * Handles incoming messages and data item events that the caller passes in under the two prefixes
 * below. Only what follows the prefix and a slash chooses the action.
 */
class UserContentsProcessor(private val context: Context) : IHoneyBoardDataProcessor {
    private val log = Logger.getLogger(javaClass)
    override val messagePrefix = "/w_module_keyboard_user_contents"
    override val dataItemPrefix = "/w_module_keyboard_user_data"

    companion object {
        const val ASSET_DATA_KEY = "UserWords"

        /**
         * Lives in the companion, so every instance in the process shares it. Requests and
         * cleanups on the temp folder run one at a time across all instances.
         */
        private val userWordsMutex = Mutex()

        /** The user words' send finished: logged (also DispatchingCallback's complete check). */
        @JvmStatic
        fun checkCompleteTask(task: Task<*>) {
            val log = Logger.getLogger(UserContentsProcessor::class.java)
            if (task.isSuccessful) {
                log.info("complete to send lm")
            } else {
                log.error("Error from task about send LM. Task Exception : ${task.exception}")
            }
        }

        /** The user words' data item reached the watch's data layer (BixbyCallDispatcher 26). */
        @JvmStatic
        fun onUserWordsSent(dataItem: DataItem): Any {
            Logger.getLogger(UserContentsProcessor::class.java).info("success to send lm : ${dataItem.uri}")
            return Unit
        }
        /**
         * The time and file-size keys go into the data map next to the asset under ASSET_DATA_KEY.
         * The time is in epoch milliseconds and the size is in bytes.
         */
        const val PREFIX_TIME = "time"
        const val PREFIX_FILE_SIZE = "file_size"

        const val AUTHORITY_FOR_USER_WORDS = "content://com.samsung.android.honeyboard.provider.KeyboardPrivateDataProvider/userwords"
        const val COLUMN_NAME_URI = "uri"
        const val COLUMN_NAME_FILE_NAME = "filename"
        const val QUERY_PARAM_SESSION_TIME = "sessiontime"
        const val QUERY_PARAM_SECURE_KEY = "securekey"

        const val URI_PATH_USER_WORDS = "userwords"
        const val URI_PATH_REQUEST_SELECTED_LANGUAGES = "request_selected_languages"
    }


    /**
     * Only logs. Changes to data items start no work here.
     */
    override fun onDataChanged(dataEvent: DataEvent) {
        log.debug("onDataChanged")
    }

    override fun onDataDeleted(dataEvent: DataEvent) {
        // A missing path becomes empty, so it falls through to the warning branch.
        val path = dataEvent.dataItem.uri.path?:""
        log.debug("[onDataDeleted] path : $path")

        // For example, "/w_module_keyboard_user_data/userwords" reduces to "userwords" and cleans
        // up the temp folder. Any other path only logs.
        if (path.removePrefix("${dataItemPrefix}/") == URI_PATH_USER_WORDS){
            cleanUpTempTargetDirectory()
        } else {
            log.warning("[onDataDeleted] Unknown URI for ")
        }
    }

    override fun onMessageReceived(messageEvent: MessageEvent) {
        val messagePath = messageEvent.path
        val data = messageEvent.data
        val fromId = messageEvent.sourceNodeId
        log.debug("onMessageReceived : from = $fromId, path =$messagePath, data = $data")

        // For example, "/w_module_keyboard_user_contents/userwords" reduces to "userwords". An
        // unmatched path that lacks the prefix stays whole and hits the else branch.
        when (messagePath.removePrefix("${messagePrefix}/")) {
            URI_PATH_USER_WORDS -> {
                // Kotlin decodes the payload bytes as UTF-8. The result becomes the key text for
                // the provider query.
                val dataFromNode = String(data)
                doRequestedUserWords(fromId, dataFromNode)
            }

            URI_PATH_REQUEST_SELECTED_LANGUAGES -> {
                log.info("onMessageReceived : REQUEST_SELECTED_LANGUAGES")
                KeyboardLanguageProcessor.syncSelectedLanguages(context)
            }

            else -> {
                log.warning("Unknown message path!")
            }
        }
    }

    /**
     * The lock covers only starting the coroutine. The body runs later on Dispatchers.IO under a
     * mutex that the cleanup takes too, so requests and cleanups use the temp folder one at a time.
     */
    @Synchronized
    private fun doRequestedUserWords(nodeId: String, dataFromNode: String) {
        log.info("doRequestedUserWords")
        CoroutineScope(Dispatchers.IO).launch { userWordsMutex.withLock {
            // If the provider is not supported, the request stops before creating or touching the
            // temp folder.
            if (!PackageMetaDataChecker.isSupportedHbdPrivateDataProvider(context)) {
                log.warning("Not supported Private DataProvider")
                return@launch
            }
            // Returns the text as is, so the key is the whole message payload.
            val publicKey = parsePublicKey(dataFromNode)

            val sessionTime = getStrSessionTime()
            val selection = "$QUERY_PARAM_SESSION_TIME=$sessionTime"

            // mkdir creates only this one folder under filesDir, which already exists.
            val destFolderPath = getTempTargetDirPath()
            if (!destFolderPath.exists()) {
                destFolderPath.mkdir()
            }

            log.debug("publicKey : $publicKey")
            val uri = Uri.parse(AUTHORITY_FOR_USER_WORDS)
            // The provider reads the session time and key from the selection arguments
            val selectionArgs = arrayOf(selection, "$QUERY_PARAM_SECURE_KEY=$publicKey")

            // Keyed by file name, so if two rows share a name, the later row's URI wins.
            val lastBackupFile = mutableMapOf<String, String>()

            val cursor: Cursor? = context.contentResolver.query(uri, null, null, selectionArgs, null)
            // A null or empty cursor leaves the map empty. Nothing is copied, and a send happens
            // only if a zip is already in the folder.
            cursor?.takeIf { it.count > 0 }?.let { returnedCursor ->
                returnedCursor.moveToFirst()
                do {
                    val path = returnedCursor.getString(returnedCursor.getColumnIndex(COLUMN_NAME_URI))
                    val fileName = returnedCursor.getString(returnedCursor.getColumnIndex(COLUMN_NAME_FILE_NAME))

                    // Skips rows that have no URI or that have a null or empty file name.
                    if (path != null && fileName != null && fileName.isNotEmpty()) {
                        lastBackupFile[fileName] = path
                    }
                } while (returnedCursor.moveToNext())
            }
            cursor?.close()

            // Broadcasts only for the source URIs whose copy succeeded. These are the strings that
            // copyFilesToInternalTempPath returns.
            copyFilesToInternalTempPath(lastBackupFile, destFolderPath).forEach { uri -> sendCopyCompleteStatus(context, uri) }

            val zippedFile: File? = getUserWordDataFromTempPath(destFolderPath)
            if (zippedFile != null && zippedFile.exists()) {
                log.debug("userwords File absPath : ${zippedFile.absolutePath} , fileName : ${zippedFile.name}," +
                        "size : ${zippedFile.length()}")
                // sendAsset returns as soon as the listeners are attached, so the mutex is
                // released before any listener runs. The success, cancel and failure listeners
                // each queue a cleanup, and the complete listener only logs the result.
                sendAsset(context, zippedFile,
                    successListener = OnSuccessListener { dataItem ->
                        BixbyCallDispatcher(26).invoke(dataItem)
                        cleanUpTempTargetDirectory()
                    },
                    cancelListener = OnCanceledListener {
                        log.warning("cancelListener to send lm")
                        cleanUpTempTargetDirectory()
                    },
                    failureListener = OnFailureListener {
                        log.error("failureListener to send lm")
                        cleanUpTempTargetDirectory()
                    },
                    completeListener = OnCompleteListener { task -> checkCompleteTask(task) },
                    )
            }
        } }
    }

    @WorkerThread
    internal fun copyFilesToInternalTempPath(fileUriMap: Map<String, String>, destFolder: File): List<String> {
        val colletedUriList = mutableListOf<String>()
        val filesCount = fileUriMap.keys.size

        log.debug("filesCount : $filesCount")
        val fileUtil = FileUtil(context)

        fileUriMap.forEach { (fileName, uriPath) ->
            val destinationPath = destFolder.toString() + "/" + fileName
            val destFile = File(destinationPath)
            val origFileUri = Uri.parse(uriPath)
            if (fileUtil.saveFileWithUri(origFileUri, destFile)) {
                log.info("saved : $fileName, size : ${destFile.length()}")
                colletedUriList.add(uriPath)
            }
        }
        return colletedUriList
    }

    /**
     * Builds a new File for the "hbdContents" folder under the app's filesDir. The request and the
     * cleanup both use this same path.
     */
    internal fun getTempTargetDirPath(): File = File(getTempDestFolderPath())

    private fun getTempDestFolderPath(): String {
        return context.filesDir.absolutePath + File.separator + "hbdContents"
    }

    internal fun parsePublicKey(data: String): String {
        return data
    }

    /**
     * Opens the file read-only and puts it in a data item at the user words path, together with
     * the send time and the file size. Listeners that are null are skipped, but a failure listener
     * is always required.
     */
    private fun sendAsset(context: Context,
                          file: File,
                          isUrgent: Boolean = true,
                          successListener: OnSuccessListener<DataItem>?,
                          cancelListener: OnCanceledListener?,
                          failureListener: OnFailureListener,
                          completeListener: OnCompleteListener<DataItem>?
                          ) {
        val now = Date()
        val fileSize = file.length()
        val pfd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        val asset = Asset.createFromFd(pfd)
        // This is the same path that onDataDeleted checks. When the watch deletes this item, the
        // temp folder is cleaned up.
        val builder = PutDataMapRequest.create("$dataItemPrefix/$URI_PATH_USER_WORDS")
        builder.dataMap.putAsset(ASSET_DATA_KEY, asset)
        builder.dataMap.putLong(PREFIX_TIME, now.time)
        builder.dataMap.putLong(PREFIX_FILE_SIZE, fileSize)
        val dataRequest = builder.asPutDataRequest()
        // Defaults to true, so the data layer is asked to deliver the item without delay.
        if (isUrgent) dataRequest.setUrgent()

        val putDataItemTask = Wearable.getDataClient(context).putDataItem(dataRequest)
        successListener?.let { putDataItemTask.addOnSuccessListener(it) }
        cancelListener?.let { putDataItemTask.addOnCanceledListener(it) }
        putDataItemTask.addOnFailureListener(failureListener)
        completeListener?.let { putDataItemTask.addOnCompleteListener(it) }

    }

    /**
     * The current epoch milliseconds as a decimal string, used as the session time in the provider
     * query.
     */
    internal fun getStrSessionTime(): String {
        return System.currentTimeMillis().toString()
    }

    /**
     * Returns the file only when exactly one "WordFile.zip" is found. It logs and returns null
     * when none is found, when more than one is found, or when an exception occurs.
     */
    internal fun getUserWordDataFromTempPath(destFolderPath: File): File? {
        try {
            val path = Paths.get(destFolderPath.absolutePath)

            with(FileUtil(context)) {
                val list = findFileByName(path, "WordFile.zip")
                if (list.isNullOrEmpty()) log.error("Fail to find WordFile.zip") else {
                    if (list.size == 1) {
                        return list[0]
                    } else log.warning("duplicate Files exist. $list")
                }
            }
        } catch (e:Exception) {
            log.error("Fail to get UserFile. ${e.message}")
        }

        return null
    }

    /**
     * Queues the deletion on IO and returns at once. The deletion waits for the mutex, and a
     * missing folder is left as it is.
     */
    private fun cleanUpTempTargetDirectory() {
        log.info("cleanUpDestFolder")

        // Waits while a request copies or zips in the folder; one whose send has started keeps
        // its open file.
        CoroutineScope(Dispatchers.IO).launch { userWordsMutex.withLock {
        val destFolderPath = getTempTargetDirPath()
        if (destFolderPath.exists()) {
            log.info("remove all files and the folder in destFolder")
            destFolderPath.deleteRecursively()
        }
        } }
    }

    /**
     * Sends one broadcast per copied file, carrying the source URI and a "completed" copy status.
     */
    internal fun sendCopyCompleteStatus(ctx: Context, fileUriPath: String) {
        log.debug("sendCopyCompleteStatus : $fileUriPath")
        val intent = Intent().apply {
            action = "com.samsung.android.honeyboard.provider.status"
            putExtra("uriPath", fileUriPath)
            putExtra("copy_status", "completed")
        }

        BroadcastHelper.sendBroadcast(ctx, intent)
    }
}
