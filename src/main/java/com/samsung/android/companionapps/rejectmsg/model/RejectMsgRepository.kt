/*
 * Implements the data source over the content provider at RejectMsgContract.CONTENT_URI, mapping
 * queried rows to RejectMsgModel and sending inserts, updates, deletes and the delete-and-reorder
 * call through the ContentResolver. Provider errors are caught and only logged. All listeners
 * share one ContentObserver, which is registered with the first listener and unregistered with the
 * last. It passes each change on to every listener on the main thread.
 */
package com.samsung.android.companionapps.rejectmsg.model

import android.content.ContentValues
import android.content.Context
import android.database.ContentObserver
import android.database.Cursor
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.rejectmsg.provider.RejectMsgContract
import com.samsung.android.companionapps.rejectmsg.utils.RejectMsgLogger
import java.util.concurrent.CopyOnWriteArrayList

class RejectMsgRepository(private val appContext: Context) : RejectMsgDataSource {
    /**
     * Set while at least one listener is registered; created in addRejectMsgDbChangeListener and
     * cleared in removeRejectMsgDbChangeListener.
     */
    private var contentObserver: ContentObserver? = null
    /**
     * Copy-on-write list, so the observer can iterate it on the main thread while listeners are
     * added or removed.
     */
    private val onDbChangeListeners = CopyOnWriteArrayList<RejectMsgDataSource.RejectMsgDbChangeListener>()

    /**
     * Builds the parenthesised id list passed as the call's arg, e.g. [3, 7] becomes "(3, 7)" and
     * [5] becomes "(5)"; null or empty input yields null.
     */
    private fun covertListInFormat(items: List<Long>?): String? {
        if (items != null && items.size >= 1) {
            val builder = StringBuilder("(${items[0]}")
            var index = 1
            while (index < items.size) {
                builder.append(", ").append(items[index])
                index++
            }
            builder.append(")")
            RejectMsgLogger.d(TAG, "converted for delete: $builder")
            return builder.toString()
        } else {
            RejectMsgLogger.d(TAG, "item to convert is empty")
            return null
        }
    }

    /**
     * Reads the _id, msg and time columns; the time column becomes the model's order, and a
     * message that matches a default entry is replaced by the string resource of that name.
     */
    private fun getModelFromCursor(context: Context, cursor: Cursor): RejectMsgModel {
        val model = RejectMsgModel()
        model.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"))
        val msg = cursor.getString(cursor.getColumnIndexOrThrow("msg"))
        model.message = if (isDefaultMsg(msg, context)) getStringFromResources(context, msg) else msg
        model.order = cursor.getLong(cursor.getColumnIndexOrThrow("time"))
        return model
    }

    private fun getStringFromResources(context: Context, resourceName: String): String {
        val resId =
            context.resources.getIdentifier(resourceName, "string", context.packageName)
        if (resId == 0) {
            RejectMsgLogger.e(TAG, "Unexpected Cannot find string from resources!! $resourceName")
        }
        return context.getString(resId)
    }

    /**
     * True when the stored text equals an entry of R.array.rejectMsg, which marks it as a resource
     * name rather than user text.
     */
    private fun isDefaultMsg(msg: String, context: Context): Boolean {
        val arr = context.resources.getStringArray(R.array.rejectMsg)
        for (item in arr) {
            if ((item) == msg) {
                return true
            }
        }
        return false
    }

