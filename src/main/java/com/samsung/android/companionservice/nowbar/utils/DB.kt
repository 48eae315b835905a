/*
 * Gathers the local database schema names and the content provider authority, turned into a URI
 * for resolver queries.
 */
package com.samsung.android.companionservice.nowbar.utils

import android.net.Uri

object DB {
    /**
     * Schema version number of the database named by DB_NAME.
     */
    const val VERSION = 2
    const val DB_NAME = "nowbar_db.db"
    const val TABLE_NAME = "nowbar_tb"
    /**
     * Rows are keyed by node id and keep the two app lists in separate columns.
     */
    const val DB_KEY = "nodeid"
    const val DB_COLUMN_SAMSUNG_LIST = "samsungapplist"
    const val DB_COLUMN_NON_SAMSUNG_LIST = "nonsamsungapplist"

    const val AUTHORITY = "com.samsung.android.heartplugin.NowbarProvider"
    const val AUTHORITY_URI = "content://$AUTHORITY"
    /**
     * Parsed once when DB is first loaded, from the same authority string above.
     */
    val CONTENT_URI: Uri = Uri.parse(AUTHORITY_URI)
}
