/*
 * Mutable pairing of a person name id with its optional name string.
 */
package com.samsung.android.wallpaper.curation.data.base

data class PersonNameData(
    var personNameId: Int = 0,
    var name: String? = null
)
