/*
 * Converts Text.ContentsType to and from its ordinal Int so that Room can store it in an integer
 * column.
 */
package com.samsung.android.companionapps.reminder.data.model

import androidx.room.TypeConverter

object TextTypeConverter {
    @TypeConverter
    @JvmStatic
    fun toContentsType(type: Int): Text.ContentsType {
        // Index lookup over the five entries, so 2 maps to CHECK. Any value outside 0 to 4 throws
        // IndexOutOfBoundsException.
        return Text.ContentsType.entries[type]
    }

    @TypeConverter
    @JvmStatic
    fun toInteger(type: Text.ContentsType): Int {
        return type.ordinal
    }
}
