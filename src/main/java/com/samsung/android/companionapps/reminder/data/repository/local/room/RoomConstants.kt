/*
 * Holds one shared limit, MAX_MULTI_SQL_VARIABLES, set to 100.
 */
package com.samsung.android.companionapps.reminder.data.repository.local.room

object RoomConstants {
    const val MAX_MULTI_SQL_VARIABLES = 100
}