    override fun addRejectMsgDbChangeListener(listener: RejectMsgDataSource.RejectMsgDbChangeListener) {
        // Duplicate adds are ignored, so each listener is notified once per change.
        if (!onDbChangeListeners.contains(listener)) {
            onDbChangeListeners.add(listener)
        }

        // Only the first listener creates and registers the observer; later listeners reuse it.
        if (contentObserver == null && onDbChangeListeners.size == 1) {
            contentObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
                override fun onChange(selfChange: Boolean) {
                    super.onChange(selfChange)
                    RejectMsgLogger.d(TAG, "onChange")
                    for (onDbChangeListener in onDbChangeListeners) {
                        onDbChangeListener.onDataChanged()
                    }
                }
            }
            RejectMsgLogger.d(TAG, "observer: Registered")
            contentObserver?.let {
                // notifyForDescendants is false, so only notifications on CONTENT_URI itself reach
                // the observer, not those on per-id URIs.
                appContext.contentResolver.registerContentObserver(
                    RejectMsgContract.CONTENT_URI, false,
                    it,
                )
            }
        }
    }

    override fun deleteAllItems() {
        RejectMsgLogger.d(TAG, "delete all items")
        try {
            // No selection or arguments are passed, asking the provider to delete every row.
            appContext.contentResolver.delete(RejectMsgContract.CONTENT_URI, null, null)
        }
        catch (e: Exception) {
            RejectMsgLogger.d(TAG, "Exception in deleteAllItems: ${e.message}")
        }
    }

    override fun deleteAndReorder(itemsToUpdate: Bundle?, itemsToDelete: List<Long>?) {
        RejectMsgLogger.d(
            TAG,
            "delete and reorder- itemsToUpdate: ${itemsToUpdate != null} and itemsToDelete: ${itemsToDelete != null}",
        )
        try {
            // The delete ids travel as the string arg and the updates as the extras Bundle; either
            // may be null.
            appContext
                .contentResolver
                .call(
                    RejectMsgContract.CONTENT_URI,
                    "delete_and_reorder",
                    covertListInFormat(itemsToDelete),
                    itemsToUpdate,
                )
        }
        catch (e: java.lang.Exception) {
            RejectMsgLogger.d(TAG, "Exception in deleteAndReorder: ${e.message}")
        }
    }

    override fun getAllMessages(): List<RejectMsgModel> {
        RejectMsgLogger.d(TAG, "getAllMessages")
        val list: MutableList<RejectMsgModel> = ArrayList<RejectMsgModel>()
        try {
            // Projection, selection and sort order are all null, so rows come with all columns in
            // the provider's default order.
            val cursor = appContext
                . contentResolver
                . query(RejectMsgContract.CONTENT_URI, null, null, null, null)
            // use closes the cursor even when mapping throws; an exception leaves the rows read so
            // far in the returned list.
            cursor.use {
                if (cursor == null || !cursor.moveToFirst()) {
                    RejectMsgLogger.d(TAG, "getAllMessages empty message list")
                } else {
                    do {
                        val model = getModelFromCursor(appContext, cursor)
                        list.add(model)
                    }
                    while (cursor.moveToNext())
                }
            }
        }
        catch (e: Exception) {
            RejectMsgLogger.d(TAG, "Exception in query for all items: ${e.message}")
        }
        return list
    }

    override fun insertNewMessage(message: String) {
        RejectMsgLogger.d(TAG, "insert new message")
        try {
            val values = ContentValues()
            values.put("msg", message)
            appContext.contentResolver.insert(RejectMsgContract.CONTENT_URI, values)
        }
        catch (e: java.lang.Exception) {
            RejectMsgLogger.d(TAG, "Exception in insert message: ${e.message}")
        }
    }

    override fun removeRejectMsgDbChangeListener(listener: RejectMsgDataSource.RejectMsgDbChangeListener) {
        // Removing an unknown listener is harmless; the observer is unregistered only once the
        // list becomes empty.
        onDbChangeListeners.remove(listener)
        if (this.contentObserver != null && onDbChangeListeners.size == 0) {
            RejectMsgLogger.d(TAG, "observer: Unregistered")
            appContext.contentResolver.unregisterContentObserver(contentObserver!!)
            contentObserver = null
        }
    }

    override fun updateMessage(mEditMsgId: Long, msg: String) {
        RejectMsgLogger.d(TAG, "update message")
        try {
            val values = ContentValues()
            values.put("msg", msg)
            // Targets the single row URI built from the id, so no selection is needed.
            appContext.contentResolver.update(RejectMsgContract.getUriForId(mEditMsgId), values, null, null)
        }
        catch (e: java.lang.Exception) {
            RejectMsgLogger.d(TAG, "Exception in update message: ${e.message}")
        }
    }

    companion object {
        private const val TAG = "RejectMsgRepository"
    }
}
