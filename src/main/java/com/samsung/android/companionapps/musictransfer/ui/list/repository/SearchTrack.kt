package com.samsung.android.companionapps.musictransfer.ui.list.repository

import androidx.annotation.Keep
import androidx.room.Ignore

@Keep
open class SearchTrack(
    private val id: Long,
    val title: String,
    val artist: String,
    val albumId: Long,
    private val size: Long,
    @Ignore
    private val supportFormat: Boolean
) : BaseTrack(id, size, supportFormat) {
    override fun getId() = id
    override fun getSize() = size
    override fun getSupportFormat() = supportFormat
}
