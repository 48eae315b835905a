/*
 * Packs a notification's history into a JSON extra plus fetched images. On API 33 and above,
 * addNotificationHistory gets a list of history Bundles and passes it to extractData. extractData
 * writes one JSON object per Bundle into an array stored under "history" in byteArrays. Image
 * entries go through addImages, which polls a content provider and decodes the returned bytes into
 * bitmaps keyed by uri. All of this runs under the object's lock, so retry sleeps block other
 * callers.
 */
package com.samsung.android.companionservice.notificationbridge.extender.feature

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.service.notification.StatusBarNotification

import com.samsung.android.companionservice.notificationbridge.log.NBLog
import com.samsung.android.sdk.smp.common.util.b

import org.json.JSONArray
import org.json.JSONObject

object NotificationHistoryFeature {

    private const val AUTHORITY = "com.android.server.notification.provider"
    /**
     * Each image uri is looked up as one row, selecting only the image column where uri_id
     * matches.
     */
    private val CONTENT_URI = Uri.parse("content://$AUTHORITY")
    /**
     * Up to 5 attempts spaced 100 ms apart, so one missing image can delay a call by about 500 ms.
     */
    private const val IMAGE_CACHE_MAX_RETRY = 5
    private const val IMAGE_CACHE_INTERVAL = 100L
    private const val WATCH_IMAGE_WIDTH = 360
    private const val KEY_IMAGE = "image"
    private const val KEY_URI_ID = "uri_id"
    private const val NOTIFICATION_READ = "isChecked"
    private const val URL = "content://com.android.server.notification.provider"

    private const val EXTENDER_HISTORY_KEY = "history"

    private const val NOTIFICATION_TIME = "postedTime"
    private const val NOTIFICATION_TITLE = "title"
    private const val NOTIFICATION_TEXT = "text"
    private const val NOTIFICATION_TYPE = "type"
    private const val NOTIFICATION_URI = "uri"
    private const val HISTORY_TYPE_RECEIVE = 0
    private const val HISTORY_TYPE_REPLY = 1
    private const val HISTORY_TYPE_IMAGE = 2
    private const val MAX_HISTORY_SIZE = 10

    private const val TAG = "NotificationHistoryFeature"

    /**
     * Returns true as soon as the provider returns bytes, even if they fail to decode; the caller
     * then records the uri while bitmaps gets no entry. Returns false after five empty attempts or
     * on the first exception.
     */
    private fun addImages(context: Context, uri: String, bitmaps: MutableMap<String, Bitmap>): Boolean {
        for (i in 0 until IMAGE_CACHE_MAX_RETRY) {
            try {
                val bytes = queryContentUriToNotificationCacheProvider(context, uri)
                if (bytes != null) {
                    NBLog.d2(TAG, "addImages", "uri : $uri")
                    NBLog.d2(TAG, "addImages", "size : ${bytes.size}")
                    val imageBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                    if (imageBitmap != null) {
                        NBLog.d2(TAG, "addImages", "imageBitmap size : ${imageBitmap.byteCount}")
                        bitmaps.put(uri, imageBitmap)
                    }
                    return true
                } else {
                    Thread.sleep(IMAGE_CACHE_INTERVAL)
                }
                // Reached only after an empty result and its sleep. An interrupted sleep lands in
                // the catch and ends the retries.
                NBLog.e(TAG, "addImages", "retry count : $i")
            } catch (e: Exception) {
                NBLog.e(TAG, "addImages", e.toString())
                break
            }
        }
        return false
    }

    private fun extractData(
        context: Context,
        notificationHistoryList: List<Bundle>,
        byteArrays: MutableMap<String, ByteArray>,
        bitmaps: MutableMap<String, Bitmap>
    ) {
        val historyJsonArray = JSONArray()
        for (historyItem in notificationHistoryList) {
            // Missing fields fall back to -1 for the time, empty strings for title, text and uri,
            // 0 for type and false for the read flag.
            val time = historyItem.getLong(NOTIFICATION_TIME, -1L)
            val title = historyItem.getString(NOTIFICATION_TITLE, "")
            val text = historyItem.getString(NOTIFICATION_TEXT, "")
            val type = historyItem.getInt(NOTIFICATION_TYPE, 0)
            val uri = historyItem.getString(NOTIFICATION_URI, "")

            val isChecked = historyItem.getBoolean(NOTIFICATION_READ, false)
            val historyItemJson = JSONObject()
            historyItemJson.put(NOTIFICATION_TIME, time)
            historyItemJson.put(NOTIFICATION_TITLE, title)
            historyItemJson.put(NOTIFICATION_READ, isChecked)
            historyItemJson.put(NOTIFICATION_TEXT, text)
            historyItemJson.put(NOTIFICATION_TYPE, type)

            // The uri is written only for type 2 items whose image bytes were found. For example,
            // a type 2 item with a blank uri, or one whose five polls all came back empty, is sent
            // without a uri.
            if (type == HISTORY_TYPE_IMAGE) {
                if (uri != null && uri.isNotBlank()) {
                    if (addImages(context, uri, bitmaps)) {
                        historyItemJson.put(NOTIFICATION_URI, uri)
                    }
                }
            }
            historyJsonArray.put(historyItemJson)
        }
        // An empty history list leaves byteArrays without a "history" entry instead of storing
        // "[]".
        if (historyJsonArray.length() > 0) {
            NBLog.d2(
                TAG,
                "extractData",
                "$historyJsonArray"
            )
            val historyJsonArrayString = historyJsonArray.toString()
            byteArrays.put(EXTENDER_HISTORY_KEY, historyJsonArrayString.toByteArray())
        }
    }

    /**
     * Returns the image blob of the first matching row. Returns null when the cursor is null or
     * empty, or when an SQLiteException occurs; other exceptions reach addImages. The cursor is
     * closed on every path.
     */
    private fun queryContentUriToNotificationCacheProvider(context: Context, uri: String): ByteArray? {
        val resolver = context.contentResolver
        var cursor: Cursor? = null
        try {
            cursor = resolver.query(CONTENT_URI, arrayOf(KEY_IMAGE), "$KEY_URI_ID=?", arrayOf(uri), null)
            if (cursor != null && cursor.moveToFirst()) {
                val image = cursor.getBlob(cursor.getColumnIndex(KEY_IMAGE))
                NBLog.d(TAG, "queryContentUriToNotificationCacheProvider", "image = $image")
                return image
            }
        } catch (e: SQLiteException) {
            NBLog.e(TAG, "queryContentUriToNotificationCacheProvider", "SQLiteException occurs : ${e.message}")
        } finally {
            cursor?.close()
        }
        return null
    }

    @Synchronized
    fun addNotificationHistory(context: Context, sbn: StatusBarNotification, byteArrays: MutableMap<String, ByteArray>, bitmaps: MutableMap<String, Bitmap>) {
        NBLog.d2(TAG, "addNotificationHistory", "enter")
        // Below API 33 nothing is added, and a null list also leaves both maps unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            NBLog.i(TAG, "addNotificationHistory", "semGetNotificationHistoryForPackage")
            val notificationHelper = b.H()
            val list = notificationHelper.d(context, sbn.userId, context.packageName, context.attributionTag, sbn.packageName, sbn.key)
            NBLog.d2(TAG, "addNotificationHistory", "list : $list")
            if (list != null) {
                NBLog.d2(TAG, "addNotificationHistory", "size : ${list.size}")
                extractData(context, list, byteArrays, bitmaps)
            }
        }
    }
}
