/*
 * Writes an entry's asset into dstDir, naming the file by its album id, so key 42 gives dstDir/42.
 */
package com.samsung.android.companionapps.musictransfer.watchspace

import com.google.android.gms.wearable.Asset
import java.io.File

private fun WatchDataManager.saveAssetEntry(
    dstDir: File,
    entry: MutableMap.MutableEntry<Long, Asset>,
) {
    val thumbDstPath = File(dstDir, entry.key.toString())
    entry.value?.let { saveAssetToFile(it, thumbDstPath) }
}
