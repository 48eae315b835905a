/*
 * Names of the resource kinds a searchable text can refer to: string, plurals or comma.
 */
package com.samsung.android.companionservice.searchable

interface ISearchableResourceTypes {
    companion object {
        const val COMMA = "comma"
        const val PLURALS = "plurals"
        const val STRING = "string"
    }
}
