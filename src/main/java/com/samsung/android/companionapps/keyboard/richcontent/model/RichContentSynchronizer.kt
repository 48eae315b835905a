/*
 * Gathers GIF, sticker, emoji, expression order and One UI version data on the phone and writes it
 * to the wearable data layer under the rich content path. The request string given to sync picks
 * the set. GIF and sticker items are read into RichContent records from a content provider, which
 * is HoneyBoard's when its getType answers non-null and IceCone's otherwise. They are then
 * flattened into one PutDataMapRequest with index-suffixed keys. Each put is sent urgently and
 * awaited on a background coroutine, and its outcome is only logged through the companion
 * callbacks. One process-wide instance is shared through getInstance.
 */
package com.samsung.android.companionapps.keyboard.richcontent.model

import com.google.android.gms.tasks.Task
import android.os.SemSystemProperties
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Build
import com.google.android.gms.wearable.Asset
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.keyboard.logger.Logger
import com.samsung.android.companionapps.keyboard.richcontent.util.FileUtil
import com.samsung.android.companionapps.runestone.common.utils.AndroidUtils
import java.io.File
import java.util.ArrayList
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * These two strings match those that getContentCp looks for in content URIs.
 */
private const val TENOR_CONTENT_HEADER = "tenor"
private const val GIPHY_CONTENT_HEADER = "giphy"

class RichContentSynchronizer(val context: Context) {

    private val log = Logger.getLogger(RichContentSynchronizer::class.java)

    /**
     * Its init creates the keyboard folder under the external files dir at construction, and
     * sendToWatch deletes that folder before each send.
     */
    private val fileUtil = FileUtil(context)

    companion object {
        // The put's outcomes under the names RichContentTaskListener and RichContentResultHandler call
        // them by; only logged. The sync and data sync forms log alike.
        @JvmStatic
        fun onDataSyncCanceled(synchronizer: RichContentSynchronizer) {
            synchronizer.log.info("data sync task canceled")
        }

        @JvmStatic
        fun onSyncCanceled(synchronizer: RichContentSynchronizer) = onDataSyncCanceled(synchronizer)

        /** The finished task: a task that did not succeed is logged with its exception. */
        @JvmStatic
        fun onDataSyncTaskCompleted(synchronizer: RichContentSynchronizer, task: Any?) {
            // Anything that is not a Task, including null, is logged as completed.
            val completedTask = task as? Task<*>
            if (completedTask == null || completedTask.isSuccessful) {
                synchronizer.log.info("data sync task completed")
            } else {
                synchronizer.log.error(LogHelper.exceptionMessage(completedTask.exception, "Error from task. Task Exception : "))
            }
        }

        @JvmStatic
        fun onSyncTaskCompleted(synchronizer: RichContentSynchronizer, task: Any?) = onDataSyncTaskCompleted(synchronizer, task)

        @JvmStatic
        fun onDataSyncSuccess(synchronizer: RichContentSynchronizer, result: Any?): Any {
            synchronizer.log.info("data sync task success : $result")
            return Unit
        }

        @JvmStatic
        fun onSyncSuccess(synchronizer: RichContentSynchronizer, result: Any?): Any = onDataSyncSuccess(synchronizer, result)

        @JvmStatic
        fun onDataSyncFailed(synchronizer: RichContentSynchronizer, e: Exception) {
            synchronizer.log.error(e, "data sync task failed")
        }

        @JvmStatic
        fun onSyncFailed(synchronizer: RichContentSynchronizer, e: Exception) = onDataSyncFailed(synchronizer, e)

        // The first caller's Context is held in this static field, and later getInstance calls
        // return the same instance and ignore the context they pass.
        @SuppressLint("StaticFieldLeak")
        private var instance: RichContentSynchronizer? = null
        fun getInstance(context: Context) =
                instance ?: synchronized(this) {
                    instance ?: RichContentSynchronizer(context).also { instance = it }
                }

        // DispatchingListener's kinds 19 and 20: the sync's result goes to the
        // RichContentResultHandler it was made with.
        @JvmStatic
        fun invokeListener(function: Function1<Any?, Any?>, result: Any?) {
            function.invoke(result)
        }

        @JvmStatic
        fun invokeDataListener(function: Function1<Any?, Any?>, result: Any?) {
            function.invoke(result)
        }
    }

    /**
     * Holds one provider row. cp is giphy, tenor or empty as decided by getContentCp, and
     * description is empty when the cursor has no description column.
     */
    data class RichContent(
            val type: String,
            val category: String,
            val uri: Uri,
            val cp: String = "",
            val description: String = ""
    )

