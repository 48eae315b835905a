/*
 * Contract for one query strategy; QueryGenerator calls it with the lowercased query.
 */
package com.samsung.android.waterplugin.searchable.engine.querygenerator

interface ISearchableQueryGenerator {
    fun generateSearchQuery(query: String): QueryGeneratorResponse
}
