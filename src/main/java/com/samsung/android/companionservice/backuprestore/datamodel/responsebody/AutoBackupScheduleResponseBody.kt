/*
 * Holds one nullable Long, auto_backup_delay_ms, for the auto backup schedule response.
 */
package com.samsung.android.companionservice.backuprestore.datamodel.responsebody

data class AutoBackupScheduleResponseBody(
    val auto_backup_delay_ms: Long?
)
