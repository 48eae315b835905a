/*
 * Runs one content query whose IN clause spans many values by splitting the values into batches
 * and merging the cursors. Callers pass values one at a time to query, which runs a batch once it
 * is full. They then call flush once to run the remainder and get a single merge cursor. The batch
 * buffers and cursor list are shared mutable state with no locking, so calls should come from one
 * coroutine in sequence.
 */
package com.samsung.android.companionapps.musictransfer.ui.util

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
    // max number of "?" arguments per query, leaving room for baseSelectionArgs
    private val queryLimit = 990 - (baseSelectionArgs?.size ?: 0)

    private val cursorList = ArrayList<Cursor>()
    /**
     * paramArgs holds one "?" for each value in paramValues, and the two lists are always cleared
     * together.
     */
    private val paramArgs = ArrayList<String>()
    private val paramValues = ArrayList<String>()

    private fun combine(prepend: Array<String>?, userArgs: Array<String>?): Array<String>? {
        if (prepend == null || prepend.isEmpty()) return userArgs
        val list = ArrayList<String>()
        list.addAll(prepend)
        userArgs?.let { ua -> list.addAll(ua) }
        return list.toTypedArray()
    }

    private fun queryInternal(): Cursor? {
        val args = QueryArgs()
        args.uri = queryUri
        args.projection = queryProjection
        // The base selection is joined to the IN clause with no separator, so a non-null
        // baseSelection must end with its own connector, such as " AND ".
        args.selection = (baseSelection ?: "") +
                "$multipleArgsSelectionColumn IN (${paramArgs.joinToString()})"
        // Base args come first because their placeholders come before the IN list.
        args.selectionArgs = combine(
            baseSelectionArgs,
            paramValues.toTypedArray()
        )
        return context.query(args)
    }

    suspend fun query(param: String) {
        withContext(Dispatchers.IO) {
            paramArgs.add("?")
            paramValues.add(param)
            // If a full batch's query returns a null cursor, that cursor is not kept, but the
            // buffers are still reset.
            if (paramArgs.size >= queryLimit) {
                val cursor = queryInternal()
                if (cursor != null) {
                    cursorList.add(cursor)
                }
                paramArgs.clear()
                paramValues.clear()
            }
        }
    }

    suspend fun flush(): CustomMergeCursor? {
        return withContext(Dispatchers.IO) {
            val cursor = queryInternal()
            if (cursor != null) {
                cursorList.add(cursor)
            }
            paramArgs.clear()
            paramValues.clear()

            // Returns null only when every batch returned null; otherwise the caller owns the
            // merged cursor.
            if (cursorList.isNotEmpty()) {
                // this cursor must be closed, or else you will have leaks
                CustomMergeCursor(cursorList.toTypedArray())
            } else null
        }
    }
}
