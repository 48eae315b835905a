/*
 * Each add call appends one SQL fragment to its own list. build() joins the lists in the order
 * SELECT, FROM, joins, WHERE, ORDER BY. Fragments are inserted exactly as given, with no escaping.
 */
package com.samsung.android.companionapps.gallery.query

/**
 * Collects the parts of one SELECT statement (tables, joins, projections, conditions, order) and
 * joins them into SQL text for the media provider's raw query.
 */
class QueryBuilder {
    private val tables = ArrayList<String>()
    private val joins = ArrayList<String>()
    private val projections = ArrayList<String>()
    private val conditions = ArrayList<String>()
    private val orders = ArrayList<String>()

    fun addTable(table: String, alias: String? = null) {
        // A null or empty alias gives the bare name; addTable("images", "i") adds "images i".
        tables.add(if (alias.isNullOrEmpty()) table else "$table $alias")
    }

    fun addLeftOuterJoin(table: String, on: String) {
        joins.add("LEFT OUTER JOIN $table ON $on")
    }

    fun addProjection(column: String, alias: String? = null) {
        projections.add(if (alias.isNullOrEmpty()) column else "$column AS $alias")
    }

    fun andCondition(condition: String): QueryBuilder {
        // The parentheses keep an OR inside one condition from mixing with the AND between
        // conditions: "a=1 OR b=2" then "c=3" builds WHERE (a=1 OR b=2) AND (c=3).
        conditions.add("($condition)")
        return this
    }

    fun addOrderBy(order: String) {
        orders.add(order)
    }

    fun build(): String {
        val sql = StringBuilder("SELECT ")
        // With no projection added, * selects every column.
        sql.append(if (projections.isEmpty()) "*" else projections.joinToString(", "))
        sql.append(" FROM ").append(tables.joinToString(", "))
        joins.forEach { sql.append(' ').append(it) }
        if (conditions.isNotEmpty()) sql.append(" WHERE ").append(conditions.joinToString(" AND "))
        if (orders.isNotEmpty()) sql.append(" ORDER BY ").append(orders.joinToString(", "))
        return sql.toString()
    }
}
