/*
 * Declares Int detail codes 1 to 3, NONE as -1, and a source-retained annotation.
 */
package com.samsung.android.companionapps.musictransfer.basics.constants

const val NONE = -1
const val DETAIL_PLAYLIST = 1
const val DETAIL_ALBUM = 2
const val DETAIL_ARTIST = 3

@Retention(AnnotationRetention.SOURCE)
annotation class LoaderType
