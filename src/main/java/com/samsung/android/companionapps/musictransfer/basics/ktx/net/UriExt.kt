package com.samsung.android.companionapps.musictransfer.basics.ktx.net

import android.content.ContentUris
import android.net.Uri

import com.samsung.android.companionapps.musictransfer.basics.utils.MediaContents

/**
 * Appends the specified ID to the end of the Uri
 */
fun Uri.appendId(id: Long): Uri = ContentUris.withAppendedId(this, id)

/**
 * Appends a query parameter to the end of the URI.
 */
fun Uri.appendQueryParameter(key: String, value: String): Uri =
    buildUpon().appendQueryParameter(key, value).build()

/**
 * Returns [Uri] containing a "limit" query parameter.
 */
fun Uri.buildLimit(limit: String): Uri = MediaContents.getLimitAppendedUri(this, limit)

/**
 * Returns whether the 'delete_before_insert' query parameter is "delete".
 */
val Uri.deleteBeforeInsert: Boolean get() = getQueryParameter("delete_before_insert") == "delete"

/**
 * Parses the {@code id} from a Uri ending with an ID.
 */
val Uri.id: Long get() = ContentUris.parseId(this)

/**
 * Returns the value of 'limit' query parameter.
 */
val Uri.limit: String? get() = getQueryParameter("limit")

/**
 * Returns whether if the uri does not send cursor change notification
 */
val Uri.notifyDisabled: Boolean get() = MediaContents.isNotifyDisabledUri(this)

/**
 * Converts this Uri into its 'delete_before_insert' form.
 */
fun Uri.toDeleteBeforeInsertUri(): Uri = MediaContents.getDeleteBeforeInsertUri(this)!!
