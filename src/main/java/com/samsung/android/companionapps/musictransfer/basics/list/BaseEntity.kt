/*
 * Supplies the id that BaseAdapter uses for stable item ids.
 */
package com.samsung.android.companionapps.musictransfer.basics.list

import androidx.annotation.Keep

@Keep
open class BaseEntity(open val id: Long)
