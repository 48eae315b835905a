/*
 * Holds shared backup and restore keys and codes; ERROR (1) and NO_ERROR (0) travel as
 * Message.arg1 in SamsungAccountHelper.
 */
package com.samsung.android.companionservice.backuprestore

import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated

@ExcludeJacocoCoverageGenerated
object BNRKey {
    val CLIENT_KEY: String = "client_key"

    val DATA_HASH: String = "data_hash"

    val DEVICE_ID: String = "device_id"

    val ERROR: Int = 1

    val MAX_RESTORE_FILE_SIZE: Int = 4096

    val NO_ERROR: Int = 0
}
