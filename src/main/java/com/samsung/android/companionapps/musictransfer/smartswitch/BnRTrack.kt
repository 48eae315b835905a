/*
 * Holds a file name and a saved path, both empty by default.
 */
package com.samsung.android.companionapps.musictransfer.smartswitch

import androidx.annotation.Keep

@Keep
data class BnRTrack(
    val fileName: String = "",
    val savedPath: String = "",
)
