/*
 * Renders one search result item of type T as a string.
 */
package com.samsung.android.waterplugin.searchable.engine.datainterface

interface SearchResultAdapter<T> {
    fun convertToString(item: T): String
}
