/*
 * Defines the content provider contract for the search index: one authority, a base URI, the table
 * names, and one object per table that pairs a collection URI and two MIME types with its column
 * names. Each entry object builds its URI by appending its table name to the base URI, and its
 * MIME types join the authority with that same table name, so the path, the table and the types
 * stay in step. Callers use the column constants for projections and content values, and buildUri
 * to address one row by id.
 */
package com.samsung.android.companionservice.searchable.db

import android.content.ContentUris
import android.net.Uri
import android.provider.BaseColumns

object Contract {
    /**
     * The base URI and every MIME type below are built from this string, so changing it moves all
     * of them together.
     */
    const val CONTENT_AUTHORITY = "com.samsung.android.Heart.searchprovider"

    val BASE_CONTENT_URI: Uri = Uri.parse("content://$CONTENT_AUTHORITY")

    /**
     * The table names are compile-time constants, which lets them be interpolated into the const
     * MIME type strings of each entry object.
     */
    interface Tables {
        companion object {
            const val TABLE_WORD_INDEX = "word_table"
            const val TABLE_ENTRY_TAG_INDEX = "entry_tag_index_table"
            const val TABLE_TAG_INDEX = "tag_index_table"
            const val TABLE_PREFS_INDEX = "prefs_index"
            const val TABLE_SAVED_QUERIES = "saved_queries"
        }
    }

    object WordIndexEntry : BaseColumns {
        val CONTENT_URI: Uri = BASE_CONTENT_URI.buildUpon().appendPath(Tables.TABLE_WORD_INDEX).build()
        /**
         * The dir type describes a set of rows and the item type a single row; both end with the
         * table name, so they match the URI path.
         */
        const val CONTENT_ITEMS_TYPE = "vnd.android.cursor.dir/$CONTENT_AUTHORITY/${Tables.TABLE_WORD_INDEX}"
        const val CONTENT_ITEM_TYPE = "vnd.android.cursor.item/$CONTENT_AUTHORITY/${Tables.TABLE_WORD_INDEX}"

        const val COLUMN_WORD_VALUE = "wordvalue"
        const val COLUMN_WORD_MENU_ID = "menuid"
        const val COLUMN_WORD_MENU_TYPE = "menutype"
        const val COLUMN_WORD_ASSET = "asset"

        /**
         * Appends the id as the last path segment, so id 5 gives .../word_table/5; a null id
         * throws NullPointerException at the !! operator.
         */
        fun buildUri(id: Long?): Uri = ContentUris.withAppendedId(CONTENT_URI, id!!)
    }

    object EntryTagIndexEntry : BaseColumns {
        val CONTENT_URI: Uri = BASE_CONTENT_URI.buildUpon().appendPath(Tables.TABLE_ENTRY_TAG_INDEX).build()

        const val CONTENT_ITEMS_TYPE = "vnd.android.cursor.dir/$CONTENT_AUTHORITY/${Tables.TABLE_ENTRY_TAG_INDEX}"
        const val CONTENT_ITEM_TYPE = "vnd.android.cursor.item/$CONTENT_AUTHORITY/${Tables.TABLE_ENTRY_TAG_INDEX}"

        const val COLUMN_TAG_NAME = "tagname"

        fun buildUri(id: Long?): Uri = ContentUris.withAppendedId(CONTENT_URI, id!!)
    }

    object TagIndexEntry : BaseColumns {
        val CONTENT_URI: Uri = BASE_CONTENT_URI.buildUpon().appendPath(Tables.TABLE_TAG_INDEX).build()

        const val CONTENT_ITEMS_TYPE = "vnd.android.cursor.dir/$CONTENT_AUTHORITY/${Tables.TABLE_TAG_INDEX}"
        const val CONTENT_ITEM_TYPE = "vnd.android.cursor.item/$CONTENT_AUTHORITY/${Tables.TABLE_TAG_INDEX}"

        /**
         * Apart from tagvalue, these names repeat the columns declared in IndexEntry with the same
         * string values, so code reading either table can use one set of names.
         */
        const val COLUMN_TAG_VALUE = "tagvalue"
        const val COLUMN_MENUTYPE = "menutype"
        const val COLUMN_MENUID = "menuid"
        const val COLUMN_PATH = "path"
        const val COLUMN_FRAGMENT = "fragment"
        const val COLUMN_CLICK = "clickid"
        const val COLUMN_CTRL_ATTR = "ctrlattr"
        const val COLUMN_TITLE = "title"
        const val COLUMN_ICON = "icon"
        const val COLUMN_SUBTEXT = "subtext"
        const val COLUMN_HEADER = "header"
        const val COLUMN_CONTROL_STATE = "controlstate"
        const val COLUMN_DEPTH = "depth"
        const val COLUMN_STATE = "state"
        const val COLUMN_VALID = "valid"
        const val COLUMN_ASSET = "asset"

        fun buildUri(id: Long?): Uri = ContentUris.withAppendedId(CONTENT_URI, id!!)
    }

    /**
     * Although the object is named IndexEntry, its URI path and MIME types use the prefs_index
     * table.
     */
    object IndexEntry : BaseColumns {
        val CONTENT_URI: Uri = BASE_CONTENT_URI.buildUpon().appendPath(Tables.TABLE_PREFS_INDEX).build()

        const val CONTENT_ITEMS_TYPE = "vnd.android.cursor.dir/$CONTENT_AUTHORITY/${Tables.TABLE_PREFS_INDEX}"
        const val CONTENT_ITEM_TYPE = "vnd.android.cursor.item/$CONTENT_AUTHORITY/${Tables.TABLE_PREFS_INDEX}"

        const val COLUMN_PATH = "path"
        const val COLUMN_FRAGMENT = "fragment"
        const val COLUMN_CLICK = "clickid"
        const val COLUMN_CTRL_ATTR = "ctrlattr"
        const val COLUMN_TITLE = "title"
        const val COLUMN_ICON = "icon"
        const val COLUMN_SUBTEXT = "subtext"
        const val COLUMN_HEADER = "header"
        const val COLUMN_CONTROL_STATE = "controlstate"
        const val COLUMN_DEPTH = "depth"
        const val COLUMN_MENUID = "menuid"
        const val COLUMN_MENUTYPE = "menutype"
        const val COLUMN_STATE = "state"
        const val COLUMN_VALID = "valid"
        const val COLUMN_ASSET = "asset"

        fun buildUri(id: Long?): Uri = ContentUris.withAppendedId(CONTENT_URI, id!!)
    }

    object SavedQueriesEntry : BaseColumns {
        val CONTENT_URI: Uri = BASE_CONTENT_URI.buildUpon().appendPath(Tables.TABLE_SAVED_QUERIES).build()
        const val CONTENT_ITEMS_TYPE = "vnd.android.cursor.dir/$CONTENT_AUTHORITY/${Tables.TABLE_SAVED_QUERIES}"
        const val CONTENT_ITEM_TYPE = "vnd.android.cursor.item/$CONTENT_AUTHORITY/${Tables.TABLE_SAVED_QUERIES}"

        const val COLUMN_QUERY = "query"
        const val COLUMN_TIME_STAMP = "timestamp"

        /**
         * Follows the same rule as the other buildUri methods: the id must not be null.
         */
        fun buildUri(id: Long?): Uri = ContentUris.withAppendedId(CONTENT_URI, id!!)
    }
}
