/*
 * Wraps a QueryBuilder whose build() output serves as this query's SQL; the second constructor
 * nests another query as a parenthesised table.
 */
package com.samsung.android.companionapps.gallery.query

class Query {
    val queryBuilder: QueryBuilder

    constructor(queryBuilder: QueryBuilder) {
        this.queryBuilder = queryBuilder
    }

    constructor(fromQuery: Query) {
        queryBuilder = QueryBuilder()
        // The parentheses let the inner query's SQL act as a subquery in the new builder.
        queryBuilder.addTable("(" + fromQuery.buildSql() + ")")
    }

    fun buildSql(): String {
        return toString()
    }

    override fun toString(): String {
        return queryBuilder.build()
    }
}
