/*
 * Carries the nullable backup_time returned by the backup commit response.
 */
package com.samsung.android.companionservice.backuprestore.datamodel.responsebody

data class BackupCommitApiResponseBody(
    val backup_time: Long?
)
