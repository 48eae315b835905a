/*
 * Shared track fields: the id forwarded to BaseEntity, the file size, and a format flag Room
 * ignores.
 */
package com.samsung.android.companionapps.musictransfer.ui.list.repository

import androidx.annotation.Keep
import androidx.room.Ignore
import com.samsung.android.companionapps.musictransfer.basics.list.BaseEntity

@Keep
open class BaseTrack(
    override val id: Long,

    open val size: Long,

    @Ignore
    open val supportFormat: Boolean
): BaseEntity(id)