    /**
     * Queries refresh/sticker and refresh/gif on the chosen authority and closes the cursors
     * unread, so only the queries' effect on the provider counts. Any exception is logged and
     * swallowed.
     */
    fun wakeUpIceConeForSync() {
        log.info("prepare iceCone cp for sync")
        val authority = getProviderAuthority()
        try {
            context.contentResolver.query(Uri.parse(authority + "/refresh/sticker"), null, null, null, null)?.use {
            }

            context.contentResolver.query(Uri.parse(authority + "/refresh/gif"), null, null, null, null)?.use {
            }
        } catch (e: Exception) {
            log.info("Error while wakeUpIceConeForSync ${e.message}")
        }
    }

    /**
     * Returns at once, with every call launching its own IO coroutine under a fresh scope.
     * Overlapping requests therefore run at the same time and none cancels another.
     */
    fun sync(requestMsg: String) {
        CoroutineScope(Dispatchers.IO).launch {
            log.info("Request content sync - msg : $requestMsg")
            when (requestMsg) {
                "msg_request_all" -> syncAll()
                "msg_request_recent" -> syncRecent()
                "msg_request_gif" -> syncGif(requestMsg)
                "msg_request_sticker" -> syncSticker(requestMsg)
                "msg_request_order" -> syncOrder()
                "msg_request_emoji" -> syncEmoji()
                "msg_request_one_ui_version" -> syncOneUIVersion()
            }
        }
    }

    /**
     * Launches a second coroutine of its own, so when it is called from sync it returns before the
     * version is put. The value is an int under the msg_request_one_ui_version key.
     */
    fun syncOneUIVersion() {
        CoroutineScope(Dispatchers.IO).launch {
            val putDataMapRequest = PutDataMapRequest.create("/w_module_keyboard_contents_rich_content")
            val dataMap = putDataMapRequest.dataMap
            dataMap.putString("content_type", "one_ui_version")
            dataMap.putInt("msg_request_one_ui_version", getOneUIVersion())
            sendOneUIVersionToWatch(putDataMapRequest, true)
        }
    }

    private fun syncGif(requestMsg: String) {
        val contents = ArrayList<RichContent>()
        // Recent GIFs are added before trending ones, so they take the lowest indices in the data
        // map.
        contents.addAll(requestRichContents("gif", "recent", 9))
        contents.addAll(requestRichContents("gif", "trending", 30))
        sendToWatch(requestMsg, contents)
    }

    private fun syncSticker(requestMsg: String) {
        val contents = ArrayList<RichContent>()
        contents.addAll(requestAllStickers())
        sendToWatch(requestMsg, contents)
    }

    private fun syncEmoji() {
        // Builds a single entry with size 1 and request_msg msg_request_recent. A null or failed
        // emoji read sends an empty string.
        val putDataMapRequest = PutDataMapRequest.create("/w_module_keyboard_contents_rich_content")
        val dataMap = putDataMapRequest.dataMap
        dataMap.putString("content_type", "emoji")
        dataMap.putString("category", "recent")
        dataMap.putString("request_msg", "msg_request_recent")
        dataMap.putInt("size", 1)
        dataMap.putString("msg_request_emoji", getRecentEmojiFromSharedPref().orEmpty())
        sendEmojisToWatch(putDataMapRequest, true)
    }

    /**
     * The provider's order string goes under msg_request_order, and it is empty when the read
     * fails or finds no row.
     */
    private fun syncOrder() {
        val putDataMapRequest = PutDataMapRequest.create("/w_module_keyboard_contents_rich_content")
        val dataMap = putDataMapRequest.dataMap
        dataMap.putString("content_type", "order")
        dataMap.putString("msg_request_order", getExpressionOrder().orEmpty())
        sendOrderToWatch(putDataMapRequest, true)
    }

    /**
     * Sends GIFs first (recent with count 9, then trending with count 30) and then every sticker
     * category, all in one data map under msg_request_all.
     */
    private fun syncAll() {
        val contents = ArrayList<RichContent>()
        contents.addAll(requestRichContents("gif", "recent", 9))
        contents.addAll(requestRichContents("gif", "trending", 30))
        contents.addAll(requestAllStickers())
        sendToWatch("msg_request_all", contents)
    }

    private fun syncRecent() {
        val contents = ArrayList<RichContent>()
        contents.addAll(requestRichContents("sticker", "recent", 9))
        contents.addAll(requestRichContents("gif", "recent", 9))
        sendToWatch("msg_request_recent", contents)
    }

