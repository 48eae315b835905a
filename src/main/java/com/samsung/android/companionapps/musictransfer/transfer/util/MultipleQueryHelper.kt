/*
 * Splits one content query that filters a column by an IN list into several smaller queries, so no
 * single query holds more than queryLimit placeholders. Each query call queues a "?" and its
 * value, and runs a query as soon as the batch is full. flush then runs the remaining batch and
 * merges every cursor collected so far into one CustomMergeCursor. Both methods share the pending
 * lists and cursorList, so flush comes after the last query call to pick up the final partial
 * batch.
 */
package com.samsung.android.companionapps.musictransfer.transfer.util

import android.content.Context
import android.database.Cursor
import android.net.Uri
import com.samsung.android.companionapps.musictransfer.basics.ktx.content.query
import com.samsung.android.companionapps.musictransfer.basics.list.CustomMergeCursor
import com.samsung.android.companionapps.musictransfer.basics.list.query.QueryArgs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MultipleQueryHelper(
    private val context: Context,
    private val queryUri: Uri,
    private val queryProjection: Array<String>,
    private val multipleArgsSelectionColumn: String,
    private val baseSelection: String? = null,
    private val baseSelectionArgs: Array<String>? = null
) {
    // Number of IN-list parameters collected before a query is run, less the base selection args
    private val queryLimit = 990 - (baseSelectionArgs?.size ?: 0)
    private val cursorList = ArrayList<Cursor>()
    private val paramArgs = ArrayList<String>()
    private val paramValues = ArrayList<String>()

    /**
     * Puts the base arguments first, matching the order of placeholders in the selection, and
     * returns userArgs unchanged when there are none; for example prepend ["a"] and userArgs
     * ["x","y"] give ["a","x","y"].
     */
    private fun combine(prepend: Array<String>?, userArgs: Array<String>?): Array<String>? {
        if (prepend.isNullOrEmpty()) {
            return userArgs
        }
        return ArrayList<String>().apply {
            addAll(prepend)
            if (!userArgs.isNullOrEmpty()) {
                addAll(userArgs)
            }
        }.toTypedArray()
    }

    private fun queryInternal() = context.query(QueryArgs().apply {
        uri = queryUri
        projection = queryProjection
        selection = buildString {
            if (baseSelection != null) {
                append(baseSelection)
            }
            append("$multipleArgsSelectionColumn IN (${paramArgs.joinToString()})")
        }
        selectionArgs = combine(baseSelectionArgs, paramValues.toTypedArray())
    })

    suspend fun flush(): CustomMergeCursor? = withContext(Dispatchers.IO) {
        // A null cursor is not collected; the pending lists are cleared either way.
        queryInternal()?.apply { cursorList += this }
        paramArgs.clear()
        paramValues.clear()
        if (cursorList.isEmpty()) {
            null
        } else {
            CustomMergeCursor(cursorList.toTypedArray())
        }
    }

    suspend fun query(param: String) {
        withContext(Dispatchers.IO) {
            paramArgs.add("?")
            paramValues.add(param)
            // Without base selection args the limit is 990, so the 990th queued value runs a query
            // and starts a fresh batch.
            if (paramArgs.size >= queryLimit) {
                queryInternal()?.apply { cursorList += this }
                paramArgs.clear()
                paramValues.clear()
            }
        }
    }
}
