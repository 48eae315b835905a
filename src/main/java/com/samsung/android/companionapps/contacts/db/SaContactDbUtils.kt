/*
 * Helpers that build SQL WHERE text: they parenthesize a clause, AND-join clauses and form an
 * equality test quoted by DatabaseUtils.sqlEscapeString.
 */
package com.samsung.android.companionapps.contacts.db

import android.database.DatabaseUtils

object SaContactDbUtils {

    /** One clause in parentheses (ContactDbStringMapper). */
    @JvmStatic
    fun parenthesizeElement(clause: String?): CharSequence {
        return "($clause)"
    }

    @JvmStatic
    fun concatenateClauses(vararg clauses: String?): String {
        // For example, ("a=1", null, "", "b=2") yields "(a=1) AND (b=2)".
        return clauses
            .filterNot { it.isNullOrEmpty() }
            .joinToString(" AND ", transform = ::parenthesizeElement)
    }

    @JvmStatic
    fun getEqualityClause(field: String, value: String): String {
        return "(${field} = " + DatabaseUtils.sqlEscapeString(value) + ")"
    }
}