    /**
     * Requests recent stickers with count 9, then each of the four sticker sources followed by
     * their recent lists with count 15. A failing category adds nothing, and the categories after
     * it are still requested.
     */
    private fun requestAllStickers(): List<RichContent> {
        val contents = ArrayList<RichContent>()
        contents.addAll(requestRichContents("sticker", "recent", 9))
        contents.addAll(requestRichContents("sticker", "aremoji", 15))
        contents.addAll(requestRichContents("sticker", "bitmoji", 15))
        contents.addAll(requestRichContents("sticker", "mojitok", 15))
        contents.addAll(requestRichContents("sticker", "ambi", 15))
        contents.addAll(requestRichContents("sticker", "aremojirecent", 15))
        contents.addAll(requestRichContents("sticker", "bitmojirecent", 15))
        contents.addAll(requestRichContents("sticker", "mojitokrecent", 15))
        contents.addAll(requestRichContents("sticker", "ambirecent", 15))
        return contents
    }

    /**
     * Each item's keys end in its list index, so item 2 gets asset2, content_type2, category2,
     * content_cp2, extension2 and description2. size gives how many indices the reader should
     * expect. time holds the send moment in epoch milliseconds, so two sends of the same list
     * still differ.
     */
    private fun sendToWatch(requestMsg: String, contents: List<RichContent>) {
        try {
            // delete resources
            val rootPath = context.getExternalFilesDir(null)
            // A null external files dir gives the path null/keyboard.
            deleteFolderIfExists("${rootPath?.absolutePath}/keyboard")

            //send
            val putDataMapRequest = PutDataMapRequest.create("/w_module_keyboard_contents_rich_content")
            val dataMap = putDataMapRequest.dataMap

            contents.forEachIndexed { index, content ->
                val category = content.category
                val type = content.type
                val uri = content.uri
                val cp = content.cp
                val extension = fileUtil.getFileExtensionFromUrl(uri.toString())!!
                val description = content.description
                dataMap.putAsset("asset$index", Asset.createFromUri(uri))
                dataMap.putString("content_type$index", type)
                dataMap.putString("category$index", category)
                dataMap.putString("content_cp$index", cp)
                dataMap.putString("extension$index", extension)
                dataMap.putString("description$index", description)
                log.info("send content to watch - category : $category$cp uri: $uri")
            }
            dataMap.putString("request_msg", requestMsg)
            dataMap.putInt("size", contents.size)
            dataMap.putLong("time", Date().time)
            // Blocks this IO thread until the put ends. A failed put throws out of the await and
            // is logged by the catch below.
            sendDataToWatch(putDataMapRequest, true)
        } catch (e: Exception) {
            log.error(LogHelper.exceptionMessage(e, "Error. Exception : "))
        }
    }

    /**
     * Builds authority/type?category=c&count=n and reads the uri column and the optional
     * description column of every row. Each item is tagged with the cp found in its URI. The
     * authority is looked up again on each call.
     */
    private fun requestRichContents(type: String, category: String, count: Int): List<RichContent> {

        val authority = getProviderAuthority()
        val richContents = ArrayList<RichContent>()
        val uri = Uri.parse("$authority/$type?category=${category}&count=$count")
        try {
            context.contentResolver.query(
                    uri,
                    null,
                    null,
                    null,
                    null
            )?.use { cursor ->
                if (cursor.count > 0) {
                    // The count check keeps an empty cursor out of the loop, and moveToFirst
                    // positions the cursor on the first row before the do/while reads it.
                    cursor.moveToFirst()
                    do {
                        val imageUri = Uri.parse(cursor.getString(cursor.getColumnIndex("uri")))

                        val descriptionIdx = cursor.getColumnIndex("description")
                        // A missing description column yields an empty description instead of an
                        // error.
                        val descriptionText = if (descriptionIdx != -1) cursor.getString(descriptionIdx) else ""

                        val cpOwner = getContentCp(imageUri.toString())
                        richContents.add(RichContent(type, category, imageUri, cpOwner, descriptionText))
                    } while (cursor.moveToNext())
                }
            }
            log.debug("Request contents to iceCone: $uri")
            log.info("Result : $type - $category item size : ${richContents.size}")
        } catch (e: Exception) {
            // An exception partway through still falls through to the return, so the rows added
            // before it are kept. A null cursor or zero rows give an empty list.
            log.info("Error while requestRichContents " + uri + e.message)
        }

        return richContents
    }

    private fun deleteFolderIfExists(folderPath: String) {
        val directory = File(folderPath)
        if (directory.exists() && directory.isDirectory) {
            directory.listFiles()?.forEach {
                if (it.isDirectory) deleteFolderIfExists(it.absolutePath) else it.delete()
            }
            directory.delete()
        }
    }

    /**
     * Matches the names as substrings anywhere in the URI and checks giphy first, so a URI
     * containing both names is tagged giphy.
     */
    private fun getContentCp(contentUri: String): String {
        return when {
            contentUri.contains("giphy") -> "giphy"
            contentUri.contains("tenor") -> "tenor"
            else -> ""
        }
    }

