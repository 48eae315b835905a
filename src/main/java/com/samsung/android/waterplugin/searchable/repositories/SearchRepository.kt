/*
 * Lets a search screen push its current query text.
 */
package com.samsung.android.waterplugin.searchable.repositories

interface SearchRepository {

    fun setQueryText(searchQuery: String?)
}
