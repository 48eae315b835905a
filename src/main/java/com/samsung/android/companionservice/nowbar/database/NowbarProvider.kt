/*
 * Serves the nowbar table through a content provider: insert writes a NowbarData row on a
 * background coroutine and notifies observers, delete removes the row keyed by the selection
 * string, and query returns a cursor over all rows or over one node. Every DAO call goes through
 * references set in onCreate, so without a context each operation yields null or zero. Errors are
 * logged and returned as null or zero rather than thrown.
 */
package com.samsung.android.companionservice.nowbar.database

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle

import com.samsung.android.companionservice.nowbar.utils.NowbarLog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class NowbarProvider : ContentProvider() {
    private val TAG = "NowbarProvider"

    private var nowbarDao: NowbarDao? = null
    private var nowbarDb: NowbarDatabase? = null


    /**
     * Returns true even when context is null; in that case nowbarDb and nowbarDao stay null for
     * the provider's lifetime.
     */
    override fun onCreate(): Boolean {
        NowbarLog.enter(TAG, "init")
        context?.let {
            nowbarDb = NowbarDatabase.getInstance(it)
            nowbarDao = nowbarDb?.nowbarDao()
            NowbarLog.i(TAG, "onCreate", "DB init Success")
        }
        return true
    }

    /**
     * Returns 1 only when a row keyed by the selection existed before deletion; a null selection,
     * a missing row or an exception gives 0.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        var isDeleted = 0
        selection?.let {
            try {
                // The deletion runs on the IO dispatcher; the count is returned once it has finished
                runBlocking(Dispatchers.IO) {
                    if (nowbarDao?.getTargetNode(it) != null) {
                        nowbarDao?.deleteTargetNode(selection)
                        isDeleted = 1
                    }
                }
            } catch (e: Exception) {
                NowbarLog.e(TAG, "delete failed ${e.message}")
            }
        }
        return isDeleted
    }

    override fun getType(uri: Uri): String? {
        TODO("Not yet implemented")
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        NowbarLog.d(TAG, "insert $values")
        values?.let{
            try {
                // Each of the three keys is required, and a missing one returns null before
                // anything is written.
                val nodeid = it.getAsString("nodeid")?: return null
                val samsungapplist = it.getAsString("samsungapplist")?: return null
                val nonsamsungapplist = it.getAsString("nonsamsungapplist")?: return null
                var data = NowbarData(nodeid, samsungapplist, nonsamsungapplist)
                // The write runs asynchronously, so the Uri below can be returned before the row
                // is stored; the change notification follows only after insertConfig completes.
                CoroutineScope(Dispatchers.IO).launch {
                    nowbarDao?.insertConfig(data)
                    context?.contentResolver?.notifyChange(Uri.parse("content://com.samsung.android.heartplugin.NowbarProvider"), null)
                }
                NowbarLog.d(TAG, "insert success")
                // For example, a nodeid of node1 yields the caller's uri with /node1 appended.
                return Uri.withAppendedPath(uri, data.nodeid)
            } catch (e: Exception) {
                NowbarLog.e(TAG, "insert failed ${e.message}")
                return null
            }
        }

        return null
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        var result: Cursor? = null
        try {
            context?.let{
                // A blank selection or missing arguments selects every row; otherwise the last
                // argument is the node id, so arguments a, b look up b.
                if ((selection == null || selection.isEmpty()) || (selectionArgs == null || selectionArgs.isEmpty())) {
                    //Return all nodes
                    result = nowbarDb?.nowbarDao()?.getAllNodesCursor()
                } else {
                    //Return a node with NodeId
                    val nodeId: String = selectionArgs.last()
                    result = nowbarDao?.getCursorByNodeId(nodeId)
                }

            }

        } catch (e: Exception) {
            NowbarLog.e(TAG, "query failed ${e.message}")
        }

        return result
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        TODO("Not Needed")
    }

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        TODO("Not yet implemented")
    }
}
