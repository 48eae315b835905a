/*
 * Builds a row that sets each category, PRELOAD and TYPE column to null, with no identity columns.
 */
package com.samsung.android.companionservice.watchface.database.data

import android.content.ContentValues

import com.samsung.android.companionservice.watchface.database.util.set

fun emptyCategoryContentValues(): ContentValues = ContentValues().apply {
    set("CATEGORY_NAME", null )
    set("CATEGORY_TITLE", null )
    set("CATEGORY_BG", null )
    set("CATEGORY_ORDER", null )
    set("CATEGORY_NAME_RSRC", null )
    set("PRELOAD", null )
    set("TYPE", null )
}
