/*
 * Defines the watch-model names sent in cloud resource requests and the integer codes for cloud
 * download state. The decompression failure codes follow the plain download states and reach
 * listeners as the failure reason.
 */
package com.samsung.android.companionservice.watchface.resource.oobe.cloud

object CloudResourceConstant {
    // for resource request
    const val WATCH4 = "watch4"
    const val WATCH5 = "watch5"
    const val WATCH6 = "watch6"
    const val WATCH7 = "watch7"
    const val WATCH8 = "watch8"

    // for download state
    const val CLOUD_DOWNLOAD_STATE_NONE = 0 // never started
    /**
     * Codes rise from NONE. CloudResourceManager treats any value above NONE, failures and STOPPED
     * included, as an already started download.
     */
    const val CLOUD_DOWNLOAD_STATE_DOWNLOADING = 1
    const val CLOUD_DOWNLOAD_STATE_DOWNLOADED = 2
    const val CLOUD_DOWNLOAD_STATE_DECOMPRESSING = 3
    const val CLOUD_DOWNLOAD_STATE_DONE = 4
    const val CLOUD_DOWNLOAD_STATE_STOPPED = 5
    const val CLOUD_DOWNLOAD_STATE_DOWNLOAD_FAIL = 6

    // Decompress Reason - Mismatch
    const val CLOUD_DOWNLOAD_STATE_DECOMPRESS_FAIL_MISMATCH_UNDER_5 = 7
    const val CLOUD_DOWNLOAD_STATE_DECOMPRESS_FAIL_MISMATCH_OVER_5 = 8
    const val CLOUD_DOWNLOAD_STATE_DECOMPRESS_FAIL_FULLY = 9


}