    /**
     * Probes with getType on the HoneyBoard provider's base URI, and a null result selects
     * IceCone. Because every query calls this again, one sync can mix authorities if the answer
     * changes.
     */
    private fun getProviderAuthority(): String {
        val investmentType = context.contentResolver.getType(Uri.parse("content://com.samsung.android.honeyboard.provider.RichcontentProvider"))
        log.info("provider type : $investmentType")
        return if (investmentType == null) "content://com.samsung.android.icecone.provider"
        else "content://com.samsung.android.honeyboard.provider.RichcontentProvider"
    }

    /**
     * Reads the msg_request_emoji column of the first row. The result is an empty string when
     * there is no row, a null cursor or an exception, and null when that cell is null.
     */
    private fun getRecentEmojiFromSharedPref(): String? {
        var email: String? = ""
        try {
            context.contentResolver.query(Uri.parse("content://com.samsung.android.honeyboard.provider.RecentEmojiProvider"), null, null, null, null)?.use {
                if (it.moveToFirst()) {
                    email = it.getString(it.getColumnIndex("msg_request_emoji"))
                }
            }
        } catch (e: Exception) {
            log.info("Error while getRecentEmojiFromSharedPref ${e.message}")
        }
        return email
    }

    /**
     * Reads the order column of the first row from authority/order. It returns an empty string on
     * no row, a null cursor or an exception, and null for a null cell.
     */
    private fun getExpressionOrder(): String? {
        var order: String? = ""
        val authority = getProviderAuthority()
        try {
            context.contentResolver.query(Uri.parse(authority + "/order"), null, null, null, null)?.use {
                if (it.moveToFirst()) {
                    order = it.getString(it.getColumnIndex("order"))
                }
            }
        } catch (e: Exception) {
            log.info("Error while getExpressionOrder ${e.message}")
        }
        return order
    }

    /**
     * Reads ro.build.version.sep only when AndroidUtils.isSemDevice is true. Otherwise, or if the
     * read throws an Exception, it returns 0.
     */
    private fun getOneUIVersion(): Int {
        var oneUiVersion = 0
        try {
            if (AndroidUtils.isSemDevice(context)) {
                oneUiVersion = SemSystemProperties.getInt("ro.build.version.sep", 0)
            }
        } catch (e: Exception) {
            log.info("This is not SAMSUNG Device: ${e.message}")
        }
        return oneUiVersion
    }

    /**
     * Every caller passes urgent as true. The four listeners only log, while the await blocks the
     * calling thread and throws if the put fails.
     */
    private fun sendDataToWatch(putDataMapRequest: PutDataMapRequest, urgent: Boolean) {
        val request = putDataMapRequest.asPutDataRequest().apply {
            if (urgent) setUrgent()
        }
        val task = Wearable.getDataClient(context).putDataItem(request)
        task.apply {
            addOnCanceledListener { onDataSyncCanceled(this@RichContentSynchronizer) }
            addOnCompleteListener { onDataSyncTaskCompleted(this@RichContentSynchronizer, it) }
            addOnSuccessListener { onDataSyncSuccess(this@RichContentSynchronizer, it) }
            addOnFailureListener { onDataSyncFailed(this@RichContentSynchronizer, it) }
        }
        // Tasks.await must not run on the main thread. Every path here reaches it from a
        // Dispatchers.IO coroutine.
        com.google.android.gms.tasks.Tasks.await(task)
    }

    /**
     * Logs the full data map before handing it to sendDataToWatch, and the same applies to the two
     * helpers below.
     */
    private fun sendEmojisToWatch(putDataMapRequest: PutDataMapRequest, urgent: Boolean) {
        log.info(
                "send Emoji to Watch : putDataMapRequest(${putDataMapRequest.uri}, ${putDataMapRequest.dataMap}), " +
                        "urgent($urgent)"
        )
        sendDataToWatch(putDataMapRequest, urgent)
    }

    private fun sendOneUIVersionToWatch(putDataMapRequest: PutDataMapRequest, urgent: Boolean) {
        log.info(
                "send OneUIVersion to Watch : putDataMapRequest(${putDataMapRequest.uri}, ${putDataMapRequest.dataMap}), " +
                        "urgent($urgent)"
        )
        sendDataToWatch(putDataMapRequest, urgent)
    }

    private fun sendOrderToWatch(putDataMapRequest: PutDataMapRequest, urgent: Boolean) {
        log.info(
                "send Order to Watch : putDataMapRequest(${putDataMapRequest.uri}, ${putDataMapRequest.dataMap}), " +
                        "urgent($urgent)"
        )
        sendDataToWatch(putDataMapRequest, urgent)
    }

}
