/*
 * Read-only accessors for WorkManager input keys, which fall back to false, null or -1 when a key
 * is absent.
 */
package com.samsung.android.companionservice.watchface.bnr

import androidx.work.Data

val Data.backUp : Boolean get() = getBoolean("backup_status",false)

val Data.path : String? get()= getString("gmfolderPath")

val Data.favoriteId : Int get() = getInt("favoriteId", -1)

fun Data.packageName(default : String) : String
{
    return getString("packageName") ?: default
}
