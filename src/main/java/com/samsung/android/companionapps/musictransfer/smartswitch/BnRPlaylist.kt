/*
 * Holds a file path and its item strings, both empty by default.
 */
package com.samsung.android.companionapps.musictransfer.smartswitch

import androidx.annotation.Keep

@Keep
data class BnRPlaylist(
    val filePath: String = "",
    val items: MutableList<String> = mutableListOf(),
)
