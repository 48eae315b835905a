/*
 * Declares negative Long id constants: -1 as undefined, and -10 through -14 for fixed lists.
 */
package com.samsung.android.companionapps.musictransfer.basics.constants

const val ID_UNDEFINE: Long = -1L
const val ID_DEFAULT_PLAYLIST_BASE: Long = -10L
const val ID_FAVORITE_TRACKS: Long = -11L
const val ID_MOST_PLAYED: Long = -12L
const val ID_RECENTLY_PLAYED: Long = -13L
const val ID_RECENTLY_ADDED: Long = -14L
