/*
 * Presents an array of cursors as one cursor whose rows are the rows of each non-null child, in
 * array order. The count is the sum of the child counts. onMove maps a global position to one
 * child and a local offset, and stores that child in cursor so every getter delegates to it. A
 * data change or invalidation in any child resets the position to -1 through a shared observer, so
 * callers must move again before reading.
 */
package com.samsung.android.companionapps.musictransfer.basics.list

import android.database.AbstractCursor
import android.database.ContentObserver
import android.database.Cursor
import android.database.DataSetObserver

class CustomMergeCursor(
    private val cursors: Array<Cursor?>
) : AbstractCursor() {

    private val observer: DataSetObserver = object : DataSetObserver() {
        override fun onChanged() {
            mPos = -1
        }

        override fun onInvalidated() {
            mPos = -1
        }
    }

    /**
     * Starts at the first child so getColumnNames works before any move; an empty array throws
     * here.
     */
    private var cursor: Cursor? = cursors[0]

    init {
        cursors.forEach {
            it?.registerDataSetObserver(observer)
        }
    }

    override fun close() {
        for (i in cursors.indices) {
            // Closed children stay in place; open ones are closed and their slot nulled, after
            // which getCount counts them as 0 rows.
            if (cursors[i] != null && !cursors[i]!!.isClosed) {
                cursors[i]?.close()
                cursors[i] = null
            }
        }
        super.close()
    }

    override fun deactivate() {
        cursors.forEach {
            it?.deactivate()
        }
        super.deactivate()
    }

    override fun getBlob(column: Int): ByteArray? {
        // Every getter needs cursor to have been set by a successful move; after a failed move
        // cursor is null and the !! throws.
        return cursor!!.getBlob(column)
    }

    override fun getColumnNames(): Array<String> {
        // Names come from whichever child the cursor is currently on.
        return if (cursor != null) cursor!!.columnNames!! else arrayOf()
    }

    override fun getCount(): Int {
        var result = 0
        cursors.forEach {
            result += it?.count ?: 0
        }
        return result
    }

    override fun getDouble(column: Int): Double {
        return cursor!!.getDouble(column)
    }

    override fun getFloat(column: Int): Float {
        return cursor!!.getFloat(column)
    }

    override fun getInt(column: Int): Int {
        return cursor!!.getInt(column)
    }

    override fun getLong(column: Int): Long {
        return cursor!!.getLong(column)
    }

    override fun getShort(column: Int): Short {
        return cursor!!.getShort(column)
    }

    // The type is left to the child cursor's, so a NULL value comes back as null.
    override fun getString(column: Int) = cursor!!.getString(column)

    override fun getType(column: Int): Int {
        return cursor!!.getType(column)
    }

    override fun isNull(column: Int): Boolean {
        return cursor!!.isNull(column)
    }

    override fun onMove(oldPosition: Int, newPosition: Int): Boolean {
        cursor = null
        var pos = 0
        for (item in cursors) {
            if (item != null) {
                val length = item.count
                // Example: with counts [3, null, 5] and newPosition 4, the first child covers 0 to
                // 2 and pos becomes 3. The null is skipped, 4 < 8 picks the third child, and it
                // moves to local row 1.
                if (newPosition < pos + length) {
                    cursor = item
                    break
                }
                pos += length
            }
        }
        // Past the last row no child matches, so cursor stays null and the move fails.
        return cursor?.moveToPosition(newPosition - pos) ?: false
    }

    override fun registerContentObserver(observer: ContentObserver) {
        cursors.forEach {
            it?.registerContentObserver(observer)
        }
    }

    /**
     * Observers are registered on the children, not on this cursor's own observer list.
     */
    override fun registerDataSetObserver(observer: DataSetObserver) {
        cursors.forEach {
            it?.registerDataSetObserver(observer)
        }
    }

    override fun requery(): Boolean {
        cursors.forEach {
            // Closed children are skipped, and the first failing requery stops the loop, so later
            // children are not requeried.
            if (it != null && !it.isClosed && !it.requery()) {
                return false
            }
        }
        return true
    }

    override fun unregisterContentObserver(observer: ContentObserver) {
        cursors.forEach {
            it?.unregisterContentObserver(observer)
        }
    }

    override fun unregisterDataSetObserver(observer: DataSetObserver) {
        cursors.forEach {
            it?.unregisterDataSetObserver(observer)
        }
    }
}
