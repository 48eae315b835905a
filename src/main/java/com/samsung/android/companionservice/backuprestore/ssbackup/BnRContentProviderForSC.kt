/*
 * A second provider under its own authority that answers a single call method,
 * getDeepLinkForBackupDetailsScreen. It returns the same key and deep link as BnRContentProvider,
 * and every other method name gets null. Unlike BnRContentProvider, it has no support-flag guard,
 * no node-id lookup and no exception handling. The data methods return fixed values.
 */
package com.samsung.android.companionservice.backuprestore.ssbackup

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.util.Log

class BnRContentProviderForSC: ContentProvider() {

    companion object {
        private val TAG = " [BackupRestore] ${BnRContentProviderForSC::class.java.simpleName}"
        private var mConnectedWatchNodeId: String? = null
        private const val AUTHORITY = "com.samsung.android.heartplugin.scbnrprovider"
        private const val PATH = "/BnRContentProviderForSC"
        private const val uriCode = 1
        private val URL = "content://$AUTHORITY$PATH"
        private val CONTENT_URI: Uri = Uri.parse(URL)
        private var uriMatcher: UriMatcher? = null

        init {
            uriMatcher = UriMatcher(UriMatcher.NO_MATCH)
            // Only path "BnRContentProviderForSC" on this authority maps to code 1, and getType
            // throws for anything else.
            uriMatcher!!.addURI(AUTHORITY, "BnRContentProviderForSC", uriCode)
        }
    }

    override fun getType(uri: Uri): String? {
        Log.i(TAG, "getType() api is called with content URI.")
        val uriMatcher: UriMatcher? = uriMatcher
        when (uriMatcher?.match(uri)) {
            uriCode -> return CONTENT_URI.toString()
            else -> throw IllegalArgumentException("Unsupported URI: $uri")
        }
    }

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        Log.i(TAG, "Call() api is called with content URI.")
        // The base ContentProvider returns null for this overload. Dispatch happens in the
        // four-argument overload.
        return super.call(method, arg, extras)
    }

    override fun call(authority: String, method :String, arg: String?, extras: Bundle?): Bundle? {
        Log.i(TAG, "Call() api is called with authority: method: $method")
        val bundle = Bundle()

        // No check comes before the dispatch, so the deep link is returned whatever the support or
        // connection state.
        when(method) {
            "getDeepLinkForBackupDetailsScreen" -> {
                bundle.putString("key_backup_details_screen_deep_link", "galaxywearable://com.samsung.android.heartplugin/backup_details")
                Log.i(TAG, "Called getDeepLinkForBackupDetailsScreen")
            }
            else -> {
                Log.i(TAG, "Method param doesn't match.")
                // null, not an empty bundle, marks an unknown method.
                return null
            }
        }
        return bundle
    }

    override fun onCreate(): Boolean {
        return false
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? {
        Log.i(TAG, "query() api is called with content URI.")
        // query and insert return null, and delete and update return -1, so no data passes through
        // them.
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return -1
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        return -1
    }
}
