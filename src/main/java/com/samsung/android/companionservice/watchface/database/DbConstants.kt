/*
 * Defines the name and schema version of the watch face SQLite database, its default table name,
 * and one string constant per column. Named arrays then group those column names into the column
 * sets used for different reads, from the full watch face row down to two-column subsets. Each
 * array is a single shared instance, so changing an element changes it for every caller.
 */
package com.samsung.android.companionservice.watchface.database

object DbConstants {
    const val DB_NAME = "WF.db"
    /**
     * Integer schema version of the database named by DB_NAME.
     */
    const val DB_VERSION = 6
    const val DB_TABLE_DEFAULT = "default_table"
    /**
     * Uses SQLite's built-in sqlite_master catalog, which returns one row per table in the
     * database, with its name in the name column.
     */
    const val RAW_QUERY_SELECT_TABLE = "SELECT name FROM sqlite_master WHERE type='table'"

    const val PRIMARY_NUMBER = "PRIMARY_NUMBER"
    /**
     * ORDER is an SQL keyword, and the stored column name here is WATCH_ORDER.
     */
    const val ORDER = "WATCH_ORDER"
    const val NAME = "NAME"
    const val PACKAGE = "PACKAGE"
    const val CLASS = "CLASS"
    const val FAVORITE_ID = "FAVORITE_ID"
    const val PREVIEW_IMG_FILE_PATH = "PREVIEW_IMG_FILE_PATH"
    const val PRELOAD = "PRELOAD"
    const val VERSION = "VERSION"
    const val TYPE = "TYPE"
    const val NEWLY_DOWNLOAD = "NEWLY_DOWNLOAD"
    const val UPDATE_ENABLE = "UPDATE_ENABLE"
    const val DOWNLOAD = "DOWNLOAD"
    const val EDITABLE = "EDITABLE"
    const val IDLE_WATCHFACE = "SEC_IDLE_WATCHFACE"
    const val CATEGORY_SUB_STRING = "CATEGORY_SUB_STRING"

    const val CATEGORY_COUNT = "CATEGORY_COUNT"
    const val CATEGORY_NAME = "CATEGORY_NAME"
    /**
     * The constant name and the stored column name differ: the column is CATEGORY_BG.
     */
    const val CATEGORY_TYPE = "CATEGORY_BG"
    const val CATEGORY_NAME_RSRC = "CATEGORY_NAME_RSRC"
    const val CATEGORY_TITLE = "CATEGORY_TITLE"
    const val CATEGORY_ORDER = "CATEGORY_ORDER"
    const val MULTI_INSTANCE = "MULTI_INSTANCE"
    const val FLAVORS = "FLAVORS"
    const val APP_VERSION = "APP_VERSION"
    const val COMPLICATION = "COMPLICATION"

    /**
     * Integer.MAX_VALUE is 2147483647, the largest Int value.
     */
    const val SET_IDLE_FAVORITE_ID = Integer.MAX_VALUE
    /**
     * The lowest value this code treats as a valid primary number is 1.
     */
    const val MIN_PRIMARY_NUMBER = 1

    /**
     * Holds 19 columns, which is every watch face column except SEC_IDLE_WATCHFACE and the
     * category columns other than CATEGORY_SUB_STRING.
     */
    val watchFaceContent = arrayOf(
        PRIMARY_NUMBER,
        ORDER,
        NAME,
        PACKAGE,
        CLASS,
        FAVORITE_ID,
        PREVIEW_IMG_FILE_PATH,
        PRELOAD,
        VERSION,
        TYPE,
        NEWLY_DOWNLOAD,
        UPDATE_ENABLE,
        DOWNLOAD,
        EDITABLE,
        CATEGORY_SUB_STRING,
        MULTI_INSTANCE,
        FLAVORS,
        APP_VERSION,
        COMPLICATION
    )

    val watchFaceOrderResetContent = arrayOf(
        PRIMARY_NUMBER,
        PACKAGE,
        CLASS,
        ORDER
    )

    val watchFaceOrderContent = arrayOf(
        PRIMARY_NUMBER,
        PACKAGE,
        CLASS,
        ORDER,
        PREVIEW_IMG_FILE_PATH,
        NAME,
        PRELOAD,
        FAVORITE_ID
    )

    val watchFaceDuplicationWFContent = arrayOf(
        PRIMARY_NUMBER,
        PACKAGE,
        CLASS,
        FAVORITE_ID,
        NAME,
        EDITABLE,
        PRELOAD,
        DOWNLOAD,
        CATEGORY_NAME,
        FLAVORS,
        TYPE
    )

    val watchFaceIdleUpdateContent = arrayOf(
        PRIMARY_NUMBER,
        PACKAGE
    )

    val watchFaceExistContent = arrayOf(
        PRIMARY_NUMBER,
        NAME,
        PACKAGE,
        CLASS,
        FAVORITE_ID,
        ORDER,
        DOWNLOAD
    )

    /**
     * The widest category set: it joins the identity columns with all category columns except
     * CATEGORY_COUNT and CATEGORY_SUB_STRING.
     */
    val watchFaceCategoryListContent = arrayOf(
        PRIMARY_NUMBER,
        NAME,
        PACKAGE,
        CLASS,
        FAVORITE_ID,
        PREVIEW_IMG_FILE_PATH,
        CATEGORY_NAME,
        CATEGORY_TITLE,
        CATEGORY_TYPE,
        DOWNLOAD,
        CATEGORY_ORDER,
        CATEGORY_NAME_RSRC,
        PRELOAD,
        TYPE
    )

    val watchFacePreloadContent = arrayOf(
        PRIMARY_NUMBER,
        PREVIEW_IMG_FILE_PATH,
        DOWNLOAD
    )

    val watchFaceCategoryCheckContent = arrayOf(
        PRIMARY_NUMBER,
        PACKAGE,
        CATEGORY_NAME,
        CATEGORY_ORDER,
        PACKAGE,
        CLASS,
        PRELOAD
    )

    val watchFaceIDLEContent = arrayOf(
        PRIMARY_NUMBER,
        NAME,
        PACKAGE,
        CLASS,
        FAVORITE_ID,
        VERSION,
        TYPE
    )

    /**
     * Adds CATEGORY_NAME to the identity, preload and download columns.
     */
    val watchFaceCheckContent = arrayOf(
        PRIMARY_NUMBER,
        NAME,
        PACKAGE,
        CLASS,
        PRELOAD,
        DOWNLOAD,
        CATEGORY_NAME
    )
}
