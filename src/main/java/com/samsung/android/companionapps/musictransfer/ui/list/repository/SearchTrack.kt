/*
 * Holds one track found by a search. It adds title, artist and album id to the fields it passes to
 * BaseTrack, and Room ignores supportFormat.
 */
package com.samsung.android.companionapps.musictransfer.ui.list.repository

import androidx.annotation.Keep
import androidx.room.Ignore

@Keep
open class SearchTrack(
    override val id: Long,
    open val title: String,
    open val artist: String,
    open val albumId: Long,
    override val size: Long,
    @Ignore
    override val supportFormat: Boolean
) : BaseTrack(id, size, supportFormat)
