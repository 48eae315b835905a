/*
 * Mutable holder for a query's projection, selection and selection arguments, all null by default.
 */
package com.samsung.android.companionapps.contacts.utils

class QueryData(
    var projection: Array<String>? = null,
    var selection: String? = null,
    var selectionArgs: Array<String>? = null,
)
