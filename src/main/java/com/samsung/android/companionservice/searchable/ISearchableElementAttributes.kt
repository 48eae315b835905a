/*
 * Names the attribute that carries an element's version in searchable data.
 */
package com.samsung.android.companionservice.searchable

interface ISearchableElementAttributes {
    companion object {
        const val VERSION = "version"
    }
}
